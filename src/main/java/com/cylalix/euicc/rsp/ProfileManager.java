/*
 * Runs one profile download session between an SM-DP+ server and the eUICC, keeping every
 * intermediate result in fields of one instance. download stores the server address and matching
 * ID and sends the first card command. Each card command goes out through
 * DownloadCallback.sendApdu with a callback object that holds this instance; server calls go
 * through Es9PlusClient on ES9+ paths. The steps need this order: euiccinfo1 and eUICCChallenge
 * before initiateAuthentication, authenticateClientResp before getPPR, confirmationCode and
 * downloadProfile, and getBoundProfilePackageResp before installConfirm installs. Rejection,
 * postponement, timeout or disallowed policy rules end the session with a cancel-session command.
 */
package com.cylalix.euicc.rsp;

import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.Gson;
import com.cylalix.euicc.rsp.smdp.Es9PlusClient;
import com.cylalix.euicc.rsp.codec.ApduCommands;
import com.cylalix.euicc.rsp.codec.HashUtils;
import com.cylalix.euicc.rsp.codec.RspDataParser;
import com.cylalix.euicc.rsp.codec.RspUtils;
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.cylalix.euicc.rsp.bpp.segment.ProfilePackageSplitter;
import com.cylalix.euicc.rsp.callback.DownloadCallback;
import com.cylalix.euicc.rsp.oma.util.LogUtil;
import com.cylalix.euicc.rsp.packets.message.ProfileMetadata;
import com.cylalix.euicc.rsp.packets.message.RATBean;
import com.cylalix.euicc.rsp.packets.message.response.AuthenticateClientResp;
import com.cylalix.euicc.rsp.packets.message.response.GetBoundProfilePackageResp;
import com.cylalix.euicc.rsp.packets.message.response.HandleNotificationResp;
import com.cylalix.euicc.rsp.packets.message.response.InitiateAuthenticationResp;
import com.cylalix.euicc.rsp.packets.message.response.base.StatusCodeData;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 下载Profile操作类
 */
public class ProfileManager {

    private static final String TAG = "ProfileManager";

    private static ProfileManager instance;
    private Context mContext;

    DownloadCallback mDownloadCallback;
    Es9PlusClient mES9PlusHttpManager;
    /**
     * The scheme plus "://", placed in front of smdpAddress to build each ES9+ URL.
     */
    String urlHeader;
    String smdpAddress;
    /**
     * Set from the initiateAuthentication reply. It is later hashed into the confirmation code and
     * sent with cancel-session commands.
     */
    String transactionId;
    /**
     * Holds the raw matching ID after download, then the TLV built from it and the device ID once
     * authenticateClient runs.
     */
    private String ctxParams1;
    String euiccinfo1;
    String eUICCChallenge;
    InitiateAuthenticationResp initiateAuthenticationResp;
    AuthenticateClientResp authenticateClientResp;
    GetBoundProfilePackageResp getBoundProfilePackageResp;
    String profileMetadata;

    /**
     * All three APDU lists are consumed from the front: each send method removes index 0 and sends
     * the APDU it was given.
     */
    List<String> authenticateServerApduList;
    List<String> prepareDownloadApduList;
    private String BPP;
    List<String> loadBoundProfilePackageApduList;
    HandleNotificationResp handleNotificationResp;
    String authenticateServerResponse;
    private Message msg;

    /**
     * Two-digit codes are cancel-session reasons, together with USER_REJECTION below. The
     * three-digit codes starting at 001 go to DownloadCallback.onError.
     */
    static final String POSTPONED = "01";
    static final String TIMEOUT = "02";
    private static final String PPR_NOT_ALLOWED = "03";
    static final String REQUEST_FAILED = "001";
    private static final String INITIATEAUTHENTICATION_FAILED = "002";
    static final String AUTHENTICATECLIENT_FAILED = "003";
    static final String GETBOUNDPROFILEPACKAGE_FAILED = "004";
    static final String HANDLENOTIFICATION_FAILED = "005";
    static final String CANCELSESSION_FAILED = "006";
    static final String CARD_RETURN_ERROR = "007";

