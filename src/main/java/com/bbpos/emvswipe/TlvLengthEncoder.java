package com.bbpos.emvswipe;

import java.util.Hashtable;

/**
 * BER-TLV lengths and parsing for the hex strings the controller builds and checks.
 */
final class TlvLengthEncoder {
    private TlvLengthEncoder() {
    }

    /** The BER length field in hex: one byte below 128, else 81 or 82 and the length. */
    static String encode(int length) {
        if (length < 128) {
            return String.format("%02X", length);
        }
        // For example, 127 gives "7F", 200 gives "81C8" and 300 gives "82012C". The 82 form holds
        // two bytes, so lengths must stay below 65536.
        return length < 256 ? String.format("81%02X", length) : String.format("82%04X", length);
    }

    /**
     * Tag to value (upper-case hex) for each TLV in the string. Constructed tags are kept whole.
     * A string that does not parse to its end gives an empty table.
     */
    static Hashtable<String, String> parse(String tlv) {
        Hashtable<String, String> result = new Hashtable<String, String>();
        try {
            byte[] data = TypeConverter.hexToBytes(tlv);
            int i = 0;
            while (i < data.length) {
                int tagStart = i;
                // Low five bits all set means the tag goes on. Later bytes follow while bit 8 is
                // set, so 9F 26 is one two-byte tag.
                if ((data[i++] & 0x1F) == 0x1F) {
                    while ((data[i++] & 0x80) == 0x80) {
                    }
                }
                String tag = TypeConverter.toHexString(java.util.Arrays.copyOfRange(data, tagStart, i)).toUpperCase();
                int length = data[i++] & 0xFF;
                // Above 0x80, the low bits count the length bytes that follow, so 82 01 2C gives
                // 300.
                if (length > 0x80) {
                    int count = length & 0x7F;
                    length = 0;
                    for (int k = 0; k < count; k++) {
                        length = (length << 8) | (data[i++] & 0xFF);
                    }
                }
                // A value that runs past the end empties the whole table rather than keeping the
                // TLVs parsed so far.
                if (i + length > data.length) {
                    return new Hashtable<String, String>();
                }
                // A repeated tag replaces the earlier value.
                result.put(tag, TypeConverter.toHexString(java.util.Arrays.copyOfRange(data, i, i + length)).toUpperCase());
                i += length;
            }
        } catch (Exception e) {
            // Bad hex, or tag and length bytes cut short by the end of data, land here and also
            // give an empty table.
            return new Hashtable<String, String>();
        }
        return result;
    }
}
