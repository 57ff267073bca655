/*
 * Wraps one EmvSwipeController behind a process-wide singleton and logs every call made through
 * it. Callers get the object from getInstance. The first successful call builds it from a Context
 * and a listener; later calls only swap the static listener held on EmvSwipeController.
 * deleteEmvSwipeController tears the controller down and clears the singleton, so the next
 * getInstance builds a new one. Each instance method writes a tagged line through Logger, then
 * passes its arguments unchanged to the wrapped controller and returns the controller's value
 * where there is one. The nested enums and the listener interface supply the types that requests
 * take and that callbacks report with.
 */
package com.bbpos.emvswipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * All state lives in the three public fields and in the wrapped controller; the wrapper adds
 * logging and the singleton lifecycle, and stopAudio is the only method that makes more than one
 * controller call.
 */
public class EmvSwipeController2 {
	/**
	 * The wrapped controller, created in the constructor and never reassigned by this class; every
	 * forwarding method dereferences it.
	 */
	public EmvSwipeController controller;
	/**
	 * Singleton slot: null until getInstance succeeds with a non-null context and listener, and
	 * set back to null by deleteEmvSwipeController. Because it is public and static, code outside
	 * this class can also read or overwrite it.
	 */
	public static EmvSwipeController2 instance;
	/**
	 * Rewritten by each constructor run, according to whether the class name probed there can be
	 * loaded. It stays false until the first wrapper is built and, being static, is shared by
	 * every wrapper.
	 */
	public static boolean otaAvailable = false;

    public static enum KeyGenerationMode {
        BY_DEVICE_16_BYTES_RANDOM_NUMBER,
        BY_DEVICE_8_BYTES_RANDOM_NUMBER,
        BOTH,
        BY_SERVER_16_BYTES_WORKING_KEY,
        BY_SERVER_8_BYTES_WORKING_KEY,
		STORED_IN_DEVICE_16_BYTES_KEY
    }

    public static enum CryptoAlgorithm {
        TDES_ECB,
        TDES_CBC,
		AES_ECB,
		AES_CBC,
		MAC_ANSI_X9_9,
		MAC_ANSI_X9_19,
		MAC_METHOD_1,
		MAC_METHOD_2
    }

    public static enum PaddingMode {
        ZERO_PADDING,
        PKCS7
    }

    /**
     * Error codes delivered to onReturnControllerError together with a message string.
     */
    public static enum ControllerError {
        INVALID_DATE_TIME, INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, INVALID_INPUT_LENGTH,
        INVALID_INPUT_NULL, INVALID_RESPONSE_EMPTY, AMOUNT_OUT_OF_LIMIT,
    	UNKNOWN,
    	CMD_NOT_AVAILABLE,
		TIMEOUT,
		DEVICE_RESET,
		DEVICE_BUSY,
		INPUT_OUT_OF_RANGE,
		INPUT_INVALID_FORMAT,
		INPUT_ZERO_VALUES,
		INPUT_INVALID,
		CASHBACK_NOT_SUPPORTED,
		CRC_ERROR,
		COMM_ERROR,
		VOLUME_WARNING_NOT_ACCEPTED,
		FAIL_TO_START_AUDIO,
		COMM_LINK_UNINITIALIZED,
		INVALID_FUNCTION_IN_CURRENT_MODE,
		USB_DEVICE_NOT_FOUND,
		USB_DEVICE_PERMISSION_DENIED,
		USB_NOT_SUPPORTED,
		HARDWARE_NOT_SUPPORTED,
		TAMPER,
		PCI_ERROR,
		CONTACTLESS_ERROR
	}


    public static enum EmvStartMode {
        START,
        START_WITH_FORCE_ONLINE
    }


    /**
     * Fourth argument of setAmount, forwarded unchanged to the controller.
     */
    public static enum TransactionType {
        GOODS,
        SERVICES,
        CASHBACK,
        INQUIRY,
        TRANSFER,
        PAYMENT,
        REFUND,
        CASH
    }


