package com.cylalix.euicc.rsp.callback;

/**
 * Reports the outcome of an operation and routes APDUs through sendApdu.
 */
public interface LOMCallback {
    public void onSuccess(String data, String iccid);
    public void onError(String data, String error);
    public void sendApdu(String apdu, SendApduCallback callback);
}
