/*
 * Translates callbacks from the device library's DeviceListener interface into notifications on
 * one BBDeviceController. Each callback does one of three things: forwards its arguments
 * unchanged, converts library enums, maps and CAPK records into the controller's own types
 * (through HexUtil helpers or explicit switch statements), or drops the event with an empty body.
 * Every notification goes to the single controller reference supplied at construction. Several USB
 * and serial failure paths also clear BBDeviceController's static USB permission flag and device
 * reference before reporting. Library enum values that no switch case covers are discarded without
 * any notification or error.
 */
package com.bbpos.bbdevice;

import android.bluetooth.BluetoothDevice;

import com.bbpos.bbdevice001.CapkInfo;
import com.bbpos.bbdevice001.DeviceEnums.AlertType;
import com.bbpos.bbdevice001.DeviceEnums.BatteryLevel;
import com.bbpos.bbdevice001.DeviceEnums.CardDetectionStatus;
import com.bbpos.bbdevice001.DeviceEnums.CardEntryMode;
import com.bbpos.bbdevice001.DeviceEnums.CardReadResult;
import com.bbpos.bbdevice001.DeviceEnums.ReaderMode;
import com.bbpos.bbdevice001.DeviceEnums.ConnectionStatus;
import com.bbpos.bbdevice001.DeviceEnums.ConnectionType;
import com.bbpos.bbdevice001.DeviceEnums.DeviceDataType;
import com.bbpos.bbdevice001.DeviceEnums.DeviceListener;
import com.bbpos.bbdevice001.DeviceEnums.DeviceState;
import com.bbpos.bbdevice001.DeviceEnums.DisplayMessage;
import com.bbpos.bbdevice001.DeviceEnums.DisplayPromptResult;
import com.bbpos.bbdevice001.DeviceEnums.ErrorCode;
import com.bbpos.bbdevice001.DeviceEnums.PhoneEntryResult;
import com.bbpos.bbdevice001.DeviceEnums.PinEntryResult;
import com.bbpos.bbdevice001.DeviceEnums.PrintResult;
import com.bbpos.bbdevice001.DeviceEnums.RawEventSubtype;
import com.bbpos.bbdevice001.DeviceEnums.RawEventType;
import com.bbpos.bbdevice001.DeviceEnums.SelectionResult;
import com.bbpos.bbdevice001.DeviceEnums.SessionError;
import com.bbpos.bbdevice001.DeviceEnums.TlvResult;
import com.bbpos.bbdevice001.DeviceEnums.TransactionResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds no state of its own beyond the controller reference. The USB bookkeeping it resets is
 * static on BBDeviceController, so a reset triggered through one forwarder is seen by every
 * controller instance in the process.
 */
public final class DeviceEventForwarder implements DeviceListener {
    /**
     * Every callback reads this public, non-final field at the moment it is invoked, so
     * reassigning it redirects all later events. A null value makes the first forwarding callback
     * throw NullPointerException.
     */
    public BBDeviceController controller;

    /**
     * Stores the reference without checking it; no event is forwarded until a library callback
     * arrives.
     */
    public DeviceEventForwarder(BBDeviceController controller) {
        this.controller = controller;
    }

    @Override
    public void onRequestOnlineProcessByteArray(byte[] data) {
        // The array is handed over as the same reference the library supplied; this code makes no
        // copy, so later changes to it by either side are visible to the other.
        controller.notifyBytes(data);
    }

    @Override
    public void onReturnFlag(boolean flag) {
        controller.notifyFlag(flag);
    }

    @Override
    public void onReturnEmvCardBalance(boolean flag, String message) {
        controller.notifyFlagMessage(flag, message);
    }

    @Override
    public void onReturnKeyExchangeResult(boolean flag, Hashtable<String, String> data) {
        controller.notifyFlagData(flag, data);
    }

    @Override
    public void onReturnEmvLoadLog(String[] data) {
        controller.notifyStringArray(data);
    }

    /**
     * Batch-data detection is accepted and dropped; the controller only learns of batch data
     * through onReturnBatchData or onReturnBatchDataByteArray.
     */
    @Override
    public void onBatchDataDetected() {
    }

    @Override
    public void onReturnIntResult(int code) {
        // The integer code is passed on as received, with no range check or mapping to a
        // controller enum.
        controller.notifyStatusCodeChanged(code);
    }

    @Override
    public void onBTv2Connected(BluetoothDevice device) {
        controller.notifyConnectionState(DeviceConstants.DEFAULT_DEVICE_ID);
    }

    @Override
    public void onBTv4Connected(BluetoothDevice device) {
        controller.notifyConnectionClosed(DeviceConstants.DEFAULT_DEVICE_ID);
    }
    
    @Override
    public void onRequestSelectApplication(List<String> list, boolean flag) {
        // Only the list reaches the controller; the boolean flag argument is not passed on.
        controller.notifyRequestSelectApplication((ArrayList<String>) list);
    }

    @Override
    public void onReturnTerminalSettingResult(Hashtable<String, Object> data) {
        // HexUtil.convertMap turns the library's result map into the form the controller accepts
        // before forwarding; onReturnReadAIDResult uses the same helper.
        controller.notifyReadTerminalSettingResult(HexUtil.convertMap(data));
    }

    @Override
    public void onReturnText(String text) {
        controller.notifyText(text);
    }

    @Override
    public void onReturnStringPair(String key, String value) {
        controller.notifyKeyValueStored(key, value);
    }

    @Override
    public void onReturnEmvTransactionLog(String[] data) {
        controller.notifyStringArrayResponse(data);
    }

    @Override
    public void onReturnEnableBluetoothResult(boolean isEnabled) {
        controller.notifyEnabled(isEnabled);
    }

    @Override
    public void onReturnInjectMasterKeyResult(boolean flag, Hashtable<String, String> data) {
        controller.notifyFlagDataReceived(flag, data);
    }

    /**
     * Auto-configuration completion is accepted and dropped, as are the progress and error
     * callbacks for the same feature further down.
     */
    @Override
    public void onAutoConfigCompleted(boolean flag, String text) {
    }

    @Override
    public void onReturnBatchDataByteArray(byte[] data) {
        controller.notifyBytesResponse(data);
    }

    @Override
    public void onRequestDisplayAsterix(int status) {
        controller.notifyDisplayAsterisk(status);
    }

