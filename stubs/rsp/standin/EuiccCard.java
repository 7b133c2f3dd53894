/*
 * Stand-in for the eUICC in the watch (a device, not rebuilt): it keeps an EID, its configured
 * addresses and a table of profiles, and answers the ES10 STORE DATA commands of
 * com.cylalix.euicc.rsp.codec.ApduCommands, plus MANAGE CHANNEL and SELECT of the ISD-R. The
 * watch stand-in hands each APDU to transmit(); an answer is hex data followed by the status word.
 */
package rsp.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EuiccCard {
    public static final String ISDR_AID = "A0000005591010FFFFFFFF8900000100";
    static final String CI_PKID = "F54172BDF98A95D65CBEB88A38A1C11D800A85C3";
    static final String SMDP_OID = "2B0601040182E40B";
    /** The rules this card allows: no disabling (ppr1) for any operator, with the user's consent. */
    private static final String RAT = Tlv.of("30", Tlv.of("80", "0640") + Tlv.of("A1", Tlv.of("30", Tlv.of("80", "EEEEEE")))
            + Tlv.of("82", "0780"));

    private final String eid;
    private String defaultDpAddress;
    private final String rootDsAddress;
    /** ICCID (as in tag 5A) to {state "00" disabled / "01" enabled, nickname or null}. */
    private final Map<String, String[]> profiles = new LinkedHashMap<>();
    private int openChannels;
    private boolean isdrSelected;
    private final StringBuilder storeData = new StringBuilder();
    private final List<String> notifications = new ArrayList<>();
    private int seqNumber;
    // download session
    private String challenge;
    private String transactionId;
    private String serverAddress;
    private int bppRemaining;
    private String newIccid;

    public EuiccCard(String eid, String defaultDpAddress, String rootDsAddress) {
        this.eid = eid;
        this.defaultDpAddress = defaultDpAddress;
        this.rootDsAddress = rootDsAddress;
    }

    public synchronized void addProfile(String iccid, boolean enabled, String nickname) {
        profiles.put(iccid, new String[]{enabled ? "01" : "00", nickname});
    }

    /** The profile installation results made so far (BF37 in hex), oldest first. */
    public synchronized List<String> getNotifications() {
        return new ArrayList<>(notifications);
    }

    public byte[] transmit(byte[] apdu) {
        return Tlv.bytes(transmit(Tlv.hex(apdu)));
    }

    public synchronized String transmit(String apduHex) {
        String apdu = apduHex.toUpperCase();
        String ins = apdu.substring(2, 4);
        int p1 = Integer.parseInt(apdu.substring(4, 6), 16);
        String data = apdu.length() > 10 ? apdu.substring(10, 10 + Integer.parseInt(apdu.substring(8, 10), 16) * 2) : "";
        if ("70".equals(ins)) {
            if (p1 == 0x80) {
                openChannels = Math.max(0, openChannels - 1);
                return "9000";
            }
            if (openChannels == 3) {
                return "6A81";
            }
            return Tlv.hex(++openChannels, 1) + "9000";
        }
        if ("A4".equals(ins)) {
            isdrSelected = ISDR_AID.equals(data);
            if (!isdrSelected) {
                return "6A82";
            }
            return Tlv.of("6F", Tlv.of("84", ISDR_AID) + Tlv.of("A5", Tlv.of("9F65", "FF"))) + "9000";
        }
        if (!"E2".equals(ins)) {
            return "6D00";
        }
        if (!isdrSelected) {
            return "6985";
        }
        storeData.append(data);
        if ((p1 & 0x80) == 0) {
            return "9000";
        }
        String command = storeData.toString();
        storeData.setLength(0);
        try {
            return es10(command);
        } catch (RuntimeException e) {
            return "6A80";
        }
    }

    private String es10(String command) {
        if (bppRemaining > 0 || command.startsWith("BF36")) {
            return loadBoundProfilePackage(command);
        }
        Tlv c = Tlv.first(command);
        String sw = "9000";
        String answer;
        switch (c.tag) {
            case "BF2D": answer = Tlv.of("A0", profilesInfo(c.value)); break;
            case "BF31": {
                String iccid = Tlv.find(Tlv.find(c.value, "A0"), "5A");
                answer = Tlv.of("80", enable(iccid));
                if ("FF".equals(Tlv.find(c.value, "81")) && answer.endsWith("00")) sw = "9110";
                break;
            }
            case "BF32": {
                String[] p = profiles.get(Tlv.find(Tlv.find(c.value, "A0"), "5A"));
                answer = Tlv.of("80", p == null ? "01" : !"01".equals(p[0]) ? "02" : "00");
                if (p != null && "01".equals(p[0])) p[0] = "00";
                if ("FF".equals(Tlv.find(c.value, "81")) && answer.endsWith("00")) sw = "9110";
                break;
            }
            case "BF33": {
                String iccid = Tlv.find(c.value, "5A");
                String[] p = profiles.get(iccid);
                answer = Tlv.of("80", p == null ? "01" : "01".equals(p[0]) ? "02" : "00");
                if (p != null && "00".equals(p[0])) profiles.remove(iccid);
                break;
            }
            case "BF3E": answer = Tlv.of("5A", eid); break;
            case "BF29": {
                String[] p = profiles.get(Tlv.find(c.value, "5A"));
                if (p != null) p[1] = Tlv.text(Tlv.find(c.value, "90"));
                answer = Tlv.of("80", p == null ? "01" : "00");
                break;
            }
            case "BF3F": defaultDpAddress = Tlv.text(Tlv.find(c.value, "80")); answer = Tlv.of("80", "00"); break;
            case "BF3C": answer = Tlv.of("80", Tlv.utf8(defaultDpAddress)) + Tlv.of("81", Tlv.utf8(rootDsAddress)); break;
            case "BF20": answer = euiccInfo1(); break;
            case "BF2E": challenge = Tlv.random(16); answer = Tlv.of("80", challenge); break;
            case "BF38": answer = authenticateServer(c.value); break;
            case "BF43": answer = Tlv.of("A0", RAT); break;
            case "BF21": answer = prepareDownload(c.value); break;
            case "BF41": answer = cancelSession(c.value); break;
            // Any other ES10 command, such as the notification list or EUICCInfo2 requests, gets
            // 6A88 here, where an SGP.22 eUICC answers them.
            default: return "6A88";
        }
        return Tlv.of(c.tag, answer) + sw;
    }

    private String profilesInfo(String request) {
        String tags = Tlv.find(request, "5C");
        String search = Tlv.find(request, "A0");
        String only = search == null ? null : Tlv.find(search, "5A");
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String[]> e : profiles.entrySet()) {
            if (only != null && !only.equals(e.getKey())) continue;
            String info = Tlv.of("5A", e.getKey()) + Tlv.of("9F70", e.getValue()[0]);
            // Only ICCID, state and nickname are ever returned, and the tag list in 5C only
            // decides whether the nickname goes in; an SGP.22 eUICC returns the tags that the list
            // asks for.
            if (e.getValue()[1] != null && (tags == null || tags.contains("90"))) info += Tlv.of("90", Tlv.utf8(e.getValue()[1]));
            list.append(Tlv.of("E3", info));
        }
        return list.toString();
    }

    private String enable(String iccid) {
        String[] p = profiles.get(iccid);
        if (p == null) return "01";
        if ("01".equals(p[0])) return "02";
        for (String[] other : profiles.values()) other[0] = "00";
        p[0] = "01";
        return "00";
    }

    static String euiccInfo1() {
        return Tlv.of("82", "020200") + Tlv.of("A9", Tlv.of("04", CI_PKID)) + Tlv.of("AA", Tlv.of("04", CI_PKID));
    }

    private String authenticateServer(String request) {
        String serverSigned1 = Tlv.findAll(request, "30");
        String signed = Tlv.first(serverSigned1).value;
        String tid = Tlv.find(signed, "80");
        String error = null;
        // Only the signature over serverSigned1 and the CI key id are checked here; the
        // serverCertificate is not verified up to the CI as an SGP.22 eUICC does.
        if (!Tlv.verify(serverSigned1, Tlv.findAll(request, "5F37"))) error = "01"; // invalidSignature
        else if (!CI_PKID.equals(Tlv.find(request, "04"))) error = "03"; // ciPKUnknown
        else if (challenge == null || !challenge.equals(Tlv.find(signed, "81"))) error = "06"; // invalidChallenge
        if (error != null) {
            return Tlv.of("A1", Tlv.of("80", tid) + Tlv.of("02", error));
        }
        transactionId = tid;
        serverAddress = Tlv.text(Tlv.find(signed, "83"));
        challenge = null;
        String euiccSigned1 = Tlv.of("30", Tlv.of("80", tid) + Tlv.of("83", Tlv.find(signed, "83"))
                + Tlv.of("84", Tlv.find(signed, "84")) + Tlv.of("BF22", Tlv.of("81", "020200"))
                + Tlv.findAll(request, "A0"));
        return Tlv.of("A0", euiccSigned1 + Tlv.sign(euiccSigned1) + Tlv.of("30", Tlv.of("5A", eid))
                + Tlv.of("30", Tlv.of("0C", Tlv.utf8("EUM stand-in"))));
    }

    private String prepareDownload(String request) {
        String smdpSigned2 = Tlv.findAll(request, "30");
        String signed = Tlv.first(smdpSigned2).value;
        String tid = Tlv.find(signed, "80");
        String hashCc = Tlv.find(request, "04");
        String error = null;
        // The smdpCertificate is never checked in this stub, and the one-time key put in 5F49 is
        // random bytes rather than the public half of a generated key pair.
        if (!Tlv.verify(smdpSigned2, Tlv.findAll(request, "5F37"))) error = "01";
        else if (!tid.equals(transactionId)) error = "05"; // invalidTransactionId
        else if ("FF".equals(Tlv.find(signed, "01")) && hashCc == null) error = "07"; // ccRequired
        if (error != null) {
            return Tlv.of("A1", Tlv.of("80", tid) + Tlv.of("02", error));
        }
        String euiccSigned2 = Tlv.of("30", Tlv.of("80", tid) + Tlv.of("5F49", "04" + Tlv.random(64))
                + (hashCc == null ? "" : Tlv.of("04", hashCc)));
        return Tlv.of("A0", euiccSigned2 + Tlv.sign(euiccSigned2));
    }

    /** One segment of a bound profile package; the last one installs the profile. */
    private String loadBoundProfilePackage(String segment) {
        String rest = segment;
        if (segment.startsWith("BF36")) {
            int[] header = Tlv.header(segment);
            bppRemaining = header[2];
            rest = segment.substring(header[1]);
            String bf23 = Tlv.first(rest).value;
            if (!Tlv.find(bf23, "80").equals(transactionId)) {
                bppRemaining = 0;
                return pir("01");
            }
            newIccid = null;
        }
        // The package is only counted down by length; no segment is decrypted or MAC-checked as an
        // SGP.22 eUICC does, and of its contents only the BF23 transaction id and the metadata
        // ICCID are read.
        bppRemaining -= rest.length() / 2;
        if (rest.startsWith("88")) {
            String metadata = Tlv.first(rest).value;
            newIccid = Tlv.find(Tlv.first(metadata).value, "5A");
        }
        if (bppRemaining > 0) {
            return "9000";
        }
        bppRemaining = 0;
        if (newIccid == null) {
            return pir("01");
        }
        // Profile policy rules carried in the metadata are dropped, so disable and delete in this
        // stub never refuse by policy as an SGP.22 card can.
        addProfile(newIccid, false, null);
        return pir("00");
    }

    /** A ProfileInstallationResult (BF37) for the session's profile, kept as a notification. */
    private String pir(String result) {
        String metadata = Tlv.of("80", Tlv.hex(++seqNumber, 1)) + Tlv.of("81", "0780")
                + Tlv.of("0C", Tlv.utf8(serverAddress)) + (newIccid == null ? "" : Tlv.of("5A", newIccid));
        String finalResult = "00".equals(result)
                ? Tlv.of("A0", Tlv.of("4F", "A0000005591010FFFFFFFF89000010" + Tlv.hex(profiles.size(), 1)) + Tlv.of("04", "00"))
                : Tlv.of("A1", Tlv.of("80", "07") + Tlv.of("81", result));
        String data = Tlv.of("BF27", Tlv.of("80", transactionId) + Tlv.of("BF2F", metadata)
                + Tlv.of("06", SMDP_OID) + Tlv.of("A2", finalResult));
        String pir = Tlv.of("BF37", data + Tlv.sign(data));
        // Only installation results are kept as notifications; enable, disable and delete add none
        // here, whereas an SGP.22 eUICC can also record those according to the profile's
        // notification configuration.
        notifications.add(pir);
        transactionId = null;
        return pir + "9000";
    }

    private String cancelSession(String request) {
        String tid = Tlv.find(request, "80");
        if (!tid.equals(transactionId)) {
            return Tlv.of("81", "05");
        }
        transactionId = null;
        String signed = Tlv.of("30", Tlv.of("80", tid) + Tlv.of("06", SMDP_OID) + Tlv.of("81", Tlv.find(request, "81")));
        return Tlv.of("A0", signed + Tlv.sign(signed));
    }
}
