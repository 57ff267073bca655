/*
 * Turns callbacks from the card reader's device controller and its OTA controller into calls on
 * the app's own reader interfaces. A card check result is sorted by kind. Swipe outcomes become
 * ReadResult objects for the magstripe listener. Chip, tap, missing and unsupported cards become
 * CardStatus updates on the combined kernel interface, and a chip or tap card also starts EMV on
 * the reader controller. Application selection, PIN entry, online authorization, final
 * confirmation, batch data and transaction results are passed to the kernel interface, with null
 * arguments replaced by empty values. Results with no mapping are only logged under TAG.
 */
package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice
import android.util.Log
import com.bbpos.bbdevice.BBDeviceController
import com.bbpos.bbdevice.CAPK
import com.bbpos.bbdevice.ota.BBDeviceOTAController
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.emv.Confirmation
import com.stripe.core.hardware.emv.TransactionResult
import com.stripe.core.hardware.magstripe.ReadResult
import com.stripe.core.hardware.magstripe.ReaderListener
import dagger.Lazy
import java.util.Hashtable

/**
 * Listener of the BBPOS device and OTA controllers: swiped cards go to the magstripe listener,
 * chip and contactless cards and the EMV kernel's requests and results go to the kernel
 * interface. Events the app has no use for are ignored.
 */
