/*
 * Builds six int lookup tables, one per device enum, that turn a constant's ordinal() into a small
 * fixed case number. Each table is sized from the enum as loaded at runtime, and every slot starts
 * at 0. Each listed constant then gets a number counting up from 1 in the order written, so a
 * lookup gives 1..n for a listed constant and 0 for any constant not listed. All six tables are
 * filled by one static initializer, so reading any of these fields fills all of them first.
 */
package com.bbpos.emvswipe;

import com.bbpos.bbdevice001.DeviceEnums.BatteryLevel;
import com.bbpos.bbdevice001.DeviceEnums.CardReadResult;
import com.bbpos.bbdevice001.DeviceEnums.ConnectionStatus;
import com.bbpos.bbdevice001.DeviceEnums.DisplayMessage;
import com.bbpos.bbdevice001.DeviceEnums.ErrorCode;
import com.bbpos.bbdevice001.DeviceEnums.TransactionResult;

/**
 * Lookup tables that map the ordinals of the device enums to switch case numbers.
 * Constants missing at runtime are skipped.
 */
public class EnumSwitchMaps {
	
	/**
	 * Indexed by ErrorCode.ordinal(); holds 1 to 22 for the constants listed below and 0 for any
	 * other ErrorCode constant.
	 */
	public static final int[] errorCodeSwitchMap;
	/**
	 * Indexed by BatteryLevel.ordinal(); only CRITICALLY_LOW (1) and LOW (2) are listed, so every
	 * other battery level reads 0.
	 */
	public static final int[] batteryLevelSwitchMap;
	/**
	 * Indexed by ConnectionStatus.ordinal(); only INTERRUPTED (1) and PHONE_NOT_SUPPORTED (2) are
	 * listed, and any other status reads 0.
	 */
	public static final int[] connectionStatusSwitchMap;
	/**
	 * Indexed by TransactionResult.ordinal(); holds 1 to 18, with 0 for unlisted results.
	 */
	public static final int[] transactionResultSwitchMap;
	/**
	 * Indexed by CardReadResult.ordinal(); holds 1 to 9, with 0 for unlisted results.
	 */
	public static final int[] cardReadResultSwitchMap;
	/**
	 * Indexed by DisplayMessage.ordinal(); holds 1 to 48, the largest table, with 0 for unlisted
	 * messages.
	 */
	public static final int[] displayMessageSwitchMap;
	
