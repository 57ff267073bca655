/*
 * Builds lookup tables that turn enum constants into small fixed case numbers, one int array per
 * enum, so that code can branch on map[value.ordinal()] rather than on the constant itself. The
 * arrays come in pairs: one indexed by an enum from DeviceEnums and one indexed by the matching
 * nested enum of EmvSwipeController2. All of them are filled in the static initializer, which runs
 * the first time any field of this class is read, so there is no setup call to make first. A
 * constant that is not listed, or that the loaded enum class lacks, keeps the default 0, which
 * matches no case number in any table.
 */
package com.bbpos.bbdevice001;

import com.bbpos.emvswipe.EmvSwipeController2;

/**
 * Ordinal lookup tables used to switch over the device and reader enums.
 * A constant that is missing at runtime is simply left unmapped.
 */
public class EnumSwitchMaps {
	/**
	 * Indexed by EmvSwipeController2.ControllerError ordinals and holding case numbers 1 to 14. A
	 * field's name does not always name the enum that indexes it, so check the static block below
	 * before relying on a name.
	 */
	public static final int[] $SwitchMap$com$bbpos$reader$ReaderEnums$Error;
	/**
	 * Indexed by DeviceEnums.ErrorCode ordinals and holding case numbers 1 to 20; the numbers
	 * differ from the reader-side error table for most shared names.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceEnums$Error;
	/**
	 * Indexed by EmvSwipeController2.BatteryLevel ordinals; only two levels get case numbers, 1
	 * and 2.
	 */
	public static final int[] $SwitchMap$com$bbpos$reader$ReaderEnums$BatteryStatus;
	/**
	 * Indexed by DeviceEnums.BatteryLevel ordinals, with the same two levels numbered 1 and 2 as
	 * the reader-side table.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceEnums$BatteryStatus;
	/**
	 * Indexed by EmvSwipeController2.DisplayMessage ordinals and holding case numbers 1 to 41.
	 */
	public static final int[] $SwitchMap$com$bbpos$reader$ReaderEnums$DisplayText;
	/**
	 * Indexed by DeviceEnums.DisplayMessage ordinals, holding case numbers 1 to 41 that match the
	 * reader-side display table name for name.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceEnums$DisplayText;
	/**
	 * Indexed by EmvSwipeController2.CardDetectionResult ordinals and holding case numbers 1 to
	 * 13.
	 */
	public static final int[] $SwitchMap$com$bbpos$reader$ReaderEnums$CheckCardResult;
	/**
	 * Indexed by DeviceEnums.CardReadResult ordinals and holding case numbers 1 to 10.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceEnums$CheckCardResult;
	/**
	 * Indexed by EmvSwipeController2.TagAccessResult ordinals and holding case numbers 1 to 9.
	 */
	public static final int[] $SwitchMap$com$bbpos$reader$ReaderEnums$TerminalSettingStatus;
	/**
	 * Indexed by DeviceEnums.TlvResult ordinals and holding case numbers 1 to 9, in a different
	 * order from the reader-side table.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceEnums$TerminalSettingStatus;
	/**
	 * Indexed by EmvSwipeController2.TransactionResult ordinals and holding case numbers 1 to 17.
	 */
	public static final int[] $SwitchMap$com$bbpos$reader$ReaderEnums$TransactionResult;
	/**
	 * Indexed by DeviceEnums.TransactionResult ordinals and holding case numbers 1 to 19.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceEnums$TransactionResult;
	/**
	 * Indexed by EmvSwipeController2.CardInputMode ordinals and holding case numbers 1 to 9.
	 */
	public static final int[] $SwitchMap$com$bbpos$reader$ReaderEnums$CheckCardMode;
	/**
	 * Indexed by DeviceEnums.CardEntryMode ordinals, holding case numbers 1 to 9 that match the
	 * reader-side table name for name.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceEnums$CheckCardMode;
	/**
	 * Indexed by EmvSwipeController2.EmvStartMode ordinals; two constants numbered 1 and 2.
	 */
	public static final int[] $SwitchMap$com$bbpos$reader$ReaderEnums$EmvOption;
	/**
	 * Indexed by DeviceEnums.StartMode ordinals; two constants numbered 1 and 2.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceEnums$EmvOption;
	/**
	 * Indexed by EmvSwipeController2.TransactionType ordinals and holding case numbers 1 to 8.
	 */
	public static final int[] $SwitchMap$com$bbpos$reader$ReaderEnums$TransactionType;
	/**
	 * Indexed by DeviceEnums.TransactionType ordinals, holding case numbers 1 to 8 in the same
	 * order as the reader-side table.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceEnums$TransactionType;
	/**
	 * Indexed by EmvSwipeController2.ErrorReason ordinals; two constants numbered 1 and 2.
	 */
	public static final int[] $SwitchMap$com$bbpos$reader$ReaderEnums$AutoConfigError;
	/**
	 * Indexed by DeviceEnums.ConnectionStatus ordinals; two constants numbered 1 and 2.
	 */
	public static final int[] $SwitchMap$com$bbpos$bbdevice001$DeviceEnums$AutoConfigError;