    /**
     * Detection outcomes reported through onReturnCardDetection, together with a string map of
     * decoded fields.
     */
    public static enum CardDetectionResult {
        MSR, NO_CARD, UART_ERROR,
        NONE,
        INSERTED_CARD,
        NOT_ICC,
        BAD_SWIPE,
        MCR,
        MAG_HEAD_FAIL,
        NO_RESPONSE,
        TRACK2_ONLY,
        NFC_TRACK2,
        USE_ICC_CARD,
        TAP_CARD_DETECTED,
        MANUAL_PAN_ENTRY,
        CARD_NOT_SUPPORTED
    }


    public static enum KeyType {
        TEK,
        TAK,
        TPK
    }


    /**
     * Reported through onReturnCardState, together with a map of decoded values.
     */
    public static enum CardState {
        WAITING_FOR_CARD,
        CARD_DETECTED,
        WAITING_CARD_REMOVAL,
        CARD_REMOVED,
        TIMEOUT,
        CARD_NOT_SUPPORTED,
        MULTIPLE_CARD_DETECTED
    }


    /**
     * Prompts the listener is asked to show through onRequestDisplayMessage, each paired with a
     * language string.
     */
    public static enum DisplayMessage {
        PRESENT_CARD, PRESENT_CARD_AGAIN,
        AMOUNT,
        AMOUNT_OK_OR_NOT,
        APPROVED,
        CALL_YOUR_BANK,
        CANCEL_OR_ENTER,
        CARD_ERROR,
        DECLINED,
        ENTER_AMOUNT,
        ENTER_PIN,
        INCORRECT_PIN,
        INSERT_CARD,
        NOT_ACCEPTED,
        PIN_OK,
        PLEASE_WAIT,
        PROCESSING_ERROR,
        REMOVE_CARD,
        USE_CHIP_READER,
        USE_MAG_STRIPE,
        TRY_AGAIN,
        REFER_TO_YOUR_PAYMENT_DEVICE,
        TRANSACTION_TERMINATED,
        TRY_ANOTHER_INTERFACE,
        ONLINE_REQUIRED,
        PROCESSING,
        WELCOME,
        PRESENT_ONLY_ONE_CARD,
        CAPK_LOADING_FAILED,
        LAST_PIN_TRY,
        INSERT_OR_TAP_CARD,
        SELECT_ACCOUNT,
        APPROVED_PLEASE_SIGN,
        TAP_CARD_AGAIN,
        AUTHORISING,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        INSERT_OR_SWIPE_CARD,
        MULTIPLE_CARDS_DETECTED,
        TIMEOUT,
        APPLICATION_EXPIRED,
        FINAL_CONFIRM,
        SHOW_THANK_YOU,
        PIN_TRY_LIMIT_EXCEEDED,
        NOT_ICC_CARD,
        CARD_INSERTED,
        CARD_REMOVED,
        NO_EMV_APPS,
        CTL_NO_EMV_APPS,
        CTL_APP_NOT_SUPPORTED,
        CTL_TRANSACTION_LIMIT_EXCEEDED
    }


    public static enum CommunicationMode {
        NONE,
        AUDIO,
        USB
    }

    public static enum IccPowerStatus {
        SUCCESS,
        NOT_YET_POWER_ON,
        NO_RESPONSE
    }

    /**
     * Level reported through onReturnBatteryStatus.
     */
    public static enum BatteryLevel {
        LOW,
        CRITICALLY_LOW
    }

    /**
     * Reason passed to onReturnError.
     */
    public static enum ErrorReason {
        PHONE_NOT_SUPPORTED,
        INTERRUPTED
    }

    public static enum AidReadMode {
        READ_1ST,
        READ_NEXT
    }

