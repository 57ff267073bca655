/*
 * Translates single values between the public BBDeviceController types and the EmvSwipeController2
 * and CapkDetail types, in two directions. The toInternal methods turn caller choices such as card
 * modes, key settings and transaction types into internal values. The other to methods turn
 * internal results, prompts and errors back into public ones. Every single-value converter returns
 * null for null input and falls through to null for any constant its switch does not list, so a
 * null result means there is no public or internal equivalent. The two Hashtable converters at the
 * end call toTerminalSettingStatus for each entry, and nothing is stored between calls, so no call
 * order is required.
 */
package com.bbpos.bbdevice;

import com.bbpos.emvswipe.CapkDetail;
import com.bbpos.emvswipe.EmvSwipeController2;
import java.util.Arrays;
import java.util.Hashtable;

// Converts between the public BBDeviceController types and the internal controller types.
public final class EnumConverter {
	/**
	 * Builds a new CapkDetail by assigning each of the seven CAPK fields to the field of the same
	 * name, with no validation or format change. toCapk below mirrors it, so a round trip through
	 * both gives an object with the same field values.
	 */
	public static CapkDetail toInternalCapk(CAPK capk) {
		// A null CAPK yields null rather than an empty CapkDetail, so callers must null-check the
		// result before using its fields.
		if (capk == null) {
			return null;
		}
		CapkDetail c = new CapkDetail();
		c.checksum = capk.checksum;
		c.exponent = capk.exponent;
		c.index = capk.index;
		c.location = capk.location;
		c.modulus = capk.modulus;
		c.rid = capk.rid;
		c.size = capk.size;
		return c;
	}

	/**
	 * Maps each of the nine CheckCardMode constants to the CardInputMode of the same name.
	 * toCheckCardMode further down does the reverse, so a new mode needs a case in both switches.
	 */
	public static EmvSwipeController2.CardInputMode toInternalCheckCardMode(BBDeviceController.CheckCardMode checkCardMode) {
		if (checkCardMode == null) {
			return null;
		}
		switch (checkCardMode) {
			case INSERT:
				return EmvSwipeController2.CardInputMode.INSERT;
			case INSERT_OR_TAP:
				return EmvSwipeController2.CardInputMode.INSERT_OR_TAP;
			case MANUAL_PAN_ENTRY:
				return EmvSwipeController2.CardInputMode.MANUAL_PAN_ENTRY;
			case QR_CODE:
				return EmvSwipeController2.CardInputMode.QR_CODE;
			case SWIPE:
				return EmvSwipeController2.CardInputMode.SWIPE;
			case SWIPE_OR_INSERT:
				return EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT;
			case SWIPE_OR_INSERT_OR_TAP:
				return EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT_OR_TAP;
			case SWIPE_OR_TAP:
				return EmvSwipeController2.CardInputMode.SWIPE_OR_TAP;
			case TAP:
				return EmvSwipeController2.CardInputMode.TAP;
		}
		// Reached only for a CheckCardMode with no case above; the caller gets null rather than an
		// exception and must handle it.
		return null;
	}

	/**
	 * Only START and START_WITH_FORCE_ONLINE are translated; any other EmvOption yields null.
	 */
	public static EmvSwipeController2.EmvStartMode toInternalEmvOption(BBDeviceController.EmvOption emvOption) {
		if (emvOption == null) {
			return null;
		}
		switch (emvOption) {
			case START:
				return EmvSwipeController2.EmvStartMode.START;
			case START_WITH_FORCE_ONLINE:
				return EmvSwipeController2.EmvStartMode.START_WITH_FORCE_ONLINE;
		}
		return null;
	}

