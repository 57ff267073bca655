/*
 * Builds lookup tables once, when the class is first initialized, that turn an enum constant's
 * ordinal into a small fixed case number. A switch can then read TABLE[value.ordinal()] and branch
 * on an int that stays the same when the enum's constants are reordered or new ones are added.
 * Each public array is sized to its enum's constant count at runtime and filled in the one static
 * block, with one guarded assignment per listed constant, numbered 1, 2, 3 in listing order. The
 * tables cover nested enums of BBDeviceController and enums of DeviceEnums, so first use of this
 * class also initializes those enum classes. No table reads another, so the order of the fill
 * steps does not matter.
 */
package com.bbpos.bbdevice;

import com.bbpos.bbdevice001.DeviceEnums;

/**
 * Case numbers used when switching over enum constants. Constants that are
 * missing at runtime are skipped and keep the value 0.
 */
public class EnumSwitchMap {
	/**
	 * Maps a BBDeviceController.CurrencyCharacter ordinal to 1 through 44. It is the largest table
	 * and is filled last in the static block, although it is declared first.
	 */
	public static final int[] CURRENCY_CHARACTER_MAP;
	/**
	 * Maps BBDeviceController.TransactionType ordinals to 1 through 10, from CASHBACK to VOID in
	 * the listed order, whatever the enum's own declaration order.
	 */
	public static final int[] TRANSACTION_TYPE_MAP;
	/**
	 * Maps BBDeviceController.CheckCardMode ordinals to 1 through 9; the single modes and their
	 * combinations each get their own number, so a combined mode never shares a case with its
	 * parts.
	 */
	public static final int[] CHECK_CARD_MODE_MAP;
	/**
	 * Maps BBDeviceController.EncryptionKeySource ordinals to 1 through 6.
	 */
	public static final int[] ENCRYPTION_KEY_SOURCE_MAP;
	/**
	 * Maps BBDeviceController.EncryptionKeyUsage ordinals to 1 through 3, for TAK, TEK and TPK in
	 * that order.
	 */
	public static final int[] ENCRYPTION_KEY_USAGE_MAP;
	/**
	 * Maps BBDeviceController.EncryptionMethod ordinals to 1 through 8.
	 */
	public static final int[] ENCRYPTION_METHOD_MAP;
	/**
	 * Maps BBDeviceController.EncryptionPaddingMethod ordinals to 1 for PKCS7 and 2 for
	 * ZERO_PADDING.
	 */
	public static final int[] ENCRYPTION_PADDING_METHOD_MAP;
	/**
	 * Maps BBDeviceController.ReadNdefRecord ordinals to 1 for READ_1ST and 2 for READ_NEXT.
	 */
	public static final int[] READ_NDEF_RECORD_MAP;
	/**
	 * Maps DeviceEnums.TlvResult ordinals to 1 through 9; SUCCESS is 1, so the unset value 0 never
	 * stands for success.
	 */
	public static final int[] TLV_RESULT_MAP;
	/**
	 * Maps DeviceEnums.SessionError ordinals to 1 through 4.
	 */
	public static final int[] SESSION_ERROR_MAP;

