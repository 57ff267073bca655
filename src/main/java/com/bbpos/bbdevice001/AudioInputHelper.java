package com.bbpos.bbdevice001;

/**
 * Whether an answer from the reader can be awaited: true while the capture side of the audio link
 * is listening.
 */
public class AudioInputHelper {
    /** The link runs at twice the playback level. */
    public static boolean altMode;

    public boolean isListening() {
        return AudioPayloadSender.capture != null;
    }
}
