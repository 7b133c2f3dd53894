/*
 * Request body with no fields of its own; only its @MsgType path string distinguishes it.
 */
package com.cylalix.euicc.rsp.packets.message.request;

import com.cylalix.euicc.rsp.packets.message.MsgType;
import com.cylalix.euicc.rsp.packets.message.request.base.RequestMsgBody;

@MsgType("/gsma/rsp2/reset/resetProfileState")
public class ResetProfileStateReq extends RequestMsgBody {

}
