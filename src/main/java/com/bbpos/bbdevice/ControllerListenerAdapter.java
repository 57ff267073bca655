/*
 * Adapts callbacks from the EMV swipe layer into calls on the controller. Most callbacks forward
 * their arguments directly to a matching handle method, and swipe-layer enums, CAPK details and
 * settings maps are converted through EnumConverter on the way. Device info is the one stateful
 * path. A map without a non-empty emvKsn is kept in pendingDeviceInfo and reported as info without
 * a KSN. It is later merged with the next sendDeviceInfo map before being forwarded. Deprecated
 * callbacks with empty bodies discard their arguments, and the two APDU callbacks wrap their
 * arguments in a map before forwarding.
 */
package com.bbpos.bbdevice;

import com.bbpos.emvswipe.CapkDetail;
import com.bbpos.emvswipe.EmvCallbackHelper;
import com.bbpos.emvswipe.EmvSwipeController2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class ControllerListenerAdapter implements EmvCallbackHelper.EmvCallbackListener {
    /**
     * Controller that receives every forwarded callback; it is assigned once in the constructor.
     */
    public BBDeviceController controller;
    /**
     * Device info that arrived without a non-empty emvKsn, held until sendDeviceInfo supplies the
     * rest; null when nothing is waiting.
     */
    public Hashtable<String, String> pendingDeviceInfo = null;

    public ControllerListenerAdapter(BBDeviceController bbdevicecontroller) {

        controller = bbdevicecontroller;
    }

    @Override
    public void stopCommand() {

        controller.handleStopCommand();
    }

    @Override
    public void setAmount(double d) {

        controller.handleSetAmount(d);
    }

    @Override
    public void sendEmvRecord(CapkDetail capkdetail) {

        // Converts the single CapkDetail to the controller's CAPK type before forwarding.
        controller.handleCapk(EnumConverter.toCapk(capkdetail));
    }

    @Override
    public void sendEmvTag(EmvSwipeController2.ErrorReason errorreason) {

        // Converts the swipe layer's error reason into an audio auto-config error for the
        // controller.
        controller.handleAudioAutoConfigError(EnumConverter.toAudioAutoConfigError(errorreason));
    }

    @Override
    public void sendEmvData(EmvSwipeController2.BatteryLevel batterylevel) {

        // Maps the swipe layer's battery level onto the controller's battery status.
        controller.handleBatteryStatus(EnumConverter.toBatteryStatus(batterylevel));
    }

    @Override
    public void sendCardInputMode(EmvSwipeController2.CardInputMode cardinputmode) {

        // The card input mode becomes a check-card mode on the controller side.
        controller.handleCardInputMode(EnumConverter.toCheckCardMode(cardinputmode));
    }

    @Override
    public void sendEmvOptions(EmvSwipeController2.CardDetectionResult carddetectionresult,
            Hashtable<String, String> hashtable) {

        // Only the detection result is converted; the hashtable of card data is passed through as
        // it is.
        controller.handleCheckCardResult(EnumConverter.toCheckCardResult(carddetectionresult), hashtable);
    }

    @Override
    public void sendEmvValue(EmvSwipeController2.DisplayMessage displaymessage, String s) {

        // The display message is converted to display text, and the string travels alongside
        // unchanged.
        controller.handleDisplayText(EnumConverter.toDisplayText(displaymessage), s);
    }

    @Override
    public void sendEmvString(EmvSwipeController2.ControllerError controllererror, String s) {

        // The controller error becomes the controller's own error type, keeping the message
        // string.
        controller.handleError(EnumConverter.toError(controllererror), s);
    }

    @Override
    public void sendAidData(EmvSwipeController2.CardState cardstate,
            Hashtable<String, Object> hashtable) {

        // The card state is converted to an NFC detect-card result, and the data map is forwarded
        // unchanged.
        controller.handleNfcDetectCardResult(EnumConverter.toNfcDetectCardResult(cardstate), hashtable);
    }

    @Override
    public void sendKeyValue(EmvSwipeController2.SessionError sessionerror, String s) {

        controller.handleSessionError(EnumConverter.toSessionError(sessionerror), s);
    }

    /**
     * Deprecated with an empty body, so the result and string are dropped and nothing reaches the
     * controller.
     */
    @Override
    @Deprecated
    public void sendLegacyValue(EmvSwipeController2.SimpleResult simpleresult, String s) {

    }

    @Override
    public void sendAid(EmvSwipeController2.TagAccessResult tagaccessresult) {

        // Both tag-access callbacks convert through toTerminalSettingStatus; this one has no
        // accompanying value.
        controller.handleTerminalSettingStatus(EnumConverter.toTerminalSettingStatus(tagaccessresult));
    }

    @Override
    public void sendAidValue(EmvSwipeController2.TagAccessResult tagaccessresult, String s) {

        controller.handleTerminalSettingStatusValue(EnumConverter.toTerminalSettingStatus(tagaccessresult), s);
    }

    @Override
    public void sendCapkOptions(EmvSwipeController2.TransactionResult transactionresult,
            Hashtable<String, String> hashtable) {

        controller.handleTransactionResult(EnumConverter.toTransactionResult(transactionresult), hashtable);
    }

    @Override
    public void sendTlvMap(EmvSwipeController2.VasResult vasresult,
            Hashtable<String, Object> hashtable) {

        controller.handleVasResult(EnumConverter.toVasResult(vasresult), hashtable);
    }

    @Override
    public void sendText(String s) {

        controller.handleText(s);
    }

    @Override
    public void sendIndexedText(Hashtable<Integer, String> hashtable) {

        controller.handleIndexedText(hashtable);
    }

    @Override
    public void setEnabled(boolean flag) {

        controller.handleEnabled(flag);
    }

    @Override
    public void sendFlaggedText(boolean flag, String s) {

        controller.handleFlaggedText(flag, s);
    }

    @Override
    public void sendApduWithLength(boolean flag, String s, int i) {

        // Hashtable rejects null values, so a null s throws NullPointerException here; the int i
        // is autoboxed as the apduLength entry.
        Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
        hashtable.put("apdu", s);
        hashtable.put("apduLength", i);
        controller.handleApdu(flag, hashtable);
    }

    @Override
    public void sendFlaggedOptions(boolean flag, Hashtable<String, String> hashtable) {

        controller.handleFlaggedOptions(flag, hashtable);
    }

    @Override
    public void sendBytes(byte abyte0[]) {

        controller.handleBytes(abyte0);
    }

    @Override
    public void sendStrings(String as[]) {

        controller.handleStrings(as);
    }

    @Override
    public void startTransaction() {

        controller.handleStartTransaction();
    }

    @Override
    public void setDeviceName(String s) {

        controller.handleDeviceName(s);
    }

    @Override
    public void setAidTable(Hashtable<String, Object> hashtable) {

        // The settings map is converted by convertTerminalSettingsMap and reaches the same handler
        // as onReturnReadAIDResult.
        controller.handleAidTable(EnumConverter.convertTerminalSettingsMap(hashtable));
    }

    @Override
    public void sendFlaggedCommand(boolean flag, String s) {

        controller.handleFlaggedCommand(flag, s);
    }

    @Override
    public void sendFlaggedMap(boolean flag, Hashtable<String, String> hashtable) {

        controller.handleFlaggedMap(flag, hashtable);
    }

    @Override
    public void sendRawBytes(byte abyte0[]) {

        controller.handleRawBytes(abyte0);
    }

    @Override
    public void sendStringList(String as[]) {

        controller.handleStringList(as);
    }

    @Override
    public void resetDevice() {

        controller.handleResetDevice();
    }

    /**
     * Deprecated and empty, so the string argument is ignored.
     */
    @Override
    @Deprecated
    public void setKeyName(String s) {

    }

    @Override
    public void sendDeviceInfo(Hashtable<String, String> hashtable) {

        // Without a pending map this callback does nothing and the incoming map is dropped.
        // Pending entries are copied in first, so incoming values win on duplicate keys. For
        // example, pending {serial=S1, model=M1} plus incoming {model=M2, emvKsn=K} gives
        // {serial=S1, model=M2, emvKsn=K}.
        if (pendingDeviceInfo != null) {
            Hashtable<String, String> mergedDeviceInfo = new Hashtable<String, String>();
            mergedDeviceInfo.putAll(pendingDeviceInfo);
            mergedDeviceInfo.putAll(hashtable);
            controller.handleDeviceInfo(mergedDeviceInfo);
            // Cleared so that later sendDeviceInfo calls are ignored until another KSN-less map is
            // stored.
            pendingDeviceInfo = null;
        }
    }

    @Override
    public void sendApdu(boolean flag, String s) {

        // Same map as sendApduWithLength but without the apduLength key; a null s likewise throws
        // NullPointerException.
        Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
        hashtable.put("apdu", s);
        controller.handleApdu(flag, hashtable);
    }

    @Override
    public void sendResponseBytes(byte abyte0[]) {

        controller.handleResponseBytes(abyte0);
    }

    @Override
    public void stopSession() {

        controller.handleStopSession();
    }

    /**
     * Deprecated and empty; the message string is discarded.
     */
    @Override
    @Deprecated
    public void setMessage(String s) {

    }

    @Override
    public void clearDisplay() {

        controller.handleClearDisplay();
    }

    @Override
    @Deprecated
    public void setLabel(String s) {

    }

    @Override
    public void powerOff() {

        controller.handlePowerOff();
    }

    @Override
    @Deprecated
    public void legacyInit() {

        // The deprecated init is still forwarded, and always with true.
        controller.handleLegacyInit(true);
    }

    @Override
    @Deprecated
    public void legacyReset() {

        controller.handleLegacyReset();
    }

    @Override
    public void onDeviceHere(boolean flag) {

        controller.handleDeviceHere(flag);
    }

    @Override
    public void onDeviceReset() {

        controller.handleDeviceReset();
    }

    @Override
    public void onEnterStandbyMode() {

        controller.handleEnterStandbyMode();
    }

    @Override
    public void onPowerButtonPressed() {

        controller.handlePowerButtonPressed();
    }

    @Override
    public void onPowerDown() {

        controller.handlePowerDown();
    }

    @Override
    public void onRequestClearDisplay() {

        controller.handleRequestClearDisplay();
    }

    @Override
    public void onRequestFinalConfirm() {

        controller.handleRequestFinalConfirm();
    }

    @Override
    public void onRequestOnlineProcess(String s) {

        controller.handleRequestOnlineProcess(s);
    }

    @Override
    public void onRequestSelectApplication(ArrayList<String> arraylist) {

        controller.handleRequestSelectApplication(arraylist);
    }

    @Override
    public void onRequestSetAmount() {

        controller.handleRequestSetAmount();
    }

    @Override
    public void onRequestStartEmv() {

        controller.handleRequestStartEmv();
    }

    @Override
    public void onRequestTerminalTime() {

        controller.handleRequestTerminalTime();
    }

    @Override
    public void onReturnBatchData(String s) {

        controller.handleBatchData(s);
    }

    @Override
    public void onReturnCAPKList(List<CapkDetail> list) {

        // Each CapkDetail is converted in list order into a fresh list; an empty input yields an
        // empty list.
        ArrayList<CAPK> arraylist = new ArrayList<CAPK>();
        for (int i = 0; i < list.size(); i++) {
            arraylist.add(EnumConverter.toCapk(list.get(i)));
        }

        controller.handleCapkList(arraylist);
    }

    @Override
    public void onReturnCAPKLocation(String s) {

        controller.handleCapkLocation(s);
    }

    @Override
    public void onReturnCancelCheckCardResult(boolean flag) {

        controller.handleCancelCheckCardResult(flag);
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> hashtable) {

        // A missing emvKsn and an empty one are treated alike; only a non-empty KSN sends the map
        // straight through.
        if (hashtable.get("emvKsn") != null && !hashtable.get("emvKsn").equals(""))
            controller.handleDeviceInfo(hashtable);
        else {
            // Keep the info until the remaining device info arrives
            pendingDeviceInfo = hashtable;
            // The partial info is reported now. A second KSN-less map arriving before
            // sendDeviceInfo replaces the pending one rather than merging with it.
            controller.handleDeviceInfoWithoutKsn();
        }
    }

    @Override
    public void onReturnEmvCardDataResult(boolean flag, String s) {

        controller.handleEmvCardDataResult(flag, s);
    }

    @Override
    public void onReturnEmvCardNumber(boolean flag, String s) {

        controller.handleEmvCardNumber(flag, s);
    }

    @Override
    public void onReturnEmvReport(String s) {

        controller.handleEmvReport(s);
    }

    @Override
    public void onReturnEmvReportList(Hashtable<String, String> hashtable) {

        controller.handleEmvReportList(hashtable);
    }

    @Override
    public void onReturnEncryptDataResult(boolean flag, Hashtable<String, String> hashtable) {

        controller.handleEncryptDataResult(flag, hashtable);
    }

    @Override
    public void onReturnEncryptPinResult(boolean flag, Hashtable<String, String> hashtable) {

        controller.handleEncryptPinResult(flag, hashtable);
    }

    @Override
    public void onReturnNfcDataExchangeResult(boolean flag,
            Hashtable<String, String> hashtable) {

        controller.handleNfcDataExchangeResult(flag, hashtable);
    }

    @Override
    public void onReturnPowerOffIccResult(boolean flag) {

        controller.handlePowerOffIccResult(flag);
    }

    @Override
    public void onReturnPowerOnIccResult(boolean flag, String s, String s1, int i) {

        controller.handlePowerOnIccResult(flag, s, s1, i);
    }

    @Override
    public void onReturnReadAIDResult(Hashtable<String, Object> hashtable) {

        // Read results use the same conversion and handler as setAidTable.
        controller.handleAidTable(EnumConverter.convertTerminalSettingsMap(hashtable));
    }

    @Override
    public void onReturnReversalData(String s) {

        controller.handleReversalData(s);
    }

    @Override
    public void onReturnUpdateAIDResult(Hashtable<String, EmvSwipeController2.TagAccessResult> hashtable) {

        // The whole map of per-key tag-access results is converted to terminal setting statuses in
        // one call.
        controller.handleUpdateAidResult(EnumConverter.toTerminalSettingStatusMap(hashtable));
    }

    @Override
    public void onReturnUpdateCAPKResult(boolean flag) {

        controller.handleUpdateCapkResult(flag);
    }

    @Override
    public void onSessionInitialized() {

        controller.handleSessionInitialized();
    }

    @Override
    public void onUsbConnected() {

        controller.handleUsbConnected();
    }

    @Override
    public void onUsbDisconnected() {

        controller.handleUsbDisconnected();
    }
}
