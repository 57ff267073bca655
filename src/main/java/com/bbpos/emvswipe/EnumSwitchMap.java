/*
 * Gives each of several enums a lookup table from constant ordinal to a fixed case number, so a
 * constant's number is read as table[constant.ordinal()]. Each table is an int array whose length
 * comes from values().length of its enum, and the static block fills it once when the class is
 * initialized. Numbers start at 1 in every table, so an entry left unassigned keeps Java's default
 * 0 and cannot be confused with any listed constant. The tables are independent of one another and
 * share no state beyond being built in the same initializer.
 */
package com.bbpos.emvswipe;

import com.bbpos.bbdevice001.DeviceEnums;

// Maps enum ordinals to the case numbers used by switch statements over these enums.
public class EnumSwitchMap {
    /**
     * The seven DeviceDataType constants assigned below get 1 to 7; a constant of that enum with
     * no assignment reads 0.
     */
    public static final int[] vasResult = new int[DeviceEnums.DeviceDataType.values().length];
    public static final int[] vasMode = new int[EmvSwipeController2.VasMode.values().length];
    public static final int[] sessionError = new int[DeviceEnums.SessionError.values().length];
    public static final int[] cardStatus = new int[DeviceEnums.CardDetectionStatus.values().length];
    public static final int[] readOption = new int[EmvSwipeController2.AidReadMode.values().length];
    public static final int[] tlvResult = new int[DeviceEnums.TlvResult.values().length];
    public static final int[] encryptionPaddingMethod = new int[EmvSwipeController2.PaddingMode.values().length];
    public static final int[] encryptionMethod = new int[EmvSwipeController2.CryptoAlgorithm.values().length];
    public static final int[] encryptionKeyUsage = new int[EmvSwipeController2.KeyType.values().length];
    public static final int[] encryptionKeySource = new int[EmvSwipeController2.KeyGenerationMode.values().length];
    public static final int[] emvOption = new int[EmvSwipeController2.EmvStartMode.values().length];
    /**
     * CardInputMode constants get 1 to 9, the same numbers that deviceCheckCardMode gives to the
     * same names.
     */
    public static final int[] checkCardMode = new int[EmvSwipeController2.CardInputMode.values().length];
    /**
     * DeviceEnums.CardEntryMode is a separate enum from EmvSwipeController2.CardInputMode, so it needs its
     * own array even though both use the same constant names and the same numbers 1 to 9.
     */
    public static final int[] deviceCheckCardMode = new int[DeviceEnums.CardEntryMode.values().length];
    /**
     * Eight TransactionType constants are numbered 1 to 8 below.
     */
    public static final int[] transactionType = new int[EmvSwipeController2.TransactionType.values().length];

