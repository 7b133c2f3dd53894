/*
 * Relays the app's install decision string unchanged to ProfileManager.installConfirm, reaching
 * ProfileManager through the BoundProfilePackageCallback that created it.
 */
package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.InstallConfirmCallback;

class InstallConfirmAdapter implements InstallConfirmCallback {

    final BoundProfilePackageCallback boundProfilePackageCallback;

    InstallConfirmAdapter(BoundProfilePackageCallback boundProfilePackageCallback) {
        this.boundProfilePackageCallback = boundProfilePackageCallback;
    }

    @Override
    public void callback(String result) {
        this.boundProfilePackageCallback.profileManager.installConfirm(result);
    }
}
