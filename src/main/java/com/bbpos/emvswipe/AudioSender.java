/*
 * Queues outgoing audio messages, plays each payload as 44100 Hz stereo 8-bit audio, then waits
 * for the device to answer. A SendQueueThread takes messages off the queue in order and calls
 * transmit, which records the last DeviceCommand and plays it. After playback a ResponseTimeout
 * thread starts; if no matching status reaches handleStatus in time, it requeues the command, up
 * to a limit kept in pendingCount, and then wakes EmvSwipeController.lock or reports an error.
 * Queued messages are sent only after start; stop ends the worker. Playback uses either one
 * long-lived streaming track or a fresh static track per message, chosen by
 * DeviceStatus.useStreamingAudio.
 */
package com.bbpos.emvswipe;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayList;

final class AudioSender {
	private ArrayList<AudioMessage> queue = new ArrayList<AudioMessage>();
	private SendQueueThread sendThread;
	private EmvSwipeController listener;
	private Context context;
	private AudioTrack track;
	private final Object playLock = new Object(); 
	private final Object queueLock = new Object();
	private DeviceCommand lastCommand;
	private ResponseTimeout timeoutThread;
	private boolean fastMode = false;
	private int pendingCount;
	private boolean boostVolume;
	
	
	
	private static final byte[] DING_BYTES = { 100, 100, 105, 110, 103, (byte) 0x000 };

	private static final byte[] CONST_BYTES = { (byte) 0xc4, 0x4b, (byte) 0x86,
			0x6e

	};

	/**
	 * Waits on queueLock for a message or a stop. The message is removed inside the lock but
	 * played outside it, so enqueuers are not blocked during playback.
	 */
	private class SendQueueThread extends Thread {
		private boolean stopped;

		SendQueueThread() {
			stopped = false;
		}

		public void run() {
			while (!stopped) {
				AudioMessage next = null;
				synchronized (queueLock) {
					while (!stopped && queue.size() <= 0) {
						try {
							queueLock.wait();
						} catch (InterruptedException e) {
						}
					}
					// Checked again after waking because stop() notifies without adding a message.
					if (!stopped)
						next = queue.remove(0);
				}
				if (next != null)
					transmit(next);

			}
		}

