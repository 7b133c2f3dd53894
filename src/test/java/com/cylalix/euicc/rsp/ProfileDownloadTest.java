package com.cylalix.euicc.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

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
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.cylalix.euicc.rsp.packets.message.ActivationCode;
import com.cylalix.euicc.rsp.packets.message.PendingNotification;
import com.cylalix.euicc.rsp.packets.message.ProfileMetadata;

import java.util.ArrayList;
import java.util.List;

import rsp.standin.EuiccCard;
import rsp.standin.SmdpServer;

/** J46: ProfileManager.download against the SM-DP+ replacement and the card stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDownloadTest {
    static final String ICCID_CODE = "98001032547698103224";
    static final String ICCID_PLAIN = "98001032547698103214";
    private SmdpServer server;
    private EuiccCard card;
    private final List<String> events = new ArrayList<>();
    private String installAnswer = "0";

    @Before
    public void setUp() throws Exception {
        server = new SmdpServer(0);
        server.addProfile(ICCID_PLAIN, "Test", "TEST-0001", null, "Stand-in Mobile", "Plain", false);
        server.addProfile(ICCID_CODE, "Test", "TEST-0002", "1234", "Stand-in Mobile", "Coded", true);
        server.start();
        card = new EuiccCard("89049032000000000000000000000123", "", "lpa.ds.example");
        card.transmit("0070000001");
        card.transmit("01A4040010" + EuiccCard.ISDR_AID);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("353456789012347");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private final DownloadCallback host = new DownloadCallback() {
        public void onCompleted(String data) { events.add("completed " + data); }
        public void onError(String code, String error) { events.add("error " + code + " " + error); }
        public void endUserConsent(String data, EndUserConsentCallback cb) { events.add("consent " + data); cb.callback("0"); }
        public void inputConfirmCode(boolean required, InputConfirmCodeCallback cb) {
            events.add("code " + required);
            cb.callback("0", required ? "1234" : null);
        }
        public void installConfirm(String data, InstallConfirmCallback cb) { events.add("install " + data); cb.callback(installAnswer); }
        public void sendApdu(String apdu, SendApduCallback cb) { cb.callback(card.transmit(apdu + "00")); }
    };

    private String listProfiles() {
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
        new ProfileManager(RuntimeEnvironment.getApplication(), host, "http").download(server.getAddress(), "TEST-0002");

        assertEquals(events.toString(), 4, events.size());
        assertEquals("consent 0640", events.get(0));
        assertEquals("code true", events.get(1));
        assertTrue(events.get(2), events.get(2).startsWith("install ") && events.get(2).contains(ICCID_CODE));
        assertEquals("completed 00", events.get(3));
        assertEquals("installed", server.getProfileState(ICCID_CODE));
        assertEquals(1, server.getNotifications().size());
        assertTrue(listProfiles().contains(ICCID_CODE));
    }

    @Test
    public void refusalAtInstallPromptCancelsTheSession() {
        installAnswer = "1";
        new ProfileManager(RuntimeEnvironment.getApplication(), host, "http").download(server.getAddress(), "TEST-0001");

        assertEquals("code false", events.get(0));
        assertEquals("completed 01", events.get(2));
        assertEquals("released", server.getProfileState(ICCID_PLAIN));
        assertFalse(listProfiles().contains(ICCID_PLAIN));
    }

    /** J49: the activation-code, metadata and notification parsers on what the stand-ins produce. */
    @Test
    public void parsersReadActivationCodeMetadataAndNotifications() {
        String code = "1$" + server.getAddress() + "$TEST-0002";
        assertTrue(RspDataParser.isActivationCode(code));
        ActivationCode ac = RspDataParser.parseActivationCode(code);
        ProfileManager manager = new ProfileManager(RuntimeEnvironment.getApplication(), host, "http");
        manager.download(ac.getDpPlusAddress(), ac.getAcToken());
        assertEquals("completed 00", events.get(3));

        ProfileMetadata metadata = RspDataParser.parseProfileMetadata(manager.profileMetadata);
        assertEquals(ICCID_CODE, metadata.getIccid());
        assertEquals("Coded", RspDataParser.hexToUtf8(metadata.getProfileName()));
        assertEquals("800364F010", metadata.getProfileOwner());
        assertEquals("0640", metadata.getProfilePolicyRules());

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
}
