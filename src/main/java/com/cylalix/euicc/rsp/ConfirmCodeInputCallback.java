/*
 * Maps the app's answer to the confirmation-code prompt onto ProfileManager. Operation type 0
 * downloads with the given code. Types 1, 2 and 3 end the download as user rejection, postponed
 * and timeout. Any other value, including null, does nothing.
 */
package com.cylalix.euicc.rsp;

import android.util.Log;

import com.cylalix.euicc.rsp.callback.InputConfirmCodeCallback;

class ConfirmCodeInputCallback implements InputConfirmCodeCallback {

    final ProfileManager profileManager;

    ConfirmCodeInputCallback(ProfileManager profileManager) {

        this.profileManager = profileManager;
    }

    @Override
    public void callback(String operationType, String confirmationCode) {

        Log.i("ProfileManager", "endUserConfirm operationType: " + operationType + " confirmationCode: " + confirmationCode);
        if ("1".equals(operationType)) {
            profileManager.userRejection(ProfileManager.USER_REJECTION);
        } else if ("2".equals(operationType)) {
            profileManager.userRejection(ProfileManager.POSTPONED);
        } else if ("3".equals(operationType)) {
            profileManager.userRejection(ProfileManager.TIMEOUT);
        } else if ("0".equals(operationType)) {
            // The code is passed on as received; a null or empty value is not checked here.
            profileManager.downloadProfile(confirmationCode);
        }
    }
}
