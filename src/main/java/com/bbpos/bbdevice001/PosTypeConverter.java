/*
 * Converts values between the device-facing types and the EMV swipe controller types through
 * stateless static methods, so they can be called in any order and from any thread without shared
 * state. The two CAPK methods build a new object and assign the same seven fields in opposite
 * directions. The enum methods are switch tables keyed on the input constant. Most of them pair
 * constants with identical names. A few merge several controller constants into one device
 * constant, so those conversions lose detail and cannot be reversed. Card entry mode is the one
 * enum pair converted in both directions, and its two tables mirror each other.
 */
package com.bbpos.bbdevice001;

import com.bbpos.emvswipe.CapkDetail;
import com.bbpos.emvswipe.EmvSwipeController2;

/**
 * Type conversion between the device-facing types (DeviceEnums, CapkInfo)
 * and the controller types (EmvSwipeController2.*, CapkDetail).
 * Values without a counterpart convert to null.
 */
public final class PosTypeConverter {

    /**
     * Builds a fresh CapkInfo whose seven fields take the values of the controller's CapkDetail.
     * Assignment copies primitives, but any reference-typed field, such as an array, ends up
     * shared by both objects. A change to one object's array would then show in the other.
     */
    public static CapkInfo fromSdkCapkDetail(CapkDetail sdk) {
        // A null CapkDetail gives a null result instead of an empty CapkInfo. Callers therefore
        // cannot tell "no key" from "blank key" by the result type alone.
        if (sdk == null) return null;
        CapkInfo info = new CapkInfo();
        info.index = sdk.index;
        info.rid = sdk.rid;
        info.modulus = sdk.modulus;
        info.location = sdk.location;
        info.size = sdk.size;
        info.exponent = sdk.exponent;
        info.checksum = sdk.checksum;
        return info;
    }

    /**
     * Inverse of fromSdkCapkDetail, assigning the same seven fields from CapkInfo onto a new
     * CapkDetail. Converting a CapkDetail to CapkInfo and back gives a CapkDetail with equal
     * values in those seven fields. Any other CapkDetail state keeps whatever the CapkDetail
     * constructor sets.
     */
    public static CapkDetail toSdkCapkDetail(CapkInfo info) {
        // Null passes through as null, so a caller handing the result to the controller must check
        // for null first.
        if (info == null) return null;
        CapkDetail sdk = new CapkDetail();
        sdk.index = info.index;
        sdk.rid = info.rid;
        sdk.modulus = info.modulus;
        sdk.location = info.location;
        sdk.size = info.size;
        sdk.exponent = info.exponent;
        sdk.checksum = info.checksum;
        return sdk;
    }

    /**
     * Maps the controller's final transaction outcome onto the device enum. Every case keeps its
     * name except DECLINED_BY_SERVER. Any controller constant not named in a case reaches the
     * default and yields null. A non-null input can therefore still produce a null result.
     */
    public static DeviceEnums.TransactionResult fromSdkTransactionResult(EmvSwipeController2.TransactionResult result) {
        // The guard is needed because switching on a null enum reference throws
        // NullPointerException in Java. With it, null maps to null like an unmatched constant.
        if (result == null) return null;
        switch (result) {
            case APPROVED:
                return DeviceEnums.TransactionResult.APPROVED;
            case CANCELED:
                return DeviceEnums.TransactionResult.CANCELED;
            case CANCELED_OR_TIMEOUT:
                return DeviceEnums.TransactionResult.CANCELED_OR_TIMEOUT;
            case CAPK_FAIL:
                return DeviceEnums.TransactionResult.CAPK_FAIL;
            case CARD_NOT_SUPPORTED:
                return DeviceEnums.TransactionResult.CARD_NOT_SUPPORTED;
            case CONDITION_NOT_SATISFIED:
                return DeviceEnums.TransactionResult.CONDITION_NOT_SATISFIED;
            case DECLINED:
                return DeviceEnums.TransactionResult.DECLINED;
            // DECLINED_BY_SERVER and DECLINED both become DECLINED. Code reading the device result
            // cannot learn whether the card or the server refused the transaction. Adding a
            // separate device constant would need a change here and in every consumer.
            case DECLINED_BY_SERVER:
                return DeviceEnums.TransactionResult.DECLINED;
            case ICC_CARD_REMOVED:
                return DeviceEnums.TransactionResult.ICC_CARD_REMOVED;
            case INVALID_ICC_DATA:
                return DeviceEnums.TransactionResult.INVALID_ICC_DATA;
            case NO_EMV_APPS:
                return DeviceEnums.TransactionResult.NO_EMV_APPS;
            case TERMINATED:
                return DeviceEnums.TransactionResult.TERMINATED;
            case TIMEOUT:
                return DeviceEnums.TransactionResult.TIMEOUT;
            case APPLICATION_BLOCKED:
                return DeviceEnums.TransactionResult.APPLICATION_BLOCKED;
            case CARD_BLOCKED:
                return DeviceEnums.TransactionResult.CARD_BLOCKED;
            case MISSING_MANDATORY_DATA:
                return DeviceEnums.TransactionResult.MISSING_MANDATORY_DATA;
            case NOT_ICC:
                return DeviceEnums.TransactionResult.NOT_ICC;
            default:
                return null;
        }
    }

