package com.bbpos.bbdevice;

import java.util.Hashtable;

/**
 * A copy of the key/value pairs handed to the device state, so later changes to the caller's
 * table do not reach it.
 */
public class KeyValueSet {
    public final Hashtable<String, String> values;

    public KeyValueSet(Hashtable<String, String> hashtable) {
        values = new Hashtable<>(hashtable);
    }
}
