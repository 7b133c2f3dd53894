/*
 * Response class declaring no members; ResponseMsgBody supplies all it has.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class RegisterEventES12Resp extends ResponseMsgBody {

}