    /**
     * Value handed to onRequestCardInputMode.
     */
    public static enum CardInputMode {
        SWIPE,
        INSERT,
        TAP,
        SWIPE_OR_INSERT,
        SWIPE_OR_TAP,
        INSERT_OR_TAP,
        SWIPE_OR_INSERT_OR_TAP,
        MANUAL_PAN_ENTRY,
        QR_CODE
    }

    /**
     * Outcome reported through onReturnSimpleResult, together with a KSN string.
     */
    public static enum SimpleResult {
        SUCCESS,
        FAIL
    }

    /**
     * onReturnTagResult and onReturnTagResultWithData each report one of these, while
     * onReturnUpdateAIDResult reports one per key of its Hashtable.
     */
    public static enum TagAccessResult {
        BOOTLOADER_NOT_SUPPORTED, INVALID_LENGTH, INVALID_TLV_FORMAT,
        SUCCESS,
        TAG_NOT_FOUND,
        LENGTH_INCORRECT,
        TLV_INCORRECT,
        BOOTLOADER_NOT_SUPPORT,
        TAG_NOT_ALLOWED_TO_ACCESS,
        USER_DEFINED_DATA_NOT_ENALBLED,
        TAG_NOT_WRITTEN_CORRECTLY,
        INVALID_VALUE
    }

    /**
     * Sole argument of sendReferProcessResult, passed through unchanged.
     */
    public static enum ReferralResult {
        APPROVED,
        DECLINED
    }

    /**
     * Final outcome given to onReturnTransactionResult, together with a string map.
     */
    public static enum TransactionResult {
        DECLINED_BY_SERVER, DECLINED_NO_REMOVE,
        APPROVED,
        TERMINATED,
        DECLINED,
        CANCELED_OR_TIMEOUT,
        CAPK_FAIL,
        NOT_ICC,
        CARD_BLOCKED,
        DEVICE_ERROR,
        CARD_NOT_SUPPORTED,
        MISSING_MANDATORY_DATA,
        NO_EMV_APPS,
        INVALID_ICC_DATA,
        CONDITION_NOT_SATISFIED,
        APPLICATION_BLOCKED,
        ICC_CARD_REMOVED,
        CANCELED,
        TIMEOUT
    }

    /**
     * Reported through onReturnSessionError, together with a message.
     */
    public static enum SessionError {
        FIRMWARE_NOT_SUPPORTED,
        INVALID_SESSION,
        INVALID_VENDOR_TOKEN,
        SESSION_NOT_INITIALIZED
    }

    public static enum VasMode {
        VAS,
        DUAL,
        SINGLE,
        PAYMENT
    }

    /**
     * Reported through onReturnVasResult, together with a map of encrypted data.
     */
    public static enum VasResult {
        SUCCESS,
        VAS_DATA_NOT_FOUND,
        VAS_DATA_NOT_ACTIVATED,
        USER_INTERVENTION_REQUIRED,
        INCORRECT_COMMAND_DATA,
        UNSUPPORTED_APP_VERSION,
        NON_VAS_CARD_DETECTED
    }


    /**
     * Callback contract handed to the wrapped controller at construction. getInstance later
     * replaces the active listener by writing the static field EmvSwipeController.listener. This
     * is a plain interface with no default methods, so an implementation must define every method,
     * and adding a method here breaks every existing implementer.
     */
    public static interface EmvSwipeControllerListener {
         public void onDeviceHere(boolean isHere);
         public void onRequestTerminalTime();
         public void onRequestSelectApplication(ArrayList<String> applicationList);
         public void onRequestPinEntry();
         public void onRequestSetAmount();
         public void onRequestStartEmv();
         public void onRequestOnlineProcess(String tlv);
         public void onRequestDisplayMessage(DisplayMessage message, String language);
         /**
          * The ksn string accompanies the result.
          */
         public void onReturnSimpleResult(SimpleResult result, String ksn);
         public void onReturnTagResult(TagAccessResult result);
         public void onReturnTagResultWithData(TagAccessResult result, String tlv);
         public void onReturnStringResult(String tlv);
         public void onReturnDeviceInfo(Hashtable<String, String> decodeData);
         public void onReturnEmvCardDataResult(boolean isSuccess, String cardData);
         public void onReturnEmvCardNumber(boolean isSuccess, String maskedCardNumber);
         public void onReturnEncryptPinResult(boolean isSuccess, Hashtable<String, String> decodeData);
         public void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> decodeData);
         public void onReturnReversalData(String tlv);
         public void onReturnControllerError(ControllerError error, String message);
         public void onReturnError(ErrorReason reason);

