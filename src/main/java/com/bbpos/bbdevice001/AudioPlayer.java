/*
 * Plays a byte payload as sound on a new thread for each play2 call. The payload is encoded by
 * AudioUtil.encodeSamples using lead and tail bit counts from AudioPayloadSender, adjusted for
 * mode and carrier frequency. An estimated duration is stored in settings, the music stream volume
 * is set, and any existing track is replaced by a static 44100 Hz 8-bit stereo AudioTrack. The
 * thread then sleeps through playback while holding LOCK, so later playbacks wait their turn.
 * stop2 stops and releases the current track.
 */
package com.bbpos.bbdevice001;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * This class plays an encoded audio signal through an AudioTrack.
 */
public final class AudioPlayer extends AudioPlayerBase
{
	public DeviceEnums host;
	public AudioConfig settings;
	public AudioTrack track;
	public boolean volumeBoost;

	/**
	 * Create an instance of Player with the specified device
	 * and settings.
	 *
	 * @param device The device that provides the context and receives errors.
	 * @param settings Settings for audio.
	 */
	public AudioPlayer(DeviceEnums device, AudioConfig settings)
	{
		this.host = device;
		this.settings = settings;
	}

	/**
	 * Disable volume boost.
	 */
	public void disableBoost(){
		this.volumeBoost = false;
	}

	/**
	 * Toggle the volume boost, which raises the stream volume by up to
	 * 4 steps, capped at the maximum volume.
	 */
	public void toggleBoost()
	{
		this.volumeBoost = !this.volumeBoost;
	}

	@Override
	public void stop2()
	{
		if (this.track != null) {
			try {
				this.track.stop();
				this.track.release();
				this.track = null;
			} catch (Exception e) {
				// Ignore
			}
		}
	}

	@Override
	public void play2(final byte[] payload)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				int leadBits = AudioPayloadSender.leadBits;
				int tailBits = AudioPayloadSender.tailBits;
				// Taken together, the branches double leadBits when altMode or doubleRate is set.
				if (!AudioInputHelper.altMode && AudioConfig.doubleRate) {
					leadBits = leadBits * 2;
				} else if (AudioInputHelper.altMode) {
					leadBits = leadBits * 2;
				}

				double carrierFrequency = 3000;
				if (settings.carrierSet) {
					carrierFrequency = AudioPayloadSender.carrierFrequency;
				}

				if (carrierFrequency == 11025) {
					// Both counts are scaled and rounded up, so 10 bits become ceil(36.75) = 37.
					leadBits = (int) Math.ceil(leadBits * 3.675);
					tailBits = (int) Math.ceil(tailBits * 3.675);
				}

				byte[] encodedPayload;
				// Any carrier within 1 Hz of 3000 selects delayBitsAt3000.
				if (carrierFrequency > 2999 && carrierFrequency < 3001) {
					encodedPayload = AudioUtil.encodeSamples(payload, carrierFrequency, false, leadBits, tailBits, AudioPayloadSender.delayBitsAt3000);
				} else {
					encodedPayload = AudioUtil.encodeSamples(payload, carrierFrequency, false, leadBits, tailBits, AudioPayloadSender.delayBits);
				}

				// 44100 frames times 2 channels times 1 byte gives 88200 bytes per second, plus 30
				// ms; 44100 bytes gives 530 ms.
				int estimatedDuration = 30 + (int)Math.ceil(encodedPayload.length * 1000.0 / 88200.0);
				settings.setDuration(estimatedDuration);

				synchronized (LOCK) {
					AudioManager am = (AudioManager) host.getContext().getSystemService(Context.AUDIO_SERVICE);
					int basicSetting = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioPayloadSender.volumeOffset;
					int amendedSetting = basicSetting;
					if (volumeBoost) {
						// The boost adds 4 steps but never exceeds the stream maximum.
						amendedSetting = Math.min(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), basicSetting + 4);
					}
					am.setStreamVolume(AudioManager.STREAM_MUSIC, amendedSetting, 0);
					// If the system did not apply the volume, a warning is reported and the
					// request is repeated with the volume UI shown.
					if (am.getStreamVolume(AudioManager.STREAM_MUSIC) != amendedSetting) {
						host.reportError(DeviceEnums.ErrorCode.VOLUME_WARNING_NOT_ACCEPTED, "");
						am.setStreamVolume(AudioManager.STREAM_MUSIC, amendedSetting, AudioManager.FLAG_SHOW_UI);
					}

					// Releasing the previous track before creating a new one keeps a single track
					// per player.
					if (track != null) {
						try {
							track.stop();
							track.release();
							track = null;
						} catch (Exception e) {
							// Ignore
						}
					}
					// MODE_STATIC plays from one buffer written before play, so it must hold the
					// whole payload.
					int size = Math.max(AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT), encodedPayload.length);
					track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT, size, AudioTrack.MODE_STATIC);
					track.setStereoVolume(1.0f, 1.0f);
					track.write(encodedPayload, 0, encodedPayload.length);
					try {
						track.play();
					} catch (Exception e) {
						// Ignore
					}

					try {
						// Sleeping inside LOCK holds it for the estimated playback time, so
						// another play2 thread waits until then.
						Thread.sleep(estimatedDuration);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Being static, the lock is shared by all AudioPlayer instances.
	 */
	public static final Object LOCK = new Object();
}
