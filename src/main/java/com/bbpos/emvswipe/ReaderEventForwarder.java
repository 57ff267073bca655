/*
 * Receives reader events through the bbdevice001 DeviceListener interface and relays the ones it
 * handles to the EmvSwipeController held in callback. Library enums are translated into
 * EmvSwipeController2 types, either by switches here or through TypeConverter. Values without a
 * mapping are dropped instead of forwarded. Many events stop here, with an empty body or only a
 * log call. Besides calling the controller, the class writes its own deviceConnected flag and the
 * static EmvSwipeController fields autoConfigProgress, deviceMode and responseData, which it
 * shares with the controller. The USB disconnect and USB failure paths clear that static state
 * before the controller is told.
 */
package com.bbpos.emvswipe;

import android.bluetooth.BluetoothDevice;

import com.bbpos.bbdevice001.CapkInfo;
import com.bbpos.bbdevice001.DeviceEnums;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Methods whose body is empty or holds only a log call end the event here, so the controller never
 * hears of it. To start forwarding such an event, add a callback call in its body.
 */
public final class ReaderEventForwarder implements DeviceEnums.DeviceListener {
    /**
     * Every forwarded event goes through this reference. It is public and not final, so it can be
     * replaced after construction. The constructor stores it without a null check, so a null value
     * makes any forwarding method throw NullPointerException when it calls through it.
     */
    public EmvSwipeController callback;
    /**
     * Only onDevicePlugged, onDeviceUnplugged and onUsbConnected write this flag. The plug and
     * USB-connect events write true, and onDeviceUnplugged writes false.
     */
    public boolean deviceConnected;

    /**
     * Starts with deviceConnected false. Only a later plug or USB-connect event turns it true.
     */
    public ReaderEventForwarder(EmvSwipeController callback) {
        this.deviceConnected = false;
        this.callback = callback;
    }

    // Event logging is disabled in this build.
    private void log(final String message) {
    }

    /**
     * Unlike onUsbDisconnected, this handler neither touches the static EmvSwipeController fields
     * nor notifies the callback. The flag change is its only effect.
     */
    @Override
    public void onDeviceUnplugged() {
        this.log("[onDeviceUnplugged]");
        // This clears the flag that the plug and USB-connect events set.
        this.deviceConnected = false;
    }

    /**
     * Selection results are dropped without even a log call.
     */
    @Override
    public void onReturnSelectionResult(final DeviceEnums.SelectionResult selectionResult, final int n) {
    }

    @Override
    public void onDevicePlugged() {
        this.log("[onDevicePlugged]");
        // No callback is notified of the plug event, so the flag is the only trace it leaves.
        this.deviceConnected = true;
    }

    @Override
    public void onNoDeviceDetected() {
        this.log("[onNoDeviceDetected]");
        // Forwarded with no arguments. deviceConnected is left as it was, so a previous plug event
        // still reads as connected.
        this.callback.notifyNoDevice();
    }

    @Override
    public void onReturnDeviceInfoFlow1(final Hashtable<String, String> hashtable) {
        // The device-info table from this flow is discarded. Device info reaches the controller
        // only through onReturnDeviceInfo.
        this.log("[onReturnDeviceInfoFlow1]");
    }

    /**
     * None of the Bluetooth link events below sets deviceConnected or calls the controller. They
     * are logged only.
     */
    @Override
    public void onBTv2Disconnected() {
        this.log("[onBTv2Disconnected]");
    }

    @Override
    public void onBTv4Connected(final BluetoothDevice bluetoothDevice) {
        this.log("[onBTv4Connected]");
    }

    @Override
    public void onBTv4Disconnected() {
        this.log("[onBTv4Disconnected]");
    }

    @Override
    public void onAutoConfigError(final DeviceEnums.ConnectionStatus connectionStatus) {
        this.log("[onAutoConfigError]");
        // Only two connection statuses have a case. Any other status falls out of the switch and
        // no auto-config error reaches the controller.
        switch (connectionStatus) {
            case NO_DEVICE_DETECTED: {
                this.callback.onAutoConfigError(EmvSwipeController2.ErrorReason.INTERRUPTED);
                break;
            }
            case CASE_BAD_RESPONSE: {
                this.callback.onAutoConfigError(EmvSwipeController2.ErrorReason.PHONE_NOT_SUPPORTED);
                break;
            }
        }
    }

    @Override
    public void onAutoConfigProgressUpdate(final double amount) {
        this.log("[onAutoConfigProgressUpdate]");
        // Reported progress is kept moving forward but never reaches 100 here.
        if (amount < EmvSwipeController.autoConfigProgress) {
            ++EmvSwipeController.autoConfigProgress;
            // The cap keeps the stepped value below 100, so this branch alone can never report
            // completion. A value of 100 or more can only arrive through the else branch as a raw
            // amount.
            if (EmvSwipeController.autoConfigProgress >= 100.0) {
                --EmvSwipeController.autoConfigProgress;
            }
            this.callback.onAutoConfigProgress(EmvSwipeController.autoConfigProgress);
        }
        else {
            // A value at or above the stored one is passed through as is, but it is not written
            // back to EmvSwipeController.autoConfigProgress. The next lower value is therefore compared
            // against the older stored figure, not against this one.
            this.callback.onAutoConfigProgress(amount);
        }
    }

    @Override
    public void onAutoConfigCompleted(final boolean moving, final String autoConfigSettings) {
        this.log("[onAutoConfigCompleted]");
        // Settings are saved only when moving is false. When it is true they still go to the
        // callback but are not stored through DeviceStatus.
        if (!moving) {
            DeviceStatus.saveAutoConfigSettings(autoConfigSettings);
        }
        // The save comes first, so when notifyAutoConfigCompleted runs with moving false,
        // DeviceStatus already holds these settings.
        this.callback.notifyAutoConfigCompleted(moving, autoConfigSettings);
    }

