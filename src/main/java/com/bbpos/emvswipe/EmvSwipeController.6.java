package com.bbpos.emvswipe;

import android.content.Context;
import android.os.Handler;

import com.bbpos.emvswipe.EmvSwipeApi.CommunicationMode;
import com.bbpos.emvswipe.EmvSwipeApi.ControllerError;
import com.bbpos.emvswipe.EmvSwipeApi.CryptoAlgorithm;
import com.bbpos.emvswipe.EmvSwipeApi.EmvSwipeControllerListener;
import com.bbpos.emvswipe.EmvSwipeApi.KeyGenerationMode;
import com.bbpos.emvswipe.EmvSwipeApi.KeyType;
import com.bbpos.emvswipe.EmvSwipeApi.PaddingMode;
import com.bbpos.emvswipe.EmvSwipeApi.TagAccessResult;
import com.bbpos.emvswipe.EmvSwipeApi.TransactionType;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

public final class EmvSwipeController {
    public static final Object LOCK = new Object();
    public static Context context;
    public static Handler handler;
    public static byte[] prefixBytes = {(byte)'C', (byte)'B', '/', 'N', 'o', 'P', 'a'};
    public static AudioSender audioController;
    public static AudioReceiver audioRecorder;
    public static CommandQueue commandQueue;
    public static HeadsetPlugReceiver receiver;
    public static EmvSwipeControllerListener listener;
    public static com.bbpos.bbdevice001.DeviceEnums device;
    public static boolean cardPresent = false;
    public static byte[] responseData;
    public static boolean deviceMode = false;
    public static boolean isProcessing = false;
    public static boolean isConnected = false;
    public static int chunkIndex = 0;
    public static int aidIndex = -1;
    public static boolean amountRequested = false;
    public static String amount2 = "0";
    public static String cashbackAmount = "0";
    public static String currencyCode = "";
    public static TransactionType transactionType;
    public static byte[] commandData;
    public static int dataOffset = 0;
    public static boolean cancelRequested = false;
    public static Hashtable<Integer, String[]> hexCommandTable;
    public CommunicationMode state = CommunicationMode.NONE;

