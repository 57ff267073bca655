package com.bbpos.emvswipe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.bbdevice001.DeviceEnums;
import com.bbpos.emvswipe.EmvSwipeController2.CommunicationMode;
import com.bbpos.emvswipe.EmvSwipeController2.ControllerError;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

public final class EmvSwipeController {
	public static Context context;
	public static HeadsetPlugReceiver receiver;
	public EmvSwipeController2.CommunicationMode state = EmvSwipeController2.CommunicationMode.NONE;
	public static boolean deviceMode = false;
	public static EmvSwipeController2.TransactionType transactionType;
	public static boolean isConnected = false;
	public static Handler handler;
	public static int aidIndex = -1;
	public static boolean isProcessing = false;
	public static boolean commandDisabled = false;
	public static AudioSender audioController;
	public static AudioReceiver audioRecorder;
	public static DeviceEnums device;
	public static CommandQueue commandQueue;
	public static byte[] responseData;
	public static boolean cancelRequested = false;
	public static boolean cardPresent = false;
	public static double amount = 0.0;
	public static int dataOffset = 0;
	public static byte[] dataBuffer;
	public static Hashtable<Integer, String[]> hexCommandTable;
	public static int commandCount;
	public static int commandIndex;
	public static String[] apduCommands;
	public static Hashtable<Integer, String> messageTable;
	public static byte[] fixedBytes = {67, 66, 47, 78, 111, 80, 97};
	public static final Object LOCK = new Object();

