/*
 * Reports a card answer to LocalManager's listener as the SETDEFAULTDPADDRESS result. An answer
 * ending in the 9000 status is a success with no data; anything else is an error under the same
 * code.
 */
package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

class SetDefaultDpAddressCallback implements SendApduCallback{

    final LocalManager localManager;

    SetDefaultDpAddressCallback(LocalManager localManager){
        this.localManager = localManager;
    }

    @Override
    public void callback(String response) {
        if(response.endsWith("9000")){
            LogUtil.info("LocalManager", "setDefaultDpAddressApdu Success!");
            localManager.mLOMCallback.onSuccess(LocalManager.SETDEFAULTDPADDRESS,null);
        }
        else{
            localManager.mLOMCallback.onError(LocalManager.SETDEFAULTDPADDRESS,"设置默认dp地址失败");
        }

    }
}
