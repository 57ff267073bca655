/*
 * Adapts the payment-device controller's listener callbacks to a single DeviceEnums object that
 * the rest of the app talks to. Each callback either forwards straight to a handler method or has
 * an empty body, which drops the event. Callbacks that carry a controller enum first pass it
 * through the matching EnumMapper.from* method, so the handler only sees the mapped value.
 * Strings, Hashtables, booleans and ints are forwarded unchanged. The one piece of logic is
 * onBTConnected, which picks between the handler's classic and LE connect methods from the
 * platform's Bluetooth LE support and the device type.
 */
package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.CAPK;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Java requires this class to implement every method of the listener interface, which is why the
 * many empty bodies exist; each empty one means that controller event has no effect in the app.
 */
public final class DeviceListener implements BBDeviceController.BBDeviceControllerListener {

    /**
     * The only state the class holds; every forwarding callback dereferences it, so it must be
     * non-null before the controller starts delivering events.
     */
    public DeviceEnums handler;

    /**
     * No null check is done here; a null handler surfaces as a NullPointerException at the first
     * forwarding callback, or in onBTConnected through handler.context.
     */
    public DeviceListener(DeviceEnums notifyHandler) {
        handler = notifyHandler;
    }

    /**
     * The audio auto-configuration callbacks here and below are all ignored, so no progress,
     * result or error from that flow reaches the handler.
     */
    @Override
    public void onAudioAutoConfigCompleted(boolean isDefaultSettings, String bestSettings) {
    }

    @Override
    public void onAudioAutoConfigError(BBDeviceController.AudioAutoConfigError error) {
    }

    @Override
    public void onAudioAutoConfigProgressUpdate(double percentage) {
    }

    @Override
    public void onAudioDevicePlugged() {
    }

    @Override
    public void onAudioDeviceUnplugged() {
    }

