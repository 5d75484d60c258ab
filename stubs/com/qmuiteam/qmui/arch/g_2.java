// Stands in for the init of QMUI's arch module (com.qmuiteam.qmui.arch.g_2), which the served qmui
// 2.0.1 lacks. Nothing in the app reads back what that module keeps, so the call does nothing here.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class g_2 {
    public static void d(Application application) {
    }
}