    /**
     * Compared with the function execution status in the header of each server reply.
     */
    static final String HTTP_CONNECT_SUCCESS = "Executed-Success";
    static final String HTTP_CONNECT_FAILED = "Failed";

    /**
     * SUCCESS and USER_REJECTION share the value "00".
     */
    static final String SUCCESS = "00";
    static final String USER_REJECTION = "00";
    static final String USERREJECTION_SUCCESS = "01";
    private static final String SUCCESS_FLAG = "9000";

    /**
     * Creates the instance on first use with the "https" scheme. Later calls return that same
     * instance and ignore their context and callback arguments.
     */
    public static ProfileManager getInstance(Context context, DownloadCallback callback) {
        if (instance == null) {
            instance = new ProfileManager(context, callback, "https");
        }
        return instance;
    }

    public void init() {
    }

    @Override
    public void finalize() {
    }

    public ProfileManager(Context context, DownloadCallback callback, String scheme) {
        this.mContext = context;
        this.mDownloadCallback = callback;
        mES9PlusHttpManager = new Es9PlusClient();
        urlHeader = scheme + "://";
    }

    /**
     * 下载Profile请求
     *
     * @param smdpUrl  smdp地址
     * @param matchingId 匹配码
     */
    public void download(String smdpUrl, String matchingId) {
        // Each call overwrites the address and resets ctxParams1 to the new matching ID before the
        // chain starts with the card info request.
        this.smdpAddress = smdpUrl;
        this.ctxParams1 = matchingId;

        getEUICCInfo1();
    }

    private void getEUICCInfo1() {
        mDownloadCallback.sendApdu(ApduCommands.getEuiccInfoApdu(),
                new EuiccInfoCallback(ProfileManager.this));
    }

    final void getEUICCChallenge() {
        mDownloadCallback.sendApdu(ApduCommands.getEuiccChallengeApdu(),
                new EuiccChallengeCallback(ProfileManager.this));
    }

    final void initiateAuthentication() {
        String initiateAuthenticationUrl = urlHeader + smdpAddress + "/gsma/rsp2/es9plus/initiateAuthentication";
        // A null reply is reported as REQUEST_FAILED with no detail.
        initiateAuthenticationResp = mES9PlusHttpManager.initiateAuthentication(eUICCChallenge,
                euiccinfo1, smdpAddress, initiateAuthenticationUrl);

        Log.i(TAG, "InitiateAuthenticationResp: " + initiateAuthenticationResp);
        if (initiateAuthenticationResp == null) {
            mDownloadCallback.onError(REQUEST_FAILED, null);
        } else {
            // A failed status reports the subject and reason codes, joined by a space, under 002.
            // A status matching neither string reports nothing and stops the chain.
            if (HTTP_CONNECT_FAILED.equals(initiateAuthenticationResp.getHeader().getFunctionExecutionStatus().getStatus())) {
                StatusCodeData statusCodeData = initiateAuthenticationResp.getHeader()
                        .getFunctionExecutionStatus().getStatusCodeData();
                String error = statusCodeData.getSubjectCode() + " " + statusCodeData.getReasonCode();
                mDownloadCallback.onError(INITIATEAUTHENTICATION_FAILED, error);
            } else if (HTTP_CONNECT_SUCCESS.equals(initiateAuthenticationResp.getHeader().getFunctionExecutionStatus().getStatus())) {
                // transactionId must be stored before authenticateClient runs, because the
                // confirmation hash and cancel-session commands read it.
                transactionId = initiateAuthenticationResp.getTransactionId();
                authenticateClient(initiateAuthenticationResp);
            }
        }
    }