class BBPOSControllerListener(
    private val readerController: Lazy<BBPOSReaderController>,
    private val magstripeReaderListener: ReaderListener,
    private val kernelInterface: CombinedKernelInterface
) : BBDeviceController.BBDeviceControllerListener,
    BBDeviceOTAController.BBDeviceOTAControllerListener {

    /**
     * Connection, audio, scan, power, printing and display events need no action in this class, so
     * these overrides and the other empty ones below have empty bodies.
     */
    override fun onAudioAutoConfigCompleted(isDefaultSettings: Boolean, bestSettings: String?) {}
    override fun onAudioAutoConfigError(error: BBDeviceController.AudioAutoConfigError?) {}
    override fun onAudioAutoConfigProgressUpdate(percentage: Double) {}
    override fun onAudioDevicePlugged() {}
    override fun onAudioDeviceUnplugged() {}
    override fun onBTConnected(device: BluetoothDevice?) {}
    override fun onBTDisconnected() {}
    override fun onBTRequestPairing() {}
    override fun onBTReturnScanResults(btDevices: List<BluetoothDevice>?) {}
    override fun onBTScanStopped() {}
    override fun onBTScanTimeout() {}
    override fun onBarcodeReaderConnected() {}
    override fun onBarcodeReaderDisconnected() {}
    override fun onBatteryLow(batteryStatus: BBDeviceController.BatteryStatus?) {}
    override fun onDeviceDisplayingPrompt() {}
    override fun onDeviceHere(response: Boolean) {}
    override fun onDeviceReset() {}
    override fun onEnterStandbyMode() {}
    override fun onError(errorState: BBDeviceController.Error?, errorMessage: String?) {}
    override fun onNoAudioDeviceDetected() {}
    override fun onPowerButtonPressed() {}
    override fun onPowerDown() {}
    override fun onPrintDataCancelled() {}
    override fun onPrintDataEnd() {}
    override fun onRequestClearDisplay() {}

    /**
     * The asterisk count goes to the kernel as given. Only a count arrives here, never PIN digits.
     */
    override fun onRequestDisplayAsterisk(numOfAsterisk: Int) {
        kernelInterface.handlePinDisplayUpdate(numOfAsterisk)
    }

    override fun onRequestDisplayLEDIndicator(status: BBDeviceController.ContactlessStatus?) {}

    override fun onRequestDisplayText(
        displayText: BBDeviceController.DisplayText?,
        message: String?
    ) {}

    /**
     * This takes no argument, and the kernel gets no data with the request.
     */
    override fun onRequestFinalConfirm() {
        kernelInterface.handleFinalConfirmationRequest()
    }

    override fun onRequestKeypadResponse() {}

    /**
     * A null TLV becomes an empty string. The kernel still learns that online authorization is
     * wanted and is always handed a String.
     */
    override fun onRequestOnlineProcess(tlv: String?) {
        kernelInterface.handleAuthRequest(tlv ?: "")
    }

    /**
     * The entry source is dropped, so the kernel hears only that a PIN is wanted and not where it
     * will be entered.
     */
    override fun onRequestPinEntry(pinEntrySource: BBDeviceController.PinEntrySource?) {
        kernelInterface.handlePinEntryRequest()
    }

    override fun onRequestPrintData(index: Int, isReprint: Boolean) {}

    override fun onRequestProduceAudioTone(
        contactlessStatusTone: BBDeviceController.ContactlessStatusTone?
    ) {}

    /**
     * A null list becomes an empty ArrayList, so the kernel sees zero applications rather than a
     * null.
     */
    override fun onRequestSelectApplication(appList: ArrayList<String>?) {
        kernelInterface.handleApplicationSelectionRequest(appList ?: ArrayList())
    }

    override fun onRequestSetAmount() {}
    override fun onRequestStartEmv() {}
    override fun onRequestTerminalTime() {}

    override fun onReturnAccountSelectionResult(
        result: BBDeviceController.AccountSelectionResult?,
        selectedAccountIndex: Int
    ) {}
    override fun onReturnAmount(decodeData: Hashtable<String, String>?) {}
    override fun onReturnAmountConfirmResult(isAmountConfirmed: Boolean) {}
    override fun onReturnApduResult(isSuccess: Boolean, decodeData: Hashtable<String, Any>?) {}
    override fun onReturnBarcode(data: String?) {}

    /**
     * Batch data is the kernel's final data. A null TLV is passed on as an empty string, as in
     * onRequestOnlineProcess.
     */
    override fun onReturnBatchData(tlv: String?) {
        kernelInterface.handleFinalData(tlv ?: "")
    }

    override fun onReturnCAPKDetail(capk: CAPK?) {}
    override fun onReturnCAPKList(capkList: List<CAPK>?) {}
    override fun onReturnCAPKLocation(location: String?) {}
    override fun onReturnCancelCheckCardResult(isSuccess: Boolean) {}

    /**
     * A null result, and any result not named below, falls to the else branch. That branch only
     * logs, so neither the magstripe listener nor the kernel hears of it.
     */
    override fun onReturnCheckCardResult(checkCardResult: BBDeviceController.CheckCardResult?, data: Hashtable<String, String>?) {
        when (checkCardResult) {
            // Each field is looked up by key in the reader's table. A missing key, or a null
            // table, leaves that field null, yet the result is still SUCCESS.
            BBDeviceController.CheckCardResult.MSR ->
                magstripeReaderListener.handleReadResult(
                    ReadResult(
                        ReadResult.Result.SUCCESS,
                        data?.get("encTrack2"),
                        data?.get("ksn"),
                        data?.get("maskedPAN"),
                        data?.get("expiryDate"),
                        data?.get("serviceCode")
                    )
                )
            // The two swipe failures carry no track data. The magstripe listener tells them apart
            // only by the Result value.
            BBDeviceController.CheckCardResult.BAD_SWIPE ->
                magstripeReaderListener.handleReadResult(ReadResult(ReadResult.Result.BAD_SWIPE))
            BBDeviceController.CheckCardResult.MAG_HEAD_FAIL ->
                magstripeReaderListener.handleReadResult(ReadResult(ReadResult.Result.MSR_FAILURE))
            // A chip or contactless card goes on to the EMV kernel.
            BBDeviceController.CheckCardResult.INSERTED_CARD,
            BBDeviceController.CheckCardResult.TAP_CARD_DETECTED -> {
                // The kernel is told a card is being processed before startEmv runs. Any kernel
                // call that the EMV run produces therefore arrives after this status, and the
                // reader controller test checks that order.
                kernelInterface.handleCardStatus(CardStatus.CARD_PROCESSING)
                // The controller is resolved through Lazy only here. That lets it be built after
                // this listener, which the device controller it wraps takes at construction, as
                // the reader controller test does with a lambda over a lateinit field.
                readerController.get().startEmv()
            }
            BBDeviceController.CheckCardResult.NO_CARD ->
                kernelInterface.handleCardStatus(CardStatus.NO_CARD)
            // A card that is not a chip card, and a card the reader cannot handle, both reach the
            // kernel as the same status.
            BBDeviceController.CheckCardResult.NOT_ICC,
            BBDeviceController.CheckCardResult.CARD_NOT_SUPPORTED ->
                kernelInterface.handleCardStatus(CardStatus.CARD_NOT_WORKING)
            else -> Log.i(TAG, "check card result $checkCardResult")
        }
    }

    override fun onReturnControlLEDResult(isSuccess: Boolean, message: String?) {}
    override fun onReturnDeviceInfo(decodeData: Hashtable<String, String>?) {}
    override fun onReturnDisableAccountSelectionResult(isSuccess: Boolean) {}
    override fun onReturnDisableInputAmountResult(isSuccess: Boolean) {}
    override fun onReturnDisplayPromptResult(result: BBDeviceController.DisplayPromptResult?) {}
    override fun onReturnEmvCardDataResult(isSuccess: Boolean, cardData: String?) {}
    override fun onReturnEmvCardNumber(isSuccess: Boolean, cardNumber: String?) {}
    override fun onReturnEmvReport(report: String?) {}
    override fun onReturnEmvReportList(reportList: Hashtable<String, String>?) {}
    override fun onReturnEnableAccountSelectionResult(isSuccess: Boolean) {}
    override fun onReturnEnableInputAmountResult(isSuccess: Boolean) {}

    override fun onReturnEncryptDataResult(
        isSuccess: Boolean,
        decodeData: Hashtable<String,
        String>?
    ) {}

    override fun onReturnEncryptPinResult(
        isSuccess: Boolean,
        decodeData: Hashtable<String,
        String>?
    ) {}
    override fun onReturnFunctionKey(validFunctionKey: BBDeviceController.FunctionKey?) {}

    override fun onReturnInjectSessionKeyResult(
        isSuccess: Boolean,
        decodeData: Hashtable<String,
        String>?
    ) {}

    override fun onReturnNfcDataExchangeResult(
        isSuccess: Boolean,
        decodeData: Hashtable<String,
        String>?
    ) {}

    override fun onReturnNfcDetectCardResult(
        checkCardResult: BBDeviceController.NfcDetectCardResult?,
        decodeData: Hashtable<String,
        Any>?
    ) {}

    override fun onReturnPhoneNumber(
        result: BBDeviceController.PhoneEntryResult?,
        phoneNumber: String?
    ) {}

    /**
     * Only these three outcomes reach the kernel. Every other outcome, and a null, is logged, and
     * no call is made. The data table is never read.
     */
    override fun onReturnPinEntryResult(pinEntryResult: BBDeviceController.PinEntryResult?, data: Hashtable<String, String>?) {
        when (pinEntryResult) {
            BBDeviceController.PinEntryResult.ENTERED ->
                kernelInterface.handlePinReceived(Confirmation.Pin.Error.NONE)
            BBDeviceController.PinEntryResult.WRONG_PIN_LENGTH ->
                kernelInterface.handlePinReceived(Confirmation.Pin.Error.WRONG_LENGTH)
            BBDeviceController.PinEntryResult.INCORRECT_PIN ->
                kernelInterface.handlePinReceived(Confirmation.Pin.Error.INCORRECT)
            else -> Log.i(TAG, "pin entry result $pinEntryResult")
        }
    }

    override fun onReturnPowerOffIccResult(isSuccess: Boolean) {}

    override fun onReturnPowerOnIccResult(
        isSuccess: Boolean,
        ksn: String?,
        atr: String?,
        atrLen: Int
    ) {}
    override fun onReturnPrintResult(printResult: BBDeviceController.PrintResult?) {}
    override fun onReturnReadAIDResult(decodeData: Hashtable<String, Any>?) {}

    override fun onReturnReadGprsSettingsResult(
        isSuccess: Boolean,
        decodeData: Hashtable<String,
        Any>?
    ) {}
    override fun onReturnReadTerminalSettingResult(decodeData: Hashtable<String, Any>?) {}

    override fun onReturnReadWiFiSettingsResult(
        isSuccess: Boolean,
        decodeData: Hashtable<String,
        Any>?
    ) {}
    override fun onReturnRemoveCAPKResult(isSuccess: Boolean) {}
    override fun onReturnReversalData(tlv: String?) {}
    override fun onReturnSetPinPadButtonsResult(isSuccess: Boolean) {}
    override fun onReturnSetPinPadOrientationResult(isSuccess: Boolean) {}

    /**
     * The device's result values are mapped one to one onto the app's TransactionResult.Result,
     * except that CANCELED and CANCELED_OR_TIMEOUT both become CANCELED. Every other value,
     * including null, is logged and not passed on.
     */
    override fun onReturnTransactionResult(transactionResult: BBDeviceController.TransactionResult?) {
        when (transactionResult) {
            BBDeviceController.TransactionResult.APPROVED ->
                kernelInterface.handleResult(TransactionResult.Result.APPROVED)
            BBDeviceController.TransactionResult.DECLINED ->
                kernelInterface.handleResult(TransactionResult.Result.DECLINED)
            BBDeviceController.TransactionResult.TERMINATED ->
                kernelInterface.handleResult(TransactionResult.Result.TERMINATED)
            BBDeviceController.TransactionResult.CANCELED,
            BBDeviceController.TransactionResult.CANCELED_OR_TIMEOUT ->
                kernelInterface.handleResult(TransactionResult.Result.CANCELED)
            BBDeviceController.TransactionResult.ICC_CARD_REMOVED ->
                kernelInterface.handleResult(TransactionResult.Result.ICC_CARD_REMOVED)
            else -> Log.i(TAG, "transaction result $transactionResult")
        }
    }

    override fun onReturnUpdateAIDResult(
        statusList: Hashtable<String,
        BBDeviceController.TerminalSettingStatus>?
    ) {}
    override fun onReturnUpdateCAPKResult(isSuccess: Boolean) {}
    override fun onReturnUpdateDisplaySettingsProgress(progress: Double) {}
    override fun onReturnUpdateDisplaySettingsResult(isSuccess: Boolean, errorMessage: String?) {}

    override fun onReturnUpdateGprsSettingsResult(
        isSuccess: Boolean,
        statusList: Hashtable<String,
        BBDeviceController.TerminalSettingStatus>?
    ) {}

    override fun onReturnUpdateTerminalSettingResult(
        result: BBDeviceController.TerminalSettingStatus?
    ) {}

    override fun onReturnUpdateWiFiSettingsResult(
        isSuccess: Boolean,
        statusList: Hashtable<String,
        BBDeviceController.TerminalSettingStatus>?
    ) {}

    override fun onReturnVasResult(
        result: BBDeviceController.VASResult?,
        decodeData: Hashtable<String,
        Any>?
    ) {}
    override fun onSerialConnected() {}
    override fun onSerialDisconnected() {}

    override fun onSessionError(
        errorState: BBDeviceController.SessionError?,
        errorMessage: String?
    ) {}
    override fun onSessionInitialized() {}
    override fun onUsbConnected() {}
    override fun onUsbDisconnected() {}
    override fun onWaitingForCard(checkCardMode: BBDeviceController.CheckCardMode?) {}
    override fun onWaitingReprintOrPrintNext() {}

    /**
     * Firmware update results are only logged. The kernel and the magstripe listener are not told.
     */
    override fun onReturnOTAResult(failed: Boolean, message: String?) {
        Log.i(TAG, "OTA result failed=$failed $message")
    }

    companion object {
        /**
         * This tag is used for every log line in this class.
         */
        const val TAG = "BBPOSControllerListener"
    }
}