    static {

        // The field initializers above run before this block because they come first in the
        // source, so every array exists by the time it is indexed. A number comes from which
        // assignment names the constant, not from the ordinal: if SUCCESS had ordinal 4,
        // vasResult[4] would hold 1. Each number appears once per array; reusing a number would
        // make two constants reach the same switch case.
        vasResult[DeviceEnums.DeviceDataType.SUCCESS.ordinal()] = 1;
        vasResult[DeviceEnums.DeviceDataType.VAS_DATA_NOT_FOUND.ordinal()] = 2;
        vasResult[DeviceEnums.DeviceDataType.VAS_DATA_NOT_ACTIVATED.ordinal()] = 3;
        vasResult[DeviceEnums.DeviceDataType.USER_INTERVENTION_REQUIRED.ordinal()] = 4;
        vasResult[DeviceEnums.DeviceDataType.INCORRECT_COMMAND_DATA.ordinal()] = 5;
        vasResult[DeviceEnums.DeviceDataType.UNSUPPORTED_APP_VERSION.ordinal()] = 6;
        vasResult[DeviceEnums.DeviceDataType.NON_VAS_CARD_DETECTED.ordinal()] = 7;

        // VasMode numbers run VAS 1, DUAL 2, SINGLE 3, PAYMENT 4, whatever order the enum declares
        // them in.
        vasMode[EmvSwipeController2.VasMode.VAS.ordinal()] = 1;
        vasMode[EmvSwipeController2.VasMode.DUAL.ordinal()] = 2;
        vasMode[EmvSwipeController2.VasMode.SINGLE.ordinal()] = 3;
        vasMode[EmvSwipeController2.VasMode.PAYMENT.ordinal()] = 4;

        // The four SessionError constants map to 1 to 4 in the order listed here.
        sessionError[DeviceEnums.SessionError.SessionError_FirmwareNotSupported.ordinal()] = 1;
        sessionError[DeviceEnums.SessionError.SessionError_InvalidSession.ordinal()] = 2;
        sessionError[DeviceEnums.SessionError.SessionError_InvalidVendorToken.ordinal()] = 3;
        sessionError[DeviceEnums.SessionError.SessionError_SessionNotInitialized.ordinal()] = 4;

        // Seven detection states are numbered 1 to 7, starting with WAITING_FOR_CARD as 1.
        cardStatus[DeviceEnums.CardDetectionStatus.WAITING_FOR_CARD.ordinal()] = 1;
        cardStatus[DeviceEnums.CardDetectionStatus.CARD_DETECTED.ordinal()] = 2;
        cardStatus[DeviceEnums.CardDetectionStatus.WAITING_CARD_REMOVAL.ordinal()] = 3;
        cardStatus[DeviceEnums.CardDetectionStatus.CARD_REMOVED.ordinal()] = 4;
        cardStatus[DeviceEnums.CardDetectionStatus.TIMEOUT.ordinal()] = 5;
        cardStatus[DeviceEnums.CardDetectionStatus.CARD_NOT_SUPPORTED.ordinal()] = 6;
        cardStatus[DeviceEnums.CardDetectionStatus.MULTIPLE_CARD_DETECTED.ordinal()] = 7;

        // READ_1ST is 1 and READ_NEXT is 2; these are the only two AidReadMode constants given a
        // number.
        readOption[EmvSwipeController2.AidReadMode.READ_1ST.ordinal()] = 1;
        readOption[EmvSwipeController2.AidReadMode.READ_NEXT.ordinal()] = 2;

        tlvResult[DeviceEnums.TlvResult.SUCCESS.ordinal()] = 1;
        tlvResult[DeviceEnums.TlvResult.TAG_NOT_FOUND.ordinal()] = 2;
        tlvResult[DeviceEnums.TlvResult.INVALID_LENGTH.ordinal()] = 3;
        tlvResult[DeviceEnums.TlvResult.INVALID_TLV_FORMAT.ordinal()] = 4;
        tlvResult[DeviceEnums.TlvResult.BOOTLOADER_NOT_SUPPORTED.ordinal()] = 5;
        tlvResult[DeviceEnums.TlvResult.TAG_NOT_ALLOWED_TO_ACCESS.ordinal()] = 6;
        tlvResult[DeviceEnums.TlvResult.USER_DEFINED_DATA_NOT_ENALBLED.ordinal()] = 7;
        tlvResult[DeviceEnums.TlvResult.TAG_NOT_WRITTEN_CORRECTLY.ordinal()] = 8;
        tlvResult[DeviceEnums.TlvResult.INVALID_VALUE.ordinal()] = 9;

        encryptionPaddingMethod[EmvSwipeController2.PaddingMode.PKCS7.ordinal()] = 1;
        encryptionPaddingMethod[EmvSwipeController2.PaddingMode.ZERO_PADDING.ordinal()] = 2;

        // The eight algorithm numbers follow the alphabetical order of the constant names, from
        // AES_CBC as 1 to TDES_ECB as 8.
        encryptionMethod[EmvSwipeController2.CryptoAlgorithm.AES_CBC.ordinal()] = 1;
        encryptionMethod[EmvSwipeController2.CryptoAlgorithm.AES_ECB.ordinal()] = 2;
        encryptionMethod[EmvSwipeController2.CryptoAlgorithm.MAC_ANSI_X9_19.ordinal()] = 3;
        encryptionMethod[EmvSwipeController2.CryptoAlgorithm.MAC_ANSI_X9_9.ordinal()] = 4;
        encryptionMethod[EmvSwipeController2.CryptoAlgorithm.MAC_METHOD_1.ordinal()] = 5;
        encryptionMethod[EmvSwipeController2.CryptoAlgorithm.MAC_METHOD_2.ordinal()] = 6;
        encryptionMethod[EmvSwipeController2.CryptoAlgorithm.TDES_CBC.ordinal()] = 7;
        encryptionMethod[EmvSwipeController2.CryptoAlgorithm.TDES_ECB.ordinal()] = 8;

        // TAK, TEK and TPK take 1, 2 and 3.
        encryptionKeyUsage[EmvSwipeController2.KeyType.TAK.ordinal()] = 1;
        encryptionKeyUsage[EmvSwipeController2.KeyType.TEK.ordinal()] = 2;
        encryptionKeyUsage[EmvSwipeController2.KeyType.TPK.ordinal()] = 3;

        // Key sources are also numbered in alphabetical order of their names, from BOTH as 1 to
        // STORED_IN_DEVICE_16_BYTES_KEY as 6.
        encryptionKeySource[EmvSwipeController2.KeyGenerationMode.BOTH.ordinal()] = 1;
        encryptionKeySource[EmvSwipeController2.KeyGenerationMode.BY_DEVICE_16_BYTES_RANDOM_NUMBER.ordinal()] = 2;
        encryptionKeySource[EmvSwipeController2.KeyGenerationMode.BY_DEVICE_8_BYTES_RANDOM_NUMBER.ordinal()] = 3;
        encryptionKeySource[EmvSwipeController2.KeyGenerationMode.BY_SERVER_16_BYTES_WORKING_KEY.ordinal()] = 4;
        encryptionKeySource[EmvSwipeController2.KeyGenerationMode.BY_SERVER_8_BYTES_WORKING_KEY.ordinal()] = 5;
        encryptionKeySource[EmvSwipeController2.KeyGenerationMode.STORED_IN_DEVICE_16_BYTES_KEY.ordinal()] = 6;

        // START is 1 and START_WITH_FORCE_ONLINE is 2.
        emvOption[EmvSwipeController2.EmvStartMode.START.ordinal()] = 1;
        emvOption[EmvSwipeController2.EmvStartMode.START_WITH_FORCE_ONLINE.ordinal()] = 2;

        checkCardMode[EmvSwipeController2.CardInputMode.INSERT.ordinal()] = 1;
        checkCardMode[EmvSwipeController2.CardInputMode.INSERT_OR_TAP.ordinal()] = 2;
        checkCardMode[EmvSwipeController2.CardInputMode.SWIPE.ordinal()] = 3;
        checkCardMode[EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT.ordinal()] = 4;
        checkCardMode[EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 5;
        checkCardMode[EmvSwipeController2.CardInputMode.SWIPE_OR_TAP.ordinal()] = 6;
        checkCardMode[EmvSwipeController2.CardInputMode.TAP.ordinal()] = 7;
        checkCardMode[EmvSwipeController2.CardInputMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
        checkCardMode[EmvSwipeController2.CardInputMode.QR_CODE.ordinal()] = 9;

        // These numbers match checkCardMode name for name; changing one block without the other
        // would give same-named constants different numbers in the two arrays.
        deviceCheckCardMode[DeviceEnums.CardEntryMode.INSERT.ordinal()] = 1;
        deviceCheckCardMode[DeviceEnums.CardEntryMode.INSERT_OR_TAP.ordinal()] = 2;
        deviceCheckCardMode[DeviceEnums.CardEntryMode.SWIPE.ordinal()] = 3;
        deviceCheckCardMode[DeviceEnums.CardEntryMode.SWIPE_OR_INSERT.ordinal()] = 4;
        deviceCheckCardMode[DeviceEnums.CardEntryMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 5;
        deviceCheckCardMode[DeviceEnums.CardEntryMode.SWIPE_OR_TAP.ordinal()] = 6;
        deviceCheckCardMode[DeviceEnums.CardEntryMode.TAP.ordinal()] = 7;
        deviceCheckCardMode[DeviceEnums.CardEntryMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
        deviceCheckCardMode[DeviceEnums.CardEntryMode.QR_CODE.ordinal()] = 9;

        transactionType[EmvSwipeController2.TransactionType.CASHBACK.ordinal()] = 1;
        transactionType[EmvSwipeController2.TransactionType.GOODS.ordinal()] = 2;
        transactionType[EmvSwipeController2.TransactionType.INQUIRY.ordinal()] = 3;
        transactionType[EmvSwipeController2.TransactionType.PAYMENT.ordinal()] = 4;
        transactionType[EmvSwipeController2.TransactionType.REFUND.ordinal()] = 5;
        // CASH comes after REFUND as 6, so this table does not follow alphabetical order; a new
        // constant's number must be chosen from the list as written here, not from sorting the
        // names.
        transactionType[EmvSwipeController2.TransactionType.CASH.ordinal()] = 6;
        transactionType[EmvSwipeController2.TransactionType.SERVICES.ordinal()] = 7;
        transactionType[EmvSwipeController2.TransactionType.TRANSFER.ordinal()] = 8;
    }
}