	/**
	 * The six key sources keep identical names on both sides, e.g. BY_SERVER_8_BYTES_WORKING_KEY
	 * becomes KeyGenerationMode.BY_SERVER_8_BYTES_WORKING_KEY.
	 */
	public static EmvSwipeController2.KeyGenerationMode toInternalEncryptionKeySource(BBDeviceController.EncryptionKeySource encryptionKeySource) {
		if (encryptionKeySource == null) {
			return null;
		}
		switch (encryptionKeySource) {
			case BOTH:
				return EmvSwipeController2.KeyGenerationMode.BOTH;
			case BY_DEVICE_16_BYTES_RANDOM_NUMBER:
				return EmvSwipeController2.KeyGenerationMode.BY_DEVICE_16_BYTES_RANDOM_NUMBER;
			case BY_DEVICE_8_BYTES_RANDOM_NUMBER:
				return EmvSwipeController2.KeyGenerationMode.BY_DEVICE_8_BYTES_RANDOM_NUMBER;
			case BY_SERVER_16_BYTES_WORKING_KEY:
				return EmvSwipeController2.KeyGenerationMode.BY_SERVER_16_BYTES_WORKING_KEY;
			case BY_SERVER_8_BYTES_WORKING_KEY:
				return EmvSwipeController2.KeyGenerationMode.BY_SERVER_8_BYTES_WORKING_KEY;
			case STORED_IN_DEVICE_16_BYTES_KEY:
				return EmvSwipeController2.KeyGenerationMode.STORED_IN_DEVICE_16_BYTES_KEY;
		}
		return null;
	}

	/**
	 * The three usages TAK, TEK and TPK map to KeyType constants of the same names; any other
	 * usage gives null.
	 */
	public static EmvSwipeController2.KeyType toInternalEncryptionKeyUsage(BBDeviceController.EncryptionKeyUsage encryptionKeyUsage) {
		if (encryptionKeyUsage == null) {
			return null;
		}
		switch (encryptionKeyUsage) {
			case TAK:
				return EmvSwipeController2.KeyType.TAK;
			case TEK:
				return EmvSwipeController2.KeyType.TEK;
			case TPK:
				return EmvSwipeController2.KeyType.TPK;
		}
		return null;
	}

	/**
	 * Eight methods are covered, AES and TDES each in CBC and ECB mode plus four MAC variants, all
	 * mapped to CryptoAlgorithm constants with identical names.
	 */
	public static EmvSwipeController2.CryptoAlgorithm toInternalEncryptionMethod(BBDeviceController.EncryptionMethod encryptionMethod) {
		if (encryptionMethod == null) {
			return null;
		}
		switch (encryptionMethod) {
			case AES_CBC:
				return EmvSwipeController2.CryptoAlgorithm.AES_CBC;
			case AES_ECB:
				return EmvSwipeController2.CryptoAlgorithm.AES_ECB;
			case MAC_ANSI_X9_19:
				return EmvSwipeController2.CryptoAlgorithm.MAC_ANSI_X9_19;
			case MAC_ANSI_X9_9:
				return EmvSwipeController2.CryptoAlgorithm.MAC_ANSI_X9_9;
			case MAC_METHOD_1:
				return EmvSwipeController2.CryptoAlgorithm.MAC_METHOD_1;
			case MAC_METHOD_2:
				return EmvSwipeController2.CryptoAlgorithm.MAC_METHOD_2;
			case TDES_CBC:
				return EmvSwipeController2.CryptoAlgorithm.TDES_CBC;
			case TDES_ECB:
				return EmvSwipeController2.CryptoAlgorithm.TDES_ECB;
		}
		return null;
	}

	/**
	 * PAD_BY_TYPE is the one renamed case here: it becomes PaddingMode.PKCS7, while ZERO_PADDING
	 * keeps its name.
	 */
	public static EmvSwipeController2.PaddingMode toInternalEncryptionPaddingMethod(BBDeviceController.EncryptionPaddingMethod encryptionPaddingMethod) {
		if (encryptionPaddingMethod == null) {
			return null;
		}
		switch (encryptionPaddingMethod) {
			case PAD_BY_TYPE:
				return EmvSwipeController2.PaddingMode.PKCS7;
			case ZERO_PADDING:
				return EmvSwipeController2.PaddingMode.ZERO_PADDING;
		}
		return null;
	}

