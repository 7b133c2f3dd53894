/*
 * Response body with no declared members, inheriting everything from ResponseMsgBody.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class ReleaseProfileResp extends ResponseMsgBody {

}