    private void authenticateClient(InitiateAuthenticationResp initiateAuthenticationResp) {

        // This rewrites ctxParams1 in place, so it must run only once per download call. The
        // result nests the matching ID and the device ID under tag A0, with an empty A1 inside the
        // inner A1.
        ctxParams1 = RspDataParser.toUnicodeHex(ctxParams1);
        TelephonyManager phoneMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = RspDataParser.toUnicodeHex(phoneMgr.getDeviceId());
        ctxParams1 = TlvUtils.buildTlv("A0", TlvUtils.buildTlv("80", ctxParams1) + TlvUtils.buildTlv("A1",
                TlvUtils.buildTlv("80", imei) + TlvUtils.buildTlv("A1", "")));

        // Each of the four server fields arrives Base64-encoded and is turned into a hex string
        // for the card commands.
        String serverSigned1 = RspDataParser.bytesToHex(RspDataParser.decodeBase64(
                initiateAuthenticationResp.getServerSigned1().getBytes()));
        String serverSignature1 = RspDataParser.bytesToHex(RspDataParser.decodeBase64(
                initiateAuthenticationResp.getServerSignature1().getBytes()));
        String ServerCertificate = RspDataParser.bytesToHex(RspDataParser.decodeBase64(
                initiateAuthenticationResp.getServerCertificate().getBytes()));
        String euiccCiPKIdTobeUsed = RspDataParser.bytesToHex(RspDataParser.decodeBase64(
                initiateAuthenticationResp.getEuiccCiPKIdToBeUsed().getBytes()));

        Log.e(TAG, "serverSigned1:" + serverSigned1);
        Log.e(TAG, "serverSignature1:" + serverSignature1);
        Log.e(TAG, "ServerCertificate:" + ServerCertificate);
        Log.e(TAG, "euiccCiPKIdTobeUsed:" + euiccCiPKIdTobeUsed);
        // ctxParams1 holds the matching ID and the IMEI, so only its size is logged.
        Log.e(TAG, "ctxParams1: " + ctxParams1.length() / 2 + " bytes");

        authenticateServerApduList = ApduCommands.authenticateServerApdus(serverSigned1, serverSignature1,
                euiccCiPKIdTobeUsed, ServerCertificate, ctxParams1);
        // Sends the first APDU; sendAuthenticateServerApdu then drops it from the list, leaving
        // the rest for later sends.
        sendAuthenticateServerApdu(authenticateServerApduList.get(0));
    }

    final void sendAuthenticateServerApdu(String apdu) {
        Log.e(TAG, "sendAuthenticateServerApdu: " + apdu.length() / 2 + " bytes");
        // Removing index 0 assumes the given APDU is the list head, which is what
        // authenticateClient passes.
        authenticateServerApduList.remove(0);
        mDownloadCallback.sendApdu(apdu, new AuthenticateServerCallback(this));
    }

    final void getPPR() {

        // Stores the decoded metadata as hex; isContainPPR then decides whether the card's rules
        // must be fetched before consent.
        profileMetadata = RspDataParser.bytesToHex(RspDataParser.decodeBase64(
                authenticateClientResp.getProfileMetadata().getBytes()));
        ProfileMetadata metadata = RspDataParser.parseProfileMetadata(profileMetadata);
        if (isContainPPR(metadata)) {
            String operator = metadata.getProfileOwner();
            String pprStr = metadata.getProfilePolicyRules();

            String getPPRApdu = ApduCommands.getPprApdu();

            // The profile owner and its policy rules travel with RatCallback so the rule check can
            // use them.
            mDownloadCallback.sendApdu(getPPRApdu,
                    new RatCallback(ProfileManager.this, operator, pprStr));
        } else {
            confirmationCode();
        }
    }

