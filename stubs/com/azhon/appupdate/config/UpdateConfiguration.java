// Stand-in for AppUpdate's config.UpdateConfiguration (com.azhon.appupdate, not served): whether the
// finished download opens the install page and shows a notification.
package com.azhon.appupdate.config;

public class UpdateConfiguration {

    private boolean jumpInstallPage = true;
    private boolean showNotification = true;

    public UpdateConfiguration setJumpInstallPage(boolean jump) {
        jumpInstallPage = jump;
        return this;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public UpdateConfiguration setShowNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }
}
