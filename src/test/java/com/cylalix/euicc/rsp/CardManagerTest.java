package com.cylalix.euicc.rsp;

import static org.junit.Assert.assertEquals;

import com.cylalix.euicc.rsp.codec.ApduCommands;
import com.cylalix.euicc.rsp.oma.CardManager;
import com.cylalix.euicc.rsp.oma.callback.OMAServiceCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J48: CardManager over SEManager on a device whose OMAPI service lists no reader. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {

    @Test
    public void callsAnswerNotFoundWithoutReaders() {
        CardManager card = CardManager.getInstance(RuntimeEnvironment.getApplication(), "A0000005591010FFFFFFFF8900000100");
        card.initCard(new OMAServiceCallBack() {
        });
        ShadowLooper.idleMainLooper();

        assertEquals(0x6A82, card.connectCard());
        assertEquals("6A82", card.sendApdu(ApduCommands.getEuiccInfoApdu()));
        card.disConnectCard();
        card.closeSEService();
    }
}
