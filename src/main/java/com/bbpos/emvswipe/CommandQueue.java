/*
 * Routes each reader frame by its code to one controller call, first turning the raw bytes into
 * upper-case hex, a decoded TLV table, CAPK records or a label list as that call needs, then
 * acknowledges it by passing the same code to sendByteCommand. Sub-codes index three fixed result
 * tables, so each entry's position in its array is its value on the wire. The code of the last
 * frame handled stays in commandCode until clear resets it.
 */
package com.bbpos.emvswipe;

import com.bbpos.emvswipe.EmvSwipeController2.CardDetectionResult;
import com.bbpos.emvswipe.EmvSwipeController2.TagAccessResult;
import com.bbpos.emvswipe.EmvSwipeController2.TransactionResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Takes the data frames the reader sends, in order, hands each to the controller and acknowledges
 * it to the reader with a status frame through AudioSender. A frame is the reply to a command under
 * that command's code, the sub-code carrying its result (0 for success), or one of the reader's own
 * requests during a transaction under the code of the command that answers it.
 */
final class CommandQueue {
    /** Results by the sub-code the reader sends them under. */
    private static final CardDetectionResult[] CARD_RESULTS = {CardDetectionResult.NONE, CardDetectionResult.INSERTED_CARD,
            CardDetectionResult.NOT_ICC, CardDetectionResult.BAD_SWIPE, CardDetectionResult.MCR, CardDetectionResult.MAG_HEAD_FAIL,
            CardDetectionResult.NO_RESPONSE};
    /**
     * Positions run from 0 to 16, so sub-code 2 gives DECLINED and 16 gives TIMEOUT; a larger
     * sub-code raises ArrayIndexOutOfBoundsException before any acknowledgement is sent.
     */
    private static final TransactionResult[] TRANSACTION_RESULTS = {TransactionResult.APPROVED, TransactionResult.TERMINATED,
            TransactionResult.DECLINED, TransactionResult.CANCELED_OR_TIMEOUT, TransactionResult.CAPK_FAIL, TransactionResult.NOT_ICC,
            TransactionResult.CARD_BLOCKED, TransactionResult.DEVICE_ERROR, TransactionResult.CARD_NOT_SUPPORTED,
            TransactionResult.MISSING_MANDATORY_DATA, TransactionResult.NO_EMV_APPS, TransactionResult.INVALID_ICC_DATA,
            TransactionResult.CONDITION_NOT_SATISFIED, TransactionResult.APPLICATION_BLOCKED, TransactionResult.ICC_CARD_REMOVED,
            TransactionResult.CANCELED, TransactionResult.TIMEOUT};
    /**
     * Sub-code 0 gives SUCCESS and 1 gives TAG_NOT_FOUND; only 0 to 3 have entries.
     */
    private static final TagAccessResult[] TAG_RESULTS = {TagAccessResult.SUCCESS, TagAccessResult.TAG_NOT_FOUND,
            TagAccessResult.LENGTH_INCORRECT, TagAccessResult.TLV_INCORRECT};

    private final EmvSwipeController controller;
    /**
     * Stays at -1 until the first enqueue records a frame's code.
     */
    private byte commandCode = -1;

    CommandQueue(EmvSwipeController controller) {
        this.controller = controller;
    }

    /** Code of the last frame taken, -1 after clear. */
    byte getCommandCode() {
        return commandCode;
    }

    void clear() {
        commandCode = -1;
    }

