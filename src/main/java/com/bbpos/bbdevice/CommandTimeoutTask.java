/*
 * Delayed runnable that, once scheduled, waits 10 seconds and then sends the device state's first
 * pending command in direct SPOC mode. If the command mode is still busy at that point, it
 * schedules itself again instead. The scheduled flag is guarded by the lock and decides whether a
 * run does anything. So cancel also stops a callback that is already waiting on the lock, because
 * that callback will then see the flag as false.
 */
package com.bbpos.bbdevice;

public class CommandTimeoutTask implements Runnable {
    public BBDeviceController controller;
    public final Object lock = new Object();
    public boolean scheduled;

    public CommandTimeoutTask(BBDeviceController bbdevicecontroller) {

        controller = bbdevicecontroller;
        scheduled = false;
    }

    public boolean schedule() {

        synchronized (lock) {
            scheduled = true;
            return BBDeviceController.handler.postDelayed(this, 10000L);
        }
    }

    /**
     * Java locks are reentrant, so calling run while this thread holds the lock does not deadlock.
     */
    public void runNow() {

        synchronized (lock) {
            if (scheduled) {
                BBDeviceController.handler.removeCallbacks(this);
                run();
            }
        }
    }

    public void cancel() {

        synchronized (lock) {
            BBDeviceController.handler.removeCallbacks(this);
            scheduled = false;
        }
    }

    @Override
    public void run() {

        synchronized (lock) {
            if (scheduled) {
                scheduled = false;
                // Still busy: try again after another delay
                if (controller.commandMode.isBusy()) {
                    schedule();
                    return;
                }
                String s = controller.deviceState.getFirstPendingCommand();
                if (s != null) {
                    controller.commandMode.setSendMode(CommandMode.SendMode.SEND_COMMAND_SPOC_DIRECTLY);
                    BBDeviceController.commandSender.sendCommand(s);
                }
            }
        }
    }
}