	/**
	 * The public ReadNdefRecord choice is carried by the internal AidReadMode type; READ_1ST and
	 * READ_NEXT keep their names.
	 */
	public static EmvSwipeController2.AidReadMode toInternalReadNdefRecord(BBDeviceController.ReadNdefRecord readNdefRecord) {
		if (readNdefRecord == null) {
			return null;
		}
		switch (readNdefRecord) {
			case READ_1ST:
				return EmvSwipeController2.AidReadMode.READ_1ST;
			case READ_NEXT:
				return EmvSwipeController2.AidReadMode.READ_NEXT;
		}
		return null;
	}

	/**
	 * Eight transaction types map by name, e.g. CASHBACK becomes
	 * EmvSwipeController2.TransactionType.CASHBACK.
	 */
	public static EmvSwipeController2.TransactionType toInternalTransactionType(BBDeviceController.TransactionType transactionType) {
		if (transactionType == null) {
			return null;
		}
		switch (transactionType) {
			case CASH:
				return EmvSwipeController2.TransactionType.CASH;
			case REFUND:
				return EmvSwipeController2.TransactionType.REFUND;
			case GOODS:
				return EmvSwipeController2.TransactionType.GOODS;
			case SERVICES:
				return EmvSwipeController2.TransactionType.SERVICES;
			case CASHBACK:
				return EmvSwipeController2.TransactionType.CASHBACK;
			case INQUIRY:
				return EmvSwipeController2.TransactionType.INQUIRY;
			case TRANSFER:
				return EmvSwipeController2.TransactionType.TRANSFER;
			case PAYMENT:
				return EmvSwipeController2.TransactionType.PAYMENT;
		}
		return null;
	}

	/**
	 * VAS, DUAL, SINGLE and PAYMENT map by name from the public VASTerminalMode to the internal
	 * VasMode.
	 */
	public static EmvSwipeController2.VasMode toInternalVasTerminalMode(BBDeviceController.VASTerminalMode vasTerminalMode) {
		if (vasTerminalMode == null) {
			return null;
		}
		switch (vasTerminalMode) {
			case VAS:
				return EmvSwipeController2.VasMode.VAS;
			case DUAL:
				return EmvSwipeController2.VasMode.DUAL;
			case SINGLE:
				return EmvSwipeController2.VasMode.SINGLE;
			case PAYMENT:
				return EmvSwipeController2.VasMode.PAYMENT;
		}
		return null;
	}

	/**
	 * Only PHONE_NOT_SUPPORTED and INTERRUPTED have an AudioAutoConfigError counterpart; any other
	 * ErrorReason returns null, so callers cannot count on a non-null result.
	 */
	public static BBDeviceController.AudioAutoConfigError toAudioAutoConfigError(EmvSwipeController2.ErrorReason reason) {
		if (reason == null) {
			return null;
		}
		switch (reason) {
			case PHONE_NOT_SUPPORTED:
				return BBDeviceController.AudioAutoConfigError.PHONE_NOT_SUPPORTED;
			case INTERRUPTED:
				return BBDeviceController.AudioAutoConfigError.INTERRUPTED;
		}
		return null;
	}

	/**
	 * Only CRITICALLY_LOW and LOW are translated; any other BatteryLevel gives null.
	 */
	public static BBDeviceController.BatteryStatus toBatteryStatus(EmvSwipeController2.BatteryLevel batteryLevel) {
		if (batteryLevel == null) {
			return null;
		}
		switch (batteryLevel) {
			case CRITICALLY_LOW:
				return BBDeviceController.BatteryStatus.CRITICALLY_LOW;
			case LOW:
				return BBDeviceController.BatteryStatus.LOW;
		}
		return null;
	}

