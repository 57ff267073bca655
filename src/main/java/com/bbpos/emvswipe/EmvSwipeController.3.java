package com.bbpos.emvswipe;

import android.content.Context;
import android.os.Handler;

import com.bbpos.bbdevice001.DeviceEnums;
import com.bbpos.emvswipe.EmvSwipeApi.CardInputMode;
import com.bbpos.emvswipe.EmvSwipeApi.CommunicationMode;
import com.bbpos.emvswipe.EmvSwipeApi.ControllerError;
import com.bbpos.emvswipe.EmvSwipeApi.EmvSwipeControllerListener;
import com.bbpos.emvswipe.EmvSwipeApi.TransactionType;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

public final class EmvSwipeController {
    /**
     * Shared lock object; all controller state below is static and shared by every instance.
     */
    public static final Object LOCK = new Object();

    public static DeviceReceiver receiver;
    public CommunicationMode state = CommunicationMode.NONE;
    public static AudioSender audioController;

    public static DeviceEnums device;
    // when true, calls are handed over to the device object instead of the command queue
    public static boolean deviceMode = false;

    /**
     * Set while a transaction is being processed; sendRawData sends nothing while it is true.
     */
    public static boolean isProcessing = false;
    public static byte[] responseData;
    public static Context context;
    public static Handler handler;

    // listeners
    public static EmvSwipeControllerListener listener;

    // Data input to transaction
    public static int aidIndex = -1;
    public static boolean amountRequested = false;
    /**
     * Stored as text; setAmounts writes "0" for any zero value.
     */
    public static String amount = "0";
    public static String cashbackAmount = "0";
    public static String currencyCode = "";
    public static TransactionType transactionType;
    public static boolean cancelRequested = false;

