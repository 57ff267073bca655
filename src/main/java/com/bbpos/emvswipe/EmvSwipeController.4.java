package com.bbpos.emvswipe;

import android.content.Context;
import android.os.Handler;

import app.proto.MessageHelpers;

import com.bbpos.emvswipe.EmvSwipeController2.CommunicationMode;
import com.bbpos.emvswipe.EmvSwipeController2.ControllerError;
import com.bbpos.emvswipe.EmvSwipeController2.EmvSwipeControllerListener;
import com.bbpos.bbdevice001.DeviceEnums;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

final public class EmvSwipeController {
    /**
     * This is a shared monitor object; all controller state is static, so every instance sees the
     * same device session.
     */
    public static final Object LOCK = new Object();

    public static Context context;
    public static Handler handler;
    public static byte[] prefixBytes = {67, 66, 47, 78, 111, 80, 97};

    public static AudioSender audioController;
    public static AudioReceiver audioRecorder;

    public static DeviceReceiver receiver;
    public static EmvSwipeControllerListener listener;

    public static DeviceEnums device;

    public static byte[] responseData;

    public static boolean deviceMode = false;

    public static boolean isProcessing = false;

    public static boolean commandDisabled = false;

    public static int aidIndex = -1;

    public static byte[] commandData;

    public static int dataOffset = 0;

    public static boolean cancelRequested = false;

    public static boolean isAutoOnline = false;

    public CommunicationMode communicationMode = CommunicationMode.NONE;


