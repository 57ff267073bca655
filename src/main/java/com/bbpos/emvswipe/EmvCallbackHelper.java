/*
 * Defines three listener types that the emv-swipe layer calls back into. The outer class only
 * holds their names, and an implementer must supply every method of whichever interface it takes.
 */
package com.bbpos.emvswipe;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The callback interfaces of the emv-swipe layer: the full event listener, the integrity-check
 * and master-key results, and the key-exchange result.
 */
public final class EmvCallbackHelper {
    /**
     * The only constructor is private, so the class is never instantiated and serves just as the
     * enclosing name of its interfaces.
     */
    private EmvCallbackHelper() {
    }

    /**
     * Declares 75 methods with no default bodies, so an implementation has to provide each one.
     * The first block passes values and EmvSwipeController2 enums, and the methods from
     * onDeviceHere on are named as events.
     */
    public interface EmvCallbackListener {
        void stopCommand();
        void setAmount(double d);
        void sendEmvRecord(CapkDetail capkdetail);
        void sendEmvTag(EmvSwipeController2.ErrorReason errorreason);
        void sendEmvData(EmvSwipeController2.BatteryLevel batterylevel);
        void sendCardInputMode(EmvSwipeController2.CardInputMode cardinputmode);
        /**
         * Tables passed through these methods are java.util.Hashtable instances, which reject null
         * keys and values, so a receiver never finds a null entry in them.
         */
        void sendEmvOptions(EmvSwipeController2.CardDetectionResult carddetectionresult, Hashtable<String, String> hashtable);
        void sendEmvValue(EmvSwipeController2.DisplayMessage displaymessage, String s);
        void sendEmvString(EmvSwipeController2.ControllerError controllererror, String s);
        void sendAidData(EmvSwipeController2.CardState cardstate, Hashtable<String, Object> hashtable);
        void sendKeyValue(EmvSwipeController2.SessionError sessionerror, String s);
        void sendLegacyValue(EmvSwipeController2.SimpleResult simpleresult, String s);
        void sendAid(EmvSwipeController2.TagAccessResult tagaccessresult);
        void sendAidValue(EmvSwipeController2.TagAccessResult tagaccessresult, String s);
        void sendCapkOptions(EmvSwipeController2.TransactionResult transactionresult, Hashtable<String, String> hashtable);
        void sendTlvMap(EmvSwipeController2.VasResult vasresult, Hashtable<String, Object> hashtable);
        void sendText(String s);
        void sendIndexedText(Hashtable<Integer, String> hashtable);
        void setEnabled(boolean flag);
        void sendFlaggedText(boolean flag, String s);
        void sendApduWithLength(boolean flag, String s, int i);
        void sendFlaggedOptions(boolean flag, Hashtable<String, String> hashtable);
        void sendBytes(byte abyte0[]);
        void sendStrings(String as[]);
        void startTransaction();
        void setDeviceName(String s);
        void setAidTable(Hashtable<String, Object> hashtable);
        void sendFlaggedCommand(boolean flag, String s);
        void sendFlaggedMap(boolean flag, Hashtable<String, String> hashtable);
        void sendRawBytes(byte abyte0[]);
        void sendStringList(String as[]);
        void resetDevice();
        void setKeyName(String s);
        void sendDeviceInfo(Hashtable<String, String> hashtable);
        void sendApdu(boolean flag, String s);
        void sendResponseBytes(byte abyte0[]);
        void stopSession();
        void setMessage(String s);
        void clearDisplay();
        void setLabel(String s);
        void powerOff();
        void legacyInit();
        void legacyReset();
        void onDeviceHere(boolean flag);
        void onDeviceReset();
        void onEnterStandbyMode();
        void onPowerButtonPressed();
        void onPowerDown();
        void onRequestClearDisplay();
        void onRequestFinalConfirm();
        void onRequestOnlineProcess(String s);
        void onRequestSelectApplication(ArrayList<String> arraylist);
        void onRequestSetAmount();
        void onRequestStartEmv();
        void onRequestTerminalTime();
        void onReturnBatchData(String s);
        /**
         * CAPK entries arrive as a List of CapkDetail, the same type that sendEmvRecord takes one
         * at a time.
         */
        void onReturnCAPKList(List<CapkDetail> list);
        void onReturnCAPKLocation(String s);
        void onReturnCancelCheckCardResult(boolean flag);
        void onReturnDeviceInfo(Hashtable<String, String> hashtable);
        void onReturnEmvCardDataResult(boolean flag, String s);
        void onReturnEmvCardNumber(boolean flag, String s);
        void onReturnEmvReport(String s);
        void onReturnEmvReportList(Hashtable<String, String> hashtable);
        void onReturnEncryptDataResult(boolean flag, Hashtable<String, String> hashtable);
        void onReturnEncryptPinResult(boolean flag, Hashtable<String, String> hashtable);
        void onReturnNfcDataExchangeResult(boolean flag, Hashtable<String, String> hashtable);
        void onReturnPowerOffIccResult(boolean flag);
        /**
         * Unlike the other result events, this one hands back two strings and an int alongside its
         * flag.
         */
        void onReturnPowerOnIccResult(boolean flag, String s, String s1, int i);
        void onReturnReadAIDResult(Hashtable<String, Object> hashtable);
        void onReturnReversalData(String s);
        /**
         * Each key of this table maps to a TagAccessResult value, unlike the string-valued tables
         * elsewhere in the interface.
         */
        void onReturnUpdateAIDResult(Hashtable<String, EmvSwipeController2.TagAccessResult> hashtable);
        void onReturnUpdateCAPKResult(boolean flag);
        void onSessionInitialized();
        void onUsbConnected();
        void onUsbDisconnected();
    }

    /**
     * Reports two results, each as a success flag. Only the master-key result also carries a
     * string table.
     */
    public interface CallbackListener {
        void onIntegrityCheckResult(boolean isSuccess);

        void onInjectMasterKeyResult(boolean isSuccess, Hashtable<String, String> data);
    }

    /**
     * Has the same shape as onInjectMasterKeyResult, a flag plus a string table, but stands as its
     * own single-method interface, so a lambda can implement it from Java 8 or Kotlin.
     */
    public interface KeyExchangeCallback {
        void onKeyExchangeResult(boolean isSuccess, Hashtable<String, String> data);
    }
}
