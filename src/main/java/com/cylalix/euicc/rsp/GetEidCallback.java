package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

/**
 * Returns the EID, reported under code "05".
 */
class GetEidCallback implements SendApduCallback{

    final LocalManager localManager;

    GetEidCallback(LocalManager localManager){
        this.localManager = localManager;
    }

    @Override
    public void callback(String response) {
        // On 9000 the EID is the response minus its four-char status word.
        if(response.endsWith("9000")){
            LogUtil.info("LocalManager", "getEID Success!");
            response = response.substring(0,response.length()-4);
            localManager.mLOMCallback.onSuccess("05",response);
        }
        else{
            localManager.mLOMCallback.onError("05","获取EID失败");
        }
    }
}
