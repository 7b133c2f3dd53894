/*
 * Pulls the EID out of a 9000 card answer and reports it to LocalManager's listener under GETEID.
 * Any other answer is reported as an error under the same code.
 */
package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

class GetEidCallback implements SendApduCallback{

    final LocalManager localManager;

    GetEidCallback(LocalManager localManager){
        this.localManager = localManager;
    }

    @Override
    public void callback(String response) {
        // On 9000 the EID is the value of tag 5A in the answer (BF3E 12 5A 10 EID).
        if(response.endsWith("9000")){
            LogUtil.info("LocalManager", "getEID Success!");
            // The status check runs on the raw answer, since "9000" has no letters to uppercase.
            // The tag search runs on the uppercased copy.
            response = TlvUtils.findTlvValue(response.toUpperCase(), "5A", "9000");
            localManager.mLOMCallback.onSuccess(LocalManager.GETEID,response);
        }
        else{
            localManager.mLOMCallback.onError(LocalManager.GETEID,"获取EID失败");
        }
    }
}
