/*
 * Links the controller to the card reader and relays what happens there to one DeviceListener.
 * initialize marks the link open and reports the reader plugged in. checkCard and beginTransaction
 * ask the shared CardReader which card is present and report the outcome at once, on the caller's
 * thread, while sendCommand passes raw hex on. A long run of methods hands controller-side events
 * straight to the matching callback, and the commands near the end only write a log line. The
 * nested enums are the values those events carry, several converted by name in HexUtil.
 */
package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.bbpos.emvswipe.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The device layer: the link to the card reader on the audio jack, USB or Bluetooth, with the
 * types its events carry. Commands go to the reader; what the reader answers, and the events the
 * notify and return methods are handed, reach the DeviceListener given at construction. A command
 * the reader gives no answer to is only logged.
 */
public class DeviceEnums {
    /** Version of this device layer, reported in the audio calibration result. */
    private static final String VERSION = "1.0.0";

    /** Set while the audio link is open. */
    public static Handler audioHandler;

    /**
     * Public, and read by startAudio, which builds its handler on this context's main looper; a
     * null context makes startAudio throw NullPointerException.
     */
    public Context context;
    /**
     * Set once in the constructor and never checked for null; every callback in this class goes to
     * it, so a null listener fails at the first event.
     */
    private final DeviceListener listener;
    /**
     * Read from the static CardReader.INSTANCE at construction, so card detection and card data
     * are shared with everything else that uses that object.
     */
    private final CardReader reader = CardReader.INSTANCE;
    /**
     * Audio until setUseAudio(false) selects USB; nothing else here changes it.
     */
    private DeviceType deviceType = DeviceType.AUDIO;
    /**
     * Set by initialize and cleared by close; isDeviceReady reports it, and none of the command
     * methods here consults it.
     */
    private boolean connected;

