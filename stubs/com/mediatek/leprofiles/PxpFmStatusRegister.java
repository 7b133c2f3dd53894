// Stand-in for the MediaTek LE profiles (vendor SDK, served by no registry): the state of the
// phone's find-me request to the watch (0 idle, 2 the watch is alerting).
package com.mediatek.leprofiles;

public class PxpFmStatusRegister {

    public static final int FIND_ME_IDLE = 0;
    public static final int FIND_ME_ALERTING = 2;

    private static PxpFmStatusRegister instance;
    private int findMeStatus = FIND_ME_IDLE;

    public static synchronized PxpFmStatusRegister getInstance() {
        if (instance == null) {
            instance = new PxpFmStatusRegister();
        }
        return instance;
    }

    public int getFindMeStatus() {
        return findMeStatus;
    }

    void setFindMeStatus(int status) {
        findMeStatus = status;
    }
}
