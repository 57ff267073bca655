package com.bbpos.emvswipe;

import java.util.Hashtable;

/**
 * Turns the TLV data the reader returns into the table handed to the listener: every tag under
 * its hex name, and the masked PAN (tag C4) also under "maskedPAN".
 */
final class DecodeHelper {
    private DecodeHelper() {
    }

    static Hashtable<String, String> decode(String tlv) {
        Hashtable<String, String> table = TlvLengthEncoder.parse(tlv);
        if (table.containsKey("C4")) {
            // The C4 entry is copied, not moved, so the PAN appears under both keys.
            table.put("maskedPAN", table.get("C4"));
        }
        return table;
    }
}
