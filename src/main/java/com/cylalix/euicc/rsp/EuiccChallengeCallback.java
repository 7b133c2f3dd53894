/*
 * Takes the value between tag 80 and the status word from the card's challenge reply and stores it
 * in eUICCChallenge, so it is set before initiateAuthentication runs. A reply not ending in 9000
 * goes to onError as CARD_RETURN_ERROR.
 */
package com.cylalix.euicc.rsp;

import android.util.Log;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.codec.TlvUtils;

class EuiccChallengeCallback implements SendApduCallback {

    final ProfileManager profileManager;

    EuiccChallengeCallback(ProfileManager profileManager) {

        this.profileManager = profileManager;
    }

    @Override
    public void callback(String getEUICCChallenge_data) {

        Log.e("ProfileManager", "EUICCChallenge:" + getEUICCChallenge_data);
        if (getEUICCChallenge_data.endsWith("9000")) {
            //获取EUICCChallenge成功
            profileManager.eUICCChallenge = TlvUtils.findTlvValue(getEUICCChallenge_data, "80", "9000");
            profileManager.initiateAuthentication();
        } else {
            profileManager.mDownloadCallback.onError(ProfileManager.CARD_RETURN_ERROR, getEUICCChallenge_data);
        }

    }
}
