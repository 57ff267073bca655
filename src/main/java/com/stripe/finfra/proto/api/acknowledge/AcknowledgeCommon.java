/*
 * Holds three Protocol Buffers enums plus the file descriptor they are described by. In each enum,
 * forNumber maps a wire number to a constant, and valueOf(int) and the shared internalValueMap
 * both go through it; valueOf(EnumValueDescriptor) maps a descriptor entry back to a constant.
 * Each enum's getDescriptor reaches AcknowledgeCommon.getDescriptor and takes its own entry by
 * position. Touching any enum's descriptor therefore first runs this class's static initializer,
 * which builds the file descriptor from serialized data. Every enum also carries an extra
 * UNRECOGNIZED constant numbered -1 that no wire number maps to.
 */
package com.stripe.finfra.proto.api.acknowledge;

/**
 * Outer holder only; all behaviour lives in its static members and nested enums.
 */
public final class AcknowledgeCommon {

  /**
   * This file has nothing to register, so the body is empty and the registry is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes Java pick the lite overload; without it this call would resolve to this same
    // method and recurse forever.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Protobuf enum {@code com.stripe.finfra.api.acknowledge.AcknowledgeFileState}
   */
  public enum AcknowledgeFileState
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>ACKNOWLEDGE_FILE_STATE_INVALID = 0;</code>
     */
    ACKNOWLEDGE_FILE_STATE_INVALID(0),
    /**
     * <code>UNPROCESSED = 1;</code>
     */
    UNPROCESSED(1),
    /**
     * <code>PROCESSED = 2;</code>
     */
    PROCESSED(2),
    /**
     * <code>ACK_COMPLETE = 3;</code>
     */
    ACK_COMPLETE(3),
    /**
     * Stands for a number this enum does not list. Its -1 is never handed out by getNumber, and
     * forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>ACKNOWLEDGE_FILE_STATE_INVALID = 0;</code>
     */
    public static final int ACKNOWLEDGE_FILE_STATE_INVALID_VALUE = 0;
    /**
     * <code>UNPROCESSED = 1;</code>
     */
    public static final int UNPROCESSED_VALUE = 1;
    /**
     * <code>PROCESSED = 2;</code>
     */
    public static final int PROCESSED_VALUE = 2;
    /**
     * <code>ACK_COMPLETE = 3;</code>
     */
    public static final int ACK_COMPLETE_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
      // Throws instead of returning -1, so callers never get the placeholder back as if it were a
      // real number.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AcknowledgeFileState valueOf(int value) {
      // Same lookup as forNumber: valueOf(3) gives ACK_COMPLETE and valueOf(9) gives null.
      return forNumber(value);
    }

    /**
     * Maps a wire number to its constant, for example 1 to UNPROCESSED. Any number outside 0 to 3,
     * including -1, yields null rather than UNRECOGNIZED, so callers must check for null.
     */
    public static AcknowledgeFileState forNumber(int value) {
      switch (value) {
        case 0: return ACKNOWLEDGE_FILE_STATE_INVALID;
        case 1: return UNPROCESSED;
        case 2: return PROCESSED;
        case 3: return ACK_COMPLETE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<AcknowledgeFileState>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Shared lookup object returned by internalGetValueMap. It only forwards to forNumber, so it
     * follows the same null-for-unknown rule.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        AcknowledgeFileState> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<AcknowledgeFileState>() {
            @java.lang.Override
            public AcknowledgeFileState findValueByNumber(int number) {
              return AcknowledgeFileState.forNumber(number);
            }
          };

    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Picks the value descriptor by ordinal, which relies on the constants being declared in the
      // same order as the values in the enum's descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // This enum is entry 0 among the file's enum types. The indexes 0, 1 and 2 used by the three
      // enums must follow the order of the types in the file descriptor.
      return com.stripe.finfra.proto.api.acknowledge.AcknowledgeCommon.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once so valueOf(desc) can index it without calling values(), which returns a new
     * array copy on every call.
     */
    public static final AcknowledgeFileState[] VALUES = values();

    public static AcknowledgeFileState valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Rejects a descriptor from any other enum type by identity, since an index from another
      // enum would pick the wrong constant.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 maps to UNRECOGNIZED. Otherwise the index selects the constant directly,
      // for example index 2 gives PROCESSED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * The constant's wire number, fixed by the constructor; UNRECOGNIZED stores -1 here.
     */
    public final int value;

    private AcknowledgeFileState(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.stripe.finfra.api.acknowledge.AcknowledgeFileState)
  }

  /**
   * Protobuf enum {@code com.stripe.finfra.api.acknowledge.MultiFileAcknowledgeState}
   */
  public enum MultiFileAcknowledgeState
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>MULTI_FILE_ACKNOWLEDGE_STATE_INVALID = 0;</code>
     */
    MULTI_FILE_ACKNOWLEDGE_STATE_INVALID(0),
    /**
     * <code>UNPROCESSED_MULTI_FILE = 1;</code>
     */
    UNPROCESSED_MULTI_FILE(1),
    /**
     * <code>PROCESSED_MULTI_FILE = 2;</code>
     */
    PROCESSED_MULTI_FILE(2),
    /**
     * <code>FAILED_MULTI_FILE = 3;</code>
     */
    FAILED_MULTI_FILE(3),
    /**
     * Catch-all constant with number -1, handled exactly as in the first enum.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>MULTI_FILE_ACKNOWLEDGE_STATE_INVALID = 0;</code>
     */
    public static final int MULTI_FILE_ACKNOWLEDGE_STATE_INVALID_VALUE = 0;
    /**
     * <code>UNPROCESSED_MULTI_FILE = 1;</code>
     */
    public static final int UNPROCESSED_MULTI_FILE_VALUE = 1;
    /**
     * <code>PROCESSED_MULTI_FILE = 2;</code>
     */
    public static final int PROCESSED_MULTI_FILE_VALUE = 2;
    /**
     * <code>FAILED_MULTI_FILE = 3;</code>
     */
    public static final int FAILED_MULTI_FILE_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        // Calling getNumber on the -1 catch-all always throws here.
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static MultiFileAcknowledgeState valueOf(int value) {
      return forNumber(value);
    }

    /**
     * For example, forNumber(3) gives FAILED_MULTI_FILE and forNumber(4) gives null.
     */
    public static MultiFileAcknowledgeState forNumber(int value) {
      switch (value) {
        case 0: return MULTI_FILE_ACKNOWLEDGE_STATE_INVALID;
        case 1: return UNPROCESSED_MULTI_FILE;
        case 2: return PROCESSED_MULTI_FILE;
        case 3: return FAILED_MULTI_FILE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<MultiFileAcknowledgeState>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final com.google.protobuf.Internal.EnumLiteMap<
        MultiFileAcknowledgeState> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<MultiFileAcknowledgeState>() {
            @java.lang.Override
            public MultiFileAcknowledgeState findValueByNumber(int number) {
              // Delegates to forNumber, so unknown numbers come back as null.
              return MultiFileAcknowledgeState.forNumber(number);
            }
          };

    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Second enum type in the file, hence index 1.
      return com.stripe.finfra.proto.api.acknowledge.AcknowledgeCommon.getDescriptor().getEnumTypes().get(1);
    }

    public static final MultiFileAcknowledgeState[] VALUES = values();

    public static MultiFileAcknowledgeState valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // A descriptor index of -1 means the value is not one of this enum's own entries.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // For example, a descriptor at index 1 returns UNPROCESSED_MULTI_FILE.
      return VALUES[desc.getIndex()];
    }

    public final int value;

    private MultiFileAcknowledgeState(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.stripe.finfra.api.acknowledge.MultiFileAcknowledgeState)
  }

  /**
   * Protobuf enum {@code com.stripe.finfra.api.acknowledge.OutstandingFileState}
   */
  public enum OutstandingFileState
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>OUTSTANDING_FILE_STATE_INVALID = 0;</code>
     */
    OUTSTANDING_FILE_STATE_INVALID(0),
    /**
     * <code>PENDING = 1;</code>
     */
    PENDING(1),
    /**
     * <code>PARTIALLY_ACKNOWLEDGED = 2;</code>
     */
    PARTIALLY_ACKNOWLEDGED(2),
    /**
     * <code>FULLY_ACKNOWLEDGED = 3;</code>
     */
    FULLY_ACKNOWLEDGED(3),
    /**
     * <code>COMPLETE = 4;</code>
     */
    COMPLETE(4),
    /**
     * Catch-all constant with number -1 for values outside this enum's five entries.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>OUTSTANDING_FILE_STATE_INVALID = 0;</code>
     */
    public static final int OUTSTANDING_FILE_STATE_INVALID_VALUE = 0;
    /**
     * <code>PENDING = 1;</code>
     */
    public static final int PENDING_VALUE = 1;
    /**
     * <code>PARTIALLY_ACKNOWLEDGED = 2;</code>
     */
    public static final int PARTIALLY_ACKNOWLEDGED_VALUE = 2;
    /**
     * <code>FULLY_ACKNOWLEDGED = 3;</code>
     */
    public static final int FULLY_ACKNOWLEDGED_VALUE = 3;
    /**
     * <code>COMPLETE = 4;</code>
     */
    public static final int COMPLETE_VALUE = 4;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        // As in the other enums, the catch-all has no usable number.
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static OutstandingFileState valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Covers 0 to 4, one more value than the other two enums: forNumber(4) gives COMPLETE and
     * forNumber(5) gives null.
     */
    public static OutstandingFileState forNumber(int value) {
      switch (value) {
        case 0: return OUTSTANDING_FILE_STATE_INVALID;
        case 1: return PENDING;
        case 2: return PARTIALLY_ACKNOWLEDGED;
        case 3: return FULLY_ACKNOWLEDGED;
        case 4: return COMPLETE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<OutstandingFileState>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final com.google.protobuf.Internal.EnumLiteMap<
        OutstandingFileState> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<OutstandingFileState>() {
            @java.lang.Override
            public OutstandingFileState findValueByNumber(int number) {
              return OutstandingFileState.forNumber(number);
            }
          };

    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Uses the ordinal as the position, so declaration order must match the descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Third enum type in the file, hence index 2.
      return com.stripe.finfra.proto.api.acknowledge.AcknowledgeCommon.getDescriptor().getEnumTypes().get(2);
    }

    public static final OutstandingFileState[] VALUES = values();

    public static OutstandingFileState valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // For example, a descriptor at index 3 returns FULLY_ACKNOWLEDGED.
      return VALUES[desc.getIndex()];
    }

    public final int value;

    private OutstandingFileState(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.stripe.finfra.api.acknowledge.OutstandingFileState)
  }


  /**
   * All three enums' getDescriptor calls come through here, which forces the static initializer
   * below to have run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static block below; read through getDescriptor.
   */
  public static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for the whole file, split into joined string pieces. Its contents must
    // stay exactly as written, because the enum types and their value order are read back from it.
    java.lang.String[] descriptorData = {
      "\nPsrc/main/proto/com/stripe/batch/acknowl" +
      "edge/pub/message/acknowledge_common.proto" +
      "\022!com.stripe.finfra.api.acknowledge*l\n\024A" +
      "cknowledgeFileState\022\"\n\036ACKNOWLEDGE_FILE_" +
      "STATE_INVALID\020\000\022\017\n\013UNPROCESSED\020\001\022\r\n\tPROC" +
      "ESSED\020\002\022\020\n\014ACK_COMPLETE\020\003*\222\001\n\031MultiFileA" +
      "cknowledgeState\022(\n$MULTI_FILE_ACKNOWLEDG" +
      "E_STATE_INVALID\020\000\022\032\n\026UNPROCESSED_MULTI_" +
      "FILE\020\001\022\030\n\024PROCESSED_MULTI_FILE\020\002\022\025\n\021FAIL" +
      "ED_MULTI_FILE\020\003*\211\001\n\024OutstandingFileState\022" +
      "\"\n\036OUTSTANDING_FILE_STATE_INVALID\020\000\022\013\n\007P" +
      "ENDING\020\001\022\032\n\026PARTIALLY_ACKNOWLEDGED\020\002\022\026\n\022" +
      "FULLY_ACKNOWLEDGED\020\003\022\014\n\010COMPLETE\020\004B<\n\'co" +
      "m.stripe.finfra.proto.api.acknowledgeB\021A" +
      "cknowledgeCommonb\006proto3"
    };
    // Parses the serialized data into a FileDescriptor with no dependency files, given here as an
    // empty array. This runs when the class is first initialized.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
