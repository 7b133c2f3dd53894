/*
 * Abstract base for request bodies; its checkParameters hook is empty, so any subclass not
 * overriding it passes.
 */
package com.cylalix.euicc.rsp.packets.message.request.base;

import com.cylalix.euicc.rsp.packets.message.MsgBody;

import java.security.InvalidParameterException;

public abstract class RequestMsgBody implements MsgBody {

    public void checkParameters() throws InvalidParameterException {

    }
}
