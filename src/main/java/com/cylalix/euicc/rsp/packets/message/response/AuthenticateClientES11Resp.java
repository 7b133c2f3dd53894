package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

public class AuthenticateClientES11Resp extends ResponseMsgBody {

}
