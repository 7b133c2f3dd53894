/*
 * Declares nothing beyond ResponseMsgBody; it exists as a distinct response type.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class DeleteEventES15Resp extends ResponseMsgBody {

}
