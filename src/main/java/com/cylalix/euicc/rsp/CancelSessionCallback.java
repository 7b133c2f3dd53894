/*
 * Posts the card's cancel-session reply to the SM-DP+ cancelSession endpoint under the current
 * transactionId and reports the outcome. A null response or a failed status is reported as an
 * error. Success completes the download callback with USERREJECTION_SUCCESS.
 */
package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.packets.message.response.CancelSessionResp;
import com.cylalix.euicc.rsp.packets.message.response.base.StatusCodeData;

class CancelSessionCallback implements SendApduCallback {

    final ProfileManager profileManager;

    CancelSessionCallback(ProfileManager profileManager) {

        this.profileManager = profileManager;
    }

    @Override
    public void callback(String cancelSessionHex) {
        // The reply goes to getCardResponse without the 9000 check that the other callbacks make.
        String cancelSessionResponse = profileManager.getCardResponse(cancelSessionHex);

        final String url = profileManager.urlHeader + profileManager.smdpAddress + "/gsma/rsp2/es9plus/cancelSession";
        // This reuses transactionId, which AuthenticateServerCallback sets from
        // initiateAuthenticationResp.
        CancelSessionResp cancelSessionResp = profileManager.mES9PlusHttpManager.cancelSession(profileManager.transactionId, cancelSessionResponse, url);
        if (cancelSessionResp == null) {
            profileManager.mDownloadCallback.onError(ProfileManager.REQUEST_FAILED, null);
            return;
        }
        // A failed status gives CANCELSESSION_FAILED, with the subject and reason codes joined by
        // a space.
        if (ProfileManager.HTTP_CONNECT_FAILED.equals(cancelSessionResp.getHeader().getFunctionExecutionStatus().getStatus())) {
            StatusCodeData statusCodeData = cancelSessionResp.getHeader().getFunctionExecutionStatus().getStatusCodeData();
            String desc = statusCodeData.getSubjectCode() + " " + statusCodeData.getReasonCode();
            profileManager.mDownloadCallback.onError(ProfileManager.CANCELSESSION_FAILED, desc);
            return;
        }

        // Statuses other than the failed and success values end here without any callback.
        if (ProfileManager.HTTP_CONNECT_SUCCESS.equals(cancelSessionResp.getHeader().getFunctionExecutionStatus().getStatus())) {
            profileManager.mDownloadCallback.onCompleted(ProfileManager.USERREJECTION_SUCCESS);
        }
    }
}
