/*
 * Walks the rules-table reply one entry at a time. It takes each 30 element's body and reads its
 * PPR ID, allowed operator and consent flags with TlvUtils.findTlvValue. It then calls
 * endUserConsentMsg once, with the full list and the owner and rules given at construction.
 */
package com.cylalix.euicc.rsp;

import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.cylalix.euicc.rsp.oma.util.LogUtil;
import com.cylalix.euicc.rsp.packets.message.RATBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the card's rules table into RATBean entries and hands them, with the profile owner and
 * policy rules, to end-user consent.
 */
class RatCallback  implements SendApduCallback {

    final ProfileManager profileManager;
    final String profileOwner;
    final String profilePolicyRules;

    RatCallback(ProfileManager profileManager, String profileOwner, String profilePolicyRules) {
        this.profileManager = profileManager;
        this.profileOwner = profileOwner;
        this.profilePolicyRules = profilePolicyRules;
    }

    @Override
    public void callback(String ratResponse) {

        String rat = profileManager.getCardResponse(ratResponse);
        LogUtil.e("ProfileManager", "RAT is " + rat);
        List<RATBean> ratBeanList = new ArrayList<>();
        // Characters 8 and 9 are read as a one-byte hex length and doubled to count hex
        // characters, so 0x1A gives 52. The loop ends only when this count is exactly zero.
        int ratLenth = Integer.parseInt(rat.substring(8, 10), 16) * 2;
        // Entries start right after that length byte, at character 10.
        String pprStr = rat.substring(10);
        while (ratLenth != 0) {
            RATBean ratBean = new RATBean();
            String pprConfigInfo = "";
            try {
                // An entry's body is what lies between one 30 tag and the next.
                pprConfigInfo = TlvUtils.findTlvValue(pprStr, "30", "30");
            } catch (Exception e) {
                // When the search throws, the body is everything after the first 30 tag and the
                // two characters that follow it.
                pprConfigInfo = pprStr.substring(pprStr.indexOf("30") + 4);
            }
            String pprId = TlvUtils.findTlvValue(pprConfigInfo, "80", "A1");
            ratBean.setPprId(pprId);
            ratBean.setAllowedOperator(TlvUtils.findTlvValue(pprConfigInfo, "80", "82"));
            // The 82 flags are the entry's last element, so "9000" serves as the end marker.
            ratBean.setEndUserConsent(TlvUtils.findTlvValue(pprConfigInfo + "9000", "82", "9000"));
            ratBeanList.add(ratBean);
            // Each entry uses its body plus four characters of tag and length, so a 20-character
            // body takes 24 off the count.
            ratLenth = ratLenth - pprConfigInfo.length() - 4;
            // The consumed entry, four header characters plus its body, is dropped, so the next
            // pass starts at the next 30 tag.
            pprStr = pprStr.substring(4 + pprConfigInfo.length());
        }

        profileManager.endUserConsentMsg(ratBeanList, profileOwner, profilePolicyRules);
    }
}