         public void onPowerButtonPressed();
         public void onDevicePlugged();
         public void onRequestClearDisplay();
         public void onDeviceUnplugged();
         public void onNoDeviceDetected();
         public void onBatchDataDetected();
         public void onRequestFinalConfirm();
         /**
          * One TagAccessResult per string key, so a single update can report different outcomes
          * for different entries.
          */
         public void onReturnUpdateAIDResult(Hashtable<String, TagAccessResult> updateResultList);
         public void onReturnReadAIDResult(Hashtable<String, Object> data);
         public void onReturnAid(String tlv);
         public void onReturnCardState(CardState cardState, Hashtable<String, Object> decodeData);
         public void onReturnTlvMap(Hashtable<Integer, String> tlvMap);
         public void onReturnCapkDetail(CapkDetail capkDetail);
         public void onReturnCAPKLocation(String capkLocation);
         public void onReturnCAPKList(List<CapkDetail> capkList);
         public void onReturnBatteryStatus(BatteryLevel batteryLevel);
         public void onReturnRawData(byte[] data);
         public void onReturnMessage(String message);
         public void onReturnNotice(String message);
         public void onReturnApduResult(String message);
         public void onReturnStringArray(String[] stringArray);
         public void onReturnDataMap(Hashtable<String, Object> dataMap);
         public void onReturnBoolWithData(boolean isDefaultSettings, String autoConfigSettings);
         public void onReturnStringList(String[] list);
         public void onReturnDeviceData(Hashtable<String, String> decodeData);
         public void onReturnCancelCheckCardResult(boolean isSuccess);

         public void onRequestCardInputMode(CardInputMode type);
         public void onReturnCardDetection(CardDetectionResult result, Hashtable<String, String> decodeData);
         public void onDeviceReset();
         public void onReturnEmvReport(String report);
         public void onReturnEmvReportList(Hashtable<String, String> data);
		 /**
		  * Power-on outcome, given with the KSN, the ATR string and a separate ATR length.
		  */
		 public void onReturnPowerOnIccResult(boolean isSuccess, String ksn, String atr,int atrLength);
         public void onUsbConnected();
         public void onUsbDisconnected();
         public void onReturnBytes(byte[] data);
         public void onReturnBytesAlt(byte[] data);
         public void onReturnStatusWithDataAndCount(boolean isSuccess, String apdu, int apduLength);
         public void onReversalDataDetected();
         public void onOnlineProcessDataDetected();
         public void onReturnConfirmWithData(boolean isSuccess, String apdu);
         public void onReturnStatusWithData(boolean isSuccess, String balance);
         public void onEnterStandbyMode();
         public void onAutoConfigProgressUpdate(double percentage);
         public void onSessionInitialized();
         public void onRequestCheckServerConnectivity();
         public void onReturnVasResult(VasResult result, Hashtable<String, Object> encryptedVasData);
         public void onReturnTransactionResult(TransactionResult result, Hashtable<String, String> data);
         public void onReturnSessionError(SessionError error, String message);
         public void onReturnPowerOffIccResult(boolean isSuccess);