	/**
	 * Maps DeviceEnums.CardDetectionStatus ordinals to 1 through 7, from WAITING_FOR_CARD to
	 * MULTIPLE_CARD_DETECTED.
	 */
	public static final int[] CARD_DETECTION_STATUS_MAP;
	/**
	 * Despite its name, this table is keyed on DeviceEnums.ReaderMode, whose six listed constants
	 * map to 1 through 6.
	 */
	public static final int[] CARD_READER_STATUS_MAP;
	/**
	 * Maps DeviceEnums.AlertType ordinals; only two constants are listed, so any other AlertType
	 * constant reads as 0.
	 */
	public static final int[] ALERT_TYPE_MAP;
	/**
	 * Maps DeviceEnums.SelectionResult ordinals to 1 through 4.
	 */
	public static final int[] SELECTION_RESULT_MAP;
	/**
	 * Maps BBDeviceController.LEDMode ordinals to 1 through 4.
	 */
	public static final int[] LED_MODE_MAP;
	/**
	 * Maps BBDeviceController.VASTerminalMode ordinals to 1 through 4.
	 */
	public static final int[] VAS_TERMINAL_MODE_MAP;
	/**
	 * Maps DeviceEnums.DeviceDataType ordinals to 1 through 7, with SUCCESS at 1.
	 */
	public static final int[] DEVICE_DATA_TYPE_MAP;
	/**
	 * Maps BBDeviceController.AmountInputType ordinals to 1 through 6.
	 */
	public static final int[] AMOUNT_INPUT_TYPE_MAP;
	/**
	 * Maps BBDeviceController.DisplayPromptOption ordinals to 1 through 3.
	 */
	public static final int[] DISPLAY_PROMPT_OPTION_MAP;
	/**
	 * Maps BBDeviceController.DisplayPromptIcon ordinals to 1 through 3.
	 */
	public static final int[] DISPLAY_PROMPT_ICON_MAP;
	/**
	 * Maps DeviceEnums.DisplayPromptResult ordinals to 1 through 5.
	 */
	public static final int[] DISPLAY_PROMPT_RESULT_MAP;
	/**
	 * Keyed on DeviceEnums.DeviceState rather than on an enum whose name contains "status".
	 */
	public static final int[] DEVICE_STATUS_MAP;
	/**
	 * Maps BBDeviceController.PinEntryOrientation ordinals to 1 through 4.
	 */
	public static final int[] PIN_ENTRY_ORIENTATION_MAP;

