package com.bbpos.bbdevice.ota;

import android.content.Context;

import com.bbpos.bbdevice.BBDeviceController;

/**
 * The firmware-update (OTA) side of the SDK: one shared instance, bound to the device controller
 * it updates, reporting the end of an update to its listener.
 */
public class BBDeviceOTAController {
    public interface BBDeviceOTAControllerListener {
        void onReturnOTAResult(boolean failed, String message);
    }

    private static BBDeviceOTAController instance;

    private final BBDeviceOTAControllerListener listener;
    private BBDeviceController deviceController;

    private BBDeviceOTAController(Context context, BBDeviceOTAControllerListener listener) {
        this.listener = listener;
    }

    /**
     * The first call creates the controller; later calls, such as the emv-swipe layer's
     * getInstance(null, null), return that instance.
     */
    public static synchronized BBDeviceOTAController getInstance(Context context,
            BBDeviceOTAControllerListener listener) {
        if (instance == null) {
            instance = new BBDeviceOTAController(context, listener);
        }
        return instance;
    }

    public void setBBDeviceController(BBDeviceController deviceController) {
        this.deviceController = deviceController;
    }

    /**
     * Ends the running update: the emv-swipe layer calls this when the device fails or cannot
     * take the update, with the reason as the message.
     */
    public void internalFunction1(boolean failed, String message) {
        listener.onReturnOTAResult(failed, message);
    }
}
