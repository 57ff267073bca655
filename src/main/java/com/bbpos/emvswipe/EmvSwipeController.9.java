package com.bbpos.emvswipe;
import android.content.Context;
import android.os.Handler;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.bbdevice001.DeviceBridge;
import com.bbpos.emvswipe.EmvSwipeApi.CommunicationMode;
import com.bbpos.emvswipe.EmvSwipeApi.ControllerError;
import com.bbpos.emvswipe.EmvSwipeApi.EmvSwipeControllerListener;
import com.bbpos.emvswipe.EmvSwipeApi.TagAccessResult;
import com.bbpos.emvswipe.EmvSwipeApi.TransactionType;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * Sends commands to the device and forwards device events to the listener
 * on the handler's thread.
 */
public final class EmvSwipeController {
	public static final Object lock = new Object();

	public static Handler handler;
	public static DeviceReceiver receiver;
	public static EmvSwipeControllerListener listener;
	public static AudioSender audioController;
	public static AudioReceiver audioRecorder;
	public static Context context;
	public static CommandQueue commandQueue;
	public CommunicationMode state = CommunicationMode.NONE;
	public static DeviceBridge device;
	public static boolean deviceMode = false;

	public static boolean isProcessing = false;
	public static int aidIndex = -1;

	public static byte[] commandData;
	public static int dataOffset = 0;
	public static byte[] dataBuffer;
	public static byte[] responseData;

	public static boolean amountRequested = false;
	public static String amount2 = "0";
	public static String cashbackAmount = "0";
	public static String currencyCode = "";
	public static TransactionType transactionType;

	public static boolean cancelRequested = false;
	public static boolean isAutoOnline = false;
	public static boolean cancelled;
	public static Hashtable<Integer, String[]> hexCommandTable;
	public static Hashtable<Integer, String> messageTable;
	public static String[] apduCommands;
	public static int[] codes;
	public static String[] commandParams;
	public static int commandIndex;
	public static int commandCount;
	public static byte[] prefixBytes = { 67, 66, 47, 78, 111, 80, 97 };
	public static final byte[] markerBytes = { -30, -104, -30, 49 };