	/**
	 * Maps BBDeviceController.CardScheme ordinals to 1 through 3.
	 */
	public static final int[] CARD_SCHEME_MAP;
	static {
		// Sizing the array by values().length at runtime, not by a fixed count, keeps every index
		// in range. An ordinal is always below the length of its own enum's values() array, so
		// none of the assignments below can throw ArrayIndexOutOfBoundsException, and entries that
		// are never assigned stay 0.
		CARD_SCHEME_MAP = new int[BBDeviceController.CardScheme.values().length];
		// Each constant gets its own try, so a NoSuchFieldError for one constant leaves the
		// earlier and later entries in place. Only NoSuchFieldError is caught. Any other error
		// here, such as a missing enum class, escapes the static block, the class fails to
		// initialize, and later uses of it throw NoClassDefFoundError.
		try {
			// Worked example: if CardScheme declared UNIONPAY, VISA, MASTER in that order, the
			// array would become {3, 1, 2}, and a lookup of VISA would still yield 1.
			CARD_SCHEME_MAP[BBDeviceController.CardScheme.VISA.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			// MASTER always yields 2 whatever its ordinal, because the stored number comes from
			// this listing and not from the enum's declaration.
			CARD_SCHEME_MAP[BBDeviceController.CardScheme.MASTER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			// UNIONPAY gets 3; any CardScheme constant not named in these three steps keeps 0.
			CARD_SCHEME_MAP[BBDeviceController.CardScheme.UNIONPAY.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		// Numbers rise with the rotation angle, from ROTATION_0 at 1 to ROTATION_270 at 4.
		PIN_ENTRY_ORIENTATION_MAP = new int[BBDeviceController.PinEntryOrientation.values().length];
		try {
			PIN_ENTRY_ORIENTATION_MAP[BBDeviceController.PinEntryOrientation.ROTATION_0.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			PIN_ENTRY_ORIENTATION_MAP[BBDeviceController.PinEntryOrientation.ROTATION_90.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			PIN_ENTRY_ORIENTATION_MAP[BBDeviceController.PinEntryOrientation.ROTATION_180.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			PIN_ENTRY_ORIENTATION_MAP[BBDeviceController.PinEntryOrientation.ROTATION_270.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		// This table keys on DeviceEnums rather than BBDeviceController, so it also loads
		// DeviceEnums.DeviceState. F1, F2 and F3 map to 1, 2 and 3.
		DEVICE_STATUS_MAP = new int[DeviceEnums.DeviceState.values().length];
		try {
			DEVICE_STATUS_MAP[DeviceEnums.DeviceState.F1.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DEVICE_STATUS_MAP[DeviceEnums.DeviceState.F2.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DEVICE_STATUS_MAP[DeviceEnums.DeviceState.F3.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		// The five results get 1 through 5 in listing order, so CANCELLED_BY_COMMAND (5) stays
		// distinct from CANCEL_BUTTON_PRESSED (1).
		DISPLAY_PROMPT_RESULT_MAP = new int[DeviceEnums.DisplayPromptResult.values().length];
		try {
			DISPLAY_PROMPT_RESULT_MAP[DeviceEnums.DisplayPromptResult.CANCEL_BUTTON_PRESSED.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DISPLAY_PROMPT_RESULT_MAP[DeviceEnums.DisplayPromptResult.CONFIRM_BUTTON_PRESSED.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DISPLAY_PROMPT_RESULT_MAP[DeviceEnums.DisplayPromptResult.BUTTON_CONFIRMATION_TIMEOUT.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DISPLAY_PROMPT_RESULT_MAP[DeviceEnums.DisplayPromptResult.DISPLAY_END.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DISPLAY_PROMPT_RESULT_MAP[DeviceEnums.DisplayPromptResult.CANCELLED_BY_COMMAND.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		// Only three icons are listed, so any other DisplayPromptIcon constant reads as 0.
		DISPLAY_PROMPT_ICON_MAP = new int[BBDeviceController.DisplayPromptIcon.values().length];
		try {
			DISPLAY_PROMPT_ICON_MAP[BBDeviceController.DisplayPromptIcon.CHECK_MARK.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DISPLAY_PROMPT_ICON_MAP[BBDeviceController.DisplayPromptIcon.CROSS_MARK.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DISPLAY_PROMPT_ICON_MAP[BBDeviceController.DisplayPromptIcon.EXCLAMATION_MARK.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		// DISPLAY_ONLY (1) and DISPLAY_ONLY_WITHOUT_TIMEOUT (3) get separate numbers, so readers
		// of this table can tell them apart.
		DISPLAY_PROMPT_OPTION_MAP = new int[BBDeviceController.DisplayPromptOption.values().length];
		try {
			DISPLAY_PROMPT_OPTION_MAP[BBDeviceController.DisplayPromptOption.DISPLAY_ONLY.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DISPLAY_PROMPT_OPTION_MAP[BBDeviceController.DisplayPromptOption.DISPLAY_WITH_CONFIRM_BUTTONS.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DISPLAY_PROMPT_OPTION_MAP[BBDeviceController.DisplayPromptOption.DISPLAY_ONLY_WITHOUT_TIMEOUT.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		// AMOUNT_AND_TIPS_IN_PERCENTAGE gets 6, separate from AMOUNT_AND_TIPS at 2, so the two tip
		// variants never share a case.
		AMOUNT_INPUT_TYPE_MAP = new int[BBDeviceController.AmountInputType.values().length];
		try {
			AMOUNT_INPUT_TYPE_MAP[BBDeviceController.AmountInputType.AMOUNT_ONLY.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			AMOUNT_INPUT_TYPE_MAP[BBDeviceController.AmountInputType.AMOUNT_AND_TIPS.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			AMOUNT_INPUT_TYPE_MAP[BBDeviceController.AmountInputType.AMOUNT_AND_CASHBACK.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			AMOUNT_INPUT_TYPE_MAP[BBDeviceController.AmountInputType.CASHBACK_ONLY.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			AMOUNT_INPUT_TYPE_MAP[BBDeviceController.AmountInputType.TIPS_ONLY.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			AMOUNT_INPUT_TYPE_MAP[BBDeviceController.AmountInputType.AMOUNT_AND_TIPS_IN_PERCENTAGE.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		// SUCCESS is 1 and the six outcomes after it are 2 through 7. A DeviceDataType constant
		// that is not listed, or is missing at runtime, reads as 0 and matches none of them.
		DEVICE_DATA_TYPE_MAP = new int[DeviceEnums.DeviceDataType.values().length];
		try {
			DEVICE_DATA_TYPE_MAP[DeviceEnums.DeviceDataType.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DEVICE_DATA_TYPE_MAP[DeviceEnums.DeviceDataType.VAS_DATA_NOT_FOUND.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DEVICE_DATA_TYPE_MAP[DeviceEnums.DeviceDataType.VAS_DATA_NOT_ACTIVATED.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DEVICE_DATA_TYPE_MAP[DeviceEnums.DeviceDataType.USER_INTERVENTION_REQUIRED.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DEVICE_DATA_TYPE_MAP[DeviceEnums.DeviceDataType.INCORRECT_COMMAND_DATA.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DEVICE_DATA_TYPE_MAP[DeviceEnums.DeviceDataType.UNSUPPORTED_APP_VERSION.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			DEVICE_DATA_TYPE_MAP[DeviceEnums.DeviceDataType.NON_VAS_CARD_DETECTED.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		// VAS, DUAL, SINGLE and PAYMENT take 1 through 4 in that order.
		VAS_TERMINAL_MODE_MAP = new int[BBDeviceController.VASTerminalMode.values().length];
		try {
			VAS_TERMINAL_MODE_MAP[BBDeviceController.VASTerminalMode.VAS.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			VAS_TERMINAL_MODE_MAP[BBDeviceController.VASTerminalMode.DUAL.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			VAS_TERMINAL_MODE_MAP[BBDeviceController.VASTerminalMode.SINGLE.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			VAS_TERMINAL_MODE_MAP[BBDeviceController.VASTerminalMode.PAYMENT.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		// DEFAULT, ON, OFF and FLASH take 1 through 4 in that order.
		LED_MODE_MAP = new int[BBDeviceController.LEDMode.values().length];
		try {
			LED_MODE_MAP[BBDeviceController.LEDMode.DEFAULT.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			LED_MODE_MAP[BBDeviceController.LEDMode.ON.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			LED_MODE_MAP[BBDeviceController.LEDMode.OFF.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			LED_MODE_MAP[BBDeviceController.LEDMode.FLASH.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		// SUCCESS is 1, followed by CANCEL, TIMEOUT and INVALID_SELECTION at 2 through 4.
		SELECTION_RESULT_MAP = new int[DeviceEnums.SelectionResult.values().length];
		try {
			SELECTION_RESULT_MAP[DeviceEnums.SelectionResult.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			SELECTION_RESULT_MAP[DeviceEnums.SelectionResult.CANCEL.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			SELECTION_RESULT_MAP[DeviceEnums.SelectionResult.TIMEOUT.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			SELECTION_RESULT_MAP[DeviceEnums.SelectionResult.INVALID_SELECTION.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		// ALERT is 1 and SUCCESS is 2. This SUCCESS is a constant of AlertType and is unrelated to
		// the SUCCESS entries in the other tables.
		ALERT_TYPE_MAP = new int[DeviceEnums.AlertType.values().length];
		try {
			ALERT_TYPE_MAP[DeviceEnums.AlertType.ALERT.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ALERT_TYPE_MAP[DeviceEnums.AlertType.SUCCESS.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		// The six ReaderMode constants take 1 through 6, from CARD_READ_SUCCESS to READY_TO_READ.
		CARD_READER_STATUS_MAP = new int[DeviceEnums.ReaderMode.values().length];
		try {
			CARD_READER_STATUS_MAP[DeviceEnums.ReaderMode.CARD_READ_SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_READER_STATUS_MAP[DeviceEnums.ReaderMode.IDLE.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_READER_STATUS_MAP[DeviceEnums.ReaderMode.NOT_READY.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_READER_STATUS_MAP[DeviceEnums.ReaderMode.PROCESSING.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_READER_STATUS_MAP[DeviceEnums.ReaderMode.PROCESSING_ERROR_OR_CARD_NOT_REMOVED.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_READER_STATUS_MAP[DeviceEnums.ReaderMode.READY_TO_READ.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		// The seven detection states take 1 through 7; TIMEOUT here is 5, unlike TIMEOUT in the
		// selection table, which is 3.
		CARD_DETECTION_STATUS_MAP = new int[DeviceEnums.CardDetectionStatus.values().length];
		try {
			CARD_DETECTION_STATUS_MAP[DeviceEnums.CardDetectionStatus.WAITING_FOR_CARD.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_DETECTION_STATUS_MAP[DeviceEnums.CardDetectionStatus.CARD_DETECTED.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_DETECTION_STATUS_MAP[DeviceEnums.CardDetectionStatus.WAITING_CARD_REMOVAL.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_DETECTION_STATUS_MAP[DeviceEnums.CardDetectionStatus.CARD_REMOVED.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_DETECTION_STATUS_MAP[DeviceEnums.CardDetectionStatus.TIMEOUT.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_DETECTION_STATUS_MAP[DeviceEnums.CardDetectionStatus.CARD_NOT_SUPPORTED.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CARD_DETECTION_STATUS_MAP[DeviceEnums.CardDetectionStatus.MULTIPLE_CARD_DETECTED.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		// The four SessionError constants, each written with its SessionError_ prefix, take 1
		// through 4 in the order listed.
		SESSION_ERROR_MAP = new int[DeviceEnums.SessionError.values().length];
		try {
			SESSION_ERROR_MAP[DeviceEnums.SessionError.SessionError_FirmwareNotSupported.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			SESSION_ERROR_MAP[DeviceEnums.SessionError.SessionError_InvalidSession.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			SESSION_ERROR_MAP[DeviceEnums.SessionError.SessionError_InvalidVendorToken.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			SESSION_ERROR_MAP[DeviceEnums.SessionError.SessionError_SessionNotInitialized.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		// If a listed constant is renamed in the enum without this class being rebuilt, its lookup
		// throws NoSuchFieldError, the error is caught, and that entry stays 0 with no other sign.
		TLV_RESULT_MAP = new int[DeviceEnums.TlvResult.values().length];
		try {
			TLV_RESULT_MAP[DeviceEnums.TlvResult.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TLV_RESULT_MAP[DeviceEnums.TlvResult.TAG_NOT_FOUND.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TLV_RESULT_MAP[DeviceEnums.TlvResult.INVALID_LENGTH.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TLV_RESULT_MAP[DeviceEnums.TlvResult.INVALID_TLV_FORMAT.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TLV_RESULT_MAP[DeviceEnums.TlvResult.BOOTLOADER_NOT_SUPPORTED.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TLV_RESULT_MAP[DeviceEnums.TlvResult.TAG_NOT_ALLOWED_TO_ACCESS.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TLV_RESULT_MAP[DeviceEnums.TlvResult.USER_DEFINED_DATA_NOT_ENALBLED.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TLV_RESULT_MAP[DeviceEnums.TlvResult.TAG_NOT_WRITTEN_CORRECTLY.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TLV_RESULT_MAP[DeviceEnums.TlvResult.INVALID_VALUE.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {
		}
		// Only READ_1ST and READ_NEXT are listed, so any other ReadNdefRecord constant reads as 0.
		READ_NDEF_RECORD_MAP = new int[BBDeviceController.ReadNdefRecord.values().length];
		try {
			READ_NDEF_RECORD_MAP[BBDeviceController.ReadNdefRecord.READ_1ST.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			READ_NDEF_RECORD_MAP[BBDeviceController.ReadNdefRecord.READ_NEXT.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		// PKCS7 is 1 and ZERO_PADDING is 2.
		ENCRYPTION_PADDING_METHOD_MAP = new int[BBDeviceController.EncryptionPaddingMethod.values().length];
		try {
			ENCRYPTION_PADDING_METHOD_MAP[BBDeviceController.EncryptionPaddingMethod.PKCS7.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_PADDING_METHOD_MAP[BBDeviceController.EncryptionPaddingMethod.ZERO_PADDING.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		// The numbers follow the listing, which places MAC_ANSI_X9_19 at 3 ahead of MAC_ANSI_X9_9
		// at 4, and the AES modes before the TDES modes.
		ENCRYPTION_METHOD_MAP = new int[BBDeviceController.EncryptionMethod.values().length];
		try {
			ENCRYPTION_METHOD_MAP[BBDeviceController.EncryptionMethod.AES_CBC.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_METHOD_MAP[BBDeviceController.EncryptionMethod.AES_ECB.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_METHOD_MAP[BBDeviceController.EncryptionMethod.MAC_ANSI_X9_19.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_METHOD_MAP[BBDeviceController.EncryptionMethod.MAC_ANSI_X9_9.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_METHOD_MAP[BBDeviceController.EncryptionMethod.MAC_METHOD_1.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_METHOD_MAP[BBDeviceController.EncryptionMethod.MAC_METHOD_2.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_METHOD_MAP[BBDeviceController.EncryptionMethod.TDES_CBC.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_METHOD_MAP[BBDeviceController.EncryptionMethod.TDES_ECB.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		// TAK, TEK and TPK take 1, 2 and 3.
		ENCRYPTION_KEY_USAGE_MAP = new int[BBDeviceController.EncryptionKeyUsage.values().length];
		try {
			ENCRYPTION_KEY_USAGE_MAP[BBDeviceController.EncryptionKeyUsage.TAK.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_KEY_USAGE_MAP[BBDeviceController.EncryptionKeyUsage.TEK.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_KEY_USAGE_MAP[BBDeviceController.EncryptionKeyUsage.TPK.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		// The six key sources take 1 through 6; for example BY_SERVER_8_BYTES_WORKING_KEY is 5 and
		// STORED_IN_DEVICE_16_BYTES_KEY is 6.
		ENCRYPTION_KEY_SOURCE_MAP = new int[BBDeviceController.EncryptionKeySource.values().length];
		try {
			ENCRYPTION_KEY_SOURCE_MAP[BBDeviceController.EncryptionKeySource.BOTH.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_KEY_SOURCE_MAP[BBDeviceController.EncryptionKeySource.BY_DEVICE_16_BYTES_RANDOM_NUMBER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_KEY_SOURCE_MAP[BBDeviceController.EncryptionKeySource.BY_DEVICE_8_BYTES_RANDOM_NUMBER.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_KEY_SOURCE_MAP[BBDeviceController.EncryptionKeySource.BY_SERVER_16_BYTES_WORKING_KEY.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_KEY_SOURCE_MAP[BBDeviceController.EncryptionKeySource.BY_SERVER_8_BYTES_WORKING_KEY.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ENCRYPTION_KEY_SOURCE_MAP[BBDeviceController.EncryptionKeySource.STORED_IN_DEVICE_16_BYTES_KEY.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		// The nine card modes take 1 through 9, with MANUAL_PAN_ENTRY at 8 and QR_CODE at 9 after
		// the seven swipe, insert and tap variants.
		CHECK_CARD_MODE_MAP = new int[BBDeviceController.CheckCardMode.values().length];
		try {
			CHECK_CARD_MODE_MAP[BBDeviceController.CheckCardMode.INSERT.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CHECK_CARD_MODE_MAP[BBDeviceController.CheckCardMode.SWIPE.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CHECK_CARD_MODE_MAP[BBDeviceController.CheckCardMode.SWIPE_OR_INSERT.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CHECK_CARD_MODE_MAP[BBDeviceController.CheckCardMode.TAP.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CHECK_CARD_MODE_MAP[BBDeviceController.CheckCardMode.SWIPE_OR_TAP.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CHECK_CARD_MODE_MAP[BBDeviceController.CheckCardMode.INSERT_OR_TAP.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CHECK_CARD_MODE_MAP[BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CHECK_CARD_MODE_MAP[BBDeviceController.CheckCardMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CHECK_CARD_MODE_MAP[BBDeviceController.CheckCardMode.QR_CODE.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {
		}
		// The ten transaction types take 1 through 10 in the listed order.
		TRANSACTION_TYPE_MAP = new int[BBDeviceController.TransactionType.values().length];
		try {
			TRANSACTION_TYPE_MAP[BBDeviceController.TransactionType.CASHBACK.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TRANSACTION_TYPE_MAP[BBDeviceController.TransactionType.GOODS.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TRANSACTION_TYPE_MAP[BBDeviceController.TransactionType.INQUIRY.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TRANSACTION_TYPE_MAP[BBDeviceController.TransactionType.PAYMENT.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TRANSACTION_TYPE_MAP[BBDeviceController.TransactionType.REFUND.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TRANSACTION_TYPE_MAP[BBDeviceController.TransactionType.CASH.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TRANSACTION_TYPE_MAP[BBDeviceController.TransactionType.REVERSAL.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TRANSACTION_TYPE_MAP[BBDeviceController.TransactionType.SERVICES.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TRANSACTION_TYPE_MAP[BBDeviceController.TransactionType.TRANSFER.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			TRANSACTION_TYPE_MAP[BBDeviceController.TransactionType.VOID.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) {
		}
		// Forty-four constants are numbered 1 through 44. Single letters and named symbols are
		// interleaved in listing order; for example DIRHAM after D is 5 and EURO after E is 9.
		// NEW_SHEKEL through PESO come after Z and take 40 to 44.
		CURRENCY_CHARACTER_MAP = new int[BBDeviceController.CurrencyCharacter.values().length];
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.A.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.B.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.C.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.D.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.DIRHAM.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.DOLLAR.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.DOT.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.E.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.EURO.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.F.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.G.ordinal()] = 11;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.H.ordinal()] = 12;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.I.ordinal()] = 13;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.J.ordinal()] = 14;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.K.ordinal()] = 15;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.L.ordinal()] = 16;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.M.ordinal()] = 17;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.N.ordinal()] = 18;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.O.ordinal()] = 19;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.P.ordinal()] = 20;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.POUND.ordinal()] = 21;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.Q.ordinal()] = 22;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.R.ordinal()] = 23;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.RIYAL.ordinal()] = 24;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.RIYAL_2.ordinal()] = 25;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.RUPEE.ordinal()] = 26;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.S.ordinal()] = 27;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.SLASH_AND_DOT.ordinal()] = 28;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.SPACE.ordinal()] = 29;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.T.ordinal()] = 30;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.U.ordinal()] = 31;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.V.ordinal()] = 32;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.W.ordinal()] = 33;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.WON.ordinal()] = 34;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.X.ordinal()] = 35;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.Y.ordinal()] = 36;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.YEN.ordinal()] = 37;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.YUAN.ordinal()] = 38;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.Z.ordinal()] = 39;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.NEW_SHEKEL.ordinal()] = 40;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.DONG.ordinal()] = 41;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.RUPIAH.ordinal()] = 42;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.SOL.ordinal()] = 43;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			// PESO takes 44, the highest number in any table here. Changing a number already
			// assigned changes which case every reader of this table reaches for that constant.
			CURRENCY_CHARACTER_MAP[BBDeviceController.CurrencyCharacter.PESO.ordinal()] = 44;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