    /**
     * PAN confirmation requests are logged but not forwarded. The matching result in
     * onReturnPanConfirmResult is also not forwarded.
     */
    @Override
    public void onRequestPanConfirm() {
        this.log("[onRequestPanConfirm]");
    }

    @Override
    public void onReturnEnableBluetoothResult(final boolean b) {
        this.log("[onReturnEnableBluetoothResult]");
    }

    @Override
    public void onBatteryLow(final DeviceEnums.BatteryLevel batteryLevel) {
        this.log("[onBatteryLow]");
        // Only CRITICALLY_LOW and LOW have cases. Any other battery level produces no callback.
        switch (batteryLevel) {
            case CRITICALLY_LOW: {
                this.callback.onBatteryLow(EmvSwipeController2.BatteryLevel.CRITICALLY_LOW);
                break;
            }
            case LOW: {
                this.callback.onBatteryLow(EmvSwipeController2.BatteryLevel.LOW);
                break;
            }
        }
    }

    @Override
    public void onDeviceHere(final boolean emv) {
        this.log("[onDeviceHere]");
        // The emv flag is passed through unchanged.
        this.callback.notifyDeviceHere(emv);
    }

    @Override
    public void onWaitingForCard(final DeviceEnums.CardEntryMode cardEntryMode) {
        this.log("[onWaitingForCard]");
        // The entry mode is converted by TypeConverter, so the controller never receives the
        // library's enum value.
        this.callback.onWaitingForCard(TypeConverter.toSdkEntryMode(cardEntryMode));
    }

    /**
     * The raw card-number form of a card read is dropped. Only the Hashtable form in
     * onReturnCheckCardResult is forwarded.
     */
    @Override
    public void onReturnMagStripeCardNumber(final DeviceEnums.CardReadResult cardReadResult, final String s) {
        this.log("[onReturnMagStripeCardNumber]");
    }

    @Override
    public void onReturnCheckCardResultByteArray(final DeviceEnums.CardReadResult cardReadResult, final byte[] array) {
        // The byte-array form of the check-card result is also dropped.
        this.log("[onReturnCheckCardResultByteArray]");
    }

    @Override
    public void onReturnCheckCardResult(final DeviceEnums.CardReadResult cardReadResult, final Hashtable<String, String> data) {
        this.log("[onReturnCheckCardResult]");
        EmvSwipeController2.CardDetectionResult cardDetectionResult;
        // Each listed library result maps to the controller value of the same name, except
        // NO_CARD, which becomes NONE.
        switch (cardReadResult) {
            case BAD_SWIPE: {
                cardDetectionResult = EmvSwipeController2.CardDetectionResult.BAD_SWIPE;
                break;
            }
            case INSERTED_CARD: {
                cardDetectionResult = EmvSwipeController2.CardDetectionResult.INSERTED_CARD;
                break;
            }
            case MCR: {
                cardDetectionResult = EmvSwipeController2.CardDetectionResult.MCR;
                break;
            }
            case NO_CARD: {
                cardDetectionResult = EmvSwipeController2.CardDetectionResult.NONE;
                break;
            }
            case TAP_CARD_DETECTED: {
                cardDetectionResult = EmvSwipeController2.CardDetectionResult.TAP_CARD_DETECTED;
                break;
            }
            case NOT_ICC: {
                cardDetectionResult = EmvSwipeController2.CardDetectionResult.NOT_ICC;
                break;
            }
            case MANUAL_PAN_ENTRY: {
                cardDetectionResult = EmvSwipeController2.CardDetectionResult.MANUAL_PAN_ENTRY;
                break;
            }
            case MAG_HEAD_FAIL: {
                cardDetectionResult = EmvSwipeController2.CardDetectionResult.MAG_HEAD_FAIL;
                break;
            }
            case CARD_NOT_SUPPORTED: {
                cardDetectionResult = EmvSwipeController2.CardDetectionResult.CARD_NOT_SUPPORTED;
                break;
            }
            default:
                // Results without a case return before the callback, so their data table is
                // discarded.
                return;
        }
        // data is handed on exactly as received, including a null table.
        this.callback.onCheckCardResultWithData(cardDetectionResult, data);
    }

    @Override
    public void onReturnNfcDetectCardResult(final DeviceEnums.CardDetectionStatus cardDetectionStatus, final Hashtable<String, Object> nfcCardDetectionResult) {
        this.log("[onReturnNfcDetectCardResult]");
        // Only the status is converted. The NFC result table goes on as received.
        this.callback.onReturnNfcDetectCardResult(TypeConverter.toSdkCardStatus(cardDetectionStatus), nfcCardDetectionResult);
    }