	static {
		// Sizing each array from values().length gives one slot per constant of the enum as loaded
		// at runtime, so any value's ordinal() is a valid index; only the listed slots are set and
		// the rest stay 0. The single local variable is reused for every table, and each final
		// field is assigned exactly once, before its array is filled. The values() call sits
		// outside the try blocks, so a failure there is not caught.
		int[] map = new int[DeviceEnums.ConnectionStatus.values().length];
		$SwitchMap$com$bbpos$bbdevice001$DeviceEnums$AutoConfigError = map;
		// Each entry has its own try, so a constant missing from the loaded enum (reported as
		// NoSuchFieldError when the reference is resolved) skips only that entry: its slot keeps
		// 0, and the remaining entries and tables are still built.
		try { map[DeviceEnums.ConnectionStatus.INTERRUPTED.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ConnectionStatus.PHONE_NOT_SUPPORTED.ordinal()] = 2; } catch (NoSuchFieldError e) { }

		// Reader-side counterpart of the table above, giving the same two constant names the same
		// numbers 1 and 2, so a value from either enum reaches matching case labels.
		map = new int[EmvSwipeController2.ErrorReason.values().length];
		$SwitchMap$com$bbpos$reader$ReaderEnums$AutoConfigError = map;
		try { map[EmvSwipeController2.ErrorReason.INTERRUPTED.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ErrorReason.PHONE_NOT_SUPPORTED.ordinal()] = 2; } catch (NoSuchFieldError e) { }

		// Case numbers follow listing order, not ordinals. For example REFUND gets 5, so
		// map[DeviceEnums.TransactionType.REFUND.ordinal()] yields 5 whatever REFUND's ordinal is,
		// or 0 if REFUND is missing at runtime.
		map = new int[DeviceEnums.TransactionType.values().length];
		$SwitchMap$com$bbpos$bbdevice001$DeviceEnums$TransactionType = map;
		try { map[DeviceEnums.TransactionType.CASHBACK.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionType.GOODS.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionType.INQUIRY.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionType.PAYMENT.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionType.REFUND.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionType.CASH.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionType.SERVICES.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionType.TRANSFER.ordinal()] = 8; } catch (NoSuchFieldError e) { }

		// Lists the same eight names in the same order as the device table, so each transaction
		// type has the same case number on both sides, for example GOODS is 2 and TRANSFER is 8 in
		// both.
		map = new int[EmvSwipeController2.TransactionType.values().length];
		$SwitchMap$com$bbpos$reader$ReaderEnums$TransactionType = map;
		try { map[EmvSwipeController2.TransactionType.CASHBACK.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionType.GOODS.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionType.INQUIRY.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionType.PAYMENT.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionType.REFUND.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionType.CASH.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionType.SERVICES.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionType.TRANSFER.ordinal()] = 8; } catch (NoSuchFieldError e) { }

		// Only START (1) and START_WITH_FORCE_ONLINE (2) are numbered; any other StartMode value
		// reads 0.
		map = new int[DeviceEnums.StartMode.values().length];
		$SwitchMap$com$bbpos$bbdevice001$DeviceEnums$EmvOption = map;
		try { map[DeviceEnums.StartMode.START.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.StartMode.START_WITH_FORCE_ONLINE.ordinal()] = 2; } catch (NoSuchFieldError e) { }

		// Same two names and numbers as the device start-mode table.
		map = new int[EmvSwipeController2.EmvStartMode.values().length];
		$SwitchMap$com$bbpos$reader$ReaderEnums$EmvOption = map;
		try { map[EmvSwipeController2.EmvStartMode.START.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.EmvStartMode.START_WITH_FORCE_ONLINE.ordinal()] = 2; } catch (NoSuchFieldError e) { }

		// Nine entry modes numbered 1 to 9 from INSERT to QR_CODE; combined modes such as
		// SWIPE_OR_INSERT_OR_TAP get their own number (7) rather than being built from the single
		// modes.
		map = new int[DeviceEnums.CardEntryMode.values().length];
		$SwitchMap$com$bbpos$bbdevice001$DeviceEnums$CheckCardMode = map;
		try { map[DeviceEnums.CardEntryMode.INSERT.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardEntryMode.SWIPE.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardEntryMode.SWIPE_OR_INSERT.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardEntryMode.TAP.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardEntryMode.SWIPE_OR_TAP.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardEntryMode.INSERT_OR_TAP.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardEntryMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardEntryMode.MANUAL_PAN_ENTRY.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardEntryMode.QR_CODE.ordinal()] = 9; } catch (NoSuchFieldError e) { }

		// Mirrors the device entry-mode table name for name and number, so for instance
		// SWIPE_OR_TAP is 5 and MANUAL_PAN_ENTRY is 8 in both.
		map = new int[EmvSwipeController2.CardInputMode.values().length];
		$SwitchMap$com$bbpos$reader$ReaderEnums$CheckCardMode = map;
		try { map[EmvSwipeController2.CardInputMode.INSERT.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardInputMode.SWIPE.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardInputMode.TAP.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardInputMode.SWIPE_OR_TAP.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardInputMode.INSERT_OR_TAP.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardInputMode.MANUAL_PAN_ENTRY.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardInputMode.QR_CODE.ordinal()] = 9; } catch (NoSuchFieldError e) { }

		// The device result table has 19 entries against 17 on the reader side, because
		// NOT_ACCEPTED and SELECT_APP_FAIL are listed only here. Later entries therefore shift:
		// NOT_ICC is 14 here but 13 in the reader table, and TIMEOUT is 19 here against 17. Case
		// numbers are private to each table, so a case label written for one table cannot be
		// reused for the other.
		map = new int[DeviceEnums.TransactionResult.values().length];
		$SwitchMap$com$bbpos$bbdevice001$DeviceEnums$TransactionResult = map;
		try { map[DeviceEnums.TransactionResult.APPLICATION_BLOCKED.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.APPROVED.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.CANCELED_OR_TIMEOUT.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.CAPK_FAIL.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.CARD_BLOCKED.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.CARD_NOT_SUPPORTED.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.CONDITION_NOT_SATISFIED.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.DECLINED.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.DEVICE_ERROR.ordinal()] = 9; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.ICC_CARD_REMOVED.ordinal()] = 10; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.INVALID_ICC_DATA.ordinal()] = 11; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.MISSING_MANDATORY_DATA.ordinal()] = 12; } catch (NoSuchFieldError e) { }
		// NOT_ACCEPTED takes 13 here; the reader table has no such entry, and from this point the
		// two numberings diverge.
		try { map[DeviceEnums.TransactionResult.NOT_ACCEPTED.ordinal()] = 13; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.NOT_ICC.ordinal()] = 14; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.NO_EMV_APPS.ordinal()] = 15; } catch (NoSuchFieldError e) { }
		// SELECT_APP_FAIL is also listed only on this side, which widens the gap to two for
		// TERMINATED, CANCELED and TIMEOUT.
		try { map[DeviceEnums.TransactionResult.SELECT_APP_FAIL.ordinal()] = 16; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.TERMINATED.ordinal()] = 17; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.CANCELED.ordinal()] = 18; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TransactionResult.TIMEOUT.ordinal()] = 19; } catch (NoSuchFieldError e) { }

		// Entries 1 to 12 match the device table name for name. After MISSING_MANDATORY_DATA every
		// number is lower than its device-side counterpart: by one for NOT_ICC and NO_EMV_APPS,
		// and by two from TERMINATED onward.
		map = new int[EmvSwipeController2.TransactionResult.values().length];
		$SwitchMap$com$bbpos$reader$ReaderEnums$TransactionResult = map;
		try { map[EmvSwipeController2.TransactionResult.APPLICATION_BLOCKED.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.APPROVED.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.CANCELED_OR_TIMEOUT.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.CAPK_FAIL.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.CARD_BLOCKED.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.CARD_NOT_SUPPORTED.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.CONDITION_NOT_SATISFIED.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.DECLINED.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.DEVICE_ERROR.ordinal()] = 9; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.ICC_CARD_REMOVED.ordinal()] = 10; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.INVALID_ICC_DATA.ordinal()] = 11; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.MISSING_MANDATORY_DATA.ordinal()] = 12; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.NOT_ICC.ordinal()] = 13; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.NO_EMV_APPS.ordinal()] = 14; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.TERMINATED.ordinal()] = 15; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.CANCELED.ordinal()] = 16; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TransactionResult.TIMEOUT.ordinal()] = 17; } catch (NoSuchFieldError e) { }

		// BOOTLOADER_NOT_SUPPORTED is listed first here, so SUCCESS is 3 in this table but 2 in
		// the reader table. Entries 6 to 9 carry the same names and numbers in both tables.
		map = new int[DeviceEnums.TlvResult.values().length];
		$SwitchMap$com$bbpos$bbdevice001$DeviceEnums$TerminalSettingStatus = map;
		try { map[DeviceEnums.TlvResult.BOOTLOADER_NOT_SUPPORTED.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TlvResult.INVALID_LENGTH.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TlvResult.SUCCESS.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TlvResult.TAG_NOT_FOUND.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TlvResult.INVALID_TLV_FORMAT.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TlvResult.TAG_NOT_ALLOWED_TO_ACCESS.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TlvResult.USER_DEFINED_DATA_NOT_ENALBLED.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TlvResult.TAG_NOT_WRITTEN_CORRECTLY.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.TlvResult.INVALID_VALUE.ordinal()] = 9; } catch (NoSuchFieldError e) { }

		// The first five names differ from the device side and are numbered in another order:
		// LENGTH_INCORRECT is 1, TAG_NOT_FOUND is 3 and BOOTLOADER_NOT_SUPPORT is 5, whereas in
		// the device table TAG_NOT_FOUND is 4 and BOOTLOADER_NOT_SUPPORTED is 1.
		map = new int[EmvSwipeController2.TagAccessResult.values().length];
		$SwitchMap$com$bbpos$reader$ReaderEnums$TerminalSettingStatus = map;
		try { map[EmvSwipeController2.TagAccessResult.LENGTH_INCORRECT.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TagAccessResult.SUCCESS.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TagAccessResult.TAG_NOT_FOUND.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TagAccessResult.TLV_INCORRECT.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TagAccessResult.BOOTLOADER_NOT_SUPPORT.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TagAccessResult.TAG_NOT_ALLOWED_TO_ACCESS.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TagAccessResult.USER_DEFINED_DATA_NOT_ENALBLED.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TagAccessResult.TAG_NOT_WRITTEN_CORRECTLY.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.TagAccessResult.INVALID_VALUE.ordinal()] = 9; } catch (NoSuchFieldError e) { }

		// BAD_SWIPE through MCR take 1 to 4 on both sides. The reader table then lists extra
		// results, so the numbers drift apart: NOT_ICC is 5 here but 7 there, and
		// CARD_NOT_SUPPORTED is 10 here but 13 there.
		map = new int[DeviceEnums.CardReadResult.values().length];
		$SwitchMap$com$bbpos$bbdevice001$DeviceEnums$CheckCardResult = map;
		try { map[DeviceEnums.CardReadResult.BAD_SWIPE.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardReadResult.INSERTED_CARD.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardReadResult.MAG_HEAD_FAIL.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardReadResult.MCR.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardReadResult.NOT_ICC.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		// NO_CARD takes 6, the same number NONE takes in the reader table.
		try { map[DeviceEnums.CardReadResult.NO_CARD.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardReadResult.TAP_CARD_DETECTED.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardReadResult.USE_ICC_CARD.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardReadResult.MANUAL_PAN_ENTRY.ordinal()] = 9; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.CardReadResult.CARD_NOT_SUPPORTED.ordinal()] = 10; } catch (NoSuchFieldError e) { }

		// NFC_TRACK2, NO_RESPONSE and TRACK2_ONLY appear only in this table, at 5, 8 and 10, and
		// each one raises the numbers of the entries listed after it.
		map = new int[EmvSwipeController2.CardDetectionResult.values().length];
		$SwitchMap$com$bbpos$reader$ReaderEnums$CheckCardResult = map;
		try { map[EmvSwipeController2.CardDetectionResult.BAD_SWIPE.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.INSERTED_CARD.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.MAG_HEAD_FAIL.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.MCR.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.NFC_TRACK2.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.NONE.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.NOT_ICC.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.NO_RESPONSE.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.TAP_CARD_DETECTED.ordinal()] = 9; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.TRACK2_ONLY.ordinal()] = 10; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.USE_ICC_CARD.ordinal()] = 11; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.MANUAL_PAN_ENTRY.ordinal()] = 12; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.CardDetectionResult.CARD_NOT_SUPPORTED.ordinal()] = 13; } catch (NoSuchFieldError e) { }

		// The longest table: 41 display messages, the first 36 running from AMOUNT to WELCOME and
		// five more following at 37 to 41. A message left out of this list would read 0 and match
		// none of these numbers.
		map = new int[DeviceEnums.DisplayMessage.values().length];
		$SwitchMap$com$bbpos$bbdevice001$DeviceEnums$DisplayText = map;
		try { map[DeviceEnums.DisplayMessage.AMOUNT.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.AMOUNT_OK_OR_NOT.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.APPROVED.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.APPROVED_PLEASE_SIGN.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.AUTHORISING.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.CALL_YOUR_BANK.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.CANCEL_OR_ENTER.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.CAPK_LOADING_FAILED.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.CARD_ERROR.ordinal()] = 9; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.DECLINED.ordinal()] = 10; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.ENTER_AMOUNT.ordinal()] = 11; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.ENTER_PIN.ordinal()] = 12; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.INCORRECT_PIN.ordinal()] = 13; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.INSERT_CARD.ordinal()] = 14; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.INSERT_OR_SWIPE_CARD.ordinal()] = 15; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD.ordinal()] = 16; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.INSERT_OR_TAP_CARD.ordinal()] = 17; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.LAST_PIN_TRY.ordinal()] = 18; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.MULTIPLE_CARDS_DETECTED.ordinal()] = 19; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.NOT_ACCEPTED.ordinal()] = 20; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.ONLINE_REQUIRED.ordinal()] = 21; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.PIN_OK.ordinal()] = 22; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.PLEASE_WAIT.ordinal()] = 23; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.PRESENT_ONLY_ONE_CARD.ordinal()] = 24; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.PROCESSING.ordinal()] = 25; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.PROCESSING_ERROR.ordinal()] = 26; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE.ordinal()] = 27; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.REMOVE_CARD.ordinal()] = 28; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.SELECT_ACCOUNT.ordinal()] = 29; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.TAP_CARD_AGAIN.ordinal()] = 30; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.TRANSACTION_TERMINATED.ordinal()] = 31; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.TRY_AGAIN.ordinal()] = 32; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.TRY_ANOTHER_INTERFACE.ordinal()] = 33; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.USE_CHIP_READER.ordinal()] = 34; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.USE_MAG_STRIPE.ordinal()] = 35; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.WELCOME.ordinal()] = 36; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.TIMEOUT.ordinal()] = 37; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.APPLICATION_EXPIRED.ordinal()] = 38; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.FINAL_CONFIRM.ordinal()] = 39; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.SHOW_THANK_YOU.ordinal()] = 40; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.DisplayMessage.PIN_TRY_LIMIT_EXCEEDED.ordinal()] = 41; } catch (NoSuchFieldError e) { }

		// Matches the device display table entry for entry, with the same names and the same
		// numbers 1 to 41, so a message keeps its number across both enums; for example
		// REMOVE_CARD is 28 in both.
		map = new int[EmvSwipeController2.DisplayMessage.values().length];
		$SwitchMap$com$bbpos$reader$ReaderEnums$DisplayText = map;
		try { map[EmvSwipeController2.DisplayMessage.AMOUNT.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.AMOUNT_OK_OR_NOT.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.APPROVED.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.APPROVED_PLEASE_SIGN.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.AUTHORISING.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.CALL_YOUR_BANK.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.CANCEL_OR_ENTER.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.CAPK_LOADING_FAILED.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.CARD_ERROR.ordinal()] = 9; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.DECLINED.ordinal()] = 10; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.ENTER_AMOUNT.ordinal()] = 11; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.ENTER_PIN.ordinal()] = 12; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.INCORRECT_PIN.ordinal()] = 13; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.INSERT_CARD.ordinal()] = 14; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.INSERT_OR_SWIPE_CARD.ordinal()] = 15; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD.ordinal()] = 16; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.INSERT_OR_TAP_CARD.ordinal()] = 17; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.LAST_PIN_TRY.ordinal()] = 18; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.MULTIPLE_CARDS_DETECTED.ordinal()] = 19; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.NOT_ACCEPTED.ordinal()] = 20; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.ONLINE_REQUIRED.ordinal()] = 21; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.PIN_OK.ordinal()] = 22; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.PLEASE_WAIT.ordinal()] = 23; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.PRESENT_ONLY_ONE_CARD.ordinal()] = 24; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.PROCESSING.ordinal()] = 25; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.PROCESSING_ERROR.ordinal()] = 26; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE.ordinal()] = 27; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.REMOVE_CARD.ordinal()] = 28; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.SELECT_ACCOUNT.ordinal()] = 29; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.TAP_CARD_AGAIN.ordinal()] = 30; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.TRANSACTION_TERMINATED.ordinal()] = 31; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.TRY_AGAIN.ordinal()] = 32; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.TRY_ANOTHER_INTERFACE.ordinal()] = 33; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.USE_CHIP_READER.ordinal()] = 34; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.USE_MAG_STRIPE.ordinal()] = 35; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.WELCOME.ordinal()] = 36; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.TIMEOUT.ordinal()] = 37; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.APPLICATION_EXPIRED.ordinal()] = 38; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.FINAL_CONFIRM.ordinal()] = 39; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.SHOW_THANK_YOU.ordinal()] = 40; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.DisplayMessage.PIN_TRY_LIMIT_EXCEEDED.ordinal()] = 41; } catch (NoSuchFieldError e) { }

		// Only CRITICALLY_LOW (1) and LOW (2) get numbers; every other battery level reads 0 and
		// matches neither.
		map = new int[DeviceEnums.BatteryLevel.values().length];
		$SwitchMap$com$bbpos$bbdevice001$DeviceEnums$BatteryStatus = map;
		try { map[DeviceEnums.BatteryLevel.CRITICALLY_LOW.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.BatteryLevel.LOW.ordinal()] = 2; } catch (NoSuchFieldError e) { }

		// Same two names and numbers as the device battery table, so the two battery lookups
		// agree.
		map = new int[EmvSwipeController2.BatteryLevel.values().length];
		$SwitchMap$com$bbpos$reader$ReaderEnums$BatteryStatus = map;
		try { map[EmvSwipeController2.BatteryLevel.CRITICALLY_LOW.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.BatteryLevel.LOW.ordinal()] = 2; } catch (NoSuchFieldError e) { }

		// Twenty error codes, several listed only on this side (the BTV2, BTV4, SERIAL and USB
		// start failures, BTV4_NOT_SUPPORTED, CMD_NOT_SUPPORT, COMM_LINK_UNINITIALIZED,
		// FIRMWARE_NOT_SUPPORTED, ILLEGAL_STATE, INVALID_FUNCTION_IN_CURRENT_MODE and
		// WAITING_FOR_DEVICE). Because of these, shared names carry different numbers, for example
		// COMM_ERROR is 4 here and 3 in the reader table.
		map = new int[DeviceEnums.ErrorCode.values().length];
		$SwitchMap$com$bbpos$bbdevice001$DeviceEnums$Error = map;
		try { map[DeviceEnums.ErrorCode.BTV4_NOT_SUPPORTED.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.CMD_NOT_AVAILABLE.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.CMD_NOT_SUPPORT.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.COMM_ERROR.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.COMM_LINK_UNINITIALIZED.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.CRC_ERROR.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.DEVICE_BUSY.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.FAIL_TO_START_AUDIO.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.FAIL_TO_START_BTV2.ordinal()] = 9; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.FAIL_TO_START_BTV4.ordinal()] = 10; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.FAIL_TO_START_SERIAL.ordinal()] = 11; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.FAIL_TO_START_USB.ordinal()] = 12; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.FIRMWARE_NOT_SUPPORTED.ordinal()] = 13; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.ILLEGAL_STATE.ordinal()] = 14; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.INPUT_INVALID.ordinal()] = 15; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE.ordinal()] = 16; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.TIMEOUT.ordinal()] = 17; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.UNKNOWN.ordinal()] = 18; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.VOLUME_WARNING_NOT_ACCEPTED.ordinal()] = 19; } catch (NoSuchFieldError e) { }
		try { map[DeviceEnums.ErrorCode.WAITING_FOR_DEVICE.ordinal()] = 20; } catch (NoSuchFieldError e) { }

		// Fourteen controller errors. CASHBACK_NOT_SUPPORTED, DEVICE_RESET, INPUT_INVALID_FORMAT,
		// INPUT_OUT_OF_RANGE and INPUT_ZERO_VALUES are listed only here. CMD_NOT_AVAILABLE is 2 on
		// both sides, but every other shared name differs, for example DEVICE_BUSY is 5 here
		// against 7 in the device table.
		map = new int[EmvSwipeController2.ControllerError.values().length];
		$SwitchMap$com$bbpos$reader$ReaderEnums$Error = map;
		try { map[EmvSwipeController2.ControllerError.CASHBACK_NOT_SUPPORTED.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.COMM_ERROR.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.CRC_ERROR.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.DEVICE_BUSY.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.DEVICE_RESET.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.FAIL_TO_START_AUDIO.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.INPUT_INVALID.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT.ordinal()] = 9; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.INPUT_OUT_OF_RANGE.ordinal()] = 10; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.INPUT_ZERO_VALUES.ordinal()] = 11; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.TIMEOUT.ordinal()] = 12; } catch (NoSuchFieldError e) { }
		try { map[EmvSwipeController2.ControllerError.UNKNOWN.ordinal()] = 13; } catch (NoSuchFieldError e) { }
		// The last entry of the last table; once the block completes, every field refers to its
		// filled array, and because the fields are final those references cannot be reassigned.
		try { map[EmvSwipeController2.ControllerError.VOLUME_WARNING_NOT_ACCEPTED.ordinal()] = 14; } catch (NoSuchFieldError e) { }
	}
}
