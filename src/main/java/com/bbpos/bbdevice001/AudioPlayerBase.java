package com.bbpos.bbdevice001;

/**
 * The output side of the audio link: plays a payload to the reader and stops playing.
 */
public abstract class AudioPlayerBase {
    public abstract void stop2();

    public abstract void play2(byte[] payload);
}
