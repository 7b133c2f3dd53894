/*
 * Plain data holder with five string fields, each read and written through a matching getter and
 * setter, with no validation or conversion of any value. Objects can be created empty and filled
 * in field by field, since nothing is required at construction.
 */
package com.cylalix.euicc.rsp.packets.message;

public class ActivationCode {

    private String acFormat;

    private String dpPlusAddress;

    private String acToken;

    private String dpPlusOID;

    private String ccRequiredFlag;

    /**
     * Leaves all five fields null until their setters are called.
     */
    public ActivationCode() {

    }

    public String getAcFormat() {
        return acFormat;
    }

    public void setAcFormat(String acFormat) {
        this.acFormat = acFormat;
    }

    public String getDpPlusAddress() {
        return dpPlusAddress;
    }

    public void setDpPlusAddress(String dpPlusAddress) {
        this.dpPlusAddress = dpPlusAddress;
    }

    public String getAcToken() {
        return acToken;
    }

    public void setAcToken(String acToken) {
        this.acToken = acToken;
    }

    public String getDpPlusOID() {
        return dpPlusOID;
    }

    public void setDpPlusOID(String dpPlusOID) {
        this.dpPlusOID = dpPlusOID;
    }

    public String getCcRequiredFlag() {
        return ccRequiredFlag;
    }

    public void setCcRequiredFlag(String ccRequiredFlag) {
        this.ccRequiredFlag = ccRequiredFlag;
    }

}
