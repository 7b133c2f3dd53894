package com.melrador.bluetoothgyl;

/** One eUICC profile as the eSIM screen lists it: ICCID, state ("enable"/"disable") and nickname. */
public class ProfileBean {

    private String iccid;

    private String state;

    private String nickName;

    public String getIccid() {
        return iccid;
    }

    public String getState() {
        return state;
    }
}
