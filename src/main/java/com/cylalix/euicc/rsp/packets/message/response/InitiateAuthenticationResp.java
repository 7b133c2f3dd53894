/*
 * Holds the server's answer to InitiateAuthentication: a transaction id plus serverSigned1,
 * serverSignature1, euiccCiPKIdToBeUsed and serverCertificate, the four values that
 * ApduCommands.authenticateServerApdus takes, together with ctxParams1, to build its BF38 command.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class InitiateAuthenticationResp extends ResponseMsgBody {

    private String transactionId;

    private String serverSigned1;

    private String serverSignature1;

    private String euiccCiPKIdToBeUsed;

    private String serverCertificate;

    public String getTransactionId() {
        return transactionId;
    }

    public String getServerSigned1() {
        return serverSigned1;
    }

    public String getServerSignature1() {
        return serverSignature1;
    }

    public String getEuiccCiPKIdToBeUsed() {
        return euiccCiPKIdToBeUsed;
    }

    public String getServerCertificate() {
        return serverCertificate;
    }

}