    /**
     * Online-process detection is dropped; the online request itself arrives through
     * onRequestOnlineProcess or onRequestOnlineProcessByteArray.
     */
    @Override
    public void onOnlineProcessDataDetected() {
    }

    /**
     * This device-info variant is dropped; only onReturnDeviceInfo reaches the controller.
     */
    @Override
    public void onReturnDeviceInfoFlow1(Hashtable<String, String> data) {
    }

    @Override
    public void onReturnViposExchangeApduResult(String response) {
    }

    @Override
    public void onReturnIntegrityCheckResult(boolean response) {
    }

    @Override
    public void onReturnUpdateDisplaySettingsResult(boolean flag, String text) {
        controller.notifyUpdateDisplaySettingsResult(flag, text);
    }

    @Override
    public void onReturnPowerOnIccResult(boolean isSuccess, Hashtable<String, String> data) {
        // The map must not be null, because get is called on it directly; a missing atr key yields
        // a null ATR string.
        String atr = data.get("atr");
        // atrLength must be present and numeric. If it is absent or not a number, Integer.parseInt
        // throws NumberFormatException out of this callback and nothing is notified. This differs
        // from onReturnApduResult, which tolerates a bad length.
        int atrLength = Integer.parseInt(data.get("atrLength"));
        String ksn = data.get("ksn");
        // The argument order differs from the read order: ksn goes before atr and atrLength. For
        // data {atr="3B00", atrLength="2", ksn="K1"} the call is notifyPowerOnIccResult(isSuccess,
        // "K1", "3B00", 2).
        controller.notifyPowerOnIccResult(isSuccess, ksn, atr, atrLength);
    }

    /**
     * Bluetooth device-list refreshes are accepted and dropped, so the controller is not told
     * about scan results here.
     */
    @Override
    public void onBTv2DeviceListRefresh(List<BluetoothDevice> devices) {
    }

    @Override
    public void onReturnReversalDataByteArray(byte[] data) {
        controller.notifyBytesStatus(data);
    }

    @Override
    public void onNoDeviceDetected() {
        // The library's generic no-device event is reported to the controller as the
        // audio-specific no-device notification.
        controller.notifyNoAudioDeviceDetected();
    }

    @Override
    public void onReturnKsn(Hashtable<String, String> data) {
        controller.notifyDataRequest(data);
    }

    @Override
    public void onReturnNotice(String prompt) {
        controller.notifyPrompt(prompt);
    }

    @Override
    public void onReturnBooleanResult(boolean flag) {
        controller.notifyFlagSet(flag);
    }

    /**
     * The generic device event carries no arguments and is dropped.
     */
    @Override
    public void onDeviceEvent() {
    }

    /**
     * Data-table results are accepted and dropped.
     */
    @Override
    public void onReturnDataTable(Hashtable<String, String> data) {
    }

    @Override
    public void onReturnMessage(String text) {
        controller.notifySecondaryText(text);
    }

    /**
     * The master-key-disable result, PAN confirmation request and result, and ID verification
     * request are all dropped without notifying the controller.
     */
    @Override
    public void onReturnDisableInjectMasterKey(boolean flag) {
    }

    @Override
    public void onRequestPanConfirm() {
    }

    @Override
    public void onRequestVerifyID(String text) {
    }

    @Override
    public void onReturnStatusFlag(boolean state) {
        controller.notifyStateChanged(state);
    }

    @Override
    public void onBTv2Disconnected() {
        controller.notifyClose();
    }

    @Override
    public void onReturnPanConfirmResult(boolean flag) {
    }

    @Override
    public void onReversalDataDetected() {
    }

    @Override
    public void onDeviceUnplugged() {
        // As with onNoDeviceDetected, the library's unplug event is reported through the
        // audio-specific notification; onDevicePlugged near the end mirrors it.
        controller.notifyAudioDeviceUnplugged();
    }

    @Override
    public void onBTv4Disconnected() {
        controller.notifyInitialized();
    }

    @Override
    public void onDeviceDisplayingPrompt() {
        controller.notifyDeviceDisplayingPrompt();
    }

    @Override
    public void onDeviceHere(boolean isHere) {
        controller.notifyDeviceHere(isHere);
    }

    @Override
    public void onDeviceReset() {
        controller.notifyDeviceReset();
    }

    @Override
    public void onEnterStandbyMode() {
        controller.notifyEnterStandbyMode();
    }

    @Override
    public void onPowerButtonPressed() {
        controller.notifyPowerButtonPressed();
    }

    @Override
    public void onPowerDown() {
        controller.notifyPowerDown();
    }

    @Override
    public void onPrintDataCancelled() {
        controller.notifyPrintDataCancelled();
    }

    @Override
    public void onPrintDataEnd() {
        controller.notifyPrintDataEnd();
    }

    @Override
    public void onRequestClearDisplay() {
        controller.notifyRequestClearDisplay();
    }

    @Override
    public void onRequestFinalConfirm() {
        controller.notifyRequestFinalConfirm();
    }

    @Override
    public void onRequestKeypadResponse() {
        controller.notifyRequestKeypadResponse();
    }

    @Override
    public void onRequestOnlineProcess(String tlv) {
        controller.notifyRequestOnlineProcess(tlv);
    }

    @Override
    public void onRequestPrintData(int value, boolean flag) {
        // Both the integer and the boolean flag are forwarded unchanged; this code gives them no
        // meaning.
        controller.notifyRequestPrintData(value, flag);
    }

    @Override
    public void onRequestSetAmount() {
        controller.notifyRequestSetAmount();
    }

    @Override
    public void onRequestStartEmv() {
        controller.notifyRequestStartEmv();
    }

    @Override
    public void onRequestTerminalTime() {
        controller.notifyRequestTerminalTime();
    }

    @Override
    public void onReturnAmount(Hashtable<String, String> data) {
        // The amount map is handed over as received, with no conversion or copy.
        controller.notifyReturnAmount(data);
    }

    @Override
    public void onReturnAmountConfirmResult(boolean isConfirmed) {
        controller.notifyReturnAmountConfirmResult(isConfirmed);
    }

