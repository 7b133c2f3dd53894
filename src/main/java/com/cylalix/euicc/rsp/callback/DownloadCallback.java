/*
 * Listener for a download flow: a result, an error code with text, and four requests whose answers
 * return through the supplied callback object.
 */
package com.cylalix.euicc.rsp.callback;

public interface DownloadCallback {
    public void onCompleted(String data);
    public void onError(String code, String error);
    public void endUserConsent(String data, EndUserConsentCallback callback);
    public void inputConfirmCode(boolean codeRequired, InputConfirmCodeCallback callback);
    public void installConfirm(String data, InstallConfirmCallback callback);
    public void sendApdu(String apdu, SendApduCallback callback);
}