    final void endUserConsentMsg(List<RATBean> ratList, String operator, String pprStr) {

        // Rules that are not allowed cancel the session with code 03. If they are allowed and the
        // consent flag equals "00", the user prompt is skipped and the confirmation code step
        // follows; otherwise the user is asked through endUserConsent.
        if (RspUtils.isRatAllowed(ratList, operator, pprStr)) {
            String endUserConsentFlag = RspUtils.findEndUserConsent(ratList, operator, pprStr);
            if (StringUtils.equals(USER_REJECTION, endUserConsentFlag)) {
                confirmationCode();
            } else {
                mDownloadCallback.endUserConsent(pprStr,
                        new EndUserConsentListener(ProfileManager.this));
            }
        } else {
            userRejection(PPR_NOT_ALLOWED);
        }
    }

    final void confirmationCode() {
        // The flag tells the UI whether a code is required; the user's input comes back through
        // ConfirmCodeInputCallback.
        mDownloadCallback.inputConfirmCode(isConfirmationCodeRequired(authenticateClientResp.getSmdpSigned2()),
                new ConfirmCodeInputCallback(ProfileManager.this));
    }

    private boolean isContainPPR(ProfileMetadata metadata) {
        return RspUtils.hasProfilePolicyRules(metadata);
    }

    //解析SmdpSigned2，判断是否需要confirmationCode
    private boolean isConfirmationCodeRequired(String data) {

        String profileInfoListHex = RspDataParser.bytesToHex(RspDataParser.decodeBase64(data.getBytes()));
        // smdpSigned2 is Base64, so the flag check runs on its hex form.
        return RspUtils.endsWithFlag(profileInfoListHex);
    }

    public void installConfirm(String result) {
        // "0" installs, and "1", "2" and "3" cancel with reasons 00, 01 and 02. Any other value
        // does nothing and leaves the session open.
        if ("1".equals(result)) {
            userRejection(USER_REJECTION);
        } else if ("2".equals(result)) {
            userRejection(POSTPONED);
        } else if ("3".equals(result)) {
            userRejection(TIMEOUT);
        } else if ("0".equals(result)) {
            install();
        }
    }

    final void downloadProfile(String confirmCode) {
        LogUtil.debug(TAG, "confirmCode_input: " + (confirmCode == null ? null : "******"));

        // A null code skips hashing, so prepareDownloadApdus receives null.
        if (confirmCode != null) {
            // 计算 SHA-256(SHA-256(confirmationCode) + transactionId)
            confirmCode = RspDataParser.toUnicodeHex(confirmCode);
            confirmCode = HashUtils.digest(confirmCode, "SHA-256");
            // The second digest covers the first digest followed by the transaction ID, so the
            // same code gives a different hash in each session.
            confirmCode += transactionId;
            confirmCode = HashUtils.digest(confirmCode, "SHA-256");
        }

        LogUtil.debug(TAG, "confirmCode_hash: " + confirmCode);

        // The three ES9+ fields are decoded from Base64 to hex and combined with the hash into
        // card commands, which are sent head first.
        prepareDownloadApduList = ApduCommands.prepareDownloadApdus(
                RspDataParser.bytesToHex(RspDataParser.decodeBase64(authenticateClientResp.getSmdpSigned2().getBytes())),
                RspDataParser.bytesToHex(RspDataParser.decodeBase64(authenticateClientResp.getSmdpSignature2().getBytes())),
                RspDataParser.bytesToHex(RspDataParser.decodeBase64(authenticateClientResp.getSmdpCertificate().getBytes())),
                confirmCode
        );
        sendPrepareDownloadApdu(prepareDownloadApduList.get(0));
    }

    final void sendPrepareDownloadApdu(String apdu) {
        prepareDownloadApduList.remove(0);
        mDownloadCallback.sendApdu(apdu, new BoundProfilePackageCallback(ProfileManager.this));
    }

