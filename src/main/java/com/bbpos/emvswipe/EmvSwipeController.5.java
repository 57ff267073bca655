package com.bbpos.emvswipe;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

/**
 * <h1>EmvSwipeController</h1> This class implements device-related
 * functionalities to send commands to the device and receive data from the
 * device, including card swipe monitoring and EMV functions.
 */
public final class EmvSwipeController {

	public static final Object lock = new Object();
	public static Context context;
	public static Handler handler;
	public static byte[] prefixBytes = {0x43, 0x42, 0x2f, 0x4e, 0x6f, 0x50, 0x61};
	public static AudioSender audioController;
	public static AudioReceiver audioRecorder;
	public static CommandQueue commandQueue;
	public static DeviceReceiver receiver;
	public static EmvSwipeController2.EmvSwipeControllerListener listener;
	public static com.bbpos.bbdevice001.DeviceEnums device;
	public static boolean cardPresent = false;
	public static byte[] responseData;
	public static boolean deviceMode = false;
	public static boolean isProcessing = false;
	public static boolean isConnected = false;
	public static int aidIndex = -1;
	public static boolean amountRequested = false;
	public static String amount2 = "0";
	public static String cashbackAmount = "0";
	public static String currencyCode = "";
	public static EmvSwipeController2.TransactionType transactionType;
	public static boolean cancelRequested = false;
	public static boolean commandDisabled = false;
	public static Hashtable<Integer, String[]> hexCommandTable;
	public static boolean cancelled;
	public EmvSwipeController2.EmvSwipeControllerState state = EmvSwipeController2.EmvSwipeControllerState.NONE;

	/**
	 * When response is received from the device, the received data is stored in
	 * class variable and the {@link #lock} is notified, so a thread waiting for
	 * the response can continue.
	 */
	public void deliverResponse(byte[] data) {
		// The data is stored before notify, so a thread woken on the lock always sees this
		// response and not an older one.
		responseData = data;
		applySettings(false);
		synchronized (lock) {
			lock.notify();
		}
	}

