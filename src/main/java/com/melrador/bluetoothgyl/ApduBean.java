package com.melrador.bluetoothgyl;

/** An eUICC answer from the watch, as hex text, carried by the COMMAND_APDU event. */
public class ApduBean {

    private final String mApduData;

    public ApduBean(String apduData) {
        mApduData = apduData;
    }

    public String getmApduData() {
        return mApduData;
    }
}
