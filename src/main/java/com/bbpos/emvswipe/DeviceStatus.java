package com.bbpos.emvswipe;

import android.content.Context;
import android.media.MediaRecorder;

/**
 * The audio link's settings and the busy flag of a session (auto-configuration) that owns the
 * link. Auto-configuration tries each link speed in turn with a device-info request until the
 * reader answers; the speed that worked is the saved setting.
 */
final class DeviceStatus {
    /** Link speeds (baud) that auto-configuration tries; mode is the index of the one in use. */
    static final int[] BAUD_RATES = {2756, 2205, 1378};

    static EmvSwipeController controller;
    static AudioSender audioSender;
    static AudioReceiver audioReceiver;
    static Context context;

    /**
     * Volatile because startSession's loop reads it on its own thread while endSession clears it
     * from another.
     */
    static volatile boolean busy = false;
    /** First byte of the commands that carry no other parameter. */
    static byte commandPrefix = 0;
    static int mode = 0;
    static boolean useMaxVolume = false;
    static int volumeOffset = 0;
    static String pendingKeyName = "";
    static int audioSource = MediaRecorder.AudioSource.MIC;
    static boolean slowMode = false;
    static boolean useStreamingAudio = false;
    /** Baud rate of the link, in both directions. */
    static int baudRate = BAUD_RATES[0];
    static ToneGenerator.DecoderModel decoderModel = ToneGenerator.DecoderModel.NORMAL;
    /** ToneGenerator's option bits. */
    static int decoderOptions = 0;
    /** The saved auto-configuration settings: the mode that worked, or "" for the defaults. */
    static String autoConfigSettings = "";
    static boolean legacyVolume = false;

    private static final Object session = new Object();
    private static Boolean result;

    private DeviceStatus() {
    }

    /** Takes the saved settings, or the defaults when there are none. */
    static void applySettings(boolean enabled) {
        // The saved string must be an index into BAUD_RATES ("0" to "2"). Anything else makes
        // parseInt or the array lookup throw.
        mode = autoConfigSettings.equals("") ? 0 : Integer.parseInt(autoConfigSettings);
        baudRate = BAUD_RATES[mode];
    }

    static void saveAutoConfigSettings(String settings) {
        autoConfigSettings = settings;
    }

    static void endSession() {
        // Cleared before waking the waiter, so the loop stops after the current attempt instead of
        // trying the next speed.
        busy = false;
        finish(false);
    }

    /** Ends the step the session waits for, successfully or not. */
    static void finish(boolean success) {
        synchronized (session) {
            result = success;
            session.notifyAll();
        }
    }

    static void setWaiting(boolean waiting) {
        // Only clearing the wait has an effect. It ends the current attempt as failed.
        if (!waiting) {
            finish(false);
        }
    }

    /** Takes the given settings as the result of auto-configuration. */
    static void applyAutoConfigSettings(String settings) {
        saveAutoConfigSettings(settings);
        EmvSwipeController.callApplySettings(controller, false);
        controller.notifyAutoConfigCompleted(false, settings);
    }

    /** Auto-configuration; runs on its own thread. */
    static void startSession() {
        busy = true;
        // Each speed gets one try, and the loop stops early once busy is cleared from outside.
        for (int i = 0; i < BAUD_RATES.length && busy; i++) {
            // With three rates this reports 0, 33.3 and 66.7, and never 100.
            controller.onAutoConfigProgress(100.0 * i / BAUD_RATES.length);
            mode = i;
            baudRate = BAUD_RATES[i];
            audioReceiver.initToneGenerator();
            synchronized (session) {
                // Cleared inside the lock before sending, so a late finish from the previous speed
                // cannot count for this one.
                result = null;
                audioSender.cancelTimeout();
                audioSender.enqueueImmediate(new DeviceCommand((byte) 8, new byte[]{commandPrefix}));
                try {
                    // The wait releases the lock so finish can set the result. Each speed waits up
                    // to 5 s, so a full failure takes about 15 s. An interrupt ends the attempt
                    // early.
                    session.wait(5000);
                } catch (InterruptedException e) {
                }
                if (Boolean.TRUE.equals(result)) {
                    busy = false;
                    // The index is saved as a string, the form applySettings parses back.
                    saveAutoConfigSettings(Integer.toString(i));
                    controller.notifyAutoConfigCompleted(false, autoConfigSettings);
                    return;
                }
            }
        }
        busy = false;
        controller.onAutoConfigError(EmvSwipeController2.ErrorReason.PHONE_NOT_SUPPORTED);
    }
}
