/*
 * Response body with an empty class body; all behaviour is inherited from ResponseMsgBody.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class HandleDownloadProgressInfoResp extends ResponseMsgBody {

}