	/**
	 * Inverse of toInternalCheckCardMode over the same nine constants, so
	 * toCheckCardMode(toInternalCheckCardMode(m)) returns m for every listed mode m.
	 */
	public static BBDeviceController.CheckCardMode toCheckCardMode(EmvSwipeController2.CardInputMode ci) {
		if (ci == null) {
			return null;
		}
		switch (ci) {
			case INSERT:
				return BBDeviceController.CheckCardMode.INSERT;
			case INSERT_OR_TAP:
				return BBDeviceController.CheckCardMode.INSERT_OR_TAP;
			case MANUAL_PAN_ENTRY:
				return BBDeviceController.CheckCardMode.MANUAL_PAN_ENTRY;
			case QR_CODE:
				return BBDeviceController.CheckCardMode.QR_CODE;
			case SWIPE:
				return BBDeviceController.CheckCardMode.SWIPE;
			case SWIPE_OR_INSERT:
				return BBDeviceController.CheckCardMode.SWIPE_OR_INSERT;
			case SWIPE_OR_INSERT_OR_TAP:
				return BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
			case SWIPE_OR_TAP:
				return BBDeviceController.CheckCardMode.SWIPE_OR_TAP;
			case TAP:
				return BBDeviceController.CheckCardMode.TAP;
		}
		return null;
	}

	/**
	 * Detection results map by name, except for UART_ERROR below.
	 */
	public static BBDeviceController.CheckCardResult toCheckCardResult(EmvSwipeController2.CardDetectionResult cardDetectionResult) {
		if (cardDetectionResult == null) {
			return null;
		}
		switch (cardDetectionResult) {
			case BAD_SWIPE:
				return BBDeviceController.CheckCardResult.BAD_SWIPE;
			case INSERTED_CARD:
				return BBDeviceController.CheckCardResult.INSERTED_CARD;
			case MAG_HEAD_FAIL:
				return BBDeviceController.CheckCardResult.MAG_HEAD_FAIL;
			case MANUAL_PAN_ENTRY:
				return BBDeviceController.CheckCardResult.MANUAL_PAN_ENTRY;
			case MSR:
				return BBDeviceController.CheckCardResult.MSR;
			case NO_CARD:
				return BBDeviceController.CheckCardResult.NO_CARD;
			case NOT_ICC:
				return BBDeviceController.CheckCardResult.NOT_ICC;
			case TAP_CARD_DETECTED:
				return BBDeviceController.CheckCardResult.TAP_CARD_DETECTED;
			// UART_ERROR has its own case but returns null, the same as an unlisted value, so a
			// caller cannot tell the two apart from the result.
			case UART_ERROR:
				return null;
			case USE_ICC_CARD:
				return BBDeviceController.CheckCardResult.USE_ICC_CARD;
		}
		return null;
	}

