/*
 * Turns the card's profile list into a JSON array for LocalManager's listener. After the 9000
 * status is stripped, the outer length format decides where the inner list length and its data
 * begin. The data is then walked entry by entry, and each entry's ICCID, state and nickname are
 * read into a map. The maps are serialized with Gson and reported under GETPROFILESINFO; a
 * non-9000 answer is reported as an error.
 */
package com.cylalix.euicc.rsp;

import com.google.gson.Gson;
import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.codec.RspDataParser;
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class GetProfilesInfoCallback implements SendApduCallback{

    final LocalManager localManager;

    GetProfilesInfoCallback(LocalManager localManager){
        this.localManager = localManager;
    }

    @Override
    public void callback(String response) {
        if(response.endsWith("9000")){
            LogUtil.info("LocalManager", "getProfilesInfo Success!");
            response = response.substring(0,response.length()-4).toUpperCase();
            String profilesInfoResponse;
            int profilesInfoLength;
            // 根据长度字节格式(81/82/83)确定长度与数据的起始位置
            if(StringUtils.equals(response.substring(4,6),"83")&&response.length()>131070){
                profilesInfoLength =  Integer.parseInt(response.substring(16,22),16)*2;
                profilesInfoResponse = response.substring(22);
            }
            else if(StringUtils.equals(response.substring(4,6),"82")&&response.length()>510){
                profilesInfoLength =  Integer.parseInt(response.substring(14,18),16)*2;
                profilesInfoResponse = response.substring(18);
            }
            else if(StringUtils.equals(response.substring(4,6),"81")&&response.length()>254){
                profilesInfoLength =  Integer.parseInt(response.substring(12,14),16)*2;
                profilesInfoResponse = response.substring(14);
            }
            else{
                profilesInfoLength =  Integer.parseInt(response.substring(8,10),16)*2;
                profilesInfoResponse = response.substring(10);
            }
            LogUtil.info("LocalManager", "profilesInfo is " + profilesInfoResponse);
            List<Map> profileInfoList = new ArrayList();
            String profileOneTlv;
            int profileOneLength;
            while (profilesInfoLength!=0){
                Map profileOneMap = new HashMap();
                try {
                    // Each profile entry is found under its tag "E3".
                    profileOneTlv = TlvUtils.findTlvValue(profilesInfoResponse, "E3", "E3");
                }
                catch (Exception e){
                    // If the tag search throws, the first four characters (a one-byte tag and a
                    // one-byte length) are skipped, and the rest is taken as the entry.
                    profileOneTlv = profilesInfoResponse.substring(4);
                }

                // A "90" tag right after the ICCID and state (index 32) means a nickname is present.
                // Otherwise the nickname is reported empty.
                int nicknameTagParity = profileOneTlv.indexOf("90", 32)%2;
                // indexOf returns -1 when no "90" appears from offset 32 on, and -1 % 2 is -1 in
                // Java. That case, like an odd offset, takes the branch with no nickname.
                if(nicknameTagParity == 0){
                    profileOneMap.put("iccid",TlvUtils.findTlvValue(profileOneTlv, "5A", "9F70"));
                    String state = TlvUtils.findTlvValue(profileOneTlv, "9F70", "90");
                    profileOneMap.put("state", "00".equals(state)?"disable":"01".equals(state)?"enable":state);
                    profileOneMap.put("nickName",RspDataParser.hexToString(profileOneTlv.substring(36)));
                }
                else {
                    profileOneMap.put("iccid",TlvUtils.findTlvValue(profileOneTlv, "5A", "9F70"));
                    // With no nickname, the state is everything from offset 30 to the end of the
                    // entry.
                    String state = profileOneTlv.substring(30);
                    profileOneMap.put("state", "00".equals(state)?"disable":"01".equals(state)?"enable":state);
                    profileOneMap.put("nickName","");
                }
                profileInfoList.add(profileOneMap);
                // The extra 4 characters are the entry's tag and one-byte length, so a
                // 60-character entry value consumes 64 characters from both the count and the
                // data. The loop ends only when the count reaches exactly zero.
                profileOneLength = profileOneTlv.length()+4;
                profilesInfoLength = profilesInfoLength - profileOneLength;
                profilesInfoResponse = profilesInfoResponse.substring(profileOneLength);
            }

            localManager.mLOMCallback.onSuccess(LocalManager.GETPROFILESINFO,(new Gson()).toJson(profileInfoList));
        }
        else{
            localManager.mLOMCallback.onError(LocalManager.GETPROFILESINFO,"获取Profile信息失败");
        }
    }
}
