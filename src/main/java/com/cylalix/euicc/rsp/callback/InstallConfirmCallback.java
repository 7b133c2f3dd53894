/*
 * Returns the install confirmation decision as one string flag.
 */
package com.cylalix.euicc.rsp.callback;

public interface InstallConfirmCallback {
    public void callback(String flag);
}
