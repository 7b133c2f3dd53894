/*
 * Reports a card answer to LocalManager's listener as the SETNICKNAME result. An answer ending in
 * 9000 is a success with no data; anything else is an error under that code.
 */
package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

class SetNicknameCallback implements SendApduCallback{

    final LocalManager localManager;

    SetNicknameCallback(LocalManager localManager){
        this.localManager = localManager;
    }

    @Override
    public void callback(String response) {
        if(response.endsWith("9000")){
            LogUtil.info("LocalManager", "setNickname Success!");
            localManager.mLOMCallback.onSuccess(LocalManager.SETNICKNAME,null);
        }
        else{
            localManager.mLOMCallback.onError(LocalManager.SETNICKNAME,"设置昵称失败");
        }

    }
}