    /**
     * Maps controller errors to device error codes. Five controller values (AMOUNT_OUT_OF_LIMIT,
     * INPUT_INVALID, INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE, INPUT_ZERO_VALUES) all become
     * INPUT_INVALID. The rest keep their names. An unlisted error gives null rather than UNKNOWN,
     * so callers wanting a fallback must supply it themselves.
     */
    public static DeviceEnums.ErrorCode fromSdkErrorCode(EmvSwipeController2.ControllerError error) {
        if (error == null) return null;
        switch (error) {
            // An amount rejected by the controller's limit check is reported as ordinary invalid
            // input. For example, AMOUNT_OUT_OF_LIMIT returns INPUT_INVALID, the same as a badly
            // formatted field.
            case AMOUNT_OUT_OF_LIMIT:
                return DeviceEnums.ErrorCode.INPUT_INVALID;
            case COMM_ERROR:
                return DeviceEnums.ErrorCode.COMM_ERROR;
            case DEVICE_BUSY:
                return DeviceEnums.ErrorCode.DEVICE_BUSY;
            case INPUT_INVALID:
                return DeviceEnums.ErrorCode.INPUT_INVALID;
            // The format, range and zero-value variants merge into INPUT_INVALID, so the device
            // layer sees a single invalid-input code for all three.
            case INPUT_INVALID_FORMAT:
                return DeviceEnums.ErrorCode.INPUT_INVALID;
            case INPUT_OUT_OF_RANGE:
                return DeviceEnums.ErrorCode.INPUT_INVALID;
            case INPUT_ZERO_VALUES:
                return DeviceEnums.ErrorCode.INPUT_INVALID;
            case TIMEOUT:
                return DeviceEnums.ErrorCode.TIMEOUT;
            case CMD_NOT_AVAILABLE:
                return DeviceEnums.ErrorCode.CMD_NOT_AVAILABLE;
            case CRC_ERROR:
                return DeviceEnums.ErrorCode.CRC_ERROR;
            // The controller's own UNKNOWN maps to the device UNKNOWN. This is separate from the
            // default branch, which returns null for constants with no case.
            case UNKNOWN:
                return DeviceEnums.ErrorCode.UNKNOWN;
            case FAIL_TO_START_AUDIO:
                return DeviceEnums.ErrorCode.FAIL_TO_START_AUDIO;
            case VOLUME_WARNING_NOT_ACCEPTED:
                return DeviceEnums.ErrorCode.VOLUME_WARNING_NOT_ACCEPTED;
            default:
                return null;
        }
    }

    /**
     * Converts the controller's tag access result into the device TLV result by identical name for
     * each of the nine cases. SUCCESS is just one of these cases, so callers must compare against
     * it rather than treat any non-null result as success.
     */
    public static DeviceEnums.TlvResult fromSdkTlvResult(EmvSwipeController2.TagAccessResult result) {
        if (result == null) return null;
        switch (result) {
            case INVALID_LENGTH:
                return DeviceEnums.TlvResult.INVALID_LENGTH;
            case INVALID_TLV_FORMAT:
                return DeviceEnums.TlvResult.INVALID_TLV_FORMAT;
            case INVALID_VALUE:
                return DeviceEnums.TlvResult.INVALID_VALUE;
            case TAG_NOT_ALLOWED_TO_ACCESS:
                return DeviceEnums.TlvResult.TAG_NOT_ALLOWED_TO_ACCESS;
            case TAG_NOT_FOUND:
                return DeviceEnums.TlvResult.TAG_NOT_FOUND;
            case TAG_NOT_WRITTEN_CORRECTLY:
                return DeviceEnums.TlvResult.TAG_NOT_WRITTEN_CORRECTLY;
            case SUCCESS:
                return DeviceEnums.TlvResult.SUCCESS;
            case BOOTLOADER_NOT_SUPPORTED:
                return DeviceEnums.TlvResult.BOOTLOADER_NOT_SUPPORTED;
            case USER_DEFINED_DATA_NOT_ENALBLED:
                return DeviceEnums.TlvResult.USER_DEFINED_DATA_NOT_ENALBLED;
            default:
                return null;
        }
    }