	/**
	 * Sets the state to AUDIO from NONE, then starts recording and delivers
	 * the response.
	 *
	 * @param data
	 *            data from the first audio packet
	 */
	public void startAudioTransaction(byte[] data) {
		// Only valid from NONE; any other state reports an error and leaves the state unchanged.
		if (getState() == EmvSwipeController2.EmvSwipeControllerState.NONE) {
			setState(EmvSwipeController2.EmvSwipeControllerState.AUDIO);
			assertNotReleased();
			audioController.cancelTimeout();
			try {
				audioRecorder.startRecording();
			} catch (Exception e) {
				audioController.stop();
				resetMode();
				onError(EmvSwipeController2.ControllerError.FAIL_TO_START_AUDIO, "");
			}
			// Runs even when starting the recorder failed and an error was already reported, so
			// the first packet is still delivered in that case.
			deliverResponse(data);
		} else {
			onError(EmvSwipeController2.ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}

	/**
	 * Initializes the {@link com.bbpos.bbdevice001.DeviceEnums} on the handler
	 * thread and blocks until it reports that it is connected.
	 *
	 * @param params
	 *            the parameters passed to the device controller
	 */
	public void initDeviceController(Hashtable<String, String> params) {
		// Cleared first so the wait loop below cannot see a device left over from an earlier call;
		// it only ends once the handler thread has assigned a new one and its listener reports
		// connected.
		device = null;
		ReaderEventForwarder deviceListener = new ReaderEventForwarder(this);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (DeviceStatus.sessionActive) {
					isProcessing = true;
				}
				// The flag is set only around the exit from audio mode and cleared again before
				// device mode is switched on.
				isConnected = true;
				exitAudioMode();
				isConnected = false;
				deviceMode = true;
				device = new com.bbpos.bbdevice001.DeviceEnums(getAppContext(), deviceListener);
				device.setUseAudio(true);
				device.initialize(params);
				// A pending key name is handed to the new device only when one has been recorded;
				// an empty name is skipped.
				if (!DeviceStatus.pendingKeyName.equals("")) {
					device.setPendingKey(DeviceStatus.pendingKeyName);
				}
			}
		});
		// wait for device to be initialized
		while (device == null || !deviceListener.deviceConnected) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {
			// After the connection is reported there is a fixed extra pause of 500 ms before
			// returning.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disables the active link of the device controller, closes it and
	 * releases the reference.
	 */
	public void deleteDeviceController() {
		log("[deleteBBDeviceController]");
		if (device != null) {
			log("[deleteBBDeviceController] Checkpoint 1");
			// Only the audio and USB links are disabled here; any other link type goes straight to
			// close.
			if (device.getDeviceType() == com.bbpos.bbdevice001.DeviceEnums.DeviceType.AUDIO) {
				log("[deleteBBDeviceController] Checkpoint 2");
				device.disableAudio();
				log("[deleteBBDeviceController] Checkpoint 3");
			} else if (device.getDeviceType() == com.bbpos.bbdevice001.DeviceEnums.DeviceType.USB) {
				log("[deleteBBDeviceController] Checkpoint 4");
				device.disableUsb();
				log("[deleteBBDeviceController] Checkpoint 5");
			}
			log("[deleteBBDeviceController] deleteBBDeviceController");
			device.close();
			device = null;
		}
		log("[deleteBBDeviceController] End");
	}

	public void checkCard() {
		if (getState() == EmvSwipeController2.EmvSwipeControllerState.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.checkPlugged(receiver)) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.sessionActive) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Each worker thread first waits for the previous response; if that fails the
				// command is dropped without a further error.
				if (!awaitResponse()) {
					return;
				}
				// In device mode the request goes to the device object; the byte command below is
				// used only in audio mode.
				if (deviceMode) {
					Hashtable<String, Object> configMap = new Hashtable<String, Object>();
					configMap.put("checkCardMode", com.bbpos.bbdevice001.DeviceEnums.CardEntryMode.SWIPE_OR_INSERT);
					device.checkCard(configMap);
					return;
				}
				// Pending queued commands are discarded so this command is not sent behind stale
				// ones.
				getCommandQueue().clear();
				byte[] data = new byte[]{DeviceStatus.commandPrefix};
				DeviceCommand cmd = new DeviceCommand((byte) 122, data);

				if (!sendByte(cmd)) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		}).start();
	}

	public void cancelCheckCard() {
		if (getState() == EmvSwipeController2.EmvSwipeControllerState.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.checkPlugged(receiver)) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.sessionActive) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					device.cancelCheckCard();
					return;
				}
				byte[] data = new byte[]{0};
				DeviceCommand cmd = new DeviceCommand((byte) 0x06, data);

				if (!sendByte(cmd)) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		}).start();
	}

	public void startTransaction() {
		if (getState() == EmvSwipeController2.EmvSwipeControllerState.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
		} else if (deviceMode) {
			// In device mode this calls cancelOperation on the device and sends no start command.
			device.cancelOperation();
		} else {
			assertNotReleased();

			if (!DeviceReceiver.checkPlugged(receiver)) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.sessionActive) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}

			// Per-transaction values are reset before the start command so nothing carries over
			// from the previous transaction.
			amountRequested = false;
			amount2 = "0";
			cashbackAmount = "0";
			currencyCode = "";
			transactionType = null;
			byte[] data = new byte[]{-12};
			DeviceCommand cmd = new DeviceCommand((byte) 0x04, data);

			if (!sendByte(cmd)) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
			}
		}
	}

	/**
	 * Both branches end in the same worker; the audio branch only adds the plug and busy checks
	 * first. The command is forwarded only in device mode; otherwise CMD_NOT_AVAILABLE is
	 * reported.
	 */
	public void sendCommand(final String cmd) {
		if (deviceMode) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse()) {
						return;
					}
					if (deviceMode) {
						device.sendCommand(cmd);
					} else {
						onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
					}
				}
			}).start();
		} else {
			assertNotReleased();

			if (!DeviceReceiver.checkPlugged(receiver)) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.sessionActive) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse()) {
						return;
					}
					if (deviceMode) {
						device.sendCommand(cmd);
					} else {
						onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
					}
				}
			}).start();
		}
	}

	/**
	 * Sends the RID and key index (tags 9F22 and DF824B) to the device.
	 */
	public void sendRidIndexCommand(final Hashtable<String, String> params) {
		if (getState() == EmvSwipeController2.EmvSwipeControllerState.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
		} else if (deviceMode) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse()) {
						return;
					}
					if (deviceMode) {
						device.setEmvOptions(params);
					} else {
						String rid = (String) params.get("rid");
						String index = (String) params.get("index");
						if (rid != null && index != null) {
							if (TypeConverter.isValidTagMap(params)) {
								// Hex values with an odd digit count get a leading zero so they
								// split into whole bytes. Example: index "1" becomes "01", length
								// byte 1.
								if (index.length() % 2 != 0) {
									index = "0" + index;
								}
								String data = "";
								data += "9F22";
								// The length is in bytes, which is half the hex digit count.
								data += TlvLengthEncoder.encodeLength(index.length() / 2);
								data += index;

								if (rid.length() % 2 != 0) {
									rid = "0" + rid;
								}
								data += "DF824B";
								data += TlvLengthEncoder.encodeLength(rid.length() / 2);
								data += rid;

								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								baos.write(DeviceStatus.commandPrefix);
								// The write count is half the hex string length, which matches the
								// byte count because every piece appended above has an even number
								// of digits.
								baos.write(HexUtil.hexToBytes(data), 0, data.length() / 2);
								getCommandQueue().clear();
								DeviceCommand cmd = new DeviceCommand((byte) 0x66, baos.toByteArray());
								if (!sendByte(cmd)) {
									onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
								}
							} else {
								onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid input");
							}
						} else {
							onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
						}
					}
				}
			}).start();
		} else {
			assertNotReleased();

			if (!DeviceReceiver.checkPlugged(receiver)) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.sessionActive) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse()) {
						return;
					}
					if (deviceMode) {
						device.setEmvOptions(params);
					} else {
						String rid = (String) params.get("rid");
						String index = (String) params.get("index");
						if (rid != null && index != null) {
							if (TypeConverter.isValidTagMap(params)) {
								if (index.length() % 2 != 0) {
									index = "0" + index;
								}
								String data = "";
								data += "9F22";
								data += TlvLengthEncoder.encodeLength(index.length() / 2);
								data += index;

								if (rid.length() % 2 != 0) {
									rid = "0" + rid;
								}
								data += "DF824B";
								data += TlvLengthEncoder.encodeLength(rid.length() / 2);
								data += rid;

								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								baos.write(DeviceStatus.commandPrefix);
								baos.write(HexUtil.hexToBytes(data), 0, data.length() / 2);
								getCommandQueue().clear();
								DeviceCommand cmd = new DeviceCommand((byte) 0x66, baos.toByteArray());
								if (!sendByte(cmd)) {
									onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
								}
							} else {
								onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid input");
							}
						} else {
							onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Only available in device mode; otherwise reports CMD_NOT_AVAILABLE.
	 */
	public void setDeviceConfig(final Hashtable<String, Object> config) {
		if (getState() == EmvSwipeController2.EmvSwipeControllerState.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.checkPlugged(receiver)) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.sessionActive) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					// A clone is changed, so the caller's map keeps its own read-mode value.
					Hashtable<String, Object> configMap = (Hashtable<String, Object>) config.clone();
					if (config.containsKey("readNdefRecord")) {
						configMap.put("readNdefRecord", TypeConverter.toDeviceReadMode((EmvSwipeController2.AidReadMode) config.get("readNdefRecord")));
					}

					device.setDeviceData(configMap);
					return;
				}
				onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
			}
		}).start();
	}

	public void setCardDetectionMode(final boolean isEnabled) {
		if (getState() == EmvSwipeController2.EmvSwipeControllerState.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.checkPlugged(receiver)) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.sessionActive) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					device.setCardPresence(isEnabled);
					return;
				}

				boolean hasSentCMD = false;

				// Enabling sends 0 and disabling sends 1 with the same command code.
				if (isEnabled) {
					hasSentCMD = sendByte(new DeviceCommand((byte) 0x24, new byte[]{0}));
				} else {
					hasSentCMD = sendByte(new DeviceCommand((byte) 0x24, new byte[]{1}));
				}

				if (!hasSentCMD) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		}).start();
	}

	public void setCardDetection(final boolean isDetectCard, final String mode) {
		if (getState() == EmvSwipeController2.EmvSwipeControllerState.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.checkPlugged(receiver)) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.sessionActive) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					device.sendCardDetection(isDetectCard, mode);
					return;
				}

				boolean hasSentCMD = false;

				// Audio mode ignores mode and sends only the enable or disable byte.
				if (isDetectCard) {
					hasSentCMD = sendByte(new DeviceCommand((byte) 0x24, new byte[]{0}));
				} else {
					hasSentCMD = sendByte(new DeviceCommand((byte) 0x24, new byte[]{1}));
				}

				if (!hasSentCMD) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		}).start();
	}

	public void returnPowerOffIccResult(final boolean isSuccess) {

		Logger.log("[EmvSwipe] [onReturnPowerOffIccResult] isSuccess : " + isSuccess);

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnPowerOffIccResult(isSuccess);
			}
		});
	}

	public void returnAdviceProcess(final String resultTable) {

		Logger.log("[EmvSwipe] [onRequestAdviceProcess] resultTable : " + resultTable);

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnMessage(resultTable);
			}
		});
	}

	public void returnEmvReportList(final Hashtable<String, String> data) {

		Logger.log("[EmvSwipe] [onReturnEmvReportList] data : " + data);

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEmvReportList(data);
			}
		});
	}

	/**
	 * Returns the card data, or only the masked card number when
	 * {@link #cancelled} is set.
	 */
	public void returnEmvCardData(final boolean isSuccess, final String tlv) {
		Logger.log("[EmvSwipe] [onReturnEmvCardDataResult] isSuccess : " + isSuccess + ", tlv length : " + (tlv == null ? 0 : tlv.length()));

		// When cancelled is set, the full TLV is not forwarded; only a card number taken from it
		// is reported.
		if (!cancelled) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onReturnEmvCardDataResult(isSuccess, tlv);
				}
			});
		}  else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!isSuccess) {
						listener.onReturnEmvCardNumber(false, "");
					} else {
						Hashtable<String, String> map = parseTlv(tlv);
						String pan = map.get("maskedPAN");
						// A TLV without maskedPAN is reported as failure with an empty number.
						if (pan == null) {
							listener.onReturnEmvCardNumber(false, "");
						} else {
							// mask padding digits and strip them from the end
							pan = pan.replaceAll("f", "X").replaceAll("F", "X");
							while (pan.endsWith("X")) {
								pan = pan.substring(0, pan.length() - 1);
							}
							listener.onReturnEmvCardNumber(true, pan);
						}
					}
				}
			});
		}
	}

	public void returnReferProcess(final String pan) {

		Logger.log("[EmvSwipe] [onRequestReferProcess]");

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnAid(pan);
			}
		});
	}

	public void returnEmvCardNumber(final boolean isSuccess, final String cardNumber) {

		Logger.log("[EmvSwipe] [onReturnEmvCardNumber] isSuccess : " + isSuccess);

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEmvCardNumber(isSuccess, cardNumber);
			}
		});

	}

	public void returnReversalData(final byte[] data) {

		// Throws if data is null, before anything is posted.
		Logger.log("[EmvSwipe] [onReturnReversalDataByteArray] tlv length : " + data.length);

		// The listener gets a copy taken now, so later changes to the caller's array do not reach
		// it.
		final byte[] copyData = data.clone();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnRawData(copyData);
			}
		});
	}

	public void returnUpdateCapkResult(final boolean isSuccess) {

		Logger.log("[EmvSwipe] [onReturnUpdateCAPKResult] isSuccess : " + isSuccess);

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnUpdateCAPKResult(isSuccess);
			}
		});
	}

	public void returnOnlineProcess(final String tlv) {

		Logger.log("[EmvSwipe] [onRequestOnlineProcess] tlv length : " + (tlv == null ? 0 : tlv.length()));

		handler.post(new Runnable() {
			@Override
			public void run() {
				Logger.debug("onRequestOnlineProcess");
				listener.onRequestOnlineProcess(tlv);
			}
		});
	}

	/**
	 * Does nothing.
	 */
	public void ignoreMessage(String hexMessage) {
	}

	/**
	 * While a session is active the device info is not forwarded to the
	 * listener; the session is marked active instead.
	 */
	public void returnDeviceInfo(final Hashtable<String, String> deviceInfoTable) {
		Logger.log("[EmvSwipe] [onReturnDeviceInfo] deviceInfoTable : " + deviceInfoTable);
		// During an active session the audio sender is reset and the session stays marked active;
		// the listener is not called.
		if (DeviceStatus.sessionActive) {
			audioController.reset();
			DeviceStatus.setSessionActive(true);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onReturnDeviceInfo(deviceInfoTable);
				}
			});
		}
	}

	public void returnNfcDataExchangeResult(final boolean isSuccess, final Hashtable<String, String> data) {
		Logger.log("[EmvSwipe] [onReturnNfcDataExchangeResult] isSuccess : " + isSuccess + ", data : " + data);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnNfcDataExchangeResult(isSuccess, data);
			}
		});
	}

	public void returnPowerOffNfcResult(final boolean isSuccess) {
		Logger.log("[EmvSwipe] [onReturnPowerOffNfcResult] isSuccess : " + isSuccess);
	}

	/**
	 * Forwarded only if the listener supports key exchange callbacks.
	 */
	public void returnKeyExchangeResult(final boolean isSuccess, final Hashtable<String, String> data) {
		Logger.log("[EmvSwipe] [onReturnKeyExchangeResult] isSuccess : " + isSuccess + ", data : " + data);
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Listeners that do not implement the key exchange callback silently get nothing.
				if (listener instanceof EmvCallbackHelper.KeyExchangeCallback) {
					((EmvCallbackHelper.KeyExchangeCallback)listener).onKeyExchangeResult(isSuccess, data);
				}
			}
		});
	}
}
