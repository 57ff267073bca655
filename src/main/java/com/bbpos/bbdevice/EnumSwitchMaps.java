/*
 * Builds twenty int lookup tables, one for each enum type of the device and swipe controllers
 * named below, that turn a constant's ordinal() into a small fixed case number. Each array is
 * sized from its enum's values() when the class initializes. The static block then writes one
 * entry per listed constant, numbering each table's constants 1, 2, 3 and so on in the order the
 * stores appear. Any slot left unwritten keeps Java's default 0, which no store uses. Each store
 * sits in its own try that catches NoSuchFieldError, so a constant absent from the running enum
 * costs only its own slot while the rest still fill.
 */
package com.bbpos.bbdevice;

import com.bbpos.emvswipe.EmvSwipeController2;

/**
 * Lookup tables used by switch statements over enum constants.
 */
public class EnumSwitchMaps {
    /**
     * Indexed by EncryptionKeySource ordinal. Six constants get 1 to 6 in the last group of the
     * static block, so encryptionKeySourceMap[k.ordinal()] yields that number, or 0 for a constant
     * not named there. The final modifier fixes only the array reference; the entries are set one
     * by one below.
     */
    public static final int[] encryptionKeySourceMap;
    /**
     * EncryptionKeyUsage table: TAK reads 1, TEK 2 and TPK 3; any constant not named in those
     * three stores reads 0.
     */
    public static final int[] encryptionKeyUsageMap;
    /**
     * EncryptionMethod table with eight numbered constants, from AES_CBC at 1 to TDES_ECB at 8.
     */
    public static final int[] encryptionMethodMap;
    /**
     * EncryptionPaddingMethod table: PKCS7 reads 1 and ZERO_PADDING reads 2.
     */
    public static final int[] encryptionPaddingMethodMap;
    /**
     * TransactionType table with ten numbered constants, from CASHBACK at 1 to VOID at 10.
     */
    public static final int[] transactionTypeMap;
    /**
     * CheckCardMode table: nine constants, INSERT at 1 to QR_CODE at 9, with the same names and
     * numbers as cardInputModeMap although the two are indexed by different enums.
     */
    public static final int[] checkCardModeMap;
    /**
     * CardInputMode table, indexed by an enum of the swipe controller rather than the device
     * controller; its nine numbers match checkCardModeMap name for name, e.g. INSERT_OR_TAP is 6
     * in both.
     */
    public static final int[] cardInputModeMap;
    /**
     * EmvOption table: START reads 1 and START_WITH_FORCE_ONLINE reads 2.
     */
    public static final int[] emvOptionMap;
    /**
     * ReadNdefRecord table: READ_1ST reads 1 and READ_NEXT reads 2.
     */
    public static final int[] readNdefRecordMap;
    /**
     * ErrorReason table: INTERRUPTED reads 1 and PHONE_NOT_SUPPORTED reads 2.
     */
    public static final int[] errorReasonMap;
    /**
     * BatteryLevel table: the static block writes only CRITICALLY_LOW (1) and LOW (2), so any
     * other BatteryLevel constant reads 0 here.
     */
    public static final int[] batteryLevelMap;
    /**
     * ControllerError table with nineteen numbered constants, from CASHBACK_NOT_SUPPORTED at 1 to
     * USB_NOT_SUPPORTED at 19.
     */
    public static final int[] controllerErrorMap;
    /**
     * DisplayMessage table, the largest here, with forty-eight numbered constants from AMOUNT at 1
     * to CTL_TRANSACTION_LIMIT_EXCEEDED at 48.
     */
    public static final int[] displayMessageMap;
    /**
     * CardDetectionResult table with twelve numbered constants, from BAD_SWIPE at 1 to
     * MANUAL_PAN_ENTRY at 12.
     */
    public static final int[] cardDetectionResultMap;
    /**
     * TagAccessResult table with nine numbered constants, from LENGTH_INCORRECT at 1 to
     * INVALID_VALUE at 9.
     */
    public static final int[] tagAccessResultMap;
    /**
     * TransactionResult table with seventeen numbered constants, from APPLICATION_BLOCKED at 1 to
     * TIMEOUT at 17.
     */
    public static final int[] transactionResultMap;
    /**
     * CardState table with seven numbered constants, from WAITING_FOR_CARD at 1 to
     * MULTIPLE_CARD_DETECTED at 7.
     */
    public static final int[] cardStateMap;
    /**
     * SessionError table: FIRMWARE_NOT_SUPPORTED 1, INVALID_SESSION 2, INVALID_VENDOR_TOKEN 3 and
     * SESSION_NOT_INITIALIZED 4.
     */
    public static final int[] sessionErrorMap;
    /**
     * VASTerminalMode table, keyed by a device controller enum: VAS 1, DUAL 2, SINGLE 3 and
     * PAYMENT 4.
     */
    public static final int[] vasTerminalModeMap;
    /**
     * VasResult table, keyed by a swipe controller enum, with seven numbered constants; it is the
     * first table the static block fills.
     */
    public static final int[] vasResultMap;

