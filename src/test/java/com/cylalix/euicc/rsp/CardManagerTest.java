/*
 * Robolectric tests of CardManager over the shadowed OMAPI secure element service. initCard
 * fetches the CardManager for the ISD-R AID, starts it with an empty callback, and idles the main
 * looper before any card call. With no reader registered, both connecting and sending are expected
 * to answer 6A82. With a mock applet backed by an EuiccCard, connecting gives 9000 and the get-EID
 * APDU returns that card's EID.
 */
package com.cylalix.euicc.rsp;

import static org.junit.Assert.assertEquals;

import com.cylalix.euicc.rsp.codec.ApduCommands;
import com.cylalix.euicc.rsp.codec.RspDataParser;
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.cylalix.euicc.rsp.oma.CardManager;
import com.cylalix.euicc.rsp.oma.callback.OMAServiceCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSecureElementService;

import rsp.standin.EuiccCard;

/** J48: CardManager over SEManager, with the host's OMAPI service listing no reader or a reader holding the card. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {

    private static CardManager initCard() {
        CardManager card = CardManager.getInstance(RuntimeEnvironment.getApplication(), EuiccCard.ISDR_AID);
        card.initCard(new OMAServiceCallBack() {
        });
        // Idling runs the work initCard posted to the main looper, so the service is ready before
        // the test calls connectCard.
        ShadowLooper.idleMainLooper();
        return card;
    }

    @Test
    public void callsAnswerNotFoundWithoutReaders() {
        CardManager card = initCard();

        assertEquals(0x6A82, card.connectCard());
        assertEquals("6A82", card.sendApdu(ApduCommands.getEuiccInfoApdu()));
        card.disConnectCard();
        card.closeSEService();
    }

    @Test
    public void connectsToTheIsdrAndReadsTheEid() {
        EuiccCard euicc = new EuiccCard("89049032000000000000000000000456", "", "");
        // The reader's applet is the card: it answers the SELECT of the channel and each APDU.
        ShadowSecureElementService.addMockApplet(new ShadowSecureElementService.MockApplet("eSE1",
                RspDataParser.hexToBytes(EuiccCard.ISDR_AID)) {
            @Override
            public byte[] getSelectResponse() {
                // The select response is the card's own answer to a SELECT by name of the ISD-R
                // AID, so opening the channel yields the card's real status.
                return euicc.transmit(RspDataParser.hexToBytes("00A4040010" + EuiccCard.ISDR_AID));
            }

            @Override
            public byte[] processRequestApdu(byte[] apdu) {
                return euicc.transmit(apdu);
            }
        });
        CardManager card = initCard();

        assertEquals(0x9000, card.connectCard());
        String answer = card.sendApdu(ApduCommands.buildGetEidApdu());
        // The EID is the value of tag 5A in the answer, read before the trailing 9000 status word.
        assertEquals("89049032000000000000000000000456", TlvUtils.findTlvValue(answer, "5A", "9000"));
        card.disConnectCard();
        card.closeSEService();
    }
}
