package com.bbpos.bbdevice;

import android.bluetooth.BluetoothDevice;

/**
 * Constants of the device link.
 */
public final class DeviceConstants {
    /** The device reported with a Bluetooth link event when the event names none. */
    public static final BluetoothDevice DEFAULT_DEVICE_ID = null;

    private DeviceConstants() {
    }
}