    @Override
    public void onError(final DeviceEnums.ErrorCode errorCode, final String message) {
        this.log("[onError]");
        // Codes without a case fall through the switch, and no error is reported for them.
        switch (errorCode) {
            case NO_ERROR: {
                this.callback.onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, message);
                break;
            }
            case CMD_NOT_AVAILABLE: {
                this.callback.onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, message);
                break;
            }
            case TIMEOUT: {
                this.callback.onError(EmvSwipeController2.ControllerError.TIMEOUT, message);
                break;
            }
            case COMM_ERROR: {
                this.callback.onError(EmvSwipeController2.ControllerError.COMM_ERROR, message);
                break;
            }
            case DEVICE_BUSY: {
                this.callback.onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, message);
                break;
            }
            case INPUT_INVALID: {
                this.callback.onError(EmvSwipeController2.ControllerError.INPUT_INVALID, message);
                break;
            }
            case CASHBACK_NOT_SUPPORTED: {
                this.callback.onError(EmvSwipeController2.ControllerError.CASHBACK_NOT_SUPPORTED, message);
                break;
            }
            case CRC_ERROR: {
                this.callback.onError(EmvSwipeController2.ControllerError.CRC_ERROR, message);
                break;
            }
            case COMM_LINK_UNINITIALIZED: {
                this.callback.onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, message);
                break;
            }
            case VOLUME_WARNING_NOT_ACCEPTED: {
                this.callback.onError(EmvSwipeController2.ControllerError.VOLUME_WARNING_NOT_ACCEPTED, message);
                break;
            }
            case INVALID_FUNCTION_IN_CURRENT_MODE: {
                this.callback.onError(EmvSwipeController2.ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, message);
                break;
            }
            case PIN_KEY_NOT_AVAILABLE: {
                this.callback.onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, message);
                break;
            }
            case FAIL_TO_START_AUDIO: {
                // Audio start failure clears deviceMode and calls resetMode. It leaves
                // responseData and the device controller in place, unlike the three USB cases
                // below.
                EmvSwipeController.deviceMode = false;
                this.callback.resetMode();
                this.callback.onError(EmvSwipeController2.ControllerError.FAIL_TO_START_AUDIO, message);
                break;
            }
            case TAMPER: {
                this.callback.onError(EmvSwipeController2.ControllerError.TAMPER, message);
                break;
            }
            case PCI_ERROR: {
                this.callback.onError(EmvSwipeController2.ControllerError.PCI_ERROR, message);
                break;
            }
            case UNKNOWN: {
                this.callback.onError(EmvSwipeController2.ControllerError.UNKNOWN, message);
                break;
            }
            case USB_DEVICE_NOT_FOUND: {
                // The three USB failures share one teardown sequence: clear the static fields,
                // reset the mode, delete the device controller, and only then report the error.
                // When onError runs, deviceMode is already false and responseData already null.
                EmvSwipeController.deviceMode = false;
                EmvSwipeController.responseData = null;
                this.callback.resetMode();
                this.callback.deleteDeviceController();
                this.callback.onError(EmvSwipeController2.ControllerError.USB_DEVICE_NOT_FOUND, message);
                break;
            }
            case USB_DEVICE_PERMISSION_DENIED: {
                EmvSwipeController.deviceMode = false;
                EmvSwipeController.responseData = null;
                this.callback.resetMode();
                this.callback.deleteDeviceController();
                this.callback.onError(EmvSwipeController2.ControllerError.USB_DEVICE_PERMISSION_DENIED, message);
                break;
            }
            case USB_NOT_SUPPORTED: {
                EmvSwipeController.deviceMode = false;
                EmvSwipeController.responseData = null;
                this.callback.resetMode();
                this.callback.deleteDeviceController();
                this.callback.onError(EmvSwipeController2.ControllerError.USB_NOT_SUPPORTED, message);
                break;
            }
            case HARDWARE_NOT_SUPPORTED: {
                this.callback.onError(EmvSwipeController2.ControllerError.HARDWARE_NOT_SUPPORTED, message);
                break;
            }
            case NFC_ERROR: {
                // The library's NFC error is reported under the controller's CONTACTLESS_ERROR
                // value.
                this.callback.onError(EmvSwipeController2.ControllerError.CONTACTLESS_ERROR, message);
                break;
            }
        }
    }

    @Override
    public void onReturnTransactionResult(final DeviceEnums.TransactionResult transactionResult) {
        this.log("[onReturnTransactionResult]");
        EmvSwipeController2.TransactionResult transactionResult2;
        // Apart from SELECT_APP_FAIL, each listed result maps to the controller value of the same
        // name.
        switch (transactionResult) {
            case APPROVED: {
                transactionResult2 = EmvSwipeController2.TransactionResult.APPROVED;
                break;
            }
            case TERMINATED: {
                transactionResult2 = EmvSwipeController2.TransactionResult.TERMINATED;
                break;
            }
            case DECLINED: {
                transactionResult2 = EmvSwipeController2.TransactionResult.DECLINED;
                break;
            }
            case CANCELED_OR_TIMEOUT: {
                transactionResult2 = EmvSwipeController2.TransactionResult.CANCELED_OR_TIMEOUT;
                break;
            }
            case CAPK_FAIL: {
                transactionResult2 = EmvSwipeController2.TransactionResult.CAPK_FAIL;
                break;
            }
            case NOT_ICC: {
                transactionResult2 = EmvSwipeController2.TransactionResult.NOT_ICC;
                break;
            }
            // The listener's enum has no SELECT_APP_FAIL, so a failed application selection is
            // reported as declined.
            case SELECT_APP_FAIL: {
                transactionResult2 = EmvSwipeController2.TransactionResult.DECLINED;
                break;
            }
            case DEVICE_ERROR: {
                transactionResult2 = EmvSwipeController2.TransactionResult.DEVICE_ERROR;
                break;
            }
            case CARD_NOT_SUPPORTED: {
                transactionResult2 = EmvSwipeController2.TransactionResult.CARD_NOT_SUPPORTED;
                break;
            }
            case MISSING_MANDATORY_DATA: {
                transactionResult2 = EmvSwipeController2.TransactionResult.MISSING_MANDATORY_DATA;
                break;
            }
            case NO_EMV_APPS: {
                transactionResult2 = EmvSwipeController2.TransactionResult.NO_EMV_APPS;
                break;
            }
            case INVALID_ICC_DATA: {
                transactionResult2 = EmvSwipeController2.TransactionResult.INVALID_ICC_DATA;
                break;
            }
            case APPLICATION_BLOCKED: {
                transactionResult2 = EmvSwipeController2.TransactionResult.APPLICATION_BLOCKED;
                break;
            }
            case CARD_BLOCKED: {
                transactionResult2 = EmvSwipeController2.TransactionResult.CARD_BLOCKED;
                break;
            }
            case CONDITION_NOT_SATISFIED: {
                transactionResult2 = EmvSwipeController2.TransactionResult.CONDITION_NOT_SATISFIED;
                break;
            }
            case CANCELED: {
                transactionResult2 = EmvSwipeController2.TransactionResult.CANCELED;
                break;
            }
            case TIMEOUT: {
                transactionResult2 = EmvSwipeController2.TransactionResult.TIMEOUT;
                break;
            }
            case ICC_CARD_REMOVED: {
                transactionResult2 = EmvSwipeController2.TransactionResult.ICC_CARD_REMOVED;
                break;
            }
            // Results without a mapping return before any callback runs.
            default:
                return;
        }
        // A new, empty Hashtable is built on every call, so no transaction data reaches the
        // controller through this path. The receiver can also modify the table without affecting
        // later calls.
        this.callback.onReturnTransactionResult(transactionResult2, new Hashtable<String, String>());
    }

    /**
     * Alerts are dropped without a log call.
     */
    @Override
    public void onAlert(final DeviceEnums.AlertType alertType) {
    }

    @Override
    public void onUsbDisconnected() {
        this.log("[onUsbDisconnected]");
        // Same teardown order as the USB error cases in onError, but it ends with a disconnect
        // notification instead of an error report.
        EmvSwipeController.deviceMode = false;
        EmvSwipeController.responseData = null;
        this.callback.resetMode();
        this.callback.deleteDeviceController();
        this.callback.notifyUsbDisconnected();
    }

    @Override
    public void onUsbConnected() {
        this.log("[onUsbConnected]");
        // The flag is set before the notification, so notifyUsbConnected already sees
        // deviceConnected as true.
        this.deviceConnected = true;
        this.callback.notifyUsbConnected();
    }

    @Override
    public void onSessionInitialized() {
        this.log("[onSessionInitialized]");
        // Forwarded with no arguments.
        this.callback.notifySessionInitialized();
    }

    @Override
    public void onSessionError(final DeviceEnums.SessionError sessionError, final String s) {
        this.log("[onSessionError]");
        // The session error is converted through TypeConverter. The message string passes through
        // unchanged.
        this.callback.onSessionError(TypeConverter.toSdkSessionStatus(sessionError), s);
    }

    /**
     * Device state changes are dropped without a log call.
     */
    @Override
    public void onDeviceStateChanged(final DeviceEnums.DeviceState deviceState) {
    }

    @Override
    public void onRequestOnlineProcess(final String value) {
        this.log("[onRequestOnlineProcess]");
        // The string form of the online-process request goes to returnOnlineProcess.
        this.callback.returnOnlineProcess(value);
    }

    @Override
    public void onRequestOnlineProcessByteArray(final byte[] value) {
        this.log("[onRequestOnlineProcessByteArray]");
        // The byte-array form goes to notifyOnlineProcess, a different method from the one the
        // string form uses.
        this.callback.notifyOnlineProcess(value);
    }

    /**
     * Print requests and the print events after it are logged only. No printing reaches the
     * controller from here.
     */
    @Override
    public void onRequestPrintData(final int n, final boolean b) {
        this.log("[onRequestPrintData]");
    }

    @Override
    public void onWaitingReprintOrPrintNext() {
        this.log("[onWaitingReprintOrPrintNext]");
    }

    @Override
    public void onPrintDataCancelled() {
        this.log("[onPrintDataCancelled]");
    }

    @Override
    public void onPrintDataEnd() {
        this.log("[onPrintDataEnd]");
    }

    @Override
    public void onReturnReversalData(final String s) {
        this.log("[onReturnReversalData]");
        // Reversal data arrives in three forms. A string goes to notifyReversalData(String), bytes
        // go to returnReversalData, and a bare detection goes to the no-argument
        // notifyReversalData.
        this.callback.notifyReversalData(s);
    }

    @Override
    public void onReturnReversalDataByteArray(final byte[] data) {
        this.log("[onReturnReversalDataByteArray]");
        this.callback.returnReversalData(data);
    }

    @Override
    public void onReversalDataDetected() {
        this.log("[onReversalDataDetected]");
        this.callback.notifyReversalData();
    }

    @Override
    public void onRequestDisplayText(final DeviceEnums.DisplayMessage displayMessage, final String s) {
        this.log("[onRequestDisplayText]");
        // Each listed display message maps to the controller DisplayMessage of the same name, and
        // s passes through unchanged. A message without a case is dropped with no callback.
        switch (displayMessage) {
            case ENTER_AMOUNT: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.ENTER_AMOUNT, s);
                break;
            }
            case AMOUNT: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.AMOUNT, s);
                break;
            }
            case APPROVED_PLEASE_SIGN: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.APPROVED_PLEASE_SIGN, s);
                break;
            }
            case AUTHORISING: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.AUTHORISING, s);
                break;
            }
            case CALL_YOUR_BANK: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.CALL_YOUR_BANK, s);
                break;
            }
            case CARD_ERROR: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.CARD_ERROR, s);
                break;
            }
            case SELECT_ACCOUNT: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.SELECT_ACCOUNT, s);
                break;
            }
            case DECLINED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.DECLINED, s);
                break;
            }
            case INSERT_CARD: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.INSERT_CARD, s);
                break;
            }
            case INCORRECT_PIN: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.INCORRECT_PIN, s);
                break;
            }
            case NOT_ACCEPTED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.NOT_ACCEPTED, s);
                break;
            }
            case PIN_OK: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.PIN_OK, s);
                break;
            }
            case PIN_TRY_LIMIT_EXCEEDED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.PIN_TRY_LIMIT_EXCEEDED, s);
                break;
            }
            case AMOUNT_OK_OR_NOT: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.AMOUNT_OK_OR_NOT, s);
                break;
            }
            case SHOW_THANK_YOU: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.SHOW_THANK_YOU, s);
                break;
            }
            case APPLICATION_EXPIRED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.APPLICATION_EXPIRED, s);
                break;
            }
            case ENTER_PIN: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.ENTER_PIN, s);
                break;
            }
            case FINAL_CONFIRM: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.FINAL_CONFIRM, s);
                break;
            }
            case TIMEOUT: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.TIMEOUT, s);
                break;
            }
            case TRY_ANOTHER_INTERFACE: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.TRY_ANOTHER_INTERFACE, s);
                break;
            }
            case TRY_AGAIN: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.TRY_AGAIN, s);
                break;
            }
            case PROCESSING: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.PROCESSING, s);
                break;
            }
            case ONLINE_REQUIRED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.ONLINE_REQUIRED, s);
                break;
            }
            case PLEASE_WAIT: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.PLEASE_WAIT, s);
                break;
            }
            case REMOVE_CARD: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.REMOVE_CARD, s);
                break;
            }
            case LAST_PIN_TRY: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.LAST_PIN_TRY, s);
                break;
            }
            case PROCESSING_ERROR: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.PROCESSING_ERROR, s);
                break;
            }
            case USE_CHIP_READER: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.USE_CHIP_READER, s);
                break;
            }
            case USE_MAG_STRIPE: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.USE_MAG_STRIPE, s);
                break;
            }
            case TAP_CARD_AGAIN: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.TAP_CARD_AGAIN, s);
                break;
            }
            case WELCOME: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.WELCOME, s);
                break;
            }
            case PRESENT_ONLY_ONE_CARD: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.PRESENT_ONLY_ONE_CARD, s);
                break;
            }
            case NOT_ICC_CARD: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.NOT_ICC_CARD, s);
                break;
            }
            case INSERT_OR_TAP_CARD: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.INSERT_OR_TAP_CARD, s);
                break;
            }
            case INSERT_OR_SWIPE_CARD: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.INSERT_OR_SWIPE_CARD, s);
                break;
            }
            case MULTIPLE_CARDS_DETECTED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.MULTIPLE_CARDS_DETECTED, s);
                break;
            }
            case CARD_INSERTED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.CARD_INSERTED, s);
                break;
            }
            case CARD_REMOVED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.CARD_REMOVED, s);
                break;
            }
            case INSERT_SWIPE_OR_TRY_ANOTHER_CARD: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, s);
                break;
            }
            case APPROVED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.APPROVED, s);
                break;
            }
            case REFER_TO_YOUR_PAYMENT_DEVICE: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE, s);
                break;
            }
            case TRANSACTION_TERMINATED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.TRANSACTION_TERMINATED, s);
                break;
            }
            case CANCEL_OR_ENTER: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.CANCEL_OR_ENTER, s);
                break;
            }
            case NO_EMV_APPS: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.NO_EMV_APPS, s);
                break;
            }
            case CTL_NO_EMV_APPS: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.CTL_NO_EMV_APPS, s);
                break;
            }
            case CTL_APP_NOT_SUPPORTED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.CTL_APP_NOT_SUPPORTED, s);
                break;
            }
            case CTL_TRANSACTION_LIMIT_EXCEEDED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.CTL_TRANSACTION_LIMIT_EXCEEDED, s);
                break;
            }
            case CAPK_LOADING_FAILED: {
                this.callback.onRequestDisplayTextLocalized(EmvSwipeController2.DisplayMessage.CAPK_LOADING_FAILED, s);
                break;
            }
        }
    }

    /**
     * This and several later handlers (VAS, start EMV, power button, standby, master-key
     * injection, AID read and update) forward without a log call.
     */
    @Override
    public void onDeviceReset() {
        this.callback.notifyDeviceReset();
    }

    @Override
    public void onReturnVasResult(final DeviceEnums.DeviceDataType deviceDataType, final Hashtable<String, Object> vasResult) {
        // The data type is converted through TypeConverter, while the VAS result table passes
        // through unchanged.
        this.callback.onReturnVasResult(TypeConverter.toSdkVasStatus(deviceDataType), vasResult);
    }

    @Override
    public void onRequestTerminalTime() {
        this.log("[onRequestTerminalTime]");
        // Forwarded with no arguments. The controller has to supply the time through its own
        // calls.
        this.callback.notifyTerminalTime();
    }

    @Override
    public void onRequestFinalConfirm() {
        this.log("[onRequestFinalConfirm]");
        this.callback.notifyFinalConfirm();
    }

    @Override
    public void onRequestClearDisplay() {
        this.log("[onRequestClearDisplay]");
        this.callback.notifyClearDisplay();
    }

    @Override
    public void onRequestStartEmv() {
        this.callback.notifyStartEmv();
    }

    @Override
    public void onReturnTerminalSettingResult(final Hashtable<String, Object> data) {
        this.log("[onReturnReadTerminalSettingResult]");
        // The Object-valued table is converted by TypeConverter.toPlainMap before it reaches the
        // controller, so the controller never receives the library's table itself.
        this.callback.notifyTerminalSettingResult(TypeConverter.toPlainMap(data));
    }

    @Override
    public void onReturnReadTerminalSettingResult(final DeviceEnums.TlvResult tlvResult, final String s) {
        this.log("[onReturnReadTerminalSettingResult]");
        // The read result's TLV status is converted, and the setting string passes through
        // unchanged.
        this.callback.onReturnReadTerminalSettingResult(TypeConverter.toSdkTlvStatus(tlvResult), s);
    }

    @Override
    public void onReturnUpdateTerminalSettingResult(final DeviceEnums.TlvResult tlvResult) {
        this.log("[onReturnUpdateTerminalSettingResult]");
        // Only the converted TLV status is forwarded, since the update result carries no data.
        this.callback.onReturnUpdateTerminalSettingResult(TypeConverter.toSdkTlvStatus(tlvResult));
    }

    /**
     * This and the other empty-bodied handlers with generic result shapes drop their values
     * without logging.
     */
    @Override
    public void onReturnKeyValue(final String s, final String s2) {
    }

    @Override
    public void onReturnMessage(final String s) {
    }

    @Override
    public void onReturnKsn(final Hashtable<String, String> table) {
        this.log("[onReturnKsn]");
        // The KSN table is passed through unchanged.
        this.callback.notifyKsnTable(table);
    }

    @Override
    public void onReturnStringFlag(final String value, final boolean condition) {
    }

    /**
     * Production-test events are logged only.
     */
    @Override
    public void onProductionTestResult(final DeviceEnums.RawEventType rawEventType, final DeviceEnums.RawEventSubtype rawEventSubtype, final String value) {
        this.log("[onProductionTestResult]");
    }

    @Override
    public void onProductionTest(final DeviceEnums.RawEventType rawEventType, final String value) {
        this.log("[onProductionTest]");
    }

    @Override
    public void onProductionTestCancel(final DeviceEnums.RawEventType rawEventType, final boolean b) {
        this.log("[onProductionTestCancel]");
    }

    @Override
    public void onReturnPanConfirmResult(final boolean cancelled) {
        // The cancelled flag is not forwarded.
        this.log("[onReturnPanConfirmResult]");
    }

    @Override
    public void onReturnNotice(final String s) {
    }

    @Override
    public void onReturnText(final String s) {
    }

    @Override
    public void onReturnStatusText(final String s) {
    }

    @Override
    public void onRequestSelectApplication(final List<String> list, final boolean removeAll) {
        this.log("[onRequestSelectApplication]");
        // The cast requires the library to pass an ArrayList. Any other List implementation makes
        // it throw ClassCastException. The removeAll flag is not passed on.
        this.callback.handleApplicationList((ArrayList<String>) list);
    }

    @Override
    public void onReturnIntegrityCheckResult(final boolean b) {
        this.log("[onReturnIntegrityCheckResult]");
        // Forwarded with the flag unchanged.
        this.callback.notifyIntegrityCheckResult(b);
    }

    @Override
    public void onReturnDataTable(final Hashtable<String, String> table) {
    }

    @Override
    public void onReturnViposBatchExchangeApduResult(final Hashtable<Integer, String> hashtable) {
        this.log("[onReturnViposBatchExchangeApduResult]");
        // This table is keyed by Integer, unlike the String-keyed tables elsewhere, and is passed
        // through as is.
        this.callback.notifyBatchExchangeApduResult(hashtable);
    }

    @Override
    public void onReturnViposExchangeApduResult(final String s) {
        this.log("[onReturnViposExchangeApduResult]");
        // The single-APDU result string is forwarded unchanged.
        this.callback.notifyExchangeApduResult(s);
    }

    @Override
    public void onReturnStringPair(final String s, final String s2) {
    }

    @Override
    public void onReturnDisplayPromptResult(final DeviceEnums.DisplayPromptResult displayPromptResult) {
    }

    @Override
    public void onReaderModeChanged(final DeviceEnums.ReaderMode readerMode) {
    }

    @Override
    public void onReturnUpdateDisplaySettingsResult(final boolean b, final String s) {
        this.log("[onReturnUpdateDisplaySettingsResult]");
    }

    @Override
    public void onReturnPowerOnIccResult(final boolean b, final Hashtable<String, String> table) {
        this.log("[onReturnPowerOnIccResult]");
        // The ksn, atr and atrLength entries are read by key. A null table throws
        // NullPointerException. A missing or non-numeric atrLength makes Integer.parseInt throw
        // NumberFormatException, which escapes this handler before the controller is called. The
        // success flag is forwarded, but none of the table's other entries are.
        this.callback.notifyPowerOnIccResult(b, table.get("ksn"), table.get("atr"), Integer.parseInt(table.get("atrLength")));
    }

    @Override
    public void onReturnEmvLoadLog(final String[] array) {
        this.log("[onReturnEmvLoadLog]");
        // The load-log array is passed through unchanged.
        this.callback.notifyEmvLoadLog(array);
    }

    @Override
    public void onReturnEmvTransactionLog(final String[] array) {
        this.log("[onReturnEmvTransactionLog]");
        // The transaction-log array is passed through unchanged, to a method named differently
        // from the load-log one.
        this.callback.notifyTransactionLogs(array);
    }

    /**
     * Serial link events, like the Bluetooth ones, leave deviceConnected untouched.
     */
    @Override
    public void onSerialConnected() {
        this.log("[onSerialConnected]");
    }

    @Override
    public void onSerialDisconnected() {
        this.log("[onSerialDisconnected]");
    }

    @Override
    public void onReturnPrintResult(final DeviceEnums.PrintResult printResult) {
        this.log("[onReturnPrintResult]");
    }

    @Override
    public void onReturnKeyExchangeResult(final boolean b, final Hashtable<String, String> hashtable) {
        this.log("[onReturnKeyExchangeResult]");
        // Key-exchange outcome and table are passed through unchanged.
        this.callback.returnKeyExchangeResult(b, hashtable);
    }

    @Override
    public void onReturnInjectMasterKeyResult(final boolean b, final Hashtable<String, String> hashtable) {
        // Forwarded without a log call, unlike most forwarding handlers.
        this.callback.notifyInjectMasterKeyResult(b, hashtable);
    }

    /**
     * Plain int, flag and boolean results are dropped without logging.
     */
    @Override
    public void onReturnIntResult(final int n) {
    }

    @Override
    public void onReturnFlag(final boolean b) {
    }

    @Override
    public void onReturnBooleanResult(final boolean b) {
    }

    @Override
    public void onReturnPinEntryResult(final DeviceEnums.PinEntryResult pinEntryResult, final Hashtable<String, String> hashtable) {
        // The PIN entry result and its table are not forwarded. Only the request in
        // onRequestPinEntry reaches the controller.
        this.log("[onReturnPinEntryResult]");
    }

    @Override
    public void onRequestPinEntry(final DeviceEnums.ConnectionType connectionType) {
        this.log("[onRequestPinEntry]");
        // The connection type is not passed on. The controller gets only a no-argument
        // notification.
        this.callback.notifyPinEntry();
    }

    @Override
    public void onRequestSetAmount() {
        this.log("[onRequestSetAmount]");
        this.callback.notifySetAmount();
    }

    @Override
    public void onReturnBatchDataByteArray(final byte[] data) {
        this.log("[onReturnBatchDataByteArray]");
        // Batch data reaches the controller through three notifyBatchData overloads: bytes here, a
        // no-argument detection in onBatchDataDetected, and a string in onReturnBatchData.
        this.callback.notifyBatchData(data);
    }

    /**
     * Keypad response requests are dropped without logging.
     */
    @Override
    public void onRequestKeypadResponse() {
    }

    @Override
    public void onBatchDataDetected() {
        this.log("[onBatchDataDetected]");
        this.callback.notifyBatchData();
    }

    @Override
    public void onRequestDisplayAsterix(final int n) {
        // The asterisk count is logged only and not forwarded.
        this.log("[onRequestDisplayAsterix]");
    }

    @Override
    public void onDeviceEvent() {
    }

    @Override
    public void onRequestVerifyID(final String s) {
        this.log("[onRequestVerifyID]");
        // The verification string is passed through unchanged.
        this.callback.notifyVerifyIdRequest(s);
    }

    @Override
    public void onReturnPhoneNumber(final DeviceEnums.PhoneEntryResult phoneEntryResult, final String s) {
        this.log("[onReturnPhoneNumber]");
    }

    @Override
    public void onReturnEmvCardBalance(final boolean b, final String s) {
        this.log("[onReturnEmvCardBalance]");
        // Balance flag and string are passed through unchanged.
        this.callback.notifyEmvCardBalance(b, s);
    }

    @Override
    public void onPowerButtonPressed() {
        this.callback.notifyPowerButtonPressed();
    }

    @Override
    public void onEnterStandbyMode() {
        this.callback.notifyEnterStandby();
    }

    @Override
    public void onReturnDisableInjectMasterKey(final boolean b) {
        // The disable result is logged only.
        this.log("[onReturnDisableInjectMasterKey]");
    }

    @Override
    public void onReturnApduResult(final boolean b, final Hashtable<String, String> hashtable) {
        this.log("[onReturnApduResult]");
        // s starts empty, so a table without an apdu entry still yields a non-null string.
        String s = "";
        if (hashtable == null) {
            // A null table gives the controller an empty APDU with length 0.
            this.callback.notifyApduResult(b, "", 0);
        }
        else {
            final String s2 = hashtable.get("apdu");
            if (s2 != null) {
                s = s2;
            }
            // The string length is taken up front to serve as the fallback length.
            final int length = s.length();
            int n;
            try {
                // Any exception from the parse, including the NumberFormatException that parseInt
                // throws for a null or non-numeric value, falls back to the string length.
                // Example: apdu "9000" with no apduLength entry gives n = 4. An apduLength of "2"
                // gives n = 2 whatever the string length.
                n = Integer.parseInt(hashtable.get("apduLength"));
            }
            catch (Exception ex) {
                n = length;
            }
            this.callback.notifyApduResult(b, s, n);
        }
    }

    @Override
    public void onReturnAmountConfirmResult(final boolean b) {
        // Amount confirmation and the PIN-pad setup results below are logged only.
        this.log("[onReturnAmountConfirmResult]");
    }

    @Override
    public void onReturnSetPinPadButtonsResult(final boolean b) {
        this.log("[onReturnSetPinPadButtonsResult]");
    }

    @Override
    public void onReturnSetPinPadOrientationResult(final boolean b) {
        this.log("[onReturnSetPinPadOrientationResult]");
    }

    @Override
    public void onReturnUpdateCAPKResult(final boolean b) {
        this.log("[onReturnUpdateCAPKResult]");
        // The CAPK update flag is forwarded unchanged.
        this.callback.returnUpdateCapkResult(b);
    }

    @Override
    public void onReturnNfcDataExchangeResult(final boolean b, final Hashtable<String, String> hashtable) {
        this.log("[onReturnNfcDataExchangeResult]");
        // The NFC exchange outcome and table are passed through unchanged.
        this.callback.returnNfcDataExchangeResult(b, hashtable);
    }

    /**
     * Account selection and LED control results are dropped without logging.
     */
    @Override
    public void onReturnEnableAccountSelectionResult(final boolean b) {
    }

    @Override
    public void onReturnDisableAccountSelectionResult(final boolean b) {
    }

    @Override
    public void onReturnControlLEDResult(final boolean b, final String s) {
    }

    @Override
    public void onReturnEnableInputAmountResult(final boolean b) {
        // Amount-input enable and disable results, and returned amounts, are logged only.
        this.log("[onReturnEnableInputAmountResult]");
    }

    @Override
    public void onReturnDisableInputAmountResult(final boolean b) {
        this.log("[onReturnDisableInputAmountResult]");
    }

    @Override
    public void onReturnAmount(final Hashtable<String, String> hashtable) {
        this.log("[onReturnAmount]");
    }

    @Override
    public void onBTv2Connected(final BluetoothDevice bluetoothDevice) {
        // Bluetooth v2 connection and device-list refresh events are logged only. The device
        // objects go no further.
        this.log("[onBTv2Connected]");
    }

    @Override
    public void onBTv2DeviceListRefresh(final List<BluetoothDevice> list) {
        this.log("[onBTv2DeviceListRefresh]");
    }

    @Override
    public void onReturnInjectSessionKeyResult(final boolean b, final Hashtable<String, String> hashtable) {
        // The session-key injection result is logged only, unlike the master-key result, which is
        // forwarded.
        this.log("[onReturnInjectSessionKeyResult]");
    }

    @Override
    public void onReturnCAPKDetail(final CapkInfo capkInfo) {
        this.log("[onReturnCAPKDetail]");
        // A single CAPK is converted through the same TypeConverter.toSdkDataBlock used for each
        // entry of the list below.
        this.callback.onReturnCapkDetail(TypeConverter.toSdkDataBlock(capkInfo));
    }

    @Override
    public void onReturnCAPKList(final List<CapkInfo> list) {
        this.log("[onReturnCAPKList]");
        final ArrayList<CapkDetail> list2 = new ArrayList<CapkDetail>();
        // Entries are converted one by one in the original order. For example, three CapkInfo
        // objects give three CapkDetail objects at the same indexes, and an empty list forwards an
        // empty list. A null list throws NullPointerException at size() before the controller is
        // called.
        for (int i = 0; i < list.size(); ++i) {
            list2.add(TypeConverter.toSdkDataBlock(list.get(i)));
        }
        // The list is newly built, so the library's list is never handed on.
        this.callback.notifyCapkList(list2);
    }

    @Override
    public void onReturnCAPKLocation(final String s) {
        this.log("[onReturnCAPKLocation]");
        // The location string is forwarded unchanged.
        this.callback.notifyCapkLocation(s);
    }

    @Override
    public void onReturnCancelCheckCardResult(final boolean b) {
        this.log("[onReturnCancelCheckCardResult]");
        // The cancel outcome is forwarded unchanged.
        this.callback.notifyCancelCheckCardResult(b);
    }

    @Override
    public void onReturnBatchData(final String s) {
        this.log("[onReturnBatchData]");
        this.callback.notifyBatchData(s);
    }

    @Override
    public void onReturnEmvCardDataResult(final boolean b, final String s) {
        this.log("[onReturnEmvCardDataResult]");
        // The card data flag and string are passed through unchanged.
        this.callback.returnEmvCardData(b, s);
    }

    @Override
    public void onReturnEmvCardNumber(final boolean b, final String s) {
        this.log("[onReturnEmvCardNumber]");
        // The card number flag and string are passed through unchanged.
        this.callback.returnEmvCardNumber(b, s);
    }

    @Override
    public void onReturnDeviceInfo(final Hashtable<String, String> table) {
        this.log("[onReturnDeviceInfo]");
        // The table is passed through unchanged. This is the device-info path the controller
        // receives.
        this.callback.returnDeviceInfo(table);
    }

    @Override
    public void onPowerDown() {
        this.log("[onPowerDown]");
        // Forwarded with no arguments. Unlike onUsbDisconnected, it does not clear any static
        // controller state.
        this.callback.notifyPowerDown();
    }

    @Override
    public void onReturnEncryptPinResult(final boolean b, final Hashtable<String, String> hashtable) {
        this.log("[onReturnEncryptPinResult]");
        // PIN encryption flag and table are passed through unchanged.
        this.callback.notifyEncryptPinResult(b, hashtable);
    }

    @Override
    public void onReturnEncryptDataResult(final boolean b, final Hashtable<String, String> hashtable) {
        this.log("[onReturnEncryptDataResult]");
        // Data encryption flag and table are passed through unchanged.
        this.callback.notifyEncryptDataResult(b, hashtable);
    }

    @Override
    public void onReturnEmvReportList(final Hashtable<String, String> hashtable) {
        this.log("[onReturnEmvReportList]");
        // The report-list table is passed through unchanged.
        this.callback.returnEmvReportList(hashtable);
    }

    @Override
    public void onReturnEmvReport(final String s) {
        this.log("[onReturnEmvReport]");
        // A single report string is forwarded through a differently named method from the list
        // form.
        this.callback.notifyEmvReport(s);
    }

    /**
     * GPRS and WiFi setting results, status flags and prompt events are dropped without logging.
     */
    @Override
    public void onReturnUpdateGprsSettingsResult(final boolean b, final Hashtable<String, DeviceEnums.TlvResult> hashtable) {
    }

    @Override
    public void onReturnReadGprsSettingsResult(final boolean b, final Hashtable<String, Object> data) {
    }

    @Override
    public void onReturnUpdateWiFiSettingsResult(final boolean b, final Hashtable<String, DeviceEnums.TlvResult> hashtable) {
    }

    @Override
    public void onReturnReadWiFiSettingsResult(final boolean b, final Hashtable<String, Object> data) {
    }

    @Override
    public void onReturnStatusFlag(final boolean b) {
    }

    @Override
    public void onDeviceDisplayingPrompt() {
    }

    @Override
    public void onOnlineProcessDataDetected() {
        this.log("[onOnlineProcessDataDetected]");
        // Forwarded with no arguments. The data itself arrives separately through the
        // online-process request handlers.
        this.callback.notifyOnlineProcessData();
    }

    @Override
    public void onReturnPowerOffIccResult(final boolean b) {
        this.log("[onReturnPowerOffIccResult]");
        // The power-off flag is forwarded unchanged, without the table handling used for power-on.
        this.callback.returnPowerOffIccResult(b);
    }

    @Override
    public void onReturnReadAIDResult(final Hashtable<String, Object> table) {
        // Like the terminal-setting result, the Object-valued AID table is converted by
        // TypeConverter.toPlainMap before forwarding.
        this.callback.notifyReadAidResult(TypeConverter.toPlainMap(table));
    }

    @Override
    public void onReturnUpdateAIDResult(final Hashtable<String, DeviceEnums.TlvResult> hashtable) {
        // Each per-AID library TLV result is converted through TypeConverter.toTlvStatusMap, so
        // the controller never receives the library's TlvResult values.
        this.callback.notifyUpdateAidResult(TypeConverter.toTlvStatusMap(hashtable));
    }
}
