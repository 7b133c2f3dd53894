/*
 * Data holder of three string fields with plain getters and setters and no validation; with no
 * declared constructor, each field stays null until set.
 */
package com.cylalix.euicc.rsp.packets.message;

public class RATBean {

    //PPRId
    private String pprId;

    //RAT所允许的MNO的标识
    private String allowedOperator;

    /**
     * Stored as text like the other two fields; no boolean or other typed value is enforced.
     */
    private String endUserConsent;

    public String getPprId() {
        return pprId;
    }

    public void setPprId(String pprId) {
        this.pprId = pprId;
    }

    public String getAllowedOperator() {
        return allowedOperator;
    }

    public void setAllowedOperator(String allowedOperator) {
        this.allowedOperator = allowedOperator;
    }

    public String getEndUserConsent() {
        return endUserConsent;
    }

    public void setEndUserConsent(String endUserConsent) {
        this.endUserConsent = endUserConsent;
    }

}