	public void sendPin(final String pin) {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
		} else {
			if (!deviceMode) {
				assertNotReleased();
				if (!DeviceReceiver.isDevicePresent(receiver)) {
					notifyNoDevice();
					return;
				}
				if (DeviceStatus.busy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			}

			// Accepts only 4 to 12 decimal digits. A bad PIN also sends an abort, so the device
			// does not stay waiting for PIN entry.
			if (!Pattern.matches("\\d{4,12}", pin)) {
				onError(ControllerError.INPUT_INVALID_FORMAT, "");
				sendAbort();
				return;
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the caller's thread because awaitResponse may block. If it returns
					// false, nothing is sent.
					if (!awaitResponse()) {
						return;
					}

					if (deviceMode) {
						device.sendPin(pin);
						return;
					}

					// Each digit becomes one byte holding its value, not its ASCII code, so "1234"
					// is sent as 01 02 03 04.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					for (int i = 0; i < pin.length(); i++) {
						baos.write(Integer.parseInt(pin.substring(i, i + 1)));
					}

					DeviceCommand cmd = new DeviceCommand((byte) 0x0A,
							baos.toByteArray());
					if (!sendCommand2(cmd)) {
						onError(ControllerError.DEVICE_BUSY, "");
					}
				}
			}).start();
		}
	}

	public void readCardInfo() {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}

		if (deviceMode) {
			device.readCardInfo();
			return;
		}

		assertNotReleased();
		if (!DeviceReceiver.isDevicePresent(receiver)) {
			notifyNoDevice();
			return;
		}
		if (DeviceStatus.busy) {
			onError(ControllerError.DEVICE_BUSY, "");
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				getCommandQueue().clear();
				// The payload is the current session id, then 0 and 0xFA. The queue is cleared
				// first, so earlier commands are not sent ahead of this one.
				DeviceCommand cmd = new DeviceCommand((byte) 0x50, new byte[] {
						DeviceStatus.sessionId, 0, (byte) 0xFA });
				if (sendCommand2(cmd) == false) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
				// Fast mode is turned on only after the command is accepted, so a busy device
				// leaves the link mode unchanged.
				getCommLink().enableFastMode();

				// Blocks until another thread notifies lock. The outcome is taken only from
				// whether responseData was set by then, and an interrupt is treated like a
				// wake-up.
				synchronized (lock) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
					}
				}
				if (responseData == null) {
					notifyDeviceHere(false);
				} else {
					notifyDeviceHere(true);
				}
			}
		}).start();
	}

	public void sendTerminalTime(final String terminalTime) {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
		} else {
			if (!deviceMode) {
				assertNotReleased();
				if (!DeviceReceiver.isDevicePresent(receiver)) {
					notifyNoDevice();
					return;
				}
				if (DeviceStatus.busy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			}

			// Requires exactly 12 characters, which gives six bytes of two decimal digits each.
			// For example, "240131235959" becomes 24 01 31 23 59 59.
			if (terminalTime.length() != 12) {
				onError(ControllerError.INPUT_INVALID_FORMAT, "");
				return;
			}
			// Each pair of decimal digits becomes one byte.
			final byte[] timeBytes;
			try {
				timeBytes = new byte[terminalTime.length() / 2];
				for (int i = 0; i < terminalTime.length() - 1; i += 2) {
					// Integer.parseInt rejects non-digits, and the catch below reports that as
					// INPUT_INVALID_FORMAT. A leading '+' or '-' in a pair is still accepted by
					// parseInt.
					timeBytes[i / 2] = (byte) (Integer.parseInt(terminalTime.substring(
							i, i + 2)) & 0xFF);
				}
			} catch (Exception e) {
				onError(ControllerError.INPUT_INVALID_FORMAT, "");
				return;
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse())
						return;

					if (deviceMode) {
						device.sendTerminalTime(terminalTime);
						return;
					}

					DeviceCommand cmd = new DeviceCommand((byte) 0x80, timeBytes);
					if (!sendCommand2(cmd)) {
						onError(ControllerError.DEVICE_BUSY, "");
					}
					return;
				}
			}).start();
		}
	}

	public void sendRawData(final String data) {
		// Unlike the other senders, this one checks neither the link state nor device presence,
		// and the busy check still runs in device mode.
		if (deviceMode) {
			device.sendRawData(data);
		} else {
			assertNotReleased();
		}

		if (!DeviceStatus.busy) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					DeviceStatus.start(data);
				}
			}).start();
		} else {
			onError(ControllerError.DEVICE_BUSY, "");
		}
	}

	public boolean isDeviceReady() {
		if (deviceMode) {
			return device.isDeviceReady();
		}
		// Outside device mode this always reports not ready.
		return false;
	}

	/**
	 * Listener callbacks are posted to handler, so they run on its thread, not on the thread that
	 * detected the event.
	 */
	public void notifyBatchData() {
		Logger.log("[EmvSwipe] [onBatchDataDetected]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBatchDataDetected();
			}
		});
	}

	public void sendTlvData(final String tlvHex) {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		} else if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isDevicePresent(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		// 480 hex characters is at most 240 bytes of TLV, and an odd length cannot form whole
		// bytes.
		if (tlvHex.length() > 480) {
			onError(ControllerError.INPUT_OUT_OF_RANGE, "");
			return;
		}
		if (tlvHex.length() % 2 != 0) {
			onError(ControllerError.INPUT_INVALID_FORMAT, "");
			return;
		}

		if (!TypeConverter.isHexString(tlvHex)) {
			onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
			return;
		}

		Hashtable<String, String> tlvTable = TlvLengthEncoder
				.parse(tlvHex);
		// Exactly one TLV is accepted. When parsing yields nothing, the result is reported as a
		// tag-access result rather than as an error.
		if (tlvTable.size() > 1) {
			onError(ControllerError.INPUT_INVALID, "Multiple TLV");
			return;
		} else if (tlvTable.size() == 0) {
			notifyTagAccessResult(TagAccessResult.TLV_INCORRECT);
			return;
		}

		Object[] keys = tlvTable.keySet().toArray();
		Arrays.sort(keys);
		for (int i = 0, n = keys.length; i < n; i++) {
			String tagStr = (String) keys[i];
			int tagInt = 0;
			try {
				tagInt = Integer.parseInt(tagStr, 16);
			} catch (Exception e) {
				onError(ControllerError.INPUT_INVALID, "");
			}

			// Only the listed tags, or tags in DF8400 to DF847F, may be written. Listed tags with
			// a length rule must match it exactly; the length is counted in hex characters, twice
			// the byte count.
			if (tagStr.equalsIgnoreCase("9F01")
					|| tagStr.equalsIgnoreCase("9F1A")
					|| tagStr.equalsIgnoreCase("5F2A")
					|| tagStr.equalsIgnoreCase("5F36")
					|| tagStr.equalsIgnoreCase("9F4E")
					|| tagStr.equalsIgnoreCase("9F16")
					|| tagStr.equalsIgnoreCase("9F1C")
					|| tagStr.equalsIgnoreCase("DF8238")
					|| tagStr.equalsIgnoreCase("DF8272")
					|| tagStr.equalsIgnoreCase("DF8273")
					|| tagStr.equalsIgnoreCase("DF8274")
					|| tagStr.equalsIgnoreCase("DF8275")
					|| tagStr.equalsIgnoreCase("DF8276")
					|| tagStr.equalsIgnoreCase("DF8277")
					|| tagStr.equalsIgnoreCase("DF8367")
					|| tagStr.equalsIgnoreCase("DF8370")
					|| tagStr.equalsIgnoreCase("DF837B")
					|| tagStr.equalsIgnoreCase("DFDF02")
					|| tagStr.equalsIgnoreCase("DFDF05")
					|| tagStr.equalsIgnoreCase("DFDF45")
					|| tagStr.equalsIgnoreCase("DFDF46")) {
				String valueStr = (String) tlvTable.get(tagStr);
				if (tagStr.equalsIgnoreCase("9F01")) {
					if (valueStr.length() != 12) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 9F01 is not equal to 6");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("9F1A")) {
					if (valueStr.length() != 4) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 9F1A is not equal to 2");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("5F2A")) {
					if (valueStr.length() != 4) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 5F2A is not equal to 2");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("5F36")) {
					if (valueStr.length() != 2) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 5F36 is not equal to 1");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("9F4E")) {
				} else if (tagStr.equalsIgnoreCase("9F16")) {
					if (valueStr.length() != 30) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 9F16 is not equal to 15");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("9F1C")) {
					if (valueStr.length() != 16) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 9F1C is not equal to 8");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("DF8367")) {
					if (valueStr.length() != 2) {
						onError(ControllerError.INPUT_INVALID,
								"The length of DF8367 is not equal to 1");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("DF8370")) {
					// DF8370 accepts either 1 or 4 bytes.
					if (valueStr.length() != 2 && valueStr.length() != 8) {
						onError(ControllerError.INPUT_INVALID,
								"The length of DF8370 is not equal to 1 or 4");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("DF837B")) {
					if (valueStr.length() != 2) {
						onError(ControllerError.INPUT_INVALID,
								"The length of DF837B is not equal to 1");
						return;
					}
				}
			} else {
				if (!(tagInt >= 0xDF8400 && tagInt <= 0xDF847F)) {
					notifyTagAccessResult(TagAccessResult.TAG_NOT_ALLOWED_TO_ACCESS);
					return;
				}
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					device.sendTlvData(tlvHex);
					return;
				}

				// The hex check is repeated here, so the worker thread never converts a string
				// that fails it.
				if (TypeConverter.isHexString(tlvHex)) {
					byte[] data = HexUtil.hexToBytes(tlvHex);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The session id is written before the TLV bytes, and the queue is cleared so
					// this command is sent without earlier queued ones.
					baos.write(DeviceStatus.sessionId);
					baos.write(data, 0, data.length);
					getCommandQueue().clear();
					DeviceCommand cmd = new DeviceCommand((byte) 0x46,
							baos.toByteArray());
					if (!sendCommand2(cmd)) {
						onError(ControllerError.DEVICE_BUSY, "");
					}
				} else {
					onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
				}
			}
		}).start();
	}

	// Events Notification

	public void notifyDevicePlugged() {
		Logger.log("[EmvSwipe] [onDevicePlugged]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDevicePlugged();
			}
		});
	}

	// Stores the response of the current APDU and sends the next one; a
	// response that does not end with status 9000 ends the sequence.
	public void handleApduResponse(String response) {
		// Records the response before advancing, so the code at commandIndex is paired with the
		// APDU that produced it.
		messageTable.put(codes[commandIndex], response);
		commandIndex++;
		// sendNextApdu runs before the end check, so once commandIndex reaches
		// commandParams.length no further APDU is sent and the sequence is reported instead.
		if (commandIndex < commandParams.length) {
			sendNextApdu();
		}
		if (commandIndex >= commandParams.length) {
			// Writes the last response again under the last code; by now commandIndex has moved
			// past the final entry, so the entry for index commandIndex - 1 is the one just
			// stored.
			messageTable.put(codes[commandIndex - 1], response);
			// Any final status other than 9000 reports the collected results instead of completing
			// the sequence.
			if (!response.endsWith("9000")) {
				notifyApduResults(messageTable);
				return;
			}
			onApduSequenceCompleted();
		}
	}

	public void notifyDeviceUnplugged() {
		Logger.log("[EmvSwipe] [onDeviceUnplugged]");

		// The OTA controller is used only when available. Any Throwable it raises is ignored, so
		// the unplug event still reaches the listener.
		if (EmvSwipeApi.otaAvailable) {
			try {
				BBDeviceOTAController controller = BBDeviceOTAController
						.getInstance(null, null);
				controller.internalFunction1(true, "");
			} catch (Throwable e) {
			}
		}

		// Cancels the pending audio timeout before the listener is told the device is gone.
		audioController.cancelTimeout();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDeviceUnplugged();
			}
		});
	}

	public void notifyDeviceReset() {
		Logger.log("[EmvSwipe] [onDeviceReset]");

		// While an operation is in progress, the event only finishes that operation through
		// DeviceStatus.finish(false) and is not forwarded to the listener. The same rule applies
		// to standby, the power button and power-down.
		if (DeviceStatus.busy) {
			DeviceStatus.finish(false);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onDeviceReset();
				}
			});
		}
	}

	public void handleLastApduResponse(String response) {
		if (apduCommands != null) {
			// commandIndex already points past the current command, so the response is stored
			// under the previous code.
			messageTable.put(codes[commandIndex - 1], response);
			if (!response.endsWith("9000")) {
				notifyApduResults(messageTable);
				return;
			}
			onApduSequenceCompleted();
		} else {
			notifyApduResult(response);
		}
	}

	public void notifyCheckServerConnectivity() {
		Logger.log("[EmvSwipe] [onRequestCheckServerConnectivity]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestCheckServerConnectivity();
			}
		});
	}

	public void notifyClearDisplay() {
		Logger.log("[EmvSwipe] [onRequestClearDisplay]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestClearDisplay();
			}
		});
	}

	public void notifyFinalConfirm() {
		Logger.log("[EmvSwipe] [onRequestFinalConfirm]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestFinalConfirm();
			}
		});
	}

	public void notifyPinEntry() {
		Logger.log("[EmvSwipe] [onRequestPinEntry]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestPinEntry();
			}
		});
	}

	public void notifySetAmount() {
		Logger.log("[EmvSwipe] [onRequestSetAmount]");
		// With a transaction type already set, the request is answered by resetting the
		// transaction state and the listener is not asked. amountRequested is tracked only outside
		// device mode.
		if (transactionType != null) {
			resetTransactionState();
		} else {
			if (!deviceMode) {
				amountRequested = true;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onRequestSetAmount();
				}
			});
		}
	}

	public void notifyStartEmv() {
		Logger.log("[EmvSwipe] [onRequestStartEmv]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestStartEmv();
			}
		});
	}

	public void notifyTerminalTime() {
		Logger.log("[EmvSwipe] [onRequestTerminalTime]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestTerminalTime();
			}
		});
	}

	public void notifyOnlineProcessData() {
		Logger.log("[EmvSwipe] [onOnlineProcessDataDetected]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onOnlineProcessDataDetected();
			}
		});
	}

	public void notifyReversalData() {
		Logger.log("[EmvSwipe] [onReversalDataDetected]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReversalDataDetected();
			}
		});
	}

	public void notifyEnterStandby() {
		Logger.log("[EmvSwipe] [onEnterStandbyMode]");
		if (DeviceStatus.busy) {
			DeviceStatus.finish(false);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onEnterStandbyMode();
				}
			});
		}
	}

	public void notifyNoDevice() {
		Logger.log("[EmvSwipe] [onNoDeviceDetected]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onNoDeviceDetected();
			}
		});
	}

	public void notifyPowerButtonPressed() {
		Logger.log("[EmvSwipe] [onPowerButtonPressed]");
		if (DeviceStatus.busy) {
			DeviceStatus.finish(false);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onPowerButtonPressed();
				}
			});
		}
	}

	public void notifyPowerDown() {
		Logger.log("[EmvSwipe] [onPowerDown]");
		if (DeviceStatus.busy) {
			DeviceStatus.finish(false);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onPowerDown();
				}
			});
		}
	}

	public void notifySessionInitialized() {
		Logger.log("[EmvSwipe] [onSessionInitialized]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSessionInitialized();
			}
		});
	}

	public void notifyUsbConnected() {
		Logger.log("[EmvSwipe] [onUsbConnected]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUsbConnected();
			}
		});
	}

	public void notifyUsbDisconnected() {
		Logger.log("[EmvSwipe] [onUsbDisconnected]");

		if (EmvSwipeApi.otaAvailable) {
			try {
				BBDeviceOTAController controller = BBDeviceOTAController
						.getInstance(null, null);
				controller.internalFunction1(true, "USB disconnected");
			} catch (Throwable e) {
			}
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUsbDisconnected();
			}
		});
	}

}
