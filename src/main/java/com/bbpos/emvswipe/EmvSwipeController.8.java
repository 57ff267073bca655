package com.bbpos.emvswipe;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public final class EmvSwipeController {

	public static final Object LOCK = new Object();

       public static boolean deviceMode = false;
       public static com.bbpos.bbdevice001.DeviceEnums device;

	public static Context context;
	public static DeviceReceiver receiver;
	public static AudioSender audioController;

	public static byte[] responseData;
	public static EmvSwipeController2.EmvSwipeControllerListener listener;
       public EmvSwipeController2.CommunicationMode state = EmvSwipeController2.CommunicationMode.NONE;

	public static boolean isProcessing = false;

	public static Hashtable<Integer, String[]> hexCommandTable;
	public static String[] commandParams;

	public static double amount = 0;

	public static boolean cancelRequested = false;

	public static int commandIndex = 0;
	public static int commandCount = 0;
	public static byte[] dataBuffer;

	public static int[] codes;

	public static Hashtable<Integer, String> messageTable;

	public static boolean amountRequested = false;
	public static String amount2 = "0";
	public static String cashbackAmount = "0";
	public static String currencyCode = "";

	public static EmvSwipeController2.TransactionType transactionType;

	public static boolean commandDisabled = false;

	public static int aidIndex = -1;

	public static String[] apduCommands;

	public static int retryCount = 0;

	/**
	 * Every public command follows one pattern. It fails fast on the caller's thread for no link,
	 * no receiver or busy status, though these checks are skipped in device mode. It then does the
	 * real work on a new thread after awaitResponse.
	 */
	public void stopOperation() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
       Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            // The ready flag is cleared before dispatch in both modes, even if the
                            // later send fails.
                            setReady(false);
                            if (deviceMode) {
                                  device.stopOperation();
                                  return;
                            }
				// Pending timeouts are cancelled before each raw command so that an older timeout
				// cannot fire against the new command.
				getCommandQueue().cancelTimeout();
				if (!sendCommand2(new DeviceCommand((byte) 44, new byte[] {DeviceStatus.channelId}))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	/**
	 * Reads a single EMV tag. Outside device mode the tag must be non-empty even-length hex, must
	 * parse as exactly one BER-TLV tag, and must be in the allow list or in the range
	 * DF8400–DF847F.
	 */
	public void readTag(final String tag) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
				if (deviceMode) {
                                  device.readTag(tag);
                                  return;
                            }
				int tagInt;
				if (!TypeConverter.isHexString(tag)) {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
					return;
				}
				if (tag.length() == 0 || tag.length() % 2 != 0) {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
					return;
				}
				if (!TypeConverter.isHexString(tag)) {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
					return;
				}
				List<String> list = TypeConverter.splitBerTlv(tag);
				if (list.size() > 1) {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Read multiple tags not supported.");
					return;
				}
				if (list.size() == 0) {
					onError(EmvSwipeController2.TagAccessResult.TLV_INCORRECT, "");
					return;
				}

				try {
					// A tag longer than 7 hex digits overflows int and falls back to 0 with an
					// error, but execution continues. That tag can still pass the allow list only
					// by an exact string match, which means a second callback can fire.
					tagInt = Integer.parseInt(tag, 16);
				} catch (Exception e) {
					tagInt = 0;
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
				}
				if (tag.equalsIgnoreCase("9F01")
						|| tag.equalsIgnoreCase("9F1A")
						|| tag.equalsIgnoreCase("5F2A")
						|| tag.equalsIgnoreCase("5F36")
						|| tag.equalsIgnoreCase("9F4E")
						|| tag.equalsIgnoreCase("9F16")
						|| tag.equalsIgnoreCase("9F1C")
						|| tag.equalsIgnoreCase("DF8238")
						|| tag.equalsIgnoreCase("DF8272")
						|| tag.equalsIgnoreCase("DF8273")
						|| tag.equalsIgnoreCase("DF8274")
						|| tag.equalsIgnoreCase("DF8275")
						|| tag.equalsIgnoreCase("DF8276")
						|| tag.equalsIgnoreCase("DF8277")
						|| tag.equalsIgnoreCase("9F33")
						|| tag.equalsIgnoreCase("9F35")
						|| tag.equalsIgnoreCase("DF8367")
						|| tag.equalsIgnoreCase("DF8370")
						|| tag.equalsIgnoreCase("DF837B")
						|| tag.equalsIgnoreCase("DFDF02")
						|| tag.equalsIgnoreCase("DFDF05")
						|| tag.equalsIgnoreCase("DFDF45")
						|| tag.equalsIgnoreCase("DFDF46")
						|| tag.equalsIgnoreCase("DF866B")
						|| tag.equalsIgnoreCase("9F40")
						|| ((tagInt >= 0xDF8400 && tagInt <= 0xDF847F))
						) {
					// allowed
				} else {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Tag " + tag + " not allowed to read");
					return;
				}

				// The payload is the channel id followed by the raw tag bytes. For example, "9F1A"
				// gives {channelId, 0x9F, 0x1A} for command 72.
				byte[] tagBytes = HexUtil.hexToBytes(tag);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				baos.write(DeviceStatus.channelId);
				baos.write(tagBytes, 0, tagBytes.length);
				byte[] cmdData = baos.toByteArray();
				getCommandQueue().cancelTimeout();
				if (!sendCommand2(new DeviceCommand((byte) 72, cmdData))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	/**
	 * Despite its name, this overload forwards params to device.setTerminalConfig, and only in
	 * device mode. Any other mode reports CMD_NOT_AVAILABLE.
	 */
	public void readTag(final Hashtable<String, Object> params) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
      Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
				if (deviceMode) {
					if (params.containsKey("vasTerminalMode")) {
						EmvSwipeController2.VasMode vasMode;
						try {
							vasMode = (EmvSwipeController2.VasMode) params.get("vasTerminalMode");
						}
						catch (Exception e) {
							onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
							return;
						}
						// A VasMode under "vasTerminalMode" is swapped in place, in the caller's
						// table, for the device app type before forwarding. A value that cannot be
						// cast or mapped reports INPUT_INVALID and sends nothing.
						com.bbpos.bbdevice001.DeviceEnums.DeviceAppType vasMode2 = TypeConverter.toDeviceAppType(vasMode);
						if (vasMode2 == null) {
							onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
							return;
						}
						else {
							params.put("vasTerminalMode", vasMode2);
						}
					}
					device.setTerminalConfig(params);
                                  return;
                            }
                            onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
			}
		});
		thread.start();
	}

	public void startOperation() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
       Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            setReady(true);
                            if (deviceMode) {
                                  device.startOperation();
                                  return;
                            }
				getCommandQueue().cancelTimeout();
				if (!sendCommand2(new DeviceCommand((byte) 44, new byte[] {DeviceStatus.channelId}))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	public void writeData(final String tlvData) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
				if (deviceMode) {
                                  onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
                                  return;
                            }
				// cancelRequested is set before the hex check, so a bad tlvData still leaves the
				// flag true even though nothing is sent.
				cancelRequested = true;
				getCommandQueue().cancelTimeout();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Two zero bytes come before the TLV bytes in command 120. For example, "9F0201"
				// gives {0x00, 0x00, 0x9F, 0x02, 0x01}.
				baos.write(0x00);
				baos.write(0x00);

				if (!TypeConverter.isHexString(tlvData)) {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
					return;
				}
				byte[] tlvBytes = HexUtil.hexToBytes(tlvData);
				baos.write(tlvBytes, 0, tlvBytes.length);
				byte[] cmdData = baos.toByteArray();
				if (!sendCommand2(new DeviceCommand((byte) 120, cmdData))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	public void configureDevice(final Hashtable<String, Object> options) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
				if (deviceMode) {
                                  device.configureDevice(options);
                                  return;
                            }
                            onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
			}
		});
		thread.start();
	}

	public void abortTransaction() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
       Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            if (deviceMode) {
                                  device.abortTransaction();
                                  return;
                            }
				getCommandQueue().cancelTimeout();
				byte[] cmdData = new byte[] {DeviceStatus.channelId};
				if (!sendCommand2(new DeviceCommand((byte) 106, cmdData))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	/**
	 * Unlike the other commands, this has no CommunicationMode.NONE check, so it proceeds even
	 * when no link is set up.
	 */
	public void setParameter(final String message) {
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
       Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            if (deviceMode) {
                                  device.setParameter(message);
                                  return;
                            }
                            onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
			}
		});
		thread.start();
	}

	public void setDeviceOptions(final Hashtable<String, String> options) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            if (deviceMode) {
                                  device.setDeviceOptions(options);
                                  return;
                            }
                            onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
			}
		});
		thread.start();
	}

	public void sendCommandData(final String message) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
				if (deviceMode) {
                                  device.sendKeyHex(message);
                                  return;
                            }
				// A null message sends command 18 with no payload rather than reporting an error.
				if (message != null) {
					if (!TypeConverter.isHexString(message)) {
						onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
						return;
					}
					if (!sendCommand2(new DeviceCommand((byte) 18, HexUtil.hexToBytes(message)))) {
						onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
					}
				}
				else {
					if (!sendCommand2(new DeviceCommand((byte) 18, null))) {
						onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
					}
				}
			}
		});
		thread.start();
	}

	/**
	 * Validates and stores a table of hex commands keyed by integer, then starts sending them in
	 * ascending key order. The table is assigned to hexCommandTable before validation, so a null
	 * or empty table is still stored even though INPUT_INVALID is reported.
	 */
	public void loadTlvTable(final Hashtable<Integer, String[]> table) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}

		hexCommandTable = table;

		if (table == null || table.size() == 0) {
			onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
			return;
		}

		ArrayList<String> commandList = new ArrayList<String>();

		// Keys are sorted so codes and commandParams share one index order; codes[i] is the key
		// whose entry produced commandParams[i].
		Object[] keys = table.keySet().toArray();
		Arrays.sort(keys);

		for (int i=0; i<keys.length; i++){
			String[] configs = (String[])table.get(keys[i]);
			// Each entry needs at least three fields. Exactly three is accepted for any type; more
			// than three only when the first field is "15", with the extra fields taken as APDU
			// strings.
			if (configs == null || configs.length < 3) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                     }
			if (configs[0].equalsIgnoreCase("15") || configs.length == 3) {
			}
                     else {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                     }
			for (int j=0; j<configs.length; j++) {
				if (configs[j] == null || configs[j].length() == 0) {
                                  onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                                  return;
                            }
			}
			// Field widths: the type is 2 hex characters, the second field is 14 characters (7
			// bytes), and the third and any APDU fields have an even length so they convert to
			// whole bytes.
			if (configs[0].length() != 2) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                     }
			if (configs[1].length() != 14) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                     }
			if (configs[2].length() % 2 != 0) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                     }
			if (configs[0].equalsIgnoreCase("15")) {
				// apduCommands is replaced by every "15" entry, so when several entries have type
				// "15" only the last one's APDUs remain. A validation failure partway through
				// leaves it partly filled.
				apduCommands = new String[configs.length - 3];
				for (int ii=0; ii<apduCommands.length; ii++) {
					if (configs[3+ii].length() % 2 != 0) {
                                          onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                                          return;
                                    }
					apduCommands[ii] = configs[3+ii];
				}
                     }
			// The three fields are joined with no separator, so "15" + 14 chars + payload gives
			// one string of 16 + payload length characters.
			commandList.add(configs[0]+configs[1]+configs[2]);
		}

		// Progress counters are reset before the first send so that sendHexCommandFromTable starts
		// at index 0.
		commandIndex = 0;
		commandCount = 0;

		codes = new int[commandList.size()];
		// Any earlier return means no key reaches this loop, so codes.length always equals
		// keys.length here.
		for (int i=0; i<keys.length; i++) {
			codes[i] = (Integer)keys[i];
		}

		commandParams = new String[commandList.size()];
		for (int i=0; i<commandList.size(); i++) {
			commandParams[i] = commandList.get(i);
		}

		messageTable = new Hashtable<Integer, String>();
		sendHexCommandFromTable();
	}

	public void abortSession() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!DeviceReceiver.isAvailable(receiver)) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.isProcessing) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            if (deviceMode) {
                                  device.abortSession();
                                  return;
                            }
				getCommandQueue().cancelTimeout();
				if (!sendCommand2(new DeviceCommand((byte) 42, new byte[] {DeviceStatus.channelId}))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	/**
	 * Blocks the calling worker thread until a response is stored: if responseData is null it
	 * sends command 80 with the channel id and bytes 0x00, 0xFA, then waits on LOCK. It returns
	 * true only when responseData is non-null after that wait, so every public command below does
	 * nothing further when it returns false.
	 */
	public boolean awaitResponse() {
		if (responseData == null) {
			// A failed send reports DEVICE_BUSY here, so callers must not report a second error
			// when this method returns false.
			if (!sendCommand2(new DeviceCommand((byte) 80, new byte[] {DeviceStatus.channelId, 0x00, (byte) 0xFA}))) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return false;
			}
			// The wait has no timeout and no loop, so the thread stays parked until some other
			// code calls notify on LOCK. An interrupt is swallowed and falls through to the null
			// check below.
			synchronized (LOCK) {
				try {
					LOCK.wait();
				} catch (InterruptedException e) {}
			}
		}
		if (responseData == null) {
			return false;
		}
		return true;
	}

}
