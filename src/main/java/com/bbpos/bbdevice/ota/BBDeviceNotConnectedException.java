package com.bbpos.bbdevice.ota;

/**
 * Thrown when an OTA operation needs the device and no device is connected.
 */
public class BBDeviceNotConnectedException extends RuntimeException {

    public BBDeviceNotConnectedException() {
        super("Device not connected");
    }
}