    public void checkCard(final Hashtable<String, Object> data) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }

        // Used when the caller gives no checkCardMode.
        DeviceEnums.CardEntryMode cardEntryMode = DeviceEnums.CardEntryMode.SWIPE_OR_INSERT;
        if (data.containsKey("checkCardMode")) {
            Object checkCardModeObject = data.get("checkCardMode");
            // Accepts either the API enum or one of the fixed strings below; anything else,
            // including a null value, is invalid input.
            if (checkCardModeObject instanceof CardInputMode) {
                cardEntryMode = TypeConverter.toDeviceEntryMode((CardInputMode)checkCardModeObject);
                if (cardEntryMode == null) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return;
                }
            } else if (checkCardModeObject instanceof String) {
                String cardEntryModeString = (String)checkCardModeObject;
                if (cardEntryModeString.equals("SWIPE")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.SWIPE;
                } else if (cardEntryModeString.equals("INSERT")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.INSERT;
                } else if (cardEntryModeString.equals("TAP")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.TAP;
                } else if (cardEntryModeString.equals("SWIPE_INSERT")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.SWIPE_OR_INSERT;
                } else if (cardEntryModeString.equals("SWIPE_TAP")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.SWIPE_OR_TAP;
                } else if (cardEntryModeString.equals("INSERT_TAP")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.INSERT_OR_TAP;
                } else if (cardEntryModeString.equals("SWIPE_INSERT_TAP")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.SWIPE_OR_INSERT_OR_TAP;
                } else if (cardEntryModeString.equals("MANUAL_PAN_ENTRY")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.MANUAL_PAN_ENTRY;
                } else if (cardEntryModeString.equals("QR_CODE")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.QR_CODE;
                } else {
                    onError(ControllerError.INPUT_INVALID, "");
                    return;
                }
            } else {
                onError(ControllerError.INPUT_INVALID, "");
                return;
            }
        }

        // Registration and busy checks apply only to the command-queue path; the device object
        // does its own handling.
        if (!deviceMode) {
            assertNotReleased();
            if (DeviceReceiver.isRegistered(receiver) == false) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }

        final String checkCardTimeout;
        final String orderID;
        final String randomNumber;
        final String encPinKey;
        final String encDataKey;
        final String encMacKey;
        final String amount;
        // Any cast or conversion failure on the caller's table is reported as invalid input rather
        // than thrown.
        try {
            checkCardTimeout = TypeConverter.toPlainString(data.get("checkCardTimeout"));
            orderID = TypeConverter.toPlainString(data.get("orderID"));
            randomNumber = TypeConverter.toPlainString(data.get("randomNumber"));
            encPinKey = (String)data.get("encPinKey");
            encDataKey = (String)data.get("encDataKey");
            encMacKey = (String)data.get("encMacKey");
            amount = TypeConverter.toStringOrNull(data.get("amount"));
        } catch (Exception e) {
            onError(ControllerError.INPUT_INVALID, "");
            return;
        }

        // check parameters
        if (randomNumber != null && checkCardTimeout == null) {
            onError(ControllerError.INPUT_INVALID, "");
            return;
        }

        int checkCardTimeoutInt;
        try {
            // A missing timeout reaches here as null and fails parsing, so checkCardTimeout is
            // effectively required even though the lookup above tolerates its absence.
            checkCardTimeoutInt = Integer.parseInt(checkCardTimeout);
        } catch (Exception e) {
            onError(ControllerError.INPUT_INVALID, "\"checkCardTimeout\" invalid");
            return;
        }

        // The limit of 0xFFFF matches the two bytes the timeout is given in the command frame.
        if (checkCardTimeoutInt < 0 || checkCardTimeoutInt > 0xFFFF) {
            onError(ControllerError.INPUT_OUT_OF_RANGE, "\"checkCardTimeout\" out of range");
            return;
        }

        final int intCheckCardTimeoutFinal = checkCardTimeoutInt;
        final DeviceEnums.CardEntryMode cardEntryModeFinal = cardEntryMode;

        new Thread(new Runnable() {
            public void run() {
                // Work runs off the caller's thread because awaitResponse may block; when it
                // returns false nothing is sent.
                if (!awaitResponse()) {
                    return;
                }

                // In device mode only the keys that were supplied are forwarded, and the command
                // frame below is never built.
                if (deviceMode) {
                    Hashtable<String, Object> deviceData = new Hashtable<String, Object>();
                    if (cardEntryModeFinal != null) {
                        deviceData.put("checkCardMode", cardEntryModeFinal);
                    }
                    if (checkCardTimeout != null) {
                        deviceData.put("checkCardTimeout", checkCardTimeout);
                    }
                if (orderID != null) {
                    deviceData.put("orderID", orderID);
                }
                if (randomNumber != null) {
                    deviceData.put("randomNumber", randomNumber);
                }
                if (encPinKey != null) {
                    deviceData.put("encPinKey", encPinKey);
                }
                if (encDataKey != null) {
                    deviceData.put("encDataKey", encDataKey);
                }
                if (encMacKey != null) {
                    deviceData.put("encMacKey", encMacKey);
                }
                if (amount != null) {
                    deviceData.put("amount", amount);
                }
                if (data.containsKey("qrCodeData")) {
                    deviceData.put("qrCodeData", data.get("qrCodeData"));
                }
                    device.checkCard(deviceData);
                } else {
                    // Pending commands are dropped so this request is the next one sent to the
                    // reader.
                    getCommandQueue().clear();
                    ByteArrayOutputStream commandByteStream = new ByteArrayOutputStream();
                    commandByteStream.write(DeviceStatus.commandCode);
                    // Timeout goes out big-endian in two bytes, which is why the range check
                    // allows at most 0xFFFF; e.g. 300 becomes 0x01 0x2C.
                    commandByteStream.write((byte) (intCheckCardTimeoutFinal >> 8));
                    commandByteStream.write((byte) intCheckCardTimeoutFinal);
                    if (orderID != null) {
                        // The hex check happens here on the worker thread, so an invalid orderID
                        // is reported only after awaitResponse has returned true.
                        if (!TypeConverter.isHexString(orderID)) {
                            onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
                            return;
                        }
                        byte[] orderIDByte = HexUtil.hexToBytes(orderID);
                        // Each optional field is length-prefixed with a single byte, and an absent
                        // field is sent as a zero length byte.
                        commandByteStream.write(orderIDByte.length);
                        commandByteStream.write(orderIDByte, 0, orderIDByte.length);
                    } else {
                        commandByteStream.write(0);
                    }
                    if (randomNumber != null) {
                        // Unlike orderID, randomNumber is not checked as hex before conversion.
                        byte[] randomNumberBytes = HexUtil.hexToBytes(randomNumber);
                        commandByteStream.write(randomNumberBytes.length);
                        commandByteStream.write(randomNumberBytes, 0, randomNumberBytes.length);
                    } else {
                        commandByteStream.write(0);
                    }
                    byte[] byteData = commandByteStream.toByteArray();

                    if (!sendCommand2(new DeviceCommand((byte) 0x7A, byteData))) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }
            }
        }).start();
    }

    public void notifyCapkList(List<CapkDetail> capkList) {
        Logger.log("[EmvSwipe] [onReturnCAPKList] capkList : " + capkList);
        final List<CapkDetail> capkListFinal = capkList;
        // Listener callbacks are posted to the handler so they run on its thread, not on the
        // caller's.
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnCAPKList(capkListFinal);
            }
        });
    }
    public void notifyDeviceHere(boolean isDeviceHere) {
        Logger.log("[EmvSwipe] [onDeviceHere] isHere : " + isDeviceHere);
        final boolean isDeviceHereFinal = isDeviceHere;
        handler.post(new Runnable() {
            public void run() {
                listener.onDeviceHere(isDeviceHereFinal);
            }
        });
    }

    public void notifyAutoConfigCompleted(boolean isDefaultSettings, String autoConfigSettings) {
        Logger.log("[EmvSwipe] [onAutoConfigCompleted] isDefaultSettings : " + isDefaultSettings + ", autoConfigSettings : " + autoConfigSettings);
        final boolean isDefaultSettingsFinal = isDefaultSettings;
        final String autoConfigSettingsFinal = autoConfigSettings;
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnBoolWithData(isDefaultSettingsFinal, autoConfigSettingsFinal);
            }
        });
    }

    public void notifyApduResult(boolean success, String hexResponseData, int responseDataLength) {
        Logger.log("[EmvSwipe] [onReturnApduResult] isSuccess : " + success + ", apdu : " + hexResponseData + ", apduLength : " + responseDataLength);
        final boolean executionFinal = success;
        final String hexResponseDataFinal = hexResponseData;
        final int responseDataLengthFinal = responseDataLength;
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnStatusWithDataAndCount(executionFinal, hexResponseDataFinal, responseDataLengthFinal);
            }
        });
    }

    public void notifyPowerOnIccResult(boolean success, String ksn, String atr, int atrLength) {
        Logger.log("[EmvSwipe] [onReturnPowerOnIccResult] isSuccess : " + success + ", ksn : " + ksn + ", atr : " + atr + ", atrLength : " + atrLength);
        final boolean executionFinal = success;
        final String hexKsnFinal = ksn;
        final String hexAtrFinal = atr;
        final int atrLengthFinal = atrLength;
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnPowerOnIccResult(executionFinal, hexKsnFinal, hexAtrFinal, atrLengthFinal);
            }
        });
    }

    public void notifyEncryptDataResult(boolean success, Hashtable<String, String> dataTable) {
        Logger.log("[EmvSwipe] [onReturnEncryptDataResult] isSuccess : " + success + ", data : " + dataTable);
        final boolean executionFinal = success;
        final Hashtable<String, String> dataTableFinal = dataTable;
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnEncryptDataResult(executionFinal, dataTableFinal);
            }
        });
    }

    public void notifyEmvLoadLog(String[] log) {
        Logger.log("[EmvSwipe] [onReturnEmvLoadLog] loadLogs : " + log);
        final String[] logFinal = log;
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnStringArray(logFinal);
            }
        });
    }

    public boolean setAmounts(String amountString, String cashbackAmountString, String currencyCodeString, TransactionType transactionType) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return false;
        }

        // The device-mode path passes the raw strings through without the validation below.
        if (deviceMode) {
            Hashtable<String, Object> deviceData = new Hashtable<String, Object>();
            deviceData.put("amount", amountString);
            deviceData.put("cashbackAmount", cashbackAmountString);
            deviceData.put("currencyCode", currencyCodeString);
            DeviceEnums.TransactionType deviceTransactionType = TypeConverter.toDeviceTransactionType(transactionType);
            if (deviceTransactionType == null) {
                onError(ControllerError.INPUT_INVALID, "");
                return false;
            } else {
                deviceData.put("transactionType", deviceTransactionType);
                return device.setAmount(deviceData);
            }
        } else {
            assertNotReleased();
            // validate and store the amounts
            double amount;
            double cashbackAmount;
            String amountString2 = "0";
            String cashbackAmountString2 = "0";
            if (amountString != null && !amountString.equals("")) {
                amountString2 = amountString;
            }
            if (cashbackAmountString != null && !cashbackAmountString.equals("")) {
                cashbackAmountString2 = cashbackAmountString;
            }
            // A comma decimal separator is accepted by rewriting it to a period before matching.
            amountString2 = amountString2.replaceAll(",", ".");
            cashbackAmountString2 = cashbackAmountString2.replaceAll(",", ".");
            // Currency codes are left-padded to four digits so they convert to exactly two bytes,
            // e.g. "840" becomes "0840".
            while (currencyCodeString.length() < 4) {
                currencyCodeString = "0" + currencyCodeString;
            }

            try {
                // Non-hex text and codes longer than four characters both fail here.
                if (HexUtil.hexToBytes(currencyCodeString).length != 2) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return false;
                }
            } catch (Exception e) {
                onError(ControllerError.INPUT_INVALID, "");
                return false;
            }

            if (transactionType == null) {
                onError(ControllerError.INPUT_INVALID, "");
                return false;
            }

            // The map value is the number of decimal places for the currency; an unknown code is
            // rejected.
            if (TypeConverter.categoryByCode.containsKey(currencyCodeString)) {
                int exponent = TypeConverter.categoryByCode.get(currencyCodeString).intValue();
                String patternString;
                if (exponent > 0) {
                    // Total digits are capped at 12; with exponent 2 the pattern allows up to 10
                    // integer digits and 1 to 2 decimals, e.g. "1234.56".
                    patternString = "\\d{1,"+(12-exponent)+"}"+"(\\.\\d{1,"+exponent +"})?";
                } else {
                    patternString = "\\d{1,12}";
                }
                if (!Pattern.matches(patternString, amountString2)) {
                    onError(ControllerError.INPUT_INVALID_FORMAT, "");
                    return false;
                } else {
                    amount = Double.parseDouble(amountString2);
                }
                if (!Pattern.matches(patternString, cashbackAmountString2)) {
                    onError(ControllerError.INPUT_INVALID_FORMAT, "");
                    return false;
                } else {
                    cashbackAmount = Double.parseDouble(cashbackAmountString2);
                }
            } else {
                onError(ControllerError.INPUT_INVALID, "");
                return false;
            }
            // These types need a positive amount and no cashback; CASHBACK needs both to be
            // positive; other types skip these checks.
            if (transactionType == TransactionType.GOODS
                    || transactionType == TransactionType.SERVICES
                    || transactionType == TransactionType.TRANSFER
                    || transactionType == TransactionType.PAYMENT
                    || transactionType == TransactionType.REFUND
                    || transactionType == TransactionType.CASH) {
                if (amount <= 0) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return false;
                } else if (cashbackAmount > 0) {
                    onError(ControllerError.CASHBACK_NOT_SUPPORTED, "");
                    return false;
                }
            } else if (transactionType == TransactionType.CASHBACK) {
                if (amount <= 0 || cashbackAmount <= 0) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return false;
                }
            }
            EmvSwipeController.amount = amountString2;
            // A zero amount such as "0.00" is stored as "0".
            if (amount == 0) {
                EmvSwipeController.amount = "0";
            }
            EmvSwipeController.cashbackAmount = cashbackAmountString2;
            if (cashbackAmount == 0) {
                EmvSwipeController.cashbackAmount = "0";
            }
            EmvSwipeController.currencyCode = currencyCodeString;
            EmvSwipeController.transactionType = transactionType;

            // A new amount supplied while one is pending clears the transaction state.
            if (EmvSwipeController.amountRequested) {
                resetTransactionState();
            }

            return true;
        }
    }

    public boolean sendRawData(final byte[] byteData) {
        if (DeviceReceiver.isRegistered(receiver) == false) {
            notifyNoDevice();
            return false;
        }

        new Thread(new Runnable() {
            public void run() {

                if (!awaitResponse()) {
                    return;
                }

                // While a transaction is processing, raw data is not sent; a busy status is
                // cleared instead.
                if (isProcessing) {
                    if (DeviceStatus.busy) {
                        getCommLink().cancelTimeout();
                        DeviceStatus.resetStatus();
                    }
                    return;
                }

                getCommandQueue().clear();

                ByteArrayOutputStream commandByteStream = new ByteArrayOutputStream();
                commandByteStream.write(DeviceStatus.commandCode);
                commandByteStream.write(byteData, 0, byteData.length);
                byte[] byteData2 = commandByteStream.toByteArray();

                // The caller's bytes follow the command code byte unchanged.
                if (!sendCommand2(new DeviceCommand((byte) 0x4A, byteData2))) {
                    onError(ControllerError.DEVICE_BUSY, "");
                }
            }
        }).start();

        // True means only that a send was started; a failure is reported later through onError.
        return true;
    }

    public void cancelAudio() {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }

        // Cancelling applies only to the audio link.
        if (getState() != CommunicationMode.AUDIO) {
            onError(ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            return;
        }

        if (deviceMode) {
            device.cancelAudio();
        } else {
            assertNotReleased();
            // Only a busy device has a timeout to cancel and a status to reset.
            if (DeviceStatus.busy) {
                audioController.cancelTimeout();
                DeviceStatus.resetStatus();
            }
        }
    }

    public void sendByte(byte b) {
        audioController.enqueueImmediate(new AudioStatus(b, (byte)0xF2));
    }
}