    @Override
    public void onReturnApduResult(boolean isSuccess, Hashtable<String, String> apduResult) {
        // A null result map is still reported, with the success flag and a fresh empty Hashtable,
        // so the controller always receives a non-null map from this callback.
        if (apduResult == null) {
            controller.notifyReturnApduResult(isSuccess,
                    new Hashtable<String, Object>());

        } else {
            // A missing apdu entry becomes the empty string, so the forwarded map always holds an
            // apdu key of type String.
            String apdu = apduResult.get("apdu");
            if (apdu == null) {
                apdu = "";
            }
            // This flag records whether apduLength parsed; only then is the key added, so the
            // apdu.length() default below is never forwarded.
            boolean isLengthValid = false;
            int apduLength = apdu.length();
            // Integer.parseInt(null) and non-numeric text both throw NumberFormatException, which
            // the empty catch absorbs. Example: {apdu="9000", apduLength="2"} yields {apdu="9000",
            // apduLength=2}; {apdu="9000"} alone yields {apdu="9000"} without a length key.
            try {
                apduLength = Integer.parseInt(apduResult.get("apduLength"));
                isLengthValid = true;
            } catch (Exception e) {
            }
            // A new map of Object values is built because the length is stored as an Integer
            // rather than the library's String.
            Hashtable<String, Object> data = new Hashtable<String, Object>();
            data.put("apdu", apdu);
            if (isLengthValid) {
                // Autoboxed to Integer, so readers of this key must cast to Integer, not String.
                data.put("apduLength", apduLength);
            }
            controller.notifyReturnApduResult(isSuccess, data);
        }
    }

    @Override
    public void onReturnBatchData(String batchData) {
        controller.notifyReturnBatchData(batchData);
    }

    @Override
    public void onReturnCAPKList(List<CapkInfo> capkList) {
        // Each library CapkInfo is converted through HexUtil.convertCapkInfo, keeping list order.
        // An empty list produces an empty ArrayList that is still forwarded; a null list throws
        // NullPointerException at size().
        ArrayList<CAPK> capks = new ArrayList<>();
        for (int i = 0; i < capkList.size(); i++) {
            // Indexed access is used, so a linked list passed by the library costs quadratic time;
            // order is preserved either way.
            capks.add(HexUtil.convertCapkInfo(capkList.get(i)));
        }
        controller.notifyCapkList(capks);
    }

    @Override
    public void onReturnCAPKLocation(String location) {
        controller.notifyCapkLocation(location);
    }

    @Override
    public void onReturnCancelCheckCardResult(boolean isSuccess) {
        controller.notifyCancelCheckCardResult(isSuccess);
    }

    @Override
    public void onReturnControlLEDResult(boolean isSuccess, String message) {
        controller.notifyControlLedResult(isSuccess, message);
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> deviceInfo) {
        // The device-info map goes to the controller unchanged, with no key filtering or
        // conversion.
        controller.notifyDeviceInfo(deviceInfo);
    }

    @Override
    public void onReturnDisableAccountSelectionResult(boolean isSuccess) {
        controller.notifyDisableAccountSelectionResult(isSuccess);
    }

    @Override
    public void onReturnDisableInputAmountResult(boolean isSuccess) {
        controller.notifyDisableInputAmountResult(isSuccess);
    }

    @Override
    public void onReturnEmvCardDataResult(boolean isSuccess, String dataResult) {
        controller.notifyEmvCardDataResult(isSuccess, dataResult);
    }

    @Override
    public void onReturnEmvCardNumber(boolean isSuccess, String cardNumber) {
        controller.notifyEmvCardNumber(isSuccess, cardNumber);
    }

    @Override
    public void onReturnEmvReport(String report) {
        controller.notifyEmvReport(report);
    }

    @Override
    public void onReturnEmvReportList(Hashtable<String, String> reportList) {
        controller.notifyEmvReportList(reportList);
    }

    @Override
    public void onReturnEnableAccountSelectionResult(boolean isSuccess) {
        controller.notifyEnableAccountSelectionResult(isSuccess);
    }

    @Override
    public void onReturnEnableInputAmountResult(boolean isSuccess) {
        controller.notifyEnableInputAmountResult(isSuccess);
    }

