/*
 * Builds a lookup table that turns each WireFormat.FieldType constant into a case number from 1 to
 * 17, indexed by the constant's ordinal. The static initializer runs once, when the class is first
 * used, and fills one slot per field type. A switch over a field type reads its slot rather than
 * the ordinal, so its cases do not depend on the enum's declaration order.
 */
package com.google.protobuf;

/** Maps each wire field type to its case number in the reader's switch statements. */
public class BinaryReader$1 {
    /**
     * Index is a FieldType ordinal and the value is a case number, so BOOL's slot holds 1 and
     * UINT64's holds 17; a slot never assigned keeps the default 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$google$protobuf$WireFormat$FieldType;

    static {
        // Sized from values().length so that every ordinal of the loaded enum has a slot.
        int[] switchMap = new int[WireFormat.FieldType.values().length];
        $SwitchMap$com$google$protobuf$WireFormat$FieldType = switchMap;
        try {
            // Each assignment has its own try, so a constant absent from the loaded enum throws
            // NoSuchFieldError for that entry only, and the other slots are still filled.
            switchMap[WireFormat.FieldType.BOOL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.BYTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.ENUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.FIXED32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.FLOAT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.INT32.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.INT64.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.SFIXED32.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.SFIXED64.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.SINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.SINT64.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.STRING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.UINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Numbers run from 1 to 17 in the alphabetical order of the constant names.
            switchMap[WireFormat.FieldType.UINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
    }
}
