/*
 * Empty response type; its fields and methods are those of ResponseMsgBody.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class HandleNotificationResp extends ResponseMsgBody {

}