		void end() {
			stopped = true;
		}
	}


	
	
	
	/**
	 * In streaming mode, opens a minimum-size track and starts it playing so later writes go
	 * straight out; a failure here is swallowed.
	 */
	AudioSender(EmvSwipeController listener, Context context) {
		this.listener = listener;
		this.context = context;
		if(DeviceStatus.useStreamingAudio){
			if (track != null) {
				try {
					track.stop();
					track.flush();
					track.release();
				} catch (Exception e) {

				}
			}
	
			int minSize = AudioTrack.getMinBufferSize(44100,
					AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_8BIT);
			try {
				track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
						AudioFormat.CHANNEL_OUT_STEREO,
						AudioFormat.ENCODING_PCM_8BIT, minSize,
						AudioTrack.MODE_STREAM);
				track.setStereoVolume(1.0F, 1.0F);
				track.play();
	
			} catch (Exception e) {
	
			}
		}
	}

	/**
	 * Replaces any running timer. The command is cloned, and unless its code is 80 the clone's
	 * code is set to 1, so a resend from the timer carries that code.
	 */
	private void startTimeout(DeviceCommand command) {
		if (timeoutThread != null) {
			timeoutThread.cancel();
			timeoutThread = null;
		}
		command = (DeviceCommand) command.clone();
		if (command.getCode() != 80)
			command.setCode((byte) 1);
		timeoutThread = new ResponseTimeout(command);
		timeoutThread.start();
	}
	
	/**
	 * Sleeps once, for 2000 ms in slow mode, 1500 ms for payloads over 200 bytes and 1000 ms
	 * otherwise, then acts only if not cancelled in the meantime.
	 */
	private class ResponseTimeout extends Thread {
		private boolean cancelled;
		private DeviceCommand command;
		 ResponseTimeout(DeviceCommand command) {
			cancelled = false;
			this.command = command;
		}

		void cancel() {
			cancelled = true;
		}

		public void run() {
			int sleepDuration = 1000;
			if (DeviceStatus.slowMode)
				sleepDuration = 2000;
			else if (command.getData() != null && command.getData().length > 200)
				sleepDuration = 1500;
			try {
				Thread.sleep(sleepDuration);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// In fast mode one resend is allowed: the first timeout toggles boost and requeues,
			// and the next wakes the controller lock and gives up. In slow mode (outside fast
			// mode) a timeout wakes the lock and clears the waiting flag without resending.
			// Otherwise resends go on until pendingCount reaches 4; then an error chosen by
			// isAutoOnline and the last command's code is reported and the timer dropped.
			if (!cancelled) {
				if (fastMode) {
					if (pendingCount >= 1) {
						synchronized (EmvSwipeController.lock) {
							EmvSwipeController.lock.notify();
						}
						cancelTimeout();
					} else {
						// Boost flips on each retry, so the volume alternates between raised and
						// normal across attempts.
						toggleBoost();
						pendingCount++;
						synchronized (queueLock) {
							queue.add(command);
							queueLock.notify();
						}
					}
				} else {
					if(DeviceStatus.slowMode){
						cancelTimeout();
						synchronized (EmvSwipeController.lock) {
							EmvSwipeController.lock.notify();
						}
						DeviceStatus.setWaiting(false);
					}else if (pendingCount >= 4) {
						if (listener.isAutoOnline) {
							listener.onError(
									EmvSwipeController2.ControllerError.CRC_ERROR,
									"");
						} else {
							DeviceCommand last = lastCommand;
							if (last != null && last.getCode() == 126) {
								listener.notifyCancelCheckCardResult(false);
							} else if (last != null) {
								if (last.getCode() == 80)
									synchronized (EmvSwipeController.lock) {
										EmvSwipeController.lock.notify();
									}
								listener.onError(
										EmvSwipeController2.ControllerError.TIMEOUT, "");
							}
						}
						cancelTimeout();
					} else {
						toggleBoost();
						pendingCount++;
						synchronized (queueLock) {
							queue.add(command);
							queueLock.notify();
						}
					}
				}
				
			}
		}
	}

	/**
	 * Clearing lastCommand also keeps playAudio from starting a new timer and lets
	 * enqueueImmediate accept commands again.
	 */
	void cancelTimeout() {
		lastCommand = null;
		if (timeoutThread != null) {
			timeoutThread.cancel();
			timeoutThread = null;
		}
		
	}

	/**
	 * pendingCount is shared with the timeout retries, so one limit covers both fresh sends and
	 * resends: one in fast mode, four otherwise. A message over the limit is not queued.
	 */
	void enqueue(AudioMessage message) {
		cancelTimeout();
		if (fastMode) {
			if (pendingCount >= 1) {
				synchronized (EmvSwipeController.lock) {
					EmvSwipeController.lock.notify();
				}
			} else {
				pendingCount++;
				synchronized (queueLock) {
					queue.add(message);
					queueLock.notify();
				}
			}
		} else {
			if (pendingCount >= 4) {
				listener.onError(
						EmvSwipeController2.ControllerError.CRC_ERROR, "");
			} else {
				pendingCount++;
				synchronized (queueLock) {
					queue.add(message);
					queueLock.notify();
				}
			}
		}
	}

	/**
	 * A reply matches when its code equals the last command's, or when it is -122 answering -121.
	 * A status of -15 cancels the timer regardless. Because && binds tighter than ||, the null
	 * check guards only the first two tests.
	 */
	void handleStatus(AudioStatus status) {
		if (lastCommand != null
				&& (status.getCode() == lastCommand.getCode() || (status.getCode() == -122
						&& lastCommand.getCode() == -121))
				|| status.getStatus() == -15)
			cancelTimeout();
	}

	/**
	 * -1 means no command is awaiting a reply.
	 */
	byte getLastCommandCode() {
		return lastCommand != null ? lastCommand.getCode() : (byte) (-1);
	}

	/**
	 * Refuses a DeviceCommand while another awaits its reply. Otherwise it queues the message and
	 * resets pendingCount; a DeviceCommand also switches fast mode off.
	 */
	boolean enqueueImmediate(AudioMessage message) {
		if (lastCommand != null && message instanceof DeviceCommand)
			return false;
		if (message instanceof DeviceCommand)
			fastMode = false;
		pendingCount = 0;
		synchronized (queueLock) {
			queue.add(message);
			queueLock.notify();
		}
		return true;
	}

	/** Drops whatever is queued and stops waiting for a reply. */
	void reset() {
		synchronized (queueLock) {
			queue.clear();
		}
		pendingCount = 0;
		cancelTimeout();
	}

	/**
	 * Plays on the caller's thread instead of through the queue; playAudio then starts a fresh
	 * timer.
	 */
	void resendLast() {
		if (lastCommand != null) {
			if (timeoutThread != null) {
				timeoutThread.cancel();
				timeoutThread = null;
			}
			transmit(lastCommand);
		}
	}

	void disableBoost() {
		boostVolume = false;
	}

	/**
	 * stop() clears lastCommand through cancelTimeout, so the command is saved first. It is
	 * restored, and its timer restarted, once the new worker and track are up, which keeps a
	 * pending command retried across a restart.
	 */
	void start() {
		DeviceCommand pending = lastCommand;
		stop();
		sendThread = new SendQueueThread();
		sendThread.start();
		
		if(DeviceStatus.useStreamingAudio){
			if (track != null) {
				try {
					track.stop();
					track.release();
	
				} catch (Exception e) {
	
				}
			}
	
			int minSize = AudioTrack.getMinBufferSize(44100,
					AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_8BIT);
			
			track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
					AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_8BIT, minSize,
					AudioTrack.MODE_STREAM);
			track.setStereoVolume(1.0F, 1.0F);
			track.play();
		}
		
		if (pending != null) {
			lastCommand = pending;
			startTimeout(pending);
		}
	}

	void enableFastMode() {
		fastMode = true;
	}

	/**
	 * The notify wakes the worker from its wait so it sees the stop flag; queued messages are
	 * kept.
	 */
	void stop() {
		if (sendThread != null) {
			sendThread.end();
			synchronized (queueLock) {
				queueLock.notify();
			}
			sendThread = null;
		}
		cancelTimeout();
	}

	void toggleBoost() {
		boostVolume = !boostVolume;
	}

	/**
	 * Drops the current track, and in streaming mode replaces it with a new playing one.
	 */
	void resetTrack() {
		if (track != null) {
			try {
				track.stop();
				track.release();
				track = null;
			} catch (Exception e) {

			}

		}
		
		if(DeviceStatus.useStreamingAudio){
			int minSize = AudioTrack.getMinBufferSize(44100,
					AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_8BIT);
			track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
					AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_8BIT, minSize,
					AudioTrack.MODE_STREAM);
			track.setStereoVolume(1.0F, 1.0F);
			track.play();
		}
		
	}

	private void transmit(AudioMessage message) {
		if (timeoutThread != null) {
			timeoutThread.cancel();
			timeoutThread = null;
		}
		if (message instanceof DeviceCommand) {
			lastCommand = (DeviceCommand) message;
		}
		
		playAudio(message.getPayload());
	}

	/**
	 * Sets music volume to the maximum minus DeviceStatus.volumeOffset. Boost adds up to four
	 * steps but never goes above the maximum: max 15 with offset 5 gives 10, or 14 when boosted.
	 * If the system keeps a different level, a warning is reported and the level is set again with
	 * the volume UI shown.
	 */
	private void playAudio(byte[] buffer) {
		synchronized (playLock) {

			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			maxVolume -= DeviceStatus.volumeOffset;
			if (boostVolume)
				maxVolume = Math.min(audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC), maxVolume+4);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume,
					0);
			if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != maxVolume) {
				listener.onError(EmvSwipeController2.ControllerError.VOLUME_WARNING_NOT_ACCEPTED,
						"");
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						maxVolume, AudioManager.FLAG_SHOW_UI);

			}
			// Static mode builds a new track per message, sized to at least the payload, and
			// blocks until it has played.
			if(!DeviceStatus.useStreamingAudio){
				if (track != null) {
					try {
						track.stop();
						track.release();
						track = null;
					} catch (Exception e) {
	
					}
	
				}
				int minSize = AudioTrack.getMinBufferSize(44100,
						AudioFormat.CHANNEL_OUT_STEREO,
						AudioFormat.ENCODING_PCM_8BIT);
				minSize = Math.max(minSize, buffer.length);
				track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
						AudioFormat.CHANNEL_OUT_STEREO,
						AudioFormat.ENCODING_PCM_8BIT, minSize,
						AudioTrack.MODE_STATIC);
				track.setStereoVolume(1.0F, 1.0F);
				track.write(buffer, 0, buffer.length);
				try {
					track.play();
				} catch (Exception e1) {
				}
				// wait until the static buffer has been played out
				try {
					// Two bytes per stereo 8-bit frame at 44100 Hz, plus 30 ms: an 8820-byte
					// payload waits 100 + 30 = 130 ms.
					Thread.sleep((int) Math.ceil(buffer.length * 1000.0
							/ (44100 * 2)) + 30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else{
				try {
					track.write(buffer, 0, buffer.length);
				} catch (Exception e) {
					
				}
			}

		}
		// The timer starts only after the payload is written, for whichever command transmit last
		// recorded.
		if(lastCommand!=null)
			startTimeout(lastCommand);
	}

}
