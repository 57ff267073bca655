package com.bbpos.bbdevice;

/**
 * Whether a command is in flight, and how the next one is sent.
 */
public class CommandMode {
    public enum SendMode {
        SEND_COMMAND_SPOC_DIRECTLY
    }

    private boolean busy;
    private SendMode sendMode;

    public synchronized boolean isBusy() {
        return busy;
    }

    public synchronized void setBusy(boolean busy) {
        this.busy = busy;
    }

    public synchronized void setSendMode(SendMode sendMode) {
        this.sendMode = sendMode;
    }
}
