/*
 * Stores the card's EUICCInfo1 reply, as returned by getCardResponse, in euiccinfo1, then calls
 * getEUICCChallenge, so the info is in place before that step. A reply not ending in 9000 is
 * reported as CARD_RETURN_ERROR.
 */
package com.cylalix.euicc.rsp;

import android.util.Log;

import com.cylalix.euicc.rsp.callback.SendApduCallback;

class EuiccInfoCallback implements SendApduCallback {

    final ProfileManager profileManager;

    EuiccInfoCallback(ProfileManager profileManager) {

        this.profileManager = profileManager;
    }

    @Override
    public void callback(String getEUICCInfo1_data) {

        Log.e("ProfileManager", "getEUICCInfo1:" + getEUICCInfo1_data);
        if (getEUICCInfo1_data.endsWith("9000")) {
            // 获取EUICCInfo1成功
            profileManager.euiccinfo1 = profileManager.getCardResponse(getEUICCInfo1_data);
            profileManager.getEUICCChallenge();
        } else {
            profileManager.mDownloadCallback.onError(ProfileManager.CARD_RETURN_ERROR, getEUICCInfo1_data);
        }

    }
}
