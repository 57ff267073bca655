package com.bbpos.emvswipe;
import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.regex.Pattern;

public final class EmvSwipeController {
    public static final Object lock = new Object();
    public static com.bbpos.bbdevice001.DeviceEnums device;
    public static boolean deviceMode = false;
    public static Context context;
    public static DeviceReceiver receiver;
    public static CommandQueue commandQueue;
    public static byte[] responseData;
    public EmvSwipeController2.CommunicationMode state = EmvSwipeController2.CommunicationMode.NONE;
    public static Handler handler;
    public static boolean isProcessing = false;
    public static boolean isConnected = false;
    public static int aidIndex = -1;
    public static String amount = "0";
    public static String cashbackAmount = "0";
    public static String currencyCode = "";
    public static EmvSwipeController2.TransactionType transactionType;
    public static int dataOffset = 0;
    public static byte[] dataBuffer = null;
    public static boolean cancelRequested = false;

    public void startTransaction2(final Hashtable<String, Object> data) {
        // Nothing is validated or sent until a communication mode has been chosen.
        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        String terminalTime = TypeConverter.asStringOrNull(data.get("terminalTime"));
        String checkCardTimeout = TypeConverter.toPlainString(data.get("checkCardTimeout"));
        String setAmountTimeout = TypeConverter.toPlainString(data.get("setAmountTimeout"));
        String selectApplicationTimeout = TypeConverter.toPlainString(
                data.get("selectApplicationTimeout"));
        String finalConfirmTimeout = TypeConverter.toPlainString(data.get("finalConfirmTimeout"));
        String onlineProcessTimeout = TypeConverter.toPlainString(data.get("onlineProcessTimeout"));
        String pinEntryTimeout = TypeConverter.toPlainString(data.get("pinEntryTimeout"));
        String pinTimeout = pinEntryTimeout;
        String orderID = TypeConverter.toPlainString(data.get("orderID"));
        String randomNumber = TypeConverter.toPlainString(data.get("randomNumber"));
        EmvSwipeController2.EmvStartMode emvStartMode = EmvSwipeController2.EmvStartMode.START;
        EmvSwipeController2.CardInputMode checkCardMode = EmvSwipeController2.CardInputMode.INSERT;

        try {
            // Amount validation runs only when all four of amount, cashbackAmount, currencyCode
            // and transactionType are present. Otherwise the static amount fields keep whatever
            // the previous call left in them. A missing or empty amount or cashbackAmount becomes
            // "0".
            if (data.containsKey("amount")
                    && data.containsKey("cashbackAmount")
                    && data.containsKey("currencyCode")
                    && data.containsKey("transactionType")) {
                amount = TypeConverter.toStringOrNull(data.get("amount"));
                cashbackAmount = TypeConverter.toStringOrNull(data.get("cashbackAmount"));
                currencyCode = TypeConverter.toPlainString(data.get("currencyCode"));
                transactionType = TypeConverter.asTransactionType(data.get("transactionType"));
                Object currencyExponentObj = data.get("currencyExponent");

                if (amount == null || amount.equals(""))
                    amount = "0";
                if (cashbackAmount == null || cashbackAmount.equals(""))
                    cashbackAmount = "0";
                // Commas are turned into dots before the pattern check, so "12,50" is accepted as
                // "12.50". A value that mixes thousands separators, such as "1,234.50", ends up
                // with two dots and fails the pattern.
                amount = amount.replaceAll(",", ".");
                cashbackAmount = cashbackAmount.replaceAll(",", ".");
                // Short codes are left-padded to four characters, so "36" becomes "0036". The code
                // must then decode as hex into exactly two bytes. A longer code or one with
                // non-hex characters is rejected as INPUT_INVALID.
                while (currencyCode.length() < 4) {
                    currencyCode = "0" + currencyCode;
                }
                try {
                    if (HexUtil.hexToBytes(currencyCode).length != 2) {
                        onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                        return;
                    }
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                    return;
                }

                if (transactionType != null) {
                    int currencyExponent;
                    // Outside device mode, the exponent always comes from the categoryByCode
                    // table, and any currencyExponent supplied is ignored. In device mode an
                    // explicit exponent takes precedence, but it must be a String or Integer
                    // between 0 and 3. Without one, device mode falls back to the same table
                    // lookup.
                    if (!deviceMode) {
                        if (TypeConverter.categoryByCode.containsKey(currencyCode)) {
                            currencyExponent = TypeConverter.categoryByCode.get(currencyCode);
                        } else {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                    "Invalid currencyCode");
                            return;
                        }
                    } else if (currencyExponentObj != null) {
                        try {
                            if (currencyExponentObj instanceof String) {
                                currencyExponent = Integer.parseInt(((String) currencyExponentObj));
                            } else if (currencyExponentObj instanceof Integer) {
                                currencyExponent = ((Integer) currencyExponentObj).intValue();
                            } else {
                                onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                        "Invalid currencyExponent");
                                return;
                            }
                            if (currencyExponent < 0 || currencyExponent > 3) {
                                onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                        "currencyExponent is out of range");
                                return;
                            }
                        } catch (Exception e) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                    "Invalid currencyExponent");
                            return;
                        }
                    } else {
                        if (TypeConverter.categoryByCode.containsKey(currencyCode)) {
                            currencyExponent = TypeConverter.categoryByCode.get(currencyCode);
                        } else {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                    "Invalid currencyCode");
                            return;
                        }
                    }

                    // The integer and fraction digits together may not exceed 12. With exponent 2
                    // the pattern is \d{1,10}(\.\d{1,2})?, so "1234.5" matches but "12345678901"
                    // (11 integer digits) and "1.234" do not. Exponent 0 allows no decimal point
                    // at all.
                    String regEx;
                    if (currencyExponent > 0) {
                        regEx = "\\d{1," + (12 - currencyExponent) + "}(\\.\\d{1,"
                                + currencyExponent + "})?";
                    } else {
                        regEx = "\\d{1,12}";
                    }
                    double amountvalue, cashbackAmountvalue;

                    if (Pattern.matches(regEx, amount)) {
                        amountvalue = Double.parseDouble(amount);
                    } else {
                        onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                        return;
                    }
                    if (Pattern.matches(regEx, cashbackAmount)) {
                        cashbackAmountvalue = Double.parseDouble(cashbackAmount);
                    } else {
                        onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                        return;
                    }

                    // For these types the amount must be positive and cashback must be zero.
                    // CASHBACK requires both to be positive. Any other transaction type passes
                    // through with no amount rule.
                    if (transactionType == EmvSwipeController2.TransactionType.GOODS
                            || transactionType == EmvSwipeController2.TransactionType.SERVICES
                            || transactionType == EmvSwipeController2.TransactionType.TRANSFER
                            || transactionType == EmvSwipeController2.TransactionType.PAYMENT
                            || transactionType == EmvSwipeController2.TransactionType.REFUND
                            || transactionType == EmvSwipeController2.TransactionType.CASH) {
                        if (amountvalue <= 0) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                        }
                        if (cashbackAmountvalue > 0) {
                            onError(EmvSwipeController2.ControllerError.CASHBACK_NOT_SUPPORTED, "");
                            return;
                        }
                    } else if (transactionType == EmvSwipeController2.TransactionType.CASHBACK) {
                        if (amountvalue <= 0 || cashbackAmountvalue <= 0) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                        }
                    }
                } else {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                    return;
                }
            }
        } catch (Exception e) {
            amount = "";
            cashbackAmount = "";
            currencyCode = "";
            transactionType = null;
            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
            return;
        }

        if (data.get("emvOption") == null) {
            emvStartMode = EmvSwipeController2.EmvStartMode.START;
        } else {
            if (data.get("emvOption") instanceof EmvSwipeController2.EmvStartMode) {
                emvStartMode = (EmvSwipeController2.EmvStartMode) data.get("emvOption");
            } else if (data.get("emvOption") instanceof String) {
                // Only "", "START" and "START_WITH_FORCE_ONLINE" are accepted as strings, and they
                // are compared case-sensitively. An enum value is used as given.
                if (data.get("emvOption").equals("") || data.get("emvOption").equals("START")) {
                    emvStartMode = EmvSwipeController2.EmvStartMode.START;
                } else if (data.get("emvOption").equals("START_WITH_FORCE_ONLINE")) {
                    emvStartMode = EmvSwipeController2.EmvStartMode.START_WITH_FORCE_ONLINE;
                } else {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                    return;
                }
            } else {
                onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                return;
            }
        }

        if (data.get("checkCardMode") == null) {
            checkCardMode = EmvSwipeController2.CardInputMode.INSERT;
        } else {
            if (data.get("checkCardMode") instanceof EmvSwipeController2.CardInputMode) {
                checkCardMode = (EmvSwipeController2.CardInputMode) data.get("checkCardMode");
            } else if (data.get("checkCardMode") instanceof String) {
                if (data.get("checkCardMode").equals("SWIPE")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.SWIPE;
                } else if (data.get("checkCardMode").equals("INSERT")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.INSERT;
                } else if (data.get("checkCardMode").equals("TAP")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.TAP;
                } else if (data.get("checkCardMode").equals("SWIPE_OR_INSERT")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT;
                } else if (data.get("checkCardMode").equals("SWIPE_OR_TAP")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.SWIPE_OR_TAP;
                } else if (data.get("checkCardMode").equals("INSERT_OR_TAP")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.INSERT_OR_TAP;
                } else if (data.get("checkCardMode").equals("SWIPE_OR_INSERT_OR_TAP")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT_OR_TAP;
                } else if (data.get("checkCardMode").equals("MANUAL_PAN_ENTRY")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.MANUAL_PAN_ENTRY;
                } else if (data.get("checkCardMode").equals("QR_CODE")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.QR_CODE;
                } else if (data.get("checkCardMode").equals("")) {
                    // An empty string sets the mode to null rather than a default. On the serial
                    // path the mode is not written into the frame. In device mode the null
                    // converts to no checkCardMode entry.
                    checkCardMode = null;
                } else {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                    return;
                }
            } else {
                onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                return;
            }
        }

        final Object enableDisplayText = data.get("enableDisplayText");

        // Device availability and busy state are checked only on the serial path. In device mode
        // these checks are left to the device object.
        if (!deviceMode) {
            assertNotReleased();
            if (!CommandQueue.isAvailable(commandQueue)) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.isBusy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }

        if (terminalTime != null) {
            // The terminal time must be exactly 12 characters. Its content is checked only later,
            // when it is parsed into bytes.
            if (terminalTime.length() != 12) {
                onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                return;
            }
        }
        int timeoutInt_checkCard = -1;
        int timeoutInt_setAmount = -1;
        int timeoutInt_selectApp = -1;
        int timeoutInt_finalConfirm = -1;
        int timeoutInt_onlineProcess = -1;
        // Timeouts are parsed only if at least one timeout key was given, and null or empty
        // entries then take the defaults 60, 30, 10, 10, 15 and 60 seconds. When none are given,
        // every value stays -1 and no timeout bytes are sent. The pin entry timeout is
        // range-checked here but is not written into the serial frame.
        if (checkCardTimeout == null && setAmountTimeout == null && selectApplicationTimeout == null
                && onlineProcessTimeout == null && finalConfirmTimeout == null && pinTimeout == null) {
        } else {
            int timeoutInt_pinEntry;
            if (checkCardTimeout == null || checkCardTimeout.equalsIgnoreCase("")) {
                timeoutInt_checkCard = 60;
            } else {
                try {
                    timeoutInt_checkCard = Integer.parseInt(checkCardTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            if (setAmountTimeout == null || setAmountTimeout.equalsIgnoreCase("")) {
                timeoutInt_setAmount = 30;
            } else {
                try {
                    timeoutInt_setAmount = Integer.parseInt(setAmountTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            if (selectApplicationTimeout == null || selectApplicationTimeout.equalsIgnoreCase("")) {
                timeoutInt_selectApp = 10;
            } else {
                try {
                    timeoutInt_selectApp = Integer.parseInt(selectApplicationTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            if (finalConfirmTimeout == null || finalConfirmTimeout.equalsIgnoreCase("")) {
                timeoutInt_finalConfirm = 10;
            } else {
                try {
                    timeoutInt_finalConfirm = Integer.parseInt(finalConfirmTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            if (onlineProcessTimeout == null || onlineProcessTimeout.equalsIgnoreCase("")) {
                timeoutInt_onlineProcess = 15;
            } else {
                try {
                    timeoutInt_onlineProcess = Integer.parseInt(onlineProcessTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            if (pinTimeout == null || pinTimeout.equalsIgnoreCase("")) {
                timeoutInt_pinEntry = 60;
            } else {
                try {
                    timeoutInt_pinEntry = Integer.parseInt(pinTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            // The upper limit of 65535 keeps each value within the two bytes it is written into.
            if ((timeoutInt_checkCard < 0) || (timeoutInt_checkCard > 65535)
                    || (timeoutInt_setAmount < 0) || (timeoutInt_setAmount > 65535)
                    || (timeoutInt_selectApp < 0) || (timeoutInt_selectApp > 65535)
                    || (timeoutInt_finalConfirm < 0) || (timeoutInt_finalConfirm > 65535)
                    || (timeoutInt_onlineProcess < 0) || (timeoutInt_onlineProcess > 65535)
                    || (timeoutInt_pinEntry < 0) || (timeoutInt_pinEntry > 65535)) {
                onError(EmvSwipeController2.ControllerError.INPUT_OUT_OF_RANGE, "");
                return;
            }
        }

        final EmvSwipeController2.EmvStartMode emvStartMode2 = emvStartMode;
        final byte[] terminalTimeBytes;
        if (terminalTime != null) {
            try {
                // terminalTime has already been checked to be 12 characters, so this gives 6
                // bytes. Each character pair is parsed as a decimal number, not hex. For example,
                // "123456789012" becomes the bytes 12, 34, 56, 78, 90, 12. A pair that is not
                // decimal digits throws and is reported as INPUT_INVALID_FORMAT.
                byte[] terminalTimeData = new byte[terminalTime.length() / 2];
                for (int i = 0; i < terminalTime.length() - 1; i = i + 2) {
                    terminalTimeData[i / 2] = (byte) (Integer.parseInt(
                            terminalTime.substring(i, i + 2)) & 0xFF);
                }
                terminalTimeBytes = terminalTimeData;
            } catch (Exception e) {
                onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                return;
            }
        } else {
            terminalTimeBytes = null;
        }

        // Final copies are made so the anonymous Runnable can capture these values.
        final int timeoutInt_checkCard2 = timeoutInt_checkCard;
        final int timeoutInt_setAmount2 = timeoutInt_setAmount;
        final int timeoutInt_selectApp2 = timeoutInt_selectApp;
        final int timeoutInt_finalConfirm2 = timeoutInt_finalConfirm;
        final int timeoutInt_onlineProcess2 = timeoutInt_onlineProcess;
        final EmvSwipeController2.CardInputMode checkCardMode2 = checkCardMode;

        // The device work runs on a new thread so the caller is not blocked while awaitResponse()
        // waits. All earlier validation errors are reported synchronously before this thread
        // exists; later errors (bad hex orderID or randomNumber, unknown firmware range) are
        // reported from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If awaitResponse() returns false, the thread ends without sending anything or
                // reporting an error.
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
                    com.bbpos.bbdevice001.DeviceEnums.StartMode startMode = TypeConverter.toDeviceStartMode(emvStartMode2);
                    if (startMode != null) {
                        hashtable.put("emvOption", startMode);
                    }
                    com.bbpos.bbdevice001.DeviceEnums.CardEntryMode cardInputMode = TypeConverter.toDeviceCardEntryMode(checkCardMode2);
                    if (cardInputMode != null) {
                        hashtable.put("checkCardMode", cardInputMode);
                    }
                    if (terminalTime != null) {
                        hashtable.put("terminalTime", terminalTime);
                    }
                    if (checkCardTimeout != null) {
                        hashtable.put("checkCardTimeout", checkCardTimeout);
                    }
                    if (setAmountTimeout != null) {
                        hashtable.put("setAmountTimeout", setAmountTimeout);
                    }
                    if (selectApplicationTimeout != null) {
                        hashtable.put("selectApplicationTimeout", selectApplicationTimeout);
                    }
                    if (finalConfirmTimeout != null) {
                        hashtable.put("finalConfirmTimeout", finalConfirmTimeout);
                    }
                    if (onlineProcessTimeout != null) {
                        hashtable.put("onlineProcessTimeout", onlineProcessTimeout);
                    }
                    if (pinEntryTimeout != null) {
                        hashtable.put("pinEntryTimeout", pinEntryTimeout);
                    }
                    if (orderID != null) {
                        hashtable.put("orderID", orderID);
                    }
                    if (randomNumber != null) {
                        hashtable.put("randomNumber", randomNumber);
                    }
                    if (enableDisplayText != null) {
                        hashtable.put("enableDisplayText", enableDisplayText);
                    }
                    // In device mode, the transaction type, currency code, amount and cashback are
                    // taken from the stored config getters, not from the validated fields above.
                    // The getters are then reset to "0", null and "" so they are used only once. A
                    // config result the converter cannot map aborts with INPUT_INVALID before
                    // anything is sent.
                    if (EmvSwipeController.getConfigResult() != null) {
                        com.bbpos.bbdevice001.DeviceEnums.TransactionType txType = TypeConverter.toDeviceTransactionType(EmvSwipeController.getConfigResult());
                        if (txType == null) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                        }
                        hashtable.put("transactionType", txType);
                        hashtable.put("currencyCode", getCardInfo());
                        hashtable.put("amount", getTerminalId());
                        hashtable.put("cashbackAmount", getSessionId());

                        setTerminalId("0");
                        setSessionId("0");
                        applyTransactionType(null);
                        setCardInfo("");
                    }
                    // These keys are forwarded unchanged and only when present, so the device
                    // object sees a missing key and a null value in the same way.
                    if (data.containsKey("encOnlineMessageTags")) {
                        hashtable.put("encOnlineMessageTags", data.get("encOnlineMessageTags"));
                    }
                    if (data.containsKey("encBatchDataTags")) {
                        hashtable.put("encBatchDataTags", data.get("encBatchDataTags"));
                    }
                    if (data.containsKey("encReversalDataTags")) {
                        hashtable.put("encReversalDataTags", data.get("encReversalDataTags"));
                    }
                    if (data.containsKey("encPinKey")) {
                        hashtable.put("encPinKey", data.get("encPinKey"));
                    }
                    if (data.containsKey("encDataKey")) {
                        hashtable.put("encDataKey", data.get("encDataKey"));
                    }
                    if (data.containsKey("encMacKey")) {
                        hashtable.put("encMacKey", data.get("encMacKey"));
                    }
                    if (data.containsKey("data")) {
                        hashtable.put("data", data.get("data"));
                    }
                    if (data.containsKey("agnosInitTransactionParameter")) {
                        hashtable.put("agnosInitTransactionParameter", data.get("agnosInitTransactionParameter"));
                    }
                    if (data.containsKey("disableQuickChip")) {
                        hashtable.put("disableQuickChip", data.get("disableQuickChip"));
                    }
                    if (data.containsKey("currencyExponent")) {
                        hashtable.put("currencyExponent", data.get("currencyExponent"));
                    }
                    if (data.containsKey("qrCodeData")) {
                        hashtable.put("qrCodeData", data.get("qrCodeData"));
                    }

                    device.startTransaction(hashtable);
                } else {
                    // Pending commands are cleared first, so that this frame is not queued behind
                    // earlier ones.
                    getCommandQueue().clear();
                    boolean isSend = true;
                    ByteArrayOutputStream dataBytes = new ByteArrayOutputStream();
                    dataBytes.write(DeviceStatus.emvCommand);
                    if (emvStartMode2 == EmvSwipeController2.EmvStartMode.START) {
                        dataBytes.write(0x00);// start mode
                    } else if (emvStartMode2 == EmvSwipeController2.EmvStartMode.START_WITH_FORCE_ONLINE) {
                        dataBytes.write(0x01); // force online mode
                    } else {
                        dataBytes.write(0x01); // force online mode
                    }

                    // responseData is compared against three thresholds, and each range gets its
                    // own frame layout. Below the first threshold, the terminal time is passed
                    // through setTerminalTime and only the two-byte command/start-mode frame is
                    // sent. A new range must be added in ascending order, or an existing range
                    // will swallow it.
                    if (lessThan(responseData, HexUtil.hexToBytes("070963")) < 0) {
                        setTerminalTime(terminalTimeBytes);

                        // (byte) -122 is 0x86 and (byte) -121 is 0x87. 0x86 is sent whenever no
                        // terminal time is carried in the frame; 0x87 is sent when the six time
                        // bytes follow the start-mode byte.
                        isSend = sendCommand2(new DeviceCommand(
                                (byte) -122, dataBytes.toByteArray()));
                    } else if (lessThan(responseData, HexUtil.hexToBytes("070963")) >= 0
                            && lessThan(responseData, HexUtil.hexToBytes("070B61")) < 0) {
                        if (terminalTimeBytes == null) {
                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -122, dataBytes.toByteArray()));
                        } else {
                            dataBytes.write(terminalTimeBytes, 0, terminalTimeBytes.length);
                            // When getConfigResult() is non-null, flag byte 0x01 is followed by
                            // buildAmountData(). After that the stored terminal id, session id,
                            // transaction type and card info are reset, and auto-config is marked
                            // not started, so a later transaction does not resend the same amount.
                            // A null config result sends flag 0x00 and nothing else for amounts.
                            if (EmvSwipeController.getConfigResult() != null) {
                                dataBytes.write(0x01);
                                byte[] amountData = buildAmountData();
                                dataBytes.write(amountData, 0, amountData.length);

                                setTerminalId("0");
                                setSessionId("0");
                                applyTransactionType(null);
                                setCardInfo("");
                                setAutoConfigStarted(false);
                            } else {
                                dataBytes.write(0x00);
                            }
                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -121, dataBytes.toByteArray()));
                        }
                    } else if (lessThan(responseData, HexUtil.hexToBytes("070B61")) >= 0
                            && lessThan(responseData, HexUtil.hexToBytes("070B63")) < 0) {
                        // This branch is entered only when terminalTimeBytes is null, so
                        // setTerminalTime receives null here.
                        if (terminalTimeBytes == null) {
                            setTerminalTime(terminalTimeBytes);
                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -122, dataBytes.toByteArray()));
                        } else {
                            dataBytes.write(terminalTimeBytes, 0, terminalTimeBytes.length);
                            if (EmvSwipeController.getConfigResult() != null) {
                                dataBytes.write(0x01);
                                byte[] amountData = buildAmountData();
                                dataBytes.write(amountData, 0, amountData.length);

                                setTerminalId("0");
                                setSessionId("0");
                                applyTransactionType(null);
                                setCardInfo("");
                                setAutoConfigStarted(false);
                            } else {
                                dataBytes.write(0x00);
                            }

                            // timeoutInt_checkCard2 stays -1 only when no timeout key was supplied
                            // at all. If any timeout was given, all five are valid values from 0
                            // to 65535, so the ten bytes are written as a block. Each value is two
                            // big-endian bytes, and the order is setAmount, checkCard, selectApp,
                            // finalConfirm, onlineProcess. For example, 300 is written as 0x01
                            // 0x2C. The device reads these by position, so the order must not
                            // change.
                            if (timeoutInt_checkCard2 >= 0) {  // if set some timeout
                                dataBytes.write((timeoutInt_setAmount2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_setAmount2 & 0xFF);
                                dataBytes.write((timeoutInt_checkCard2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_checkCard2 & 0xFF);
                                dataBytes.write((timeoutInt_selectApp2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_selectApp2 & 0xFF);
                                dataBytes.write((timeoutInt_finalConfirm2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_finalConfirm2 & 0xFF);
                                dataBytes.write((timeoutInt_onlineProcess2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_onlineProcess2 & 0xFF);
                            }
                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -121, dataBytes.toByteArray()));
                        }

                    } else if (lessThan(responseData, HexUtil.hexToBytes("070B63")) >= 0) {

                        if (terminalTimeBytes == null) {
                            setTerminalTime(terminalTimeBytes);

                            if (timeoutInt_checkCard2 >= 0) {  // if set some timeout
                                dataBytes.write((timeoutInt_setAmount2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_setAmount2 & 0xFF);
                                dataBytes.write((timeoutInt_checkCard2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_checkCard2 & 0xFF);
                                dataBytes.write((timeoutInt_selectApp2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_selectApp2 & 0xFF);
                                dataBytes.write((timeoutInt_finalConfirm2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_finalConfirm2 & 0xFF);
                                dataBytes.write((timeoutInt_onlineProcess2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_onlineProcess2 & 0xFF);
                            }

                            // The orderID is validated here, inside the thread, only for the
                            // newest layout. Older layouts never send it, so an invalid value is
                            // not reported for them.
                            if (orderID != null) {
                                if (!TypeConverter.isHexString(orderID)) {
                                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                            "Invalid HEX string");
                                    return;
                                }

                                byte[] orderIDbytes = HexUtil.hexToBytes(orderID);
                                // The length prefix is one byte. ByteArrayOutputStream.write(int)
                                // keeps only the low 8 bits, so an orderID longer than 255 bytes
                                // would not fit its prefix. A null orderID is sent as a zero
                                // length.
                                dataBytes.write(orderIDbytes.length);
                                dataBytes.write(orderIDbytes, 0, orderIDbytes.length);
                            } else {
                                dataBytes.write(0x00);
                            }

                            if (randomNumber != null) {
                                if (!TypeConverter.isHexString(randomNumber)) {
                                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                            "Invalid HEX string");
                                    return;
                                }

                                byte[] randomNum = HexUtil.hexToBytes(
                                        randomNumber);

                                // Same one-byte length prefix as orderID. A null randomNumber is
                                // sent as length 0 with no data bytes.
                                dataBytes.write(randomNum.length);
                                dataBytes.write(randomNum, 0, randomNum.length);
                            } else {
                                dataBytes.write(0x00);
                            }
                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -122, dataBytes.toByteArray()));

                        } else {
                            dataBytes.write(terminalTimeBytes, 0, terminalTimeBytes.length);
                            if (EmvSwipeController.getConfigResult() != null) {
                                dataBytes.write(0x01);
                                byte[] amountData = buildAmountData();
                                dataBytes.write(amountData, 0, amountData.length);

                                setTerminalId("0");
                                setSessionId("0");
                                applyTransactionType(null);
                                setCardInfo("");
                                setAutoConfigStarted(false);
                            } else {
                                dataBytes.write(0x00);
                            }

                            // In this layout a single zero byte always sits between the amount
                            // section and the timeout block. Removing it would shift every later
                            // field by one byte.
                            dataBytes.write(0x00);

                            if (timeoutInt_checkCard2 >= 0) {  // if set some timeout
                                dataBytes.write((timeoutInt_setAmount2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_setAmount2 & 0xFF);
                                dataBytes.write((timeoutInt_checkCard2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_checkCard2 & 0xFF);
                                dataBytes.write((timeoutInt_selectApp2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_selectApp2 & 0xFF);
                                dataBytes.write((timeoutInt_finalConfirm2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_finalConfirm2 & 0xFF);
                                dataBytes.write((timeoutInt_onlineProcess2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_onlineProcess2 & 0xFF);
                            }

                            if (orderID != null) {
                                if (!TypeConverter.isHexString(orderID)) {
                                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                            "Invalid HEX string");
                                    return;
                                }

                                byte[] orderIDbytes = HexUtil.hexToBytes(orderID);
                                dataBytes.write(orderIDbytes.length);
                                dataBytes.write(orderIDbytes, 0, orderIDbytes.length);
                            } else {
                                dataBytes.write(0x00);
                            }

                            if (randomNumber != null) {
                                if (!TypeConverter.isHexString(randomNumber)) {
                                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                            "Invalid HEX string");
                                    return;
                                }

                                byte[] randomNum = HexUtil.hexToBytes(
                                        randomNumber);

                                dataBytes.write(randomNum.length);
                                dataBytes.write(randomNum, 0, randomNum.length);
                            } else {
                                dataBytes.write(0x00);
                            }

                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -121, dataBytes.toByteArray()));
                        }
                    } else {
                        onError(EmvSwipeController2.ControllerError.UNKNOWN, "");
                        return;
                    }
                    // A failed send is reported as DEVICE_BUSY, whichever layout was used.
                    if (!isSend) {
                        onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                    }
                }
            }
        }).start();
    }

}
