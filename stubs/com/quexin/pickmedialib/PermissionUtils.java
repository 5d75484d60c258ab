// Stand-in for the media picker library's permission helper (com.quexin.pickmedialib.PermissionUtils).
package com.quexin.pickmedialib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private static int requests;

    /**
     * Runs callback at once when every permission is granted; otherwise asks for them and runs it
     * once they are granted, or shows message when they are refused.
     */
    public static void requestPermissions(Context context, String message, Runnable callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.run();
            return;
        }
        @SuppressWarnings({"unchecked", "rawtypes"})
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register("pickmedialib_permissions_" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.run();
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
        launcher[0].launch(permissions);
    }
}
