/*
 * Runs ProfileManager.download end to end against an SmdpServer and an EuiccCard, and checks the
 * parsers on the messages they produce. setUp registers two profiles on the server, one needing
 * confirmation code 1234. It opens a logical channel on the card, selects the ISD-R on it, and
 * grants READ_PHONE_STATE with a fixed device ID. The shared host callback records each prompt in
 * events, accepts consent, supplies the code, answers the install prompt with installAnswer and
 * routes APDUs to the card. The last test drives RatCallback and NotificationCallback directly
 * with a replaced ES9+ client.
 */
package com.cylalix.euicc.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.cylalix.euicc.rsp.callback.DownloadCallback;
import com.cylalix.euicc.rsp.callback.EndUserConsentCallback;
import com.cylalix.euicc.rsp.callback.InputConfirmCodeCallback;
import com.cylalix.euicc.rsp.callback.InstallConfirmCallback;
import com.cylalix.euicc.rsp.callback.LOMCallback;
import com.cylalix.euicc.rsp.callback.SendApduCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.cylalix.euicc.rsp.codec.RspDataParser;
import com.cylalix.euicc.rsp.codec.RspUtils;
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.cylalix.euicc.rsp.packets.message.ActivationCode;
import com.cylalix.euicc.rsp.packets.message.PendingNotification;
import com.cylalix.euicc.rsp.packets.message.ProfileMetadata;
import com.cylalix.euicc.rsp.packets.message.RATBean;
import com.cylalix.euicc.rsp.packets.message.response.AuthenticateClientResp;
import com.cylalix.euicc.rsp.packets.message.response.HandleNotificationResp;
import com.cylalix.euicc.rsp.smdp.Es9PlusClient;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rsp.standin.EuiccCard;
import rsp.standin.SmdpServer;

