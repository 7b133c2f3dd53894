/*
 * Adds nothing to ResponseMsgBody; only its type name sets it apart.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class RegisterEventES15Resp extends ResponseMsgBody {

}