    @Override
    public void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> data) {
        controller.notifyEncryptDataResult(isSuccess, data);
    }

    @Override
    public void onReturnEncryptPinResult(boolean isSuccess, Hashtable<String, String> data) {
        controller.notifyEncryptPinResult(isSuccess, data);
    }

    @Override
    public void onReturnInjectSessionKeyResult(boolean isSuccess, Hashtable<String, String> data) {
        controller.notifyInjectSessionKeyResult(isSuccess, data);
    }

    @Override
    public void onReturnNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> data) {
        controller.notifyNfcDataExchangeResult(isSuccess, data);
    }

    @Override
    public void onReturnPowerOffIccResult(boolean isSuccess) {
        controller.notifyPowerOffIccResult(isSuccess);
    }

    @Override
    public void onReturnReadAIDResult(Hashtable<String, Object> data) {
        // Converted with HexUtil.convertMap, whereas the GPRS and Wi-Fi read results below are
        // forwarded with their raw maps.
        controller.notifyReadAidResult(HexUtil.convertMap(data));
    }

    @Override
    public void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> data) {
        // The Hashtable of Object values is handed over as received, with no convertMap step.
        controller.notifyReadGprsSettingsResult(isSuccess, data);
    }

    @Override
    public void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> data) {
        controller.notifyReadWiFiSettingsResult(isSuccess, data);
    }

    @Override
    public void onReturnReversalData(String reversalData) {
        controller.notifyReturnReversalData(reversalData);
    }

    @Override
    public void onReturnSetPinPadButtonsResult(boolean isSuccess) {
        controller.notifySetPinPadButtonsResult(isSuccess);
    }

    @Override
    public void onReturnSetPinPadOrientationResult(boolean isSuccess) {
        controller.notifySetPinPadOrientationResult(isSuccess);
    }

    @Override
    public void onReturnUpdateAIDResult(Hashtable<String, TlvResult> results) {
        // HexUtil.convertTlvResults maps each per-tag TlvResult into the controller's result type
        // before forwarding; the GPRS and Wi-Fi update callbacks use the same helper.
        controller.notifyUpdateAidResult(HexUtil.convertTlvResults(results));
    }

    @Override
    public void onReturnUpdateCAPKResult(boolean isSuccess) {
        controller.notifyUpdateCapkResult(isSuccess);
    }

    @Override
    public void onReturnUpdateGprsSettingsResult(boolean isSuccess,
            Hashtable<String, TlvResult> results) {
        // The success flag is passed through, and only the per-tag results are converted.
        controller.notifyUpdateGprsSettingsResult(isSuccess, HexUtil.convertTlvResults(results));
    }

    @Override
    public void onReturnUpdateWiFiSettingsResult(boolean isSuccess,
            Hashtable<String, TlvResult> results) {
        controller.notifyUpdateWiFiSettingsResult(isSuccess, HexUtil.convertTlvResults(results));
    }

    @Override
    public void onSerialConnected() {
        // Serial connect and disconnect events are forwarded without touching the static USB
        // state, unlike the USB paths below.
        controller.notifySerialConnected();
    }

    @Override
    public void onSerialDisconnected() {
        controller.notifySerialDisconnected();
    }

    @Override
    public void onSessionInitialized() {
        controller.notifySessionInitialized();
    }

    @Override
    public void onUsbConnected() {
        controller.notifyUsbConnected();
    }

    @Override
    public void onUsbDisconnected() {
        // These static fields are shared by all controllers. They are cleared before any
        // notification, so listeners reacting to the stop or error already see no pending
        // permission and no device reference.
        BBDeviceController.usbPermissionPending = false;
        BBDeviceController.usbDeviceRef = null;
        // The stop notification is always sent before the branch, so the connection state read
        // next is the one in effect after notifyUsbStopped has returned.
        controller.notifyUsbStopped();
        // a disconnect while still connecting is reported as a USB start failure
        if (controller.getConnectionState() == BBDeviceController.ConnectionState.CONNECTING) {
            // The error text is fixed here and does not come from the library.
            controller.notifyError(BBDeviceController.Error.FAIL_TO_START_USB, "USB error code - 6001");
        } else {
            controller.notifyUsbDisconnected();
        }
    }

    @Override
    public void onWaitingReprintOrPrintNext() {
        controller.notifyWaitingReprintOrPrintNext();
    }

    @Override
    public void onAutoConfigProgressUpdate(double value) {
    }
    
    @Override
    public void onReturnSelectionResult(SelectionResult result, int code) {
        controller.notifySelectionResult(HexUtil.convertSelectionResult(result), code);
    }

    @Override
    public void onReturnTransactionResult(TransactionResult transactionResult) {
        // Remains null only on paths that return early, so notifyTransactionResult below always
        // receives a mapped value.
        BBDeviceController.TransactionResult result = null;
        switch (transactionResult) {
            case APPLICATION_BLOCKED:
                result = BBDeviceController.TransactionResult.APPLICATION_BLOCKED;
                break;
            case APPROVED:
                result = BBDeviceController.TransactionResult.APPROVED;
                break;
            case CANCELED_OR_TIMEOUT:
                result = BBDeviceController.TransactionResult.CANCELED_OR_TIMEOUT;
                break;
            case CAPK_FAIL:
                result = BBDeviceController.TransactionResult.CAPK_FAIL;
                break;
            case CARD_BLOCKED:
                result = BBDeviceController.TransactionResult.CARD_BLOCKED;
                break;
            case CARD_NOT_SUPPORTED:
                result = BBDeviceController.TransactionResult.CARD_NOT_SUPPORTED;
                break;
            case CONDITION_NOT_SATISFIED:
                result = BBDeviceController.TransactionResult.CONDITION_NOT_SATISFIED;
                break;
            case DECLINED:
                result = BBDeviceController.TransactionResult.DECLINED;
                break;
            case DEVICE_ERROR:
                result = BBDeviceController.TransactionResult.DEVICE_ERROR;
                break;
            case ICC_CARD_REMOVED:
                result = BBDeviceController.TransactionResult.ICC_CARD_REMOVED;
                break;
            case INVALID_ICC_DATA:
                result = BBDeviceController.TransactionResult.INVALID_ICC_DATA;
                break;
            case MISSING_MANDATORY_DATA:
                result = BBDeviceController.TransactionResult.MISSING_MANDATORY_DATA;
                break;
            case MULTIPLE_CARDS_DETECTED:
                // this result is dropped without notifying the controller
                result = BBDeviceController.TransactionResult.TERMINATED;
                return;
            case NOT_ICC:
                result = BBDeviceController.TransactionResult.NOT_ICC;
                break;
            case NO_EMV_APPS:
                result = BBDeviceController.TransactionResult.NO_EMV_APPS;
                break;
            case TERMINATED:
                result = BBDeviceController.TransactionResult.TERMINATED;
                break;
            case CANCELED:
                result = BBDeviceController.TransactionResult.CANCELED;
                break;
            case TIMEOUT:
                result = BBDeviceController.TransactionResult.TIMEOUT;
                break;
            // A library result with no case here returns without any notification, so the
            // controller hears nothing for it.
            default:
                return;
        }
        // Every forwarded result carries a fresh empty Hashtable, because the library callback
        // supplies no transaction data to pass along.
        controller.notifyTransactionResult(result, new Hashtable<String, String>());
    }

    @Override
    public void onError(ErrorCode errorCode, String message) {
        // Each library error code is translated to a controller Error and sent with the library's
        // message unchanged. The USB-related cases also reset static USB state first.
        switch (errorCode) {
            case BLUETOOTH_PERMISSION_DENIED:
                controller.notifyError(BBDeviceController.Error.BLUETOOTH_PERMISSION_DENIED, message);
                break;
            case BLE_SECURE_CONNECTION_NOT_SUPPORTED:
                controller.notifyError(BBDeviceController.Error.BLE_SECURE_CONNECTION_NOT_SUPPORTED, message);
                break;
            case CASHBACK_NOT_SUPPORTED:
                controller.notifyError(BBDeviceController.Error.CASHBACK_NOT_SUPPORTED, message);
                break;
            case CHANNEL_BUFFER_FULL:
                controller.notifyError(BBDeviceController.Error.CHANNEL_BUFFER_FULL, message);
                break;
            case CMD_NOT_AVAILABLE:
                controller.notifyError(BBDeviceController.Error.CMD_NOT_AVAILABLE, message);
                break;
            case COMM_ERROR:
                controller.notifyError(BBDeviceController.Error.COMM_ERROR, message);
                break;
            case COMM_LINK_UNINITIALIZED:
                controller.notifyError(BBDeviceController.Error.COMM_LINK_UNINITIALIZED, message);
                break;
            case CONTACTLESS_ERROR:
                controller.notifyError(BBDeviceController.Error.CONTACTLESS_ERROR, message);
                break;
            case CRC_ERROR:
                controller.notifyError(BBDeviceController.Error.CRC_ERROR, message);
                break;
            case DATA_ERROR:
                controller.notifyError(BBDeviceController.Error.CMD_NOT_AVAILABLE, message);
                break;
            case DEVICE_BUSY:
                controller.notifyError(BBDeviceController.Error.DEVICE_BUSY, message);
                break;
            case DEVICE_RESET:
                controller.notifyError(BBDeviceController.Error.DEVICE_BUSY, message);
                break;
            case FAIL_TO_START_AUDIO:
                controller.notifyError(BBDeviceController.Error.FAIL_TO_START_BT, message);
                break;
            case FAIL_TO_START_BLUETOOTH:
                controller.notifyError(BBDeviceController.Error.FAIL_TO_START_BT, message);
                break;
            case FAIL_TO_START_SERIAL:
                // A serial start failure clears the static USB permission flag and device
                // reference but, unlike the USB cases below, does not call notifyUsbStopped.
                BBDeviceController.usbPermissionPending = false;
                BBDeviceController.usbDeviceRef = null;
                controller.notifyError(BBDeviceController.Error.FAIL_TO_START_SERIAL, message);
                break;
            case FAIL_TO_START_USB:
                // Order matters: static state is cleared first, then the stop notification, then
                // the error, so error handlers see USB already stopped and reset.
                BBDeviceController.usbPermissionPending = false;
                BBDeviceController.usbDeviceRef = null;
                controller.notifyUsbStopped();
                controller.notifyError(BBDeviceController.Error.FAIL_TO_START_USB, message);
                break;
            case HARDWARE_NOT_SUPPORTED:
                controller.notifyError(BBDeviceController.Error.HARDWARE_NOT_SUPPORTED, message);
                break;
            case INPUT_INVALID:
                controller.notifyError(BBDeviceController.Error.INPUT_INVALID, message);
                break;
            case INVALID_FUNCTION_IN_CURRENT_MODE:
                controller.notifyError(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_MODE, message);
                break;
            case TIMEOUT:
                controller.notifyError(BBDeviceController.Error.TIMEOUT, message);
                break;
            case TAMPER:
                controller.notifyError(BBDeviceController.Error.TAMPER, message);
                break;
            case PCI_ERROR:
                controller.notifyError(BBDeviceController.Error.PCI_ERROR, message);
                break;
            case PAIRING_ERROR:
                controller.notifyError(BBDeviceController.Error.PAIRING_ERROR, message);
                break;
            case PAIRING_ERROR_INCORRECT_PASSKEY:
                controller.notifyError(BBDeviceController.Error.PAIRING_ERROR_INCORRECT_PASSKEY, message);
                break;
            case PAIRING_ERROR_ALREADY_PAIRED_WITH_ANOTHER_DEVICE:
                controller.notifyError(BBDeviceController.Error.PAIRING_ERROR_ALREADY_PAIRED_WITH_ANOTHER_DEVICE, message);
                break;
            case UNKNOWN:
                controller.notifyError(BBDeviceController.Error.UNKNOWN, message);
                break;
            case USB_DEVICE_NOT_FOUND:
                // The missing-device, permission-denied and unsupported USB cases repeat the same
                // three-step reset as FAIL_TO_START_USB before their own error.
                BBDeviceController.usbPermissionPending = false;
                BBDeviceController.usbDeviceRef = null;
                controller.notifyUsbStopped();
                controller.notifyError(BBDeviceController.Error.USB_DEVICE_NOT_FOUND, message);
                break;
            case USB_DEVICE_PERMISSION_DENIED:
                BBDeviceController.usbPermissionPending = false;
                BBDeviceController.usbDeviceRef = null;
                controller.notifyUsbStopped();
                controller.notifyError(BBDeviceController.Error.USB_DEVICE_PERMISSION_DENIED, message);
                break;
            case USB_NOT_SUPPORTED:
                BBDeviceController.usbPermissionPending = false;
                BBDeviceController.usbDeviceRef = null;
                controller.notifyUsbStopped();
                controller.notifyError(BBDeviceController.Error.USB_NOT_SUPPORTED, message);
                break;
            case VOLUME_WARNING_NOT_ACCEPTED:
                controller.notifyError(BBDeviceController.Error.VOLUME_WARNING_NOT_ACCEPTED, message);
                break;
            // Error codes with no case are swallowed, so the controller receives neither an error
            // nor the message.
            default:
                break;
        }
    }

    @Override
    public void onDeviceStateChanged(DeviceState status) {
        // The library device state is converted by HexUtil.convertDeviceStatus and delivered
        // through notifyFunctionKey.
        controller.notifyFunctionKey(HexUtil.convertDeviceStatus(status));
    }

    @Override
    public void onReturnNfcDetectCardResult(CardDetectionStatus cardDetectionStatus, Hashtable<String, Object> data) {
        // The detection status is converted, and the accompanying data map is forwarded as
        // received.
        controller.notifyNfcDetectCardResult(HexUtil.convertCardDetectionStatus(cardDetectionStatus), data);
    }

    @Override
    public void onReturnPhoneNumber(PhoneEntryResult phoneEntryResult, String phoneNumber) {
        // Each phone-entry outcome maps to the controller value of the same name, and the phone
        // number is passed unchanged. An unlisted outcome returns without notifying.
        BBDeviceController.PhoneEntryResult result = null;
        switch (phoneEntryResult) {
            case ENTERED:
                result = BBDeviceController.PhoneEntryResult.ENTERED;
                break;
            case TIMEOUT:
                result = BBDeviceController.PhoneEntryResult.TIMEOUT;
                break;
            case CANCEL:
                result = BBDeviceController.PhoneEntryResult.CANCEL;
                break;
            case WRONG_LENGTH:
                result = BBDeviceController.PhoneEntryResult.WRONG_LENGTH;
                break;
            case BYPASS:
                result = BBDeviceController.PhoneEntryResult.BYPASS;
                break;
            default:
                return;
        }
        controller.notifyPhoneEntryResult(result, phoneNumber);
    }

    @Override
    public void onReturnPinEntryResult(PinEntryResult pinEntryResult,
            Hashtable<String, String> pinResult) {
        // Most PIN outcomes map to same-named controller values and are sent with the PIN result
        // map unchanged. INPUT_INVALID is reported as an error instead, and an unlisted outcome
        // returns silently.
        BBDeviceController.PinEntryResult result = null;
        switch (pinEntryResult) {
            case BYPASS:
                result = BBDeviceController.PinEntryResult.BYPASS;
                break;
            case CANCEL:
                result = BBDeviceController.PinEntryResult.CANCEL;
                break;
            case ENTERED:
                result = BBDeviceController.PinEntryResult.ENTERED;
                break;
            case INCORRECT_PIN:
                result = BBDeviceController.PinEntryResult.INCORRECT_PIN;
                break;
            case INPUT_INVALID:
                // Sent with an empty message because this callback has no text to pass; no PIN
                // entry result follows for this case.
                controller.notifyError(BBDeviceController.Error.INPUT_INVALID, "");
                return;
            case TIMEOUT:
                result = BBDeviceController.PinEntryResult.TIMEOUT;
                break;
            case WRONG_PIN_LENGTH:
                result = BBDeviceController.PinEntryResult.WRONG_PIN_LENGTH;
                break;
            default:
                return;
        }
        controller.notifyPinEntryResult(result, pinResult);
    }

    @Override
    public void onRequestDisplayText(DisplayMessage displayMessage, String message) {
        // Each display message maps to the DisplayText constant of the same name, with the
        // library's message string forwarded unchanged. Values without a case reach the default
        // and produce no notification.
        switch (displayMessage) {
            case APPLICATION_EXPIRED:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.APPLICATION_EXPIRED, message);
                break;
            case APPROVED:
                controller.notifyDisplayText(BBDeviceController.DisplayText.APPROVED, message);
                break;
            case APPROVED_PLEASE_SIGN:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.APPROVED_PLEASE_SIGN, message);
                break;
            case AUTHORISING:
                controller.notifyDisplayText(BBDeviceController.DisplayText.AUTHORISING, message);
                break;
            case CALL_YOUR_BANK:
                controller.notifyDisplayText(BBDeviceController.DisplayText.CALL_YOUR_BANK, message);
                break;
            case CARD_INSERTED:
                controller.notifyDisplayText(BBDeviceController.DisplayText.CARD_INSERTED, message);
                break;
            case CARD_REMOVED:
                controller.notifyDisplayText(BBDeviceController.DisplayText.CARD_REMOVED, message);
                break;
            case CTL_APP_NOT_SUPPORTED:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.CTL_APP_NOT_SUPPORTED, message);
                break;
            case CTL_NO_EMV_APPS:
                controller.notifyDisplayText(BBDeviceController.DisplayText.CTL_NO_EMV_APPS,
                        message);
                break;
            case CTL_TRANSACTION_LIMIT_EXCEEDED:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.CTL_TRANSACTION_LIMIT_EXCEEDED, message);
                break;
            case DECLINED:
                controller.notifyDisplayText(BBDeviceController.DisplayText.DECLINED, message);
                break;
            case ENTER_PIN:
                controller.notifyDisplayText(BBDeviceController.DisplayText.ENTER_PIN, message);
                break;
            case FINAL_CONFIRM:
                controller.notifyDisplayText(BBDeviceController.DisplayText.FINAL_CONFIRM, message);
                break;
            case INCORRECT_PIN:
                controller.notifyDisplayText(BBDeviceController.DisplayText.INCORRECT_PIN, message);
                break;
            case INSERT_CARD:
                controller.notifyDisplayText(BBDeviceController.DisplayText.INSERT_CARD, message);
                break;
            case INSERT_OR_SWIPE_CARD:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.INSERT_OR_SWIPE_CARD, message);
                break;
            case INSERT_SWIPE_OR_TRY_ANOTHER_CARD:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, message);
                break;
            case LAST_PIN_TRY:
                controller.notifyDisplayText(BBDeviceController.DisplayText.LAST_PIN_TRY, message);
                break;
            case MULTIPLE_CARDS_DETECTED:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.MULTIPLE_CARDS_DETECTED, message);
                break;
            case NOT_ACCEPTED:
                controller.notifyDisplayText(BBDeviceController.DisplayText.NOT_ACCEPTED, message);
                break;
            case NOT_ICC_CARD:
                controller.notifyDisplayText(BBDeviceController.DisplayText.NOT_ICC_CARD, message);
                break;
            case NO_EMV_APPS:
                controller.notifyDisplayText(BBDeviceController.DisplayText.NO_EMV_APPS, message);
                break;
            case PIN_OK:
                controller.notifyDisplayText(BBDeviceController.DisplayText.PIN_OK, message);
                break;
            case PIN_TRY_LIMIT_EXCEEDED:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.PIN_TRY_LIMIT_EXCEEDED, message);
                break;
            case PLEASE_WAIT:
                controller.notifyDisplayText(BBDeviceController.DisplayText.PLEASE_WAIT, message);
                break;
            case PRESENT_CARD:
                controller.notifyDisplayText(BBDeviceController.DisplayText.PRESENT_CARD, message);
                break;
            case PRESENT_CARD_AGAIN:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.PRESENT_CARD_AGAIN, message);
                break;
            case PROCESSING:
                controller.notifyDisplayText(BBDeviceController.DisplayText.PROCESSING, message);
                break;
            case REFER_TO_YOUR_PAYMENT_DEVICE:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE, message);
                break;
            case REMOVE_CARD:
                controller.notifyDisplayText(BBDeviceController.DisplayText.REMOVE_CARD, message);
                break;
            case SELECT_ACCOUNT:
                controller.notifyDisplayText(BBDeviceController.DisplayText.SELECT_ACCOUNT, message);
                break;
            case SHOW_THANK_YOU:
                controller.notifyDisplayText(BBDeviceController.DisplayText.SHOW_THANK_YOU, message);
                break;
            case TIMEOUT:
                controller.notifyDisplayText(BBDeviceController.DisplayText.TIMEOUT, message);
                break;
            case TRANSACTION_TERMINATED:
                controller.notifyDisplayText(
                        BBDeviceController.DisplayText.TRANSACTION_TERMINATED, message);
                break;
            case TRY_AGAIN:
                controller.notifyDisplayText(BBDeviceController.DisplayText.TRY_AGAIN, message);
                break;
            case USE_MAG_STRIPE:
                controller.notifyDisplayText(BBDeviceController.DisplayText.USE_MAG_STRIPE, message);
                break;
            // An unlisted display message leaves the controller's display untouched, because no
            // notifyDisplayText call is made.
            default:
                break;
        }
    }

    /**
     * Each entry mode maps to the controller mode of the same name, and unmapped entry modes are
     * ignored.
     */
    @Override
    public void onWaitingForCard(CardEntryMode cardEntryMode) {
        switch (cardEntryMode) {
            case INSERT:
                controller.notifyCheckCardMode(BBDeviceController.CheckCardMode.INSERT);
                break;
            case INSERT_OR_TAP:
                controller.notifyCheckCardMode(BBDeviceController.CheckCardMode.INSERT_OR_TAP);
                break;
            case SWIPE_OR_INSERT:
                controller.notifyCheckCardMode(BBDeviceController.CheckCardMode.SWIPE_OR_INSERT);
                break;
            case SWIPE:
                controller.notifyCheckCardMode(BBDeviceController.CheckCardMode.SWIPE);
                break;
            case SWIPE_OR_TAP:
                controller.notifyCheckCardMode(BBDeviceController.CheckCardMode.SWIPE_OR_TAP);
                break;
            case SWIPE_OR_INSERT_OR_TAP:
                controller.notifyCheckCardMode(BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP);
                break;
            case TAP:
                controller.notifyCheckCardMode(BBDeviceController.CheckCardMode.TAP);
                break;
            default:
                break;
        }
    }

    /**
     * This variant maps only the eight basic results. TAP_CARD_DETECTED, USE_ICC_CARD and
     * INPUT_INVALID fall to the default branch and produce no notification here.
     */
    @Override
    public void onReturnMagStripeCardNumber(CardReadResult cardReadResult,
            String checkCardResultKsn) {
        BBDeviceController.CheckCardResult result = null;
        switch (cardReadResult) {
            case BAD_SWIPE:
                result = BBDeviceController.CheckCardResult.BAD_SWIPE;
                break;
            case CARD_NOT_SUPPORTED:
                result = BBDeviceController.CheckCardResult.CARD_NOT_SUPPORTED;
                break;
            case INSERTED_CARD:
                result = BBDeviceController.CheckCardResult.INSERTED_CARD;
                break;
            case MAG_HEAD_FAIL:
                result = BBDeviceController.CheckCardResult.MAG_HEAD_FAIL;
                break;
            case MANUAL_PAN_ENTRY:
                result = BBDeviceController.CheckCardResult.MANUAL_PAN_ENTRY;
                break;
            case MCR:
                result = BBDeviceController.CheckCardResult.MSR;
                break;
            case NOT_ICC:
                result = BBDeviceController.CheckCardResult.NOT_ICC;
                break;
            case NO_CARD:
                result = BBDeviceController.CheckCardResult.NO_CARD;
                break;
            default:
                return;
        }
        // The KSN string is forwarded as the second argument, with no card data map, unlike the
        // two richer check-card callbacks below.
        controller.notifyCheckCardResult(result, checkCardResultKsn);
    }

    @Override
    public void onReturnCheckCardResult(CardReadResult cardReadResult, Hashtable<String, String> data) {
        BBDeviceController.CheckCardResult result = null;
        // Maps eleven library results. MCR becomes the controller's MSR, the others keep their
        // names, and INPUT_INVALID is reported as an error, not as a card result. Example: MCR
        // with data {ksn=...} produces notifyCheckCardResultData(MSR, data).
        switch (cardReadResult) {
            case BAD_SWIPE:
                result = BBDeviceController.CheckCardResult.BAD_SWIPE;
                break;
            case CARD_NOT_SUPPORTED:
                result = BBDeviceController.CheckCardResult.CARD_NOT_SUPPORTED;
                break;
            case INSERTED_CARD:
                result = BBDeviceController.CheckCardResult.INSERTED_CARD;
                break;
            case MAG_HEAD_FAIL:
                result = BBDeviceController.CheckCardResult.MAG_HEAD_FAIL;
                break;
            case MANUAL_PAN_ENTRY:
                result = BBDeviceController.CheckCardResult.MANUAL_PAN_ENTRY;
                break;
            case MCR:
                result = BBDeviceController.CheckCardResult.MSR;
                break;
            case NOT_ICC:
                result = BBDeviceController.CheckCardResult.NOT_ICC;
                break;
            case NO_CARD:
                result = BBDeviceController.CheckCardResult.NO_CARD;
                break;
            case INPUT_INVALID:
                // Reported with an empty message, and the data map is discarded for this case.
                controller.notifyError(BBDeviceController.Error.INPUT_INVALID, "");
                return;
            case TAP_CARD_DETECTED:
                result = BBDeviceController.CheckCardResult.TAP_CARD_DETECTED;
                break;
            case USE_ICC_CARD:
                result = BBDeviceController.CheckCardResult.USE_ICC_CARD;
                break;
            default:
                // Any result outside the cases above returns with no notification and no error.
                return;
        }
        controller.notifyCheckCardResultData(result, data);
    }

    @Override
    public void onReturnCheckCardResultByteArray(CardReadResult cardReadResult, byte[] data) {
        BBDeviceController.CheckCardResult result = null;
        // Same mapping as onReturnCheckCardResult, including MCR to MSR and INPUT_INVALID to an
        // error, but the raw byte array is forwarded through notifyCheckCardResultBytes.
        switch (cardReadResult) {
            case BAD_SWIPE:
                result = BBDeviceController.CheckCardResult.BAD_SWIPE;
                break;
            case CARD_NOT_SUPPORTED:
                result = BBDeviceController.CheckCardResult.CARD_NOT_SUPPORTED;
                break;
            case INSERTED_CARD:
                result = BBDeviceController.CheckCardResult.INSERTED_CARD;
                break;
            case MAG_HEAD_FAIL:
                result = BBDeviceController.CheckCardResult.MAG_HEAD_FAIL;
                break;
            case MANUAL_PAN_ENTRY:
                result = BBDeviceController.CheckCardResult.MANUAL_PAN_ENTRY;
                break;
            case MCR:
                result = BBDeviceController.CheckCardResult.MSR;
                break;
            case NOT_ICC:
                result = BBDeviceController.CheckCardResult.NOT_ICC;
                break;
            case NO_CARD:
                result = BBDeviceController.CheckCardResult.NO_CARD;
                break;
            case INPUT_INVALID:
                controller.notifyError(BBDeviceController.Error.INPUT_INVALID, "");
                return;
            case TAP_CARD_DETECTED:
                result = BBDeviceController.CheckCardResult.TAP_CARD_DETECTED;
                break;
            case USE_ICC_CARD:
                result = BBDeviceController.CheckCardResult.USE_ICC_CARD;
                break;
            default:
                return;
        }
        controller.notifyCheckCardResultBytes(result, data);
    }

    @Override
    public void onReturnDisplayPromptResult(DisplayPromptResult result) {
        // Each of the following enum callbacks relies on a HexUtil converter for its mapping
        // instead of an inline switch.
        controller.notifyDisplayPromptResult(HexUtil.convertDisplayPromptResult(result));
    }

    @Override
    public void onAlert(AlertType type) {
        // An alert type is delivered to the controller as an audio-tone request.
        controller.notifyProduceAudioTone(HexUtil.convertAlertType(type));
    }

    @Override
    public void onReaderModeChanged(ReaderMode status) {
        // A reader-mode change is delivered as an LED-indicator notification after conversion.
        controller.notifyDisplayLedIndicator(HexUtil.convertCardReaderStatus(status));
    }

    @Override
    public void onReturnReadTerminalSettingResult(TlvResult result, String message) {
        // The TLV result is converted and the message forwarded, while
        // onReturnUpdateTerminalSettingResult below forwards only the converted result.
        controller.notifyTlvResultText(HexUtil.convertTlvResult(result), message);
    }

    @Override
    public void onReturnUpdateTerminalSettingResult(TlvResult result) {
        controller.notifyTlvResult(HexUtil.convertTlvResult(result));
    }

    /**
     * The three production-test callbacks are accepted and dropped without reaching the
     * controller.
     */
    @Override
    public void onProductionTestResult(RawEventType type, RawEventSubtype subtype, String text) {
    }

    @Override
    public void onProductionTestCancel(RawEventType type, boolean flag) {
    }

    @Override
    public void onProductionTest(RawEventType type, String text) {
    }

    @Override
    public void onReturnVasResult(DeviceDataType deviceData, Hashtable<String, Object> data) {
        // The device data type is converted, and the map of results is forwarded as received.
        controller.notifyVasResult(HexUtil.convertDeviceDataType(deviceData), data);
    }

    @Override
    public void onReturnCAPKDetail(CapkInfo capk) {
        // Uses the same converter as onReturnCAPKList, so single and listed CAPK records reach the
        // controller in one form.
        controller.notifyCapk(HexUtil.convertCapkInfo(capk));
    }

    @Override
    public void onReturnStatusText(String message) {
        controller.notifyStatusMessage(message);
    }

    @Override
    public void onReturnKeyValue(String key, String value) {
        controller.notifyKeyValue(key, value);
    }

    @Override
    public void onReturnStringFlag(String text, boolean flag) {
        controller.notifyStringFlag(text, flag);
    }

    @Override
    public void onReturnViposBatchExchangeApduResult(Hashtable<Integer, String> data) {
        // The map keyed by Integer index is handed over unchanged, with no ordering or conversion.
        controller.notifyIndexedData(data);
    }

    @Override
    public void onSessionError(SessionError error, String message) {
        // The session error is converted by HexUtil.convertSessionError and the message passed
        // unchanged.
        controller.notifySessionError(HexUtil.convertSessionError(error), message);
    }

    @Override
    public void onDevicePlugged() {
        controller.notifyAudioDevicePlugged();
    }

    /**
     * Auto-configuration errors are dropped along with the other auto-configuration callbacks.
     */
    @Override
    public void onAutoConfigError(ConnectionStatus status) {
    }

    @Override
    public void onBatteryLow(BatteryLevel level) {
        // Only CRITICALLY_LOW and LOW are forwarded; any other battery level falls to the default
        // and is ignored.
        switch (level) {
            case CRITICALLY_LOW:
                controller.notifyBatteryStatus(BBDeviceController.BatteryStatus.CRITICALLY_LOW);
                break;
            case LOW:
                controller.notifyBatteryStatus(BBDeviceController.BatteryStatus.LOW);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPinEntry(ConnectionType type) {
        // The connection type is mapped to a PIN entry source: BLUETOOTH to PHONE, LINE_ENTRY to
        // KEYPAD and USB to SMARTPOS. Any other type produces no notification.
        switch (type) {
            case BLUETOOTH:
                controller.notifyPinEntrySource(BBDeviceController.PinEntrySource.PHONE);
                break;
            case LINE_ENTRY:
                controller.notifyPinEntrySource(BBDeviceController.PinEntrySource.KEYPAD);
                break;
            case USB:
                controller.notifyPinEntrySource(BBDeviceController.PinEntrySource.SMARTPOS);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReturnPrintResult(PrintResult printResult) {
        // Each of the five print outcomes maps to the controller value of the same name. An
        // unlisted outcome is ignored, so a caller waiting on a print result would not be notified
        // for it.
        switch (printResult) {
            case NO_PAPER_OR_COVER_OPENED:
                controller.notifyPrintResult(BBDeviceController.PrintResult.NO_PAPER_OR_COVER_OPENED);
                break;
            case OVERHEAT:
                controller.notifyPrintResult(BBDeviceController.PrintResult.OVERHEAT);
                break;
            case PRINTER_ERROR:
                controller.notifyPrintResult(BBDeviceController.PrintResult.PRINTER_ERROR);
                break;
            case SUCCESS:
                controller.notifyPrintResult(BBDeviceController.PrintResult.SUCCESS);
                break;
            case WRONG_PRINTER_COMMAND:
                controller.notifyPrintResult(BBDeviceController.PrintResult.WRONG_PRINTER_COMMAND);
                break;
            default:
                break;
        }
    }
}