    /**
     * Converts the prompt the controller asks to show into the device display message. Each case
     * keeps its name, so the device layer sees exactly the same prompt set as the controller. A
     * prompt constant without a case returns null, and a caller displaying the result has to
     * decide what to show then.
     */
    public static DeviceEnums.DisplayMessage fromSdkDisplayMessage(EmvSwipeController2.DisplayMessage message) {
        if (message == null) return null;
        switch (message) {
            case AMOUNT:
                return DeviceEnums.DisplayMessage.AMOUNT;
            case AMOUNT_OK_OR_NOT:
                return DeviceEnums.DisplayMessage.AMOUNT_OK_OR_NOT;
            case APPROVED:
                return DeviceEnums.DisplayMessage.APPROVED;
            case APPROVED_PLEASE_SIGN:
                return DeviceEnums.DisplayMessage.APPROVED_PLEASE_SIGN;
            case AUTHORISING:
                return DeviceEnums.DisplayMessage.AUTHORISING;
            case CALL_YOUR_BANK:
                return DeviceEnums.DisplayMessage.CALL_YOUR_BANK;
            case CANCEL_OR_ENTER:
                return DeviceEnums.DisplayMessage.CANCEL_OR_ENTER;
            case CAPK_LOADING_FAILED:
                return DeviceEnums.DisplayMessage.CAPK_LOADING_FAILED;
            case CARD_ERROR:
                return DeviceEnums.DisplayMessage.CARD_ERROR;
            case DECLINED:
                return DeviceEnums.DisplayMessage.DECLINED;
            case ENTER_AMOUNT:
                return DeviceEnums.DisplayMessage.ENTER_AMOUNT;
            case ENTER_PIN:
                return DeviceEnums.DisplayMessage.ENTER_PIN;
            case INCORRECT_PIN:
                return DeviceEnums.DisplayMessage.INCORRECT_PIN;
            case INSERT_CARD:
                return DeviceEnums.DisplayMessage.INSERT_CARD;
            case INSERT_OR_SWIPE_CARD:
                return DeviceEnums.DisplayMessage.INSERT_OR_SWIPE_CARD;
            case INSERT_SWIPE_OR_TRY_ANOTHER_CARD:
                return DeviceEnums.DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
            case INSERT_OR_TAP_CARD:
                return DeviceEnums.DisplayMessage.INSERT_OR_TAP_CARD;
            case LAST_PIN_TRY:
                return DeviceEnums.DisplayMessage.LAST_PIN_TRY;
            case MULTIPLE_CARDS_DETECTED:
                return DeviceEnums.DisplayMessage.MULTIPLE_CARDS_DETECTED;
            case NOT_ACCEPTED:
                return DeviceEnums.DisplayMessage.NOT_ACCEPTED;
            case ONLINE_REQUIRED:
                return DeviceEnums.DisplayMessage.ONLINE_REQUIRED;
            case PIN_OK:
                return DeviceEnums.DisplayMessage.PIN_OK;
            case PLEASE_WAIT:
                return DeviceEnums.DisplayMessage.PLEASE_WAIT;
            case PRESENT_ONLY_ONE_CARD:
                return DeviceEnums.DisplayMessage.PRESENT_ONLY_ONE_CARD;
            case PROCESSING:
                return DeviceEnums.DisplayMessage.PROCESSING;
            case REFER_TO_YOUR_PAYMENT_DEVICE:
                return DeviceEnums.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE;
            case REMOVE_CARD:
                return DeviceEnums.DisplayMessage.REMOVE_CARD;
            case SELECT_ACCOUNT:
                return DeviceEnums.DisplayMessage.SELECT_ACCOUNT;
            case TAP_CARD_AGAIN:
                return DeviceEnums.DisplayMessage.TAP_CARD_AGAIN;
            case TRANSACTION_TERMINATED:
                return DeviceEnums.DisplayMessage.TRANSACTION_TERMINATED;
            case TRY_AGAIN:
                return DeviceEnums.DisplayMessage.TRY_AGAIN;
            case TRY_ANOTHER_INTERFACE:
                return DeviceEnums.DisplayMessage.TRY_ANOTHER_INTERFACE;
            case USE_CHIP_READER:
                return DeviceEnums.DisplayMessage.USE_CHIP_READER;
            case USE_MAG_STRIPE:
                return DeviceEnums.DisplayMessage.USE_MAG_STRIPE;
            case WELCOME:
                return DeviceEnums.DisplayMessage.WELCOME;
            case APPLICATION_EXPIRED:
                return DeviceEnums.DisplayMessage.APPLICATION_EXPIRED;
            // TIMEOUT here is the display-message constant. It is unrelated to the TIMEOUT
            // constants of the transaction-result and error-code conversions above, which live in
            // different enums.
            case TIMEOUT:
                return DeviceEnums.DisplayMessage.TIMEOUT;
            case PROCESSING_ERROR:
                return DeviceEnums.DisplayMessage.PROCESSING_ERROR;
            case FINAL_CONFIRM:
                return DeviceEnums.DisplayMessage.FINAL_CONFIRM;
            case SHOW_THANK_YOU:
                return DeviceEnums.DisplayMessage.SHOW_THANK_YOU;
            case PIN_TRY_LIMIT_EXCEEDED:
                return DeviceEnums.DisplayMessage.PIN_TRY_LIMIT_EXCEEDED;
            default:
                return null;
        }
    }