    private void install() {
        // Needs getBoundProfilePackageResp. The decoded package is split into segments, and that
        // segment list is turned into load APDUs.
        BPP = RspDataParser.bytesToHex(RspDataParser.decodeBase64(
                getBoundProfilePackageResp.getBoundProfilePackage().getBytes()));

        ProfilePackageSplitter profilePackageSplitter = new ProfilePackageSplitter();
        Log.e(TAG, "generateSBPP");
        List<String> SBPPList = profilePackageSplitter.split(BPP);
        Log.e(TAG, "SBPP size: " + SBPPList.size());
        for (int i = 0; i < SBPPList.size(); i++) {
            Log.e(TAG, "SBPP" + i + ": " + SBPPList.get(i));
        }

        loadBoundProfilePackageApduList = ApduCommands.loadBoundProfilePackageApdus(SBPPList);
        sendLoadBoundProfilePackageApdu(loadBoundProfilePackageApduList.get(0));
    }

    final void sendLoadBoundProfilePackageApdu(String apdu) {
        loadBoundProfilePackageApduList.remove(0);
        mDownloadCallback.sendApdu(apdu, new NotificationCallback(ProfileManager.this));
    }

    //0(用户拒绝) 1(推迟) 2(超时) 3(预配置策略规则无效)
    final void userRejection(String code) {

        // Sends the cancel-session command with the stored transaction ID and reason code; the
        // card's reply goes to CancelSessionCallback.
        mDownloadCallback.sendApdu(ApduCommands.cancelSessionApdu(transactionId, code),
                new CancelSessionCallback(ProfileManager.this));
    }

    /**
     * Maps a reason code to its user-facing text. "00" matches USER_REJECTION, and an unknown code
     * gives null.
     */
    private String cancelReason(String code) {
        if (StringUtils.equals(USER_REJECTION, code)) {
            return "用户拒绝";
        } else if (StringUtils.equals(POSTPONED, code)) {
            return "用户推迟";
        } else if (StringUtils.equals(TIMEOUT, code)) {
            return "超时";
        } else if (StringUtils.equals(PPR_NOT_ALLOWED, code)) {
            return "PPR不允许";
        }
        return null;
    }

