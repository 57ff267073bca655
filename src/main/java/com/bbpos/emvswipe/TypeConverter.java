/*
 * Converts values between the controller's nested enums and the device library's enums and CAPK
 * records, coerces loose Objects to strings or a transaction type, and encodes, parses and checks
 * hex strings. Every enum mapper pairs constants with the same or nearly the same name, returns
 * null for null input, and returns null for any constant it has no case for. The hex helpers share
 * one encoding: toHexByte and toHexString write each byte as two lowercase digits, and hexToBytes
 * reads digits in either case. isHexString, splitBerTlv and both validators are built on
 * hexToBytes. The static initializer fills categoryByCode once, when the class loads.
 */
package com.bbpos.emvswipe;

import com.bbpos.bbdevice001.CapkInfo;
import com.bbpos.bbdevice001.DeviceEnums;
import com.bbpos.bbdevice001.DeviceEnums.CardDetectionStatus;
import com.bbpos.bbdevice001.DeviceEnums.CardEntryMode;
import com.bbpos.bbdevice001.DeviceEnums.DeviceAppType;
import com.bbpos.bbdevice001.DeviceEnums.DeviceCipherMode;
import com.bbpos.bbdevice001.DeviceEnums.DeviceDataType;
import com.bbpos.bbdevice001.DeviceEnums.DeviceKeyMode;
import com.bbpos.bbdevice001.DeviceEnums.DeviceKeyType;
import com.bbpos.bbdevice001.DeviceEnums.DevicePadding;
import com.bbpos.bbdevice001.DeviceEnums.DeviceReadMode;
import com.bbpos.bbdevice001.DeviceEnums.StartMode;
import com.bbpos.bbdevice001.DeviceEnums.TlvResult;
import com.bbpos.emvswipe.EmvSwipeController2.AidReadMode;
import com.bbpos.emvswipe.EmvSwipeController2.CardInputMode;
import com.bbpos.emvswipe.EmvSwipeController2.CardState;
import com.bbpos.emvswipe.EmvSwipeController2.CryptoAlgorithm;
import com.bbpos.emvswipe.EmvSwipeController2.EmvStartMode;
import com.bbpos.emvswipe.EmvSwipeController2.KeyGenerationMode;
import com.bbpos.emvswipe.EmvSwipeController2.KeyType;
import com.bbpos.emvswipe.EmvSwipeController2.PaddingMode;
import com.bbpos.emvswipe.EmvSwipeController2.SessionError;
import com.bbpos.emvswipe.EmvSwipeController2.TagAccessResult;
import com.bbpos.emvswipe.EmvSwipeController2.TransactionType;
import com.bbpos.emvswipe.EmvSwipeController2.VasMode;
import com.bbpos.emvswipe.EmvSwipeController2.VasResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public final class TypeConverter {
    /**
     * Public, static and mutable lookup table keyed by four-character strings, with integer
     * values. Hashtable.get returns null for an absent key. Lookups must use the same zero-padded
     * form, so "0840" matches an entry but "840" does not.
     */
    public static final Hashtable<String, Integer> categoryByCode = new Hashtable<String, Integer>();

    static {
        // Entries are grouped by value: this run maps to 0, the next run to 2, and the last run to
        // 3. No key maps to 1. Each key is put only once, so no later line overwrites an earlier
        // one.
        categoryByCode.put("0108", 0);
        categoryByCode.put("0152", 0);
        categoryByCode.put("0174", 0);
        categoryByCode.put("0218", 0);
        categoryByCode.put("0262", 0);
        categoryByCode.put("0324", 0);
        categoryByCode.put("0352", 0);
        categoryByCode.put("0392", 0);
        categoryByCode.put("0410", 0);
        categoryByCode.put("0548", 0);
        categoryByCode.put("0600", 0);
        categoryByCode.put("0646", 0);
        categoryByCode.put("0704", 0);
        categoryByCode.put("0800", 0);
        categoryByCode.put("0940", 0);
        categoryByCode.put("0950", 0);
        categoryByCode.put("0952", 0);
        categoryByCode.put("0953", 0);
        categoryByCode.put("0974", 0);
        categoryByCode.put("0990", 0);
        categoryByCode.put("0008", 2);
        categoryByCode.put("0012", 2);
        categoryByCode.put("0032", 2);
        categoryByCode.put("0036", 2);
        categoryByCode.put("0044", 2);
        categoryByCode.put("0050", 2);
        categoryByCode.put("0051", 2);
        categoryByCode.put("0052", 2);
        categoryByCode.put("0060", 2);
        categoryByCode.put("0064", 2);
        categoryByCode.put("0068", 2);
        categoryByCode.put("0072", 2);
        categoryByCode.put("0084", 2);
        categoryByCode.put("0090", 2);
        categoryByCode.put("0096", 2);
        categoryByCode.put("0104", 2);
        categoryByCode.put("0116", 2);
        categoryByCode.put("0124", 2);
        categoryByCode.put("0132", 2);
        categoryByCode.put("0136", 2);
        categoryByCode.put("0144", 2);
        categoryByCode.put("0156", 2);
        categoryByCode.put("0170", 2);
        categoryByCode.put("0188", 2);
        categoryByCode.put("0191", 2);
        categoryByCode.put("0192", 2);
        categoryByCode.put("0203", 2);
        categoryByCode.put("0208", 2);
        categoryByCode.put("0214", 2);
        categoryByCode.put("0222", 2);
        categoryByCode.put("0230", 2);
        categoryByCode.put("0232", 2);
        categoryByCode.put("0238", 2);
        categoryByCode.put("0242", 2);
        categoryByCode.put("0270", 2);
        categoryByCode.put("0292", 2);
        categoryByCode.put("0320", 2);
        categoryByCode.put("0328", 2);
        categoryByCode.put("0332", 2);
        categoryByCode.put("0340", 2);
        categoryByCode.put("0344", 2);
        categoryByCode.put("0348", 2);
        categoryByCode.put("0356", 2);
        categoryByCode.put("0360", 2);
        categoryByCode.put("0364", 2);
        categoryByCode.put("0376", 2);
        categoryByCode.put("0388", 2);
        categoryByCode.put("0398", 2);
        categoryByCode.put("0404", 2);
        categoryByCode.put("0408", 2);
        categoryByCode.put("0417", 2);
        categoryByCode.put("0418", 2);
        categoryByCode.put("0422", 2);
        categoryByCode.put("0426", 2);
        categoryByCode.put("0428", 2);
        categoryByCode.put("0430", 2);
        categoryByCode.put("0440", 2);
        categoryByCode.put("0446", 2);
        categoryByCode.put("0454", 2);
        categoryByCode.put("0458", 2);
        categoryByCode.put("0462", 2);
        categoryByCode.put("0478", 2);
        categoryByCode.put("0480", 2);
        categoryByCode.put("0484", 2);
        categoryByCode.put("0496", 2);
        categoryByCode.put("0498", 2);
        categoryByCode.put("0504", 2);
        categoryByCode.put("0516", 2);
        categoryByCode.put("0524", 2);
        categoryByCode.put("0532", 2);
        categoryByCode.put("0533", 2);
        categoryByCode.put("0554", 2);
        categoryByCode.put("0558", 2);
        categoryByCode.put("0566", 2);
        categoryByCode.put("0578", 2);
        categoryByCode.put("0586", 2);
        categoryByCode.put("0590", 2);
        categoryByCode.put("0598", 2);
        categoryByCode.put("0604", 2);
        categoryByCode.put("0608", 2);
        categoryByCode.put("0634", 2);
        categoryByCode.put("0643", 2);
        categoryByCode.put("0654", 2);
        categoryByCode.put("0678", 2);
        categoryByCode.put("0682", 2);
        categoryByCode.put("0690", 2);
        categoryByCode.put("0694", 2);
        categoryByCode.put("0702", 2);
        categoryByCode.put("0706", 2);
        categoryByCode.put("0710", 2);
        categoryByCode.put("0728", 2);
        categoryByCode.put("0748", 2);
        categoryByCode.put("0752", 2);
        categoryByCode.put("0756", 2);
        categoryByCode.put("0760", 2);
        categoryByCode.put("0764", 2);
        categoryByCode.put("0776", 2);
        categoryByCode.put("0780", 2);
        categoryByCode.put("0784", 2);
        categoryByCode.put("0807", 2);
        categoryByCode.put("0818", 2);
        categoryByCode.put("0826", 2);
        categoryByCode.put("0834", 2);
        categoryByCode.put("0840", 2);
        categoryByCode.put("0858", 2);
        categoryByCode.put("0860", 2);
        categoryByCode.put("0882", 2);
        categoryByCode.put("0886", 2);
        categoryByCode.put("0901", 2);
        categoryByCode.put("0928", 2);
        categoryByCode.put("0931", 2);
        categoryByCode.put("0932", 2);
        categoryByCode.put("0934", 2);
        categoryByCode.put("0936", 2);
        categoryByCode.put("0937", 2);
        categoryByCode.put("0938", 2);
        categoryByCode.put("0941", 2);
        categoryByCode.put("0943", 2);
        categoryByCode.put("0944", 2);
        categoryByCode.put("0946", 2);
        categoryByCode.put("0947", 2);
        categoryByCode.put("0948", 2);
        categoryByCode.put("0949", 2);
        categoryByCode.put("0951", 2);
        categoryByCode.put("0967", 2);
        categoryByCode.put("0968", 2);
        categoryByCode.put("0969", 2);
        categoryByCode.put("0970", 2);
        categoryByCode.put("0971", 2);
        categoryByCode.put("0972", 2);
        categoryByCode.put("0973", 2);
        categoryByCode.put("0975", 2);
        categoryByCode.put("0976", 2);
        categoryByCode.put("0977", 2);
        categoryByCode.put("0978", 2);
        categoryByCode.put("0979", 2);
        categoryByCode.put("0980", 2);
        categoryByCode.put("0981", 2);
        categoryByCode.put("0984", 2);
        categoryByCode.put("0985", 2);
        categoryByCode.put("0986", 2);
        categoryByCode.put("0997", 2);
        categoryByCode.put("0998", 2);
        categoryByCode.put("0933", 2);
        categoryByCode.put("0048", 3);
        categoryByCode.put("0368", 3);
        categoryByCode.put("0400", 3);
        categoryByCode.put("0414", 3);
        categoryByCode.put("0434", 3);
        categoryByCode.put("0512", 3);
        categoryByCode.put("0788", 3);
        "0123456789ABCDEF".toCharArray();
    }

    /**
     * Builds a CapkDetail from a device CapkInfo by assigning all seven fields one by one. A null
     * input gives null instead of an empty object. toDeviceDataBlock does the same in the other
     * direction, so a round trip through both methods gives back the same field values.
     */
    public static CapkDetail toSdkDataBlock(CapkInfo dataBlock) {
        CapkDetail sdkDataBlock = null;
        if (dataBlock != null) {
            sdkDataBlock = new CapkDetail();
            // Plain field assignment: the new object refers to the same values as the source, and
            // the order of the seven assignments does not matter.
            sdkDataBlock.checksum = dataBlock.checksum;
            sdkDataBlock.exponent = dataBlock.exponent;
            sdkDataBlock.index = dataBlock.index;
            sdkDataBlock.location = dataBlock.location;
            sdkDataBlock.modulus = dataBlock.modulus;
            sdkDataBlock.rid = dataBlock.rid;
            sdkDataBlock.size = dataBlock.size;
        }
        return sdkDataBlock;
    }

    /**
     * Returns exactly two lowercase hex digits for any byte. Masking with 255 gives 0..255, and
     * adding 256 gives 256..511, which is always three hex digits starting with 1; substring(1)
     * drops that 1. Example: -1 gives 255+256=511, which is "1ff", so the result is "ff". 10 gives
     * 266, which is "10a", so the result is "0a".
     */
    public static String toHexByte(byte b) {
        return Integer.toString((b & 255) + 256, 16).substring(1);
    }

    /**
     * Maps the device's card entry mode to the controller's CardInputMode. Both enums use the same
     * nine constant names, and toDeviceEntryMode is the exact inverse.
     */
    public static CardInputMode toSdkEntryMode(CardEntryMode entryMode) {
        // A switch on a null enum would throw NullPointerException, so null is returned first.
        // Every mapper below starts with the same guard for the same reason.
        if (entryMode == null) {
            return null;
        }
        switch (entryMode) {
            case INSERT:
                return CardInputMode.INSERT;
            case INSERT_OR_TAP:
                return CardInputMode.INSERT_OR_TAP;
            case MANUAL_PAN_ENTRY:
                return CardInputMode.MANUAL_PAN_ENTRY;
            case QR_CODE:
                return CardInputMode.QR_CODE;
            case SWIPE:
                return CardInputMode.SWIPE;
            case SWIPE_OR_INSERT:
                return CardInputMode.SWIPE_OR_INSERT;
            case SWIPE_OR_INSERT_OR_TAP:
                return CardInputMode.SWIPE_OR_INSERT_OR_TAP;
            case SWIPE_OR_TAP:
                return CardInputMode.SWIPE_OR_TAP;
            case TAP:
                return CardInputMode.TAP;
            default:
                return null;
        }
    }

    /**
     * Maps the device's card detection status to the controller's CardState. All seven constants
     * keep the same name, and any constant not listed here gives null.
     */
    public static CardState toSdkCardStatus(CardDetectionStatus detectionStatus) {
        if (detectionStatus == null) {
            return null;
        }
        switch (detectionStatus) {
            case CARD_DETECTED:
                return CardState.CARD_DETECTED;
            case CARD_NOT_SUPPORTED:
                return CardState.CARD_NOT_SUPPORTED;
            case CARD_REMOVED:
                return CardState.CARD_REMOVED;
            case MULTIPLE_CARD_DETECTED:
                return CardState.MULTIPLE_CARD_DETECTED;
            case TIMEOUT:
                return CardState.TIMEOUT;
            case WAITING_CARD_REMOVAL:
                return CardState.WAITING_CARD_REMOVAL;
            case WAITING_FOR_CARD:
                return CardState.WAITING_FOR_CARD;
            default:
                return null;
        }
    }

    /**
     * The parameter is written with its full package name because SessionError in this file
     * already means the controller's type. The device constants carry a SessionError_ prefix in
     * mixed case, and each one maps to the upper-case constant without that prefix.
     */
    public static SessionError toSdkSessionStatus(com.bbpos.bbdevice001.DeviceEnums.SessionError sessionError) {
        if (sessionError == null) {
            return null;
        }
        switch (sessionError) {
            case SessionError_FirmwareNotSupported:
                return SessionError.FIRMWARE_NOT_SUPPORTED;
            case SessionError_InvalidSession:
                return SessionError.INVALID_SESSION;
            case SessionError_InvalidVendorToken:
                return SessionError.INVALID_VENDOR_TOKEN;
            case SessionError_SessionNotInitialized:
                return SessionError.SESSION_NOT_INITIALIZED;
            default:
                return null;
        }
    }

    /**
     * Constant names are copied exactly as they appear in both enums, including their spelling,
     * except that the device's BOOTLOADER_NOT_SUPPORTED, INVALID_LENGTH and INVALID_TLV_FORMAT are
     * BOOTLOADER_NOT_SUPPORT, LENGTH_INCORRECT and TLV_INCORRECT here.
     * This mapper also feeds toTlvStatusMap and toPlainMap, where a null result makes
     * Hashtable.put throw.
     */
    public static TagAccessResult toSdkTlvStatus(TlvResult tlvStatus) {
        // Values read from a Hashtable are never null, so toTlvStatusMap never takes this branch.
        // Only direct callers can receive null from it.
        if (tlvStatus == null) {
            return null;
        }
        switch (tlvStatus) {
            case BOOTLOADER_NOT_SUPPORTED:
                return TagAccessResult.BOOTLOADER_NOT_SUPPORT;
            case INVALID_VALUE:
                return TagAccessResult.INVALID_VALUE;
            case INVALID_LENGTH:
                return TagAccessResult.LENGTH_INCORRECT;
            case SUCCESS:
                return TagAccessResult.SUCCESS;
            case TAG_NOT_ALLOWED_TO_ACCESS:
                return TagAccessResult.TAG_NOT_ALLOWED_TO_ACCESS;
            case TAG_NOT_FOUND:
                return TagAccessResult.TAG_NOT_FOUND;
            case TAG_NOT_WRITTEN_CORRECTLY:
                return TagAccessResult.TAG_NOT_WRITTEN_CORRECTLY;
            case INVALID_TLV_FORMAT:
                return TagAccessResult.TLV_INCORRECT;
            case USER_DEFINED_DATA_NOT_ENALBLED:
                return TagAccessResult.USER_DEFINED_DATA_NOT_ENALBLED;
            default:
                return null;
        }
    }

    /**
     * Converts a device VAS result code of type DeviceDataType into the controller's VasResult.
     * All seven constants have matching names.
     */
    public static VasResult toSdkVasStatus(DeviceDataType dataType) {
        if (dataType == null) {
            return null;
        }
        switch (dataType) {
            case INCORRECT_COMMAND_DATA:
                return VasResult.INCORRECT_COMMAND_DATA;
            case NON_VAS_CARD_DETECTED:
                return VasResult.NON_VAS_CARD_DETECTED;
            case SUCCESS:
                return VasResult.SUCCESS;
            case UNSUPPORTED_APP_VERSION:
                return VasResult.UNSUPPORTED_APP_VERSION;
            case USER_INTERVENTION_REQUIRED:
                return VasResult.USER_INTERVENTION_REQUIRED;
            case VAS_DATA_NOT_ACTIVATED:
                return VasResult.VAS_DATA_NOT_ACTIVATED;
            case VAS_DATA_NOT_FOUND:
                return VasResult.VAS_DATA_NOT_FOUND;
            default:
                return null;
        }
    }

    /**
     * Inverse of toSdkEntryMode. It converts the controller's input mode back into the device enum
     * that the device library takes.
     */
    public static CardEntryMode toDeviceEntryMode(CardInputMode cardInputMode) {
        if (cardInputMode == null) {
            return null;
        }
        switch (cardInputMode) {
            case INSERT:
                return CardEntryMode.INSERT;
            case INSERT_OR_TAP:
                return CardEntryMode.INSERT_OR_TAP;
            case MANUAL_PAN_ENTRY:
                return CardEntryMode.MANUAL_PAN_ENTRY;
            case QR_CODE:
                return CardEntryMode.QR_CODE;
            case SWIPE:
                return CardEntryMode.SWIPE;
            case SWIPE_OR_INSERT:
                return CardEntryMode.SWIPE_OR_INSERT;
            case SWIPE_OR_INSERT_OR_TAP:
                return CardEntryMode.SWIPE_OR_INSERT_OR_TAP;
            case SWIPE_OR_TAP:
                return CardEntryMode.SWIPE_OR_TAP;
            case TAP:
                return CardEntryMode.TAP;
            default:
                return null;
        }
    }

    /**
     * Only START and START_WITH_FORCE_ONLINE have device counterparts; any other EmvStartMode
     * constant becomes null.
     */
    public static StartMode toDeviceStartMode(EmvStartMode startMode) {
        if (startMode == null) {
            return null;
        }
        switch (startMode) {
            case START:
                return StartMode.START;
            case START_WITH_FORCE_ONLINE:
                return StartMode.START_WITH_FORCE_ONLINE;
            default:
                return null;
        }
    }

    /**
     * Converts the key generation mode into the device's DeviceKeyMode. All six constants keep
     * their names, including the byte sizes that appear in them.
     */
    public static DeviceKeyMode toDeviceKeyMode(KeyGenerationMode keyGenerationMode) {
        if (keyGenerationMode == null) {
            return null;
        }
        switch (keyGenerationMode) {
            case BOTH:
                return DeviceKeyMode.BOTH;
            case BY_DEVICE_16_BYTES_RANDOM_NUMBER:
                return DeviceKeyMode.BY_DEVICE_16_BYTES_RANDOM_NUMBER;
            case BY_DEVICE_8_BYTES_RANDOM_NUMBER:
                return DeviceKeyMode.BY_DEVICE_8_BYTES_RANDOM_NUMBER;
            case BY_SERVER_16_BYTES_WORKING_KEY:
                return DeviceKeyMode.BY_SERVER_16_BYTES_WORKING_KEY;
            case BY_SERVER_8_BYTES_WORKING_KEY:
                return DeviceKeyMode.BY_SERVER_8_BYTES_WORKING_KEY;
            case STORED_IN_DEVICE_16_BYTES_KEY:
                return DeviceKeyMode.STORED_IN_DEVICE_16_BYTES_KEY;
            default:
                return null;
        }
    }

    /**
     * Only the three key types TAK, TEK and TPK are mapped; any other constant gives null.
     */
    public static DeviceKeyType toDeviceKeyType(KeyType keyType) {
        if (keyType == null) {
            return null;
        }
        switch (keyType) {
            case TAK:
                return DeviceKeyType.TAK;
            case TEK:
                return DeviceKeyType.TEK;
            case TPK:
                return DeviceKeyType.TPK;
            default:
                return null;
        }
    }

    /**
     * Converts the cipher or MAC choice into DeviceCipherMode. It covers the AES and TDES modes
     * and the four MAC variants, eight constants in total.
     */
    public static DeviceCipherMode toDeviceCipherMode(CryptoAlgorithm cryptoAlgorithm) {
        if (cryptoAlgorithm == null) {
            return null;
        }
        switch (cryptoAlgorithm) {
            case AES_CBC:
                return DeviceCipherMode.AES_CBC;
            case AES_ECB:
                return DeviceCipherMode.AES_ECB;
            case MAC_ANSI_X9_19:
                return DeviceCipherMode.MAC_ANSI_X9_19;
            case MAC_ANSI_X9_9:
                return DeviceCipherMode.MAC_ANSI_X9_9;
            case MAC_METHOD_1:
                return DeviceCipherMode.MAC_METHOD_1;
            case MAC_METHOD_2:
                return DeviceCipherMode.MAC_METHOD_2;
            case TDES_CBC:
                return DeviceCipherMode.TDES_CBC;
            case TDES_ECB:
                return DeviceCipherMode.TDES_ECB;
            default:
                return null;
        }
    }

    /**
     * Only PKCS7 and ZERO_PADDING are mapped; other padding modes give null.
     */
    public static DevicePadding toDevicePadding(PaddingMode paddingMode) {
        if (paddingMode == null) {
            return null;
        }
        switch (paddingMode) {
            case PKCS7:
                return DevicePadding.PKCS7;
            case ZERO_PADDING:
                return DevicePadding.ZERO_PADDING;
            default:
                return null;
        }
    }

    /**
     * Converts AidReadMode into DeviceReadMode. READ_1ST and READ_NEXT are passed through by name.
     */
    public static DeviceReadMode toDeviceReadMode(AidReadMode aidReadMode) {
        if (aidReadMode == null) {
            return null;
        }
        switch (aidReadMode) {
            case READ_1ST:
                return DeviceReadMode.READ_1ST;
            case READ_NEXT:
                return DeviceReadMode.READ_NEXT;
            default:
                return null;
        }
    }

    /**
     * The return type is written as DeviceEnums.TransactionType because the plain name
     * TransactionType already means the controller's enum in this file. The eight constants map by
     * name.
     */
    public static DeviceEnums.TransactionType toDeviceTransactionType(TransactionType transactionType) {
        if (transactionType == null) {
            return null;
        }
        switch (transactionType) {
            case CASH:
                return DeviceEnums.TransactionType.CASH;
            case CASHBACK:
                return DeviceEnums.TransactionType.CASHBACK;
            case GOODS:
                return DeviceEnums.TransactionType.GOODS;
            case INQUIRY:
                return DeviceEnums.TransactionType.INQUIRY;
            case PAYMENT:
                return DeviceEnums.TransactionType.PAYMENT;
            case REFUND:
                return DeviceEnums.TransactionType.REFUND;
            case SERVICES:
                return DeviceEnums.TransactionType.SERVICES;
            case TRANSFER:
                return DeviceEnums.TransactionType.TRANSFER;
            default:
                return null;
        }
    }

    /**
     * Converts VasMode into the device's DeviceAppType. DUAL, PAYMENT, SINGLE and VAS keep their
     * names.
     */
    public static DeviceAppType toDeviceAppType(VasMode vasMode) {
        if (vasMode == null) {
            return null;
        }
        switch (vasMode) {
            case DUAL:
                return DeviceAppType.DUAL;
            case PAYMENT:
                return DeviceAppType.PAYMENT;
            case SINGLE:
                return DeviceAppType.SINGLE;
            case VAS:
                return DeviceAppType.VAS;
            default:
                return null;
        }
    }

    /**
     * Mirror of toSdkDataBlock. It copies the same seven fields from a CapkDetail into a new
     * device CapkInfo, and a null input gives null.
     */
    public static CapkInfo toDeviceDataBlock(CapkDetail dataBlockDetail) {
        CapkInfo deviceDataBlock = null;
        if (dataBlockDetail != null) {
            deviceDataBlock = new CapkInfo();
            deviceDataBlock.checksum = dataBlockDetail.checksum;
            deviceDataBlock.exponent = dataBlockDetail.exponent;
            deviceDataBlock.index = dataBlockDetail.index;
            deviceDataBlock.location = dataBlockDetail.location;
            deviceDataBlock.modulus = dataBlockDetail.modulus;
            deviceDataBlock.rid = dataBlockDetail.rid;
            deviceDataBlock.size = dataBlockDetail.size;
        }
        return deviceDataBlock;
    }

    /**
     * Turns a String, Integer, Long, Double or Float into text and returns null for null or for
     * any other type. Example: Integer 42 gives "42" and Double 1.5 gives "1.5", while a Boolean
     * or a Short gives null.
     */
    public static String toStringOrNull(Object object) {
        String result = null;
        if (object == null) {
            return null;
        }
        // Each cast follows a matching instanceof test, so the cast itself cannot fail.
        try {
            if (object instanceof String) {
                result = (String) object;
            } else if (object instanceof Integer) {
                result = Integer.toString(((Integer) object).intValue());
            } else if (object instanceof Long) {
                result = Long.toString(((Long) object).longValue());
            } else if (object instanceof Double) {
                result = Double.toString(((Double) object).doubleValue());
            } else if (object instanceof Float) {
                result = Float.toString(((Float) object).floatValue());
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Concatenates toHexByte's encoding of each byte, giving two lowercase digits per byte.
     * Example: {0x0A, -1} gives "0aff". An empty array gives "" and a null array throws
     * NullPointerException.
     */
    public static String toHexString(byte[] data) {
        String result = "";
        for (int i = 0; i < data.length; i++) {
            // Each pass copies the whole string built so far into a new StringBuilder, so the work
            // grows with the square of the array length.
            result = new StringBuilder().append(result).append(Integer.toString((data[i] & 255) + 256, 16).substring(1)).toString();
        }
        return result;
    }

    /**
     * Narrower than toStringOrNull: only String, Integer and Long are converted. A Double or a
     * Float gives null here.
     */
    public static String toPlainString(Object object) {
        String result = null;
        if (object == null) {
            return null;
        }
        try {
            if (object instanceof String) {
                result = (String) object;
            } else if (object instanceof Integer) {
                result = Integer.toString(((Integer) object).intValue());
            } else if (object instanceof Long) {
                result = Long.toString(((Long) object).longValue());
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Splits a hex string of tags written back to back into one lowercase hex string per tag,
     * using the BER rule for multi-byte tag numbers. Every byte is treated as part of a tag; no
     * length or value bytes are read or skipped. Invalid hex throws IllegalArgumentException from
     * hexToBytes.
     */
    public static List<String> splitBerTlv(String berTlvTags) {
        List<String> result = new ArrayList();
        byte[] bytes = hexToBytes(berTlvTags);
        int unfinishedTags = 0;
        String tag = "";
        int i = 0;
        while (i < bytes.length) {
            tag = new StringBuilder().append(tag).append(toHexByte(bytes[i])).toString();
            // A tag ends here if it is a first byte whose low five bits are not all set, or a
            // later byte whose top bit is clear. Example: "9F025A" gives 9F, which has low bits 1F
            // and so continues; 02 has its top bit clear and ends "9f02"; 5A has low bits 1A and
            // ends "5a". The result is ["9f02","5a"].
            if ((unfinishedTags != 0 || (bytes[i] & 31) != 31) && (unfinishedTags <= 0 || (bytes[i] & 128) != 128)) {
                result.add(tag);
                tag = "";
                unfinishedTags = 0;
            } else {
                // Counts the tag bytes taken so far. Any value above zero switches the test above
                // from the first-byte rule to the top-bit rule.
                unfinishedTags++;
            }
            i++;
        }
        // If the input ends in the middle of a tag, for example "9F" alone, that partial tag stays
        // in tag and is not added to the result.
        return result;
    }

    /**
     * Builds a new table with the same keys, converting each device TlvResult with toSdkTlvStatus.
     * The input table is not changed.
     */
    public static Hashtable<String, TagAccessResult> toTlvStatusMap(Hashtable<String, TlvResult> tagResultSdkMap) {
        Hashtable<String, TagAccessResult> map = new Hashtable();
        Object[] keyArrayDeviceTagList = tagResultSdkMap.keySet().toArray();
        // Arrays.sort on these Objects uses String ordering, so every key must be a String; the
        // cast in the loop relies on this too.
        Arrays.sort(keyArrayDeviceTagList);
        int length = keyArrayDeviceTagList.length;
        for (int i = 0; i < length; i++) {
            String key = (String) keyArrayDeviceTagList[i];
            map.put(key, toSdkTlvStatus((TlvResult) tagResultSdkMap.get(key)));
        }
        return map;
    }

    /**
     * Copies String values as they are and converts TlvResult values with toSdkTlvStatus. Values
     * of any other type are left out of the result without notice, so the output can have fewer
     * keys than the input.
     */
    public static Hashtable<String, Object> toPlainMap(Hashtable<String, Object> resultMapDevice) {
        Hashtable<String, Object> map = new Hashtable();
        Object[] deviceTypeArray = resultMapDevice.keySet().toArray();
        Arrays.sort(deviceTypeArray);
        int length = deviceTypeArray.length;
        for (int i = 0; i < length; i++) {
            String key = (String) deviceTypeArray[i];
            if (resultMapDevice.get(key) instanceof String) {
                map.put(key, (String) resultMapDevice.get(key));
            } else if (resultMapDevice.get(key) instanceof TlvResult) {
                map.put(key, toSdkTlvStatus((TlvResult) resultMapDevice.get(key)));
            }
        }
        return map;
    }

    /**
     * Decodes pairs of hex digits, upper or lower case, into bytes and throws
     * IllegalArgumentException on any other character. The input must have an even length, which
     * isHexString checks before calling. An empty string gives an empty array.
     */
    public static byte[] hexToBytes(String hexString) {
        byte hi;
        byte lo;
        int len = hexString.length();
        // Two characters make one byte, so "4F5A" gives a 2-byte array.
        byte[] bytes = new byte[(len / 2)];
        for (int i = 0; i < len; i += 2) {
            int i2;
            // First character of the pair: letters take the branch below and give values 10..15,
            // while digits give 0..9 in the else branch. The result becomes the high nibble.
            if (hexString.charAt(i) < '0' || hexString.charAt(i) > '9') {
                if (hexString.charAt(i) >= 'A' && hexString.charAt(i) <= 'F') {
                    i2 = (hexString.charAt(i) - 65) + 10;
                } else if (hexString.charAt(i) >= 'a' && hexString.charAt(i) <= 'f') {
                    i2 = (hexString.charAt(i) - 97) + 10;
                } else {
                    throw new IllegalArgumentException();
                }
                // The shift moves the value into the top four bits. Example: 'a' gives 10, and
                // 10<<4 = 160, which the byte cast stores as -96 (0xA0).
                hi = (byte) (i2 << 4);
            } else {
                hi = (byte) ((hexString.charAt(i) - 48) << 4);
            }
            // The second character gives the low nibble. It uses the same digit and letter ranges
            // as the first, but in a different order of tests.
            if (hexString.charAt(i + 1) >= '0' && hexString.charAt(i + 1) <= '9') {
                i2 = hexString.charAt(i + 1) - 48;
            } else if (hexString.charAt(i + 1) >= 'A' && hexString.charAt(i + 1) <= 'F') {
                i2 = (hexString.charAt(i + 1) - 65) + 10;
            } else if (hexString.charAt(i + 1) >= 'a' && hexString.charAt(i + 1) <= 'f') {
                i2 = (hexString.charAt(i + 1) - 97) + 10;
            } else {
                throw new IllegalArgumentException();
            }
            lo = (byte) i2;
            // OR joins the two nibbles without overlap. Example: "a5" gives 0xA0 | 0x05 = 0xA5,
            // which is stored as -91.
            bytes[i / 2] = (byte) (hi | lo);
        }
        return bytes;
    }

    /**
     * Returns the object only when it is a String. Every other type, including numbers, gives
     * null, with no conversion.
     */
    public static String asStringOrNull(Object object) {
        String result = null;
        if (object == null) {
            return null;
        }
        try {
            if (object instanceof String) {
                result = (String) object;
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Accepts a non-empty, even-length string that hexToBytes can decode. Example: "0A1" fails the
     * odd-length check, "0G" fails because hexToBytes throws, and "0a1F" passes.
     */
    public static boolean isHexString(String hexString) {
        if (hexString == null || hexString.length() == 0 || hexString.length() % 2 != 0) {
            return false;
        }
        try {
            // The decoded bytes are thrown away; the call is made only to see whether it throws.
            hexToBytes(hexString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks a CAPK record by field size in hex characters (two per byte): location 1 byte, rid 5,
     * exponent 1 or 3, checksum 20, size 2, index 1. Then it checks that each field, including
     * modulus, is valid hex. Modulus has no fixed length; it only needs a non-zero even length.
     */
    public static boolean isValidDataBlock(CapkDetail dataBlockDetail) {
        // All length checks come before any hex check. A null record, or a null field among the
        // first six, throws NullPointerException here rather than returning false.
        if (dataBlockDetail.location.length() != 2) {
            return false;
        }
        if (dataBlockDetail.rid.length() != 10) {
            return false;
        }
        // Two or six characters, so the exponent is one byte or three bytes. Example: "03" and
        // "010001" pass, while "0003" fails.
        if (dataBlockDetail.exponent.length() != 2 && dataBlockDetail.exponent.length() != 6) {
            return false;
        }
        if (dataBlockDetail.checksum.length() != 40) {
            return false;
        }
        if (dataBlockDetail.size.length() != 4) {
            return false;
        }
        if (dataBlockDetail.index.length() != 2) {
            return false;
        }
        if (!isHexString(dataBlockDetail.location)) {
            return false;
        }
        if (!isHexString(dataBlockDetail.rid)) {
            return false;
        }
        if (!isHexString(dataBlockDetail.exponent)) {
            return false;
        }
        if (!isHexString(dataBlockDetail.checksum)) {
            return false;
        }
        if (!isHexString(dataBlockDetail.size)) {
            return false;
        }
        if (!isHexString(dataBlockDetail.index)) {
            return false;
        }
        // isHexString returns false for null, so a null modulus gives false instead of an
        // exception.
        if (!isHexString(dataBlockDetail.modulus)) {
            return false;
        }
        return true;
    }

    /**
     * Checks a table of CAPK fields named by key, with the byte sizes given below. Keys are
     * matched ignoring case. Unknown keys are skipped, and missing keys are not required, so an
     * empty table passes. Unlike isValidDataBlock, exponent must be exactly one byte here.
     */
    public static boolean isValidTagMap(Hashtable<String, String> tagMap) {
        Object[] keys = tagMap.keySet().toArray();
        Arrays.sort(keys);
        int length = keys.length;
        for (int i = 0; i < length; i++) {
            String key = (String) keys[i];
            String value = (String) tagMap.get(key);
            boolean checkLength = false;
            int len = 0;
            // Each known key sets the expected byte count and turns on the length check after the
            // chain. Example: "RID" with value "A000000003" gives len 5, so 10 characters are
            // expected, and the value passes.
            if (key.equalsIgnoreCase("location")) {
                len = 1;
                checkLength = true;
            } else if (key.equalsIgnoreCase("rid")) {
                len = 5;
                checkLength = true;
            } else if (key.equalsIgnoreCase("exponent")) {
                len = 1;
                checkLength = true;
            } else if (key.equalsIgnoreCase("checksum")) {
                len = 20;
                checkLength = true;
            } else if (key.equalsIgnoreCase("size")) {
                len = 2;
                checkLength = true;
            } else if (key.equalsIgnoreCase("index")) {
                len = 1;
                checkLength = true;
            } else if (key.equalsIgnoreCase("modulus") && !isHexString(value)) {
                return false;
            }
            // len is in bytes, value holds two hex characters per byte
            if (checkLength && (value.length() != len * 2 || !isHexString(value))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the object only when it already is a TransactionType. Any other type, including the
     * device's transaction type enum, gives null; nothing is converted.
     */
    public static TransactionType asTransactionType(Object object) {
        TransactionType result = null;
        if (object == null) {
            return null;
        }
        try {
            if (object instanceof TransactionType) {
                result = (TransactionType) object;
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
