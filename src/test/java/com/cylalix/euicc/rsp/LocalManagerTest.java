/*
 * Drives LocalManager against an in-memory EuiccCard. The LOMCallback's sendApdu hands each APDU
 * to the card and passes the card's answer back. onSuccess and onError append "type data" strings
 * to results, so the asserts rely on each call reporting once, in call order. The test checks the
 * EID, a nickname, the profile list and two addresses. It then adds a second profile and a
 * non-ASCII nickname and reads the list again.
 */
package com.cylalix.euicc.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylalix.euicc.rsp.callback.LOMCallback;
import com.cylalix.euicc.rsp.callback.SendApduCallback;
import com.cylalix.euicc.rsp.codec.RspDataParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rsp.standin.EuiccCard;

/** J45: LocalManager's EID, nickname and address calls answered by the card stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocalManagerTest {
    private static final String EID = "89049032000000000000000000000123";

    @Test
    public void eidNicknameAndAddresses() {
        final EuiccCard card = new EuiccCard(EID, "", "lpa.ds.example");
        card.addProfile("98001032547698103214", true, null);
        // Selects the ISD-R on the card before the manager sends its first APDU.
        card.transmit("00A4040010" + EuiccCard.ISDR_AID);
        final List<String> results = new ArrayList<>();
        LocalManager manager = new LocalManager(RuntimeEnvironment.getApplication(), new LOMCallback() {
            public void onSuccess(String type, String data) { results.add(type + " " + data); }
            public void onError(String type, String error) { results.add("error " + type + " " + error); }
            // A 00 Le byte is appended to each APDU before it reaches the card.
            public void sendApdu(String apdu, SendApduCallback cb) { cb.callback(card.transmit(apdu + "00")); }
        });

        manager.getEID();
        manager.setNickname("98001032547698103214", "Work");
        manager.getProfilesInfo();
        manager.setDefaultDpAddress("smdp.example");
        manager.getEuiccConfiguredAddresses(0);
        manager.getEuiccConfiguredAddresses(1);

        // Report types seen here: 05 for the EID, 06 for setting a nickname, 04 for the profile
        // list, 07 for setting the default address, 08 for configured addresses.
        assertEquals("05 " + EID, results.get(0));
        assertEquals("06 null", results.get(1));
        assertTrue(results.get(2), results.get(2).startsWith("04 ") && results.get(2).contains("\"nickName\":\"Work\"")
                && results.get(2).contains("\"state\":\"enable\""));
        assertEquals("07 null", results.get(3));
        // Addresses come back as the hex of their bytes. Argument 0 returns the default SM-DP+
        // address just set, and 1 returns the address given to the card's constructor.
        assertEquals("08 " + RspDataParser.bytesToHex("smdp.example".getBytes()), results.get(4));
        assertEquals("08 " + RspDataParser.bytesToHex("lpa.ds.example".getBytes()), results.get(5));

        // a nickname whose bytes hold E3, and a profile without nickname whose ICCID holds 90
        card.addProfile("98001032547698103290", false, null);
        manager.setNickname("98001032547698103214", "テスト");
        manager.getProfilesInfo();
        // results 6 is the second nickname report, so index 7 holds the new list.
        String list = results.get(7);
        assertTrue(list, list.contains("\"nickName\":\"テスト\"") && list.contains("\"iccid\":\"98001032547698103290\"")
                && list.contains("\"state\":\"disable\""));
    }
}
