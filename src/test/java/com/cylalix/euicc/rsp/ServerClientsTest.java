/*
 * Runs the ES2+, ES11 and ES9+ clients and ProfileManager against a local SmdpServer and an
 * EuiccCard. The first test orders and confirms a profile over ES2+, then opens two authentication
 * sessions on the card. The ES11 session must list the event the order registered. The
 * JsonSmdpClient session must return metadata holding the ICCID, and for it the card's
 * AuthenticateServer answer is split by hand into the four parts authenticateClient takes. The
 * second test drives ProfileManager.download through download() for orders confirmed with a code.
 * The third counts established connections to the server after three posts, and each test stops
 * its server in finally.
 */
package com.cylalix.euicc.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.cylalix.euicc.rsp.callback.DownloadCallback;
import com.cylalix.euicc.rsp.callback.EndUserConsentCallback;
import com.cylalix.euicc.rsp.callback.InputConfirmCodeCallback;
import com.cylalix.euicc.rsp.callback.InstallConfirmCallback;
import com.cylalix.euicc.rsp.callback.SendApduCallback;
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
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import rsp.standin.EuiccCard;
import rsp.standin.SmdpServer;

/** J47: ES2+ orders, ES11 and JsonSmdpClient against the SM-DP+ replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServerClientsTest {
    /**
     * Hex digits of the card identity, sent in every order and used to build each EuiccCard.
     */
    private static final String EID = "89049032000000000000000000000123";
    /**
     * ICCID of the profile added in each test; the first test also looks for it in the returned
     * profile metadata.
     */
    private static final String ICCID = "98001032547698103234";

    /**
     * Reads the status string from a response's header, such as "Executed-Success" or "Failed".
     */
    private static String status(ResponseMsgBody resp) {
        return resp.getHeader().getFunctionExecutionStatus().getStatus();
    }

    /**
     * Converts hex to Base64, the form JsonSmdpClient takes for card data.
     */
    private static String b64(String hex) {
        return RspDataParser.encodeBase64(RspDataParser.hexToBytes(hex));
    }

    @Test
    public void orderThenEs11AndJsonClientSessions() throws Exception {
        // Port 0 lets the server pick its port; getAddress() then gives the host and port for
        // every URL below.
        SmdpServer server = new SmdpServer(0);
        server.addProfile(ICCID, "Test", null, null, "Stand-in Mobile", "Ordered", false);
        server.start();
        String url = "http://" + server.getAddress() + "/gsma/rsp2/";
        // The card is built before any request and gets an APDU carrying EuiccCard.ISDR_AID before
        // the ES11 and ES9+ commands reach it.
        EuiccCard card = new EuiccCard(EID, "", server.getAddress());
        card.transmit("00A4040010" + EuiccCard.ISDR_AID);
        try {
            Es9PlusClient es2 = new Es9PlusClient();
            DownloadOrderResp order = es2.downloadOrder(EID, "Test", null, url + "es2plus/downloadOrder");
            assertEquals(ICCID, order.getIccid());
            // The server holds one profile of type "Test", and the first order has already taken
            // it, so a second order for the same EID fails.
            assertEquals("Failed", status(es2.downloadOrder(EID, "Test", null, url + "es2plus/downloadOrder")));
            ConfirmOrderResp confirm = es2.confirmOrder(order.getIccid(), EID, null, null,
                    server.getAddress(), true, url + "es2plus/confirmOrder");
            assertEquals(EID, confirm.getEid());
            assertEquals(server.getAddress(), confirm.getSmdpAddress());
            // Confirming with the release flag set moves the profile's server state to "released".
            assertEquals("released", server.getProfileState(ICCID));
            // The confirmed SM-DP+ address equals the server's (checked just above), so the URL
            // points at the same server.
            url = "http://" + confirm.getSmdpAddress() + "/gsma/rsp2/";
            // ctxParams1 is tag A0 wrapping tag 80, which holds the matching ID as hex; both
            // sessions below pass it to the card.
            String ctxParams1 = TlvUtils.buildTlv("A0", TlvUtils.buildTlv("80", RspDataParser.stringToHex(confirm.getMatchingId())));

            // ES11: the event the order registered for this card.
            String info1 = card.transmit(ApduCommands.getEuiccInfoApdu()).replaceAll("9000$", "");
            // Only the value of tag 80 is kept, which is the challenge the server signs over.
            String challenge = TlvUtils.findTlvValue(card.transmit(ApduCommands.getEuiccChallengeApdu()), "80", "9000");
            Es11Client es11 = new Es11Client();
            InitiateAuthenticationES11Resp es11Init = es11.initiateAuthentication(challenge, info1,
                    server.getAddress(), url + "es11/initiateAuthentication");
            // The final "9000" status word is stripped so the server gets only the card's TLV
            // answer.
            AuthenticateClientES11Resp events = es11.authenticateClient(es11Init.getTransactionId(),
                    authenticateServer(card, es11Init, ctxParams1).replaceAll("9000$", ""), url + "es11/authenticateClient");
            assertEquals("Executed-Success", status(events));
            // Exactly one event: the one the confirmOrder above registered for this EID.
            assertEquals(1, events.getEventEntries().size());
            assertTrue(events.getEventEntries().get(0).getEventId().length() > 0);
            assertEquals(confirm.getSmdpAddress(), events.getEventEntries().get(0).getRspServerAddress());

            // A fresh challenge is read for the second session rather than reusing the ES11 one.
            challenge = TlvUtils.findTlvValue(card.transmit(ApduCommands.getEuiccChallengeApdu()), "80", "9000");
            JsonSmdpClient client = new JsonSmdpClient();
            // JsonSmdpClient takes Base64, so the hex challenge and EUICCInfo1 go through b64.
            InitiateAuthenticationResp init = client.initiateAuthentication(b64(challenge), b64(info1),
                    server.getAddress(), url + "es9plus/initiateAuthentication");
            String answer = authenticateServer(card, init, ctxParams1);
            // BF38 L A0 L {euiccSigned1, euiccSignature1, euiccCertificate, eumCertificate}
            int start = answer.charAt(4) == '8' ? 6 + 2 * (answer.charAt(5) - '0') : 6;
            String ok = TlvUtils.parseTlv(answer.substring(start), "A0", "9000").getValue();
            // Each element is rebuilt by tlv() and cut off the front of ok, so the next parseTlv
            // starts at the following element. What is left after the certificate is the fourth
            // element, passed last to authenticateClient.
            String signed1 = tlv(TlvUtils.parseTlv(ok, "30", "5F37"));
            ok = ok.substring(signed1.length());
            String signature1 = tlv(TlvUtils.parseTlv(ok, "5F37", "30"));
            ok = ok.substring(signature1.length());
            String certificate = tlv(TlvUtils.parseTlv(ok, "30", "30"));
            AuthenticateClientResp auth = client.authenticateClient(init.getTransactionId(), b64(signed1), b64(signature1),
                    b64(certificate), b64(ok.substring(certificate.length())), url + "es9plus/authenticateClient");
            assertEquals("Executed-Success", status(auth));
            // The metadata comes back in Base64; as hex it must contain the ICCID digits.
            assertTrue(hex(auth.getProfileMetadata()).contains(ICCID));
        } finally {
            server.stop();
        }
    }

    @Test
    public void confirmationCodeOfAnOrderIsAskedAtItsDownload() throws Exception {
        // Two profiles of type "Test" let both orders below succeed, one per client.
        SmdpServer server = new SmdpServer(0);
        server.addProfile(ICCID, "Test", null, null, "Stand-in Mobile", "Ordered", false);
        server.addProfile("98001032547698103244", "Test", null, null, "Stand-in Mobile", "Ordered 2", false);
        server.start();
        String url = "http://" + server.getAddress() + "/gsma/rsp2/es2plus/";
        Application app = RuntimeEnvironment.getApplication();
        // Before ProfileManager runs, the app is given READ_PHONE_STATE and a device ID in the
        // telephony shadow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("353456789012347");
        try {
            Es9PlusClient es2 = new Es9PlusClient();
            // Es9PlusClient orders and confirms the first profile with matching ID ORDER-1 and
            // code 1234. JsonSmdpClient does the second with ORDER-2 and 5678, so both clients'
            // confirmOrder paths are tried.
            es2.confirmOrder(es2.downloadOrder(EID, "Test", null, url + "downloadOrder").getIccid(), EID, "ORDER-1", "1234",
                    null, true, url + "confirmOrder");
            JsonSmdpClient json = new JsonSmdpClient();
            json.confirmOrder(json.downloadOrder(EID, "Test", null, url + "downloadOrder").getIccid(), EID, "ORDER-2", "5678",
                    null, true, url + "confirmOrder");
            // Each download must be asked for its code with required true and then complete with
            // "00"; no error entry may appear.
            assertEquals("[code true, completed 00]", download(app, server, "ORDER-1", "1234").toString());
            assertEquals("[code true, completed 00]", download(app, server, "ORDER-2", "5678").toString());
        } finally {
            server.stop();
        }
    }

    /** Each post closes its connection: none to the server stays open after the answers. */
    @Test
    public void postsLeaveNoConnectionOpen() throws Exception {
        SmdpServer server = new SmdpServer(0);
        server.start();
        // /proc/net/tcp writes ports as four uppercase hex digits after a colon, so the server
        // port is formatted the same way. For example 8080 gives ":1F90".
        String port = String.format(":%04X", Integer.parseInt(server.getAddress().split(":")[1]));
        try {
            for (int i = 0; i < 3; i++) {
                // No profile was added, so each order fails, yet each still makes one post.
                assertEquals("Failed", status(new Es9PlusClient().downloadOrder(EID, "Test", null,
                        "http://" + server.getAddress() + "/gsma/rsp2/es2plus/downloadOrder")));
            }
            // /proc/net/tcp and tcp6: "sl local remote state ...", state 01 is an established connection
            List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get("/proc/net/tcp")));
            lines.addAll(Files.readAllLines(Paths.get("/proc/net/tcp6")));
            // Field 2 is the remote address and field 3 the state. The header line has
            // "rem_address" and "st" there, so it falls out of the filter. The count is of
            // established connections whose remote port is the server's. This reads Linux proc
            // files, so the test needs a Linux host.
            assertEquals(0, lines.stream().map(l -> l.trim().split("\\s+")).filter(f -> f[2].endsWith(port) && "01".equals(f[3])).count());
        } finally {
            server.stop();
        }
    }

    /** ProfileManager.download with a card holding EID: the prompts asked and how it ended. */
    private static List<String> download(Application app, SmdpServer server, String matchingId, final String code) {
        // Each download gets a new card, and the two APDUs below are sent to it before
        // ProfileManager's own.
        final EuiccCard card = new EuiccCard(EID, "", server.getAddress());
        card.transmit("0070000001");
        card.transmit("01A4040010" + EuiccCard.ISDR_AID);
        // Prompts and the outcome are appended in call order. The assertions read this list right
        // after download returns, so they rely on the callbacks having run by then.
        final List<String> events = new ArrayList<>();
        new ProfileManager(app, new DownloadCallback() {
            public void onCompleted(String data) { events.add("completed " + data); }
            public void onError(String error, String desc) { events.add("error " + error + " " + desc); }
            public void endUserConsent(String data, EndUserConsentCallback cb) { cb.callback("0"); }
            public void inputConfirmCode(boolean required, InputConfirmCodeCallback cb) {
                events.add("code " + required);
                // The code is passed only when one is required; otherwise null.
                cb.callback("0", required ? code : null);
            }
            public void installConfirm(String data, InstallConfirmCallback cb) { cb.callback("0"); }
            // Each APDU from ProfileManager gets "00" appended before it reaches the card, and the
            // card's answer goes straight back.
            public void sendApdu(String apdu, SendApduCallback cb) { cb.callback(card.transmit(apdu + "00")); }
        }, "http").download(server.getAddress(), matchingId);
        return events;
    }

    /**
     * Sends every AuthenticateServer APDU in order and returns only the last response. That
     * response still ends with its status word, which callers strip or parse around.
     */
    private static String authenticateServer(EuiccCard card, InitiateAuthenticationResp init, String ctxParams1) {
        String answer = "";
        for (String apdu : ApduCommands.authenticateServerApdus(hex(init.getServerSigned1()), hex(init.getServerSignature1()),
                hex(init.getEuiccCiPKIdToBeUsed()), hex(init.getServerCertificate()), ctxParams1)) {
            answer = card.transmit(apdu);
        }
        return answer;
    }

    /**
     * Joins the pair's name and value, which is the text cut off the front of the remaining data
     * in the first test.
     */
    private static String tlv(KeyValuePair pair) {
        return pair.getName() + pair.getValue();
    }

    /**
     * Decodes Base64 from the server responses into hex for the card's APDU builders and for the
     * ICCID check.
     */
    private static String hex(String base64) {
        return RspDataParser.bytesToHex(RspDataParser.decodeBase64(base64.getBytes()));
    }
}
