/*
 * Turns a card answer into an ENABLE success carrying the stored profilesInfo, or an error, on
 * LocalManager's listener. The accepted pattern depends on the mode given at construction.
 */
package com.cylalix.euicc.rsp;

import android.util.Log;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

import org.apache.commons.lang3.StringUtils;

class EnableProfileCallback implements SendApduCallback{

    final LocalManager localManager;
    final String mode;
    final String profilesInfo;

    EnableProfileCallback(LocalManager localManager,String mode,
                          String profilesInfo){
        this.localManager = localManager;
        this.mode = mode;
        this.profilesInfo = profilesInfo;

    }

    @Override
    public void callback(String response) {
        response = response.toUpperCase();
        Log.i("LocalManager", "enableRespone: " + response);
        // indexOf accepts the pattern anywhere in the answer, not just as the whole answer. Other
        // modes, or a missing pattern, fall to the error branch, which uses LocalManager.ENABLE as
        // its error code.
        if(StringUtils.equals(mode, "00")&&response.indexOf("BF31038001009000")!=-1){
            LogUtil.info("LocalManager", "enableProfile Success!");
            localManager.mLOMCallback.onSuccess(LocalManager.ENABLE,profilesInfo);
        }
        else if(StringUtils.equals(mode, "FF")&&response.indexOf("BF310380010091")!=-1){
            LogUtil.info("LocalManager", "enableProfile Success!");
            localManager.mLOMCallback.onSuccess(LocalManager.ENABLE,profilesInfo);
        }
        else{
            LogUtil.info("LocalManager", "enableProfile Failure!");
            localManager.mLOMCallback.onError(LocalManager.ENABLE,"启用失败");
        }
    }
}
