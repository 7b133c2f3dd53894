package com.cylalix.euicc.rsp;

import android.content.Context;

import com.cylalix.euicc.rsp.callback.LOMCallback;
import com.cylalix.euicc.rsp.codec.ApduCommands;

/**
 * Every operation sends one APDU through mLOMCallback, and its result arrives in the callback
 * object passed alongside.
 */
public class LocalManager {
    private static final String TAG = "LocalManager";
    LOMCallback mLOMCallback;
    private static LocalManager mLocalManager = null;
    public static final String ENABLE = "01";
    public static final String DISABLE = "02";
    public static final String DELETE = "03";
    public static final String GETPROFILESINFO = "04";
    public static final String GETEID = "05";
    public static final String SETNICKNAME = "06";
    public static final String SETDEFAULTDPADDRESS = "07";
    public static final String GETEUICCADDRESS = "08";
    private static final String ISDR_AID = "A0000005591010FFFFFFFF8900000100";

    /**
     * Lazy singleton: context and cb count only on the first call, and later calls return the
     * first instance with its original callback.
     */
    public static LocalManager getInstance(Context context, LOMCallback cb) {
        if (mLocalManager == null)
            mLocalManager = new LocalManager(context, cb);
        return mLocalManager;
    }

    public LocalManager(Context context, LOMCallback cb) {
        mLOMCallback = cb;
    }

    /**
     * Starts the card session: opens a logical channel (answer "0N9000") and selects the ISD-R
     * (answer: its FCI, "6F..84.."). The host reads both answers itself, so no callback is given.
     */
    public void init() {
        mLOMCallback.sendApdu("0070000001", null);
        mLOMCallback.sendApdu("00A4040010" + ISDR_AID, null);
    }

    @Override
    public void finalize() {

    }

    // Queries the card first; the callback then continues with enableProfile.
    public void enable(String iccid, String refreshFlag) {
        String apduCmd = ApduCommands.buildEnableCheckApdu();
        mLOMCallback.sendApdu(apduCmd, new CheckEnabledProfileCallback(this, iccid, refreshFlag));
    }

    /**
     * profilesInfo is the card's answer to the check. The callback receives refreshFlag as its
     * mode and reports profilesInfo on success.
     */
    final void enableProfile(String profilesInfo, String iccid, String refreshFlag) {
        String apduCmd = ApduCommands.buildEnableApdu(iccid, refreshFlag);
        mLOMCallback.sendApdu(apduCmd, new EnableProfileCallback(this, refreshFlag, profilesInfo));
    }

    /**
     * Takes iccid before refreshFlag, as enable does; the callback receives refreshFlag as its
     * mode.
     */
    public void disable(String iccid, String refreshFlag) {
        String apduCmd = ApduCommands.buildDisableApdu(iccid, refreshFlag);
        mLOMCallback.sendApdu(apduCmd, new DisableProfileCallback(this, refreshFlag));
    }

    public void delete(String id) {
        String apduCmd = ApduCommands.buildDeleteApdu(id);
        mLOMCallback.sendApdu(apduCmd, new DeleteProfileCallback(this));
    }

    public void getProfilesInfo() {
        String apduCmd = ApduCommands.buildProfilesInfoApdu(null);
        mLOMCallback.sendApdu(apduCmd, new GetProfilesInfoCallback(this));
    }

    public void getEID() {
        String apduCmd = ApduCommands.buildGetEidApdu();
        mLOMCallback.sendApdu(apduCmd, new GetEidCallback(this));
    }

    public void setNickname(String iccid, String nickname) {
        String apduCmd = ApduCommands.buildSetNicknameApdu(iccid, nickname);
        mLOMCallback.sendApdu(apduCmd, new SetNicknameCallback(this));
    }

    public void setDefaultDpAddress(String address) {
        String apduCmd = ApduCommands.buildSetDefaultDpAddressApdu(address);
        mLOMCallback.sendApdu(apduCmd, new SetDefaultDpAddressCallback(this));
    }

    /**
     * addressType is not put into the APDU; it only travels with the callback.
     */
    public void getEuiccConfiguredAddresses(int addressType) {
        String apduCmd = ApduCommands.buildGetConfiguredAddressesApdu();
        mLOMCallback.sendApdu(apduCmd, new ConfiguredAddressCallback(this, addressType));
    }
}
