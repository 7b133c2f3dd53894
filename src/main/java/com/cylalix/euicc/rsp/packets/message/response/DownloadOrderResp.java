/*
 * Holds the server's answer to DownloadOrder, adding only an ICCID to the inherited status header.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class DownloadOrderResp extends ResponseMsgBody {

    private String iccid;

    public String getIccid() {
        return iccid;
    }

}