    /**
     * Here a Bluetooth connection report is turned into a connect request on the handler, and the
     * route depends on the phone as well as the device.
     */
    @Override
    public void onBTConnected(BluetoothDevice device) {
        // Only LE-only devices take the LE path; everything else is treated as classic Bluetooth
        if (!handler.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // When the phone reports no Bluetooth LE feature, the device type is never read and
            // even an LE device goes to the classic connect method.
            handler.connectBluetooth(device);
        } else {
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                handler.connectBluetooth(device);

            } else if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                handler.connectBluetoothLe(device);

            } else if (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                // Dual-mode devices are routed to the classic connect method even though the phone
                // supports LE.
                handler.connectBluetooth(device);
            } else if (device.getType() == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                // A type value other than these four constants matches no branch, so neither
                // connect method is called.
                handler.connectBluetooth(device);
            }
        }
    }

    /**
     * A disconnect is not forwarded, so the handler gets no notice when the Bluetooth link drops.
     */
    @Override
    public void onBTDisconnected() {
    }

    @Override
    public void onBTRequestPairing() {
    }

    @Override
    public void onBTReturnScanResults(List<BluetoothDevice> btDevices) {
    }

    @Override
    public void onBTScanStopped() {
    }

    @Override
    public void onBTScanTimeout() {
    }

    @Override
    public void onBarcodeReaderConnected() {
    }

    @Override
    public void onBarcodeReaderDisconnected() {
    }

    @Override
    public void onBatteryLow(BBDeviceController.BatteryStatus batteryStatus) {
        // The battery level reaches the handler only in its mapped form, never as the controller's
        // own enum.
        handler.notifyBatteryLow(EnumMapper.fromBatteryStatus(batteryStatus));
    }

    @Override
    public void onDeviceDisplayingPrompt() {
    }

    @Override
    public void onDeviceHere(boolean response) {
    }

    @Override
    public void onDeviceReset() {
        handler.onDeviceReset();
    }

    @Override
    public void onEnterStandbyMode() {
        handler.onEnterStandbyMode();
    }

    @Override
    public void onError(BBDeviceController.Error errorState, String errorMessage) {
        // The error is mapped while the message string is passed as is, so the handler gets both
        // the mapped code and the controller's text.
        handler.notifyError(EnumMapper.fromError(errorState), errorMessage);
    }

    @Override
    public void onNoAudioDeviceDetected() {
    }

    @Override
    public void onPowerButtonPressed() {
        handler.onPowerButtonPressed();
    }

    @Override
    public void onPowerDown() {
        handler.onPowerDown();
    }

    @Override
    public void onPrintDataCancelled() {
        handler.onPrintDataCancelled();
    }

    @Override
    public void onPrintDataEnd() {
        handler.onPrintDataEnd();
    }

    @Override
    public void onRequestClearDisplay() {
        handler.onRequestClearDisplay();
    }

    @Override
    public void onRequestDisplayAsterisk(int length) {
    }

    @Override
    public void onRequestDisplayLEDIndicator(BBDeviceController.ContactlessStatus status) {
    }

    @Override
    public void onRequestDisplayText(BBDeviceController.DisplayText displayText, String message) {
        // The display prompt is mapped while the free-text message goes through untouched; both
        // are needed because a prompt may come with extra text.
        handler.showDisplayText(EnumMapper.fromDisplayText(displayText), message);
    }

    @Override
    public void onRequestFinalConfirm() {
        handler.onRequestFinalConfirm();
    }

    @Override
    public void onRequestKeypadResponse() {
    }

    @Override
    public void onRequestOnlineProcess(String tlv) {
        // The TLV string from the device is handed over without parsing; any decoding of the
        // online request happens in the handler.
        handler.requestOnlineProcess(tlv);
    }

    @Override
    public void onRequestPinEntry(BBDeviceController.PinEntrySource pinEntrySource) {
        handler.onRequestPinEntry(EnumMapper.fromPinEntrySource(pinEntrySource));
    }

    @Override
    public void onRequestPrintData(int index, boolean isReprint) {
        // The print index and the reprint flag are both passed through so the handler can tell
        // which page is wanted and whether it is a repeat.
        handler.onRequestPrintData(index, isReprint);
    }

    @Override
    public void onRequestProduceAudioTone(BBDeviceController.ContactlessStatusTone contactlessStatusTone) {
    }

    @Override
    public void onRequestSelectApplication(ArrayList<String> appList) {
        // The second argument is always false on this path; any other value would have to come
        // from another caller of the handler.
        handler.onRequestSelectApplication(appList, false);
    }

    @Override
    public void onRequestSetAmount() {
        handler.onRequestSetAmount();
    }

    /**
     * Ignored, so a request to start EMV produces no action from this listener.
     */
    @Override
    public void onRequestStartEmv() {
    }

    @Override
    public void onRequestTerminalTime() {
        handler.onRequestTerminalTime();
    }

    @Override
    public void onReturnAccountSelectionResult(BBDeviceController.AccountSelectionResult result, int selectedAccountIndex) {
    }

    @Override
    public void onReturnAmount(Hashtable<String, String> decodeData) {
        // The same Hashtable object the controller passed is handed on; nothing here copies or
        // filters its entries.
        handler.returnAmount(decodeData);
    }

    @Override
    public void onReturnAmountConfirmResult(boolean isAmountConfirmed) {
        handler.returnAmountConfirm(isAmountConfirmed);
    }

    @Override
    public void onReturnApduResult(boolean isSuccess, Hashtable<String, Object> decodeData) {
    }

    @Override
    public void onReturnBarcode(String data) {
    }

    @Override
    public void onReturnBatchData(String tlv) {
        handler.returnBatchData(tlv);
    }

    @Override
    public void onReturnCAPKDetail(CAPK capk) {
    }

    @Override
    public void onReturnCAPKList(List<CAPK> capkList) {
    }

    @Override
    public void onReturnCAPKLocation(String location) {
    }

    @Override
    public void onReturnCancelCheckCardResult(boolean isSuccess) {
        handler.returnCancelCheckCard(isSuccess);
    }

    @Override
    public void onReturnCheckCardResult(BBDeviceController.CheckCardResult checkCardResult, Hashtable<String, String> decodeData) {
        // The card result enum is mapped, but its decoded field table is forwarded as received.
        handler.notifyCheckCardResult(EnumMapper.fromCheckCardResult(checkCardResult), decodeData);
    }

    @Override
    public void onReturnControlLEDResult(boolean isSuccess, String message) {
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> decodeData) {
        handler.returnDeviceInfo(decodeData);
    }

    @Override
    public void onReturnDisableAccountSelectionResult(boolean isSuccess) {
    }

    @Override
    public void onReturnDisableInputAmountResult(boolean isSuccess) {
        handler.disableInputAmountResult(isSuccess);
    }

    @Override
    public void onReturnDisplayPromptResult(BBDeviceController.DisplayPromptResult result) {
    }

    @Override
    public void onReturnEmvCardDataResult(boolean isSuccess, String cardData) {
        // The success flag and card data go through together; a failed read still reaches the
        // handler with whatever string the controller supplied.
        handler.emvCardDataResult(isSuccess, cardData);
    }

    @Override
    public void onReturnEmvCardNumber(boolean isSuccess, String cardNumber) {
        handler.emvCardNumber(isSuccess, cardNumber);
    }

    @Override
    public void onReturnEmvReport(String report) {
    }

    @Override
    public void onReturnEmvReportList(Hashtable<String, String> reportList) {
    }

    @Override
    public void onReturnEnableAccountSelectionResult(boolean isSuccess) {
    }

    @Override
    public void onReturnEnableInputAmountResult(boolean isSuccess) {
        handler.returnEnableInputAmount(isSuccess);
    }

    @Override
    public void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        handler.encryptDataResult(isSuccess, decodeData);
    }

    @Override
    public void onReturnEncryptPinResult(boolean isSuccess, Hashtable<String, String> decodeData) {
        handler.encryptPinResult(isSuccess, decodeData);
    }

    @Override
    public void onReturnFunctionKey(BBDeviceController.FunctionKey validFunctionKey) {
    }

    @Override
    public void onReturnInjectSessionKeyResult(boolean isSuccess, Hashtable<String, String> decodeData) {
    }

    @Override
    public void onReturnNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> decodeData) {
    }

    @Override
    public void onReturnNfcDetectCardResult(BBDeviceController.NfcDetectCardResult checkCardResult, Hashtable<String, Object> decodeData) {
    }

    @Override
    public void onReturnPhoneNumber(BBDeviceController.PhoneEntryResult result, String phoneNumber) {
        // The phone-entry outcome is mapped and the entered number passed unchanged alongside it.
        handler.notifyPhoneNumber(EnumMapper.fromPhoneEntryResult(result), phoneNumber);
    }

    @Override
    public void onReturnPinEntryResult(BBDeviceController.PinEntryResult result, Hashtable<String, String> decodeData) {
        handler.notifyPinEntryResult(EnumMapper.fromPinEntryResult(result), decodeData);
    }

    @Override
    public void onReturnPowerOffIccResult(boolean isSuccess) {
    }

    /**
     * ICC power-on results, including the KSN and ATR, are dropped here.
     */
    @Override
    public void onReturnPowerOnIccResult(boolean isSuccess, String ksn, String atr, int atrLen) {
    }

    @Override
    public void onReturnPrintResult(BBDeviceController.PrintResult printResult) {
        handler.notifyPrintResult(EnumMapper.fromPrintResult(printResult));
    }

    @Override
    public void onReturnReadAIDResult(Hashtable<String, Object> decodeData) {
    }

    @Override
    public void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> decodeData) {
    }

    @Override
    public void onReturnReadTerminalSettingResult(Hashtable<String, Object> decodeData) {
    }

    @Override
    public void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> decodeData) {
    }

    @Override
    public void onReturnRemoveCAPKResult(boolean isSuccess) {
    }

    @Override
    public void onReturnReversalData(String tlv) {
        // Reversal TLV data is forwarded raw, in the same way as the online-process and batch TLV
        // callbacks.
        handler.reversalData(tlv);
    }

    @Override
    public void onReturnSetPinPadButtonsResult(boolean isSuccess) {
    }

    @Override
    public void onReturnSetPinPadOrientationResult(boolean isSuccess) {
    }

    @Override
    public void onReturnTransactionResult(BBDeviceController.TransactionResult transactionResult) {
        // Only the mapped result is passed; the transaction outcome carries no extra data on this
        // path.
        handler.notifyTransactionResult(EnumMapper.fromTransactionResult(transactionResult));
    }

    @Override
    public void onReturnUpdateAIDResult(Hashtable<String, BBDeviceController.TerminalSettingStatus> statusList) {
    }

    @Override
    public void onReturnUpdateCAPKResult(boolean isSuccess) {
    }

    @Override
    public void onReturnUpdateDisplaySettingsProgress(double progress) {
    }

    @Override
    public void onReturnUpdateDisplaySettingsResult(boolean isSuccess, String errorMessage) {
    }

    @Override
    public void onReturnUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String, BBDeviceController.TerminalSettingStatus> statusList) {
    }

    @Override
    public void onReturnUpdateTerminalSettingResult(BBDeviceController.TerminalSettingStatus result) {
        // The terminal-setting update reports a single mapped status, unlike the AID, GPRS and
        // WiFi updates, which are ignored.
        handler.notifyTerminalSettingUpdate(EnumMapper.fromTerminalSettingStatus(result));
    }

    @Override
    public void onReturnUpdateWiFiSettingsResult(boolean isSuccess, Hashtable<String, BBDeviceController.TerminalSettingStatus> statusList) {
    }

    @Override
    public void onReturnVasResult(BBDeviceController.VASResult result, Hashtable<String, Object> decodeData) {
    }

    @Override
    public void onSerialConnected() {
    }

    @Override
    public void onSerialDisconnected() {
    }

    /**
     * Session errors are not forwarded, unlike onError, so the handler never sees them.
     */
    @Override
    public void onSessionError(BBDeviceController.SessionError errorState, String errorMessage) {
    }

    @Override
    public void onSessionInitialized() {
    }

    @Override
    public void onUsbConnected() {
    }

    @Override
    public void onUsbDisconnected() {
    }

    @Override
    public void onWaitingForCard(BBDeviceController.CheckCardMode checkCardMode) {
        // The card-entry mode the device is waiting for is mapped before the handler is told.
        handler.notifyWaitingForCard(EnumMapper.fromCheckCardMode(checkCardMode));
    }

    /**
     * Ignored, so the listener ends with no handling of the reprint-or-next prompt.
     */
    @Override
    public void onWaitingReprintOrPrintNext() {
    }
}
