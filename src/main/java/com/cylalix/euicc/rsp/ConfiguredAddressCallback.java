/*
 * Reads the card's configured-addresses reply and picks one address by addressType. The address
 * goes to mLOMCallback.onSuccess under GETEUICCADDRESS, and an error goes out when the status word
 * is not 9000.
 */
package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

class ConfiguredAddressCallback implements SendApduCallback {

    final LocalManager localManager;
    /**
     * The type is fixed per request, so a new instance is needed to read the other address.
     */
    final int addressType;

    ConfiguredAddressCallback(LocalManager localManager, int addressType) {

        this.localManager = localManager;
        this.addressType = addressType;
    }

    @Override
    public void callback(String data) {


        if (data.endsWith("9000")) {
            String address = "";
            LogUtil.e("LocalManager", "getEuiccConfiguredAddresses Success!");
            // The four-character status word is cut off and the rest upper-cased, so the tag
            // search matches 80 and 81 whatever the case of the reply.
            String euiccConfiguredAddresses = data.substring(0, data.length() - 4).toUpperCase();
            LogUtil.e("LocalManager", "euiccConfiguredAddresses is " + euiccConfiguredAddresses);
            // Type 0 takes the value between tags 80 and 81, and type 1 the value between 81 and
            // the status word. Any other type reports an empty address.
            if (addressType == 0) {
                String rootDSaddress = TlvUtils.findTlvValue(euiccConfiguredAddresses, "80", "81");
                address =  rootDSaddress;
            } else if (addressType == 1) {
                // This search runs on the full upper-cased reply, status word included, because
                // the status word is its end marker.
                String euiccDSAddress = TlvUtils.findTlvValue(data.toUpperCase(), "81", "9000").toUpperCase();
                address =  euiccDSAddress;
            }
            localManager.mLOMCallback.onSuccess(LocalManager.GETEUICCADDRESS, address);
        } else {
            // The error carries a fixed message, not the card's status word.
            localManager.mLOMCallback.onError(LocalManager.GETEUICCADDRESS, "获取地址失败");
        }

    }
}
