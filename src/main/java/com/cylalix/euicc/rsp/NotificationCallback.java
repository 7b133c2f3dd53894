package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.cylalix.euicc.rsp.packets.message.response.base.StatusCodeData;

/**
 * Final step of the chain. It feeds the load-bound-profile-package APDUs, posts the card's
 * notification to handleNotification, and completes with "00" once the card has installed the
 * profile.
 */
class NotificationCallback implements SendApduCallback {

    final ProfileManager profileManager;

    NotificationCallback(ProfileManager profileManager) {

        this.profileManager = profileManager;
    }

    @Override
    public void callback(String loadResponse) {

        if (loadResponse.endsWith("9000")) {
            if ("9000".equals(loadResponse)) {
                // A bare 9000 carries no data, so the APDU at the head of
                // loadBoundProfilePackageApduList is sent.
                profileManager.sendLoadBoundProfilePackageApdu(profileManager.loadBoundProfilePackageApduList.get(0));

            } else {
                String notificationHex = profileManager.getCardResponse(loadResponse);

                final String url = profileManager.urlHeader + profileManager.smdpAddress + "/gsma/rsp2/es9plus/handleNotification";
                // Unlike the other server calls in this chain, no transactionId is passed here.
                profileManager.handleNotificationResp = profileManager.mES9PlusHttpManager.handleNotification(notificationHex, url);
                // A null response reports "001", and "Failed" reports "005". Any other status, such
                // as "Executed-WithWarning", ends with the card's installation result.
                if (profileManager.handleNotificationResp == null) {
                    profileManager.mDownloadCallback.onError(ProfileManager.REQUEST_FAILED, null);
                    return;
                }
                if (ProfileManager.HTTP_CONNECT_FAILED.equals(profileManager.handleNotificationResp.getHeader().getFunctionExecutionStatus().getStatus())) {
                    StatusCodeData statusCodeData = profileManager.handleNotificationResp.getHeader().getFunctionExecutionStatus().getStatusCodeData();
                    String desc = statusCodeData.getSubjectCode() + " " + statusCodeData.getReasonCode();
                    profileManager.mDownloadCallback.onError(ProfileManager.HANDLENOTIFICATION_FAILED, desc);
                    return;
                }

                // The result (A2) is A0 when the card installed the profile and A1 when it failed.
                if (TlvUtils.findTlvValue(notificationHex, "A2", "5F37").startsWith("A1")) {
                    profileManager.mDownloadCallback.onError(ProfileManager.CARD_RETURN_ERROR, notificationHex);
                } else {
                    profileManager.mDownloadCallback.onCompleted(ProfileManager.SUCCESS);
                }
            }
        } else {
            profileManager.mDownloadCallback.onError(ProfileManager.CARD_RETURN_ERROR, loadResponse);
        }
    }
}
