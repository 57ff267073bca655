package com.bbpos.emvswipe;

import com.bbpos.device.DeviceTypes;

// Maps enum ordinals to the case numbers used by switch statements over these enums.
public class EnumSwitchMap {
    /**
     * Each array is indexed by an enum constant's ordinal() and holds a case number starting at 1;
     * an ordinal with no assigned entry stays 0, which matches no case, so a switch over it falls
     * to its default branch. Sizing by values().length means adding an enum constant never
     * overflows the array, but that constant maps to 0 until a line is added below.
     */
    public static final int[] vasResult = new int[DeviceTypes.VasResult.values().length];
    public static final int[] vasMode = new int[EmvTypes.VasMode.values().length];
    /**
     * Arrays are built once, when this class is first loaded, so the ordinals reflect the enum
     * declarations present at that moment; reordering an enum's constants changes ordinals but not
     * the case numbers, which stay tied to the constant names.
     */
    public static final int[] sessionError = new int[DeviceTypes.SessionError.values().length];
    /**
     * The fields are final but the arrays themselves are writable; code that assigns into them
     * changes the case number every later switch sees.
     */
    public static final int[] cardStatus = new int[DeviceTypes.CardStatus.values().length];
    public static final int[] readOption = new int[EmvTypes.ReadOption.values().length];
    public static final int[] tlvResult = new int[DeviceTypes.TlvResult.values().length];
    public static final int[] encryptionPaddingMethod = new int[EmvTypes.EncryptionPaddingMethod.values().length];
    public static final int[] encryptionMethod = new int[EmvTypes.EncryptionMethod.values().length];
    public static final int[] encryptionKeyUsage = new int[EmvTypes.EncryptionKeyUsage.values().length];
    public static final int[] encryptionKeySource = new int[EmvTypes.EncryptionKeySource.values().length];
    public static final int[] emvOption = new int[EmvTypes.EmvOption.values().length];
    public static final int[] checkCardMode = new int[EmvTypes.CheckCardMode.values().length];
    /**
     * DeviceTypes.CheckCardMode is a separate enum from EmvTypes.CheckCardMode, so it needs its
     * own array even though both use the same constant names and the same numbers 1 to 9.
     */
    public static final int[] deviceCheckCardMode = new int[DeviceTypes.CheckCardMode.values().length];
    public static final int[] transactionType = new int[EmvTypes.TransactionType.values().length];