    /**
     * Sends command 12 with one byte that is the inverse of the flag: disabled=true sends 0 and
     * disabled=false sends 1. In device mode it reports CMD_NOT_AVAILABLE from the worker thread
     * instead of sending.
     */
    public void setPinEntryDisabled(final boolean disabled) {
        // The checks run on the caller's thread so that errors are reported before a worker
        // starts. The plug and busy checks apply only outside device mode.
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Every worker first waits in awaitResponse and quits silently if that returns
                // false. No error callback is raised in that case.
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    onError(ControllerError.CMD_NOT_AVAILABLE, "");
                    return;
                }
                // The expression 1 ^ 1 = 0 when disabled and 1 ^ 0 = 1 when enabled.
                if (!sendCommand2(new DeviceCommand((byte)12, new byte[] {(byte)(1 ^ (disabled ? 1 : 0))}))) {
                    onError(ControllerError.DEVICE_BUSY, "");
                }
            }
        }).start();
    }

    /**
     * In device mode the device is closed and dropped before the audio path is stopped. Any
     * failure while closing surfaces as IllegalStateException, and in that case deviceMode stays
     * true.
     */
    public void stopTransaction() {
        if (deviceMode) {
            try {
                device.close();
                device = null;
            }
            catch(Exception e) {
                throw new IllegalStateException("EmvSwipeController has been deleted already");
            }
            deviceMode = false;
        } else {
            assertNotReleased();
        }

        // The audio sender, recorder and headset receiver are stopped in both modes, so all three
        // must be non-null here.
        audioController.stop();
        audioRecorder.stopRecording();
        unregisterHeadsetReceiver();
        // The busy flag is cleared only when no processing is under way, so a running exchange
        // keeps its busy state.
        if (DeviceStatus.busy && !isProcessing) {
            DeviceStatus.resetBusy();
        }
    }

    /**
     * Each notify method logs on the calling thread and then posts the listener call to handler.
     * The listener therefore runs on the handler's thread, never inline.
     */
    public void notifyVerifyIdRequest(final String tlv) {
        Logger.write("[EmvSwipe] [onRequestVerifyID] tlv : " + tlv);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnStringResult(tlv);
            }
        });
    }


    public void notifyKsnTable(final Hashtable<String, String> ksnTable) {
        Logger.write("[EmvSwipe] [onReturnKsn] ksnTable : " + ksnTable);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnDeviceData(ksnTable);
            }
        });
    }

    /**
     * Sets whether a card is present on the device.
     *
     * @param cardPresent flag to indicate whether a card is present on the device.
     */
    public void setCardPresent(boolean cardPresent) {
        assertNotReleased();

        // Volume is adjusted only on a change from absent to present, and only once the headset
        // receiver has reported a plug event that says plugged. Setting the same value twice does
        // nothing extra.
        if (this.cardPresent != cardPresent) {
            if (cardPresent && HeadsetPlugReceiver.hasReceived(receiver) && HeadsetPlugReceiver.getPlugged(receiver)) {
                adjustVolume();
            }
        }
        this.cardPresent = cardPresent;
    }

    public void notifyBatchData(final String tlv) {
        Logger.write("[EmvSwipe] [onReturnBatchData] tlv : " + tlv);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnBatchData(tlv);
            }
        });
    }

    public void notifyReadAidResult(final Hashtable<String, Object> data) {
        Logger.write("[EmvSwipe] [onReturnReadAIDResult] data : " + data);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnReadAIDResult(data);
            }
        });
    }

    /**
     * Returns true if a card is currently present on the device.
     *
     * @return true if a card is currently present on the device.
     */
    public boolean isCardPresent() {
        assertNotReleased();

        return cardPresent;
    }

    public void notifyCapkLocation(final String location) {
        Logger.write("[EmvSwipe] [onReturnCAPKLocation] location : " + location);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnCAPKLocation(location);
            }
        });
    }

    public void notifyTerminalSettingResult(final Hashtable<String, Object> data) {
        Logger.write("[EmvSwipe] [onReturnReadTerminalSettingResult] data : " + data);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnDataMap(data);
            }
        });
    }

    // Packs the amount, the other amount, the currency code and the transaction type code
    // into one block; amounts are zero-padded to 12 digits using the currency's decimal count.
    public byte[] buildAmountData() {
        String amount2 = this.amount2;
        String cashbackAmount = this.cashbackAmount;
        String currencyCode = this.currencyCode;
        TransactionType transactionType = this.transactionType;
        // A currency code with no entry in categoryByCode falls back to 2 decimal places.
        int categoryCode = TypeConverter.categoryByCode.containsKey(currencyCode) ? TypeConverter.categoryByCode.get(currencyCode) : 2;
        String amount4 = "";
        // Only the first '.' splits the value. With no '.', the whole string is the integer part
        // and the fraction becomes all zeros.
        int index = amount2.indexOf(".");
        if (index != -1) {
            amount4 = amount2.substring(index + 1);
            amount2 = amount2.substring(0, index);
        }

        // The integer part is left-padded so that integer digits plus fraction digits total 12. An
        // integer part that is already longer is not cut.
        while (amount2.length() < 12 - categoryCode) {
            amount2 = "0" + amount2;
        }

        // The fraction is right-padded with zeros up to the decimal count. A longer fraction is
        // kept as is.
        for(; amount4.length() < categoryCode; amount4 = amount4 + "0") {}

        byte[] amountBytes = HexUtil.toBytes(amount2 + amount4);
        String otherAmountStr = "";
        index = cashbackAmount.indexOf(".");
        if (index != -1) {
            otherAmountStr = cashbackAmount.substring(index + 1);
            cashbackAmount = cashbackAmount.substring(0, index);
        }

        // The other amount follows the same 12-digit padding as the main amount.
        while (cashbackAmount.length() < 12 - categoryCode) {
            cashbackAmount = "0" + cashbackAmount;
        }

        for(; otherAmountStr.length() < categoryCode; otherAmountStr = otherAmountStr + "0") {}

        byte[] otherAmountBytes = HexUtil.toBytes(cashbackAmount + otherAmountStr);
        ByteArrayOutputStream amountBuilder = new ByteArrayOutputStream();
        // The currency code string is converted as it stands, so its length decides how many bytes
        // follow the amounts.
        byte[] currencyCodeBytes = HexUtil.toBytes(currencyCode);
        if (transactionType == TransactionType.GOODS) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            // Type codes written after the currency are GOODS 4, SERVICES 8, CASHBACK 2, INQUIRY
            // 6, TRANSFER 16, PAYMENT 18, REFUND 20 and CASH 23.
            amountBuilder.write(4);
        } else if (transactionType == TransactionType.SERVICES) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(8);
        } else if (transactionType == TransactionType.CASHBACK) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(2);
        } else if (transactionType == TransactionType.INQUIRY) {
            // INQUIRY ignores both amounts and sends two 6-byte zero blocks in their place.
            amountBuilder.write(new byte[] {0, 0, 0, 0, 0, 0}, 0, 6);
            amountBuilder.write(new byte[] {0, 0, 0, 0, 0, 0}, 0, 6);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(6);
        } else if (transactionType == TransactionType.TRANSFER) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(16);
        } else if (transactionType == TransactionType.PAYMENT) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(18);
        } else if (transactionType == TransactionType.REFUND) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(20);
        } else if (transactionType == TransactionType.CASH) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(23);
        }

        return amountBuilder.toByteArray();
    }

    public void requestApplicationSelection() {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    device.requestAppSelection();
                    return;
                }
                getCommandQueue().clear();
                if (!sendCommand2(new DeviceCommand((byte)96, new byte[] {DeviceStatus.sequence}))) {
                    onError(ControllerError.DEVICE_BUSY, "");
                }
            }
        }).start();
    }

    public void notifyEmvReport(final String tlv) {
        Logger.write("[EmvSwipe] [onReturnEmvReport] tlv : " + tlv);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnEmvReport(tlv);
            }
        });
    }
    
    public void notifyUpdateAidResult(final Hashtable<String, TagAccessResult> data) {
        Logger.write("[EmvSwipe] [onReturnUpdateAIDResult] data : " + data);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnUpdateAIDResult(data);
            }
        });
    }

    /**
     * Returns the current communication mode.
     *
     * @return the current communication mode.
     */
    public CommunicationMode getState() {
        return state;
    }

    public void notifyReversalData(final String tlv) {
        Logger.write("[EmvSwipe] [onReturnReversalData] tlv : " + tlv);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnReversalData(tlv);
            }
        });
    }
    
    public void notifyBatchExchangeApduResult(final Hashtable<Integer, String> data) {
        Logger.write("[EmvSwipe] [onReturnViposBatchExchangeApduResult] data : " + data);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnTlvMap(data);
            }
        });
    }

    public void requestTerminalInfo() {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    device.requestDeviceInfo();
                    return;
                }
                getCommandQueue().clear();
                if (!sendCommand2(new DeviceCommand((byte)8, new byte[] {DeviceStatus.sequence}))) {
                    onError(ControllerError.DEVICE_BUSY, "");
                }
            }
        }).start();
    }

    public void notifyTransactionLog(final String transactionLog) {
        Logger.write("[EmvSwipe] [onReturnTransactionLog] + tlv : " + transactionLog);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnNotice(transactionLog);
            }
        });
    }


    // Sends the 240-byte block of commandData at dataOffset, or hands the data to the device in device mode.
    public void sendDataChunk(final Hashtable<String, Object> data) {
        int offset = dataOffset * 240;
        final int length;
        if (offset + 240 > commandData.length) {
            length = commandData.length - offset;
        } else {
            length = 240;
        }
        // When dataOffset is already past the end, nothing is sent and no callback fires. The
        // chunk is copied here, before the worker starts.
        if (length <= 0) { return; }

        final byte[] dataChunk = new byte[length];
        System.arraycopy(commandData, dataOffset * 240, dataChunk, 0, length);
        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                // In device mode the chunk is not used. Instead the caller's map is sent, after
                // its enum values are converted in place, or the full config data is sent when the
                // map is null.
                if (deviceMode) {
                    if (data != null) {
                        try {
                            if (data.containsKey("encryptionMethod")) {
                                // These puts replace the caller's values with device enums. A
                                // wrong value type causes a ClassCastException, which is reported
                                // as INPUT_INVALID.
                                data.put("encryptionMethod", TypeConverter.toDeviceCipherMode((CryptoAlgorithm)data.get("encryptionMethod")));
                            }
                            if (data.containsKey("encryptionKeySource")) {
                                data.put("encryptionKeySource", TypeConverter.toDeviceKeyMode((KeyGenerationMode)data.get("encryptionKeySource")));
                            }
                            if (data.containsKey("encryptionPaddingMethod")) {
                                data.put("encryptionPaddingMethod", TypeConverter.toDevicePadding((PaddingMode)data.get("encryptionPaddingMethod")));
                            }
                            if (data.containsKey("keyUsage")) {
                                data.put("keyUsage", TypeConverter.toDeviceKeyType((KeyType)data.get("keyUsage")));
                            }
                            device.sendData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(ControllerError.INPUT_INVALID, "");
                        }
                    } else {
                        Hashtable<String, Object> dataTable = new Hashtable<String, Object>();
                        dataTable.put("data", getConfigData());
                        device.sendData(dataTable);
                    }
                } else {
                    ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                    // The frame header is sequence, total chunk count and running counter,
                    // followed by the chunk bytes. Example: 500 bytes of config data gives
                    // ceil(500 / 240) = 3 chunks.
                    dataStream.write(DeviceStatus.sequence);
                    dataStream.write((int)Math.ceil((double)getConfigData().length / 240D));
                    dataStream.write(incrementCounter());
                    dataStream.write(dataChunk, 0, length);
                    // Queued commands are dropped before this send so that the chunk goes out
                    // next.
                    getCommandQueue().clear();
                    if (!sendCommand2(new DeviceCommand((byte)66, dataStream.toByteArray()))) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }
            }
        }).start();
    }

    public void notifyExchangeApduResult(final String apdu) {
        Logger.write("[EmvSwipe] [onReturnViposExchangeApduResult] apdu : " + apdu);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnApduResult(apdu);
            }
        });
    }

    /**
     * This method checks only the headset. It skips the link-state and busy checks used by the
     * other requests, and it returns true once the worker has been started.
     */
    public boolean pollDeviceInfo() {
        if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
            notifyNoDevice();
            return false;
        }
        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                // While processing, the poll sends nothing. It only cancels the link and clears
                // busy if the device is marked busy.
                if (isProcessing) {
                    if (DeviceStatus.busy) {
                        getCommLink().cancel();
                        DeviceStatus.resetBusy();
                    }
                    return;
                }
                getCommandQueue().clear();
                if (!sendCommand2(new DeviceCommand((byte)8, new byte[] {DeviceStatus.sequence}))) {
                    onError(ControllerError.DEVICE_BUSY, "");
                }
            }
        }).start();
        return true;
    }

    /**
     * In device mode the map goes straight to beginTransaction. Otherwise the four values are
     * pulled out and passed to setAmounts.
     */
    public boolean startTransaction(final Hashtable<String, Object> data) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return false;
        }
        if (!deviceMode) {
            assertNotReleased();
        }
        if (deviceMode) {
            // The transactionType value in the caller's map is overwritten with the device enum. A
            // cast failure or an unmapped type returns false with INPUT_INVALID.
            if (data.containsKey("transactionType")) {
                TransactionType type;
                try {
                    type = (TransactionType) data.get("transactionType");
                } catch (Exception e) {
                    onError(ControllerError.INPUT_INVALID, "Invalid transactionType");
                    return false;
                }
                com.bbpos.bbdevice001.DeviceEnums.TransactionType deviceType = TypeConverter.toDeviceTransactionType(type);
                if (deviceType == null) {
                    onError(ControllerError.INPUT_INVALID, "Invalid transactionType");
                    return false;
                }
                data.put("transactionType", deviceType);
            }
            return device.beginTransaction(data);
        }
        String amount;
        String cashbackAmount;
        String currencyCode;
        TransactionType transactionType;
        // A value of the wrong type falls back to "" (or null for the type). A missing key gives
        // null, because Hashtable.get returns null for absent keys.
        try { amount = (String) data.get("amount"); } catch (Exception e) { amount = ""; }
        try { cashbackAmount = (String) data.get("cashbackAmount"); } catch (Exception e) { cashbackAmount = ""; }
        try { currencyCode = (String) data.get("currencyCode"); } catch (Exception e) { currencyCode = ""; }
        try { transactionType = (TransactionType) data.get("transactionType"); } catch (Exception e) {
            transactionType = null;
        }
        return setAmounts(amount, cashbackAmount, currencyCode, transactionType);
    }

    /**
     * This cancel works only in device mode, where it stops PIN entry. In every other case it
     * reports CMD_NOT_AVAILABLE after the usual checks.
     */
    public void cancelOperation2() {
        if (!deviceMode) {
            assertNotReleased();
            if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) { return; }
                if (deviceMode) {
                    device.stopPinEntry();
                    return;
                }
                onError(ControllerError.CMD_NOT_AVAILABLE, "");
            }
        }).start();
    }

    /**
     * The text reaches the device only in device mode. Outside device mode the call ends with
     * CMD_NOT_AVAILABLE.
     */
    public void sendDeviceCommand(final String command) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    device.sendText(command);
                    return;
                }
                onError(ControllerError.CMD_NOT_AVAILABLE, "");
            }
        }).start();
    }
}
