/*
 * Returns the entered input and code for a confirmation-code request.
 */
package com.cylalix.euicc.rsp.callback;

public interface InputConfirmCodeCallback {
    public void callback(String input, String code);
}
