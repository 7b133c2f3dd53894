/*
 * Base of the server replies: every subclass inherits the header, from which
 * getHeader().getFunctionExecutionStatus() yields the status string and the StatusCodeData.
 */
package com.cylalix.euicc.rsp.packets.message.response.base;

import com.cylalix.euicc.rsp.packets.message.MsgBody;

/**
 * Common part of the server replies: header.functionExecutionStatus {status, statusCodeData}.
 */
public class ResponseMsgBody implements MsgBody {

    private Header header;

    public Header getHeader() {
        return header;
    }

    /**
     * The nested static classes follow the nesting of the reply: header, then
     * functionExecutionStatus, then statusCodeData.
     */
    public static class Header {
        private FunctionExecutionStatus functionExecutionStatus;

        public FunctionExecutionStatus getFunctionExecutionStatus() {
            return functionExecutionStatus;
        }
    }

    public static class FunctionExecutionStatus {
        private String status;
        private StatusCodeData statusCodeData;

        public String getStatus() {
            return status;
        }

        public StatusCodeData getStatusCodeData() {
            return statusCodeData;
        }
    }
}
