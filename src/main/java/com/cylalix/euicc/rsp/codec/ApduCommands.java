package com.cylalix.euicc.rsp.codec;

import java.util.ArrayList;
import java.util.List;

/**
 * ES10 commands as STORE DATA APDUs (CLA 80, INS E2), hex without Le. Data longer than one block
 * is split into a chain: P1 11 for a block that more blocks follow, 91 for the last, P2 the block
 * number.
 */
public class ApduCommands {

    private static final int BLOCK_SIZE = 255;

    public static String buildEnableCheckApdu() {
        // GetProfilesInfo asking for the ICCID and state of each profile
        return storeData(TlvUtils.buildTlv("BF2D", TlvUtils.buildTlv("5C", "5A9F70"))).get(0);
    }

    public static String buildEnableApdu(String iccid, String refreshFlag) {
        return storeData(TlvUtils.buildTlv("BF31", TlvUtils.buildTlv("A0", TlvUtils.buildTlv("5A", iccid))
                + TlvUtils.buildTlv("81", refreshFlag))).get(0);
    }

    public static String buildDisableApdu(String iccid, String refreshFlag) {
        return storeData(TlvUtils.buildTlv("BF32", TlvUtils.buildTlv("A0", TlvUtils.buildTlv("5A", iccid))
                + TlvUtils.buildTlv("81", refreshFlag))).get(0);
    }

    public static String buildDeleteApdu(String iccid) {
        return storeData(TlvUtils.buildTlv("BF33", TlvUtils.buildTlv("5A", iccid))).get(0);
    }

    /**
     * @param iccid null for all profiles, else the one profile asked for
     */
    public static String buildProfilesInfoApdu(String iccid) {
        String search = iccid == null ? "" : TlvUtils.buildTlv("A0", TlvUtils.buildTlv("5A", iccid));
        return storeData(TlvUtils.buildTlv("BF2D", search + TlvUtils.buildTlv("5C", "5A9F7090"))).get(0);
    }

    public static String buildGetEidApdu() {
        return storeData(TlvUtils.buildTlv("BF3E", TlvUtils.buildTlv("5C", "5A"))).get(0);
    }

    public static String buildSetNicknameApdu(String iccid, String nickname) {
        return storeData(TlvUtils.buildTlv("BF29", TlvUtils.buildTlv("5A", iccid)
                + TlvUtils.buildTlv("90", utf8Hex(nickname)))).get(0);
    }

    public static String buildSetDefaultDpAddressApdu(String address) {
        return storeData(TlvUtils.buildTlv("BF3F", TlvUtils.buildTlv("80", utf8Hex(address)))).get(0);
    }

    public static String buildGetConfiguredAddressesApdu() {
        return storeData("BF3C00").get(0);
    }

    public static String getEuiccInfoApdu() {
        return storeData("BF2000").get(0);
    }

    public static String getEuiccChallengeApdu() {
        return storeData("BF2E00").get(0);
    }

    /**
     * All arguments are complete TLVs in hex.
     */
    public static List<String> authenticateServerApdus(String serverSigned1, String serverSignature1,
                                                       String euiccCiPKIdToBeUsed, String serverCertificate,
                                                       String ctxParams1) {
        return storeData(TlvUtils.buildTlv("BF38", serverSigned1 + serverSignature1 + euiccCiPKIdToBeUsed
                + serverCertificate + ctxParams1));
    }

    public static String getPprApdu() {
        return storeData("BF4300").get(0);
    }

    /**
     * The first three are complete TLVs in hex; hashCc is the bare digest, or null.
     */
    public static List<String> prepareDownloadApdus(String smdpSigned2, String smdpSignature2,
                                                    String smdpCertificate, String hashCc) {
        String hash = hashCc == null ? "" : TlvUtils.buildTlv("04", hashCc);
        return storeData(TlvUtils.buildTlv("BF21", smdpSigned2 + smdpSignature2 + hash + smdpCertificate));
    }

    /**
     * Each segment is its own STORE DATA chain; the block numbers run on across segments.
     */
    public static List<String> loadBoundProfilePackageApdus(List<String> segments) {
        List<String> apdus = new ArrayList<>();
        for (String segment : segments) {
            apdus.addAll(storeData(segment, apdus.size()));
        }
        return apdus;
    }

    public static String cancelSessionApdu(String transactionId, String reason) {
        return storeData(TlvUtils.buildTlv("BF41", TlvUtils.buildTlv("80", transactionId)
                + TlvUtils.buildTlv("81", reason))).get(0);
    }

    private static List<String> storeData(String data) {
        return storeData(data, 0);
    }

    private static List<String> storeData(String data, int blockNumber) {
        List<String> apdus = new ArrayList<>();
        int step = BLOCK_SIZE * 2;
        for (int i = 0; i < data.length(); i += step) {
            String block = data.substring(i, Math.min(data.length(), i + step));
            String p1 = i + step >= data.length() ? "91" : "11";
            apdus.add("80E2" + p1 + RspDataParser.toPaddedHex(blockNumber++, 1)
                    + RspDataParser.toPaddedHex(block.length() / 2, 1) + block);
        }
        return apdus;
    }

    private static String utf8Hex(String text) {
        return RspDataParser.bytesToHex(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
