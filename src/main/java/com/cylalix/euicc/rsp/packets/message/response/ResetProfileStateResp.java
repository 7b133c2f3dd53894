/*
 * Empty subclass of ResponseMsgBody, distinguished only by its class name.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class ResetProfileStateResp extends ResponseMsgBody {

}
