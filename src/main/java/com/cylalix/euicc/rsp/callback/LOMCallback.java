/*
 * Reports success or error per type string and relays APDUs for sending.
 */
package com.cylalix.euicc.rsp.callback;

public interface LOMCallback {
    public void onSuccess(String type, String data);
    public void onError(String type, String error);
    public void sendApdu(String apdu, SendApduCallback callback);
}