	static {
		// The length comes from values() on the enum actually loaded, so any ordinal of that enum
		// is a valid index. A fixed length could be too short if the enum gained constants. Only
		// NoSuchFieldError is caught below, so a failure to load the enum class itself propagates
		// out of this initializer.
		errorCodeSwitchMap = new int[ErrorCode.values().length];
		// Each assignment sits in its own try block. If one constant is absent from the loaded
		// enum, only that entry is skipped and its slot stays 0, while the rest of the table still
		// fills.
		try {
			// Case numbers follow the listing order, not ordinal order. For example, if
			// CMD_NOT_AVAILABLE had ordinal 5, slot 5 would hold 1, and slots never written would
			// stay 0.
			errorCodeSwitchMap[ErrorCode.CMD_NOT_AVAILABLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.CMD_NOT_SUPPORT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.COMM_ERROR.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.COMM_LINK_UNINITIALIZED.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.CRC_ERROR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.DEVICE_BUSY.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.FIRMWARE_NOT_SUPPORTED.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.INPUT_INVALID.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.CASHBACK_NOT_SUPPORTED.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}

		// Numbering continues with no gap after the blank line, so TIMEOUT gets 11 right after
		// INVALID_FUNCTION_IN_CURRENT_MODE's 10.
		try {
			errorCodeSwitchMap[ErrorCode.TIMEOUT.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			// UNKNOWN is an ordinary listed constant here with case 12. It is not the 0 that
			// unlisted constants read.
			errorCodeSwitchMap[ErrorCode.UNKNOWN.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.VOLUME_WARNING_NOT_ACCEPTED.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.WAITING_FOR_DEVICE.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.FAIL_TO_START_AUDIO.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.USB_DEVICE_NOT_FOUND.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.USB_DEVICE_PERMISSION_DENIED.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.USB_NOT_SUPPORTED.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.HARDWARE_NOT_SUPPORTED.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.TAMPER.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.PCI_ERROR.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
		}
		try {
			errorCodeSwitchMap[ErrorCode.CONTACTLESS_ERROR.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
		}
		
		// A separate array with its own numbering restarting at 1. A case number means something
		// only together with the table it came from.
		batteryLevelSwitchMap = new int[BatteryLevel.values().length];
		try {
			// If CRITICALLY_LOW were missing at runtime, LOW would still get 2 rather than moving
			// down to 1. Numbers are fixed in the code, not counted from what succeeds.
			batteryLevelSwitchMap[BatteryLevel.CRITICALLY_LOW.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			batteryLevelSwitchMap[BatteryLevel.LOW.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		
		// Same pattern again: sized from the loaded ConnectionStatus enum, with two listed
		// constants.
		connectionStatusSwitchMap = new int[ConnectionStatus.values().length];
		try {
			connectionStatusSwitchMap[ConnectionStatus.INTERRUPTED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			connectionStatusSwitchMap[ConnectionStatus.PHONE_NOT_SUPPORTED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		
		// TransactionResult numbering starts again at 1, independent of the ErrorCode and
		// BatteryLevel tables.
		transactionResultSwitchMap = new int[TransactionResult.values().length];
		try {
			transactionResultSwitchMap[TransactionResult.APPLICATION_BLOCKED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.APPROVED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			// CANCELED_OR_TIMEOUT takes 3, a different case from the separate CANCELED (17) and
			// TIMEOUT (18) constants listed near the end.
			transactionResultSwitchMap[TransactionResult.CANCELED_OR_TIMEOUT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.CAPK_FAIL.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.CARD_BLOCKED.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.CARD_NOT_SUPPORTED.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.CONDITION_NOT_SATISFIED.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.DECLINED.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.DEVICE_ERROR.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.ICC_CARD_REMOVED.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.INVALID_ICC_DATA.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.MISSING_MANDATORY_DATA.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.NOT_ACCEPTED.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			// NOT_ICC here is TransactionResult.NOT_ICC with case 14. CardReadResult.NOT_ICC gets
			// its own number, 5, in its own table.
			transactionResultSwitchMap[TransactionResult.NOT_ICC.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.NO_EMV_APPS.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.TERMINATED.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		// CANCELED and TIMEOUT are listed after TERMINATED, so they take 17 and 18. Inserting a
		// new entry earlier in the list would shift nothing already written, because each number
		// is a literal.
		try {
			transactionResultSwitchMap[TransactionResult.CANCELED.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			transactionResultSwitchMap[TransactionResult.TIMEOUT.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		
		// Card read results get their own table, sized from the loaded CardReadResult enum.
		cardReadResultSwitchMap = new int[CardReadResult.values().length];
		try {
			cardReadResultSwitchMap[CardReadResult.BAD_SWIPE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			cardReadResultSwitchMap[CardReadResult.INSERTED_CARD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			cardReadResultSwitchMap[CardReadResult.MAG_HEAD_FAIL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			// MCR is used as the constant name as it stands, and it maps to 4.
			cardReadResultSwitchMap[CardReadResult.MCR.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			cardReadResultSwitchMap[CardReadResult.NOT_ICC.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			cardReadResultSwitchMap[CardReadResult.NO_CARD.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			cardReadResultSwitchMap[CardReadResult.TAP_CARD_DETECTED.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			cardReadResultSwitchMap[CardReadResult.MANUAL_PAN_ENTRY.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			// CARD_NOT_SUPPORTED is the last card read entry, so valid card read cases run from 1
			// to 9.
			cardReadResultSwitchMap[CardReadResult.CARD_NOT_SUPPORTED.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		
		// The display table, sized from the loaded DisplayMessage enum, has the most entries.
		displayMessageSwitchMap = new int[DisplayMessage.values().length];
		try {
			displayMessageSwitchMap[DisplayMessage.AMOUNT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			// AMOUNT and AMOUNT_OK_OR_NOT are distinct constants with distinct cases, 1 and 2.
			displayMessageSwitchMap[DisplayMessage.AMOUNT_OK_OR_NOT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.APPROVED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.CALL_YOUR_BANK.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.CANCEL_OR_ENTER.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.CAPK_LOADING_FAILED.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.CARD_ERROR.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.DECLINED.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.ENTER_AMOUNT.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.ENTER_PIN.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.INCORRECT_PIN.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.INSERT_CARD.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.LAST_PIN_TRY.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.NOT_ACCEPTED.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.ONLINE_REQUIRED.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.PIN_OK.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.PLEASE_WAIT.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			// Compare PRESENT_ONLY_ONE_CARD (18) with MULTIPLE_CARDS_DETECTED (36) further down.
			// Each constant has its own case even where two display messages read alike.
			displayMessageSwitchMap[DisplayMessage.PRESENT_ONLY_ONE_CARD.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.PROCESSING.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.PROCESSING_ERROR.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.REMOVE_CARD.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.TRANSACTION_TERMINATED.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.TRY_AGAIN.ordinal()] = 24;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.TRY_ANOTHER_INTERFACE.ordinal()] = 25;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.USE_CHIP_READER.ordinal()] = 26;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.USE_MAG_STRIPE.ordinal()] = 27;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.WELCOME.ordinal()] = 28;
		} catch (NoSuchFieldError e) {
		}
		try {
			// From INSERT_OR_TAP_CARD onward, the entries no longer follow alphabetical order.
			// They continue counting 29, 30, 31 in the order written.
			displayMessageSwitchMap[DisplayMessage.INSERT_OR_TAP_CARD.ordinal()] = 29;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.SELECT_ACCOUNT.ordinal()] = 30;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.APPROVED_PLEASE_SIGN.ordinal()] = 31;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.TAP_CARD_AGAIN.ordinal()] = 32;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.AUTHORISING.ordinal()] = 33;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD.ordinal()] = 34;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.INSERT_OR_SWIPE_CARD.ordinal()] = 35;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.MULTIPLE_CARDS_DETECTED.ordinal()] = 36;
		} catch (NoSuchFieldError e) {
		}
		try {
			// DisplayMessage.TIMEOUT takes 37 in this table. ErrorCode.TIMEOUT (11) and
			// TransactionResult.TIMEOUT (18) are separate constants in separate tables.
			displayMessageSwitchMap[DisplayMessage.TIMEOUT.ordinal()] = 37;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.APPLICATION_EXPIRED.ordinal()] = 38;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.FINAL_CONFIRM.ordinal()] = 39;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.SHOW_THANK_YOU.ordinal()] = 40;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.PIN_TRY_LIMIT_EXCEEDED.ordinal()] = 41;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.NOT_ICC_CARD.ordinal()] = 42;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.CARD_INSERTED.ordinal()] = 43;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.CARD_REMOVED.ordinal()] = 44;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.NO_EMV_APPS.ordinal()] = 45;
		} catch (NoSuchFieldError e) {
		}
		try {
			// CTL_NO_EMV_APPS (46) is separate from NO_EMV_APPS (45) just above, so the two keep
			// distinct cases.
			displayMessageSwitchMap[DisplayMessage.CTL_NO_EMV_APPS.ordinal()] = 46;
		} catch (NoSuchFieldError e) {
		}
		try {
			displayMessageSwitchMap[DisplayMessage.CTL_APP_NOT_SUPPORTED.ordinal()] = 47;
		} catch (NoSuchFieldError e) {
		}
		try {
			// This is the highest display case, 48. If every listed constant exists at runtime, 48
			// slots are nonzero and any further slots in the array stay 0.
			displayMessageSwitchMap[DisplayMessage.CTL_TRANSACTION_LIMIT_EXCEEDED.ordinal()] = 48;
		} catch (NoSuchFieldError e) {
		}
	}
	
}