    public void sendCapkTlv(final CapkDetail capkDetail) {
        // The link and receiver checks run synchronously so that errors are reported at once; in
        // device mode the receiver and busy checks are skipped because the device object does its
        // own handling.
        if (getCommunicationMode() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!DeviceReceiver.checkReceiver(receiver)) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            public void run() {
                // If no response arrives, the call is dropped silently; the waiting happens on a
                // new thread so the caller thread is never blocked.
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    device.sendCapkTlv(TypeConverter.toDeviceDataBlock(capkDetail));
                } else {
                    // The block is validated before any field is read, because the seven value
                    // strings are used without null checks below.
                    if (!TypeConverter.isValidDataBlock(capkDetail)) {
                        onError(ControllerError.INPUT_INVALID, "Invalid input. CAPK format error");
                        return;
                    }

                    String apptTng = capkDetail.value1;
                    String appMol = capkDetail.value2;
                    String appCih = capkDetail.value3;
                    String appCs = capkDetail.value4;
                    String pinbPrede = capkDetail.value6;
                    String pinbEact = capkDetail.value5;
                    String pinbVp = capkDetail.value7;

                    // Odd-length hex values get a leading zero so they fill whole bytes
                    if (capkDetail.value1.length() % 2 != 0) {
                        apptTng = MessageHelpers.concatTwoStrings("0", capkDetail.value1);
                    }
                    if (capkDetail.value2.length() % 2 != 0) {
                        appMol = MessageHelpers.concatTwoStrings("0", capkDetail.value2);
                    }
                    if (capkDetail.value3.length() % 2 != 0) {
                        appCih = MessageHelpers.concatTwoStrings("0", capkDetail.value3);
                    }
                    if (capkDetail.value4.length() % 2 != 0) {
                        appCs = MessageHelpers.concatTwoStrings("0", capkDetail.value4);
                    }
                    if (capkDetail.value6.length() % 2 != 0) {
                        pinbPrede = MessageHelpers.concatTwoStrings("0", capkDetail.value6);
                    }
                    if (capkDetail.value5.length() % 2 != 0) {
                        pinbEact = MessageHelpers.concatTwoStrings("0", capkDetail.value5);
                    }
                    if (capkDetail.value7.length() % 2 != 0) {
                        pinbVp = MessageHelpers.concatTwoStrings("0", capkDetail.value7);
                    }

                    // Each TLV is appended to the previous string, so the tag order DF824A,
                    // DF824B, 9F22, DF824D, DF8250, DF824E, DF824F fixes the byte order on the
                    // wire; value6 goes under DF8250 ahead of value5 under DF824E.
                    String apptTngTLV = MessageHelpers.builderFromTwoStrings("", "DF824A").append(TlvLengthEncoder.encode(apptTng.length() / 2)).append(apptTng).toString();
                    String appMolTLV = MessageHelpers.builderFromTwoStrings(apptTngTLV, "DF824B").append(TlvLengthEncoder.encode(appMol.length() / 2)).append(appMol).toString();
                    String appCihTLV = MessageHelpers.builderFromTwoStrings(appMolTLV, "9F22").append(TlvLengthEncoder.encode(appCih.length() / 2)).append(appCih).toString();
                    String appCsTLV = MessageHelpers.builderFromTwoStrings(appCihTLV, "DF824D").append(TlvLengthEncoder.encode(appCs.length() / 2)).append(appCs).toString();
                    String pinbPredeTLV = MessageHelpers.builderFromTwoStrings(appCsTLV, "DF8250").append(TlvLengthEncoder.encode(pinbPrede.length() / 2)).append(pinbPrede).toString();
                    String pinbEactTLV = MessageHelpers.builderFromTwoStrings(pinbPredeTLV, "DF824E").append(TlvLengthEncoder.encode(pinbEact.length() / 2)).append(pinbEact).toString();
                    String pinbVpTLV = MessageHelpers.builderFromTwoStrings(pinbEactTLV, "DF824F").append(TlvLengthEncoder.encode(pinbVp.length() / 2)).append(pinbVp).toString();
                    // Only the final concatenation is hex-checked, so a non-hex character in any
                    // field rejects the whole CAPK.
                    if (!TypeConverter.isHexString(pinbVpTLV)) {
                        onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
                        return;
                    }

                    // The CAPK is not sent as one command; it is staged in responseData from
                    // offset 0 and sendDataPage pages it out, so the offset must be reset before
                    // each new CAPK.
                    EmvSwipeController.setResponseData(HexUtil.toBytes(pinbVpTLV));
                    EmvSwipeController.setDataOffset(0);
                    sendDataPage();
                }
            }
        })).start();
    }

    public void sendCapkLocation(final String location) {
        if (getCommunicationMode() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!DeviceReceiver.checkReceiver(receiver)) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    device.sendCapkLocation(location);
                } else {
                    // This path reports INPUT_INVALID to the listener directly instead of through
                    // onError.
                    if (!TypeConverter.isHexString(location)) {
                        listener.onReturnControllerError(ControllerError.INPUT_INVALID, "");
                        return;
                    }

                    Hashtable params = new Hashtable();
                    params.put("location", location);
                    if (!TypeConverter.isValidTagMap(params)) {
                        onError(ControllerError.INPUT_INVALID, "Invalid CAPK location");
                        return;
                    }

                    String capkLocation = location;
                    if (location.length() % 2 != 0) {
                        capkLocation = MessageHelpers.concatTwoStrings("0", location);
                    }

                    // The length field counts bytes, not hex digits, which is why the padded
                    // length is halved.
                    String locationTlv = MessageHelpers.builderFromString("DF824A").append(TlvLengthEncoder.encode(capkLocation.length() / 2)).append(capkLocation).toString();
                    ByteArrayOutputStream commandStream = new ByteArrayOutputStream();
                    commandStream.write(DeviceStatus.commandPrefix);
                    byte[] locationBytes = HexUtil.toBytes(locationTlv);
                    // Writing length()/2 bytes relies on the TLV string having an even digit
                    // count, which the leading-zero padding guarantees; e.g. location "5" becomes
                    // "05", giving DF824A 01 05, which is 4 bytes.
                    commandStream.write(locationBytes, 0, locationTlv.length() / 2);

                    // Queued commands are dropped so this request is the next one the audio link
                    // sends.
                    EmvSwipeController.getCommandQueue().clear();
                    boolean sent = sendCommand2(new DeviceCommand((byte) 100, commandStream.toByteArray()));
                    if (!sent) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }

            }
        })).start();
    }

    public void sendHexData(Hashtable<String, Object> data) {
        if (getCommunicationMode() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!DeviceReceiver.checkReceiver(receiver)) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        // Unlike the other senders, this one validates and sends on the caller thread without
        // awaitResponse.
        if (!data.containsKey("data")) {
            onError(ControllerError.INPUT_INVALID, "");
            return;
        }
        String dataStr;
        try {
            // The cast fails for a non-String value and is reported as INPUT_INVALID instead of
            // throwing to the caller; a null value passes the cast and is left to isHexString.
            dataStr = (String) data.get("data");
        } catch (Exception e) {
            onError(ControllerError.INPUT_INVALID, "");
            return;
        }
        if (!TypeConverter.isHexString(dataStr)) {
            onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
            return;
        }

        // The payload is staged in commandData from offset 0 for sendDataChunk to split, so a new
        // call restarts from the beginning.
        EmvSwipeController.commandData = HexUtil.toBytes(dataStr);
        dataOffset = 0;
        sendDataChunk(data);
    }

    public void notifyCancelCheckCardResult(final boolean isSuccess) {
        Logger.log("[EmvSwipe] [onReturnCancelCheckCardResult] isSuccess : " + isSuccess);
        // Listener callbacks always run on the handler's thread, not the thread that reported the
        // result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnCancelCheckCardResult(isSuccess);
            }
        });
    }

    public void notifyApduResult(final boolean isSuccess, final String apdu) {
        Logger.log("[EmvSwipe] [onReturnApduResultWithPkcs7Padding] isSuccess : " + isSuccess + ", apdu : " + apdu);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnConfirmWithData(isSuccess, apdu);
            }
        });
    }

    /**
     * This result is only logged; no listener callback is posted.
     */
    public void notifyPowerOnNfcResult(final boolean isSuccess, final String atr, final int atrLength) {
        Logger.log("[EmvSwipe] [onReturnPowerOnNfcResult] isSuccess : " + isSuccess + ", response : " + atr + ", responseLength : " + atrLength);
    }

    public void notifyEncryptPinResult(final boolean isSuccess, final Hashtable<String, String> data) {
        Logger.log("[EmvSwipe] [onReturnEncryptPinResult] isSuccess : " + isSuccess + ", data : " + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnEncryptPinResult(isSuccess, data);
            }
        });
    }

    public void notifyOnlineProcess(byte[] tlv) {
        Logger.log("[EmvSwipe] [onRequestOnlineProcessByteArray] tlv : " + TypeConverter.toHexString(tlv));

        // The data is copied before posting, so the listener gets a snapshot even if the caller
        // reuses tlv after this returns.
        final byte[] finalTlv = new byte[tlv.length];
        for (int i = 0; i < tlv.length; ++i) {
            finalTlv[i] = (byte)tlv[i];
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnBytes(finalTlv);
            }
        });
    }

    public void notifyTransactionLogs(final String[] transactionLogs) {
        // This logs the array reference, not its contents.
        Logger.log("[EmvSwipe] [onReturnEmvTransactionLog] transactionLogs : " + transactionLogs);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnStringList(transactionLogs);
            }
        });
    }

    /**
     * Resets the receiver error count and the auto-online and disabled flags before each command,
     * so state from an earlier exchange does not affect this one.
     */
    public boolean sendCommand2(final DeviceCommand command) {
        audioRecorder.consecutiveErrors = 0;
        isAutoOnline = false;
        commandDisabled = false;
        // False means the audio sender did not accept the command; every caller reports that as
        // DEVICE_BUSY.
        boolean success = audioController.sendCommand(command);
        return success;
    }

    public void cancelOperation() {
        if (getCommunicationMode() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!DeviceReceiver.checkReceiver(receiver)) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    device.cancelOperation();
                } else {
                    EmvSwipeController.getCommandQueue().clear();
                    // Unlike the other commands, cancel sends only the prefix byte, with no
                    // payload.
                    boolean sent = sendCommand2(new DeviceCommand((byte) 126, new byte[]{DeviceStatus.commandPrefix}));
                    if (!sent) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }

            }
        })).start();
    }

    public void sendDf24Value(final String value) {
        if (getCommunicationMode() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!DeviceReceiver.checkReceiver(receiver)) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    device.sendDf24Value(value);
                } else {
                    if (!TypeConverter.isHexString(value)) {
                        listener.onReturnControllerError(ControllerError.INPUT_INVALID, "");
                        return;
                    }

                    String paddedValue = value;
                    // A leading zero keeps the numeric value while making the digit count even, so
                    // "ABC" is sent as 0ABC with length 2.
                    if (value.length() % 2 != 0) {
                        paddedValue = MessageHelpers.concatTwoStrings("0", value);
                    }

                    String valueTlv = MessageHelpers.builderFromString("DF24").append(TlvLengthEncoder.encode(paddedValue.length() / 2)).append(paddedValue).toString();
                    ByteArrayOutputStream commandStream = new ByteArrayOutputStream();
                    commandStream.write(DeviceStatus.commandPrefix);
                    byte[] valueBytes = HexUtil.toBytes(valueTlv);
                    commandStream.write(valueBytes, 0, valueTlv.length() / 2);

                    EmvSwipeController.getCommandQueue().clear();
                    boolean sent = sendCommand2(new DeviceCommand((byte) 108, commandStream.toByteArray()));
                    if (!sent) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }

            }
        })).start();
    }

    public void sendEncryptPin(final Hashtable<String, Object> data) {
        if (getCommunicationMode() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else {
            // A non-String value under "pin" or "pan" throws ClassCastException here, before any
            // error callback; only a null PIN is reported as INPUT_INVALID.
            String pin = (String)data.get("pin");
            final String pan = (String)data.get("pan");
            final boolean isPanValid = pan != null;
            boolean isPinValid = pin != null;
            String validPan = pan;
            if (isPinValid && pan == null) {
                validPan = "";
            }

            if (!isPinValid) {
                onError(ControllerError.INPUT_INVALID, "");
                return;
            } else {
                if (!deviceMode) {
                    assertNotReleased();

                    if (!DeviceReceiver.checkReceiver(receiver)) {
                        notifyNoDevice();
                        return;
                    }

                    if (DeviceStatus.busy) {
                        onError(ControllerError.DEVICE_BUSY, "");
                        return;
                    }
                }
                // A missing PAN becomes "" and skips the 13 to 19 length check because isPanValid
                // is false, yet it is still padded to twenty zeros and sent with length byte 0.
                final int panLength = validPan.length();
                final int pinLength = pin.length();
                // The range checks run on the caller thread before padding; the lengths are
                // captured first because the padded strings no longer show the real digit count.
                if (isPanValid && (panLength < 13 || panLength > 19)) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return;
                } else if (isPinValid && (pinLength < 4 || pinLength > 12)) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return;
                } else {
                    // Right-pad PAN to 20 and PIN to 12 digits with zeros
                    while(validPan.length() < 20) {
                        validPan = MessageHelpers.concatTwoStrings(validPan, "0");
                    }

                    while(pin.length() < 12) {
                        pin = MessageHelpers.concatTwoStrings(pin, "0");
                    }

                    final String finalPan = validPan;
                    final String finalPin = pin;
                    (new Thread(new Runnable() {
                        public void run() {
                            if (!awaitResponse()) {
                                return;
                            }

                            if (deviceMode) {
                                // In device mode the original map is forwarded untouched, so the
                                // padding and hex checks above apply only to the audio path.
                                device.sendEncryptPin(data);
                            } else {
                                if (!TypeConverter.isHexString(finalPan)) {
                                    onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
                                    return;
                                }

                                if (!TypeConverter.isHexString(finalPin)) {
                                    onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
                                    return;
                                }

                                byte[] panData = HexUtil.toBytes(finalPan);
                                byte[] pinData = HexUtil.toBytes(finalPin);

                                EmvSwipeController.getCommandQueue().clear();
                                ByteArrayOutputStream commandStream = new ByteArrayOutputStream();
                                commandStream.write(DeviceStatus.commandPrefix);
                                // The length byte is the unpadded digit count (13 to 19 for PAN, 4
                                // to 12 for PIN), so the device can strip the zero padding; e.g. a
                                // 16-digit PAN is sent as length 16 followed by 10 bytes.
                                commandStream.write(panLength);
                                commandStream.write(panData, 0, panData.length);
                                commandStream.write(pinLength);
                                commandStream.write(pinData, 0, pinData.length);

                                boolean sent = sendCommand2(new DeviceCommand((byte) 64, commandStream.toByteArray()));
                                if (!sent) {
                                    onError(ControllerError.DEVICE_BUSY, "");
                                }
                            }

                        }
                    })).start();
                }
            }
        }
    }

    public void notifyIntegrityCheckResult(final boolean isIntegrity) {
        Logger.log("[EmvSwipe] [onReturnIntegrityCheckResult] isSuccess : " + isIntegrity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Integrity results reach only listeners that implement the extended callback
                // interface; any other listener gets nothing.
                if (listener instanceof EmvCallbackHelper.CallbackListener) {
                    ((EmvCallbackHelper.CallbackListener)listener).onIntegrityCheckResult(isIntegrity);
                }
            }
        });
    }

    public void notifyEmvCardBalance(final boolean success, final String balance) {
        Logger.log("[EmvSwipe] [onReturnEmvCardBalance] isSuccess : " + success + ", tlv : " + balance);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnStatusWithData(success, balance);
            }
        });
    }

    public void notifyInjectMasterKeyResult(final boolean isSuccess, final Hashtable<String, String> data) {
        Logger.log("[EmvSwipe] [onReturnInjectMasterKeyResult] isSuccess : " + isSuccess + ", data : " + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The same as integrity results: other listener types are never told about master
                // key injection.
                if (listener instanceof EmvCallbackHelper.CallbackListener) {
                    ((EmvCallbackHelper.CallbackListener)listener).onInjectMasterKeyResult(isSuccess, data);
                }
            }
        });
    }

    public void notifyBatchData(byte[] tlv) {
        Logger.log("[EmvSwipe] [onReturnBatchDataByteArray] tlv : " + TypeConverter.toHexString(tlv));

        // The data is copied for the same reason as in notifyOnlineProcess: the posted runnable
        // runs later on the handler thread.
        final byte[] finalTlv = new byte[tlv.length];
        for (int i = 0; i < tlv.length; ++i) {
            finalTlv[i] = (byte)tlv[i];
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnBytesAlt(finalTlv);
            }
        });
    }

    public void sendAbort() {
        if (getCommunicationMode() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!DeviceReceiver.checkReceiver(receiver)) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    device.sendAbort();
                } else {
                    // Abort sends a single fixed byte and does not clear the command queue first,
                    // unlike cancel.
                    byte[] data = new byte[]{-2};
                    boolean sent = sendCommand2(new DeviceCommand((byte) 10, data));
                    if (!sent) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }

            }
        })).start();
    }
}
