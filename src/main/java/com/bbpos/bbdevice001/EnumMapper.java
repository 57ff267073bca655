/*
 * Translates values between the app's own DeviceEnums types and the enums nested in the device
 * library's BBDeviceController. The to... methods turn app values into library values for calls
 * into the library, and the from... methods turn library values into app values. Each method is
 * static and stateless, so calls can come in any order and no state is shared. Every method
 * returns null for null input, and also for a constant that its switch does not list, so callers
 * must check the result for null. Most constants map to a constant of the same name; the
 * exceptions are noted where they occur.
 */
package com.bbpos.bbdevice001;

import com.bbpos.bbdevice.BBDeviceController;

/**
 * Only static methods and no fields, so an instance would carry nothing; callers use the methods
 * through the class name.
 */
public final class EnumMapper {

    /**
     * Maps each of the ten listed transaction types to the library constant of the same name, for
     * example DeviceEnums.TransactionType.REFUND becomes
     * BBDeviceController.TransactionType.REFUND.
     */
    public static BBDeviceController.TransactionType toTransactionType(DeviceEnums.TransactionType transactionType) {
        if (null == transactionType) {
            return null;
        }

        // The switch has no default case, so any constant without a case here falls through to the
        // final return and gives null rather than an exception.
        switch(transactionType) {
            case CASHBACK:
                return BBDeviceController.TransactionType.CASHBACK;
            case GOODS:
                return BBDeviceController.TransactionType.GOODS;
            case INQUIRY:
                return BBDeviceController.TransactionType.INQUIRY;
            case PAYMENT:
                return BBDeviceController.TransactionType.PAYMENT;
            case REFUND:
                return BBDeviceController.TransactionType.REFUND;
            case CASH:
                return BBDeviceController.TransactionType.CASH;
            case SERVICES:
                return BBDeviceController.TransactionType.SERVICES;
            case TRANSFER:
                return BBDeviceController.TransactionType.TRANSFER;
            case VOID:
                return BBDeviceController.TransactionType.VOID;
            case REVERSAL:
                return BBDeviceController.TransactionType.REVERSAL;
        }

        // Reached only for a constant that no case lists; null input has already returned above.
        return null;
    }

    /**
     * Builds a new library array of the same length and converts it slot by slot, so order is kept
     * and an empty input gives an empty array. The result is all or nothing: either every element
     * converts or the method returns null.
     */
    public static BBDeviceController.CurrencyCharacter[] toCurrencyCharacters(DeviceEnums.CurrencyCharacter[] currencyCharacters) {
        if (null == currencyCharacters) {
            return null;
        }

        // Same length as the input, so slot i of the result always holds the translation of slot i
        // of the input.
        BBDeviceController.CurrencyCharacter[] bbCurrencyCharacters = new BBDeviceController.CurrencyCharacter[currencyCharacters.length];
        for (int i = 0; i < currencyCharacters.length; i++) {
            // Only the array itself is null-checked; a null element makes this switch on an enum
            // throw a NullPointerException.
            switch(currencyCharacters[i]) {
                // The single letters A to Z and the named symbols such as DOLLAR, EURO and
                // SLASH_AND_DOT all map by identical name.
                case A:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.A;
                    break;
                case B:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.B;
                    break;
                case C:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.C;
                    break;
                case D:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.D;
                    break;
                case DIRHAM:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.DIRHAM;
                    break;
                case DOLLAR:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.DOLLAR;
                    break;
                case DOT:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.DOT;
                    break;
                case E:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.E;
                    break;
                case EURO:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.EURO;
                    break;
                case F:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.F;
                    break;
                case G:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.G;
                    break;
                case H:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.H;
                    break;
                case I:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.I;
                    break;
                case J:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.J;
                    break;
                case K:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.K;
                    break;
                case L:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.L;
                    break;
                case M:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.M;
                    break;
                case N:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.N;
                    break;
                case O:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.O;
                    break;
                case P:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.P;
                    break;
                case POUND:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.POUND;
                    break;
                case Q:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.Q;
                    break;
                case R:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.R;
                    break;
                case RIYAL:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.RIYAL;
                    break;
                case RIYAL_2:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.RIYAL_2;
                    break;
                case RUPEE:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.RUPEE;
                    break;
                case S:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.S;
                    break;
                case SLASH_AND_DOT:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.SLASH_AND_DOT;
                    break;
                case SPACE:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.SPACE;
                    break;
                case T:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.T;
                    break;
                case U:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.U;
                    break;
                case V:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.V;
                    break;
                case W:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.W;
                    break;
                case WON:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.WON;
                    break;
                case X:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.X;
                    break;
                case Y:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.Y;
                    break;
                case YEN:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.YEN;
                    break;
                case YUAN:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.YUAN;
                    break;
                case Z:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.Z;
                    break;
                case NEW_SHEKEL:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.NEW_SHEKEL;
                    break;
                case DONG:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.DONG;
                    break;
                case RUPIAH:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.RUPIAH;
                    break;
                case SOL:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.SOL;
                    break;
                case PESO:
                    bbCurrencyCharacters[i] = BBDeviceController.CurrencyCharacter.PESO;
                    break;
                // One element without a case throws away the partly filled array. For example,
                // with input {DOLLAR, DOT, c}, where c has no case, slots 0 and 1 are filled and
                // then the method returns null, not a two-element array.
                default:
                    return null;
            }
        }
        // Reached only when every element matched a case, so no slot in the returned array is left
        // null.
        return bbCurrencyCharacters;
    }

