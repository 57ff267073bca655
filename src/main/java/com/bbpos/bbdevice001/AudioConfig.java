package com.bbpos.bbdevice001;

/**
 * Settings of one audio player: whether the calibrated carrier is used, and how long the last
 * payload takes to play.
 */
public class AudioConfig {
    /** The link runs at twice the playback level (set by the device layer for some readers). */
    public static boolean doubleRate;

    public boolean carrierSet;
    private int duration;

    public void setDuration(int milliseconds) {
        duration = milliseconds;
    }
}
