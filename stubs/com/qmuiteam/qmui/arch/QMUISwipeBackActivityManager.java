// Stands in for the init of QMUI's arch module (com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager), which the served qmui
// 2.0.1 lacks. Nothing in the app reads back what that module keeps, so the call does nothing here.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    public static void init(Application application) {
    }
}