    /**
     * Converts the controller's card detection result into the device card read result.
     * TRACK2_ONLY merges with MCR. All other cases keep their names, and unmatched values give
     * null.
     */
    public static DeviceEnums.CardReadResult fromSdkCardStatus(EmvSwipeController2.CardDetectionResult cardStatus) {
        if (cardStatus == null) return null;
        switch (cardStatus) {
            case BAD_SWIPE:
                return DeviceEnums.CardReadResult.BAD_SWIPE;
            case INSERTED_CARD:
                return DeviceEnums.CardReadResult.INSERTED_CARD;
            case MAG_HEAD_FAIL:
                return DeviceEnums.CardReadResult.MAG_HEAD_FAIL;
            case MCR:
                return DeviceEnums.CardReadResult.MCR;
            case NOT_ICC:
                return DeviceEnums.CardReadResult.NOT_ICC;
            case TAP_CARD_DETECTED:
                return DeviceEnums.CardReadResult.TAP_CARD_DETECTED;
            // A swipe that yields only track 2 is reported as MCR, the same as a full magnetic
            // read. Code that needs to know which tracks were read cannot learn it from the
            // converted value.
            case TRACK2_ONLY:
                return DeviceEnums.CardReadResult.MCR;
            case CARD_NOT_SUPPORTED:
                return DeviceEnums.CardReadResult.CARD_NOT_SUPPORTED;
            case NO_CARD:
                return DeviceEnums.CardReadResult.NO_CARD;
            case USE_ICC_CARD:
                return DeviceEnums.CardReadResult.USE_ICC_CARD;
            // MANUAL_PAN_ENTRY appears both as a detection result here and as an entry mode below.
            // Each conversion maps only within its own pair of enums.
            case MANUAL_PAN_ENTRY:
                return DeviceEnums.CardReadResult.MANUAL_PAN_ENTRY;
            default:
                return null;
        }
    }

    /**
     * Only LOW and CRITICALLY_LOW have device counterparts. Any other controller battery level
     * returns null, the same as a null input, so a null result does not show which case occurred.
     */
    public static DeviceEnums.BatteryLevel fromSdkBatteryLevel(EmvSwipeController2.BatteryLevel level) {
        if (level == null) return null;
        switch (level) {
            case LOW:
                return DeviceEnums.BatteryLevel.LOW;
            case CRITICALLY_LOW:
                return DeviceEnums.BatteryLevel.CRITICALLY_LOW;
            default:
                return null;
        }
    }

