// Stand-in for the permission helper of the NoPermission library (ru.alexbykov:nopermission), which no
// registry here serves; only the members the app calls. It asks the fragment for the permission and runs
// the success, denied or never-ask-again action from the fragment's permission result.
package ru.alexbykov.nopermission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionHelper {

    private static final int REQUEST_CODE = 1005;

    private final Fragment fragment;
    private String[] permissions = new String[0];
    private Runnable successListener;
    private Runnable deniedListener;
    private Runnable neverAskAgainListener;

    public PermissionHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public PermissionHelper check(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper onSuccess(Runnable listener) {
        successListener = listener;
        return this;
    }

    public PermissionHelper onDenied(Runnable listener) {
        deniedListener = listener;
        return this;
    }

    public PermissionHelper onNeverAskAgain(Runnable listener) {
        neverAskAgainListener = listener;
        return this;
    }

    /** Runs the success action if every permission is granted, else asks the fragment for them. */
    public void run() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(permissions, REQUEST_CODE);
                return;
            }
        }
        runAction(successListener);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Without a rationale to show, the user chose "never ask again".
                runAction(fragment.shouldShowRequestPermissionRationale(permissions[i])
                        ? deniedListener : neverAskAgainListener);
                return;
            }
        }
        runAction(successListener);
    }

    private static void runAction(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
