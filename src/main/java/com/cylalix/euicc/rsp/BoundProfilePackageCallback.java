/*
 * Handles the card's replies to the prepare-download APDUs. A bare 9000 sends the next one, and a
 * reply with data is posted to the SM-DP+ getBoundProfilePackage call. On success the parsed
 * profileMetadata goes to the app through installConfirm, and the InstallConfirmAdapter passes the
 * answer back to ProfileManager.installConfirm. It relies on transactionId, urlHeader and
 * smdpAddress being set by earlier steps and reports failures through mDownloadCallback.
 */
package com.cylalix.euicc.rsp;

import android.util.Log;

import com.cylalix.euicc.rsp.callback.DownloadCallback;
import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.packets.message.response.base.StatusCodeData;

/**
 * The adapter built in the success branch holds this instance and reaches ProfileManager through
 * its profileManager field.
 */
class BoundProfilePackageCallback implements SendApduCallback {

    final ProfileManager profileManager;

    BoundProfilePackageCallback(ProfileManager profileManager) {

        this.profileManager = profileManager;
    }

    @Override
    public void callback(String prepareDownloadHex) {


        // Replies that do not end in status word 9000 are reported as CARD_RETURN_ERROR with the
        // raw hex.
        if (prepareDownloadHex.endsWith("9000")) {
            if ("9000".equals(prepareDownloadHex)) {
                // Just the status word means no data yet, so the APDU at index 0 of
                // prepareDownloadApduList is sent next.
                profileManager.sendPrepareDownloadApdu(profileManager.prepareDownloadApduList.get(0));
            } else {
                // The value from getCardResponse is what the server call receives as its payload.
                String prepareDownloadResponse = profileManager.getCardResponse(prepareDownloadHex);

                final String url = profileManager.urlHeader + profileManager.smdpAddress + "/gsma/rsp2/es9plus/getBoundProfilePackage";

                Log.i("ProfileManager", "getBoundProfilePackageUrl: " + url);
                // The response is kept in the shared getBoundProfilePackageResp field, and a null
                // result is reported as REQUEST_FAILED with a null description.
                profileManager.getBoundProfilePackageResp = profileManager.mES9PlusHttpManager.getBoundProfilePackage(profileManager.transactionId, prepareDownloadResponse, url);
                if (profileManager.getBoundProfilePackageResp == null) {
                    profileManager.mDownloadCallback.onError(ProfileManager.REQUEST_FAILED, null);
                    return;
                }
                // A failed status is reported as GETBOUNDPROFILEPACKAGE_FAILED, with the subject
                // and reason codes joined by a space.
                if (ProfileManager.HTTP_CONNECT_FAILED.equals(profileManager.getBoundProfilePackageResp.getHeader().getFunctionExecutionStatus().getStatus())) {
                    StatusCodeData statusCodeData = profileManager.getBoundProfilePackageResp.getHeader().getFunctionExecutionStatus().getStatusCodeData();
                    String desc = statusCodeData.getSubjectCode() + " " + statusCodeData.getReasonCode();
                    profileManager.mDownloadCallback.onError(ProfileManager.GETBOUNDPROFILEPACKAGE_FAILED, desc);
                    return;
                }

                if (ProfileManager.HTTP_CONNECT_SUCCESS.equals(profileManager.getBoundProfilePackageResp.getHeader().getFunctionExecutionStatus().getStatus())) {
                    DownloadCallback downloadCallback = profileManager.mDownloadCallback;
                    // Installation waits for the app, and the adapter returns the user's answer
                    // to installConfirm. Statuses other than "Executed-Success" end without
                    // any callback.
                    downloadCallback.installConfirm(profileManager.parseProfileMetadata(profileManager.profileMetadata), new InstallConfirmAdapter(this));
                }
            }
        } else {
            profileManager.mDownloadCallback.onError(ProfileManager.CARD_RETURN_ERROR, prepareDownloadHex);
        }
    }
}
