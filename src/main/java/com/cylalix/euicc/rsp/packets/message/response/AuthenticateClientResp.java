/*
 * Holds the server's answer to AuthenticateClient: the profile metadata plus smdpSigned2,
 * smdpSignature2 and the server certificate, the three values named alike in
 * ApduCommands.prepareDownloadApdus.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class AuthenticateClientResp extends ResponseMsgBody {

    private String profileMetadata;

    private String smdpSigned2;

    private String smdpSignature2;

    private String smdpCertificate;

    public String getProfileMetadata() {
        return profileMetadata;
    }

    public String getSmdpSigned2() {
        return smdpSigned2;
    }

    public String getSmdpSignature2() {
        return smdpSignature2;
    }

    public String getSmdpCertificate() {
        return smdpCertificate;
    }

}