	/**
	 * A one-to-one table of 37 messages, each mapped to the DisplayText constant with the
	 * identical name; a DisplayMessage with no case returns null.
	 */
	public static BBDeviceController.DisplayText toDisplayText(EmvSwipeController2.DisplayMessage msg) {
		if (msg == null) {
			return null;
		}
		switch (msg) {
			case APPLICATION_EXPIRED:
				return BBDeviceController.DisplayText.APPLICATION_EXPIRED;
			case APPROVED:
				return BBDeviceController.DisplayText.APPROVED;
			case APPROVED_PLEASE_SIGN:
				return BBDeviceController.DisplayText.APPROVED_PLEASE_SIGN;
			case AUTHORISING:
				return BBDeviceController.DisplayText.AUTHORISING;
			case CALL_YOUR_BANK:
				return BBDeviceController.DisplayText.CALL_YOUR_BANK;
			case CARD_INSERTED:
				return BBDeviceController.DisplayText.CARD_INSERTED;
			case CARD_REMOVED:
				return BBDeviceController.DisplayText.CARD_REMOVED;
			case CTL_APP_NOT_SUPPORTED:
				return BBDeviceController.DisplayText.CTL_APP_NOT_SUPPORTED;
			case CTL_NO_EMV_APPS:
				return BBDeviceController.DisplayText.CTL_NO_EMV_APPS;
			case CTL_TRANSACTION_LIMIT_EXCEEDED:
				return BBDeviceController.DisplayText.CTL_TRANSACTION_LIMIT_EXCEEDED;
			case DECLINED:
				return BBDeviceController.DisplayText.DECLINED;
			case ENTER_AMOUNT:
				return BBDeviceController.DisplayText.ENTER_AMOUNT;
			case ENTER_PIN:
				return BBDeviceController.DisplayText.ENTER_PIN;
			case FINAL_CONFIRM:
				return BBDeviceController.DisplayText.FINAL_CONFIRM;
			case INCORRECT_PIN:
				return BBDeviceController.DisplayText.INCORRECT_PIN;
			case INSERT_CARD:
				return BBDeviceController.DisplayText.INSERT_CARD;
			case INSERT_OR_SWIPE_CARD:
				return BBDeviceController.DisplayText.INSERT_OR_SWIPE_CARD;
			case INSERT_SWIPE_OR_TRY_ANOTHER_CARD:
				return BBDeviceController.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
			case LAST_PIN_TRY:
				return BBDeviceController.DisplayText.LAST_PIN_TRY;
			case MULTIPLE_CARDS_DETECTED:
				return BBDeviceController.DisplayText.MULTIPLE_CARDS_DETECTED;
			case NO_EMV_APPS:
				return BBDeviceController.DisplayText.NO_EMV_APPS;
			case NOT_ACCEPTED:
				return BBDeviceController.DisplayText.NOT_ACCEPTED;
			case NOT_ICC_CARD:
				return BBDeviceController.DisplayText.NOT_ICC_CARD;
			case PIN_OK:
				return BBDeviceController.DisplayText.PIN_OK;
			case PIN_TRY_LIMIT_EXCEEDED:
				return BBDeviceController.DisplayText.PIN_TRY_LIMIT_EXCEEDED;
			case PLEASE_WAIT:
				return BBDeviceController.DisplayText.PLEASE_WAIT;
			case PRESENT_CARD:
				return BBDeviceController.DisplayText.PRESENT_CARD;
			case PRESENT_CARD_AGAIN:
				return BBDeviceController.DisplayText.PRESENT_CARD_AGAIN;
			case PROCESSING:
				return BBDeviceController.DisplayText.PROCESSING;
			case REFER_TO_YOUR_PAYMENT_DEVICE:
				return BBDeviceController.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE;
			case REMOVE_CARD:
				return BBDeviceController.DisplayText.REMOVE_CARD;
			case SELECT_ACCOUNT:
				return BBDeviceController.DisplayText.SELECT_ACCOUNT;
			case SHOW_THANK_YOU:
				return BBDeviceController.DisplayText.SHOW_THANK_YOU;
			case TIMEOUT:
				return BBDeviceController.DisplayText.TIMEOUT;
			case TRANSACTION_TERMINATED:
				return BBDeviceController.DisplayText.TRANSACTION_TERMINATED;
			case TRY_AGAIN:
				return BBDeviceController.DisplayText.TRY_AGAIN;
			case USE_MAG_STRIPE:
				return BBDeviceController.DisplayText.USE_MAG_STRIPE;
		}
		return null;
	}

	/**
	 * Errors map by name, apart from the grouped invalid-input cases and the connection-mode case
	 * further down.
	 */
	public static BBDeviceController.Error toError(EmvSwipeController2.ControllerError controllerError) {
		if (controllerError == null) {
			return null;
		}
		switch (controllerError) {
			case CASHBACK_NOT_SUPPORTED:
				return BBDeviceController.Error.CASHBACK_NOT_SUPPORTED;
			case CMD_NOT_AVAILABLE:
				return BBDeviceController.Error.CMD_NOT_AVAILABLE;
			case COMM_ERROR:
				return BBDeviceController.Error.COMM_ERROR;
			case CRC_ERROR:
				return BBDeviceController.Error.CRC_ERROR;
			case DEVICE_BUSY:
				return BBDeviceController.Error.DEVICE_BUSY;
			case FAIL_TO_START_AUDIO:
				return BBDeviceController.Error.FAIL_TO_START_AUDIO;
			// This mapping is many-to-one: INVALID_DATE_TIME, INVALID_INPUT_LENGTH,
			// INVALID_INPUT_NULL and INVALID_RESPONSE_EMPTY all become Error.INPUT_INVALID. For
			// example, INVALID_INPUT_NULL and INVALID_RESPONSE_EMPTY look the same to the caller,
			// and the specific cause cannot be recovered from the public value.
			case INVALID_DATE_TIME:
				return BBDeviceController.Error.INPUT_INVALID;
			case INVALID_INPUT_LENGTH:
				return BBDeviceController.Error.INPUT_INVALID;
			case INVALID_INPUT_NULL:
				return BBDeviceController.Error.INPUT_INVALID;
			case INVALID_RESPONSE_EMPTY:
				return BBDeviceController.Error.INPUT_INVALID;
			case TIMEOUT:
				return BBDeviceController.Error.TIMEOUT;
			case UNKNOWN:
				return BBDeviceController.Error.UNKNOWN;
			case VOLUME_WARNING_NOT_ACCEPTED:
				return BBDeviceController.Error.VOLUME_WARNING_NOT_ACCEPTED;
			case COMM_LINK_UNINITIALIZED:
				return BBDeviceController.Error.COMM_LINK_UNINITIALIZED;
			// The public name drops CONNECTION: INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE
			// becomes INVALID_FUNCTION_IN_CURRENT_MODE.
			case INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE:
				return BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_MODE;
			case USB_DEVICE_NOT_FOUND:
				return BBDeviceController.Error.USB_DEVICE_NOT_FOUND;
			case USB_DEVICE_PERMISSION_DENIED:
				return BBDeviceController.Error.USB_DEVICE_PERMISSION_DENIED;
			case USB_NOT_SUPPORTED:
				return BBDeviceController.Error.USB_NOT_SUPPORTED;
		}
		return null;
	}

