/*
 * Runs EmvSwipeController2 end to end under Robolectric. Audio the controller writes through
 * AudioTrack is handed to an AudioJackReader. AudioRecord reads come from a source that waits in
 * proportion to the size asked for and writes nothing into the buffer. The controller's listener
 * is a dynamic proxy that stores each callback's arguments under its method name. Each test makes
 * a facade call and then uses await to poll for the named callback while running the main looper.
 * Setup plugs the reader in before startAudio; teardown unplugs it, deletes the controller and
 * detaches the audio listener.
 */
package com.bbpos.emvswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bbpos.bbdevice001.DeviceEnums;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/** The controller through its facade, against the reader stand-in on the audio jack. */
@RunWith(RobolectricTestRunner.class)
public class EmvSwipeControllerTest {
    /**
     * This is a concurrent map because the proxy may record callbacks on another thread while the
     * test thread polls. It holds only the latest arguments per callback name, so a second call
     * with the same name replaces the first until await removes it.
     */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    /**
     * reader is read when each buffer is written, not when this field is set, so the listener
     * reaches the reader that plugIn creates later.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener jack = (track, pcm, format) -> this.reader.hear(pcm);
    private AudioJackReader reader;
    private EmvSwipeController2 api;

    @Before
    public void plugIn() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // The sleep is in proportion to the requested size: a read of 8820 bytes waits
                    // 100 ms. A read therefore takes time, instead of returning at once. An
                    // interrupt only cuts the wait short.
                    Thread.sleep(size * 1000L / 88200);
                } catch (InterruptedException e) {
                }
                // The source reports the full size as read.
                return size;
            }
        });
        reader = new AudioJackReader(RuntimeEnvironment.getApplication());
        ShadowAudioTrack.addAudioDataListener(jack);
        // Every listener method is answered by recording its arguments and returning null. A call
        // with no arguments is stored as an empty array, so await always returns an array.
        EmvSwipeController2.EmvSwipeControllerListener listener = (EmvSwipeController2.EmvSwipeControllerListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{EmvSwipeController2.EmvSwipeControllerListener.class},
                (proxy, method, args) -> {
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                });
        api = EmvSwipeController2.getInstance(RuntimeEnvironment.getApplication(), listener);
        // Change detection is turned on before the reader is plugged in, so that
        // readerIsDetectedOnPlugIn can wait for onDevicePlugged.
        api.setDetectDeviceChange(true);
        reader.plugIn();
        // Runs main-thread work queued so far before audio starts.
        shadowOf(Looper.getMainLooper()).idle();
        api.startAudio();
    }

    @After
    public void unplug() {
        reader.unplug();
        api.deleteEmvSwipeController();
        ShadowAudioTrack.removeAudioDataListener(jack);
    }

    /**
     * Polls up to 1000 times with a 10 ms sleep and a looper run each time, about ten seconds in
     * all. On failure the message lists the callback names seen. The entry is removed, so a later
     * await for the same name needs a new call.
     */
    private Object[] await(String callback) throws InterruptedException {
        for (int i = 0; i < 1000 && !calls.containsKey(callback); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(callback + " not called; got " + calls.keySet(), calls.containsKey(callback));
        return calls.remove(callback);
    }

    @Test
    public void readerIsDetectedOnPlugIn() throws Exception {
        await("onDevicePlugged");
        api.isDeviceHere();
        assertEquals(true, await("onDeviceHere")[0]);
    }

    @Test
    public void deviceInfoAndKsn() throws Exception {
        api.getDeviceInfo();
        assertEquals("5244303030303031", ((Hashtable<?, ?>) await("onReturnDeviceInfo")[0]).get("9F1E"));
        api.getKsn();
        assertTrue(((String) ((Hashtable<?, ?>) await("onReturnDeviceData")[0]).get("DF8201")).startsWith("FFFF"));
    }

    @Test
    public void checkCardReadsTheSwipedCard() throws Exception {
        // The card must be set before checkCard so that the reader has one to report.
        reader.setCard(new AudioJackReader.Card("4761739001010010", "2512", false));
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("checkCardTimeout", "30");
        api.checkCard(params);
        Object[] result = await("onReturnCardDetection");
        assertEquals(EmvSwipeController2.CardDetectionResult.MCR, result[0]);
        // The masked PAN keeps the first six and last four digits and fills the middle six with F:
        // 4761739001010010 becomes 476173FFFFFF0010.
        assertEquals("476173FFFFFF0010", ((Hashtable<?, ?>) result[1]).get("maskedPAN"));
    }

    @Test
    public void emvTransactionIsApprovedOnline() throws Exception {
        reader.setCard(new AudioJackReader.Card("4761739001010010", "2512", true)
                .withApp("A0000000031010", "VISA CREDIT").withApp("A0000000041010", "MASTERCARD"));
        api.startEmv(new Hashtable<>());
        await("onRequestSetAmount");
        // setAmount returns true here because the amount has two decimals and no cashback.
        assertTrue(api.setAmount("10.00", "", "840", EmvSwipeController2.TransactionType.GOODS));
        assertEquals(2, ((List<?>) await("onRequestSelectApplication")[0]).size());
        // Index 1 picks the second application added, so the online TLV below carries
        // A0000000041010 under tag 4F.
        api.selectApplication(1);
        String online = (String) await("onRequestOnlineProcess")[0];
        // 10.00 reaches tag 9F02 as twelve digits in minor units: 000000001000.
        assertEquals("000000001000", TlvLengthEncoder.parse(online).get("9F02"));
        assertEquals("A0000000041010", TlvLengthEncoder.parse(online).get("4F"));
        // The reply holds tag 8A, length 02 and value 3030. The final result returns that value
        // under 8A.
        api.sendOnlineProcessResult("8A023030");
        Object[] result = await("onReturnTransactionResult");
        assertEquals(EmvSwipeController2.TransactionResult.APPROVED, result[0]);
        assertEquals("3030", ((Hashtable<?, ?>) result[1]).get("8A"));
    }

    @Test
    public void failedApplicationSelectionEndsTheTransactionAsDeclined() throws Exception {
        // The event is fed straight to the controller through ReaderEventForwarder, with no audio.
        // This checks that SELECT_APP_FAIL is reported as DECLINED.
        new ReaderEventForwarder(api.controller).onReturnTransactionResult(DeviceEnums.TransactionResult.SELECT_APP_FAIL);
        assertEquals(EmvSwipeController2.TransactionResult.DECLINED, await("onReturnTransactionResult")[0]);
    }

    @Test
    public void terminalSettingIsUpdated() throws Exception {
        api.readTerminalSetting("9F1A");
        assertEquals("0840", await("onReturnTagResultWithData")[1]);
        // The string is tag 9F1A, length 02 and value 0978. The read-back below returns 0978 in
        // place of the earlier 0840.
        api.updateTerminalSetting("9F1A020978");
        assertEquals(EmvSwipeController2.TagAccessResult.SUCCESS, await("onReturnTagResult")[0]);
        api.readTerminalSetting("9F1A");
        assertEquals("0978", await("onReturnTagResultWithData")[1]);
    }

    @Test
    public void capkIsAddedToTheList() throws Exception {
        CapkDetail capk = new CapkDetail();
        capk.location = "05";
        capk.rid = "A000000003";
        capk.index = "92";
        capk.exponent = "03";
        // 248 repeats of A5 give a 248-byte modulus, which matches size 00F8, 248 in hex.
        capk.modulus = "A5".repeat(248);
        capk.checksum = "429C954A3859CEF91295F663C963E582ED6EB253";
        capk.size = "00F8";
        api.updateCAPK(capk);
        assertEquals(true, await("onReturnUpdateCAPKResult")[0]);
        api.getCapkList();
        List<?> list = (List<?>) await("onReturnCAPKList")[0];
        assertEquals(capk.modulus, ((CapkDetail) list.get(0)).modulus);
    }

    @Test
    public void pinAndDataAreEncrypted() throws Exception {
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("pin", "1234");
        params.put("pan", "4761739001010010");
        api.encryptPin(params);
        Object[] pin = await("onReturnEncryptPinResult");
        // The encrypted PIN is 16 hex characters, 8 bytes. The encrypted 16-byte data below is 32
        // hex characters.
        assertEquals(16, ((String) ((Hashtable<?, ?>) pin[1]).get("99")).length());
        api.encryptData("00112233445566778899AABBCCDDEEFF");
        Object[] data = await("onReturnEncryptDataResult");
        assertEquals(32, ((String) ((Hashtable<?, ?>) data[1]).get("C2")).length());
    }

    @Test
    public void apduIsExchanged() throws Exception {
        reader.setCard(new AudioJackReader.Card("4761739001010010", "2512", true).withApp("A0000000031010", "VISA"));
        api.sendApdu("00A4040007A0000000031010", 12);
        Object[] result = await("onReturnStatusWithDataAndCount");
        assertEquals("6F098407A00000000310109000", result[1]);
    }

    @Test
    public void amountIsPackedForTheReader() {
        assertTrue(api.setAmount("12.5", "", "840", EmvSwipeController2.TransactionType.GOODS));
        // 12.5 is packed as twelve digits in minor units (000000001250), then twelve zero digits
        // for the empty cashback, the currency padded to four digits (0840), and 04 for GOODS.
        assertEquals("000000001250" + "000000000000" + "0840" + "04", TypeConverter.toHexString(api.controller.buildAmountData()));
    }

    @Test
    public void badValuesAreRejected() throws Exception {
        // Three decimal places fail the format check. Each rejection comes back as
        // onReturnControllerError, which await then clears for the next check.
        assertFalse(api.setAmount("12.345", "", "840", EmvSwipeController2.TransactionType.GOODS));
        assertEquals(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, await("onReturnControllerError")[0]);
        // Any cashback is refused.
        assertFalse(api.setAmount("10", "5", "840", EmvSwipeController2.TransactionType.GOODS));
        assertEquals(EmvSwipeController2.ControllerError.CASHBACK_NOT_SUPPORTED, await("onReturnControllerError")[0]);
        Hashtable<String, Object> pin = new Hashtable<>();
        // A two-digit PIN is rejected as invalid input.
        pin.put("pin", "12");
        api.encryptPin(pin);
        assertEquals(EmvSwipeController2.ControllerError.INPUT_INVALID, await("onReturnControllerError")[0]);
        // The length byte 03 does not match the two bytes 9F1A needs. The message arrives as the
        // second argument.
        api.updateTerminalSetting("9F1A03000000");
        assertEquals("The length of 9F1A is not equal to 2", await("onReturnControllerError")[1]);
    }

    @Test
    public void commandTheReaderLacksIsReported() throws Exception {
        // This reader reports resetSession as a command it cannot run.
        api.resetSession();
        assertEquals(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, await("onReturnControllerError")[0]);
    }
}
