/*
 * Builds a lookup table that turns each WireFormat.FieldType constant into a case number from 1 to
 * 17, indexed by the constant's ordinal, for switches in the writer. The static initializer fills
 * the table once, when the class is first used. Its numbering differs from the reader's table:
 * BYTES is 2 there and 16 here. A switch must therefore use case labels that match this table.
 */
package com.google.protobuf;

/** Maps each wire field type to its case number in the writer's switch statements. */
public class BinaryWriter$1 {
    /**
     * Index is a FieldType ordinal and the value is a case number, for example SINT32's slot holds
     * 8; unassigned slots stay 0 and match no case.
     */
    public static final int[] $SwitchMap$com$google$protobuf$WireFormat$FieldType;

    static {
        // One slot for each constant of the loaded enum, so that any ordinal is a valid index.
        int[] switchMap = new int[WireFormat.FieldType.values().length];
        $SwitchMap$com$google$protobuf$WireFormat$FieldType = switchMap;
        try {
            // A missing constant raises NoSuchFieldError, which is swallowed, so only that slot
            // stays 0.
            switchMap[WireFormat.FieldType.BOOL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.FIXED32.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.FIXED64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.INT32.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.INT64.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.SFIXED32.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.SFIXED64.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.SINT32.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.SINT64.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.STRING.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.UINT32.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.UINT64.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            // FLOAT and DOUBLE come after the integer and string types here, so their numbers are
            // 13 and 14 rather than following name order.
            switchMap[WireFormat.FieldType.FLOAT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.DOUBLE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.MESSAGE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[WireFormat.FieldType.BYTES.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            // ENUM gets the last number, 17.
            switchMap[WireFormat.FieldType.ENUM.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
    }
}
