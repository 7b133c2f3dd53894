/*
 * Holds the server's answer to ConfirmOrder: the EID, the matching id and the SM-DP address, read
 * through getters, with the inherited status header.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class ConfirmOrderResp extends ResponseMsgBody {

    private String eid;

    private String matchingId;

    private String smdpAddress;

    public String getEid() {
        return eid;
    }

    public String getMatchingId() {
        return matchingId;
    }

    public String getSmdpAddress() {
        return smdpAddress;
    }

}
