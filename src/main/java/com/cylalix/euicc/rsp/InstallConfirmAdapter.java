package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.InstallConfirmCallback;

/**
 * Carries the app's install decision back to the ProfileManager held by the originating callback.
 */
class InstallConfirmAdapter implements InstallConfirmCallback {

    final BoundProfilePackageCallback downloadCallback;

    InstallConfirmAdapter(BoundProfilePackageCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void callback(String profileName) {
        this.downloadCallback.profileManager.installConfirm(profileName);
    }
}
