/*
 * Carries the end user's consent answer back as one string flag.
 */
package com.cylalix.euicc.rsp.callback;

public interface EndUserConsentCallback {
    public void callback(String flag);
}
