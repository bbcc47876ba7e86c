// Stand-in for Play Core's update info (the monolithic Play Core library is not served here).
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;
    }
}
