/*
 * Handles the app's answer to end-user consent. Type 0 moves on to the confirmation-code step
 * through confirmationCode, type 1 ends the download as USER_REJECTION, and any other value,
 * including null, does nothing.
 */
package com.cylalix.euicc.rsp;

import android.util.Log;

import com.cylalix.euicc.rsp.callback.EndUserConsentCallback;

class EndUserConsentListener  implements EndUserConsentCallback {

    final ProfileManager profileManager;

    EndUserConsentListener(ProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    @Override
    public void callback(String operationType) {

        Log.i("ProfileManager", "endUserConfirm operationType: " + operationType);
        if ("1".equals(operationType)) {
            profileManager.userRejection(ProfileManager.USER_REJECTION);
        } else if ("0".equals(operationType)) {
            profileManager.confirmationCode();
        }
    }
}
