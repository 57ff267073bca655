/*
 * Forwards a hex command string to the controller held in the static BBDeviceController.instance
 * field, so every CommandSender object reaches the same controller and nothing of its own.
 */
package com.bbpos.bbdevice;

public final class CommandSender {
    public static final byte[] tag = {100, 100, 105, 110, 103, 0};

    /** Hands a hex command to the device through the shared controller. */
    public void sendCommand(String command) {
        BBDeviceController.instance.sendCommand(command);
    }

    public void reset() {
        throw null;
    }

    public void writeByte(byte value) {
        throw null;
    }

    public void sendFrame(DataPacket payload) {
        throw null;
    }

    public boolean verify(BytePair pair) {
        throw null;
    }

    public byte getStatus() {
        throw null;
    }
}
