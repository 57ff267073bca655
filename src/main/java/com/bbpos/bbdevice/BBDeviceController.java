/*
 * Connects the app to the card-reader device layer. Commands such as checkCard, startEmv,
 * sendCommand and cancelTransaction go down to a DeviceEnums object. Event methods called from
 * below pass each event to one listener callback, or log only their own name. The controller keeps
 * three pieces of state: a connection state, changed only by the USB, serial and Bluetooth connect
 * and disconnect events; a busy flag that covers only the synchronous checkCard and startEmv
 * calls; and static fields shared by the whole process. The constructor also sets
 * CommandFactory.controller and the main-thread handler, so getInstance must run before any code
 * that depends on either.
 */
package com.bbpos.bbdevice;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import com.bbpos.bbdevice001.DeviceEnums;
import com.bbpos.bbdevice001.EnumMapper;
import com.bbpos.emvswipe.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The SDK's device controller: one shared instance per process, created with the application
 * context and the listener that receives every event. The handle* methods take events from the
 * emv-swipe layer (ControllerListenerAdapter), the notify* methods events from the device layer
 * (DeviceEventForwarder); each hands its event to the listener's matching callback, and an event
 * the listener has no callback for is only logged.
 */
public class BBDeviceController {
    /** Runs the command timeout and other delayed work on the main thread. */
    public static Handler handler;
    /**
     * Created when the class loads, so it exists before getInstance is first called, and every
     * caller shares the same sender whether or not a controller exists.
     */
    public static CommandSender commandSender = new CommandSender();
    public static boolean usbPermissionPending;
    public static UsbDevice usbDeviceRef;

    /**
     * Package-private and static. It is assigned only inside the synchronized getInstance and is
     * never cleared in this class, so the first context and listener stay in place for the life of
     * the process.
     */
    static BBDeviceController instance;

    /**
     * Its busy flag is set to true just before the device call in checkCard and startEmv and set
     * back to false in a finally block, so it is true only while that synchronous call is running.
     */
    public CommandMode commandMode = new CommandMode();
    /**
     * Built in the constructor with a reference to this controller, before the device field is
     * assigned, so device is still null at the moment it is built.
     */
    public DeviceState deviceState;
    /**
     * Also receives this controller before device is set. It is built after handler is guaranteed
     * to exist, so it can post to the main thread from the start.
     */
    public CommandTimeoutTask commandTimeoutTask;

    private final Context context;
    /**
     * Every forwarding method calls it with no null check, so it must be non-null when the first
     * getInstance call creates the controller.
     */
    private final BBDeviceControllerListener listener;
    /** The device layer; its events come back through a DeviceEventForwarder. */
    private final DeviceEnums device;
    /**
     * Starts as DISCONNECTED. The event methods assign only CONNECTED or DISCONNECTED and never
     * CONNECTING, so getConnectionState never returns CONNECTING here.
     */
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;

    /**
     * The order matters. The handler must exist before the timeout task, the static CommandFactory
     * hook is set next, and the device layer is built last, once every other field is ready.
     */
    private BBDeviceController(Context context, BBDeviceControllerListener listener) {
        this.context = context;
        this.listener = listener;
        // The handler is created only when the static field is null, so one main-thread Handler is
        // kept even if this constructor runs again.
        if (handler == null) {
            // Bound to the main looper, so posted work runs on the UI thread whichever thread
            // called getInstance.
            handler = new Handler(Looper.getMainLooper());
        }
        deviceState = new DeviceState(this);
        commandTimeoutTask = new CommandTimeoutTask(this);
        // Static hook: code that reaches the controller through CommandFactory sees this instance
        // from now on.
        CommandFactory.controller = this;
        // Created last, so by the time the device layer holds a forwarder back to this controller,
        // every other field, including commandTimeoutTask, is already set.
        device = new DeviceEnums(context, new DeviceEventForwarder(this));
    }

    /**
     * The first call creates the controller with its context and listener; every later call
     * returns that same instance.
     */
    public static synchronized BBDeviceController getInstance(Context context,
            BBDeviceControllerListener listener) {
        if (instance == null) {
            instance = new BBDeviceController(context, listener);
        }
        return instance;
    }

    /**
     * Every event method that has no listener callback logs only its own name in brackets. For
     * example, handleBytes logs "[handleBytes]", and its byte array never reaches the log.
     */
    public void log(String message) {
        Logger.log(message);
    }

    /**
     * Returns the value left by the last connect or disconnect event: CONNECTED after
     * notifyUsbConnected, DISCONNECTED again after notifySerialDisconnected, and so on. Before any
     * event arrives it is DISCONNECTED.
     */
    public ConnectionState getConnectionState() {
        return connectionState;
    }

    /** Waits for a card in the mode given under "checkCardMode". */
    public void checkCard(Hashtable<String, Object> data) {
        // This is a shallow copy: keys and values are shared with the caller, but replacing an
        // entry here leaves the caller's map unchanged.
        Hashtable<String, Object> deviceData = new Hashtable<>(data);
        Object mode = data.get("checkCardMode");
        // The conversion applies only when the value is this class's CheckCardMode enum. A missing
        // key (instanceof is false for null) or a value of any other type passes through to the
        // device layer unchanged. So SWIPE_OR_INSERT is mapped by EnumMapper, while a value
        // already in device-layer form goes through as it is.
        if (mode instanceof CheckCardMode) {
            deviceData.put("checkCardMode", EnumMapper.fromCheckCardMode((CheckCardMode) mode));
        }
        // Marked busy only for the synchronous call. The card result arrives later through an
        // event, after the flag has already been set back to false.
        commandMode.setBusy(true);
        try {
            device.checkCard(deviceData);
        } finally {
            commandMode.setBusy(false);
        }
    }

    /** Starts the EMV transaction on the detected card, with the option under "emvOption". */
    public void startEmv(Hashtable<String, Object> data) {
        commandMode.setBusy(true);
        try {
            device.startTransaction(data);
        } finally {
            commandMode.setBusy(false);
        }
    }