    /**
     * Walks a hex metadata string field by field and returns it as Gson JSON, with every value
     * kept as hex, exactly as read. It returns early when a field's value runs to the end of the
     * string. The optional tags are checked once each, in the order 93, 94, 95, B6, B7, 99, so a
     * tag placed after a later one is never read.
     */
    public String parseProfileMetadata(String profileMetadataStr) {
        ProfileMetadata profileMetadata = new ProfileMetadata();
        Gson gson = new Gson();

        // 按TLV标签依次解析元数据字段
        String iccid = TlvUtils.findTlvValue(profileMetadataStr, "5A", "91");
        profileMetadata.setIccid(iccid);

        // Continues from the first occurrence of the ICCID text, so the remainder starts at the 91
        // tag.
        String sub_str = profileMetadataStr.substring(profileMetadataStr.indexOf(iccid) + iccid.length());
        String serviceProviderName = TlvUtils.findTlvValue(sub_str, "91", "92");
        profileMetadata.setServiceProviderName(serviceProviderName);

        // sub_str starts with the 91 tag and its one-byte length, so the name's TLV begins after
        // the value.
        sub_str = sub_str.substring(4 + serviceProviderName.length());
        // The profile name's tag is not checked. Its one-byte length sits at offset 2: "0A" means
        // 10 bytes, or 20 hex characters.
        int subLenth = Integer.parseInt(sub_str.substring(2, 4), 16) * 2;
        String sub_str1 = sub_str.substring(4);
        // A value that fills the rest exactly is the last field, so the JSON is returned at once;
        // each later field repeats this test.
        if (subLenth == sub_str1.length()) {
            profileMetadata.setProfileName(sub_str1);
            return gson.toJson(profileMetadata);
        } else {
            profileMetadata.setProfileName(sub_str1.substring(0, subLenth));
            sub_str = sub_str1.substring(subLenth);
        }

        if (sub_str.startsWith("93")) {
            subLenth = Integer.parseInt(sub_str.substring(2, 4), 16) * 2;
            sub_str1 = sub_str.substring(4);
            if (subLenth == sub_str1.length()) {
                profileMetadata.setIconType(sub_str1);
                return gson.toJson(profileMetadata);
            } else {
                profileMetadata.setIconType(sub_str1.substring(0, subLenth));
                sub_str = sub_str1.substring(subLenth);
            }
        }

        if (sub_str.startsWith("94")) {
            String length;
            String content;
            if ("81".equals(sub_str.substring(2, 4)) || "82".equals(sub_str.substring(2, 4)) ||
                    "83".equals(sub_str.substring(2, 4))) {
                // 81, 82 and 83 are followed by one, two and three length bytes.
                int end = 4 + (Integer.parseInt(sub_str.substring(2, 4), 16) - 0x80) * 2;
                // For "82" the count is 0x82 - 0x80 = 2 bytes, so end is 8 and the length is read
                // from characters 4 to 7.
                length = sub_str.substring(4, end);
                content = sub_str.substring(end);
            } else {
                length = sub_str.substring(2, 4);
                content = sub_str.substring(4);
            }

            // A long-form length such as "0100" gives 256 bytes, or 512 hex characters.
            subLenth = Integer.parseInt(length, 16) * 2;
            if (subLenth == content.length()) {
                profileMetadata.setIcon(content);
                return gson.toJson(profileMetadata);
            } else {
                profileMetadata.setIcon(content.substring(0, subLenth));
                sub_str = content.substring(subLenth);
            }
        }

        if (sub_str.startsWith("95")) {
            subLenth = Integer.parseInt(sub_str.substring(2, 4), 16) * 2;
            sub_str1 = sub_str.substring(4);
            if (subLenth == sub_str1.length()) {
                profileMetadata.setProfileClass(sub_str1);
                return gson.toJson(profileMetadata);
            } else {
                profileMetadata.setProfileClass(sub_str1.substring(0, subLenth));
                sub_str = sub_str1.substring(subLenth);
            }
        }

        if (sub_str.startsWith("B6")) {
            subLenth = Integer.parseInt(sub_str.substring(2, 4), 16) * 2;
            sub_str1 = sub_str.substring(4);
            if (subLenth == sub_str1.length()) {
                profileMetadata.setNotificationConfigurationInfo(sub_str1);
                return gson.toJson(profileMetadata);
            } else {
                profileMetadata.setNotificationConfigurationInfo(sub_str1.substring(0, subLenth));
                sub_str = sub_str1.substring(subLenth);
            }
        }

        if (sub_str.startsWith("B7")) {
            subLenth = Integer.parseInt(sub_str.substring(2, 4), 16) * 2;
            sub_str1 = sub_str.substring(4);
            if (subLenth == sub_str1.length()) {
                profileMetadata.setProfileOwner(sub_str1);
                return gson.toJson(profileMetadata);
            } else {
                profileMetadata.setProfileOwner(sub_str1.substring(0, subLenth));
                sub_str = sub_str1.substring(subLenth);
            }
        }

        if (sub_str.startsWith("99")) {
            subLenth = Integer.parseInt(sub_str.substring(2, 4), 16) * 2;
            sub_str1 = sub_str.substring(4);
            if (subLenth == sub_str1.length()) {
                profileMetadata.setProfilePolicyRules(sub_str1);
                return gson.toJson(profileMetadata);
            } else {
                // No later field is read, so anything after the policy rules is ignored.
                profileMetadata.setProfilePolicyRules(sub_str1.substring(0, subLenth));
            }
        }

        return gson.toJson(profileMetadata);
    }

    final String getCardResponse(String response) {
        // Drops the trailing four-character status word and uppercases the rest; the answer must
        // be at least four characters long.
        return response.substring(0, response.length() - 4).toUpperCase();
    }
}