    /**
     * Lists the same nine names as fromCheckCardMode, so for these nine modes converting to the
     * library and back returns the original value; an unlisted mode gives null.
     */
    public static BBDeviceController.CheckCardMode toCheckCardMode(DeviceEnums.CardEntryMode cardEntryMode) {
        if (null == cardEntryMode) {
            return null;
        }

        switch (cardEntryMode) {
            case MANUAL_PAN_ENTRY:
                return BBDeviceController.CheckCardMode.MANUAL_PAN_ENTRY;
            case INSERT:
                return BBDeviceController.CheckCardMode.INSERT;
            case INSERT_OR_TAP:
                return BBDeviceController.CheckCardMode.INSERT_OR_TAP;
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
     * START and START_WITH_FORCE_ONLINE map to the options of the same name. Any other start
     * mode, or null, yields null.
     */
    public static BBDeviceController.EmvOption toEmvOption(DeviceEnums.StartMode startMode) {
        // Null must be caught here, because switching on a null enum reference would throw.
        if (null == startMode) {
            return null;
        }

        // Only two constants have cases; every other start mode falls out of the switch to the
        // null return.
        switch (startMode) {
            case START_WITH_FORCE_ONLINE: return BBDeviceController.EmvOption.START_WITH_FORCE_ONLINE;
            case START: return BBDeviceController.EmvOption.START;
        }

        return null;
    }

    /**
     * Converts a library error into the app's error code. Most errors keep their name, but the
     * input errors are merged, so the app side cannot tell the kind of input problem apart.
     */
    public static DeviceEnums.ErrorCode fromError(BBDeviceController.Error error) {
        if (null == error) {
            return null;
        }

        switch (error) {
            case BTV4_NOT_SUPPORTED:
                return DeviceEnums.ErrorCode.BTV4_NOT_SUPPORTED;
            case CMD_NOT_AVAILABLE:
                return DeviceEnums.ErrorCode.CMD_NOT_AVAILABLE;
            case COMM_ERROR:
                return DeviceEnums.ErrorCode.COMM_ERROR;
            case COMM_LINK_UNINITIALIZED:
                return DeviceEnums.ErrorCode.COMM_LINK_UNINITIALIZED;
            case CRC_ERROR:
                return DeviceEnums.ErrorCode.CRC_ERROR;
            case DEVICE_BUSY:
                return DeviceEnums.ErrorCode.DEVICE_BUSY;
            case FAIL_TO_START_AUDIO:
                return DeviceEnums.ErrorCode.FAIL_TO_START_AUDIO;
            case FAIL_TO_START_BTV2:
                return DeviceEnums.ErrorCode.FAIL_TO_START_BTV2;
            case FAIL_TO_START_SERIAL:
                return DeviceEnums.ErrorCode.FAIL_TO_START_SERIAL;
            case FAIL_TO_START_USB:
                return DeviceEnums.ErrorCode.FAIL_TO_START_USB;
            // INPUT_INVALID, INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE and INPUT_ZERO_VALUES all
            // give INPUT_INVALID. For example, INPUT_OUT_OF_RANGE becomes INPUT_INVALID, so
            // converting the result back cannot recover which of the four it was.
            case INPUT_INVALID:
                return DeviceEnums.ErrorCode.INPUT_INVALID;
            case INPUT_INVALID_FORMAT:
                return DeviceEnums.ErrorCode.INPUT_INVALID;
            case INPUT_OUT_OF_RANGE:
                return DeviceEnums.ErrorCode.INPUT_INVALID;
            case INPUT_ZERO_VALUES:
                return DeviceEnums.ErrorCode.INPUT_INVALID;
            case INVALID_FUNCTION_IN_CURRENT_MODE:
                return DeviceEnums.ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE;
            case TIMEOUT:
                return DeviceEnums.ErrorCode.TIMEOUT;
            case UNKNOWN:
                return DeviceEnums.ErrorCode.UNKNOWN;
        }

        // An error without a case gives null, not UNKNOWN; only the library's own UNKNOWN maps to
        // DeviceEnums.ErrorCode.UNKNOWN.
        return null;
    }

    /**
     * One-to-one by name for the eighteen listed results. CANCELED, CANCELED_OR_TIMEOUT and
     * TIMEOUT stay three distinct values, so callers can still tell them apart.
     */
    public static DeviceEnums.TransactionResult fromTransactionResult(BBDeviceController.TransactionResult transactionResult) {
         if (null == transactionResult) {
             return null;
         }

         switch (transactionResult) {
             case CANCELED:
                 return DeviceEnums.TransactionResult.CANCELED;
             case CANCELED_OR_TIMEOUT:
                 return DeviceEnums.TransactionResult.CANCELED_OR_TIMEOUT;
             case APPROVED:
                 return DeviceEnums.TransactionResult.APPROVED;
             case TERMINATED:
                 return DeviceEnums.TransactionResult.TERMINATED;
             case DECLINED:
                 return DeviceEnums.TransactionResult.DECLINED;
             case CAPK_FAIL:
                 return DeviceEnums.TransactionResult.CAPK_FAIL;
             case NOT_ICC:
                 return DeviceEnums.TransactionResult.NOT_ICC;
             case SELECT_APP_FAIL:
                 return DeviceEnums.TransactionResult.SELECT_APP_FAIL;
             case DEVICE_ERROR:
                 return DeviceEnums.TransactionResult.DEVICE_ERROR;
             case CARD_NOT_SUPPORTED:
                 return DeviceEnums.TransactionResult.CARD_NOT_SUPPORTED;
             case MISSING_MANDATORY_DATA:
                 return DeviceEnums.TransactionResult.MISSING_MANDATORY_DATA;
             case CARD_BLOCKED:
                 return DeviceEnums.TransactionResult.CARD_BLOCKED;
             case NO_EMV_APPS:
                 return DeviceEnums.TransactionResult.NO_EMV_APPS;
             case INVALID_ICC_DATA:
                 return DeviceEnums.TransactionResult.INVALID_ICC_DATA;
             case ICC_CARD_REMOVED:
                 return DeviceEnums.TransactionResult.ICC_CARD_REMOVED;
             case TIMEOUT:
                 return DeviceEnums.TransactionResult.TIMEOUT;
             case CONDITION_NOT_SATISFIED:
                 return DeviceEnums.TransactionResult.CONDITION_NOT_SATISFIED;
             case APPLICATION_BLOCKED:
                 return DeviceEnums.TransactionResult.APPLICATION_BLOCKED;
         }

         // A transaction result without a case gives null, so callers cannot treat null as "no
         // result".
         return null;
     }

    /**
     * Converts the library's card check outcome into the app's read result. Every listed case
     * keeps its name except the magnetic stripe case below.
     */
    public static DeviceEnums.CardReadResult fromCheckCardResult(BBDeviceController.CheckCardResult checkCardResult) {
        if (null == checkCardResult) {
            return null;
        }

        switch (checkCardResult) {
            case BAD_SWIPE:
                return DeviceEnums.CardReadResult.BAD_SWIPE;
            case INSERTED_CARD:
                return DeviceEnums.CardReadResult.INSERTED_CARD;
            case MAG_HEAD_FAIL:
                return DeviceEnums.CardReadResult.MAG_HEAD_FAIL;
            // The only renamed constant in this method: the library's MSR arrives on the app side
            // as CardReadResult.MCR, so code testing for a swiped card must compare against MCR.
            case MSR:
                return DeviceEnums.CardReadResult.MCR;
            case NO_CARD:
                return DeviceEnums.CardReadResult.NO_CARD;
            case NOT_ICC:
                return DeviceEnums.CardReadResult.NOT_ICC;
            case TAP_CARD_DETECTED:
                return DeviceEnums.CardReadResult.TAP_CARD_DETECTED;
            case USE_ICC_CARD:
                return DeviceEnums.CardReadResult.USE_ICC_CARD;
            case MANUAL_PAN_ENTRY:
                return DeviceEnums.CardReadResult.MANUAL_PAN_ENTRY;
            case CARD_NOT_SUPPORTED:
                return DeviceEnums.CardReadResult.CARD_NOT_SUPPORTED;
        }

        // Outcomes without a case, like a null input, give null.
        return null;
    }

    /**
     * Matches display texts to messages by identical name. Unlisted texts and null yield null, so a
     * caller showing the result must handle the null case.
     */
    public static DeviceEnums.DisplayMessage fromDisplayText(BBDeviceController.DisplayText displayText) {
        if (null == displayText) {
            return null;
        }

        // Each case returns at once, so there is no fall-through and the order of the cases does
        // not change the result.
        switch (displayText) {
            case APPLICATION_EXPIRED: return DeviceEnums.DisplayMessage.APPLICATION_EXPIRED;
            case APPROVED: return DeviceEnums.DisplayMessage.APPROVED;
            case APPROVED_PLEASE_SIGN: return DeviceEnums.DisplayMessage.APPROVED_PLEASE_SIGN;
            case AUTHORISING: return DeviceEnums.DisplayMessage.AUTHORISING;
            case CALL_YOUR_BANK: return DeviceEnums.DisplayMessage.CALL_YOUR_BANK;
            case DECLINED: return DeviceEnums.DisplayMessage.DECLINED;
            case ENTER_AMOUNT: return DeviceEnums.DisplayMessage.ENTER_AMOUNT;
            case ENTER_PIN: return DeviceEnums.DisplayMessage.ENTER_PIN;
            case FINAL_CONFIRM: return DeviceEnums.DisplayMessage.FINAL_CONFIRM;
            case INCORRECT_PIN: return DeviceEnums.DisplayMessage.INCORRECT_PIN;
            case INSERT_CARD: return DeviceEnums.DisplayMessage.INSERT_CARD;
            case INSERT_OR_SWIPE_CARD: return DeviceEnums.DisplayMessage.INSERT_OR_SWIPE_CARD;
            case INSERT_SWIPE_OR_TRY_ANOTHER_CARD: return DeviceEnums.DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
            case INSERT_OR_TAP_CARD: return DeviceEnums.DisplayMessage.INSERT_OR_TAP_CARD;
            case LAST_PIN_TRY: return DeviceEnums.DisplayMessage.LAST_PIN_TRY;
            case MULTIPLE_CARDS_DETECTED: return DeviceEnums.DisplayMessage.MULTIPLE_CARDS_DETECTED;
            case NOT_ACCEPTED: return DeviceEnums.DisplayMessage.NOT_ACCEPTED;
            case PIN_OK: return DeviceEnums.DisplayMessage.PIN_OK;
            case PLEASE_WAIT: return DeviceEnums.DisplayMessage.PLEASE_WAIT;
            case PROCESSING: return DeviceEnums.DisplayMessage.PROCESSING;
            case REFER_TO_YOUR_PAYMENT_DEVICE: return DeviceEnums.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE;
            case REMOVE_CARD: return DeviceEnums.DisplayMessage.REMOVE_CARD;
            case SELECT_ACCOUNT: return DeviceEnums.DisplayMessage.SELECT_ACCOUNT;
            case TAP_CARD_AGAIN: return DeviceEnums.DisplayMessage.TAP_CARD_AGAIN;
            case TRANSACTION_TERMINATED: return DeviceEnums.DisplayMessage.TRANSACTION_TERMINATED;
            case TRY_AGAIN: return DeviceEnums.DisplayMessage.TRY_AGAIN;
            case USE_MAG_STRIPE: return DeviceEnums.DisplayMessage.USE_MAG_STRIPE;
            case TIMEOUT: return DeviceEnums.DisplayMessage.TIMEOUT;
            case PIN_TRY_LIMIT_EXCEEDED: return DeviceEnums.DisplayMessage.PIN_TRY_LIMIT_EXCEEDED;
            case SHOW_THANK_YOU: return DeviceEnums.DisplayMessage.SHOW_THANK_YOU;
        }

        // Reached for a display text that has no case above.
        return null;
    }

    /**
     * Only two battery statuses have cases, so null is also the result for any other status. A
     * null return therefore means either null input or a status other than CRITICALLY_LOW and LOW.
     */
    public static DeviceEnums.BatteryLevel fromBatteryStatus(BBDeviceController.BatteryStatus batteryStatus) {
        if (null == batteryStatus) {
            return null;
        }

        // CRITICALLY_LOW and LOW map to the BatteryLevel constants of the same name.
        switch (batteryStatus) {
            case CRITICALLY_LOW:
                return DeviceEnums.BatteryLevel.CRITICALLY_LOW;
            case LOW:
                return DeviceEnums.BatteryLevel.LOW;
        }

        return null;
    }

    /**
     * The inverse of toCheckCardMode over the same nine names, so a mode sent to the library and
     * reported back converts to the value first passed in.
     */
    public static DeviceEnums.CardEntryMode fromCheckCardMode(BBDeviceController.CheckCardMode checkCardMode) {
        if (null == checkCardMode) {
            return null;
        }

        switch (checkCardMode) {
            case MANUAL_PAN_ENTRY:
                return DeviceEnums.CardEntryMode.MANUAL_PAN_ENTRY;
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
        }

        return null;
    }

    /**
     * Maps the five listed phone entry outcomes by identical name; unlisted outcomes give null.
     */
    public static DeviceEnums.PhoneEntryResult fromPhoneEntryResult(BBDeviceController.PhoneEntryResult phoneEntryResult) {
        if (null == phoneEntryResult) {
            return null;
        }

        switch (phoneEntryResult) {
            case BYPASS:
                return DeviceEnums.PhoneEntryResult.BYPASS;
            case CANCEL:
                return DeviceEnums.PhoneEntryResult.CANCEL;
            case ENTERED:
                return DeviceEnums.PhoneEntryResult.ENTERED;
            case TIMEOUT:
                return DeviceEnums.PhoneEntryResult.TIMEOUT;
            case WRONG_LENGTH:
                return DeviceEnums.PhoneEntryResult.WRONG_LENGTH;
        }

        return null;
    }

    /**
     * Separate from fromPhoneEntryResult because the enums differ: PIN entry has INCORRECT_PIN and
     * WRONG_PIN_LENGTH, while phone entry has WRONG_LENGTH.
     */
    public static DeviceEnums.PinEntryResult fromPinEntryResult(BBDeviceController.PinEntryResult pinEntryResult) {
        if (null == pinEntryResult) {
            return null;
        }

        switch (pinEntryResult) {
            case BYPASS:
                return DeviceEnums.PinEntryResult.BYPASS;
            case CANCEL:
                return DeviceEnums.PinEntryResult.CANCEL;
            case ENTERED:
                return DeviceEnums.PinEntryResult.ENTERED;
            case INCORRECT_PIN:
                return DeviceEnums.PinEntryResult.INCORRECT_PIN;
            case TIMEOUT:
                return DeviceEnums.PinEntryResult.TIMEOUT;
            case WRONG_PIN_LENGTH:
                return DeviceEnums.PinEntryResult.WRONG_PIN_LENGTH;
        }

        return null;
    }

    /**
     * Returns a ConnectionType rather than an enum with matching names, so the mapping from each
     * PIN entry source is set by the cases below and cannot be inferred from the names.
     */
    public static DeviceEnums.ConnectionType fromPinEntrySource(BBDeviceController.PinEntrySource pinEntrySource) {
        if (null == pinEntrySource) {
            return null;
        }

        switch (pinEntrySource) {
            // KEYPAD gives LINE_ENTRY, PHONE gives BLUETOOTH and SMARTPOS gives USB; any other
            // source falls through to null.
            case KEYPAD:
                return DeviceEnums.ConnectionType.LINE_ENTRY;
            case PHONE:
                return DeviceEnums.ConnectionType.BLUETOOTH;
            case SMARTPOS:
                return DeviceEnums.ConnectionType.USB;
        }

        return null;
    }

    /**
     * Maps the printer outcome by identical name; SUCCESS is the one success value and the other
     * four listed results are the printer's error states.
     */
    public static DeviceEnums.PrintResult fromPrintResult(BBDeviceController.PrintResult printResult) {
        if (null == printResult) {
            return null;
        }

        // No default case, so a print result without a case here gives null.
        switch (printResult) {
            case NO_PAPER_OR_COVER_OPENED:
                return DeviceEnums.PrintResult.NO_PAPER_OR_COVER_OPENED;
            case OVERHEAT:
                return DeviceEnums.PrintResult.OVERHEAT;
            case PRINTER_ERROR:
                return DeviceEnums.PrintResult.PRINTER_ERROR;
            case SUCCESS:
                return DeviceEnums.PrintResult.SUCCESS;
            case WRONG_PRINTER_COMMAND:
                return DeviceEnums.PrintResult.WRONG_PRINTER_COMMAND;
        }

        return null;
    }

    /**
     * Converts a terminal setting status into the app's TlvResult. All nine listed constants keep
     * their exact names on both sides, so a constant renamed in either enum has to be renamed here
     * too for the class to compile.
     */
    public static DeviceEnums.TlvResult fromTerminalSettingStatus(BBDeviceController.TerminalSettingStatus terminalSettingStatus) {
        if (null == terminalSettingStatus) {
            return null;
        }

        switch (terminalSettingStatus) {
            case BOOTLOADER_NOT_SUPPORTED:
                return DeviceEnums.TlvResult.BOOTLOADER_NOT_SUPPORTED;
            case INVALID_LENGTH:
                return DeviceEnums.TlvResult.INVALID_LENGTH;
            case INVALID_TLV_FORMAT:
                return DeviceEnums.TlvResult.INVALID_TLV_FORMAT;
            case INVALID_VALUE:
                return DeviceEnums.TlvResult.INVALID_VALUE;
            case SUCCESS:
                return DeviceEnums.TlvResult.SUCCESS;
            case TAG_NOT_ALLOWED_TO_ACCESS:
                return DeviceEnums.TlvResult.TAG_NOT_ALLOWED_TO_ACCESS;
            case TAG_NOT_FOUND:
                return DeviceEnums.TlvResult.TAG_NOT_FOUND;
            case TAG_NOT_WRITTEN_CORRECTLY:
                return DeviceEnums.TlvResult.TAG_NOT_WRITTEN_CORRECTLY;
            case USER_DEFINED_DATA_NOT_ENALBLED:
                return DeviceEnums.TlvResult.USER_DEFINED_DATA_NOT_ENALBLED;
        }

        // A status without a case gives null, which callers must not read as SUCCESS.
        return null;
    }
}