    /** Sends a hex command to the device as it is. */
    public void sendCommand(String command) {
        // The string is not checked or changed in this method; its format is up to the caller and
        // the device layer.
        device.sendCommand(command);
    }

    /** Ends the running transaction; the device reports it as canceled. */
    public void cancelTransaction() {
        // Does not touch commandMode or connectionState. Any outcome arrives later through the
        // transaction-result events.
        device.abortTransaction();
    }

    /**
     * Builds the table that onReturnCheckCardResult expects from a bare KSN. A non-null ksn gives
     * one entry under "ksn"; null gives an empty table, because Hashtable.put would throw
     * NullPointerException on a null value.
     */
    private static Hashtable<String, String> ksnTable(String ksn) {
        Hashtable<String, String> data = new Hashtable<>();
        if (ksn != null) {
            data.put("ksn", ksn);
        }
        return data;
    }

    /**
     * The handle methods serve one event source and the notify methods below serve another. Many
     * pairs reach the same callback, so changing a listener method affects both routes.
     */
    public void handleAidTable(Hashtable<String, Object> decodeData) {
        listener.onReturnReadAIDResult(decodeData);
    }

    public void handleApdu(boolean isSuccess, Hashtable<String,Object> decodeData) {
        listener.onReturnApduResult(isSuccess, decodeData);
    }

    public void handleAudioAutoConfigError(AudioAutoConfigError error) {
        listener.onAudioAutoConfigError(error);
    }

    public void handleBatchData(String tlv) {
        listener.onReturnBatchData(tlv);
    }

    /**
     * Both LOW and CRITICALLY_LOW are delivered through onBatteryLow; the listener has to tell
     * them apart from the argument.
     */
    public void handleBatteryStatus(BatteryStatus batteryStatus) {
        listener.onBatteryLow(batteryStatus);
    }

    public void handleBytes(byte[] a) {
        log("[handleBytes]");
    }

    public void handleCancelCheckCardResult(boolean isSuccess) {
        listener.onReturnCancelCheckCardResult(isSuccess);
    }

    public void handleCapk(CAPK capk) {
        listener.onReturnCAPKDetail(capk);
    }

    public void handleCapkList(List<CAPK> capkList) {
        listener.onReturnCAPKList(capkList);
    }

    public void handleCapkLocation(String location) {
        listener.onReturnCAPKLocation(location);
    }

    public void handleCardInputMode(CheckCardMode checkCardMode) {
        listener.onWaitingForCard(checkCardMode);
    }

    /**
     * One of three routes into onReturnCheckCardResult. This one passes the decoded table as it
     * is, notifyCheckCardResult builds it from a KSN, and notifyCheckCardResultData passes it
     * through like this one.
     */
    public void handleCheckCardResult(CheckCardResult checkCardResult, Hashtable<String, String> decodeData) {
        listener.onReturnCheckCardResult(checkCardResult, decodeData);
    }

    /**
     * The same callback as handleRequestClearDisplay, so either event clears the app's display.
     */
    public void handleClearDisplay() {
        listener.onRequestClearDisplay();
    }

    public void handleDeviceHere(boolean response) {
        listener.onDeviceHere(response);
    }

    public void handleDeviceInfo(Hashtable<String, String> decodeData) {
        listener.onReturnDeviceInfo(decodeData);
    }

    public void handleDeviceInfoWithoutKsn() {
        log("[handleDeviceInfoWithoutKsn]");
    }

    public void handleDeviceName(String a) {
        log("[handleDeviceName]");
    }

    public void handleDeviceReset() {
        listener.onDeviceReset();
    }

    public void handleDisplayText(DisplayText displayText, String message) {
        listener.onRequestDisplayText(displayText, message);
    }

    public void handleEmvCardDataResult(boolean isSuccess, String cardData) {
        listener.onReturnEmvCardDataResult(isSuccess, cardData);
    }

    public void handleEmvCardNumber(boolean isSuccess, String cardNumber) {
        listener.onReturnEmvCardNumber(isSuccess, cardNumber);
    }

    public void handleEmvReport(String report) {
        listener.onReturnEmvReport(report);
    }

    public void handleEmvReportList(Hashtable<String, String> reportList) {
        listener.onReturnEmvReportList(reportList);
    }

    public void handleEnabled(boolean a) {
        log("[handleEnabled]");
    }