         public void onReturnBatchData(String tlv);
         public void onPowerDown();
         public void onReturnNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> decodeData);

		 public void onReturnUpdateCAPKResult(boolean isSuccess);

    }

    /**
     * Being public, calling this directly skips getInstance's null checks and does not fill the
     * singleton slot. Each call also rewrites the shared otaAvailable flag. The context and
     * listener go to the new controller; this class keeps no reference to the context.
     */
    public EmvSwipeController2(Context context, EmvSwipeControllerListener listener) {
        controller = new EmvSwipeController(context, listener);
        otaAvailable = isClassAvailable("com.bbpos.bbdevice.ota.BBDeviceOTAController");
    }

    /**
     * Builds the wrapper at most once per singleton lifetime. A null listener always throws, even
     * when an instance already exists. With no instance, a null context throws; otherwise a new
     * wrapper is built. With an instance, the context argument is ignored. For example, calling
     * with context A and listener L1, then with context B and L2, returns the wrapper built on A,
     * which now reports to L2.
     */
    public static EmvSwipeController2 getInstance(Context context, EmvSwipeControllerListener listener)  {
        Logger.log("[EmvSwipeController] [getInstance]");
        if (listener != null) {
            if (instance == null) {
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null");
                } else {
                    instance = new EmvSwipeController2(context, listener);
                }
            } else {
                // An instance already exists: only the listener is replaced
                EmvSwipeController.listener = listener;
            }
        } else {
            throw new IllegalArgumentException("EmvSwipeControllerListener cannot be null");
        }
        return instance;
    }


    /**
     * Static, so it works before any wrapper exists; it only passes the flag to Logger.
     */
    public static void setDebugLogging(boolean isEnabled) {
        Logger.setEnabled(isEnabled);
    }

    /**
     * Class.forName loads and initialises the named class through this class's loader. Only
     * ClassNotFoundException maps to false. Errors raised while linking or initialising, such as
     * ExceptionInInitializerError or another LinkageError, are not caught here and propagate to
     * the caller, which in this class is the constructor.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    public void bypassPinEntry() {
        Logger.log("[EmvSwipeController] [bypassPinEntry]");
        controller.bypassPinEntry();
    }

    public void selectApplication(int index) {
        Logger.log("[EmvSwipeController] [selectApplication] index : "+index);
        controller.selectApplication(index);
    }

    public void updateCAPK(CapkDetail capk) {
        Logger.log("[EmvSwipeController] [updateCAPK] capk : "+capk);
        controller.updateCAPK(capk);
    }

    public void sendReferProcessResult(ReferralResult referralResult) {
        Logger.log("[EmvSwipeController] [sendReferProcessResult] referralResult : "+referralResult);
        controller.sendReferProcessResult(referralResult);
    }

    /**
     * The data is forwarded for encryption; it is not written to the log.
     */
    public void encryptData(String data) {
        Logger.log("[EmvSwipeController] [encryptData]");
        controller.encryptData(data);
    }

    /**
     * The hex string and the length are logged and forwarded as given; the length is not derived
     * from the string or checked against it here.
     */
    public void sendApdu(String apduHex,int apduHexLength) {
        Logger.log("[EmvSwipeController] [sendApdu] apdu : "+apduHex+", apduLength "+apduHexLength);
        controller.sendApdu(apduHex, apduHexLength);
    }

    /**
     * The log line concatenates the Hashtable using its toString, so every entry appears in the
     * log. A null map is logged as null and is still forwarded.
     */
    public void checkCard(Hashtable<String, Object> checkCardParams) {
        Logger.log("[EmvSwipeController] [checkCard] data : "+checkCardParams);
        controller.checkCard(checkCardParams);
    }

    public void sendFinalConfirmResult(boolean isConfirmed) {
		Logger.log("[EmvSwipeController] [sendFinalConfirmResult] isConfirmed : "+isConfirmed);
        controller.sendFinalConfirmResult(isConfirmed);
    }

    /**
     * Forwards to the two-argument overload of the controller's sendFinalConfirmResult. It logs
     * under the same tag as the one-argument method, so lines from the two methods differ only by
     * the tlv part.
     */
    public void sendFinalConfirmResultWithTlv(boolean isConfirmed,String tlv) {
		Logger.log("[EmvSwipeController] [sendFinalConfirmResult] isConfirmed : "+isConfirmed+", tlv : "+tlv);
        controller.sendFinalConfirmResult(isConfirmed, tlv);
    }

    /**
     * Logs the bytes as a hex string built by TypeConverter, then forwards the same array
     * reference.
     */
    public void internalFunction1(byte[] arg0) {
        Logger.log("[EmvSwipeController] [internalFunction1] arg0 : "+TypeConverter.toHexString(arg0));
        controller.internalFunction1(arg0);
    }

    /**
     * Returns the controller's boolean unchanged; neither the amount strings nor the currency code
     * are checked here.
     */
    public boolean setAmount(String amount,String cashbackAmount,String currencyCode,TransactionType transactionType) {
        Logger.log("[EmvSwipeController] [setAmount] amount : "+amount+", cashbackAmount : "+cashbackAmount+", currencyCode : "+currencyCode+", transactionType : "+transactionType);
        return controller.setAmount(amount, cashbackAmount, currencyCode, transactionType);
    }

    public void cancelAutoConfig() {
        Logger.log("[EmvSwipeController] [cancelAutoConfig]");
        controller.cancelAutoConfig();
    }

    /**
     * Forwards to the controller's getCAPKDetail, and the log tag uses that spelling, so search
     * logs for it rather than for this method's name.
     */
    public void getCapkDetail(String rid) {
        Logger.log("[EmvSwipeController] [getCAPKDetail] location : "+rid);
        controller.getCAPKDetail(rid);
    }

    public void getKsn() {
        Logger.log("[EmvSwipeController] [getKsn]");
        controller.getKsn();
    }

    public void encryptDataWithSettings(Hashtable<String, Object> encryptDataParams) {
        Logger.log("[EmvSwipeController] [encryptDataWithSettings]");
        controller.encryptDataWithSettings(encryptDataParams);
    }

    public void sendServerConnectivity(boolean isConnected) {
        Logger.log("[EmvSwipeController] [sendServerConnectivity] isConnected : "+isConnected);
        controller.sendServerConnectivity(isConnected);
    }

    public void cancelCheckCard() {
        Logger.log("[EmvSwipeController] [cancelCheckCard]");
        controller.cancelCheckCard();
    }

    public void getEmvReport(String param) {
        Logger.log("[EmvSwipeController] [getEmvReport] applicationIndex : "+param);
        controller.getEmvReport(param);
    }

    /**
     * The parameter map is forwarded as given; it is not written to the log.
     */
    public void encryptPin(Hashtable<String, Object> encryptDataParams) {
        Logger.log("[EmvSwipeController] [encryptPin]");
        controller.encryptPin(encryptDataParams);
    }

    public void setDetectDeviceChange(boolean isDetecting) {
        Logger.log("[EmvSwipeController] [setDetectDeviceChange]");
        controller.setDetectDeviceChange(isDetecting);
    }

    public void cancelPinEntry() {
        Logger.log("[EmvSwipeController] [cancelPinEntry]");
        controller.cancelPinEntry();
    }

    /**
     * The vendor token is concatenated into the log line in full before it is forwarded.
     */
    public void initSession(String vendorToken) {
        Logger.log("[EmvSwipeController] [initSession] vendorToken : "+vendorToken);
        controller.initSession(vendorToken);
    }

    /**
     * The controller method and the log tag are both spelled findCAPKLocation.
     */
    public void findCapkLocation(Hashtable<String, String> data) {
        Logger.log("[EmvSwipeController] [findCAPKLocation] data : "+data);
        controller.findCAPKLocation(data);
    }

    public void cancelSelectApplication() {
        Logger.log("[EmvSwipeController] [cancelSelectApplication]");
        controller.cancelSelectApplication();
    }

    public void internalFunction2(String arg0) {
        Logger.log("[EmvSwipeController] [internalFunction2] arg0 : "+arg0);
        controller.internalFunction2(arg0);
    }

    public void nfcDataExchange(Hashtable<String, Object> data) {
        Logger.log("[EmvSwipeController] [nfcDataExchange] data : "+data);
        controller.nfcDataExchange(data);
    }

    public void cancelSetAmount() {
        Logger.log("[EmvSwipeController] [cancelSetAmount]");
        controller.cancelSetAmount();
    }

    /**
     * Forwards to the controller's readAID; the log tag uses that spelling.
     */
    public void readAid(String aid) {
        Logger.log("[EmvSwipeController] [readAID] pageNumber : "+aid);
        controller.readAID(aid);
    }

    /**
     * Calls the map overload of the controller's setAmount and logs under the same setAmount tag
     * as the four-argument form, so the two are told apart in logs only by the printed arguments.
     */
    public boolean setAmountWithData(Hashtable<String, Object> amountData) {
        Logger.log("[EmvSwipeController] [setAmount] data : "+amountData);
        return controller.setAmount(amountData);
    }

    /**
     * No-argument overload, forwarding to the controller's no-argument checkCard rather than to
     * its map form.
     */
    public void checkCard() {
        Logger.log("[EmvSwipeController] [checkCard]");
        controller.checkCard();
    }

    public void readTerminalSetting(String tag) {
        Logger.log("[EmvSwipeController] [readTerminalSetting] tag : "+tag);
        controller.readTerminalSetting(tag);
    }

    /**
     * The whole parameter map is written to the log through Hashtable.toString before it is
     * forwarded.
     */
    public void startEmv(Hashtable<String, Object> startEMVParams) {
        Logger.log("[EmvSwipeController] [startEmv] data : "+startEMVParams);
        controller.startEmv(startEMVParams);
    }

    /**
     * Tears down the controller first, then clears the singleton, so the next getInstance builds a
     * fresh wrapper and controller. This object keeps its controller field, so a reference held
     * from before still forwards to the controller this method was called on.
     */
    public void deleteEmvSwipeController() {
        Logger.log("[EmvSwipeController] [deleteEmvSwipeController]");
        controller.deleteEmvSwipeController();
        instance = null;
    }

    public void sendApduWithPkcs7Padding(String apdu) {
        Logger.log("[EmvSwipeController] [sendApduWithPkcs7Padding] apdu : "+apdu);
        controller.sendApduWithPkcs7Padding(apdu);
    }

    public void startNfcDetection(Hashtable<String, Object> timeouts) {
        Logger.log("[EmvSwipeController] [startNfcDetection] data : "+timeouts);
        controller.startNfcDetection(timeouts);
    }

    public void sendOnlineProcessResult(String tlv) {
        Logger.log("[EmvSwipeController] [sendOnlineProcessResult] tlv : "+tlv);
        controller.sendOnlineProcessResult(tlv);
    }

    public void stopNfcDetection(Hashtable<String, Object> timeouts) {
        Logger.log("[EmvSwipeController] [stopNfcDetection] data : "+timeouts);
        controller.stopNfcDetection(timeouts);
    }

    /**
     * Returns the controller's answer unchanged, and logs it under the tag detectDeviceChange
     * rather than this method's name.
     */
    public boolean deviceChangeDetected() {
        Logger.log("[EmvSwipeController] [detectDeviceChange]");
        return controller.deviceChangeDetected();
    }

    /**
     * Forwards to the controller's getCAPKList; the log tag uses that spelling.
     */
    public void getCapkList() {
        Logger.log("[EmvSwipeController] [getCAPKList]");
        controller.getCAPKList();
    }

    public void sendPinEntryResult(String pin) {
        // The PIN itself is never written to the log
        Logger.log("[EmvSwipeController] [sendPinEntryResult]");
        controller.sendPinEntryResult(pin);
    }

    /**
     * Forwards to the controller's updateAID with the map as given, after logging all of its
     * entries.
     */
    public void updateAid(Hashtable<String, String> data) {
        Logger.log("[EmvSwipeController] [updateAID] data : "+data);
        controller.updateAID(data);
    }

    public void getDeviceInfo() {
        Logger.log("[EmvSwipeController] [getDeviceInfo]");
        controller.getDeviceInfo();
    }

    public void sendTerminalTime(String terminalTime) {
        Logger.log("[EmvSwipeController] [sendTerminalTime] terminalTime : "+terminalTime);
        controller.sendTerminalTime(terminalTime);
    }

    /**
     * The batch maps integer keys to string arrays. Hashtable.toString prints each array as its
     * type and hash code, so the log shows no APDU contents.
     */
    public void viposBatchExchangeApdu(Hashtable<Integer, String[]> batchData) {
        Logger.log("[EmvSwipeController] [viposBatchExchangeApdu] apduCommands : "+batchData);
        controller.viposBatchExchangeApdu(batchData);
    }

    public void getEmvCardData() {
        Logger.log("[EmvSwipeController] [getEmvCardData]");
        controller.getEmvCardData();
    }

    public void setAutoConfig(String tag) {
        Logger.log("[EmvSwipeController] [setAutoConfig] settings : "+tag);
        controller.setAutoConfig(tag);
    }

    public void getEmvCardNumber() {
        Logger.log("[EmvSwipeController] [getEmvCardNumber]");
        controller.getEmvCardNumber();
    }

    public void updateTerminalSetting(String tlv) {
        Logger.log("[EmvSwipeController] [updateTerminalSetting] tlv : "+tlv);
        controller.updateTerminalSetting(tlv);
    }

    public void getEmvReportList() {
        Logger.log("[EmvSwipeController] [getEmvReportList]");
        controller.getEmvReportList();
    }

    public void internalFunction3() {
        Logger.log("[EmvSwipeController] [internalFunction3]");
        controller.internalFunction3();
    }

    public void isDeviceHere() {
        Logger.log("[EmvSwipeController] [isDeviceHere]");
        controller.isDeviceHere();
    }

    /**
     * One of the few methods here that return a value instead of void; the controller's flag is
     * passed back directly.
     */
    public boolean isSessionInitialized() {
        Logger.log("[EmvSwipeController] [isSessionInitialized]");
        return controller.isSessionInitialized();
    }

    public void powerOffIcc() {
        Logger.log("[EmvSwipeController] [powerOffIcc]");
        controller.powerOffIcc();
    }

    public void powerOnIcc() {
        Logger.log("[EmvSwipeController] [powerOnIcc]");
        controller.powerOnIcc();
    }

    public void resetConfig() {
        Logger.log("[EmvSwipeController] [resetConfig]");
        controller.resetConfig();
    }

    public void resetSession() {
        Logger.log("[EmvSwipeController] [resetSession]");
        controller.resetSession();
    }

    public void startAudio() {
        Logger.log("[EmvSwipeController] [startAudio]");
        controller.startAudio();
    }

    public void startAutoConfig() {
        Logger.log("[EmvSwipeController] [startAutoConfig]");
        controller.startAutoConfig();
    }

    /**
     * Trace: the stopAudio tag is logged first, then resetSession logs its own tag and forwards to
     * the controller, and only then is the controller asked to stop audio. Removing the
     * resetSession call would leave the session as it was when audio stops.
     */
    public void stopAudio() {
        Logger.log("[EmvSwipeController] [stopAudio]");
        // The session is reset before audio is stopped
        resetSession();
        controller.stopAudio();
    }
}
