/*
 * Response type with no members of its own, relying wholly on ResponseMsgBody.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class DeleteEventES12Resp extends ResponseMsgBody {

}