    public void handleEncryptDataResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        listener.onReturnEncryptDataResult(isSuccess, decodeData);
    }

    public void handleEncryptPinResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        listener.onReturnEncryptPinResult(isSuccess, decodeData);
    }

    public void handleEnterStandbyMode() {
        listener.onEnterStandbyMode();
    }

    public void handleError(Error errorState, String errorMessage) {
        listener.onError(errorState, errorMessage);
    }

    public void handleFlaggedCommand(boolean a, String b) {
        log("[handleFlaggedCommand]");
    }

    public void handleFlaggedMap(boolean a, Hashtable<String, String> b) {
        log("[handleFlaggedMap]");
    }

    public void handleFlaggedOptions(boolean a, Hashtable<String, String> b) {
        log("[handleFlaggedOptions]");
    }

    public void handleFlaggedText(boolean a, String b) {
        log("[handleFlaggedText]");
    }

    public void handleIndexedText(Hashtable<Integer, String> a) {
        log("[handleIndexedText]");
    }

    public void handleLegacyInit(boolean a) {
        log("[handleLegacyInit]");
    }

    public void handleLegacyReset() {
        log("[handleLegacyReset]");
    }

    public void handleNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        listener.onReturnNfcDataExchangeResult(isSuccess, decodeData);
    }

    public void handleNfcDetectCardResult(NfcDetectCardResult checkCardResult, Hashtable<String, Object> decodeData) {
        listener.onReturnNfcDetectCardResult(checkCardResult, decodeData);
    }

    public void handlePowerButtonPressed() {
        listener.onPowerButtonPressed();
    }

    public void handlePowerDown() {
        listener.onPowerDown();
    }

    public void handlePowerOff() {
        log("[handlePowerOff]");
    }

    public void handlePowerOffIccResult(boolean isSuccess) {
        listener.onReturnPowerOffIccResult(isSuccess);
    }

    /**
     * All four values are forwarded unchanged, including atrLen, which the listener may check
     * against the length of atr.
     */
    public void handlePowerOnIccResult(boolean isSuccess, String ksn, String atr, int atrLen) {
        listener.onReturnPowerOnIccResult(isSuccess, ksn, atr, atrLen);
    }

    public void handleRawBytes(byte[] a) {
        log("[handleRawBytes]");
    }

    public void handleRequestClearDisplay() {
        listener.onRequestClearDisplay();
    }

    public void handleRequestFinalConfirm() {
        listener.onRequestFinalConfirm();
    }

    public void handleRequestOnlineProcess(String tlv) {
        listener.onRequestOnlineProcess(tlv);
    }

    public void handleRequestSelectApplication(ArrayList<String> appList) {
        listener.onRequestSelectApplication(appList);
    }

    public void handleRequestSetAmount() {
        listener.onRequestSetAmount();
    }

    public void handleRequestStartEmv() {
        listener.onRequestStartEmv();
    }

    public void handleRequestTerminalTime() {
        listener.onRequestTerminalTime();
    }

    public void handleResetDevice() {
        log("[handleResetDevice]");
    }

    public void handleResponseBytes(byte[] a) {
        log("[handleResponseBytes]");
    }

    public void handleReversalData(String tlv) {
        listener.onReturnReversalData(tlv);
    }

    public void handleSessionError(SessionError errorState, String errorMessage) {
        listener.onSessionError(errorState, errorMessage);
    }

    public void handleSessionInitialized() {
        listener.onSessionInitialized();
    }

    public void handleSetAmount(double a) {
        log("[handleSetAmount]");
    }

    public void handleStartTransaction() {
        log("[handleStartTransaction]");
    }

    public void handleStopCommand() {
        log("[handleStopCommand]");
    }

    public void handleStopSession() {
        log("[handleStopSession]");
    }

    public void handleStringList(String[] a) {
        log("[handleStringList]");
    }

    public void handleStrings(String[] a) {
        log("[handleStrings]");
    }

    public void handleTerminalSettingStatus(TerminalSettingStatus result) {
        listener.onReturnUpdateTerminalSettingResult(result);
    }

    public void handleTerminalSettingStatusValue(TerminalSettingStatus result, String b) {
        // Only the status reaches the listener; the string argument is not passed on, so both this
        // method and handleTerminalSettingStatus arrive through the same one-argument callback.
        listener.onReturnUpdateTerminalSettingResult(result);
    }

    public void handleText(String a) {
        log("[handleText]");
    }

    public void handleTransactionResult(TransactionResult transactionResult, Hashtable<String, String> b) {
        // The listener receives only the result enum; the table in the second argument is not
        // forwarded.
        listener.onReturnTransactionResult(transactionResult);
    }

    public void handleUpdateAidResult(Hashtable<String, TerminalSettingStatus> statusList) {
        listener.onReturnUpdateAIDResult(statusList);
    }

    public void handleUpdateCapkResult(boolean isSuccess) {
        listener.onReturnUpdateCAPKResult(isSuccess);
    }

    public void handleUsbConnected() {
        // The state is set before the callback runs, so a listener that calls getConnectionState
        // inside onUsbConnected already sees CONNECTED.
        connectionState = ConnectionState.CONNECTED;
        listener.onUsbConnected();
    }

    public void handleUsbDisconnected() {
        // Also set before the callback, so getConnectionState returns DISCONNECTED while
        // onUsbDisconnected runs.
        connectionState = ConnectionState.DISCONNECTED;
        listener.onUsbDisconnected();
    }

    public void handleVasResult(VASResult result, Hashtable<String, Object> decodeData) {
        listener.onReturnVasResult(result, decodeData);
    }

    /**
     * The notify methods from here on are the ones the DeviceEventForwarder built in the
     * constructor calls back into.
     */
    public void notifyProduceAudioTone(ContactlessStatusTone contactlessStatusTone) {
        listener.onRequestProduceAudioTone(contactlessStatusTone);
    }

    public void notifyBatteryStatus(BatteryStatus batteryStatus) {
        // Identical to handleBatteryStatus: both routes end in onBatteryLow with the same enum.
        listener.onBatteryLow(batteryStatus);
    }

    public void notifyUpdateDisplaySettingsResult(boolean isSuccess, String errorMessage) {
        listener.onReturnUpdateDisplaySettingsResult(isSuccess, errorMessage);
    }

    public void notifyBytes(byte[] a) {
        log("[notifyBytes]");
    }

    public void notifyBytesResponse(byte[] a) {
        log("[notifyBytesResponse]");
    }

    public void notifyBytesStatus(byte[] a) {
        log("[notifyBytesStatus]");
    }

    public void notifyCancelCheckCardResult(boolean isSuccess) {
        listener.onReturnCancelCheckCardResult(isSuccess);
    }

    public void notifyCapk(CAPK capk) {
        listener.onReturnCAPKDetail(capk);
    }

    public void notifyCapkList(List<CAPK> capkList) {
        listener.onReturnCAPKList(capkList);
    }

    public void notifyCapkLocation(String location) {
        listener.onReturnCAPKLocation(location);
    }

    public void notifyNfcDetectCardResult(NfcDetectCardResult checkCardResult, Hashtable<String, Object> decodeData) {
        listener.onReturnNfcDetectCardResult(checkCardResult, decodeData);
    }

    public void notifyDisplayLedIndicator(ContactlessStatus status) {
        listener.onRequestDisplayLEDIndicator(status);
    }

    public void notifyCheckCardMode(CheckCardMode checkCardMode) {
        listener.onWaitingForCard(checkCardMode);
    }

    public void notifyCheckCardResult(CheckCardResult checkCardResult, String ksn) {
        // The listener always receives a table here, never null. With a KSN string it holds that
        // string under "ksn"; with null it is empty.
        listener.onReturnCheckCardResult(checkCardResult, ksnTable(ksn));
    }

    public void notifyCheckCardResultBytes(CheckCardResult a, byte[] b) {
        // Delivered only when the listener also implements CheckCardResultListener. Otherwise the
        // event is dropped, and unlike the other unhandled events it is not even logged.
        if (listener instanceof CheckCardResultListener) {
            ((CheckCardResultListener) listener).onCheckCardResult(a, b);
        }
    }

    public void notifyCheckCardResultData(CheckCardResult checkCardResult, Hashtable<String, String> decodeData) {
        listener.onReturnCheckCardResult(checkCardResult, decodeData);
    }

    public void notifyClose() {
        // Sets DISCONNECTED before calling onBTDisconnected, matching notifyConnectionClosed
        // below.
        connectionState = ConnectionState.DISCONNECTED;
        listener.onBTDisconnected();
    }

    public void notifyDisplayAsterisk(int length) {
        listener.onRequestDisplayAsterisk(length);
    }

    public void notifyConnectionClosed(BluetoothDevice a) {
        // The BluetoothDevice argument is not used; every close ends in the same onBTDisconnected
        // call with no device.
        connectionState = ConnectionState.DISCONNECTED;
        listener.onBTDisconnected();
    }

    public void notifyAudioDevicePlugged() {
        listener.onAudioDevicePlugged();
    }

    public void notifyConnectionState(BluetoothDevice device) {
        // The state becomes CONNECTED before onBTConnected runs, and the device object is passed
        // through unchanged.
        connectionState = ConnectionState.CONNECTED;
        listener.onBTConnected(device);
    }

    public void notifyControlLedResult(boolean isSuccess, String message) {
        listener.onReturnControlLEDResult(isSuccess, message);
    }

    public void notifyDataRequest(Hashtable<String, String> a) {
        log("[notifyDataRequest]");
    }

    public void notifyVasResult(VASResult result, Hashtable<String, Object> decodeData) {
        listener.onReturnVasResult(result, decodeData);
    }

    public void notifyDeviceDisplayingPrompt() {
        listener.onDeviceDisplayingPrompt();
    }

    public void notifyDeviceHere(boolean response) {
        listener.onDeviceHere(response);
    }

    public void notifyDeviceInfo(Hashtable<String, String> decodeData) {
        listener.onReturnDeviceInfo(decodeData);
    }

    public void notifyDeviceReset() {
        listener.onDeviceReset();
    }

    public void notifyFunctionKey(FunctionKey validFunctionKey) {
        listener.onReturnFunctionKey(validFunctionKey);
    }

    public void notifyDisableAccountSelectionResult(boolean isSuccess) {
        listener.onReturnDisableAccountSelectionResult(isSuccess);
    }

    public void notifyDisableInputAmountResult(boolean isSuccess) {
        listener.onReturnDisableInputAmountResult(isSuccess);
    }

    public void notifyDisplayText(DisplayText displayText, String message) {
        listener.onRequestDisplayText(displayText, message);
    }

    public void notifyEmvCardDataResult(boolean isSuccess, String cardData) {
        listener.onReturnEmvCardDataResult(isSuccess, cardData);
    }

    public void notifyEmvCardNumber(boolean isSuccess, String cardNumber) {
        listener.onReturnEmvCardNumber(isSuccess, cardNumber);
    }

    public void notifyDisplayPromptResult(DisplayPromptResult result) {
        listener.onReturnDisplayPromptResult(result);
    }

    public void notifyEmvReport(String report) {
        listener.onReturnEmvReport(report);
    }

    public void notifyEmvReportList(Hashtable<String, String> reportList) {
        listener.onReturnEmvReportList(reportList);
    }

    public void notifyEnableAccountSelectionResult(boolean isSuccess) {
        listener.onReturnEnableAccountSelectionResult(isSuccess);
    }

    public void notifyEnableInputAmountResult(boolean isSuccess) {
        listener.onReturnEnableInputAmountResult(isSuccess);
    }

    public void notifyEnabled(boolean a) {
        log("[notifyEnabled]");
    }

    public void notifyEncryptDataResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        listener.onReturnEncryptDataResult(isSuccess, decodeData);
    }

    public void notifyEncryptPinResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        listener.onReturnEncryptPinResult(isSuccess, decodeData);
    }

    public void notifyEnterStandbyMode() {
        listener.onEnterStandbyMode();
    }

    public void notifyError(Error errorState, String errorMessage) {
        listener.onError(errorState, errorMessage);
    }

    public void notifyFlag(boolean a) {
        log("[notifyFlag]");
    }

    public void notifyFlagData(boolean a, Hashtable<String, String> b) {
        log("[notifyFlagData]");
    }

    public void notifyFlagDataReceived(boolean a, Hashtable<String, String> b) {
        log("[notifyFlagDataReceived]");
    }

    public void notifyFlagMessage(boolean a, String b) {
        log("[notifyFlagMessage]");
    }

    public void notifyFlagSet(boolean a) {
        log("[notifyFlagSet]");
    }

    /**
     * The same callback and arguments as handlePowerOnIccResult.
     */
    public void notifyPowerOnIccResult(boolean isSuccess, String ksn, String atr, int atrLen) {
        listener.onReturnPowerOnIccResult(isSuccess, ksn, atr, atrLen);
    }

    public void notifyIndexedData(Hashtable<Integer, String> a) {
        log("[notifyIndexedData]");
    }

    public void notifyInitialized() {
        listener.onBTDisconnected();
    }

    public void notifyInjectSessionKeyResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        listener.onReturnInjectSessionKeyResult(isSuccess, decodeData);
    }

    public void notifyKeyValue(String a, String b) {
        log("[notifyKeyValue]");
    }

    public void notifyKeyValueStored(String a, String b) {
        log("[notifyKeyValueStored]");
    }

    public void notifyRequestSelectApplication(ArrayList<String> appList) {
        listener.onRequestSelectApplication(appList);
    }

    public void notifyReadTerminalSettingResult(Hashtable<String,Object> decodeData) {
        listener.onReturnReadTerminalSettingResult(decodeData);
    }

    public void notifyNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        listener.onReturnNfcDataExchangeResult(isSuccess, decodeData);
    }

    public void notifyPhoneEntryResult(PhoneEntryResult result, String phoneNumber) {
        listener.onReturnPhoneNumber(result, phoneNumber);
    }

    public void notifyPinEntryResult(PinEntryResult result, Hashtable<String, String> decodeData) {
        listener.onReturnPinEntryResult(result, decodeData);
    }

    public void notifyPinEntrySource(PinEntrySource pinEntrySource) {
        listener.onRequestPinEntry(pinEntrySource);
    }

    public void notifyPowerButtonPressed() {
        listener.onPowerButtonPressed();
    }

    public void notifyPowerDown() {
        listener.onPowerDown();
    }

    public void notifyPowerOffIccResult(boolean isSuccess) {
        listener.onReturnPowerOffIccResult(isSuccess);
    }

    public void notifyNoAudioDeviceDetected() {
        listener.onNoAudioDeviceDetected();
    }

    public void notifyPrintDataCancelled() {
        listener.onPrintDataCancelled();
    }

    public void notifyPrintDataEnd() {
        listener.onPrintDataEnd();
    }

    public void notifyPrintResult(PrintResult printResult) {
        listener.onReturnPrintResult(printResult);
    }

    public void notifyPrompt(String a) {
        log("[notifyPrompt]");
    }

    public void notifyReadAidResult(Hashtable<String,Object> decodeData) {
        listener.onReturnReadAIDResult(decodeData);
    }

    public void notifyReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> decodeData) {
        listener.onReturnReadGprsSettingsResult(isSuccess, decodeData);
    }

    public void notifyReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> decodeData) {
        listener.onReturnReadWiFiSettingsResult(isSuccess, decodeData);
    }

    public void notifyAudioDeviceUnplugged() {
        listener.onAudioDeviceUnplugged();
    }

    public void notifyRequestClearDisplay() {
        listener.onRequestClearDisplay();
    }

    public void notifyRequestFinalConfirm() {
        listener.onRequestFinalConfirm();
    }

    public void notifyRequestKeypadResponse() {
        listener.onRequestKeypadResponse();
    }

    public void notifyRequestOnlineProcess(String tlv) {
        listener.onRequestOnlineProcess(tlv);
    }

    public void notifyRequestPrintData(int index, boolean isReprint) {
        listener.onRequestPrintData(index, isReprint);
    }

    public void notifyRequestSetAmount() {
        listener.onRequestSetAmount();
    }

    public void notifyRequestStartEmv() {
        listener.onRequestStartEmv();
    }

    public void notifyRequestTerminalTime() {
        listener.onRequestTerminalTime();
    }

    public void notifyReturnAmount(Hashtable<String, String> decodeData) {
        listener.onReturnAmount(decodeData);
    }

    public void notifyReturnAmountConfirmResult(boolean isAmountConfirmed) {
        listener.onReturnAmountConfirmResult(isAmountConfirmed);
    }

    public void notifyReturnApduResult(boolean isSuccess, Hashtable<String,Object> decodeData) {
        listener.onReturnApduResult(isSuccess, decodeData);
    }

    public void notifyReturnBatchData(String tlv) {
        listener.onReturnBatchData(tlv);
    }

    public void notifyReturnReversalData(String tlv) {
        listener.onReturnReversalData(tlv);
    }

    public void notifySecondaryText(String a) {
        log("[notifySecondaryText]");
    }

    public void notifySelectionResult(AccountSelectionResult result, int selectedAccountIndex) {
        listener.onReturnAccountSelectionResult(result, selectedAccountIndex);
    }

    public void notifySerialConnected() {
        // Serial connections share connectionState with USB and Bluetooth, so the state shows only
        // the most recent event from any link.
        connectionState = ConnectionState.CONNECTED;
        listener.onSerialConnected();
    }

    public void notifySerialDisconnected() {
        // Sets DISCONNECTED even if a different link connected more recently, since the state
        // records only the last event.
        connectionState = ConnectionState.DISCONNECTED;
        listener.onSerialDisconnected();
    }

    public void notifySessionError(SessionError errorState, String errorMessage) {
        listener.onSessionError(errorState, errorMessage);
    }

    public void notifySessionInitialized() {
        listener.onSessionInitialized();
    }

    public void notifySetPinPadButtonsResult(boolean isSuccess) {
        listener.onReturnSetPinPadButtonsResult(isSuccess);
    }

    public void notifySetPinPadOrientationResult(boolean isSuccess) {
        listener.onReturnSetPinPadOrientationResult(isSuccess);
    }

    public void notifyStateChanged(boolean a) {
        log("[notifyStateChanged]");
    }

    public void notifyStatusCodeChanged(int a) {
        log("[notifyStatusCodeChanged]");
    }

    public void notifyStatusMessage(String a) {
        log("[notifyStatusMessage]");
    }

    public void notifyStringArray(String[] a) {
        log("[notifyStringArray]");
    }

    public void notifyStringArrayResponse(String[] a) {
        log("[notifyStringArrayResponse]");
    }

    public void notifyStringFlag(String a, boolean b) {
        log("[notifyStringFlag]");
    }

    public void notifyText(String a) {
        log("[notifyText]");
    }

    public void notifyTlvResult(TerminalSettingStatus result) {
        // notifyTlvResult and notifyTlvResultText both end in onReturnUpdateTerminalSettingResult,
        // and the second drops its string argument.
        listener.onReturnUpdateTerminalSettingResult(result);
    }

    public void notifyTlvResultText(TerminalSettingStatus result, String b) {
        listener.onReturnUpdateTerminalSettingResult(result);
    }

    public void notifyTransactionResult(TransactionResult transactionResult, Hashtable<String,String> b) {
        // As in handleTransactionResult, only the result enum reaches the listener.
        listener.onReturnTransactionResult(transactionResult);
    }

    public void notifyUpdateAidResult(Hashtable<String,TerminalSettingStatus> statusList) {
        listener.onReturnUpdateAIDResult(statusList);
    }

    public void notifyUpdateCapkResult(boolean isSuccess) {
        listener.onReturnUpdateCAPKResult(isSuccess);
    }

    public void notifyUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String,TerminalSettingStatus> statusList) {
        listener.onReturnUpdateGprsSettingsResult(isSuccess, statusList);
    }

    public void notifyUpdateWiFiSettingsResult(boolean isSuccess, Hashtable<String,TerminalSettingStatus> statusList) {
        listener.onReturnUpdateWiFiSettingsResult(isSuccess, statusList);
    }

    public void notifyUsbConnected() {
        // Performs the same state change and callback as handleUsbConnected, so the two routes
        // behave the same.
        connectionState = ConnectionState.CONNECTED;
        listener.onUsbConnected();
    }

    public void notifyUsbDisconnected() {
        connectionState = ConnectionState.DISCONNECTED;
        listener.onUsbDisconnected();
    }

    public void notifyUsbStopped() {
        // Only logs; connectionState stays as it was, so a USB stop on its own does not make
        // getConnectionState report DISCONNECTED.
        log("[notifyUsbStopped]");
    }

    public void notifyWaitingReprintOrPrintNext() {
        listener.onWaitingReprintOrPrintNext();
    }


    public enum AccountSelectionResult {
        CANCEL, INVALID_SELECTION, SUCCESS, TIMEOUT
    }

    public enum AmountInputType {
        AMOUNT_AND_CASHBACK, AMOUNT_AND_TIPS, AMOUNT_AND_TIPS_IN_PERCENTAGE, AMOUNT_ONLY,
        CASHBACK_ONLY, TIPS_ONLY
    }

    public enum AudioAutoConfigError {
        INTERRUPTED, PHONE_NOT_SUPPORTED
    }

    public enum BatteryStatus {
        CRITICALLY_LOW, LOW
    }

    public enum CardScheme {
        MASTER, UNIONPAY, VISA
    }

    /**
     * checkCard converts these values through EnumMapper before they reach the device layer;
     * onWaitingForCard reports them back in this form.
     */
    public enum CheckCardMode {
        INSERT, INSERT_OR_TAP, MANUAL_PAN_ENTRY, QR_CODE, SWIPE, SWIPE_OR_INSERT,
        SWIPE_OR_INSERT_OR_TAP, SWIPE_OR_TAP, TAP
    }

    public enum CheckCardResult {
        BAD_SWIPE, CARD_NOT_SUPPORTED, INSERTED_CARD, KEY_ERROR, MAG_HEAD_FAIL, MANUAL_PAN_ENTRY,
        MSR, NOT_ICC, NO_CARD, TAP_CARD_DETECTED, USE_ICC_CARD
    }

    /**
     * Declared in the order DISCONNECTED, CONNECTING, CONNECTED (ordinals 0, 1, 2). Code that
     * compares ordinals depends on this order, so reordering the constants changes that
     * comparison.
     */
    public enum ConnectionState {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    public enum ContactlessStatus {
        CARD_READ_SUCCESS, IDLE, NOT_READY, PROCESSING, PROCESSING_ERROR_OR_CARD_NOT_REMOVED,
        READY_TO_READ
    }

    public enum ContactlessStatusTone {
        ALERT, SUCCESS
    }

    public enum CurrencyCharacter {
        A, B, C, D, DIRHAM, DOLLAR, DONG, DOT, E, EURO, F, G, H, I, J, K, L, M, N, NEW_SHEKEL, O, P,
        PESO, POUND, Q, R, RIYAL, RIYAL_2, RUPEE, RUPIAH, S, SLASH_AND_DOT, SOL, SPACE, T, U, V, W,
        WON, X, Y, YEN, YUAN, Z
    }

    public enum DisplayPromptIcon {
        CHECK_MARK, CROSS_MARK, EXCLAMATION_MARK
    }

    public enum DisplayPromptOption {
        DISPLAY_ONLY, DISPLAY_ONLY_WITHOUT_TIMEOUT, DISPLAY_WITH_CONFIRM_BUTTONS
    }

    public enum DisplayPromptResult {
        BUTTON_CONFIRMATION_TIMEOUT, CANCELLED_BY_COMMAND, CANCEL_BUTTON_PRESSED,
        CONFIRM_BUTTON_PRESSED, DISPLAY_END
    }

    public enum DisplayText {
        AMOUNT, AMOUNT_OK_OR_NOT, APPLICATION_EXPIRED, APPROVED, APPROVED_PLEASE_SIGN, AUTHORISING, CALL_YOUR_BANK, CANCEL_OR_ENTER, CAPK_LOADING_FAILED, CARD_ERROR,
        CARD_INSERTED, CARD_REMOVED, CTL_APP_NOT_SUPPORTED, CTL_NO_EMV_APPS,
        CTL_TRANSACTION_LIMIT_EXCEEDED, DECLINED, ENTER_AMOUNT, ENTER_PIN, FINAL_CONFIRM,
        INCORRECT_PIN, INSERT_CARD, INSERT_OR_SWIPE_CARD, INSERT_OR_TAP_CARD,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD, LAST_PIN_TRY, MULTIPLE_CARDS_DETECTED, NOT_ACCEPTED,
        NOT_ICC_CARD, NO_EMV_APPS, ONLINE_REQUIRED, PIN_OK, PIN_TRY_LIMIT_EXCEEDED, PLEASE_WAIT,
        PRESENT_CARD, PRESENT_CARD_AGAIN, PRESENT_ONLY_ONE_CARD, PROCESSING, PROCESSING_ERROR,
        REFER_TO_YOUR_PAYMENT_DEVICE, REMOVE_CARD, SELECT_ACCOUNT, SHOW_THANK_YOU, TAP_CARD_AGAIN,
        TIMEOUT, TRANSACTION_TERMINATED, TRY_AGAIN, TRY_ANOTHER_INTERFACE, USE_CHIP_READER,
        USE_MAG_STRIPE, WELCOME
    }

    public enum EmvOption {
        START, START_WITH_FORCE_ONLINE
    }

    public enum EncryptionKeySource {
        BOTH, BY_DEVICE_16_BYTES_RANDOM_NUMBER, BY_DEVICE_8_BYTES_RANDOM_NUMBER,
        BY_SERVER_16_BYTES_WORKING_KEY, BY_SERVER_8_BYTES_WORKING_KEY, STORED_IN_DEVICE_16_BYTES_KEY
    }

    public enum EncryptionKeyUsage {
        TAK, TEK, TPK
    }

    public enum EncryptionMethod {
        AES_CBC, AES_ECB, MAC_ANSI_X9_19, MAC_ANSI_X9_9, MAC_METHOD_1, MAC_METHOD_2, TDES_CBC,
        TDES_ECB
    }

    public enum EncryptionPaddingMethod {
        PAD_BY_TYPE, PKCS7, ZERO_PADDING
    }

    /**
     * Delivered to onError by handleError and notifyError, together with a message string. This
     * nested Error hides java.lang.Error inside this class.
     */
    public enum Error {
        BLE_SECURE_CONNECTION_NOT_SUPPORTED, BLUETOOTH_PERMISSION_DENIED, BTV4_NOT_SUPPORTED,
        CASHBACK_NOT_SUPPORTED, CHANNEL_BUFFER_FULL, CMD_NOT_AVAILABLE, CMD_NOT_SUPPORT, COMM_ERROR,
        COMM_LINK_UNINITIALIZED, CONTACTLESS_ERROR, CRC_ERROR, DEVICE_BUSY, FAIL_TO_START_AUDIO,
        FAIL_TO_START_BT, FAIL_TO_START_BTV2, FAIL_TO_START_SERIAL, FAIL_TO_START_USB,
        FIRMWARE_NOT_SUPPORTED, HARDWARE_NOT_SUPPORTED, ILLEGAL_STATE, INPUT_INVALID,
        INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE, INPUT_ZERO_VALUES,
        INVALID_FUNCTION_IN_CURRENT_MODE, PAIRING_ERROR,
        PAIRING_ERROR_ALREADY_PAIRED_WITH_ANOTHER_DEVICE, PAIRING_ERROR_INCORRECT_PASSKEY, PCI_ERROR, TAMPER, TIMEOUT, UNKNOWN, USB_DEVICE_NOT_FOUND,
        USB_DEVICE_PERMISSION_DENIED, USB_NOT_SUPPORTED, VOLUME_WARNING_NOT_ACCEPTED,
        WAITING_FOR_DEVICE
    }

    public enum FunctionKey {
        F1, F2, F3
    }

    public enum LEDMode {
        DEFAULT, FLASH, OFF, ON
    }

    public enum NfcDetectCardResult {
        CARD_DETECTED, CARD_NOT_SUPPORTED, CARD_REMOVED, MULTIPLE_CARD_DETECTED, TIMEOUT,
        WAITING_CARD_REMOVAL, WAITING_FOR_CARD
    }

    public enum PhoneEntryResult {
        BYPASS, CANCEL, ENTERED, TIMEOUT, WRONG_LENGTH
    }

    public enum PinEntryOrientation {
        ROTATION_0, ROTATION_180, ROTATION_270, ROTATION_90
    }

    public enum PinEntryResult {
        BYPASS, CANCEL, ENTERED, INCORRECT_PIN, KEY_ERROR, TIMEOUT, WRONG_PIN_LENGTH
    }

    public enum PinEntrySource {
        KEYPAD, PHONE, SMARTPOS
    }

    public enum PrintResult {
        NO_PAPER_OR_COVER_OPENED, OVERHEAT, PRINTER_ERROR, SUCCESS, WRONG_PRINTER_COMMAND
    }

    public enum ReadNdefRecord {
        READ_1ST, READ_NEXT
    }

    public enum SPoCError {
        APP_DECOMMISSIONED, ATTESTATION_FAILED, COTS_DEVICE_NOT_SUPPORTED, DEBUG_MODE_IS_ENABLED,
        NO_NETWORK_CONNECTION, PINPAD_LOST_FOCUS, REQUIRED_FIRMWARE_UPDATE, REQUIRED_SDK_UPDATE,
        SCRP_DEVICE_AND_APP_PAIR_NOT_MATCH, SCRP_DEVICE_TAMPERED, SECURE_CHANNEL_ERROR,
        SERVER_COMM_ERROR, SETUP_ERROR, UNKNOWN
    }

    public enum SessionError {
        FIRMWARE_NOT_SUPPORTED, INVALID_SESSION, INVALID_VENDOR_TOKEN, SESSION_NOT_INITIALIZED
    }

    public enum TerminalSettingStatus {
        BOOTLOADER_NOT_SUPPORTED, INVALID_LENGTH, INVALID_TLV_FORMAT, INVALID_VALUE, SUCCESS,
        TAG_NOT_ALLOWED_TO_ACCESS, TAG_NOT_FOUND, TAG_NOT_WRITTEN_CORRECTLY,
        USER_DEFINED_DATA_NOT_ENALBLED
    }

    /**
     * Passed to onReturnTransactionResult without the extra table that the handle and notify
     * methods receive.
     */
    public enum TransactionResult {
        APPLICATION_BLOCKED, APPROVED, CANCELED, CANCELED_OR_TIMEOUT, CAPK_FAIL, CARD_BLOCKED,
        CARD_NOT_SUPPORTED, CONDITION_NOT_SATISFIED, DECLINED, DEVICE_ERROR, ICC_CARD_REMOVED,
        INVALID_ICC_DATA, MISSING_MANDATORY_DATA, NOT_ACCEPTED, NOT_ICC, NO_EMV_APPS,
        SELECT_APP_FAIL, TERMINATED, TIMEOUT
    }

    public enum TransactionType {
        CASH, CASHBACK, GOODS, INQUIRY, PAYMENT, REFUND, REVERSAL, SERVICES, TRANSFER, VOID
    }

    public enum VASResult {
        INCORRECT_COMMAND_DATA, NON_VAS_CARD_DETECTED, SUCCESS, UNSUPPORTED_APP_VERSION,
        USER_INTERVENTION_REQUIRED, VAS_DATA_NOT_ACTIVATED, VAS_DATA_NOT_FOUND
    }

    public enum VASTerminalMode {
        DUAL, PAYMENT, SINGLE, VAS
    }

    /**
     * The app implements this interface to receive events; the controller calls at most one method
     * for each event. Because it is an interface with no default methods, every implementation
     * must define all of its methods.
     */
    public interface BBDeviceControllerListener {
        void onAudioAutoConfigCompleted(boolean isDefaultSettings, String bestSettings);
        void onAudioAutoConfigError(AudioAutoConfigError error);
        void onAudioAutoConfigProgressUpdate(double percentage);
        void onAudioDevicePlugged();
        void onAudioDeviceUnplugged();
        void onBTConnected(BluetoothDevice device);
        void onBTDisconnected();
        void onBTRequestPairing();
        void onBTReturnScanResults(List<BluetoothDevice> btDevices);
        void onBTScanStopped();
        void onBTScanTimeout();
        void onBarcodeReaderConnected();
        void onBarcodeReaderDisconnected();
        void onBatteryLow(BatteryStatus batteryStatus);
        void onDeviceDisplayingPrompt();
        void onDeviceHere(boolean response);
        void onDeviceReset();
        void onEnterStandbyMode();
        void onError(Error errorState, String errorMessage);
        void onNoAudioDeviceDetected();
        void onPowerButtonPressed();
        void onPowerDown();
        void onPrintDataCancelled();
        void onPrintDataEnd();
        void onRequestClearDisplay();
        void onRequestDisplayAsterisk(int length);
        void onRequestDisplayLEDIndicator(ContactlessStatus status);
        void onRequestDisplayText(DisplayText displayText, String message);
        void onRequestFinalConfirm();
        void onRequestKeypadResponse();
        void onRequestOnlineProcess(String tlv);
        void onRequestPinEntry(PinEntrySource pinEntrySource);
        void onRequestPrintData(int index, boolean isReprint);
        void onRequestProduceAudioTone(ContactlessStatusTone contactlessStatusTone);
        void onRequestSelectApplication(ArrayList<String> appList);
        void onRequestSetAmount();
        void onRequestStartEmv();
        void onRequestTerminalTime();
        void onReturnAccountSelectionResult(AccountSelectionResult result, int selectedAccountIndex);
        void onReturnAmount(Hashtable<String, String> decodeData);
        void onReturnAmountConfirmResult(boolean isAmountConfirmed);
        void onReturnApduResult(boolean isSuccess, Hashtable<String, Object> decodeData);
        void onReturnBarcode(String data);
        void onReturnBatchData(String tlv);
        void onReturnCAPKDetail(CAPK capk);
        void onReturnCAPKList(List<CAPK> capkList);
        void onReturnCAPKLocation(String location);
        void onReturnCancelCheckCardResult(boolean isSuccess);
        /**
         * Reached from three event methods. The table may hold full decoded data or only a "ksn"
         * entry, and it is empty when notifyCheckCardResult received a null KSN.
         */
        void onReturnCheckCardResult(CheckCardResult checkCardResult, Hashtable<String, String> decodeData);
        void onReturnControlLEDResult(boolean isSuccess, String message);
        void onReturnDeviceInfo(Hashtable<String, String> decodeData);
        void onReturnDisableAccountSelectionResult(boolean isSuccess);
        void onReturnDisableInputAmountResult(boolean isSuccess);
        void onReturnDisplayPromptResult(DisplayPromptResult result);
        void onReturnEmvCardDataResult(boolean isSuccess, String cardData);
        void onReturnEmvCardNumber(boolean isSuccess, String cardNumber);
        void onReturnEmvReport(String report);
        void onReturnEmvReportList(Hashtable<String, String> reportList);
        void onReturnEnableAccountSelectionResult(boolean isSuccess);
        void onReturnEnableInputAmountResult(boolean isSuccess);
        void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> decodeData);
        void onReturnEncryptPinResult(boolean isSuccess, Hashtable<String, String> decodeData);
        void onReturnFunctionKey(FunctionKey validFunctionKey);
        void onReturnInjectSessionKeyResult(boolean isSuccess, Hashtable<String, String> decodeData);
        void onReturnNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> decodeData);
        void onReturnNfcDetectCardResult(NfcDetectCardResult checkCardResult, Hashtable<String, Object> decodeData);
        void onReturnPhoneNumber(PhoneEntryResult result, String phoneNumber);
        void onReturnPinEntryResult(PinEntryResult result, Hashtable<String, String> decodeData);
        void onReturnPowerOffIccResult(boolean isSuccess);
        void onReturnPowerOnIccResult(boolean isSuccess, String ksn, String atr, int atrLen);
        void onReturnPrintResult(PrintResult printResult);
        void onReturnReadAIDResult(Hashtable<String, Object> decodeData);
        void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> decodeData);
        void onReturnReadTerminalSettingResult(Hashtable<String, Object> decodeData);
        void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> decodeData);
        void onReturnRemoveCAPKResult(boolean isSuccess);
        void onReturnReversalData(String tlv);
        void onReturnSetPinPadButtonsResult(boolean isSuccess);
        void onReturnSetPinPadOrientationResult(boolean isSuccess);
        /**
         * Receives only the result; any decoded data sent with the event is not passed on.
         */
        void onReturnTransactionResult(TransactionResult transactionResult);
        void onReturnUpdateAIDResult(Hashtable<String, TerminalSettingStatus> statusList);
        void onReturnUpdateCAPKResult(boolean isSuccess);
        void onReturnUpdateDisplaySettingsProgress(double progress);
        void onReturnUpdateDisplaySettingsResult(boolean isSuccess, String errorMessage);
        void onReturnUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String, TerminalSettingStatus> statusList);
        void onReturnUpdateTerminalSettingResult(TerminalSettingStatus result);
        void onReturnUpdateWiFiSettingsResult(boolean isSuccess, Hashtable<String, TerminalSettingStatus> statusList);
        void onReturnVasResult(VASResult result, Hashtable<String, Object> decodeData);
        void onSerialConnected();
        void onSerialDisconnected();
        void onSessionError(SessionError errorState, String errorMessage);
        void onSessionInitialized();
        void onUsbConnected();
        void onUsbDisconnected();
        void onWaitingForCard(CheckCardMode checkCardMode);
        void onWaitingReprintOrPrintNext();
    }
}