    static {

        // Case numbers within one array must be distinct and nonzero, because a switch branches on
        // the number, so two constants sharing a number would land in the same case.
        vasResult[DeviceTypes.VasResult.SUCCESS.ordinal()] = 1;
        vasResult[DeviceTypes.VasResult.VAS_DATA_NOT_FOUND.ordinal()] = 2;
        vasResult[DeviceTypes.VasResult.VAS_DATA_NOT_ACTIVATED.ordinal()] = 3;
        vasResult[DeviceTypes.VasResult.USER_INTERVENTION_REQUIRED.ordinal()] = 4;
        vasResult[DeviceTypes.VasResult.INCORRECT_COMMAND_DATA.ordinal()] = 5;
        vasResult[DeviceTypes.VasResult.UNSUPPORTED_APP_VERSION.ordinal()] = 6;
        vasResult[DeviceTypes.VasResult.NON_VAS_CARD_DETECTED.ordinal()] = 7;

        vasMode[EmvTypes.VasMode.VAS.ordinal()] = 1;
        vasMode[EmvTypes.VasMode.DUAL.ordinal()] = 2;
        vasMode[EmvTypes.VasMode.SINGLE.ordinal()] = 3;
        vasMode[EmvTypes.VasMode.PAYMENT.ordinal()] = 4;

        // Only four session errors are numbered; any other SessionError constant maps to 0 and
        // reaches the default branch.
        sessionError[DeviceTypes.SessionError.SessionError_FirmwareNotSupported.ordinal()] = 1;
        sessionError[DeviceTypes.SessionError.SessionError_InvalidSession.ordinal()] = 2;
        sessionError[DeviceTypes.SessionError.SessionError_InvalidVendorToken.ordinal()] = 3;
        sessionError[DeviceTypes.SessionError.SessionError_SessionNotInitialized.ordinal()] = 4;

        cardStatus[DeviceTypes.CardStatus.WAITING_FOR_CARD.ordinal()] = 1;
        cardStatus[DeviceTypes.CardStatus.CARD_DETECTED.ordinal()] = 2;
        cardStatus[DeviceTypes.CardStatus.WAITING_CARD_REMOVAL.ordinal()] = 3;
        cardStatus[DeviceTypes.CardStatus.CARD_REMOVED.ordinal()] = 4;
        cardStatus[DeviceTypes.CardStatus.TIMEOUT.ordinal()] = 5;
        cardStatus[DeviceTypes.CardStatus.CARD_NOT_SUPPORTED.ordinal()] = 6;
        cardStatus[DeviceTypes.CardStatus.MULTIPLE_CARD_DETECTED.ordinal()] = 7;

        // Only two read options are numbered; any other ReadOption constant maps to 0 and goes to
        // the default branch.
        readOption[EmvTypes.ReadOption.READ_1ST.ordinal()] = 1;
        readOption[EmvTypes.ReadOption.READ_NEXT.ordinal()] = 2;

        tlvResult[DeviceTypes.TlvResult.SUCCESS.ordinal()] = 1;
        tlvResult[DeviceTypes.TlvResult.TAG_NOT_FOUND.ordinal()] = 2;
        tlvResult[DeviceTypes.TlvResult.INVALID_LENGTH.ordinal()] = 3;
        tlvResult[DeviceTypes.TlvResult.INVALID_TLV_FORMAT.ordinal()] = 4;
        tlvResult[DeviceTypes.TlvResult.BOOTLOADER_NOT_SUPPORTED.ordinal()] = 5;
        tlvResult[DeviceTypes.TlvResult.TAG_NOT_ALLOWED_TO_ACCESS.ordinal()] = 6;
        tlvResult[DeviceTypes.TlvResult.USER_DEFINED_DATA_NOT_ENALBLED.ordinal()] = 7;
        tlvResult[DeviceTypes.TlvResult.TAG_NOT_WRITTEN_CORRECTLY.ordinal()] = 8;
        tlvResult[DeviceTypes.TlvResult.INVALID_VALUE.ordinal()] = 9;

        encryptionPaddingMethod[EmvTypes.EncryptionPaddingMethod.PKCS7.ordinal()] = 1;
        encryptionPaddingMethod[EmvTypes.EncryptionPaddingMethod.ZERO_PADDING.ordinal()] = 2;

        encryptionMethod[EmvTypes.EncryptionMethod.AES_CBC.ordinal()] = 1;
        encryptionMethod[EmvTypes.EncryptionMethod.AES_ECB.ordinal()] = 2;
        encryptionMethod[EmvTypes.EncryptionMethod.MAC_ANSI_X9_19.ordinal()] = 3;
        encryptionMethod[EmvTypes.EncryptionMethod.MAC_ANSI_X9_9.ordinal()] = 4;
        encryptionMethod[EmvTypes.EncryptionMethod.MAC_METHOD_1.ordinal()] = 5;
        encryptionMethod[EmvTypes.EncryptionMethod.MAC_METHOD_2.ordinal()] = 6;
        encryptionMethod[EmvTypes.EncryptionMethod.TDES_CBC.ordinal()] = 7;
        encryptionMethod[EmvTypes.EncryptionMethod.TDES_ECB.ordinal()] = 8;

        encryptionKeyUsage[EmvTypes.EncryptionKeyUsage.TAK.ordinal()] = 1;
        encryptionKeyUsage[EmvTypes.EncryptionKeyUsage.TEK.ordinal()] = 2;
        encryptionKeyUsage[EmvTypes.EncryptionKeyUsage.TPK.ordinal()] = 3;

        encryptionKeySource[EmvTypes.EncryptionKeySource.BOTH.ordinal()] = 1;
        encryptionKeySource[EmvTypes.EncryptionKeySource.BY_DEVICE_16_BYTES_RANDOM_NUMBER.ordinal()] = 2;
        encryptionKeySource[EmvTypes.EncryptionKeySource.BY_DEVICE_8_BYTES_RANDOM_NUMBER.ordinal()] = 3;
        encryptionKeySource[EmvTypes.EncryptionKeySource.BY_SERVER_16_BYTES_WORKING_KEY.ordinal()] = 4;
        encryptionKeySource[EmvTypes.EncryptionKeySource.BY_SERVER_8_BYTES_WORKING_KEY.ordinal()] = 5;
        encryptionKeySource[EmvTypes.EncryptionKeySource.STORED_IN_DEVICE_16_BYTES_KEY.ordinal()] = 6;

        emvOption[EmvTypes.EmvOption.START.ordinal()] = 1;
        emvOption[EmvTypes.EmvOption.START_WITH_FORCE_ONLINE.ordinal()] = 2;

        checkCardMode[EmvTypes.CheckCardMode.INSERT.ordinal()] = 1;
        checkCardMode[EmvTypes.CheckCardMode.INSERT_OR_TAP.ordinal()] = 2;
        checkCardMode[EmvTypes.CheckCardMode.SWIPE.ordinal()] = 3;
        checkCardMode[EmvTypes.CheckCardMode.SWIPE_OR_INSERT.ordinal()] = 4;
        checkCardMode[EmvTypes.CheckCardMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 5;
        checkCardMode[EmvTypes.CheckCardMode.SWIPE_OR_TAP.ordinal()] = 6;
        checkCardMode[EmvTypes.CheckCardMode.TAP.ordinal()] = 7;
        checkCardMode[EmvTypes.CheckCardMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
        checkCardMode[EmvTypes.CheckCardMode.QR_CODE.ordinal()] = 9;

        // Keep these numbers in step with checkCardMode above when code converts between the two
        // enums by case, since a change to one table alone would make the same mode take different
        // branches.
        deviceCheckCardMode[DeviceTypes.CheckCardMode.INSERT.ordinal()] = 1;
        deviceCheckCardMode[DeviceTypes.CheckCardMode.INSERT_OR_TAP.ordinal()] = 2;
        deviceCheckCardMode[DeviceTypes.CheckCardMode.SWIPE.ordinal()] = 3;
        deviceCheckCardMode[DeviceTypes.CheckCardMode.SWIPE_OR_INSERT.ordinal()] = 4;
        deviceCheckCardMode[DeviceTypes.CheckCardMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 5;
        deviceCheckCardMode[DeviceTypes.CheckCardMode.SWIPE_OR_TAP.ordinal()] = 6;
        deviceCheckCardMode[DeviceTypes.CheckCardMode.TAP.ordinal()] = 7;
        deviceCheckCardMode[DeviceTypes.CheckCardMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
        deviceCheckCardMode[DeviceTypes.CheckCardMode.QR_CODE.ordinal()] = 9;

        transactionType[EmvTypes.TransactionType.CASHBACK.ordinal()] = 1;
        transactionType[EmvTypes.TransactionType.GOODS.ordinal()] = 2;
        transactionType[EmvTypes.TransactionType.INQUIRY.ordinal()] = 3;
        transactionType[EmvTypes.TransactionType.PAYMENT.ordinal()] = 4;
        transactionType[EmvTypes.TransactionType.REFUND.ordinal()] = 5;
        transactionType[EmvTypes.TransactionType.CASH.ordinal()] = 6;
        transactionType[EmvTypes.TransactionType.SERVICES.ordinal()] = 7;
        transactionType[EmvTypes.TransactionType.TRANSFER.ordinal()] = 8;
    }
}