    /**
     * Turns a controller error reason into a device connection status, but only for INTERRUPTED
     * and PHONE_NOT_SUPPORTED. Every other reason gives null, so this suits only those two cases
     * and is not a general error mapping.
     */
    public static DeviceEnums.ConnectionStatus fromSdkInterruptReason(EmvSwipeController2.ErrorReason reason) {
        if (reason == null) return null;
        switch (reason) {
            case INTERRUPTED:
                return DeviceEnums.ConnectionStatus.INTERRUPTED;
            case PHONE_NOT_SUPPORTED:
                return DeviceEnums.ConnectionStatus.PHONE_NOT_SUPPORTED;
            default:
                return null;
        }
    }

    /**
     * Runs in the opposite direction, from the device transaction type to the controller's,
     * pairing eight constants by name. A device type without a case gives null, which the caller
     * should catch before starting a transaction with it.
     */
    public static EmvSwipeController2.TransactionType toSdkTransactionType(DeviceEnums.TransactionType transactionType) {
        if (transactionType == null) return null;
        switch (transactionType) {
            case GOODS:
                return EmvSwipeController2.TransactionType.GOODS;
            case SERVICES:
                return EmvSwipeController2.TransactionType.SERVICES;
            case CASH:
                return EmvSwipeController2.TransactionType.CASH;
            case CASHBACK:
                return EmvSwipeController2.TransactionType.CASHBACK;
            case INQUIRY:
                return EmvSwipeController2.TransactionType.INQUIRY;
            case TRANSFER:
                return EmvSwipeController2.TransactionType.TRANSFER;
            case PAYMENT:
                return EmvSwipeController2.TransactionType.PAYMENT;
            case REFUND:
                return EmvSwipeController2.TransactionType.REFUND;
            default:
                return null;
        }
    }

    /**
     * Maps the device start mode to the controller's EMV start mode for START and
     * START_WITH_FORCE_ONLINE only. Anything else, including null, returns null.
     */
    public static EmvSwipeController2.EmvStartMode toSdkStartMode(DeviceEnums.StartMode startMode) {
        if (startMode == null) return null;
        switch (startMode) {
            case START:
                return EmvSwipeController2.EmvStartMode.START;
            case START_WITH_FORCE_ONLINE:
                return EmvSwipeController2.EmvStartMode.START_WITH_FORCE_ONLINE;
            default:
                return null;
        }
    }

    /**
     * Device-to-controller half of the card entry mode pair. Its nine cases match the nine in
     * fromSdkCardEntryMode name for name. For any of these nine, converting one way and then back
     * returns the constant it started from. Keep both tables in step when adding a mode.
     */
    public static EmvSwipeController2.CardInputMode toSdkCardEntryMode(DeviceEnums.CardEntryMode cardEntryMode) {
        if (cardEntryMode == null) return null;
        switch (cardEntryMode) {
            case INSERT:
                return EmvSwipeController2.CardInputMode.INSERT;
            case INSERT_OR_TAP:
                return EmvSwipeController2.CardInputMode.INSERT_OR_TAP;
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
            case MANUAL_PAN_ENTRY:
                return EmvSwipeController2.CardInputMode.MANUAL_PAN_ENTRY;
            default:
                return null;
        }
    }

    /**
     * Controller-to-device half of the card entry mode pair, the mirror of toSdkCardEntryMode. A
     * controller input mode with no case here gives null. If such a mode is added to
     * toSdkCardEntryMode but not here, the round trip would stop being exact.
     */
    public static DeviceEnums.CardEntryMode fromSdkCardEntryMode(EmvSwipeController2.CardInputMode cardInputMode) {
        if (cardInputMode == null) return null;
        switch (cardInputMode) {
            case INSERT:
                return DeviceEnums.CardEntryMode.INSERT;
            case INSERT_OR_TAP:
                return DeviceEnums.CardEntryMode.INSERT_OR_TAP;
            case QR_CODE:
                return DeviceEnums.CardEntryMode.QR_CODE;
            case SWIPE:
                return DeviceEnums.CardEntryMode.SWIPE;
            case SWIPE_OR_INSERT:
                return DeviceEnums.CardEntryMode.SWIPE_OR_INSERT;
            case SWIPE_OR_INSERT_OR_TAP:
                return DeviceEnums.CardEntryMode.SWIPE_OR_INSERT_OR_TAP;
            case SWIPE_OR_TAP:
                return DeviceEnums.CardEntryMode.SWIPE_OR_TAP;
            case TAP:
                return DeviceEnums.CardEntryMode.TAP;
            case MANUAL_PAN_ENTRY:
                return DeviceEnums.CardEntryMode.MANUAL_PAN_ENTRY;
            default:
                return null;
        }
    }
}
