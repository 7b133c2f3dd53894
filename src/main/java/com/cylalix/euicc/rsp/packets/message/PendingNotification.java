/*
 * Data holder for one notification with five string fields behind plain accessors. Instances order
 * themselves by seqNumber, which compareTo reads as hexadecimal text, so sorting a list of them
 * puts lower sequence numbers first.
 */
package com.cylalix.euicc.rsp.packets.message;

public class PendingNotification implements Comparable<PendingNotification> {

    private String iccid;

    private String notification;

    private String notificationAddress;

    private String profileManagementOperation;

    private String seqNumber;

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getSeqNumber() {
        return seqNumber;
    }

    public void setSeqNumber(String seqNumber) {
        this.seqNumber = seqNumber;
    }

    public String getProfileManagementOperation() {
        return profileManagementOperation;
    }

    public void setProfileManagementOperation(String profileManagementOperation) {
        this.profileManagementOperation = profileManagementOperation;
    }

    public String getNotificationAddress() {
        return notificationAddress;
    }

    public void setNotificationAddress(String notificationAddress) {
        this.notificationAddress = notificationAddress;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }


    /**
     * Parses both seqNumber strings in base 16 and subtracts them: "0A" against "03" gives 10 - 3
     * = 7, so this one sorts after. A null or non-hex seqNumber, or one above Integer.MAX_VALUE,
     * throws NumberFormatException.
     */
    @Override
    public int compareTo(PendingNotification o) {
        return Integer.parseInt(this.seqNumber, 16) -
                Integer.parseInt(o.seqNumber, 16);
    }
}
