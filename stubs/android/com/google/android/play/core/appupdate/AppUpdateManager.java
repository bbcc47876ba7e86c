// Stand-in for Play Core's in-app update manager (the monolithic Play Core library is not served here and
// no store runs on this machine): it answers "no update" unless a test's own call sets the availability.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public final class AppUpdateManager {
    private static int availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;

    AppUpdateManager() {}

    /** For tests only: the availability that later update checks report. */
    public static void setUpdateAvailability(int updateAvailability) {
        availability = updateAvailability;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forResult(new AppUpdateInfo(availability));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
        return info.isUpdateTypeAllowed(appUpdateType);
    }
}
