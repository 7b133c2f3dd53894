/*
 * Turns a card answer into a DISABLE success or an error on LocalManager's listener. Which answer
 * is accepted depends on the mode given at construction.
 */
package com.cylalix.euicc.rsp;

import android.util.Log;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

import org.apache.commons.lang3.StringUtils;

class DisableProfileCallback implements SendApduCallback{

    final LocalManager localManager;
    final String mode;

    DisableProfileCallback(LocalManager localManager,String mode){
        this.localManager = localManager;
        this.mode = mode;
    }

    @Override
    public void callback(String response) {
        response = response.toUpperCase();
        Log.i("LocalManager", "enableRespone: " + response);
        // Mode "00" needs an exact match, including the 9000 status. Mode "FF" drops the last two
        // hex characters, so any final byte after the "91" prefix passes. Any other mode always
        // reports error "01".
        if(StringUtils.equals(mode, "00")&&
                StringUtils.equals(response, "BF32038001009000")){
            LogUtil.info("LocalManager", "disableProfile Success!");
            localManager.mLOMCallback.onSuccess(LocalManager.DISABLE,null);
        }
        else if(StringUtils.equals(mode, "FF")&&
                StringUtils.equals(response.substring(0,response.length()-2),"BF320380010091")){
            LogUtil.info("LocalManager", "disableProfile Success!");
            localManager.mLOMCallback.onSuccess(LocalManager.DISABLE,null);
        }
        else{
            LogUtil.info("LocalManager", "disableProfile Failure!");
            localManager.mLOMCallback.onError("01","禁用失败");
        }
    }
}
