/*
 * Data holder describing one profile through nine string fields, each with a plain getter and
 * setter. No constructor is declared, so the implicit no-argument one leaves every field null
 * until set. Values are neither validated nor converted; whatever text a setter receives comes
 * back unchanged from the matching getter.
 */
package com.cylalix.euicc.rsp.packets.message;

public class ProfileMetadata {

    private String iccid;

    private String serviceProviderName;

    private String profileName;

    private String iconType;

    /**
     * Held as a String like the other fields, so any binary icon data must already be in text form
     * before it is set.
     */
    private String icon;

    private String profileClass;

    private String notificationConfigurationInfo;

    private String profileOwner;

    private String profilePolicyRules;

    /**
     * Like every getter here, returns null when the matching setter has not been called.
     */
    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getProfileClass() {
        return profileClass;
    }

    public void setProfileClass(String profileClass) {
        this.profileClass = profileClass;
    }

    public String getNotificationConfigurationInfo() {
        return notificationConfigurationInfo;
    }

    public void setNotificationConfigurationInfo(String notificationConfigurationInfo) {
        this.notificationConfigurationInfo = notificationConfigurationInfo;
    }

    public String getProfileOwner() {
        return profileOwner;
    }

    public void setProfileOwner(String profileOwner) {
        this.profileOwner = profileOwner;
    }

    public String getProfilePolicyRules() {
        return profilePolicyRules;
    }

    public void setProfilePolicyRules(String profilePolicyRules) {
        this.profilePolicyRules = profilePolicyRules;
    }

}
