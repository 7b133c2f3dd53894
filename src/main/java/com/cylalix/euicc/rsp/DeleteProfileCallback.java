/*
 * Reports a card answer to LocalManager's listener as the DELETE result: success with no data, or
 * error code "01".
 */
package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

import org.apache.commons.lang3.StringUtils;

class DeleteProfileCallback implements SendApduCallback{

    final LocalManager localManager;

    DeleteProfileCallback(LocalManager localManager){
        this.localManager = localManager;
    }

    @Override
    public void callback(String response) {
        response = response.toUpperCase();
        // The match covers the whole answer, including the 9000 status, so extra data or any other
        // status counts as failure.
        if(StringUtils.equals(response,"BF33038001009000")){
            LogUtil.info("LocalManager", "deleteProfile Success!");
            localManager.mLOMCallback.onSuccess(LocalManager.DELETE,null);
        }
        else{
            localManager.mLOMCallback.onError("01","删除失败");
        }
    }
}