	/**
	 * Seven CardState values map by name to NfcDetectCardResult; any other state returns null.
	 */
	public static BBDeviceController.NfcDetectCardResult toNfcDetectCardResult(EmvSwipeController2.CardState cardState) {
		if (cardState == null) {
			return null;
		}
		switch (cardState) {
			case CARD_DETECTED:
				return BBDeviceController.NfcDetectCardResult.CARD_DETECTED;
			case CARD_NOT_SUPPORTED:
				return BBDeviceController.NfcDetectCardResult.CARD_NOT_SUPPORTED;
			case CARD_REMOVED:
				return BBDeviceController.NfcDetectCardResult.CARD_REMOVED;
			case MULTIPLE_CARD_DETECTED:
				return BBDeviceController.NfcDetectCardResult.MULTIPLE_CARD_DETECTED;
			case TIMEOUT:
				return BBDeviceController.NfcDetectCardResult.TIMEOUT;
			case WAITING_CARD_REMOVAL:
				return BBDeviceController.NfcDetectCardResult.WAITING_CARD_REMOVAL;
			case WAITING_FOR_CARD:
				return BBDeviceController.NfcDetectCardResult.WAITING_FOR_CARD;
		}
		return null;
	}

	/**
	 * Both sides declare a type named SessionError, so the fully qualified names in the signature
	 * keep them apart. The four constants map by name.
	 */
	public static BBDeviceController.SessionError toSessionError(EmvSwipeController2.SessionError sessionError) {
		if (sessionError == null) {
			return null;
		}
		switch (sessionError) {
			case FIRMWARE_NOT_SUPPORTED:
				return BBDeviceController.SessionError.FIRMWARE_NOT_SUPPORTED;
			case INVALID_SESSION:
				return BBDeviceController.SessionError.INVALID_SESSION;
			case INVALID_VENDOR_TOKEN:
				return BBDeviceController.SessionError.INVALID_VENDOR_TOKEN;
			case SESSION_NOT_INITIALIZED:
				return BBDeviceController.SessionError.SESSION_NOT_INITIALIZED;
		}
		return null;
	}

