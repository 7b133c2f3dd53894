/*
 * Response body declaring no members; everything it has comes from ResponseMsgBody.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class CancelSessionResp extends ResponseMsgBody {


}