    /**
     * Synchronized, so for two frames enqueued from different threads the callback and
     * acknowledgement of one finish before the other's start.
     */
    synchronized void enqueue(DeviceCommand command) {
        commandCode = command.getCode();
        // A frame without data is handled as empty, so hex is "" and every length passed on is 0.
        byte[] data = command.getData() == null ? new byte[0] : command.getData();
        String hex = TypeConverter.toHexString(data).toUpperCase();
        // Codes that report plain success or failure read it from here, with sub-code 0 meaning
        // success.
        boolean ok = command.getSubCode() == 0;
        switch (command.getCode()) {
            case 80:
                controller.deliverResponse(data);
                break;
            case 8:
                controller.returnDeviceInfo(DecodeHelper.decode(hex));
                break;
            case 96:
                controller.notifyKsnTable(DecodeHelper.decode(hex));
                break;
            case 106:
                controller.notifyCapkList(toCapkList(data));
                break;
            case 100:
                controller.onReturnCapkDetail(toCapk(hex));
                break;
            case 102:
                controller.notifyCapkLocation(hex);
                break;
            case 104:
                controller.returnUpdateCapkResult(ok);
                break;
            case 66:
                // A code-66 frame with no data goes to sendDataChunk with null, and one with data
                // carries the encryption result.
                if (data.length == 0) {
                    controller.sendDataChunk(null);
                } else {
                    controller.notifyEncryptDataResult(ok, DecodeHelper.decode(hex));
                }
                break;
            case 64:
                controller.notifyEncryptPinResult(ok, DecodeHelper.decode(hex));
                break;
            case 120:
                // The static cancel flag picks the overload, and the one without a length is used
                // while a cancel is pending.
                if (EmvSwipeController.cancelRequested) {
                    controller.notifyApduResult(ok, hex);
                } else {
                    controller.notifyApduResult(ok, hex, data.length);
                }
                break;
            case 118:
                // While commandParams still has entries at or past commandIndex, the response
                // counts as an intermediate one; with three params and commandIndex at 3, or with
                // no params, it goes to handleLastApduResponse.
                if (EmvSwipeController.commandParams != null && EmvSwipeController.commandIndex < EmvSwipeController.commandParams.length) {
                    controller.handleApduResponse(hex);
                } else {
                    controller.handleLastApduResponse(hex);
                }
                break;
            case 72:
                controller.onReturnReadTerminalSettingResult(TAG_RESULTS[command.getSubCode()], hex);
                break;
            case 70:
                controller.onReturnUpdateTerminalSettingResult(TAG_RESULTS[command.getSubCode()]);
                break;
            case 122:
                controller.onCheckCardResultWithData(CARD_RESULTS[command.getSubCode()], DecodeHelper.decode(hex));
                break;
            case 40:
                controller.notifyPowerOnIccResult(ok, "", hex, data.length);
                break;
            case 38:
                controller.returnPowerOffIccResult(ok);
                break;
            case 44:
                controller.returnEmvCardData(ok, hex);
                break;
            case 108:
                controller.notifyEmvReport(hex);
                break;
            case 4:
                controller.notifySetAmount();
                break;
            case 6:
                controller.handleApplicationList(toLabels(data));
                break;
            case 10:
                controller.notifyPinEntry();
                break;
            // The cast is needed because the switch is on a byte, where 0x80 is -128 and the int
            // literal 128 would not fit.
            case (byte) 0x80:
                controller.notifyTerminalTime();
                break;
            case 36:
                controller.notifyFinalConfirm();
                break;
            case 12:
                controller.notifyCheckServerConnectivity();
                break;
            case 18:
                controller.returnOnlineProcess(hex);
                break;
            // Codes 0x86 and 0x87 are handled alike, both reporting the transaction result with
            // the decoded tag table.
            case (byte) 0x86:
            case (byte) 0x87:
                controller.onReturnTransactionResult(TRANSACTION_RESULTS[command.getSubCode()], DecodeHelper.decode(hex));
                break;
            default:
                break;
        }
        // Runs after the controller call for every code, including the unmatched ones the default
        // case skips.
        controller.sendByteCommand(command.getCode());
    }

    /** Each CAPK: two length bytes (big-endian), then its TLV. */
    private static List<CapkDetail> toCapkList(byte[] data) {
        List<CapkDetail> list = new ArrayList<CapkDetail>();
        // The step is the two length bytes plus the length they give: for 00 03 x x x 00 01 y the
        // records start at i = 0 (3 bytes) and i = 5 (1 byte), and the loop stops at i = 8.
        for (int i = 0; i < data.length; i += 2 + (((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF))) {
            byte[] tlv = new byte[((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF)];
            System.arraycopy(data, i + 2, tlv, 0, tlv.length);
            list.add(toCapk(TypeConverter.toHexString(tlv)));
        }
        return list;
    }

    private static CapkDetail toCapk(String tlv) {
        // A tag absent from the TLV leaves its field null.
        Hashtable<String, String> table = TlvLengthEncoder.parse(tlv);
        CapkDetail capk = new CapkDetail();
        capk.location = table.get("DF824A");
        capk.rid = table.get("DF824B");
        capk.index = table.get("9F22");
        capk.exponent = table.get("DF824D");
        capk.modulus = table.get("DF824E");
        capk.checksum = table.get("DF8250");
        capk.size = table.get("DF824F");
        return capk;
    }

    /** Each label: one length byte, then its text. */
    private static ArrayList<String> toLabels(byte[] data) {
        ArrayList<String> labels = new ArrayList<String>();
        // For 03 'A' 'B' 'C' 01 'D' the labels are "ABC" and "D"; text bytes are read with the
        // platform's default charset.
        for (int i = 0; i < data.length; i += 1 + (data[i] & 0xFF)) {
            labels.add(new String(data, i + 1, data[i] & 0xFF));
        }
        return labels;
    }
}