/** J46: ProfileManager.download against the SM-DP+ replacement and the card stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDownloadTest {
    static final String ICCID_CODE = "98001032547698103224";
    static final String ICCID_PLAIN = "98001032547698103214";
    /**
     * An installation result element wrapped in A0, used as the success result of the
     * notifications built by pir.
     */
    static final String INSTALLED = TlvUtils.buildTlv("A0", "4F10A0000005591010FFFFFFFF8900001001040100");
    private SmdpServer server;
    private EuiccCard card;
    private final List<String> events = new ArrayList<>();
    /**
     * "0" accepts the install prompt; the refusal test sets "1".
     */
    private String installAnswer = "0";

    @Before
    public void setUp() throws Exception {
        server = new SmdpServer(0);
        server.addProfile(ICCID_PLAIN, "Test", "TEST-0001", null, "Stand-in Mobile", "Plain", false);
        server.addProfile(ICCID_CODE, "Test", "TEST-0002", "1234", "Stand-in Mobile", "Coded", true);
        server.start();
        card = new EuiccCard("89049032000000000000000000000123", "", "lpa.ds.example");
        // MANAGE CHANNEL opens a logical channel, and the next SELECT uses class 01 to select the
        // ISD-R on channel 1.
        card.transmit("0070000001");
        card.transmit("01A4040010" + EuiccCard.ISDR_AID);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The device ID set here is one of the values the first test requires to stay out of the
        // log and System.out.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("353456789012347");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private final DownloadCallback host = new DownloadCallback() {
        public void onCompleted(String data) { events.add("completed " + data); }
        public void onError(String code, String error) { events.add("error " + code + " " + error); }
        // Consent is always accepted, and the code is supplied only when the manager says one is
        // required.
        public void endUserConsent(String data, EndUserConsentCallback cb) { events.add("consent " + data); cb.callback("0"); }
        public void inputConfirmCode(boolean required, InputConfirmCodeCallback cb) {
            events.add("code " + required);
            cb.callback("0", required ? "1234" : null);
        }
        public void installConfirm(String data, InstallConfirmCallback cb) { events.add("install " + data); cb.callback(installAnswer); }
        public void sendApdu(String apdu, SendApduCallback cb) { cb.callback(card.transmit(apdu + "00")); }
    };

    private String listProfiles() {
        // The one-element array lets the anonymous callback store its result. It is read right
        // after getProfilesInfo returns, so this relies on the callback having run by then.
        final String[] list = new String[1];
        new LocalManager(RuntimeEnvironment.getApplication(), new LOMCallback() {
            public void onSuccess(String type, String data) { list[0] = data; }
            public void onError(String type, String error) { list[0] = error; }
            public void sendApdu(String apdu, SendApduCallback cb) { cb.callback(card.transmit(apdu + "00")); }
        }).getProfilesInfo();
        return list[0];
    }

    @Test
    public void downloadWithConsentAndCodeInstallsTheProfile() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // System.out is captured for the later leak check and restored in finally, even if
        // download throws.
        System.setOut(new PrintStream(printed, true));
        try {
            new ProfileManager(RuntimeEnvironment.getApplication(), host, "http").download(server.getAddress(), "TEST-0002");
        } finally {
            System.setOut(stdout);
        }

        // Exactly four events in order: consent, code, install, completed.
        assertEquals(events.toString(), 4, events.size());
        // The consent prompt carries 0640, the same value later read as the profile's policy
        // rules.
        assertEquals("consent 0640", events.get(0));
        assertEquals("code true", events.get(1));
        assertTrue(events.get(2), events.get(2).startsWith("install ") && events.get(2).contains(ICCID_CODE));
        assertEquals("completed 00", events.get(3));
        // The server marks the profile installed after it receives the card's notification.
        assertEquals("installed", server.getProfileState(ICCID_CODE));
        assertEquals(1, server.getNotifications().size());
        assertTrue(listProfiles().contains(ICCID_CODE));
        // neither the IMEI nor the matching ID (both in ctxParams1) reaches the log or System.out
        List<String> logged = new ArrayList<>(Arrays.asList(printed.toString().split("\n")));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged.add(String.valueOf(item.msg));
        }
        for (String line : logged) {
            String msg = line.toUpperCase();
            // Each line is upper-cased so the hex search matches either case.
            assertFalse(msg, msg.contains("333533343536373839303132333437") || msg.contains("544553542D30303032"));
        }
    }

    @Test
    public void refusalAtInstallPromptCancelsTheSession() {
        // Refusing the install prompt should end the session instead of installing.
        installAnswer = "1";
        new ProfileManager(RuntimeEnvironment.getApplication(), host, "http").download(server.getAddress(), "TEST-0001");

        // The plain profile has no code, so required is false. events 1 is the install prompt, and
        // completed 01 marks the cancelled session.
        assertEquals("code false", events.get(0));
        assertEquals("completed 01", events.get(2));
        // After the refusal the server releases the profile, and the card's list does not hold it.
        assertEquals("released", server.getProfileState(ICCID_PLAIN));
        assertFalse(listProfiles().contains(ICCID_PLAIN));
    }

    /** J49: the activation-code, metadata and notification parsers on what the stand-ins produce. */
    @Test
    public void parsersReadActivationCodeMetadataAndNotifications() {
        // The activation code has the form 1$address$matching ID. It is parsed back into the
        // address and token passed to download.
        String code = "1$" + server.getAddress() + "$TEST-0002";
        assertTrue(RspDataParser.isActivationCode(code));
        ActivationCode ac = RspDataParser.parseActivationCode(code);
        ProfileManager manager = new ProfileManager(RuntimeEnvironment.getApplication(), host, "http");
        manager.download(ac.getDpPlusAddress(), ac.getAcToken());
        assertEquals("completed 00", events.get(3));

        // profileMetadata holds the metadata kept by the last download; its name is the hex of
        // UTF-8 bytes.
        ProfileMetadata metadata = RspDataParser.parseProfileMetadata(manager.profileMetadata);
        assertEquals(ICCID_CODE, metadata.getIccid());
        assertEquals("Coded", RspDataParser.hexToUtf8(metadata.getProfileName()));
        assertEquals("800364F010", metadata.getProfileOwner());
        assertEquals("0640", metadata.getProfilePolicyRules());

        // The card keeps the installation notification. Parsed alone, it gives the ICCID, the
        // server address and operation 0780. Wrapped in A0, it parses as a one-entry list with
        // sequence number 01, and the server received the same text.
        String pir = card.getNotifications().get(0);
        PendingNotification notification = RspDataParser.parseNotification(pir);
        assertEquals(ICCID_CODE, notification.getIccid());
        assertEquals(server.getAddress(), notification.getNotificationAddress());
        assertEquals("0780", notification.getProfileManagementOperation());
        List<PendingNotification> list = RspDataParser.parseNotifications(TlvUtils.buildTlv("A0", pir));
        assertEquals(1, list.size());
        assertEquals("01", list.get(0).getSeqNumber());
        assertEquals(server.getNotifications().get(0), pir);
    }

    /** A BF37 installation result whose metadata has the given tail after its address. */
    private static String pir(String seq, String metadataTail, String result) {
        // Builds the signed BF27 part: a fixed transaction ID in 80, and notification metadata in
        // BF2F with sequence number 80, operation 81, address 0C and the given tail. These are
        // followed by a fixed OID element and the result in A2, and BF37 then adds a 64-byte 5F37
        // signature. seq must be two hex digits, since 80 is given a length of 01.
        String data = TlvUtils.buildTlv("BF27", TlvUtils.buildTlv("80", "48013A72CE1C51EBB043FA42D13FD187")
                + TlvUtils.buildTlv("BF2F", "8001" + seq + "81020780" + TlvUtils.buildTlv("0C",
                RspDataParser.bytesToHex("smdp.example".getBytes())) + metadataTail)
                + "06082B0601040182E40B" + TlvUtils.buildTlv("A2", result));
        return TlvUtils.buildTlv("BF37", data + TlvUtils.buildTlv("5F37", StringUtils.repeat("11", 64)));
    }

    private static RATBean rule(String pprId, String consent) {
        RATBean bean = new RATBean();
        bean.setPprId(pprId);
        bean.setEndUserConsent(consent);
        return bean;
    }

    /** J49: optional and long-form fields of metadata and notifications, and TLV edge cases. */
    @Test
    public void parsersReadOptionalFieldsAndLongForms() {
        // The metadata holds the ICCID, an empty 91, the name in 92, a one-byte 93, a 200-byte
        // icon in 94 and the class in 95.
        String metadata = TlvUtils.buildTlv("BF25", TlvUtils.buildTlv("5A", ICCID_PLAIN) + TlvUtils.buildTlv("91", "")
                + TlvUtils.buildTlv("92", "506C61696E") + "930100" + TlvUtils.buildTlv("94", StringUtils.repeat("AB", 200)) + "950102");
        assertEquals("506C61696E", RspDataParser.parseProfileMetadata(metadata).getProfileName());
        ProfileMetadata parsed = new Gson().fromJson(new ProfileManager(RuntimeEnvironment.getApplication(), host, "http")
                .parseProfileMetadata(metadata), ProfileMetadata.class);
        assertEquals("506C61696E", parsed.getProfileName());
        // 200 icon bytes read as 400 hex characters, which checks a length above 127 bytes.
        assertEquals(400, parsed.getIcon().length());
        assertEquals("02", parsed.getProfileClass());

        // over 255 bytes and without ICCID; then an ICCID followed by further metadata
        String failed = pir("01", "", TlvUtils.buildTlv("A1", "800107810101" + TlvUtils.buildTlv("04", StringUtils.repeat("00", 150))));
        String installed = pir("02", TlvUtils.buildTlv("5A", ICCID_PLAIN) + "990100", INSTALLED);
        // Both results go into one A0 list, and each entry keeps its whole BF37 text as its
        // notification.
        List<PendingNotification> list = RspDataParser.parseNotifications(TlvUtils.buildTlv("A0", failed + installed));
        assertEquals(2, list.size());
        assertEquals(failed, list.get(0).getNotification());
        assertEquals("smdp.example", list.get(0).getNotificationAddress());
        assertNull(list.get(0).getIccid());
        assertEquals("smdp.example", list.get(1).getNotificationAddress());
        assertEquals(ICCID_PLAIN, list.get(1).getIccid());
        assertNull(RspDataParser.parseNotification(failed).getIccid());

        // 9F70 is read as a two-byte tag with length 01, and its value 05 is taken before the
        // trailing 01.
        assertEquals("05", TlvUtils.findTlvValue("9F70010501", "9F70", "01"));
        // Data without an A0 element gives null.
        assertNull(TlvUtils.parseTlv("00090000", "A0", "9000"));
        assertEquals("00", RspUtils.findEndUserConsent(Arrays.asList(rule("0520", "0780"), rule("0560", "00")), "EEEEEE", "0640"));
    }

    /** J46: the consent flag of a rule, the server's warning and the card's failed installation. */
    @Test
    public void consentFlagWarningAndFailedInstallationAreReported() {
        final List<String> seen = new ArrayList<>();
        ProfileManager manager = new ProfileManager(RuntimeEnvironment.getApplication(), new DownloadCallback() {
            public void onCompleted(String data) { seen.add("completed " + data); }
            public void onError(String code, String error) { seen.add("error " + code); }
            public void endUserConsent(String data, EndUserConsentCallback cb) { seen.add("consent"); }
            public void inputConfirmCode(boolean required, InputConfirmCodeCallback cb) { seen.add("code"); }
            public void installConfirm(String data, InstallConfirmCallback cb) { }
            public void sendApdu(String apdu, SendApduCallback cb) { }
        }, "http");
        // a rule for the operator 284/01 (82F410) that needs no consent
        manager.authenticateClientResp = new Gson().fromJson("{\"smdpSigned2\":\"AA==\"}", AuthenticateClientResp.class);
        // The rule lists pprIds 0640 in 80, the allowed operator in A1 and a one-byte flag in 82.
        String rule = TlvUtils.buildTlv("30", "80020640" + TlvUtils.buildTlv("A1", "3005800382F410") + "820100");
        // The rule list is passed in a BF43 answer followed by 9000, as the card would return it.
        new RatCallback(manager, "82F410", "0640").callback(TlvUtils.buildTlv("BF43", TlvUtils.buildTlv("A0", rule)) + "9000");

        // The replaced client answers handleNotification with Executed-WithWarning and makes no
        // network call.
        manager.mES9PlusHttpManager = new Es9PlusClient() {
            public HandleNotificationResp handleNotification(String notification, String url) {
                return new Gson().fromJson("{\"header\":{\"functionExecutionStatus\":{\"status\":\"Executed-WithWarning\"}}}",
                        HandleNotificationResp.class);
            }
        };
        // An installed result with a warning is expected to report completed 00.
        new NotificationCallback(manager).callback(pir("03", TlvUtils.buildTlv("5A", ICCID_PLAIN), INSTALLED) + "9000");
        // A failed installation result is expected to report error 007.
        new NotificationCallback(manager).callback(pir("04", "", "A106800107810101") + "9000");
        // No consent event appears because the rule needs none, so RatCallback goes straight to
        // the code prompt.
        assertEquals("[code, completed 00, error 007]", seen.toString());
    }
}