	/**
	 * Starts audio communication with device.
	 */
	public void startAudioSession() {
		// Every session call needs a communication mode first; no mode reports an uninitialized
		// link.
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		// The plug and busy checks apply only to the built-in audio path; device mode passes these
		// checks to the device.
		if (!deviceMode) {
			assertNotReleased();
			if (receiver.isPlugged()) {
				if (DeviceConstants.sessionBusy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			} else {
				notifyNoAudioDevice();
				return;
			}
		}
		new Thread(new Runnable() {
			public void run() {
				// The worker stops when waiting for the pending response fails, so a new command
				// never overlaps an unanswered one.
				if (!awaitResponse()) {
					return;
				}

				if (deviceMode) {
					device.startAudio();
				} else {
					// The queue is cleared before the command is sent so earlier queued commands
					// are not sent with it.
					getCommandQueue().reset();
					// A false result from the send is reported as a busy device.
					if (sendCommand2(new DeviceCommand((byte) 0x28,
							new byte[] { DeviceConstants.addressByte }))) {
					} else {
						onError(ControllerError.DEVICE_BUSY, "");
					}
					return;
				}
			}
		}).start();
	}

	/**
	 * Ends audio communication with device.
	 */
	public void stopAudioSession() {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (receiver.isPlugged()) {
				if (DeviceConstants.sessionBusy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			} else {
				notifyNoAudioDevice();
				return;
			}
		}

		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}

				if (deviceMode) {
					device.stopAudio();
				} else {
					getCommandQueue().reset();
					if (sendCommand2(new DeviceCommand((byte) 0x26,
							new byte[] { DeviceConstants.addressByte }))) {
					} else {
						onError(ControllerError.DEVICE_BUSY, "");
					}
					return;
				}
			}
		}).start();
	}

	/**
	 * Clears the status text and applies the controller settings again.
	 */
	public void clearSession() {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (deviceMode) {
			device.clearAudio();
		} else {
			assertNotReleased();
		}
		// The status text is cleared before the settings are applied again.
		DeviceConstants.statusText = "";
		applySettings(true);
	}

	/**
	 * Resets the mode to "NONE".
	 */
	public void resetMode() {
		// Only the mode is changed; audio is not stopped here.
		state = CommunicationMode.NONE;
	}

	/**
	 * Flags a stop request and cancels the pending timeout of the audio sender.
	 */
	public void requestStop() {
		if (!deviceMode) {
			assertNotReleased();
		}
		// The flag is set before the sender's timeout is cancelled.
		cancelRequested = true;
		audioController.cancelTimeout();
	}

	/**
	 * Pauses audio while the controller is in device mode.
	 */
	public void pauseAudio() {
		if (deviceMode) {
			device.pauseAudio();
		}
	}

	/**
	 * Sends the reset command and clears the stored terminal, session,
	 * transaction and card values.
	 */
	public void resetTransactionState() {
		// Unlike the other commands, this one checks the plug even in device mode and always sends
		// over the command queue.
		if (!receiver.isPlugged()) {
			notifyNoAudioDevice();
			return;
		}

		if (DeviceConstants.sessionBusy) {
			onError(ControllerError.DEVICE_BUSY, "");
			return;
		}

		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				DeviceCommand cmd = new DeviceCommand((byte) 0x04,
						buildAmountData());
				sendCommand2(cmd);
				setTerminalId("0");
				setSessionId("0");
				setTransactionType(null);
				setCardInfo("");
				setAutoConfigStarted(false);
			}
		}).start();
	}

	/** Sends the current page (up to 240 bytes) of the data buffer. */
	public void sendDataPage() {
		int pageLength = 240;
		int startPos = dataOffset * pageLength;
		// Last page of the buffer is truncated to what is left, e.g. a 500-byte buffer at offset 2
		// starts at 480 and sends 20 bytes.
		if (startPos + pageLength > dataBuffer.length) {
			pageLength = dataBuffer.length - startPos;
		}
		// An offset at or past the end of the buffer gives a zero or negative length, so nothing
		// is sent.
		if (pageLength <= 0) {
			return;
		}
		final byte[] dataPage = new byte[pageLength];

		System.arraycopy(dataBuffer, startPos, dataPage, 0,
				pageLength);

		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}

				if (deviceMode) {
					onError(ControllerError.CMD_NOT_AVAILABLE, "");
					return;
				} else {
					ByteArrayOutputStream command = new ByteArrayOutputStream();
					command.write((byte) DeviceConstants.addressByte);
					// The total page count is rounded up from the response data length, e.g. 500
					// bytes gives ceil(500 / 240) = 3 pages.
					command.write((int) Math.ceil(getResponseData().length
							/ (double) 240));
					// The page counter is written after the page total and before the page bytes.
					command.write(incrementCounter());
					command.write(dataPage, 0, dataPage.length);
					getCommandQueue().reset();
					if (sendCommand2(new DeviceCommand((byte) 0x68, command
							.toByteArray()))) {
					} else {
						onError(ControllerError.DEVICE_BUSY, "");
					}
					return;
				}
			}
		}).start();
	}

	/**
	 * Sends the next APDU command of the batch, or reports the batch result
	 * once no command is left.
	 */
	public void sendSelectedHexCommand() {
		// Reaching the end of the batch, or having no batch, reports the collected results instead
		// of sending.
		if (hexCommandTable == null || apduCommands == null
				|| commandCount >= apduCommands.length) {
			notifyBatchExchangeApduResult(messageTable);
			return;
		}

		if (!deviceMode) {
			assertNotReleased();
			if (receiver.isPlugged()) {
				if (DeviceConstants.sessionBusy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			} else {
				notifyNoAudioDevice();
				return;
			}
		}

		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}

				getCommandQueue().reset();
				ByteArrayOutputStream apdu = new ByteArrayOutputStream();
				// The command is read at the current sequence before the sequence is advanced, so
				// a rejected hex string is not skipped on the next call.
				String cmd = apduCommands[getSequence()];
				if (!TypeConverter.isHexString(cmd)) {
					onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
					return;
				}
				byte[] commands = HexUtil.fromHex(cmd);
				nextSequence();

				// address, command type, fixed header, then 16-bit big-endian length
				apdu.write(DeviceConstants.addressByte);
				apdu.write((byte) 0x1B);
				apdu.write((byte) 0xFF);
				apdu.write((byte) 0x00);
				apdu.write((byte) 0x00);
				// Length is split high byte first, e.g. 300 bytes gives 0x01 then 0x2C; lengths
				// above 65535 lose their upper bits.
				apdu.write((byte) ((commands.length >> 8) & 0xff));
				apdu.write((byte) (commands.length & 0xff));
				apdu.write(commands, 0, commands.length);

				if (sendCommand2(new DeviceCommand((byte) 0x76, apdu
						.toByteArray()))) {
				} else {
					onError(ControllerError.DEVICE_BUSY, "");
				}
				return;
			}
		}).start();
	}

	/**
	 * Sends the current tag entry as a hex command, or hands the command table
	 * to the device in device mode.
	 */
	public void sendHexCommandFromTable() {
		if (!deviceMode) {
			assertNotReleased();
			if (receiver.isPlugged()) {
				if (DeviceConstants.sessionBusy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			} else {
				notifyNoAudioDevice();
				return;
			}
		}

		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					device.sendHexTable(hexCommandTable);
					return;
				} else {
					getCommandQueue().reset();
					// The same tag entry is checked here and decoded below, so both use the
					// current tag count.
					if (!TypeConverter.isHexString(getTags()[getTagCount()])) {
						onError(ControllerError.INPUT_INVALID,
								"Invalid HEX string");
						return;
					}
					ByteArrayOutputStream apdu = new ByteArrayOutputStream();
					byte[] commands = HexUtil
							.fromHex(getTags()[getTagCount()]);

					apdu.write(DeviceConstants.addressByte);
					apdu.write((byte) 0x21);
					apdu.write((byte) 0xFF);
					apdu.write((byte) 0x00);
					apdu.write((byte) 0x00);
					apdu.write((byte) ((commands.length >> 8) & 0xff));
					apdu.write((byte) (commands.length & 0xff));
					apdu.write(commands, 0, commands.length);

					if (sendCommand2(new DeviceCommand((byte) 0x76, apdu
							.toByteArray()))) {
					} else {
						onError(ControllerError.DEVICE_BUSY, "");
					}
					return;
				}
			}
		}).start();
	}

	/** Switches from no mode to audio mode and starts the audio sender and recorder. */
	public void enterAudioMode() {
		// Audio mode can only be entered from no mode; any other mode is an error.
		if (getState() == CommunicationMode.NONE) {
			setState(CommunicationMode.AUDIO);
			if (deviceMode) {
				device.resumeAudio();
				return;
			}
			assertNotReleased();
			audioController.start();
			// If recording fails to start, the sender is stopped and the mode goes back to no
			// mode, but the volume is still adjusted.
			try {
				audioRecorder.startRecording();
			} catch (Exception e) {
				audioController.stop();
				resetMode();
				onError(ControllerError.FAIL_TO_START_AUDIO, "");
			}
			adjustVolume();
		} else {
			onError(ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}

	/** Reacts to headset plug events while in audio mode or no mode. */
	public class HeadsetPlugReceiver extends BroadcastReceiver {
		public EmvSwipeController controller;
		public boolean plugged = false;
		public boolean received = false;

		public HeadsetPlugReceiver(EmvSwipeController controller) {
			this.controller = controller;
		}

		private boolean isPlugged() {
			return this.plugged;
		}

		public void onReceive(Context context, Intent intent) {
			logTo(EmvSwipeController.this, "[HeadsetPlugReceiver][onReceive] context : " + context + ", intent : " + intent);
			// Plug events are handled only in audio mode or no mode; other modes ignore them.
			if (this.controller.getState() != CommunicationMode.AUDIO && this.controller.getState() != CommunicationMode.NONE) {
				return;
			}
			if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				this.received = true;
				int state = intent.getExtras().getInt("state");
				int microphone = intent.getExtras().getInt("microphone");

				// The device counts as plugged only when the headset has a microphone; a plain
				// headphone plug is treated as unplugged.
				this.plugged = state != 0 && microphone != 0;
				final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				if (this.plugged) {
					applySettingsTo(EmvSwipeController.this, false);
					if (isDeviceReady2()) {
						this.controller.notifyDevicePlugged();
					}
					// restart recording on these models
					if ((Build.MODEL.equalsIgnoreCase("DROID Pro")
							|| Build.MODEL.equalsIgnoreCase("DROID2")
							|| Build.MODEL.equalsIgnoreCase("DROIDX")
							|| Build.MODEL.equalsIgnoreCase("MB612") || Build.MODEL
							.equalsIgnoreCase("ME525+"))
							&& getConfigManager().isRecording()) {
						// On these models the recorder is stopped, paused for 200 ms, then started
						// again after a plug, and only when it was already recording.
						getConfigManager().stopRecording();
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						try {
							getConfigManager().startRecording();
						} catch (Exception e1) {
						}
					}

					if (isDeviceReady2()
							|| this.controller.getState() == CommunicationMode.AUDIO) {
						triggerVolumeAdjust(EmvSwipeController.this);
					}

				} else {
					if (isDeviceReady2()) {
						this.controller.notifyDeviceUnplugged();
					}
					// Device mode is cleared and the device released before audio mode is entered
					// again, because entering audio mode resumes the device while device mode is
					// set.
					if(deviceMode){
						DeviceEnums.DeviceType type = device.getDeviceType();
						deviceMode = false;
						device.stopPlayback();
						device.release();
						device = null;
						// Only an audio-type device falls back to the built-in audio mode; other
						// types just drop device mode.
						if(type == DeviceEnums.DeviceType.AUDIO){
							resetMode();
							enterAudioMode();
						}
					}
					// Pending response data is discarded so a later plug does not act on replies
					// from the unplugged device.
					responseData = null;
					requestStop();
					if (isDeviceReady2()
							&& this.controller.getState() == CommunicationMode.AUDIO) {
						// With the legacy volume flag the music volume is set to 0 on a new thread
						// after a 300 ms delay instead of at once.
						if (DeviceConstants.legacyVolume) {
							new Thread(new Runnable() {
								public void run() {
									try {
										Thread.sleep(300);
									} catch (InterruptedException e1) {
										e1.printStackTrace();
									}

									audioManager.setStreamVolume(
											AudioManager.STREAM_MUSIC, 0, 0);
									logTo(EmvSwipeController.this, "[onReceive] setStreamVolume : 0 (1)");
									Logger.log("[BBDeviceController] [Audio] setStreamVolume: 0 (1)");
								}
							}).start();
						} else if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
							audioManager.setStreamVolume(
									AudioManager.STREAM_MUSIC,
									audioManager
											.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
									0);
							logTo(EmvSwipeController.this, "[onReceive] setStreamVolume (Max vol) : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + " (2)");
						} else {
							audioManager.setStreamVolume(
									AudioManager.STREAM_MUSIC, 0, 0);
							logTo(EmvSwipeController.this, "[onReceive] setStreamVolume : 0 (3)");
							Logger.log("[BBDeviceController] [Audio] setStreamVolume: 0 (3)");
						}
					}
					// Any open session is ended so a new plug does not report the device as busy.
					if (DeviceConstants.sessionBusy) {
						DeviceConstants.endSession();
					}
				}
			}
		}
	}

	/** Restarts the audio sender and begins a new session in audio mode. */
	public void beginAudioPlayback() {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (getState() != CommunicationMode.AUDIO) {
			onError(ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, "");
			return;
		}
		// The amount is cleared even when playback is then refused for a missing plug or a busy
		// device.
		amount = 0;
		if (deviceMode) {
			device.startPlayback();
			return;
		}
		assertNotReleased();
		if (receiver.isPlugged()) {
			if (DeviceConstants.sessionBusy) {
				onError(ControllerError.DEVICE_BUSY, "");
				return;
			}
		} else {
			notifyNoAudioDevice();
			return;
		}

		// The queue is cleared and the sender restarted before the session starts on its own
		// thread.
		commandQueue.reset();
		audioController.stop();
		audioController.start();

		new Thread(new Runnable() {
			public void run() {
				DeviceConstants.startSession();
			}
		}).start();
	}

	/** Stops audio communication and leaves audio mode. */
	public void exitAudioMode() {
		if (getState() == CommunicationMode.AUDIO) {
			// With OTA available and no connection, the OTA controller is notified first; any
			// error from it is ignored.
			if (!isConnected && EmvSwipeController2.otaAvailable) {
				try {
					BBDeviceOTAController.getInstance(null, null)
							.internalFunction1(true, "");
				} catch (Throwable t) {
				}
			}

			if (deviceMode) {
				device.stopPlayback();
				resetMode();
				return;
			}
			assertNotReleased();
			audioController.stop();
			audioRecorder.stopRecording();
			// An open session is ended only when nothing is being processed.
			if (DeviceConstants.sessionBusy) {
				if (!isProcessing) {
					DeviceConstants.endSession();
				}
			}
			// While connected the controller stays in audio mode even though audio was stopped.
			if (!isConnected) {
				resetMode();
			}
		} else {
			onError(ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}
}
