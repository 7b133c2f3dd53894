package com.cylalix.euicc.rsp.packets.message.response.base;

/**
 * Why a server function failed: subject and reason codes as the server sends them.
 */
public class StatusCodeData {

    private String subjectCode;

    private String reasonCode;

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }
}
