package com.bbpos.emvswipe;
import android.content.Context;
import android.os.Handler;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.bbdevice001.DeviceConnector;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

// Callbacks that report errors and results to the listener, plus the hex and APDU
// command senders.
public final class EmvSwipeController {

    public static final Object LOCK = new Object();
    public static Context context = null;
    public static Handler handler = null;
    public static AudioController audioController;
    public static HeadsetPlugReceiver receiver;
    public static EmvSwipeController2.EmvSwipeControllerListener listener = null;
    public static DeviceConnector device;
    public static boolean deviceMode = false;
    public static boolean isProcessing = false;
    public static boolean commandDisabled = false;
    public static int aidIndex = -1;
    public static String statusMessage = "";
    public static boolean cancelRequested = false;
    public static boolean isAutoOnline = false;
    public EmvSwipeController2.CommunicationMode state = EmvSwipeController2.CommunicationMode.NONE;

    public void onError(final EmvSwipeController2.ControllerError errorState, final String errorMessage) {
        Logger.log("[EmvSwipe] [onError] errorState : " + errorState + ", errorMessage : " + errorMessage);

        // A communication error stops the audio timeout and wakes a thread blocked on LOCK, so a
        // waiting command returns instead of hanging.
        if (errorState == EmvSwipeController2.ControllerError.COMM_ERROR) {
            audioController.cancelTimeout();
            synchronized (LOCK) {
                LOCK.notify();
            }
        }

        // In OTA mode, these errors are also passed to the OTA controller as a failure with an
        // empty message. Any exception from that call is swallowed so the listener below is still
        // notified.
        if (EmvSwipeController2.otaMode && (errorState == EmvSwipeController2.ControllerError.COMM_ERROR
                || errorState == EmvSwipeController2.ControllerError.CRC_ERROR
                || errorState == EmvSwipeController2.ControllerError.DEVICE_BUSY
                || errorState == EmvSwipeController2.ControllerError.INPUT_INVALID
                || errorState == EmvSwipeController2.ControllerError.UNKNOWN)) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
            } catch (Throwable e) {
            }
        }
        if (errorState == EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE && EmvSwipeController2.otaMode) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device cannot support OTA");
            } catch (Throwable e) {
            }
        }
        if (errorState == EmvSwipeController2.ControllerError.TIMEOUT && EmvSwipeController2.otaMode) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device timeout");
            } catch (Throwable e) {
            }
        }

        // Listener callbacks are always posted to the handler, so they run on the handler's thread
        // instead of the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnControllerError(errorState, errorMessage);
            }
        });
    }

    public void onReturnFelicaCardDataResult(final EmvSwipeController2.IccPowerStatus nfcDataExchangeStatus, final String result) {
        Logger.log("[EmvSwipe] [onReturnFelicaCardDataResult] nfcDataExchangeStatus : " + nfcDataExchangeStatus + ", result : " + result);

    }

    public void onReturnNfcDataResult(final EmvSwipeController2.IccPowerStatus nfcDataExchangeStatus, final String data, final int dataLength) {
        Logger.log("[EmvSwipe] [onReturnNfcDataResult] nfcDataExchangeStatus : " + nfcDataExchangeStatus + ", data : " + data + ", dataLength : " + dataLength);

    }

    public void onReturnNfcDetectCardResult(final EmvSwipeController2.CardState nfcDetectCardResult, final Hashtable<String, Object> data) {
        Logger.log("[EmvSwipe] [onReturnNfcDetectCardResult] nfcDetectCardResult : " + nfcDetectCardResult + ", data : " + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnCardState(nfcDetectCardResult, data);
            }
        });
    }

    @Deprecated
    public void sendOnlineResult(final EmvSwipeController2.ReferralResult referralResult) {
        // Each command checks these conditions in the same order: the link is initialised, then,
        // for audio only, the controller is not released, the device is plugged in, and it is not
        // busy. Each failure returns after reporting its error.
        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.isBusy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }

        // The send runs on a new thread because awaitResponse blocks until the previous exchange
        // is finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
                    return;
                }

                // Approved sends 0 and declined sends 1. Any other referral result also sends 0,
                // because resp starts at 0.
                int resp = 0;
                if (referralResult == EmvSwipeController2.ReferralResult.APPROVED) {
                    resp = 0;
                } else if (referralResult == EmvSwipeController2.ReferralResult.DECLINED) {
                    resp = 1;
                }

                byte[] data = new byte[]{(byte) resp};
                if (!sendCommand2(new DeviceCommand((byte) 0x1c, data))) {
                    onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                    return;
                }
            }
        }).start();
    }

    public void onSessionError(final EmvSwipeController2.SessionError sessionError, final String errorMessage) {
        Logger.log("[EmvSwipe] [onSessionError] sessionError : " + sessionError + ", errorMessage : " + errorMessage);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnSessionError(sessionError, errorMessage);
            }
        });
    }

    public void onReturnStartEmvResult(final EmvSwipeController2.SimpleResult result) {
        Logger.log("[EmvSwipe] [onReturnStartEmvResult] result : " + result);

        // Without a KSN, the result is forwarded with an empty string, so the listener always gets
        // the two-argument callback.
        onReturnStartEmvResultWithKsn(result, "");
    }

    public void onReturnStartEmvResultWithKsn(final EmvSwipeController2.SimpleResult result, final String ksn) {
        Logger.log("[EmvSwipe] [onReturnStartEmvResult] result : " + result + ", ksn : " + ksn);

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnSimpleResult(result, ksn);
            }
        });
    }

    public void onReturnUpdateTerminalSettingResult(final EmvSwipeController2.TagAccessResult terminalSettingStatus) {
        Logger.log("[EmvSwipe] [onReturnUpdateTerminalSettingResult] terminalSettingStatus : " + terminalSettingStatus);

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnTagResult(terminalSettingStatus);
            }
        });
    }

    public void onReturnReadTerminalSettingResult(final EmvSwipeController2.TagAccessResult terminalSettingStatus, final String value) {
        Logger.log("[EmvSwipe] [onReturnReadTerminalSettingResult] terminalSettingStatus : " + terminalSettingStatus + ", value : " + value);

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnTagResultWithData(terminalSettingStatus, value);
            }
        });
    }

    public void onReturnTransactionResult(final EmvSwipeController2.TransactionResult transResult, final Hashtable<String, String> data) {
        Logger.log("[EmvSwipe] [onReturnTransactionResult] transResult : " + transResult + ", data : " + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnTransactionResult(transResult, data);
            }
        });
    }


    public void onReturnVasResult(final EmvSwipeController2.VasResult result, final Hashtable<String, Object> data) {
        Logger.log("[EmvSwipe] [onReturnVasResult] result : " + result + ", data : " + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnVasResult(result, data);
            }
        });
    }


    public static byte[] responseData;


    public void handleDeviceResponse(AudioStatus status) {
        // The auto-online flag is cleared at the start of every response and set again only by a
        // -16 status, so it reflects only the most recent response.
        isAutoOnline = false;
        // When commands are disabled, every response is dropped here, before the busy check and
        // before any handler runs.
        if (commandDisabled) {
            return;
        }
        if (DeviceStatus.isBusy) {
            // While the device is busy, a -12 status only re-sends the last command and every
            // other status is dropped without reaching the listener. When the device is not busy,
            // -12 is ignored below.
            if (status.getStatus() == -12) {
                audioController.resendLast();
                return;
            }
            return;
        }
        if (status.getStatus() == -16) {
            isAutoOnline = true;
        } else if (status.getStatus() == -14) {
            audioController.resendLast();
        } else if (status.getStatus() == -15) {
            // The first -15 status with no stored response writes a three-byte placeholder and
            // wakes the thread waiting on LOCK, so it never blocks on a reply that will not come.
            // Later -15 statuses raise CMD_NOT_AVAILABLE only when they match the last command
            // sent.
            if (responseData == null) {
                audioController.handleStatus(status);
                responseData = HexUtil.hexToBytes("000000");
                synchronized (LOCK) {
                    LOCK.notify();
                }
            } else if (audioController.getLastCommandCode() == status.getCommandCode()) {
                onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
                audioController.handleStatus(status);
            }
        } else if (status.getStatus() == -13) {
            onError(EmvSwipeController2.ControllerError.TIMEOUT, "");
            audioController.handleStatus(status);
        } else if (status.getStatus() == -12) {
            // nothing to do when the device is not busy
        } else if (status.getStatus() == -11) {
            onBatteryLow(EmvSwipeController2.BatteryLevel.LOW);
            audioController.handleStatus(status);
            // Under low battery the status is still handled normally. After that, command code 122
            // resets the card input mode, 126 reports a successful cancel, and 104 sends the next
            // data page, the same as in the final branch.
            if (status.getCommandCode() == 122) {
                setCardInputMode(EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT);
            } else if (status.getCommandCode() == 126) {
                notifyCancelCheckCardResult(true);
            } else if (status.getCommandCode() == 104) {
                sendDataPage();
            }
        } else if (status.getStatus() == -10) {
            onBatteryLow(EmvSwipeController2.BatteryLevel.CRITICALLY_LOW);
            audioController.handleStatus(status);
        } else {
            audioController.handleStatus(status);
            if (status.getCommandCode() == 122) {
                setCardInputMode(EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT);
            } else if (status.getCommandCode() == 126) {
                notifyCancelCheckCardResult(true);
            } else if (status.getCommandCode() == 104) {
                sendDataPage();
            }
        }
    }


    public void sendHexCommand(String apdu) {
        // apdu in hex

        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.isBusy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        // Rejects any hex string whose character count is not a multiple of 16, so the payload
        // must be a whole number of 8-byte blocks; for example, 32 hex characters (16 bytes) pass
        // and 30 are refused. An empty string passes this check.
        if (apdu.length() % 16 != 0) {
            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
            return;
        }
        if (!TypeConverter.isHexString(apdu)) {
            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
            return;
        }
        // The bytes and the offset are static, so a second call before the first has finished
        // overwrites the data and restarts the offset at zero; sendDataChunk works from these two
        // fields.
        commandData = HexUtil.hexToBytes(apdu);
        dataOffset = 0;
        sendDataChunk(null);
    }

    public static int dataOffset = 0;
    public static byte[] commandData;

    public void sendApduCommand(final String apdu, final int apduLength) {
        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.isBusy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        // The length must fit in the two-byte length prefix built below, so the allowed range is 1
        // to 65535.
        if (apduLength <= 0 || apduLength >= 65536) {
            onError(EmvSwipeController2.ControllerError.INPUT_OUT_OF_RANGE, "");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    Hashtable<String, Object> sendCommandParams = new Hashtable<String, Object>();
                    sendCommandParams.put("apdu", apdu);
                    sendCommandParams.put("apduLength", apduLength);
                    // In device mode the APDU and its length are handed to the connector
                    // unchanged, and the hex check below is skipped.
                    device.sendApdu(sendCommandParams);
                    return;
                }

                // The cancel flag and the command queue are reset before building a new audio APDU
                // command, so earlier state cannot affect this exchange.
                cancelRequested = false;
                EmvSwipeController.getCommandQueue().reset();

                // two-byte big-endian length followed by the APDU bytes
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                // Example: apduLength 300 (0x012C) is written as the bytes 0x01 and 0x2C.
                dataStream.write((byte) ((apduLength >> 8) & 0xff));
                dataStream.write((byte) (apduLength & 0xff));

                // The hex check happens on the worker thread, after the queue has been reset, so
                // an invalid string is reported only after that reset.
                if (!TypeConverter.isHexString(apdu)) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
                    return;
                }
                byte[] data = HexUtil.hexToBytes(apdu);
                dataStream.write(data, 0, data.length);
                if (!sendCommand2(new DeviceCommand((byte) 120, dataStream.toByteArray()))) {
                    onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                    return;
                }
            }
        }).start();
    }

    public void handleApplicationList(final ArrayList<String> appList) {
        Logger.log("[EmvSwipe] [onRequestSelectApplication] appList : " + appList);
        // The stored index is the list size, one past the last valid position, until an
        // application is chosen.
        aidIndex = appList.size();

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSelectApplication(appList);
            }
        });
    }

}
