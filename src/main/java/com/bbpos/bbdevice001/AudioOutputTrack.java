package com.bbpos.bbdevice001;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;

/**
 * The input side of the audio link: records the reader's answer from the headset microphone at
 * 44.1 kHz. While the stream runs, a capture thread demodulates what it hears, and a checked frame
 * counts as the reader's response and wakes the waiting calibration.
 */
public class AudioOutputTrack {
    private static final int SAMPLE_RATE = 44100;
    /** One second of samples for each read. */
    private static final int CAPTURE_SAMPLES = SAMPLE_RATE;

    /** Set by the capture thread when a frame from the reader was heard. */
    public volatile boolean responded;

    private AudioRecord record;
    private Thread captureThread;

    /** Opens the microphone and starts recording. */
    public void prepare() {
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), CAPTURE_SAMPLES * 2);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        record.startRecording();
    }

    /** Reads up to one second of recorded samples and closes the microphone. */
    public short[] read() {
        short[] samples = new short[CAPTURE_SAMPLES];
        int count = record == null ? 0 : Math.max(0, record.read(samples, 0, samples.length));
        reset();
        return Arrays.copyOf(samples, count);
    }

    public void reset() {
        if (record != null) {
            record.stop();
            record.release();
            record = null;
        }
    }

    public void stopCapture() {
        Thread running = captureThread;
        captureThread = null;
        if (running != null) {
            running.interrupt();
        }
    }

    /**
     * Starts the capture thread: each second of sound is checked for frames with the current
     * settings; a frame that passes marks the reader as responded and wakes the waiting probe.
     */
    public void startCapture() {
        stopCapture();
        captureThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (captureThread == Thread.currentThread()) {
                    short[] samples;
                    synchronized (AudioOutputTrack.this) {
                        prepare();
                        samples = read();
                    }
                    CallbackHolder decoder = new CallbackHolder(CallbackHolder.SignalType.SILENCE,
                            AudioPayloadSender.baudRate, SAMPLE_RATE, AudioPayloadSender.callback,
                            null, AudioPayloadSender.decoderFlags);
                    boolean heard = AudioPayloadSender.verifyFrames(decoder, samples);
                    if (heard) {
                        responded = true;
                    }
                    AudioPayloadSender.signal(heard);
                }
            }
        });
        captureThread.start();
    }
}
