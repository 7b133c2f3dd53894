/*
 * Holds the bound profile package from the server's reply, alongside the inherited status header.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class GetBoundProfilePackageResp extends ResponseMsgBody {

    private String boundProfilePackage;

    public String getBoundProfilePackage() {
        return boundProfilePackage;
    }

}