	/**
	 * One-to-one by name, including the spelling of USER_DEFINED_DATA_NOT_ENALBLED, which must
	 * match both enums exactly; BOOTLOADER_NOT_SUPPORT, LENGTH_INCORRECT and TLV_INCORRECT become
	 * BOOTLOADER_NOT_SUPPORTED, INVALID_LENGTH and INVALID_TLV_FORMAT. Unlisted results return null, and that null matters to the two map
	 * converters below.
	 */
	public static BBDeviceController.TerminalSettingStatus toTerminalSettingStatus(EmvSwipeController2.TagAccessResult tagAccessResult) {
		// Inside the two map converters below this branch is never taken. Hashtable stores no null
		// values, and convertTerminalSettingsMap only calls this after an instanceof check, which
		// is false for null.
		if (tagAccessResult == null) {
			return null;
		}
		switch (tagAccessResult) {
			case BOOTLOADER_NOT_SUPPORT:
				return BBDeviceController.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORTED;
			case INVALID_VALUE:
				return BBDeviceController.TerminalSettingStatus.INVALID_VALUE;
			case LENGTH_INCORRECT:
				return BBDeviceController.TerminalSettingStatus.INVALID_LENGTH;
			case SUCCESS:
				return BBDeviceController.TerminalSettingStatus.SUCCESS;
			case TAG_NOT_ALLOWED_TO_ACCESS:
				return BBDeviceController.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS;
			case TAG_NOT_FOUND:
				return BBDeviceController.TerminalSettingStatus.TAG_NOT_FOUND;
			case TAG_NOT_WRITTEN_CORRECTLY:
				return BBDeviceController.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY;
			case TLV_INCORRECT:
				return BBDeviceController.TerminalSettingStatus.INVALID_TLV_FORMAT;
			case USER_DEFINED_DATA_NOT_ENALBLED:
				return BBDeviceController.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED;
		}
		return null;
	}

	/**
	 * Seventeen internal results are handled and produce sixteen distinct public values, because
	 * of the merge below; any other result returns null.
	 */
	public static BBDeviceController.TransactionResult toTransactionResult(EmvSwipeController2.TransactionResult transactionResult) {
		if (transactionResult == null) {
			return null;
		}
		switch (transactionResult) {
			case APPLICATION_BLOCKED:
				return BBDeviceController.TransactionResult.APPLICATION_BLOCKED;
			case APPROVED:
				return BBDeviceController.TransactionResult.APPROVED;
			case CANCELED:
				return BBDeviceController.TransactionResult.CANCELED;
			case CANCELED_OR_TIMEOUT:
				return BBDeviceController.TransactionResult.CANCELED_OR_TIMEOUT;
			case CAPK_FAIL:
				return BBDeviceController.TransactionResult.CAPK_FAIL;
			case CARD_BLOCKED:
				return BBDeviceController.TransactionResult.CARD_BLOCKED;
			case CARD_NOT_SUPPORTED:
				return BBDeviceController.TransactionResult.CARD_NOT_SUPPORTED;
			case CONDITION_NOT_SATISFIED:
				return BBDeviceController.TransactionResult.CONDITION_NOT_SATISFIED;
			case DECLINED:
				return BBDeviceController.TransactionResult.DECLINED;
			// DECLINED_NO_REMOVE and DECLINED both yield TransactionResult.DECLINED, so the public
			// result does not show which one the device reported.
			case DECLINED_NO_REMOVE:
				return BBDeviceController.TransactionResult.DECLINED;
			case ICC_CARD_REMOVED:
				return BBDeviceController.TransactionResult.ICC_CARD_REMOVED;
			case INVALID_ICC_DATA:
				return BBDeviceController.TransactionResult.INVALID_ICC_DATA;
			case MISSING_MANDATORY_DATA:
				return BBDeviceController.TransactionResult.MISSING_MANDATORY_DATA;
			case NOT_ICC:
				return BBDeviceController.TransactionResult.NOT_ICC;
			case NO_EMV_APPS:
				return BBDeviceController.TransactionResult.NO_EMV_APPS;
			case TERMINATED:
				return BBDeviceController.TransactionResult.TERMINATED;
			case TIMEOUT:
				return BBDeviceController.TransactionResult.TIMEOUT;
		}
		return null;
	}