    /**
     * Only stores its arguments; the reader counts as connected once initialize runs.
     */
    public DeviceEnums(Context context, DeviceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static String getVersion() {
        return VERSION;
    }

    public Context getContext() {
        return context;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * true selects AUDIO and false selects USB, the only two types.
     */
    public void setUseAudio(boolean useAudio) {
        deviceType = useAudio ? DeviceType.AUDIO : DeviceType.USB;
    }

    /** Opens the link to the reader and reports it plugged in. */
    public void initialize(Hashtable<String, String> settings) {
        // Set before the callback, so a listener that calls isDeviceReady from onDevicePlugged
        // already sees true. The settings table is not read.
        connected = true;
        listener.onDevicePlugged();
    }

    /**
     * True from initialize until close or release; stopAudio does not change it.
     */
    public boolean isDeviceReady() {
        return connected;
    }

    public void close() {
        // audioHandler is static, so closing any one instance drops the handler that every
        // instance shares.
        connected = false;
        audioHandler = null;
    }

    public void release() {
        // Same as close; calling it again just clears the same two fields again.
        close();
    }

    public void startAudio() {
        // A Handler on the context's main looper, so work posted to it runs on the main thread;
        // each call replaces the previous handler.
        audioHandler = new Handler(context.getMainLooper());
    }

    public void stopAudio() {
        // Drops the handler but leaves connected as it is, unlike close.
        audioHandler = null;
    }

    /**
     * Waits for a card in the mode under "checkCardMode" (any entry when absent) and reports what
     * the reader holds: a swiped, inserted or tapped card the mode accepts, or no card.
     */
    public void checkCard(Hashtable<String, Object> data) {
        // An absent key gives null, which the next line treats as SWIPE_OR_INSERT_OR_TAP; a value
        // of another type under the key throws ClassCastException.
        CardEntryMode mode = (CardEntryMode) data.get("checkCardMode");
        String name = mode == null ? CardEntryMode.SWIPE_OR_INSERT_OR_TAP.name() : mode.name();
        // onWaitingForCard fires only for a mode the caller named, not for the default.
        if (mode != null) {
            listener.onWaitingForCard(mode);
        }
        // The mode name is matched by substring: SWIPE_OR_TAP gives detect(true, false, true) and
        // INSERT gives (false, true, false). MANUAL_PAN_ENTRY and QR_CODE contain none of the
        // three words, so all three flags are false.
        CardReader.Entry entry = reader.detect(name.contains("SWIPE"), name.contains("INSERT"),
                name.contains("TAP"));
        CardReadResult result;
        // NONE, and any other entry, becomes NO_CARD.
        switch (entry) {
            case SWIPED:
                result = CardReadResult.MCR;
                break;
            case INSERTED:
                result = CardReadResult.INSERTED_CARD;
                break;
            case TAPPED:
                result = CardReadResult.TAP_CARD_DETECTED;
                break;
            default:
                result = CardReadResult.NO_CARD;
        }
        // The card data goes out with every result, NO_CARD included, and the callback runs before
        // checkCard returns.
        listener.onReturnCheckCardResult(result, reader.cardData());
    }

    public void cancelCheckCard() {
        // Always reports success and changes no state.
        listener.onReturnCancelCheckCardResult(true);
    }

    /**
     * Starts EMV on the chip or contactless card in the reader: its data goes out for online
     * processing. With no such card the transaction ends as card removed.
     */
    public void startTransaction(Hashtable<String, Object> data) {
        // The boolean from beginTransaction is dropped, so the outcome reaches the caller only
        // through the listener.
        beginTransaction(data);
    }

    public boolean beginTransaction(Hashtable<String, Object> data) {
        // The data table is not read, and the swipe flag is false so only insert and tap count.
        // The method returns true when online processing was requested and false when the
        // card-removed result was sent.
        CardReader.Entry entry = reader.detect(false, true, true);
        // NONE means neither a chip card nor a contactless card; the transaction ends as
        // ICC_CARD_REMOVED and no online request is made.
        if (entry == CardReader.Entry.NONE) {
            listener.onReturnTransactionResult(TransactionResult.ICC_CARD_REMOVED);
            return false;
        }
        // The card data's "tlv" entry goes out as the online request; an absent entry gives null.
        listener.onRequestOnlineProcess(reader.cardData().get("tlv"));
        return true;
    }

    public void abortTransaction() {
        // Reports CANCELED whatever state the transaction is in.
        listener.onReturnTransactionResult(TransactionResult.CANCELED);
    }

    /** A raw hex command goes to the reader as it is. */
    public void sendCommand(String command) {
        // There is no validation or framing here; the string reaches the reader's receive method
        // unchanged.
        reader.receive(command);
    }

    // Events handed to this layer from the controller side, passed on to the listener.

    public void connectBluetooth(BluetoothDevice device) {
        // Reports a connection to the given device at once; no Bluetooth link is opened here.
        listener.onBTv2Connected(device);
    }

    public void connectBluetoothLe(BluetoothDevice device) {
        // Same as connectBluetooth, but through the BLE callback.
        listener.onBTv4Connected(device);
    }

    public void reportError(ErrorCode errorCode, String message) {
        // Same callback as notifyError; the code and message are neither checked nor logged here.
        listener.onError(errorCode, message);
    }

    public void updateProgress(double percentage) {
        // The value is passed unchanged, and no range is enforced.
        listener.onAutoConfigProgressUpdate(percentage);
    }

    public void reportStatus(ConnectionStatus status) {
        // Every ConnectionStatus value is reported as an auto-configuration error.
        listener.onAutoConfigError(status);
    }

    public void reportResult(boolean isDefault, String settings) {
        // isDefault arrives in the listener's parameter named moving.
        listener.onAutoConfigCompleted(isDefault, settings);
    }

    public void disableInputAmountResult(boolean isSuccess) {
        // From here to showDisplayText, each method passes its arguments straight to one listener
        // callback on the caller's thread and changes no state in this class.
        listener.onReturnDisableInputAmountResult(isSuccess);
    }

    public void emvCardDataResult(boolean isSuccess, String data) {
        listener.onReturnEmvCardDataResult(isSuccess, data);
    }

    public void emvCardNumber(boolean isSuccess, String cardNumber) {
        listener.onReturnEmvCardNumber(isSuccess, cardNumber);
    }

    public void encryptDataResult(boolean isSuccess, Hashtable<String, String> data) {
        listener.onReturnEncryptDataResult(isSuccess, data);
    }

    public void encryptPinResult(boolean isSuccess, Hashtable<String, String> data) {
        listener.onReturnEncryptPinResult(isSuccess, data);
    }

    public void notifyBatteryLow(BatteryLevel level) {
        listener.onBatteryLow(level);
    }

    public void notifyCheckCardResult(CardReadResult result, Hashtable<String, String> data) {
        listener.onReturnCheckCardResult(result, data);
    }

    public void notifyError(ErrorCode errorCode, String message) {
        listener.onError(errorCode, message);
    }

    public void notifyPhoneNumber(PhoneEntryResult result, String phoneNumber) {
        listener.onReturnPhoneNumber(result, phoneNumber);
    }

    public void notifyPinEntryResult(PinEntryResult result, Hashtable<String, String> data) {
        listener.onReturnPinEntryResult(result, data);
    }

    public void notifyPrintResult(PrintResult result) {
        listener.onReturnPrintResult(result);
    }

    public void notifyTerminalSettingUpdate(TlvResult result) {
        listener.onReturnUpdateTerminalSettingResult(result);
    }

    public void notifyTransactionResult(TransactionResult result) {
        listener.onReturnTransactionResult(result);
    }

    public void notifyWaitingForCard(CardEntryMode mode) {
        // The same callback that checkCard raises when a mode is given.
        listener.onWaitingForCard(mode);
    }

    public void onDeviceReset() {
        listener.onDeviceReset();
    }

    public void onEnterStandbyMode() {
        listener.onEnterStandbyMode();
    }

    public void onPowerButtonPressed() {
        listener.onPowerButtonPressed();
    }

    public void onPowerDown() {
        listener.onPowerDown();
    }

    public void onPrintDataCancelled() {
        listener.onPrintDataCancelled();
    }

    public void onPrintDataEnd() {
        listener.onPrintDataEnd();
    }

    public void onRequestClearDisplay() {
        listener.onRequestClearDisplay();
    }

    public void onRequestFinalConfirm() {
        listener.onRequestFinalConfirm();
    }

    public void onRequestPinEntry(ConnectionType type) {
        listener.onRequestPinEntry(type);
    }

    public void onRequestPrintData(int index, boolean isReprint) {
        listener.onRequestPrintData(index, isReprint);
    }

    public void onRequestSelectApplication(ArrayList<String> apps, boolean removeAll) {
        listener.onRequestSelectApplication(apps, removeAll);
    }

    public void onRequestSetAmount() {
        listener.onRequestSetAmount();
    }

    public void onRequestTerminalTime() {
        listener.onRequestTerminalTime();
    }

    public void requestOnlineProcess(String tlv) {
        // The same callback that beginTransaction uses for the card's TLV.
        listener.onRequestOnlineProcess(tlv);
    }

    public void returnAmount(Hashtable<String, String> data) {
        listener.onReturnAmount(data);
    }

    public void returnAmountConfirm(boolean isConfirmed) {
        listener.onReturnAmountConfirmResult(isConfirmed);
    }

    public void returnBatchData(String tlv) {
        listener.onReturnBatchData(tlv);
    }

    public void returnCancelCheckCard(boolean isSuccess) {
        // Unlike cancelCheckCard, the caller chooses the reported outcome.
        listener.onReturnCancelCheckCardResult(isSuccess);
    }

    public void returnDeviceInfo(Hashtable<String, String> deviceInfo) {
        listener.onReturnDeviceInfo(deviceInfo);
    }

    public void returnEnableInputAmount(boolean isSuccess) {
        listener.onReturnEnableInputAmountResult(isSuccess);
    }

    public void reversalData(String tlv) {
        listener.onReturnReversalData(tlv);
    }

    public void showDisplayText(DisplayMessage message, String text) {
        listener.onRequestDisplayText(message, text);
    }

    // Commands the reader stand-in gives no answer to.

    private void unanswered(String command) {
        // Writes one line through the emv-swipe Logger naming the command. No listener callback
        // follows, so a caller waiting for a result to any command below gets none.
        Logger.log("[DeviceEnums] no answer from the reader to " + command);
    }

    public void abortSession() {
        // From here to sendHexTable, each method logs its own name and drops its arguments.
        unanswered("abortSession");
    }

    public void cancelAudio() {
        unanswered("cancelAudio");
    }

    public void cancelOperation() {
        unanswered("cancelOperation");
    }

    public void clearAudio() {
        unanswered("clearAudio");
    }

    public void disableAudio() {
        unanswered("disableAudio");
    }

    public void disableUsb() {
        unanswered("disableUsb");
    }

    public void pauseAudio() {
        unanswered("pauseAudio");
    }

    public void readCardInfo() {
        unanswered("readCardInfo");
    }

    public void requestAppSelection() {
        unanswered("requestAppSelection");
    }

    public void requestDeviceInfo() {
        unanswered("requestDeviceInfo");
    }

    public void resetAutoConfig() {
        unanswered("resetAutoConfig");
    }

    public void resumeAudio() {
        unanswered("resumeAudio");
    }

    public void sendAbort() {
        unanswered("sendAbort");
    }

    public void startAutoConfig() {
        unanswered("startAutoConfig");
    }

    public void startOperation() {
        unanswered("startOperation");
    }

    public void startPlayback() {
        unanswered("startPlayback");
    }

    public void stopOperation() {
        unanswered("stopOperation");
    }

    public void stopPinEntry() {
        unanswered("stopPinEntry");
    }

    public void stopPlayback() {
        unanswered("stopPlayback");
    }

    public boolean setAmount(Hashtable<String, Object> data) {
        // Always false, after logging.
        unanswered("setAmount");
        return false;
    }

    public void selectOption(int index) {
        unanswered("selectOption");
    }

    public void setCardPresence(boolean present) {
        unanswered("setCardPresence");
    }

    public void sendCardDetection(boolean detected, String data) {
        unanswered("sendCardDetection");
    }

    public void setEmvOptions(Hashtable<String, String> data) {
        unanswered("setEmvOptions");
    }

    public void setDeviceOptions(Hashtable<String, String> data) {
        unanswered("setDeviceOptions");
    }

    public void sendEncryptPin(Hashtable<String, Object> data) {
        unanswered("sendEncryptPin");
    }

    public void sendApdu(Hashtable<String, Object> data) {
        unanswered("sendApdu");
    }

    public void sendData(Hashtable<String, Object> data) {
        unanswered("sendData");
    }

    public void setDeviceData(Hashtable<String, Object> data) {
        unanswered("setDeviceData");
    }

    public void setTerminalConfig(Hashtable<String, Object> data) {
        unanswered("setTerminalConfig");
    }

    public void configureDevice(Hashtable<String, Object> data) {
        unanswered("configureDevice");
    }

    public void sendCapkLocation(String value) {
        unanswered("sendCapkLocation");
    }

    public void sendDf24Value(String value) {
        unanswered("sendDf24Value");
    }

    public void readTag(String value) {
        unanswered("readTag");
    }

    public void sendText(String value) {
        unanswered("sendText");
    }

    public void setParameter(String value) {
        unanswered("setParameter");
    }

    public void sendKeyHex(String value) {
        unanswered("sendKeyHex");
    }

    public void sendPin(String value) {
        unanswered("sendPin");
    }

    public void sendTerminalTime(String value) {
        unanswered("sendTerminalTime");
    }

    public void sendRawData(String value) {
        unanswered("sendRawData");
    }

    public void sendTlvData(String value) {
        unanswered("sendTlvData");
    }

    public void setPendingKey(String value) {
        unanswered("setPendingKey");
    }

    public void sendCapkTlv(CapkInfo capk) {
        unanswered("sendCapkTlv");
    }

    public void sendHexTable(Hashtable<Integer, String[]> table) {
        unanswered("sendHexTable");
    }

    /**
     * Converted by name into the controller's ContactlessStatusTone by HexUtil.convertAlertType,
     * so each constant here needs one of the same name there.
     */
    public enum AlertType {
        ALERT, SUCCESS
    }

    /**
     * Carried by notifyBatteryLow to onBatteryLow.
     */
    public enum BatteryLevel {
        CRITICALLY_LOW, LOW
    }

    /**
     * HexUtil.convertCardDetectionStatus maps these by name onto NfcDetectCardResult; a constant
     * with no counterpart of that name makes the conversion throw IllegalArgumentException.
     */
    public enum CardDetectionStatus {
        CARD_DETECTED, CARD_NOT_SUPPORTED, CARD_REMOVED, MULTIPLE_CARD_DETECTED, TIMEOUT,
        WAITING_CARD_REMOVAL, WAITING_FOR_CARD
    }

    /**
     * checkCard reads these names by substring (SWIPE, INSERT, TAP), so the name of a new constant
     * decides which card entries it allows.
     */
    public enum CardEntryMode {
        INSERT, INSERT_OR_TAP, MANUAL_PAN_ENTRY, QR_CODE, SWIPE, SWIPE_OR_INSERT,
        SWIPE_OR_INSERT_OR_TAP, SWIPE_OR_TAP, TAP
    }

    /**
     * checkCard itself yields only MCR, INSERTED_CARD, TAP_CARD_DETECTED and NO_CARD; from this
     * class the other values reach the listener only through notifyCheckCardResult.
     */
    public enum CardReadResult {
        BAD_SWIPE, CARD_NOT_SUPPORTED, INPUT_INVALID, INSERTED_CARD, MAG_HEAD_FAIL,
        MANUAL_PAN_ENTRY, MCR, NOT_ICC, NO_CARD, TAP_CARD_DETECTED, USE_ICC_CARD
    }

    /**
     * Reported through reportStatus to onAutoConfigError.
     */
    public enum ConnectionStatus {
        CASE_BAD_RESPONSE, INTERRUPTED, NO_DEVICE_DETECTED, PHONE_NOT_SUPPORTED
    }

    public enum ConnectionType {
        BLUETOOTH, LINE_ENTRY, USB
    }

    public enum CurrencyCharacter {
        A, B, C, D, DIRHAM, DOLLAR, DONG, DOT, E, EURO, F, G, H, I, J, K, L, M, N, NEW_SHEKEL, O, P,
        PESO, POUND, Q, R, RIYAL, RIYAL_2, RUPEE, RUPIAH, S, SLASH_AND_DOT, SOL, SPACE, T, U, V, W,
        WON, X, Y, YEN, YUAN, Z
    }

    public enum DeviceAppType {
        DUAL, PAYMENT, SINGLE, VAS
    }

    public enum DeviceCipherMode {
        AES_CBC, AES_ECB, MAC_ANSI_X9_19, MAC_ANSI_X9_9, MAC_METHOD_1, MAC_METHOD_2, TDES_CBC,
        TDES_ECB
    }

    /**
     * Mapped by name to VASResult in HexUtil.convertDeviceDataType.
     */
    public enum DeviceDataType {
        INCORRECT_COMMAND_DATA, NON_VAS_CARD_DETECTED, SUCCESS, UNSUPPORTED_APP_VERSION,
        USER_INTERVENTION_REQUIRED, VAS_DATA_NOT_ACTIVATED, VAS_DATA_NOT_FOUND
    }

    public enum DeviceKeyMode {
        BOTH, BY_DEVICE_16_BYTES_RANDOM_NUMBER, BY_DEVICE_8_BYTES_RANDOM_NUMBER,
        BY_SERVER_16_BYTES_WORKING_KEY, BY_SERVER_8_BYTES_WORKING_KEY, STORED_IN_DEVICE_16_BYTES_KEY
    }

    public enum DeviceKeyType {
        TAK, TEK, TPK
    }

    public enum DevicePadding {
        PKCS7, ZERO_PADDING
    }

    public enum DeviceReadMode {
        READ_1ST, READ_NEXT
    }

    /**
     * Mapped by name to the controller's FunctionKey in HexUtil.convertDeviceStatus, so a constant
     * added here needs a FunctionKey of the same name.
     */
    public enum DeviceState {
        F1, F2, F3
    }

    /**
     * The two values setUseAudio chooses between.
     */
    public enum DeviceType {
        AUDIO, USB
    }

    /**
     * Carried, with its free text, by showDisplayText to onRequestDisplayText.
     */
    public enum DisplayMessage {
        AMOUNT, AMOUNT_OK_OR_NOT, APPLICATION_EXPIRED, APPROVED, APPROVED_PLEASE_SIGN, AUTHORISING,
        CALL_YOUR_BANK, CANCEL_OR_ENTER, CAPK_LOADING_FAILED, CARD_ERROR, CARD_INSERTED,
        CARD_REMOVED, CTL_APP_NOT_SUPPORTED, CTL_NO_EMV_APPS, CTL_TRANSACTION_LIMIT_EXCEEDED,
        DECLINED, ENTER_AMOUNT, ENTER_PIN, FINAL_CONFIRM, INCORRECT_PIN, INSERT_CARD,
        INSERT_OR_SWIPE_CARD, INSERT_OR_TAP_CARD, INSERT_SWIPE_OR_TRY_ANOTHER_CARD, LAST_PIN_TRY,
        MULTIPLE_CARDS_DETECTED, NOT_ACCEPTED, NOT_ICC_CARD, NO_EMV_APPS, ONLINE_REQUIRED, PIN_OK,
        PIN_TRY_LIMIT_EXCEEDED, PLEASE_WAIT, PRESENT_CARD, PRESENT_CARD_AGAIN,
        PRESENT_ONLY_ONE_CARD, PROCESSING, PROCESSING_ERROR, REFER_TO_YOUR_PAYMENT_DEVICE,
        REMOVE_CARD, SELECT_ACCOUNT, SHOW_THANK_YOU, TAP_CARD_AGAIN, TIMEOUT,
        TRANSACTION_TERMINATED, TRY_AGAIN, TRY_ANOTHER_INTERFACE, USE_CHIP_READER, USE_MAG_STRIPE,
        WELCOME
    }

    /**
     * Mapped by name to the controller's DisplayPromptResult.
     */
    public enum DisplayPromptResult {
        BUTTON_CONFIRMATION_TIMEOUT, CANCELLED_BY_COMMAND, CANCEL_BUTTON_PRESSED,
        CONFIRM_BUTTON_PRESSED, DISPLAY_END
    }

    /**
     * Reaches the listener with a message through reportError or notifyError.
     */
    public enum ErrorCode {
        BLE_SECURE_CONNECTION_NOT_SUPPORTED, BLUETOOTH_PERMISSION_DENIED, BTV4_NOT_SUPPORTED,
        CASHBACK_NOT_SUPPORTED, CHANNEL_BUFFER_FULL, CMD_NOT_AVAILABLE, CMD_NOT_SUPPORT,
        COMM_ERROR, COMM_LINK_UNINITIALIZED, CONTACTLESS_ERROR, CRC_ERROR, DATA_ERROR,
        DEVICE_BUSY, DEVICE_RESET, FAIL_TO_START_AUDIO, FAIL_TO_START_BLUETOOTH,
        FAIL_TO_START_BTV2, FAIL_TO_START_BTV4, FAIL_TO_START_SERIAL, FAIL_TO_START_USB,
        FIRMWARE_NOT_SUPPORTED, HARDWARE_NOT_SUPPORTED, ILLEGAL_STATE, INPUT_INVALID,
        INVALID_FUNCTION_IN_CURRENT_MODE, NFC_ERROR, NO_ERROR, PAIRING_ERROR,
        PAIRING_ERROR_ALREADY_PAIRED_WITH_ANOTHER_DEVICE, PAIRING_ERROR_INCORRECT_PASSKEY,
        PCI_ERROR, PIN_KEY_NOT_AVAILABLE, TAMPER, TIMEOUT, UNKNOWN, USB_DEVICE_NOT_FOUND, USB_DEVICE_PERMISSION_DENIED, USB_NOT_SUPPORTED,
        VOLUME_WARNING_NOT_ACCEPTED, WAITING_FOR_DEVICE
    }

    /**
     * notifyPhoneNumber carries these together with the number entered.
     */
    public enum PhoneEntryResult {
        BYPASS, CANCEL, ENTERED, TIMEOUT, WRONG_LENGTH
    }

    /**
     * notifyPinEntryResult carries these together with the PIN data table.
     */
    public enum PinEntryResult {
        BYPASS, CANCEL, ENTERED, INCORRECT_PIN, INPUT_INVALID, TIMEOUT, WRONG_PIN_LENGTH
    }

    /**
     * notifyPrintResult carries these to onReturnPrintResult.
     */
    public enum PrintResult {
        NO_PAPER_OR_COVER_OPENED, OVERHEAT, PRINTER_ERROR, SUCCESS, WRONG_PRINTER_COMMAND
    }

    /**
     * With no constants, the only value these types can carry to the production-test callbacks is
     * null.
     */
    public enum RawEventSubtype {
    }

    public enum RawEventType {
    }

    /**
     * Mapped by name to the controller's ContactlessStatus in HexUtil.convertCardReaderStatus.
     */
    public enum ReaderMode {
        CARD_READ_SUCCESS, IDLE, NOT_READY, PROCESSING, PROCESSING_ERROR_OR_CARD_NOT_REMOVED,
        READY_TO_READ
    }

    /**
     * Mapped by name to AccountSelectionResult.
     */
    public enum SelectionResult {
        CANCEL, INVALID_SELECTION, SUCCESS, TIMEOUT
    }

    /**
     * Converted by HexUtil.convertSessionError through a switch, not by name;
     * SessionError_SessionNotInitialized is handled by its default branch.
     */
    public enum SessionError {
        SessionError_FirmwareNotSupported, SessionError_InvalidSession,
        SessionError_InvalidVendorToken, SessionError_SessionNotInitialized
    }

    public enum StartMode {
        START, START_WITH_FORCE_ONLINE
    }

    /**
     * Mapped by name to TerminalSettingStatus, singly or in whole tables by convertTlvResults and
     * convertMap; each name, spelled as here, must exist there.
     */
    public enum TlvResult {
        BOOTLOADER_NOT_SUPPORTED, INVALID_LENGTH, INVALID_TLV_FORMAT, INVALID_VALUE, SUCCESS,
        TAG_NOT_ALLOWED_TO_ACCESS, TAG_NOT_FOUND, TAG_NOT_WRITTEN_CORRECTLY,
        USER_DEFINED_DATA_NOT_ENALBLED
    }

    /**
     * This class raises ICC_CARD_REMOVED and CANCELED itself, and every other value only through
     * notifyTransactionResult.
     */
    public enum TransactionResult {
        APPLICATION_BLOCKED, APPROVED, CANCELED, CANCELED_OR_TIMEOUT, CAPK_FAIL, CARD_BLOCKED,
        CARD_NOT_SUPPORTED, CONDITION_NOT_SATISFIED, DECLINED, DECLINED_BY_SERVER, DEVICE_ERROR,
        ICC_CARD_REMOVED, INVALID_ICC_DATA, MISSING_MANDATORY_DATA, MULTIPLE_CARDS_DETECTED,
        NOT_ACCEPTED, NOT_ICC, NO_EMV_APPS, SELECT_APP_FAIL, TERMINATED, TIMEOUT
    }

    public enum TransactionType {
        CASH, CASHBACK, GOODS, INQUIRY, PAYMENT, REFUND, REVERSAL, SERVICES, TRANSFER, VOID
    }

    /**
     * No call in this class is posted to audioHandler, so each callback runs on the thread that
     * called the layer's method. An implementation must supply every method below.
     */
    public interface DeviceListener {
        void onDeviceUnplugged();
        void onReturnSelectionResult(SelectionResult selectionResult, int n);
        /**
         * Called by initialize after connected is set.
         */
        void onDevicePlugged();
        void onNoDeviceDetected();
        void onReturnDeviceInfoFlow1(Hashtable<String, String> hashtable);
        void onBTv2Disconnected();
        void onBTv4Connected(BluetoothDevice bluetoothDevice);
        void onBTv4Disconnected();
        void onAutoConfigError(ConnectionStatus connectionStatus);
        void onAutoConfigProgressUpdate(double amount);
        void onAutoConfigCompleted(boolean moving, String autoConfigSettings);
        void onRequestPanConfirm();
        void onReturnEnableBluetoothResult(boolean b);
        void onBatteryLow(BatteryLevel batteryLevel);
        void onDeviceHere(boolean emv);
        /**
         * Raised by checkCard only when the caller named a mode, and by notifyWaitingForCard.
         */
        void onWaitingForCard(CardEntryMode cardEntryMode);
        void onReturnMagStripeCardNumber(CardReadResult cardReadResult, String s);
        void onReturnCheckCardResultByteArray(CardReadResult cardReadResult, byte[] array);
        /**
         * checkCard and notifyCheckCardResult both end here, with the reader's data as string
         * pairs.
         */
        void onReturnCheckCardResult(CardReadResult cardReadResult, Hashtable<String, String> data);
        void onReturnNfcDetectCardResult(CardDetectionStatus cardDetectionStatus, Hashtable<String, Object> nfcCardDetectionResult);
        void onError(ErrorCode errorCode, String message);
        /**
         * Raised by beginTransaction, abortTransaction and notifyTransactionResult.
         */
        void onReturnTransactionResult(TransactionResult transactionResult);
        void onAlert(AlertType alertType);
        void onUsbDisconnected();
        void onUsbConnected();
        void onSessionInitialized();
        void onSessionError(SessionError sessionError, String s);
        void onDeviceStateChanged(DeviceState deviceState);
        /**
         * Receives the card's "tlv" entry from beginTransaction, or any string passed to
         * requestOnlineProcess.
         */
        void onRequestOnlineProcess(String value);
        void onRequestOnlineProcessByteArray(byte[] value);
        void onRequestPrintData(int n, boolean b);
        void onWaitingReprintOrPrintNext();
        void onPrintDataCancelled();
        void onPrintDataEnd();
        void onReturnReversalData(String s);
        void onReturnReversalDataByteArray(byte[] data);
        void onReversalDataDetected();
        void onRequestDisplayText(DisplayMessage displayMessage, String s);
        void onDeviceReset();
        void onReturnVasResult(DeviceDataType deviceDataType, Hashtable<String, Object> vasResult);
        void onRequestTerminalTime();
        void onRequestFinalConfirm();
        void onRequestClearDisplay();
        void onRequestStartEmv();
        /**
         * A table of this shape is what HexUtil.convertMap walks, converting its CapkInfo and
         * TlvResult values.
         */
        void onReturnTerminalSettingResult(Hashtable<String, Object> data);
        void onReturnReadTerminalSettingResult(TlvResult tlvResult, String s);
        void onReturnUpdateTerminalSettingResult(TlvResult tlvResult);
        void onReturnKeyValue(String s, String s2);
        void onReturnMessage(String s);
        void onReturnKsn(Hashtable<String, String> table);
        void onReturnStringFlag(String value, boolean condition);
        void onProductionTestResult(RawEventType rawEventType, RawEventSubtype rawEventSubtype, String value);
        void onProductionTest(RawEventType rawEventType, String value);
        void onProductionTestCancel(RawEventType rawEventType, boolean b);
        void onReturnPanConfirmResult(boolean cancelled);
        void onReturnNotice(String s);
        void onReturnText(String s);
        void onReturnStatusText(String s);
        /**
         * onRequestSelectApplication passes its ArrayList here as the List.
         */
        void onRequestSelectApplication(List<String> list, boolean removeAll);
        void onReturnIntegrityCheckResult(boolean b);
        void onReturnDataTable(Hashtable<String, String> table);
        void onReturnViposBatchExchangeApduResult(Hashtable<Integer, String> hashtable);
        void onReturnViposExchangeApduResult(String s);
        void onReturnStringPair(String s, String s2);
        void onReturnDisplayPromptResult(DisplayPromptResult displayPromptResult);
        void onReaderModeChanged(ReaderMode readerMode);
        void onReturnUpdateDisplaySettingsResult(boolean b, String s);
        void onReturnPowerOnIccResult(boolean b, Hashtable<String, String> table);
        void onReturnEmvLoadLog(String[] array);
        void onReturnEmvTransactionLog(String[] array);
        void onSerialConnected();
        void onSerialDisconnected();
        void onReturnPrintResult(PrintResult printResult);
        void onReturnKeyExchangeResult(boolean b, Hashtable<String, String> hashtable);
        void onReturnInjectMasterKeyResult(boolean b, Hashtable<String, String> hashtable);
        void onReturnIntResult(int n);
        void onReturnFlag(boolean b);
        void onReturnBooleanResult(boolean b);
        void onReturnPinEntryResult(PinEntryResult pinEntryResult, Hashtable<String, String> hashtable);
        void onRequestPinEntry(ConnectionType connectionType);
        void onRequestSetAmount();
        void onReturnBatchDataByteArray(byte[] data);
        void onRequestKeypadResponse();
        void onBatchDataDetected();
        void onRequestDisplayAsterix(int n);
        void onDeviceEvent();
        void onRequestVerifyID(String s);
        void onReturnPhoneNumber(PhoneEntryResult phoneEntryResult, String s);
        void onReturnEmvCardBalance(boolean b, String s);
        void onPowerButtonPressed();
        void onEnterStandbyMode();
        void onReturnDisableInjectMasterKey(boolean b);
        void onReturnApduResult(boolean b, Hashtable<String, String> hashtable);
        void onReturnAmountConfirmResult(boolean b);
        void onReturnSetPinPadButtonsResult(boolean b);
        void onReturnSetPinPadOrientationResult(boolean b);
        void onReturnUpdateCAPKResult(boolean b);
        void onReturnNfcDataExchangeResult(boolean b, Hashtable<String, String> hashtable);
        void onReturnEnableAccountSelectionResult(boolean b);
        void onReturnDisableAccountSelectionResult(boolean b);
        void onReturnControlLEDResult(boolean b, String s);
        void onReturnEnableInputAmountResult(boolean b);
        void onReturnDisableInputAmountResult(boolean b);
        void onReturnAmount(Hashtable<String, String> hashtable);
        void onBTv2Connected(BluetoothDevice bluetoothDevice);
        void onBTv2DeviceListRefresh(List<BluetoothDevice> list);
        void onReturnInjectSessionKeyResult(boolean b, Hashtable<String, String> hashtable);
        /**
         * HexUtil.convertCapkInfo turns this CapkInfo into the controller's CAPK.
         */
        void onReturnCAPKDetail(CapkInfo capkInfo);
        void onReturnCAPKList(List<CapkInfo> list);
        void onReturnCAPKLocation(String s);
        void onReturnCancelCheckCardResult(boolean b);
        void onReturnBatchData(String s);
        void onReturnEmvCardDataResult(boolean b, String s);
        void onReturnEmvCardNumber(boolean b, String s);
        void onReturnDeviceInfo(Hashtable<String, String> table);
        void onPowerDown();
        void onReturnEncryptPinResult(boolean b, Hashtable<String, String> hashtable);
        void onReturnEncryptDataResult(boolean b, Hashtable<String, String> hashtable);
        void onReturnEmvReportList(Hashtable<String, String> hashtable);
        void onReturnEmvReport(String s);
        /**
         * HexUtil.convertTlvResults converts tables of this shape key by key.
         */
        void onReturnUpdateGprsSettingsResult(boolean b, Hashtable<String, TlvResult> hashtable);
        void onReturnReadGprsSettingsResult(boolean b, Hashtable<String, Object> data);
        void onReturnUpdateWiFiSettingsResult(boolean b, Hashtable<String, TlvResult> hashtable);
        void onReturnReadWiFiSettingsResult(boolean b, Hashtable<String, Object> data);
        void onReturnStatusFlag(boolean b);
        void onDeviceDisplayingPrompt();
        void onOnlineProcessDataDetected();
        void onReturnPowerOffIccResult(boolean b);
        void onReturnReadAIDResult(Hashtable<String, Object> table);
        void onReturnUpdateAIDResult(Hashtable<String, TlvResult> hashtable);
    }
}
