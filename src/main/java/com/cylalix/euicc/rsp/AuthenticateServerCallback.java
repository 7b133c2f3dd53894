/*
 * Handles the card's replies to the authenticate-server APDUs. A bare 9000 sends the next APDU,
 * while a reply with data is posted to the SM-DP+ authenticateClient call and, on success, leads
 * on to getPPR. All state lives in the shared ProfileManager, so initiateAuthenticationResp,
 * urlHeader and smdpAddress must already be set. Outcomes go to mDownloadCallback.
 */
package com.cylalix.euicc.rsp;

import android.util.Log;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.packets.message.response.base.StatusCodeData;

class AuthenticateServerCallback implements SendApduCallback {

    final ProfileManager profileManager;

    AuthenticateServerCallback(ProfileManager profileManager) {

        this.profileManager = profileManager;
    }

    @Override
    public void callback(String sendAuthenticateServerApdu_data) {

        // The card's answer repeats ctxParams1 (matching ID and IMEI), so only its size is logged.
        Log.e("ProfileManager", "sendAuthenticateServerApdu_data: " + sendAuthenticateServerApdu_data.length() / 2 + " bytes");
        // Status word 9000 at the end of the hex string marks success; any other ending is
        // reported as CARD_RETURN_ERROR with the raw reply.
        if (sendAuthenticateServerApdu_data.endsWith("9000")) {
            // A reply that is only the status word carries no data, so the exchange goes on with
            // the APDU now at index 0 of authenticateServerApduList.
            if ("9000".equals(sendAuthenticateServerApdu_data)) {
                profileManager.sendAuthenticateServerApdu(profileManager.authenticateServerApduList.get(0));
            } else {
                profileManager.authenticateServerResponse = profileManager.getCardResponse(sendAuthenticateServerApdu_data);
                Log.e("ProfileManager", "authenticateServerResponse: " + profileManager.authenticateServerResponse.length() / 2 + " bytes");
                // The transaction ID from the earlier initiateAuthentication response is kept in
                // transactionId, where the getBoundProfilePackage and cancelSession callbacks read
                // it.
                profileManager.transactionId = profileManager.initiateAuthenticationResp.getTransactionId();
                final String authenticateClientUrl = profileManager.urlHeader + profileManager.smdpAddress + "/gsma/rsp2/es9plus/authenticateClient";
                // The HTTP call runs inline on this callback's thread, and a null result is
                // reported as REQUEST_FAILED with no description.
                profileManager.authenticateClientResp = profileManager.mES9PlusHttpManager.authenticateClient(profileManager.transactionId, profileManager.authenticateServerResponse, authenticateClientUrl);
                if (profileManager.authenticateClientResp == null) {
                    profileManager.mDownloadCallback.onError(ProfileManager.REQUEST_FAILED, null);
                    return;
                }

                // A failed status becomes AUTHENTICATECLIENT_FAILED, described by the subject code
                // and reason code joined by one space.
                if (ProfileManager.HTTP_CONNECT_FAILED.equals(profileManager.authenticateClientResp.getHeader().getFunctionExecutionStatus().getStatus())) {
                    StatusCodeData statusCodeData = profileManager.authenticateClientResp.getHeader().getFunctionExecutionStatus().getStatusCodeData();
                    String desc = statusCodeData.getSubjectCode() + " " + statusCodeData.getReasonCode();
                    profileManager.mDownloadCallback.onError(ProfileManager.AUTHENTICATECLIENT_FAILED, desc);
                    return;
                }

                // Only a success status moves on to getPPR; any other status ends this step with
                // no callback.
                if (ProfileManager.HTTP_CONNECT_SUCCESS.equals(profileManager.authenticateClientResp.getHeader().getFunctionExecutionStatus().getStatus())) {
                    profileManager.getPPR();
                }

            }
        } else {
            profileManager.mDownloadCallback.onError(ProfileManager.CARD_RETURN_ERROR, sendAuthenticateServerApdu_data);
        }

    }
}