	/**
	 * Seven outcomes map by name from the internal VasResult to the public VASResult, whose type
	 * name is capitalised differently; any other value returns null.
	 */
	public static BBDeviceController.VASResult toVasResult(EmvSwipeController2.VasResult vasResult) {
		if (vasResult == null) {
			return null;
		}
		switch (vasResult) {
			case INCORRECT_COMMAND_DATA:
				return BBDeviceController.VASResult.INCORRECT_COMMAND_DATA;
			case NON_VAS_CARD_DETECTED:
				return BBDeviceController.VASResult.NON_VAS_CARD_DETECTED;
			case SUCCESS:
				return BBDeviceController.VASResult.SUCCESS;
			case UNSUPPORTED_APP_VERSION:
				return BBDeviceController.VASResult.UNSUPPORTED_APP_VERSION;
			case USER_INTERVENTION_REQUIRED:
				return BBDeviceController.VASResult.USER_INTERVENTION_REQUIRED;
			case VAS_DATA_NOT_ACTIVATED:
				return BBDeviceController.VASResult.VAS_DATA_NOT_ACTIVATED;
			case VAS_DATA_NOT_FOUND:
				return BBDeviceController.VASResult.VAS_DATA_NOT_FOUND;
		}
		return null;
	}

	/**
	 * Reverse of toInternalCapk: the same seven fields are assigned one by one into a new CAPK, so
	 * a field added to either class must be copied in both methods.
	 */
	public static CAPK toCapk(CapkDetail capkDetail) {
		if (capkDetail == null) {
			return null;
		}
		CAPK c = new CAPK();
		c.checksum = capkDetail.checksum;
		c.exponent = capkDetail.exponent;
		c.index = capkDetail.index;
		c.location = capkDetail.location;
		c.modulus = capkDetail.modulus;
		c.rid = capkDetail.rid;
		c.size = capkDetail.size;
		return c;
	}

	/**
	 * Builds a new map with the same tag keys, each value converted through
	 * toTerminalSettingStatus. Keys are visited in ascending natural String order, e.g. "5F2A"
	 * before "9F1A", and the returned Hashtable keeps its own hash-based iteration order. A null
	 * internalResults throws NullPointerException at keySet.
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, BBDeviceController.TerminalSettingStatus> toTerminalSettingStatusMap(Hashtable<String, EmvSwipeController2.TagAccessResult> internalResults) {
		Hashtable<String, BBDeviceController.TerminalSettingStatus> statusMap = new Hashtable<String, BBDeviceController.TerminalSettingStatus>();
		Object[] array = internalResults.keySet().toArray();
		// Sorting casts each key to Comparable, so the keys must all be Strings, as the parameter
		// type declares, or the sort throws ClassCastException.
		Arrays.sort(array);
		for (Object object : array) {
			String tag = (String)object;
			// get never returns null here, because each key was just read from the same table.
			// Hashtable.put throws NullPointerException for a null value, so a TagAccessResult
			// with no case in toTerminalSettingStatus stops the whole conversion instead of
			// skipping that tag.
			statusMap.put(tag, toTerminalSettingStatus(internalResults.get(tag)));
		}
		return statusMap;
	}

	/**
	 * Converts a mixed settings map. String values are copied unchanged, TagAccessResult values
	 * become TerminalSettingStatus, and a value of any other type is left out, so the result can
	 * have fewer keys than the input. For example, {"9F1A"="0001", "5F2A"=SUCCESS, "X"=Integer 5}
	 * yields {"9F1A"="0001", "5F2A"=SUCCESS}.
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, Object> convertTerminalSettingsMap(Hashtable<String, Object> map) {
		Hashtable<String, Object> resultMap = new Hashtable<String, Object>();
		Object[] array = map.keySet().toArray();
		Arrays.sort(array);
		for (Object object : array) {
			String key = (String)object;

			// map.get is called again for each test and for the put, so the value must not change
			// between those calls. A Hashtable holds no null values, so every key takes one of the
			// two branches or is skipped.
			if (map.get(key) instanceof String) {
				resultMap.put(key, (String)map.get(key));
			} else if (map.get(key) instanceof EmvSwipeController2.TagAccessResult) {
				// As in toTerminalSettingStatusMap, a TagAccessResult that toTerminalSettingStatus
				// maps to null makes put throw NullPointerException, and entries converted earlier
				// in the loop are lost with the partly built map.
				resultMap.put(key, toTerminalSettingStatus((EmvSwipeController2.TagAccessResult)map.get(key)));
			}
		}
		return resultMap;
	}
}
