/*
 * Builds ten int arrays, once when the class loads, that turn the ordinal of a BBDeviceController
 * enum constant into a small label, so that switch code can branch on the label rather than on the
 * ordinal itself. The static initializer fills the tables one after another. It sizes each array
 * from its enum's values() length, then writes 1, 2, 3 and so on into the slots of the named
 * constants, and every other slot stays at 0. Each write sits in its own try block, so a constant
 * missing from the enum at runtime loses only its own entry and does not stop the class from
 * loading. The tables share no state and need no call order: the JVM runs the static block before
 * any of these fields is first read.
 */
package com.bbpos.bbdevice;


// Ordinal lookup tables used by switch statements over the device controller enums.
public class DeviceEnumSwitchMaps {
	/**
	 * Only the array reference is final; its entries are written in the static block below.
	 * Indexed by BBDeviceController.CheckCardMode ordinal and holding labels 1 through 7. It is
	 * declared first but filled last, which is harmless because no table reads another.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardMode;
	/**
	 * Indexed by BBDeviceController.DisplayText ordinal, with labels 1 through 48. It is the
	 * largest table here.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText;
	/**
	 * Indexed by BBDeviceController.PinEntrySource ordinal, with labels 1 through 3 for KEYPAD,
	 * PHONE and SMARTPOS.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntrySource;
	/**
	 * Indexed by BBDeviceController.CheckCardResult ordinal, with labels 1 through 11.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult;
	/**
	 * The static block allocates and indexes this table with BBDeviceController.PhoneEntryResult,
	 * so both its length and its slots follow that enum, whatever the field name says. Labels run
	 * 1 through 5.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceController$EntryResult;
	/**
	 * Indexed by BBDeviceController.PinEntryResult ordinal, with labels 1 through 7.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntryResult;
	/**
	 * Indexed by BBDeviceController.PrintResult ordinal, with labels 1 through 5.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceController$PrintResult;
	/**
	 * Indexed by BBDeviceController.TransactionResult ordinal, with labels 1 through 18.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult;
	/**
	 * Indexed by BBDeviceController.BatteryStatus ordinal. Only two constants get labels, so most
	 * lookups may read 0.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceController$BatteryStatus;
	/**
	 * Indexed by BBDeviceController.Error ordinal, with labels 1 through 31. This is the first
	 * table the static block fills.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceController$Error;

	static {
		// Sizing the array from values().length gives exactly one slot per constant, so indexing
		// with any constant's ordinal() stays in range. Java sets new int slots to 0, and that is
		// the value a lookup returns for any constant not assigned below.
		$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error =
				new int[BBDeviceController.Error.values().length];
		// An empty catch means that if the enum loaded at runtime has no CMD_NOT_AVAILABLE field,
		// the NoSuchFieldError is swallowed, this slot keeps 0, and the next assignment still
		// runs. Without the try, that error would end the static initializer with
		// ExceptionInInitializerError, and later uses of the class would fail with
		// NoClassDefFoundError.
		try {
			// The label is tied to the constant, not to its position. If CMD_NOT_AVAILABLE had
			// ordinal 4, slot 4 would hold 1, and table[e.ordinal()] for that constant yields 1.
			// If the enum reorders its constants, the ordinals change but this constant still
			// reads 1, because the table is rebuilt from ordinal() each time the class loads.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.CMD_NOT_AVAILABLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.CMD_NOT_SUPPORT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.COMM_ERROR.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.COMM_LINK_UNINITIALIZED.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.CRC_ERROR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.DEVICE_BUSY.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.FAIL_TO_START_BTV2.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.FIRMWARE_NOT_SUPPORTED.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.ILLEGAL_STATE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.INPUT_INVALID.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.CASHBACK_NOT_SUPPORTED.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_MODE.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.TIMEOUT.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			// UNKNOWN is an ordinary entry with label 14. Nothing here treats it as a default, so
			// a constant that was not mapped reads 0, not 14.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.UNKNOWN.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.VOLUME_WARNING_NOT_ACCEPTED.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.WAITING_FOR_DEVICE.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.FAIL_TO_START_SERIAL.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.FAIL_TO_START_USB.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.USB_DEVICE_NOT_FOUND.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.USB_DEVICE_PERMISSION_DENIED.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.USB_NOT_SUPPORTED.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.CHANNEL_BUFFER_FULL.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.BLUETOOTH_PERMISSION_DENIED.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.HARDWARE_NOT_SUPPORTED.ordinal()] = 24;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.TAMPER.ordinal()] = 25;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.PCI_ERROR.ordinal()] = 26;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.PAIRING_ERROR.ordinal()] = 27;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.PAIRING_ERROR_INCORRECT_PASSKEY.ordinal()] = 28;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.PAIRING_ERROR_ALREADY_PAIRED_WITH_ANOTHER_DEVICE.ordinal()] = 29;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.BLE_SECURE_CONNECTION_NOT_SUPPORTED.ordinal()] = 30;
		} catch (NoSuchFieldError e) {
		}
		try {
			// This is the last Error entry. Labels run 1 to 31 with no gaps or repeats, so each
			// mapped Error constant has its own nonzero label, and 0 can only mean "not mapped".
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$Error[BBDeviceController.Error.CONTACTLESS_ERROR.ordinal()] = 31;
		} catch (NoSuchFieldError e) {
		}

		// This table starts here and is independent of the Error table above. If an Error entry
		// was skipped, this allocation still runs, because every allocation sits outside the try
		// blocks.
		$SwitchMap$com$bbpos$bbdevice001$DeviceController$BatteryStatus =
				new int[BBDeviceController.BatteryStatus.values().length];
		try {
			// Only CRITICALLY_LOW (1) and LOW (2) are mapped. Any other BatteryStatus constant
			// reads 0, which matches no label, so a switch over this table treats it as unmatched.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$BatteryStatus[BBDeviceController.BatteryStatus.CRITICALLY_LOW.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$BatteryStatus[BBDeviceController.BatteryStatus.LOW.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		// TransactionResult gets 18 labels, written in the order below. The label order follows
		// these writes, not the enum's declaration order.
		$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult =
				new int[BBDeviceController.TransactionResult.values().length];
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.APPLICATION_BLOCKED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.APPROVED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			// CANCELED_OR_TIMEOUT (3), CANCELED (17) and TIMEOUT (18) are three separate constants
			// with three separate labels, so a switch can tell them apart; none maps onto another.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.CANCELED_OR_TIMEOUT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.CAPK_FAIL.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.CARD_BLOCKED.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.CARD_NOT_SUPPORTED.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.CONDITION_NOT_SATISFIED.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.DECLINED.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.DEVICE_ERROR.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.ICC_CARD_REMOVED.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.INVALID_ICC_DATA.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.MISSING_MANDATORY_DATA.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.NOT_ACCEPTED.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.NOT_ICC.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.NO_EMV_APPS.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.TERMINATED.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.CANCELED.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			// This is the last TransactionResult entry. If TIMEOUT were missing at runtime, only
			// label 18 would go unused and labels 1 to 17 would still be set.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$TransactionResult[BBDeviceController.TransactionResult.TIMEOUT.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}

		// PrintResult gets five labels. SUCCESS takes 3, not 1, because labels count up in the
		// order written here, whatever a constant means.
		$SwitchMap$com$bbpos$bbdevice001$DeviceController$PrintResult =
				new int[BBDeviceController.PrintResult.values().length];
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PrintResult[BBDeviceController.PrintResult.NO_PAPER_OR_COVER_OPENED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PrintResult[BBDeviceController.PrintResult.OVERHEAT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PrintResult[BBDeviceController.PrintResult.SUCCESS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PrintResult[BBDeviceController.PrintResult.WRONG_PRINTER_COMMAND.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PrintResult[BBDeviceController.PrintResult.PRINTER_ERROR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}

		// PinEntryResult gets seven labels, from BYPASS (1) through WRONG_PIN_LENGTH (7).
		$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntryResult =
				new int[BBDeviceController.PinEntryResult.values().length];
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntryResult[BBDeviceController.PinEntryResult.BYPASS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntryResult[BBDeviceController.PinEntryResult.CANCEL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			// PinEntryResult.ENTERED gets 3 here, while PhoneEntryResult.ENTERED gets 1 below.
			// Labels belong to one table only, so never compare labels across tables even when the
			// constant names match.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntryResult[BBDeviceController.PinEntryResult.ENTERED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntryResult[BBDeviceController.PinEntryResult.INCORRECT_PIN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntryResult[BBDeviceController.PinEntryResult.KEY_ERROR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntryResult[BBDeviceController.PinEntryResult.TIMEOUT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntryResult[BBDeviceController.PinEntryResult.WRONG_PIN_LENGTH.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}

		// Both the size and the ordinals come from PhoneEntryResult, so the array has exactly as
		// many slots as that enum has constants.
		$SwitchMap$com$bbpos$bbdevice001$DeviceController$EntryResult =
				new int[BBDeviceController.PhoneEntryResult.values().length];
		try {
			// The order here differs from the PinEntryResult table above: ENTERED is 1, TIMEOUT 2,
			// CANCEL 3, WRONG_LENGTH 4 and BYPASS 5, so BYPASS is 5 here but 1 in that table.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$EntryResult[BBDeviceController.PhoneEntryResult.ENTERED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$EntryResult[BBDeviceController.PhoneEntryResult.TIMEOUT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$EntryResult[BBDeviceController.PhoneEntryResult.CANCEL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$EntryResult[BBDeviceController.PhoneEntryResult.WRONG_LENGTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$EntryResult[BBDeviceController.PhoneEntryResult.BYPASS.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}

		// CheckCardResult gets 11 labels, from BAD_SWIPE (1) through CARD_NOT_SUPPORTED (11).
		$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult =
				new int[BBDeviceController.CheckCardResult.values().length];
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.BAD_SWIPE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.INSERTED_CARD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.MAG_HEAD_FAIL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.MSR.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			// NOT_ICC here is CheckCardResult.NOT_ICC, not TransactionResult.NOT_ICC. The
			// qualified name picks the enum, so the two fill different arrays with different
			// labels (5 here, 14 there).
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.NOT_ICC.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.NO_CARD.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.TAP_CARD_DETECTED.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.USE_ICC_CARD.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.KEY_ERROR.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.MANUAL_PAN_ENTRY.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			// This is the last CheckCardResult entry. A CheckCardResult constant not listed above
			// reads 0 from this table.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardResult[BBDeviceController.CheckCardResult.CARD_NOT_SUPPORTED.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}

		// PinEntrySource has the smallest fully listed set, three labels. If SMARTPOS is absent at
		// runtime, its write throws, is caught, and only KEYPAD and PHONE get labels.
		$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntrySource =
				new int[BBDeviceController.PinEntrySource.values().length];
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntrySource[BBDeviceController.PinEntrySource.KEYPAD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntrySource[BBDeviceController.PinEntrySource.PHONE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$PinEntrySource[BBDeviceController.PinEntrySource.SMARTPOS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}

		// DisplayText is the largest table, with 48 labels. Because each write has its own try, a
		// missing constant such as CTL_TRANSACTION_LIMIT_EXCEEDED would leave only label 48 unset
		// and every other entry in place.
		$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText =
				new int[BBDeviceController.DisplayText.values().length];
		try {
			// AMOUNT and AMOUNT_OK_OR_NOT are distinct constants with distinct ordinals, so their
			// writes (1 and 2) fill different slots and never overwrite each other.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.AMOUNT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.AMOUNT_OK_OR_NOT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.APPROVED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.CALL_YOUR_BANK.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.CANCEL_OR_ENTER.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.CAPK_LOADING_FAILED.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.CARD_ERROR.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.DECLINED.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.ENTER_AMOUNT.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.ENTER_PIN.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.INCORRECT_PIN.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.INSERT_CARD.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.LAST_PIN_TRY.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.NOT_ACCEPTED.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.ONLINE_REQUIRED.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.PIN_OK.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.PLEASE_WAIT.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.PRESENT_ONLY_ONE_CARD.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.PROCESSING.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.PROCESSING_ERROR.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.REMOVE_CARD.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.TRANSACTION_TERMINATED.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.TRY_AGAIN.ordinal()] = 24;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.TRY_ANOTHER_INTERFACE.ordinal()] = 25;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.USE_CHIP_READER.ordinal()] = 26;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.USE_MAG_STRIPE.ordinal()] = 27;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.WELCOME.ordinal()] = 28;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.INSERT_OR_TAP_CARD.ordinal()] = 29;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.SELECT_ACCOUNT.ordinal()] = 30;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.APPROVED_PLEASE_SIGN.ordinal()] = 31;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.TAP_CARD_AGAIN.ordinal()] = 32;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.AUTHORISING.ordinal()] = 33;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD.ordinal()] = 34;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.INSERT_OR_SWIPE_CARD.ordinal()] = 35;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.MULTIPLE_CARDS_DETECTED.ordinal()] = 36;
		} catch (NoSuchFieldError e) {
		}
		try {
			// DisplayText.TIMEOUT resolves only against DisplayText. Error, TransactionResult,
			// PinEntryResult and PhoneEntryResult each have their own TIMEOUT constant, with
			// labels 13, 18, 6 and 2 in their own tables.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.TIMEOUT.ordinal()] = 37;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.APPLICATION_EXPIRED.ordinal()] = 38;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.FINAL_CONFIRM.ordinal()] = 39;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.SHOW_THANK_YOU.ordinal()] = 40;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.PIN_TRY_LIMIT_EXCEEDED.ordinal()] = 41;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.NOT_ICC_CARD.ordinal()] = 42;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.CARD_INSERTED.ordinal()] = 43;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.CARD_REMOVED.ordinal()] = 44;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.NO_EMV_APPS.ordinal()] = 45;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.CTL_NO_EMV_APPS.ordinal()] = 46;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.CTL_APP_NOT_SUPPORTED.ordinal()] = 47;
		} catch (NoSuchFieldError e) {
		}
		try {
			// This is the last DisplayText entry. Labels 1 through 48 are consecutive and unique,
			// so a switch over this table has one label per mapped message.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$DisplayText[BBDeviceController.DisplayText.CTL_TRANSACTION_LIMIT_EXCEEDED.ordinal()] = 48;
		} catch (NoSuchFieldError e) {
		}

		// CheckCardMode is filled last. No table reads another, so the order of these blocks does
		// not change any result.
		$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardMode =
				new int[BBDeviceController.CheckCardMode.values().length];
		try {
			// INSERT gets 1 and SWIPE 2. Combined modes such as SWIPE_OR_INSERT are separate
			// constants with labels of their own, not values built from these two.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardMode[BBDeviceController.CheckCardMode.INSERT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardMode[BBDeviceController.CheckCardMode.SWIPE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardMode[BBDeviceController.CheckCardMode.SWIPE_OR_INSERT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardMode[BBDeviceController.CheckCardMode.TAP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardMode[BBDeviceController.CheckCardMode.SWIPE_OR_TAP.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardMode[BBDeviceController.CheckCardMode.INSERT_OR_TAP.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			// This is the last entry of the last table. Once the static block returns, all ten
			// fields refer to allocated arrays, because the allocations sit outside the try
			// blocks; at worst some entries stay 0.
			$SwitchMap$com$bbpos$bbdevice001$DeviceController$CheckCardMode[BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
	}
}
