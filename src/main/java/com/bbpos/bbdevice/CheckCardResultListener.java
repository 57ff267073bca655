/*
 * Callback interface for card-check events. It extends the controller listener with seven methods
 * that deliver a result, flags, option and status maps, and raw byte payloads.
 */
package com.bbpos.bbdevice;

import java.util.Hashtable;

public interface CheckCardResultListener extends BBDeviceController.BBDeviceControllerListener {
    void onCheckCardResult(BBDeviceController.CheckCardResult checkCardResult, byte abyte0[]);
    void onCheckCardFlag(boolean flag);
    void onCheckCardOptions(boolean flag, Hashtable<String, String> hashtable);
    void onCheckCardData(byte abyte0[]);
    void onCheckCardStatus(boolean flag, Hashtable<String, String> hashtable);
    void onCheckCardResponse(byte abyte0[]);
    void onCheckCardFinal(byte abyte0[]);
}