    static {
        // Each array's length equals its enum's constant count at initialization, so every ordinal
        // from 0 to length - 1 is a valid index and no store below can go out of bounds. A new int
        // array starts all 0: an enum with 5 constants gives {0,0,0,0,0} until stores run. These
        // calls sit outside any try, so if an enum class itself cannot be loaded, initialization
        // of this class fails instead of leaving that table empty.
        encryptionKeySourceMap = new int[BBDeviceController.EncryptionKeySource.values().length];
        encryptionKeyUsageMap = new int[BBDeviceController.EncryptionKeyUsage.values().length];
        encryptionMethodMap = new int[BBDeviceController.EncryptionMethod.values().length];
        encryptionPaddingMethodMap = new int[BBDeviceController.EncryptionPaddingMethod.values().length];
        transactionTypeMap = new int[BBDeviceController.TransactionType.values().length];
        checkCardModeMap = new int[BBDeviceController.CheckCardMode.values().length];
        // The EmvSwipeController2 enums come through the import, while the BBDeviceController
        // enums are named without one, so that class resolves from this same package.
        cardInputModeMap = new int[EmvSwipeController2.CardInputMode.values().length];
        emvOptionMap = new int[BBDeviceController.EmvOption.values().length];
        readNdefRecordMap = new int[BBDeviceController.ReadNdefRecord.values().length];
        errorReasonMap = new int[EmvSwipeController2.ErrorReason.values().length];
        batteryLevelMap = new int[EmvSwipeController2.BatteryLevel.values().length];
        controllerErrorMap = new int[EmvSwipeController2.ControllerError.values().length];
        displayMessageMap = new int[EmvSwipeController2.DisplayMessage.values().length];
        cardDetectionResultMap = new int[EmvSwipeController2.CardDetectionResult.values().length];
        tagAccessResultMap = new int[EmvSwipeController2.TagAccessResult.values().length];
        transactionResultMap = new int[EmvSwipeController2.TransactionResult.values().length];
        cardStateMap = new int[EmvSwipeController2.CardState.values().length];
        sessionErrorMap = new int[EmvSwipeController2.SessionError.values().length];
        vasTerminalModeMap = new int[BBDeviceController.VASTerminalMode.values().length];
        // All twenty arrays exist before the first store, so the fill order below (VasResult
        // first, EncryptionKeySource last) does not matter: each store touches only its own array,
        // and no table is read while the block runs. The JVM runs this block once under the class
        // initialization lock, so other threads see the filled arrays once initialization ends.
        vasResultMap = new int[EmvSwipeController2.VasResult.values().length];
        // Naming VasResult.SUCCESS resolves that constant in the running enum; if it does not
        // exist, the JVM throws NoSuchFieldError before the store happens and the slot keeps 0.
        // Worked case: if SUCCESS has ordinal 0, this stores 1 at vasResultMap[0], so a lookup of
        // SUCCESS yields 1.
        try {
            EnumSwitchMaps.vasResultMap[EmvSwipeController2.VasResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // Every try repeats one pattern: resolve the constant, take its ordinal, store the case
        // number. Only NoSuchFieldError is caught, so any other throwable would escape the static
        // block and leave the class uninitialized.
        try {
            EnumSwitchMaps.vasResultMap[EmvSwipeController2.VasResult.VAS_DATA_NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // VAS_DATA_NOT_ACTIVATED gets 3 even if a store above was skipped, because each number is
        // written as a literal rather than taken from a counter; a missing constant leaves a gap
        // and later constants never shift down.
        try {
            EnumSwitchMaps.vasResultMap[EmvSwipeController2.VasResult.VAS_DATA_NOT_ACTIVATED.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.vasResultMap[EmvSwipeController2.VasResult.USER_INTERVENTION_REQUIRED.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.vasResultMap[EmvSwipeController2.VasResult.INCORRECT_COMMAND_DATA.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.vasResultMap[EmvSwipeController2.VasResult.UNSUPPORTED_APP_VERSION.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // NON_VAS_CARD_DETECTED closes this table at 7. Without the catch, a NoSuchFieldError
        // thrown here would propagate out of the static initializer, the class would fail to
        // initialize, and later uses of it would throw NoClassDefFoundError.
        try {
            EnumSwitchMaps.vasResultMap[EmvSwipeController2.VasResult.NON_VAS_CARD_DETECTED.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // VASTerminalMode numbering starts again at 1: each table counts on its own, so VAS here
        // and SUCCESS in vasResultMap both read 1 without conflict, since they index different
        // arrays.
        try {
            EnumSwitchMaps.vasTerminalModeMap[BBDeviceController.VASTerminalMode.VAS.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.vasTerminalModeMap[BBDeviceController.VASTerminalMode.DUAL.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.vasTerminalModeMap[BBDeviceController.VASTerminalMode.SINGLE.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // PAYMENT is also a TransactionType constant and reads 4 there as well; the equal
            // numbers come from two separate stores, and neither table is derived from the other.
            EnumSwitchMaps.vasTerminalModeMap[BBDeviceController.VASTerminalMode.PAYMENT.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // SessionError numbers 1 to 4 follow the order of these four stores, not the enum's
        // ordinals; a missing constant among them leaves its number unused rather than moving the
        // others.
        try {
            EnumSwitchMaps.sessionErrorMap[EmvSwipeController2.SessionError.FIRMWARE_NOT_SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.sessionErrorMap[EmvSwipeController2.SessionError.INVALID_SESSION.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.sessionErrorMap[EmvSwipeController2.SessionError.INVALID_VENDOR_TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.sessionErrorMap[EmvSwipeController2.SessionError.SESSION_NOT_INITIALIZED.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // CardState table fill, seven stores; 0 still marks any CardState value not named in this
        // group.
        try {
            EnumSwitchMaps.cardStateMap[EmvSwipeController2.CardState.WAITING_FOR_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardStateMap[EmvSwipeController2.CardState.CARD_DETECTED.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardStateMap[EmvSwipeController2.CardState.WAITING_CARD_REMOVAL.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // CARD_REMOVED reads 4 here but 39 in displayMessageMap; a number only means something
            // together with the table it came from.
            EnumSwitchMaps.cardStateMap[EmvSwipeController2.CardState.CARD_REMOVED.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // TIMEOUT is a constant name in four of these enums and reads 5 here, 17 in
            // transactionResultMap, 12 in controllerErrorMap and 41 in displayMessageMap, because
            // each lookup uses its own enum's ordinal and its own array.
            EnumSwitchMaps.cardStateMap[EmvSwipeController2.CardState.TIMEOUT.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // CARD_NOT_SUPPORTED reads 6 here and, through a separate store, 6 in
            // transactionResultMap as well.
            EnumSwitchMaps.cardStateMap[EmvSwipeController2.CardState.CARD_NOT_SUPPORTED.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardStateMap[EmvSwipeController2.CardState.MULTIPLE_CARD_DETECTED.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // TransactionResult table fill, seventeen stores. Numbers 1 to 15 follow the alphabetical
        // order of the names up to TERMINATED, then CANCELED and TIMEOUT take 16 and 17, so the
        // numbers do not sort the full set of names.
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.APPLICATION_BLOCKED.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.APPROVED.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // CANCELED_OR_TIMEOUT (3) is a constant of its own, distinct from CANCELED (16) and
            // TIMEOUT (17); each has its own slot and number.
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.CANCELED_OR_TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.CAPK_FAIL.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.CARD_BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.CARD_NOT_SUPPORTED.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.CONDITION_NOT_SATISFIED.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.DECLINED.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.DEVICE_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.ICC_CARD_REMOVED.ordinal()] = 10;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.INVALID_ICC_DATA.ordinal()] = 11;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.MISSING_MANDATORY_DATA.ordinal()] = 12;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // NOT_ICC reads 13 here and 7 in cardDetectionResultMap, while displayMessageMap has a
            // distinct NOT_ICC_CARD at 37.
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.NOT_ICC.ordinal()] = 13;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // NO_EMV_APPS reads 14 here and 40 in displayMessageMap; CTL_NO_EMV_APPS there is yet
            // another constant, at 46.
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.NO_EMV_APPS.ordinal()] = 14;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.TERMINATED.ordinal()] = 15;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.CANCELED.ordinal()] = 16;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionResultMap[EmvSwipeController2.TransactionResult.TIMEOUT.ordinal()] = 17;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // TagAccessResult table fill, nine stores, starting again at 1 with LENGTH_INCORRECT.
        try {
            EnumSwitchMaps.tagAccessResultMap[EmvSwipeController2.TagAccessResult.LENGTH_INCORRECT.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // SUCCESS reads 2 in this table but 1 in vasResultMap; the two SUCCESS constants
            // belong to different enums and index different arrays.
            EnumSwitchMaps.tagAccessResultMap[EmvSwipeController2.TagAccessResult.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.tagAccessResultMap[EmvSwipeController2.TagAccessResult.TAG_NOT_FOUND.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.tagAccessResultMap[EmvSwipeController2.TagAccessResult.TLV_INCORRECT.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.tagAccessResultMap[EmvSwipeController2.TagAccessResult.BOOTLOADER_NOT_SUPPORT.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.tagAccessResultMap[EmvSwipeController2.TagAccessResult.TAG_NOT_ALLOWED_TO_ACCESS.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.tagAccessResultMap[EmvSwipeController2.TagAccessResult.USER_DEFINED_DATA_NOT_ENALBLED.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // If a listed constant is renamed in its enum and only the enum is rebuilt, its store
            // here throws NoSuchFieldError, which the catch absorbs, so the renamed constant reads
            // 0 until this class is rebuilt too.
            EnumSwitchMaps.tagAccessResultMap[EmvSwipeController2.TagAccessResult.TAG_NOT_WRITTEN_CORRECTLY.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.tagAccessResultMap[EmvSwipeController2.TagAccessResult.INVALID_VALUE.ordinal()] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // CardDetectionResult table fill, twelve stores. NONE is an ordinary constant here and
        // reads 6, so 0, not NONE's number, is what marks an unlisted constant.
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.BAD_SWIPE.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.INSERTED_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.MAG_HEAD_FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.MCR.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.NFC_TRACK2.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.NOT_ICC.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.NO_RESPONSE.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.TAP_CARD_DETECTED.ordinal()] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.TRACK2_ONLY.ordinal()] = 10;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.USE_ICC_CARD.ordinal()] = 11;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // MANUAL_PAN_ENTRY closes this table at 12, while the same name reads 8 in both
            // cardInputModeMap and checkCardModeMap.
            EnumSwitchMaps.cardDetectionResultMap[EmvSwipeController2.CardDetectionResult.MANUAL_PAN_ENTRY.ordinal()] = 12;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // DisplayMessage table fill, forty-eight stores from 1 to 48, the longest run in the
        // block.
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.AMOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.AMOUNT_OK_OR_NOT.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.APPROVED.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.APPROVED_PLEASE_SIGN.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.AUTHORISING.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.CALL_YOUR_BANK.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.CANCEL_OR_ENTER.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.CAPK_LOADING_FAILED.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.CARD_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.DECLINED.ordinal()] = 10;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.ENTER_AMOUNT.ordinal()] = 11;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // Worked case: if ENTER_PIN were absent from the running enum, only this store is
            // skipped, and INCORRECT_PIN below still reads 13 because its number is fixed in its
            // own line.
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.ENTER_PIN.ordinal()] = 12;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.INCORRECT_PIN.ordinal()] = 13;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.INSERT_CARD.ordinal()] = 14;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.INSERT_OR_SWIPE_CARD.ordinal()] = 15;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD.ordinal()] = 16;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.INSERT_OR_TAP_CARD.ordinal()] = 17;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.LAST_PIN_TRY.ordinal()] = 18;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.MULTIPLE_CARDS_DETECTED.ordinal()] = 19;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.NOT_ACCEPTED.ordinal()] = 20;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.ONLINE_REQUIRED.ordinal()] = 21;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.PIN_OK.ordinal()] = 22;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.PLEASE_WAIT.ordinal()] = 23;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.PRESENT_ONLY_ONE_CARD.ordinal()] = 24;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.PROCESSING.ordinal()] = 25;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.PROCESSING_ERROR.ordinal()] = 26;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE.ordinal()] = 27;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.REMOVE_CARD.ordinal()] = 28;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.SELECT_ACCOUNT.ordinal()] = 29;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.TAP_CARD_AGAIN.ordinal()] = 30;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.TRANSACTION_TERMINATED.ordinal()] = 31;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.TRY_AGAIN.ordinal()] = 32;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.TRY_ANOTHER_INTERFACE.ordinal()] = 33;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.USE_CHIP_READER.ordinal()] = 34;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.USE_MAG_STRIPE.ordinal()] = 35;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.WELCOME.ordinal()] = 36;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.NOT_ICC_CARD.ordinal()] = 37;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.CARD_INSERTED.ordinal()] = 38;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.CARD_REMOVED.ordinal()] = 39;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.NO_EMV_APPS.ordinal()] = 40;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.TIMEOUT.ordinal()] = 41;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.APPLICATION_EXPIRED.ordinal()] = 42;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.FINAL_CONFIRM.ordinal()] = 43;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.SHOW_THANK_YOU.ordinal()] = 44;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.PIN_TRY_LIMIT_EXCEEDED.ordinal()] = 45;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // The three CTL_ constants take 46 to 48 at the end of the table, after
            // PIN_TRY_LIMIT_EXCEEDED at 45.
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.CTL_NO_EMV_APPS.ordinal()] = 46;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.CTL_APP_NOT_SUPPORTED.ordinal()] = 47;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.displayMessageMap[EmvSwipeController2.DisplayMessage.CTL_TRANSACTION_LIMIT_EXCEEDED.ordinal()] = 48;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // ControllerError table fill, nineteen stores numbered 1 to 19. UNKNOWN is an ordinary
        // constant that reads 13, not a fallback, so lookups for unlisted constants still return
        // 0.
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.CASHBACK_NOT_SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.COMM_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.CRC_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.DEVICE_BUSY.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.DEVICE_RESET.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.FAIL_TO_START_AUDIO.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.INPUT_INVALID.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT.ordinal()] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.INPUT_OUT_OF_RANGE.ordinal()] = 10;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.INPUT_ZERO_VALUES.ordinal()] = 11;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.TIMEOUT.ordinal()] = 12;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.UNKNOWN.ordinal()] = 13;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.VOLUME_WARNING_NOT_ACCEPTED.ordinal()] = 14;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED.ordinal()] = 15;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE.ordinal()] = 16;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.USB_DEVICE_NOT_FOUND.ordinal()] = 17;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.USB_DEVICE_PERMISSION_DENIED.ordinal()] = 18;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.controllerErrorMap[EmvSwipeController2.ControllerError.USB_NOT_SUPPORTED.ordinal()] = 19;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // BatteryLevel table fill with just two stores; no other BatteryLevel store appears in
        // this block.
        try {
            EnumSwitchMaps.batteryLevelMap[EmvSwipeController2.BatteryLevel.CRITICALLY_LOW.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.batteryLevelMap[EmvSwipeController2.BatteryLevel.LOW.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // ErrorReason table fill, two stores; each has its own try, so a missing INTERRUPTED still
        // lets PHONE_NOT_SUPPORTED read 2.
        try {
            EnumSwitchMaps.errorReasonMap[EmvSwipeController2.ErrorReason.INTERRUPTED.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.errorReasonMap[EmvSwipeController2.ErrorReason.PHONE_NOT_SUPPORTED.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // ReadNdefRecord and EmvOption tables take two stores each, from device controller enums;
        // their 1 and 2 are independent of the ErrorReason and BatteryLevel 1 and 2 just above.
        try {
            EnumSwitchMaps.readNdefRecordMap[BBDeviceController.ReadNdefRecord.READ_1ST.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.readNdefRecordMap[BBDeviceController.ReadNdefRecord.READ_NEXT.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.emvOptionMap[BBDeviceController.EmvOption.START.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.emvOptionMap[BBDeviceController.EmvOption.START_WITH_FORCE_ONLINE.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // CardInputMode table fill. The nine stores here and the nine for CheckCardMode below use
        // matching names in the same order, so a given name reads the same number in both tables,
        // e.g. SWIPE_OR_TAP is 5 in each.
        try {
            EnumSwitchMaps.cardInputModeMap[EmvSwipeController2.CardInputMode.INSERT.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardInputModeMap[EmvSwipeController2.CardInputMode.SWIPE.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardInputModeMap[EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardInputModeMap[EmvSwipeController2.CardInputMode.TAP.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardInputModeMap[EmvSwipeController2.CardInputMode.SWIPE_OR_TAP.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardInputModeMap[EmvSwipeController2.CardInputMode.INSERT_OR_TAP.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardInputModeMap[EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardInputModeMap[EmvSwipeController2.CardInputMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.cardInputModeMap[EmvSwipeController2.CardInputMode.QR_CODE.ordinal()] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // CheckCardMode table fill, keyed by the device controller's enum: a CheckCardMode and a
        // CardInputMode constant of the same name land in different arrays, even though they hold
        // equal numbers.
        try {
            EnumSwitchMaps.checkCardModeMap[BBDeviceController.CheckCardMode.INSERT.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.checkCardModeMap[BBDeviceController.CheckCardMode.SWIPE.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.checkCardModeMap[BBDeviceController.CheckCardMode.SWIPE_OR_INSERT.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.checkCardModeMap[BBDeviceController.CheckCardMode.TAP.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.checkCardModeMap[BBDeviceController.CheckCardMode.SWIPE_OR_TAP.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.checkCardModeMap[BBDeviceController.CheckCardMode.INSERT_OR_TAP.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.checkCardModeMap[BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.checkCardModeMap[BBDeviceController.CheckCardMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.checkCardModeMap[BBDeviceController.CheckCardMode.QR_CODE.ordinal()] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // TransactionType table fill, ten stores. Worked case: if REFUND has ordinal 4,
        // transactionTypeMap[4] becomes 5; the stored number depends on which line names the
        // constant, not on its ordinal.
        try {
            EnumSwitchMaps.transactionTypeMap[BBDeviceController.TransactionType.CASHBACK.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionTypeMap[BBDeviceController.TransactionType.GOODS.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionTypeMap[BBDeviceController.TransactionType.INQUIRY.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionTypeMap[BBDeviceController.TransactionType.PAYMENT.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionTypeMap[BBDeviceController.TransactionType.REFUND.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionTypeMap[BBDeviceController.TransactionType.CASH.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionTypeMap[BBDeviceController.TransactionType.REVERSAL.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionTypeMap[BBDeviceController.TransactionType.SERVICES.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionTypeMap[BBDeviceController.TransactionType.TRANSFER.ordinal()] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.transactionTypeMap[BBDeviceController.TransactionType.VOID.ordinal()] = 10;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // The last four tables cover the encryption enums and fill in reverse of their field
        // order: padding method, method, key usage, then key source.
        try {
            EnumSwitchMaps.encryptionPaddingMethodMap[BBDeviceController.EncryptionPaddingMethod.PKCS7.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionPaddingMethodMap[BBDeviceController.EncryptionPaddingMethod.ZERO_PADDING.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // EncryptionMethod table fill, eight stores from AES_CBC at 1 to TDES_ECB at 8; the names
        // serve only as keys, and nothing here acts on what they denote.
        try {
            EnumSwitchMaps.encryptionMethodMap[BBDeviceController.EncryptionMethod.AES_CBC.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionMethodMap[BBDeviceController.EncryptionMethod.AES_ECB.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionMethodMap[BBDeviceController.EncryptionMethod.MAC_ANSI_X9_19.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionMethodMap[BBDeviceController.EncryptionMethod.MAC_ANSI_X9_9.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionMethodMap[BBDeviceController.EncryptionMethod.MAC_METHOD_1.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionMethodMap[BBDeviceController.EncryptionMethod.MAC_METHOD_2.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionMethodMap[BBDeviceController.EncryptionMethod.TDES_CBC.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionMethodMap[BBDeviceController.EncryptionMethod.TDES_ECB.ordinal()] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // EncryptionKeyUsage table fill, three stores: TAK, TEK, TPK as 1, 2, 3.
        try {
            EnumSwitchMaps.encryptionKeyUsageMap[BBDeviceController.EncryptionKeyUsage.TAK.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionKeyUsageMap[BBDeviceController.EncryptionKeyUsage.TEK.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionKeyUsageMap[BBDeviceController.EncryptionKeyUsage.TPK.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // EncryptionKeySource table fill, six stores and the last writes of the block; once this
        // group finishes, class initialization ends with all twenty tables filled.
        try {
            EnumSwitchMaps.encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.BOTH.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.BY_DEVICE_16_BYTES_RANDOM_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.BY_DEVICE_8_BYTES_RANDOM_NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.BY_SERVER_16_BYTES_WORKING_KEY.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            EnumSwitchMaps.encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.BY_SERVER_8_BYTES_WORKING_KEY.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            // STORED_IN_DEVICE_16_BYTES_KEY takes 6, the highest number in this table; a lookup
            // that returns 0 for an EncryptionKeySource means the constant is not among these six
            // stores.
            EnumSwitchMaps.encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.STORED_IN_DEVICE_16_BYTES_KEY.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
    }
}
