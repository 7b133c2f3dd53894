/*
 * Hands the response to a sent APDU back as one string.
 */
package com.cylalix.euicc.rsp.callback;

public interface SendApduCallback {
    public void callback(String result);
}
