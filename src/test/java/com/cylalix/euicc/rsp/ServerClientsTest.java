package com.cylalix.euicc.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylalix.euicc.rsp.codec.ApduCommands;
import com.cylalix.euicc.rsp.codec.RspDataParser;
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.cylalix.euicc.rsp.packets.message.response.AuthenticateClientES11Resp;
import com.cylalix.euicc.rsp.packets.message.response.AuthenticateClientResp;
import com.cylalix.euicc.rsp.packets.message.response.ConfirmOrderResp;
import com.cylalix.euicc.rsp.packets.message.response.DownloadOrderResp;
import com.cylalix.euicc.rsp.pair.KeyValuePair;
import com.cylalix.euicc.rsp.packets.message.response.InitiateAuthenticationES11Resp;
import com.cylalix.euicc.rsp.packets.message.response.InitiateAuthenticationResp;
import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;
import com.cylalix.euicc.rsp.smdp.Es11Client;
import com.cylalix.euicc.rsp.smdp.Es9PlusClient;
import com.cylalix.euicc.rsp.smdp.JsonSmdpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rsp.standin.EuiccCard;
import rsp.standin.SmdpServer;

/** J47: ES2+ orders, ES11 and JsonSmdpClient against the SM-DP+ replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServerClientsTest {
    private static final String EID = "89049032000000000000000000000123";
    private static final String ICCID = "98001032547698103234";

    private static String status(ResponseMsgBody resp) {
        return resp.getHeader().getFunctionExecutionStatus().getStatus();
    }

    private static String b64(String hex) {
        return RspDataParser.encodeBase64(RspDataParser.hexToBytes(hex));
    }

    @Test
    public void orderThenEs11AndJsonClientSessions() throws Exception {
        SmdpServer server = new SmdpServer(0);
        server.addProfile(ICCID, "Test", null, null, "Stand-in Mobile", "Ordered", false);
        server.start();
        String url = "http://" + server.getAddress() + "/gsma/rsp2/";
        EuiccCard card = new EuiccCard(EID, "", server.getAddress());
        card.transmit("00A4040010" + EuiccCard.ISDR_AID);
        try {
            Es9PlusClient es2 = new Es9PlusClient();
            DownloadOrderResp order = es2.downloadOrder(EID, "Test", null, url + "es2plus/downloadOrder");
            assertEquals(ICCID, order.getIccid());
            assertEquals("Failed", status(es2.downloadOrder(EID, "Test", null, url + "es2plus/downloadOrder")));
            ConfirmOrderResp confirm = es2.confirmOrder(order.getIccid(), EID, null, null,
                    server.getAddress(), true, url + "es2plus/confirmOrder");
            assertEquals(EID, confirm.getEid());
            assertEquals(server.getAddress(), confirm.getSmdpAddress());
            assertEquals("released", server.getProfileState(ICCID));
            url = "http://" + confirm.getSmdpAddress() + "/gsma/rsp2/";
            String ctxParams1 = TlvUtils.buildTlv("A0", TlvUtils.buildTlv("80", RspDataParser.stringToHex(confirm.getMatchingId())));

            // ES11: the event the order registered for this card.
            String info1 = card.transmit(ApduCommands.getEuiccInfoApdu()).replaceAll("9000$", "");
            String challenge = TlvUtils.findTlvValue(card.transmit(ApduCommands.getEuiccChallengeApdu()), "80", "9000");
            Es11Client es11 = new Es11Client();
            InitiateAuthenticationES11Resp es11Init = es11.initiateAuthentication(challenge, info1,
                    server.getAddress(), url + "es11/initiateAuthentication");
            AuthenticateClientES11Resp events = es11.authenticateClient(es11Init.getTransactionId(),
                    authenticateServer(card, es11Init, ctxParams1).replaceAll("9000$", ""), url + "es11/authenticateClient");
            assertEquals("Executed-Success", status(events));
            assertEquals(1, events.getEventEntries().size());
            assertTrue(events.getEventEntries().get(0).getEventId().length() > 0);
            assertEquals(confirm.getSmdpAddress(), events.getEventEntries().get(0).getRspServerAddress());

            challenge = TlvUtils.findTlvValue(card.transmit(ApduCommands.getEuiccChallengeApdu()), "80", "9000");
            JsonSmdpClient client = new JsonSmdpClient();
            InitiateAuthenticationResp init = client.initiateAuthentication(b64(challenge), b64(info1),
                    server.getAddress(), url + "es9plus/initiateAuthentication");
            String answer = authenticateServer(card, init, ctxParams1);
            // BF38 L A0 L {euiccSigned1, euiccSignature1, euiccCertificate, eumCertificate}
            int start = answer.charAt(4) == '8' ? 6 + 2 * (answer.charAt(5) - '0') : 6;
            String ok = TlvUtils.parseTlv(answer.substring(start), "A0", "9000").getValue();
            String signed1 = tlv(TlvUtils.parseTlv(ok, "30", "5F37"));
            ok = ok.substring(signed1.length());
            String signature1 = tlv(TlvUtils.parseTlv(ok, "5F37", "30"));
            ok = ok.substring(signature1.length());
            String certificate = tlv(TlvUtils.parseTlv(ok, "30", "30"));
            AuthenticateClientResp auth = client.authenticateClient(init.getTransactionId(), b64(signed1), b64(signature1),
                    b64(certificate), b64(ok.substring(certificate.length())), url + "es9plus/authenticateClient");
            assertEquals("Executed-Success", status(auth));
            assertTrue(hex(auth.getProfileMetadata()).contains(ICCID));
        } finally {
            server.stop();
        }
    }

    private static String authenticateServer(EuiccCard card, InitiateAuthenticationResp init, String ctxParams1) {
        String answer = "";
        for (String apdu : ApduCommands.authenticateServerApdus(hex(init.getServerSigned1()), hex(init.getServerSignature1()),
                hex(init.getEuiccCiPKIdToBeUsed()), hex(init.getServerCertificate()), ctxParams1)) {
            answer = card.transmit(apdu);
        }
        return answer;
    }

    private static String tlv(KeyValuePair pair) {
        return pair.getName() + pair.getValue();
    }

    private static String hex(String base64) {
        return RspDataParser.bytesToHex(RspDataParser.decodeBase64(base64.getBytes()));
    }
}
