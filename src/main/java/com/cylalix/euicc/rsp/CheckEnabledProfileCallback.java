/*
 * Handles a card answer ending in the 9000 status: it strips those four characters and passes the
 * remaining data, with the stored ICCID and refresh flag, to LocalManager.enableProfile. Any other
 * answer ends the chain here, and no listener callback is made.
 */
package com.cylalix.euicc.rsp;

import android.util.Log;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

class CheckEnabledProfileCallback implements SendApduCallback{

    final LocalManager localManager;
    final String iccid;
    final String refreshFlag;

    CheckEnabledProfileCallback(LocalManager localManager,String iccid,String refreshFlag){
        this.localManager = localManager;
        this.iccid = iccid;
        this.refreshFlag = refreshFlag;
    }

    @Override
    public void callback(String response) {
        response = response.toUpperCase();
        Log.i("LocalManager", "checkIfAnyEnabledProfile: " + response);
        if(response.endsWith("9000")){
            LogUtil.info("LocalManager", "checkIfAnyEnabledProfile Success!");
            response = response.substring(0,response.length()-4);
            localManager.enableProfile(response, iccid, refreshFlag);
        }
    }
}
