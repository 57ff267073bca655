/*
 * Defines two protocol buffer message types, VisaAssemblyRunPb and ClearingFile, each with a
 * mutable Builder, a read-only OrBuilder interface, a static PARSER and one shared
 * DEFAULT_INSTANCE. Bytes come in through a parseFrom overload, then PARSER.parsePartialFrom, then
 * a private constructor that reads tags in a loop; bytes go out through writeTo and
 * getSerializedSize, which skip fields still at their default. A ClearingFile nests a
 * VisaAssemblyRunPb in assembly_run and carries a repeated list of Any records, and both types
 * embed KronosModel.InstantPb timestamps. The static block at the end of the outer class builds
 * the file descriptor and the two field accessor tables that every getDescriptor and
 * internalGetFieldAccessorTable call reads.
 */
package com.stripe.acquiring.proto.clearing.visa;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.stripe.proto.model.common.KronosModel;

import app.proto.MessageHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Clearing {

  /**
   * Overload for the full registry: the cast lets both entry points share one body, so a caller
   * holding either registry type gets the same result.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Empty body, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb}
   */
  public static final class VisaAssemblyRunPb extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb)
      VisaAssemblyRunPbOrBuilder {
  /**
   * Java serialization id, held at 0. VisaAssemblyRunPb has no setters: its fields are filled only
   * by Builder.buildPartial or by the parsing constructor, which is what lets getSerializedSize
   * and hashCode cache their results.
   */
  public static final long serialVersionUID = 0L;
    // Use VisaAssemblyRunPb.newBuilder() to construct.
    private VisaAssemblyRunPb(GeneratedMessageV3.Builder<?> builder) {
      // Field values are copied in afterwards by Builder.buildPartial; the superclass call carries
      // over the builder's unknown fields.
      super(builder);
    }
    /**
     * Sets the four string fields to empty strings so no getter ever returns null; the int and
     * bool fields keep the Java defaults 0 and false, and processingDate_ stays null, which is how
     * an unset date is represented.
     */
    public VisaAssemblyRunPb() {
      bin_ = "";
      securityCode_ = "";
      visaInterchangeCenter_ = "";
      baseiiFileId_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        UnusedPrivateParameter unused) {
      // Reflective instantiation hook for the runtime; it returns a fresh default-valued message,
      // not the shared DEFAULT_INSTANCE.
      return new VisaAssemblyRunPb();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Holds every field the parser met under a tag this type does not handle, so writeTo can
      // emit it again and equals and hashCode can take it into account.
      return this.unknownFields;
    }
    /**
     * Parsing constructor, reached only through PARSER.parsePartialFrom: it starts from the
     * defaults of this() and reads tags until end of input or an end-group tag, assigning each
     * known field and keeping everything else in unknownFields.
     */
    private VisaAssemblyRunPb(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any byte is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and wire type as (number << 3) | type; readTag returns
          // 0 at end of input, which case 0 turns into the loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Field 1 with wire type 2 (length-delimited): 1*8+2 = 10. readStringRequireUtf8
            // throws on malformed UTF-8, so one bad bin aborts the whole parse.
            case 10: {
              String s = input.readStringRequireUtf8();

              bin_ = s;
              break;
            }
            // Field 2 as a varint: 2*8+0 = 16. A repeated occurrence overwrites the earlier value,
            // so the last one in the stream wins.
            case 16: {

              test_ = input.readBool();
              break;
            }
            // Field 3, varint: 3*8 = 24. readInt32 accepts the ten-byte varint used for negative
            // numbers, so negative run numbers come back intact.
            case 24: {

              runNumber_ = input.readInt32();
              break;
            }
            // Field 4, varint: 4*8 = 32.
            case 32: {

              fileNumber_ = input.readInt32();
              break;
            }
            // Field 5, length-delimited: 5*8+2 = 42.
            case 42: {
              String s = input.readStringRequireUtf8();

              securityCode_ = s;
              break;
            }
            // Field 6, length-delimited: 6*8+2 = 50.
            case 50: {
              String s = input.readStringRequireUtf8();

              visaInterchangeCenter_ = s;
              break;
            }
            // Field 7, a nested message: 7*8+2 = 58. If processing_date already appeared earlier
            // in the stream, the old value becomes a builder and the new one is merged on top, so
            // two partial occurrences combine instead of the second replacing the first.
            case 58: {
              KronosModel.InstantPb.Builder subBuilder = null;
              if (processingDate_ != null) {
                subBuilder = processingDate_.toBuilder();
              }
              processingDate_ = input.readMessage(KronosModel.InstantPb.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(processingDate_);
                processingDate_ = subBuilder.buildPartial();
              }

              break;
            }
            // Field 8, varint: 8*8 = 64.
            case 64: {

              initialBatchNumber_ = input.readInt32();
              break;
            }
            // Field 9, length-delimited: 9*8+2 = 74.
            case 74: {
              String s = input.readStringRequireUtf8();

              baseiiFileId_ = s;
              break;
            }
            // Field 10, varint: 10*8 = 80.
            case 80: {

              batchCount_ = input.readInt32();
              break;
            }
            // Field 11, varint: 11*8 = 88.
            case 88: {

              fileRunNumber_ = input.readInt32();
              break;
            }
            // Any other tag lands here, including a known number with an unexpected wire type such
            // as bin sent as a varint (tag 8); it is stored in unknownFields, and
            // parseUnknownField returns false on an end-group tag, which ends the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this partly filled message lets Builder.mergeFrom recover every field read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O failures are wrapped so callers of this constructor see
        // InvalidProtocolBufferException for them too, again with the partial message attached.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even a partly parsed message ends with a built,
        // non-null unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor filled in by the outer class's static block from entry 0 of the
     * file's message types.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Clearing.internal_static_com_stripe_acquiring_clearing_visa_VisaAssemblyRunPb_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the reflective accessors on first use by matching
      // the names in the table to methods of this class and its Builder; later calls reuse the
      // bound table.
      return Clearing.internal_static_com_stripe_acquiring_clearing_visa_VisaAssemblyRunPb_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              VisaAssemblyRunPb.class, Builder.class);
    }

    public static final int BIN_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString; the two getters below convert to whichever form
     * was asked for and cache it here. volatile so the cached form written by one thread is seen
     * by others reading the same message.
     */
    public volatile Object bin_;
    /**
     * <code>string bin = 1;</code>
     * @return The bin.
     */
    public String getBin() {
      // A ByteString left by setBinBytes or an earlier getBinBytes call is decoded once and
      // replaced by the String, so repeated calls after the first return the cached String without
      // decoding.
      Object ref = bin_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        bin_ = s;
        return s;
      }
    }
    /**
     * <code>string bin = 1;</code>
     * @return The bytes for bin.
     */
    public ByteString
        getBinBytes() {
      // Mirror of getBin: the String is encoded to UTF-8 once and the bytes cached, which writeTo
      // and getSerializedSize depend on to avoid encoding the same text on every call.
      Object ref = bin_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        bin_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TEST_FIELD_NUMBER = 2;
    /**
     * false is the unset value, so writeTo leaves a false test flag out of the output and a reader
     * sees false either way.
     */
    public boolean test_;
    /**
     * <code>bool test = 2;</code>
     * @return The test.
     */
    public boolean getTest() {
      return test_;
    }

    public static final int RUN_NUMBER_FIELD_NUMBER = 3;
    public int runNumber_;
    /**
     * <code>int32 run_number = 3 [deprecated = true];</code>
     * @return The runNumber.
     */
    @Deprecated public int getRunNumber() {
      return runNumber_;
    }

    public static final int FILE_NUMBER_FIELD_NUMBER = 4;
    public int fileNumber_;
    /**
     * <code>int32 file_number = 4 [deprecated = true];</code>
     * @return The fileNumber.
     */
    @Deprecated public int getFileNumber() {
      return fileNumber_;
    }

    public static final int SECURITY_CODE_FIELD_NUMBER = 5;
    /**
     * Same String-or-ByteString caching scheme as bin_, applied to field 5.
     */
    public volatile Object securityCode_;
    /**
     * <code>string security_code = 5;</code>
     * @return The securityCode.
     */
    public String getSecurityCode() {
      Object ref = securityCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        securityCode_ = s;
        return s;
      }
    }
    /**
     * <code>string security_code = 5;</code>
     * @return The bytes for securityCode.
     */
    public ByteString
        getSecurityCodeBytes() {
      Object ref = securityCode_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        securityCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int VISA_INTERCHANGE_CENTER_FIELD_NUMBER = 6;
    /**
     * Same String-or-ByteString caching scheme as bin_, applied to field 6.
     */
    public volatile Object visaInterchangeCenter_;
    /**
     * <code>string visa_interchange_center = 6;</code>
     * @return The visaInterchangeCenter.
     */
    public String getVisaInterchangeCenter() {
      Object ref = visaInterchangeCenter_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        visaInterchangeCenter_ = s;
        return s;
      }
    }
    /**
     * <code>string visa_interchange_center = 6;</code>
     * @return The bytes for visaInterchangeCenter.
     */
    public ByteString
        getVisaInterchangeCenterBytes() {
      Object ref = visaInterchangeCenter_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        visaInterchangeCenter_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PROCESSING_DATE_FIELD_NUMBER = 7;
    /**
     * null means unset; getProcessingDate substitutes the InstantPb default instance, so only
     * hasProcessingDate tells an absent date from one explicitly set to the default.
     */
    public KronosModel.InstantPb processingDate_;
    /**
     * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
     * @return Whether the processingDate field is set.
     */
    public boolean hasProcessingDate() {
      return processingDate_ != null;
    }
    /**
     * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
     * @return The processingDate.
     */
    public KronosModel.InstantPb getProcessingDate() {
      return processingDate_ == null ? KronosModel.InstantPb.getDefaultInstance() : processingDate_;
    }
    /**
     * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
     */
    public KronosModel.InstantPbOrBuilder getProcessingDateOrBuilder() {
      // The message is its own OrBuilder view, so the read-only view is just the value, or the
      // default instance when unset.
      return getProcessingDate();
    }

    public static final int INITIAL_BATCH_NUMBER_FIELD_NUMBER = 8;
    /**
     * int fields use 0 as their unset value: a 0 is never written and reads back as 0, so an
     * explicit 0 and an absent field cannot be told apart.
     */
    public int initialBatchNumber_;
    /**
     * <code>int32 initial_batch_number = 8;</code>
     * @return The initialBatchNumber.
     */
    public int getInitialBatchNumber() {
      return initialBatchNumber_;
    }

    public static final int BASEII_FILE_ID_FIELD_NUMBER = 9;
    /**
     * Same String-or-ByteString caching scheme as bin_, applied to field 9.
     */
    public volatile Object baseiiFileId_;
    /**
     * <code>string baseii_file_id = 9;</code>
     * @return The baseiiFileId.
     */
    public String getBaseiiFileId() {
      Object ref = baseiiFileId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        baseiiFileId_ = s;
        return s;
      }
    }
    /**
     * <code>string baseii_file_id = 9;</code>
     * @return The bytes for baseiiFileId.
     */
    public ByteString
        getBaseiiFileIdBytes() {
      Object ref = baseiiFileId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        baseiiFileId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BATCH_COUNT_FIELD_NUMBER = 10;
    /**
     * Plain int field 10, unset at 0 like the other ints.
     */
    public int batchCount_;
    /**
     * <code>int32 batch_count = 10;</code>
     * @return The batchCount.
     */
    public int getBatchCount() {
      return batchCount_;
    }

    public static final int FILE_RUN_NUMBER_FIELD_NUMBER = 11;
    /**
     * Plain int field 11; in ClearingFile the same name sits under field number 2, so the two
     * types' tags for it differ.
     */
    public int fileRunNumber_;
    /**
     * <code>int32 file_run_number = 11;</code>
     * @return The fileRunNumber.
     */
    public int getFileRunNumber() {
      return fileRunNumber_;
    }

    /**
     * Tri-state cache: -1 not yet checked, 0 known invalid, 1 known valid. This type has no
     * required fields, so the first call stores 1 and every call returns true.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fields go out in field-number order 1 to 11, each only when it differs from its default;
      // getBinBytes runs first so bin_ holds a cached ByteString by the time writeString reads it.
      if (!getBinBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, bin_);
      }
      if (test_ != false) {
        output.writeBool(2, test_);
      }
      if (runNumber_ != 0) {
        output.writeInt32(3, runNumber_);
      }
      if (fileNumber_ != 0) {
        output.writeInt32(4, fileNumber_);
      }
      if (!getSecurityCodeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, securityCode_);
      }
      if (!getVisaInterchangeCenterBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, visaInterchangeCenter_);
      }
      // A set processing date is written even when it equals the InstantPb default, because
      // presence is tracked by null, not by content.
      if (processingDate_ != null) {
        output.writeMessage(7, getProcessingDate());
      }
      if (initialBatchNumber_ != 0) {
        output.writeInt32(8, initialBatchNumber_);
      }
      if (!getBaseiiFileIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 9, baseiiFileId_);
      }
      if (batchCount_ != 0) {
        output.writeInt32(10, batchCount_);
      }
      if (fileRunNumber_ != 0) {
        output.writeInt32(11, fileRunNumber_);
      }
      // Unknown fields are appended last, so fields this type did not recognise survive a
      // parse-and-write round trip, though they move to the end of the output.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1, meaning not yet computed; the first call walks the fields and
      // stores the total, later calls return it directly.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each term must use the same condition writeTo uses for that field, or the length prefix a
      // parent writes for this message would disagree with the bytes that follow. Example: bin
      // "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
      if (!getBinBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, bin_);
      }
      if (test_ != false) {
        size += CodedOutputStream
          .computeBoolSize(2, test_);
      }
      // int32 sizes: 300 takes 1 tag byte plus 2 varint bytes, 3 in all, while any negative value
      // takes 1 plus 10, 11 in all.
      if (runNumber_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, runNumber_);
      }
      if (fileNumber_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, fileNumber_);
      }
      if (!getSecurityCodeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, securityCode_);
      }
      if (!getVisaInterchangeCenterBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, visaInterchangeCenter_);
      }
      // Counts the nested date's own size plus its tag and length prefix whenever the field is
      // set, matching the null check in writeTo.
      if (processingDate_ != null) {
        size += CodedOutputStream
          .computeMessageSize(7, getProcessingDate());
      }
      if (initialBatchNumber_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(8, initialBatchNumber_);
      }
      if (!getBaseiiFileIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(9, baseiiFileId_);
      }
      if (batchCount_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(10, batchCount_);
      }
      if (fileRunNumber_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(11, fileRunNumber_);
      }
      // Unknown fields add their stored bytes, matching the final write in writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // An object of another type is handed to the superclass's reflective comparison rather than
      // simply returning false.
      if (!(obj instanceof VisaAssemblyRunPb)) {
        return super.equals(obj);
      }
      VisaAssemblyRunPb other = (VisaAssemblyRunPb) obj;

      // Compares decoded String forms, so a message holding bin as a ByteString equals one holding
      // the same text as a String.
      if (!getBin()
          .equals(other.getBin())) return false;
      if (getTest()
          != other.getTest()) return false;
      // Calls the @Deprecated getters directly, so these fields still take part in equality.
      if (getRunNumber()
          != other.getRunNumber()) return false;
      if (getFileNumber()
          != other.getFileNumber()) return false;
      if (!getSecurityCode()
          .equals(other.getSecurityCode())) return false;
      if (!getVisaInterchangeCenter()
          .equals(other.getVisaInterchangeCenter())) return false;
      // Presence is compared before content: an unset date and an explicitly set default InstantPb
      // make two messages unequal.
      if (hasProcessingDate() != other.hasProcessingDate()) return false;
      if (hasProcessingDate()) {
        if (!getProcessingDate()
            .equals(other.getProcessingDate())) return false;
      }
      if (getInitialBatchNumber()
          != other.getInitialBatchNumber()) return false;
      if (!getBaseiiFileId()
          .equals(other.getBaseiiFileId())) return false;
      if (getBatchCount()
          != other.getBatchCount()) return false;
      if (getFileRunNumber()
          != other.getFileRunNumber()) return false;
      // Unknown fields count too, so two messages with identical known fields can still be
      // unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 is the not-computed marker, so a hash that really comes out as 0 is recomputed on every
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each field mixes in its field number with factor 37 and then its value with factor 53,
      // after a start of 41 and the descriptor's hash with factor 19; e.g. the first steps give
      // 41*19 + d = 779 + d, then (779 + d)*37 + 1 for bin's number.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + BIN_FIELD_NUMBER;
      hash = (53 * hash) + getBin().hashCode();
      hash = (37 * hash) + TEST_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getTest());
      hash = (37 * hash) + RUN_NUMBER_FIELD_NUMBER;
      hash = (53 * hash) + getRunNumber();
      hash = (37 * hash) + FILE_NUMBER_FIELD_NUMBER;
      hash = (53 * hash) + getFileNumber();
      hash = (37 * hash) + SECURITY_CODE_FIELD_NUMBER;
      hash = (53 * hash) + getSecurityCode().hashCode();
      hash = (37 * hash) + VISA_INTERCHANGE_CENTER_FIELD_NUMBER;
      hash = (53 * hash) + getVisaInterchangeCenter().hashCode();
      // processing_date contributes only when set, matching equals, so equal messages keep equal
      // hashes.
      if (hasProcessingDate()) {
        hash = (37 * hash) + PROCESSING_DATE_FIELD_NUMBER;
        hash = (53 * hash) + getProcessingDate().hashCode();
      }
      hash = (37 * hash) + INITIAL_BATCH_NUMBER_FIELD_NUMBER;
      hash = (53 * hash) + getInitialBatchNumber();
      hash = (37 * hash) + BASEII_FILE_ID_FIELD_NUMBER;
      hash = (53 * hash) + getBaseiiFileId().hashCode();
      hash = (37 * hash) + BATCH_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getBatchCount();
      hash = (37 * hash) + FILE_RUN_NUMBER_FIELD_NUMBER;
      hash = (53 * hash) + getFileRunNumber();
      // Unknown fields close the hash with factor 29, matching their part in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The in-memory overloads delegate straight to PARSER and report any failure as
     * InvalidProtocolBufferException; the stream overloads further down use parseWithIOException
     * so a plain IOException reaches the caller unwrapped.
     */
    public static VisaAssemblyRunPb parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VisaAssemblyRunPb parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VisaAssemblyRunPb parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VisaAssemblyRunPb parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VisaAssemblyRunPb parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VisaAssemblyRunPb parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message, so nothing may follow it in the same stream.
     */
    public static VisaAssemblyRunPb parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static VisaAssemblyRunPb parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another in one stream.
     */
    public static VisaAssemblyRunPb parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static VisaAssemblyRunPb parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * For a caller that already holds a CodedInputStream, e.g. while reading an enclosing
     * structure; parsing goes through the same PARSER.
     */
    public static VisaAssemblyRunPb parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static VisaAssemblyRunPb parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starting from DEFAULT_INSTANCE.toBuilder() yields an empty Builder with no merge, because
      // toBuilder special-cases the default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(VisaAssemblyRunPb prototype) {
      // Copies the prototype's non-default fields into a fresh builder through the typed
      // mergeFrom.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The identity check skips merging an all-default message; any other message is copied field
      // by field through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // A builder tied to a parent builder, so each onChanged here also notifies that parent of
      // the edit.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb)
        VisaAssemblyRunPbOrBuilder {
      /**
       * VisaAssemblyRunPb.Builder mirrors the message fields in plain mutable form; setters record
       * values and call onChanged, buildPartial copies them into a new message, and onBuilt marks
       * the builder clean afterwards.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Clearing.internal_static_com_stripe_acquiring_clearing_visa_VisaAssemblyRunPb_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Clearing.internal_static_com_stripe_acquiring_clearing_visa_VisaAssemblyRunPb_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                VisaAssemblyRunPb.class, Builder.class);
      }

      // Construct using Clearing.VisaAssemblyRunPb.newBuilder()
      private Builder() {
        // The only nested message field, processing_date, gets its field builder lazily, so there
        // is nothing to prebuild and the check below has an empty body.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets every field to the values of a freshly constructed message; a nested processing
       * date builder, if one was made, is dropped so the next access starts from unset.
       */
      @Override
      public Builder clear() {
        super.clear();
        bin_ = "";

        test_ = false;

        runNumber_ = 0;

        fileNumber_ = 0;

        securityCode_ = "";

        visaInterchangeCenter_ = "";

        if (processingDateBuilder_ == null) {
          processingDate_ = null;
        } else {
          processingDate_ = null;
          processingDateBuilder_ = null;
        }
        initialBatchNumber_ = 0;

        baseiiFileId_ = "";

        batchCount_ = 0;

        fileRunNumber_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Clearing.internal_static_com_stripe_acquiring_clearing_visa_VisaAssemblyRunPb_descriptor;
      }

      @Override
      public VisaAssemblyRunPb getDefaultInstanceForType() {
        return VisaAssemblyRunPb.getDefaultInstance();
      }

      @Override
      public VisaAssemblyRunPb build() {
        // isInitialized is always true for this type, so build never throws and returns the same
        // as buildPartial.
        VisaAssemblyRunPb result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public VisaAssemblyRunPb buildPartial() {
        // String fields are handed over in whichever form, String or ByteString, the builder
        // holds; the new message converts lazily in its own getters.
        VisaAssemblyRunPb result = new VisaAssemblyRunPb(this);
        result.bin_ = bin_;
        result.test_ = test_;
        result.runNumber_ = runNumber_;
        result.fileNumber_ = fileNumber_;
        result.securityCode_ = securityCode_;
        result.visaInterchangeCenter_ = visaInterchangeCenter_;
        // When a nested field builder exists it is the only holder of the date, since
        // processingDate_ was nulled when it was made, so its build() supplies the value.
        if (processingDateBuilder_ == null) {
          result.processingDate_ = processingDate_;
        } else {
          result.processingDate_ = processingDateBuilder_.build();
        }
        result.initialBatchNumber_ = initialBatchNumber_;
        result.baseiiFileId_ = baseiiFileId_;
        result.batchCount_ = batchCount_;
        result.fileRunNumber_ = fileRunNumber_;
        // Lets the runtime mark this builder clean after the message has been produced.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // This override and the reflective setters after it only narrow the return type to Builder
        // for chaining; their behaviour is the superclass's.
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // A message of this exact type takes the typed path below; anything else goes through the
        // superclass's reflective merge.
        if (other instanceof VisaAssemblyRunPb) {
          return mergeFrom((VisaAssemblyRunPb)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(VisaAssemblyRunPb other) {
        // Merging the shared default instance changes nothing, so it returns early. Otherwise only
        // fields differing from their default overwrite this builder: merging a message whose test
        // is false never clears a true test here.
        if (other == VisaAssemblyRunPb.getDefaultInstance()) return this;
        if (!other.getBin().isEmpty()) {
          // Copies the raw Object, so whichever form the source holds, String or ByteString, is
          // reused without converting it.
          bin_ = other.bin_;
          onChanged();
        }
        if (other.getTest() != false) {
          // Uses the public setter so the onChanged notification happens in one place for scalar
          // fields.
          setTest(other.getTest());
        }
        if (other.getRunNumber() != 0) {
          setRunNumber(other.getRunNumber());
        }
        if (other.getFileNumber() != 0) {
          setFileNumber(other.getFileNumber());
        }
        if (!other.getSecurityCode().isEmpty()) {
          securityCode_ = other.securityCode_;
          onChanged();
        }
        if (!other.getVisaInterchangeCenter().isEmpty()) {
          visaInterchangeCenter_ = other.visaInterchangeCenter_;
          onChanged();
        }
        if (other.hasProcessingDate()) {
          // Nested messages merge rather than replace, combining the two dates through
          // mergeProcessingDate.
          mergeProcessingDate(other.getProcessingDate());
        }
        if (other.getInitialBatchNumber() != 0) {
          setInitialBatchNumber(other.getInitialBatchNumber());
        }
        if (!other.getBaseiiFileId().isEmpty()) {
          baseiiFileId_ = other.baseiiFileId_;
          onChanged();
        }
        if (other.getBatchCount() != 0) {
          setBatchCount(other.getBatchCount());
        }
        if (other.getFileRunNumber() != 0) {
          setFileRunNumber(other.getFileRunNumber());
        }
        // Appends the source's unknown fields to this builder's set, then signals one final
        // change.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No required fields exist, so a builder is complete in every state.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Parses into a temporary message and merges it into this builder. If parsing fails, the
        // partly read message is still merged in the finally block before the exception leaves, so
        // the builder keeps every field read up to the error.
        VisaAssemblyRunPb parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (VisaAssemblyRunPb) e.getUnfinishedMessage();
          // unwrapIOException hands back the original IOException when the failure came from I/O,
          // otherwise the protocol exception itself.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder copy of bin: empty until set, then a String from setBin, or a ByteString from
       * setBinBytes or from a merge that copied the source's raw form.
       */
      public Object bin_ = "";
      /**
       * <code>string bin = 1;</code>
       * @return The bin.
       */
      public String getBin() {
        // Same decode-once caching as the message getter, with the type test written the other way
        // round.
        Object ref = bin_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          bin_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string bin = 1;</code>
       * @return The bytes for bin.
       */
      public ByteString
          getBinBytes() {
        Object ref = bin_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          bin_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string bin = 1;</code>
       * @param value The bin to set.
       * @return This builder for chaining.
       */
      public Builder setBin(
          String value) {
        // Null is rejected because the field has no null state; clearBin is the way back to empty.
        if (value == null) {
    throw new NullPointerException();
  }
  
        bin_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string bin = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearBin() {
        
        // Restores the default instance's value, the empty string set by the message constructor.
        bin_ = getDefaultInstance().getBin();
        onChanged();
        return this;
      }
      /**
       * <code>string bin = 1;</code>
       * @param value The bytes for bin to set.
       * @return This builder for chaining.
       */
      public Builder setBinBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, so the value stays readable by
  // readStringRequireUtf8 when the output is parsed again.
  checkByteStringIsUtf8(value);
        
        bin_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of test; each setter and clearer below for the scalar fields calls onChanged
       * so a parent builder learns of the edit.
       */
      public boolean test_ ;
      /**
       * <code>bool test = 2;</code>
       * @return The test.
       */
      public boolean getTest() {
        return test_;
      }
      /**
       * <code>bool test = 2;</code>
       * @param value The test to set.
       * @return This builder for chaining.
       */
      public Builder setTest(boolean value) {
        
        test_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool test = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTest() {
        
        test_ = false;
        onChanged();
        return this;
      }

      public int runNumber_ ;
      /**
       * <code>int32 run_number = 3 [deprecated = true];</code>
       * @return The runNumber.
       */
      @Deprecated public int getRunNumber() {
        return runNumber_;
      }
      /**
       * <code>int32 run_number = 3 [deprecated = true];</code>
       * @param value The runNumber to set.
       * @return This builder for chaining.
       */
      @Deprecated public Builder setRunNumber(int value) {
        
        runNumber_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 run_number = 3 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated public Builder clearRunNumber() {
        
        runNumber_ = 0;
        onChanged();
        return this;
      }

      public int fileNumber_ ;
      /**
       * <code>int32 file_number = 4 [deprecated = true];</code>
       * @return The fileNumber.
       */
      @Deprecated public int getFileNumber() {
        return fileNumber_;
      }
      /**
       * <code>int32 file_number = 4 [deprecated = true];</code>
       * @param value The fileNumber to set.
       * @return This builder for chaining.
       */
      @Deprecated public Builder setFileNumber(int value) {
        
        fileNumber_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 file_number = 4 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated public Builder clearFileNumber() {
        
        fileNumber_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of security_code, using the same String-or-ByteString scheme and UTF-8 check
       * as bin.
       */
      public Object securityCode_ = "";
      /**
       * <code>string security_code = 5;</code>
       * @return The securityCode.
       */
      public String getSecurityCode() {
        Object ref = securityCode_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          securityCode_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string security_code = 5;</code>
       * @return The bytes for securityCode.
       */
      public ByteString
          getSecurityCodeBytes() {
        Object ref = securityCode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          securityCode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string security_code = 5;</code>
       * @param value The securityCode to set.
       * @return This builder for chaining.
       */
      public Builder setSecurityCode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        securityCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string security_code = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearSecurityCode() {
        
        // Resets to the default instance's empty string and signals the change.
        securityCode_ = getDefaultInstance().getSecurityCode();
        onChanged();
        return this;
      }
      /**
       * <code>string security_code = 5;</code>
       * @param value The bytes for securityCode to set.
       * @return This builder for chaining.
       */
      public Builder setSecurityCodeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        securityCode_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of visa_interchange_center, using the same String-or-ByteString scheme as
       * bin.
       */
      public Object visaInterchangeCenter_ = "";
      /**
       * <code>string visa_interchange_center = 6;</code>
       * @return The visaInterchangeCenter.
       */
      public String getVisaInterchangeCenter() {
        Object ref = visaInterchangeCenter_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          visaInterchangeCenter_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string visa_interchange_center = 6;</code>
       * @return The bytes for visaInterchangeCenter.
       */
      public ByteString
          getVisaInterchangeCenterBytes() {
        Object ref = visaInterchangeCenter_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          visaInterchangeCenter_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string visa_interchange_center = 6;</code>
       * @param value The visaInterchangeCenter to set.
       * @return This builder for chaining.
       */
      public Builder setVisaInterchangeCenter(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        visaInterchangeCenter_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string visa_interchange_center = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearVisaInterchangeCenter() {
        
        visaInterchangeCenter_ = getDefaultInstance().getVisaInterchangeCenter();
        onChanged();
        return this;
      }
      /**
       * <code>string visa_interchange_center = 6;</code>
       * @param value The bytes for visaInterchangeCenter to set.
       * @return This builder for chaining.
       */
      public Builder setVisaInterchangeCenterBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before they are stored.
  checkByteStringIsUtf8(value);
        
        visaInterchangeCenter_ = value;
        onChanged();
        return this;
      }

      /**
       * The nested date lives in exactly one of two holders: processingDate_ while no field
       * builder exists, or processingDateBuilder_ once getProcessingDateFieldBuilder has made one,
       * after which processingDate_ is kept null.
       */
      public KronosModel.InstantPb processingDate_;
      public SingleFieldBuilderV3<
          KronosModel.InstantPb, KronosModel.InstantPb.Builder, KronosModel.InstantPbOrBuilder> processingDateBuilder_;
      /**
       * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
       * @return Whether the processingDate field is set.
       */
      public boolean hasProcessingDate() {
        // Present if either holder is non-null; once a field builder exists the field counts as
        // present even if nothing was put into it.
        return processingDateBuilder_ != null || processingDate_ != null;
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
       * @return The processingDate.
       */
      public KronosModel.InstantPb getProcessingDate() {
        // Reads whichever holder is active; the field builder's getMessage builds from its current
        // state when edits are pending.
        if (processingDateBuilder_ == null) {
          return processingDate_ == null ? KronosModel.InstantPb.getDefaultInstance() : processingDate_;
        } else {
          return processingDateBuilder_.getMessage();
        }
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
       */
      public Builder setProcessingDate(KronosModel.InstantPb value) {
        // With a field builder active the value goes to it; otherwise it is stored directly after
        // a null check and onChanged fires.
        if (processingDateBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          processingDate_ = value;
          onChanged();
        } else {
          processingDateBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
       */
      public Builder setProcessingDate(
          KronosModel.InstantPb.Builder builderForValue) {
        if (processingDateBuilder_ == null) {
          // The passed builder is built at once, so later edits to it do not reach this field.
          processingDate_ = builderForValue.build();
          onChanged();
        } else {
          processingDateBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
       */
      public Builder mergeProcessingDate(KronosModel.InstantPb value) {
        // Without a field builder, an existing date is combined with the new value by
        // MessageHelpers.mergeInstantPb and the result stored; when no date exists yet, the value
        // is stored as is.
        if (processingDateBuilder_ == null) {
          if (processingDate_ != null) {
            processingDate_ =
                MessageHelpers.mergeInstantPb(processingDate_, value);
          } else {
            processingDate_ = value;
          }
          onChanged();
        } else {
          // An active field builder does the merge itself and handles change notification.
          processingDateBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
       */
      public Builder clearProcessingDate() {
        // Drops any nested field builder as well, so the field reads as unset again.
        if (processingDateBuilder_ == null) {
          processingDate_ = null;
          onChanged();
        } else {
          processingDate_ = null;
          processingDateBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
       */
      public KronosModel.InstantPb.Builder getProcessingDateBuilder() {
        
        // onChanged fires before the builder is handed out because the caller may edit it
        // directly, which this builder cannot see afterwards.
        onChanged();
        return getProcessingDateFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
       */
      public KronosModel.InstantPbOrBuilder getProcessingDateOrBuilder() {
        // Returns a live view when a field builder exists, otherwise the stored value or the
        // default instance.
        if (processingDateBuilder_ != null) {
          return processingDateBuilder_.getMessageOrBuilder();
        } else {
          return processingDate_ == null ?
              KronosModel.InstantPb.getDefaultInstance() : processingDate_;
        }
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
       */
      private SingleFieldBuilderV3<
          KronosModel.InstantPb, KronosModel.InstantPb.Builder, KronosModel.InstantPbOrBuilder> 
          getProcessingDateFieldBuilder() {
        // Made lazily from the current value; isClean() passes on whether this builder is clean,
        // and processingDate_ is nulled so the field builder is the single holder from then on.
        if (processingDateBuilder_ == null) {
          processingDateBuilder_ = new SingleFieldBuilderV3<
              KronosModel.InstantPb, KronosModel.InstantPb.Builder, KronosModel.InstantPbOrBuilder>(
                  getProcessingDate(),
                  getParentForChildren(),
                  isClean());
          processingDate_ = null;
        }
        return processingDateBuilder_;
      }

      /**
       * Builder copy of initial_batch_number; 0 means unset and is not written.
       */
      public int initialBatchNumber_ ;
      /**
       * <code>int32 initial_batch_number = 8;</code>
       * @return The initialBatchNumber.
       */
      public int getInitialBatchNumber() {
        return initialBatchNumber_;
      }
      /**
       * <code>int32 initial_batch_number = 8;</code>
       * @param value The initialBatchNumber to set.
       * @return This builder for chaining.
       */
      public Builder setInitialBatchNumber(int value) {
        
        initialBatchNumber_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 initial_batch_number = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearInitialBatchNumber() {
        
        initialBatchNumber_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of baseii_file_id, using the same String-or-ByteString scheme and UTF-8 check
       * as bin.
       */
      public Object baseiiFileId_ = "";
      /**
       * <code>string baseii_file_id = 9;</code>
       * @return The baseiiFileId.
       */
      public String getBaseiiFileId() {
        Object ref = baseiiFileId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          baseiiFileId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string baseii_file_id = 9;</code>
       * @return The bytes for baseiiFileId.
       */
      public ByteString
          getBaseiiFileIdBytes() {
        Object ref = baseiiFileId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          baseiiFileId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string baseii_file_id = 9;</code>
       * @param value The baseiiFileId to set.
       * @return This builder for chaining.
       */
      public Builder setBaseiiFileId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        baseiiFileId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string baseii_file_id = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearBaseiiFileId() {
        
        baseiiFileId_ = getDefaultInstance().getBaseiiFileId();
        onChanged();
        return this;
      }
      /**
       * <code>string baseii_file_id = 9;</code>
       * @param value The bytes for baseiiFileId to set.
       * @return This builder for chaining.
       */
      public Builder setBaseiiFileIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        baseiiFileId_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of batch_count; 0 means unset.
       */
      public int batchCount_ ;
      /**
       * <code>int32 batch_count = 10;</code>
       * @return The batchCount.
       */
      public int getBatchCount() {
        return batchCount_;
      }
      /**
       * <code>int32 batch_count = 10;</code>
       * @param value The batchCount to set.
       * @return This builder for chaining.
       */
      public Builder setBatchCount(int value) {
        
        batchCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 batch_count = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearBatchCount() {
        
        batchCount_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of file_run_number; 0 means unset.
       */
      public int fileRunNumber_ ;
      /**
       * <code>int32 file_run_number = 11;</code>
       * @return The fileRunNumber.
       */
      public int getFileRunNumber() {
        return fileRunNumber_;
      }
      /**
       * <code>int32 file_run_number = 11;</code>
       * @param value The fileRunNumber to set.
       * @return This builder for chaining.
       */
      public Builder setFileRunNumber(int value) {
        
        fileRunNumber_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 file_run_number = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearFileRunNumber() {
        
        fileRunNumber_ = 0;
        onChanged();
        return this;
      }
      /**
       * Overrides that only narrow the return type to Builder for chaining.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb)
    }

    // @@protoc_insertion_point(class_scope:com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb)
    public static final VisaAssemblyRunPb DEFAULT_INSTANCE;
    static {
      // Built once during static initialization with the no-arg constructor; newBuilder, toBuilder
      // and mergeFrom compare against or start from this one instance, and
      // ClearingFile.getAssemblyRun returns it when its field is unset.
      DEFAULT_INSTANCE = new VisaAssemblyRunPb();
    }

    public static VisaAssemblyRunPb getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom and parseDelimitedFrom variant ends in parsePartialFrom, which runs the
     * parsing constructor; the non-partial entry points of AbstractParser add the isInitialized
     * check, which always passes here.
     */
    public static final Parser<VisaAssemblyRunPb>
        PARSER = new AbstractParser<VisaAssemblyRunPb>() {
      @Override
      public VisaAssemblyRunPb parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new VisaAssemblyRunPb(input, extensionRegistry);
      }
    };

    /**
     * Used by ClearingFile's parsing constructor to read its nested assembly_run field.
     */
    public static Parser<VisaAssemblyRunPb> parser() {
      return PARSER;
    }

    @Override
    public Parser<VisaAssemblyRunPb> getParserForType() {
      return PARSER;
    }

    @Override
    public VisaAssemblyRunPb getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by VisaAssemblyRunPb and its Builder, so code can read fields without
   * caring whether it holds a built message or one still being edited.
   */
  public interface VisaAssemblyRunPbOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb)
      MessageOrBuilder {

    /**
     * <code>string bin = 1;</code>
     * @return The bin.
     */
    String getBin();
    /**
     * <code>string bin = 1;</code>
     * @return The bytes for bin.
     */
    ByteString
        getBinBytes();

    /**
     * <code>bool test = 2;</code>
     * @return The test.
     */
    boolean getTest();

    /**
     * <code>int32 run_number = 3 [deprecated = true];</code>
     * @return The runNumber.
     */
    @Deprecated int getRunNumber();

    /**
     * <code>int32 file_number = 4 [deprecated = true];</code>
     * @return The fileNumber.
     */
    @Deprecated int getFileNumber();

    /**
     * <code>string security_code = 5;</code>
     * @return The securityCode.
     */
    String getSecurityCode();
    /**
     * <code>string security_code = 5;</code>
     * @return The bytes for securityCode.
     */
    ByteString
        getSecurityCodeBytes();

    /**
     * <code>string visa_interchange_center = 6;</code>
     * @return The visaInterchangeCenter.
     */
    String getVisaInterchangeCenter();
    /**
     * <code>string visa_interchange_center = 6;</code>
     * @return The bytes for visaInterchangeCenter.
     */
    ByteString
        getVisaInterchangeCenterBytes();

    /**
     * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
     * @return Whether the processingDate field is set.
     */
    boolean hasProcessingDate();
    /**
     * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
     * @return The processingDate.
     */
    KronosModel.InstantPb getProcessingDate();
    /**
     * <code>.com.stripe.proto.model.common.InstantPb processing_date = 7;</code>
     */
    KronosModel.InstantPbOrBuilder getProcessingDateOrBuilder();

    /**
     * <code>int32 initial_batch_number = 8;</code>
     * @return The initialBatchNumber.
     */
    int getInitialBatchNumber();

    /**
     * <code>string baseii_file_id = 9;</code>
     * @return The baseiiFileId.
     */
    String getBaseiiFileId();
    /**
     * <code>string baseii_file_id = 9;</code>
     * @return The bytes for baseiiFileId.
     */
    ByteString
        getBaseiiFileIdBytes();

    /**
     * <code>int32 batch_count = 10;</code>
     * @return The batchCount.
     */
    int getBatchCount();

    /**
     * <code>int32 file_run_number = 11;</code>
     * @return The fileRunNumber.
     */
    int getFileRunNumber();
  }

  /**
   * Protobuf type {@code com.stripe.acquiring.clearing.visa.ClearingFile}
   */
  public static final class ClearingFile extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.stripe.acquiring.clearing.visa.ClearingFile)
      ClearingFileOrBuilder {
  /**
   * Java serialization id, held at 0. ClearingFile follows the same scheme as VisaAssemblyRunPb,
   * adding a repeated records field that is an unmodifiable List<Any> once built and a nested
   * VisaAssemblyRunPb in assembly_run.
   */
  public static final long serialVersionUID = 0L;
    // Use ClearingFile.newBuilder() to construct.
    private ClearingFile(GeneratedMessageV3.Builder<?> builder) {
      // Field values are copied in afterwards by Builder.buildPartial; the superclass takes the
      // builder's unknown fields.
      super(builder);
    }
    /**
     * records_ starts as the shared immutable empty list; parsing and the builder swap in their
     * own ArrayList before adding anything.
     */
    public ClearingFile() {
      bin_ = "";
      securityCode_ = "";
      records_ = Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        UnusedPrivateParameter unused) {
      // Reflective instantiation hook returning a fresh default-valued message.
      return new ClearingFile();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor reached only through PARSER; the same tag loop as VisaAssemblyRunPb,
     * plus bookkeeping for the records list.
     */
    private ClearingFile(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x1 records whether records_ has been replaced by a private ArrayList during this
      // parse; without it the first add would hit the immutable empty list.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Field 1, length-delimited: 1*8+2 = 10.
            case 10: {
              String s = input.readStringRequireUtf8();

              bin_ = s;
              break;
            }
            // Field 2, varint: 2*8 = 16. Field numbers are per type, so here 16 means
            // file_run_number, while in VisaAssemblyRunPb it means test.
            case 16: {

              fileRunNumber_ = input.readInt32();
              break;
            }
            // Field 3, length-delimited: 3*8+2 = 26.
            case 26: {
              String s = input.readStringRequireUtf8();

              securityCode_ = s;
              break;
            }
            // Field 4, a nested InstantPb: 4*8+2 = 34; a repeat occurrence merges into the earlier
            // value, as processing_date does in VisaAssemblyRunPb.
            case 34: {
              KronosModel.InstantPb.Builder subBuilder = null;
              if (asOf_ != null) {
                subBuilder = asOf_.toBuilder();
              }
              asOf_ = input.readMessage(KronosModel.InstantPb.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(asOf_);
                asOf_ = subBuilder.buildPartial();
              }

              break;
            }
            // Field 5, varint: 5*8 = 40.
            case 40: {

              initialBatchNumber_ = input.readInt32();
              break;
            }
            // Field 6, varint: 6*8 = 48.
            case 48: {

              test_ = input.readBool();
              break;
            }
            // Field 7, varint: 7*8 = 56.
            case 56: {

              padding_ = input.readBool();
              break;
            }
            // Field 8: 8*8+2 = 66. Each occurrence appends one Any, so three records in the stream
            // give a list of three in stream order; the ArrayList is made only on the first one.
            case 66: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                records_ = new ArrayList<Any>();
                mutable_bitField0_ |= 0x00000001;
              }
              records_.add(
                  input.readMessage(Any.parser(), extensionRegistry));
              break;
            }
            // Field 9: 9*8+2 = 74. The nested message is read with VisaAssemblyRunPb's own PARSER
            // and, on a repeat, merged through VisaAssemblyRunPb.Builder.mergeFrom.
            case 74: {
              VisaAssemblyRunPb.Builder subBuilder = null;
              if (assemblyRun_ != null) {
                subBuilder = assemblyRun_.toBuilder();
              }
              assemblyRun_ = input.readMessage(VisaAssemblyRunPb.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(assemblyRun_);
                assemblyRun_ = subBuilder.buildPartial();
              }

              break;
            }
            // Unrecognised tags go to unknownFields; an end-group tag stops the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // The list is frozen even when parsing fails, so the partial message attached to the
        // exception also exposes an unmodifiable records list.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          records_ = Collections.unmodifiableList(records_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns the descriptor filled in by the outer class's static block from entry 1 of the
      // file's message types.
      return Clearing.internal_static_com_stripe_acquiring_clearing_visa_ClearingFile_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Clearing.internal_static_com_stripe_acquiring_clearing_visa_ClearingFile_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ClearingFile.class, Builder.class);
    }

    public static final int BIN_FIELD_NUMBER = 1;
    public volatile Object bin_;
    /**
     * <code>string bin = 1 [deprecated = true];</code>
     * @return The bin.
     */
    @Deprecated public String getBin() {
      Object ref = bin_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        bin_ = s;
        return s;
      }
    }
    /**
     * <code>string bin = 1 [deprecated = true];</code>
     * @return The bytes for bin.
     */
    @Deprecated public ByteString
        getBinBytes() {
      Object ref = bin_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        bin_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FILE_RUN_NUMBER_FIELD_NUMBER = 2;
    public int fileRunNumber_;
    /**
     * <code>int32 file_run_number = 2 [deprecated = true];</code>
     * @return The fileRunNumber.
     */
    @Deprecated public int getFileRunNumber() {
      return fileRunNumber_;
    }

    public static final int SECURITY_CODE_FIELD_NUMBER = 3;
    /**
     * Field 3 here, field 5 in VisaAssemblyRunPb; same caching scheme.
     */
    public volatile Object securityCode_;
    /**
     * <code>string security_code = 3 [deprecated = true];</code>
     * @return The securityCode.
     */
    @Deprecated public String getSecurityCode() {
      Object ref = securityCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        securityCode_ = s;
        return s;
      }
    }
    /**
     * <code>string security_code = 3 [deprecated = true];</code>
     * @return The bytes for securityCode.
     */
    @Deprecated public ByteString
        getSecurityCodeBytes() {
      Object ref = securityCode_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        securityCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AS_OF_FIELD_NUMBER = 4;
    /**
     * null means unset; getAsOf substitutes the InstantPb default, so use hasAsOf to tell the two
     * apart.
     */
    public KronosModel.InstantPb asOf_;
    /**
     * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
     * @return Whether the asOf field is set.
     */
    @Deprecated public boolean hasAsOf() {
      return asOf_ != null;
    }
    /**
     * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
     * @return The asOf.
     */
    @Deprecated public KronosModel.InstantPb getAsOf() {
      return asOf_ == null ? KronosModel.InstantPb.getDefaultInstance() : asOf_;
    }
    /**
     * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
     */
    @Deprecated public KronosModel.InstantPbOrBuilder getAsOfOrBuilder() {
      return getAsOf();
    }

    public static final int INITIAL_BATCH_NUMBER_FIELD_NUMBER = 5;
    public int initialBatchNumber_;
    /**
     * <code>int32 initial_batch_number = 5 [deprecated = true];</code>
     * @return The initialBatchNumber.
     */
    @Deprecated public int getInitialBatchNumber() {
      return initialBatchNumber_;
    }

    public static final int TEST_FIELD_NUMBER = 6;
    public boolean test_;
    /**
     * <code>bool test = 6 [deprecated = true];</code>
     * @return The test.
     */
    @Deprecated public boolean getTest() {
      return test_;
    }

    public static final int PADDING_FIELD_NUMBER = 7;
    /**
     * Plain bool; false is not written and reads back as false.
     */
    public boolean padding_;
    /**
     * <code>bool padding = 7 [deprecated = true];</code>
     * @return The padding.
     */
    @Deprecated public boolean getPadding() {
      return padding_;
    }

    public static final int RECORDS_FIELD_NUMBER = 8;
    /**
     * Holds the list fixed at parse or build time; the getters below return it without copying.
     */
    public List<Any> records_;
    /**
     * <code>repeated .google.protobuf.Any records = 8;</code>
     */
    public List<Any> getRecordsList() {
      return records_;
    }
    /**
     * <code>repeated .google.protobuf.Any records = 8;</code>
     */
    public List<? extends AnyOrBuilder>
        getRecordsOrBuilderList() {
      return records_;
    }
    /**
     * <code>repeated .google.protobuf.Any records = 8;</code>
     */
    public int getRecordsCount() {
      return records_.size();
    }
    /**
     * <code>repeated .google.protobuf.Any records = 8;</code>
     */
    public Any getRecords(int index) {
      // An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
      return records_.get(index);
    }
    /**
     * <code>repeated .google.protobuf.Any records = 8;</code>
     */
    public AnyOrBuilder getRecordsOrBuilder(
        int index) {
      return records_.get(index);
    }

    public static final int ASSEMBLY_RUN_FIELD_NUMBER = 9;
    /**
     * null means unset; getAssemblyRun then returns VisaAssemblyRunPb's default instance, so use
     * hasAssemblyRun to tell an absent run from an all-default one.
     */
    public VisaAssemblyRunPb assemblyRun_;
    /**
     * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
     * @return Whether the assemblyRun field is set.
     */
    public boolean hasAssemblyRun() {
      return assemblyRun_ != null;
    }
    /**
     * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
     * @return The assemblyRun.
     */
    public VisaAssemblyRunPb getAssemblyRun() {
      return assemblyRun_ == null ? VisaAssemblyRunPb.getDefaultInstance() : assemblyRun_;
    }
    /**
     * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
     */
    public VisaAssemblyRunPbOrBuilder getAssemblyRunOrBuilder() {
      return getAssemblyRun();
    }

    /**
     * Tri-state cache as in VisaAssemblyRunPb; with no required fields the answer is always true.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Writes fields 1 to 9 in number order, each only when non-default, with unknown fields
      // last.
      if (!getBinBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, bin_);
      }
      if (fileRunNumber_ != 0) {
        output.writeInt32(2, fileRunNumber_);
      }
      if (!getSecurityCodeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, securityCode_);
      }
      if (asOf_ != null) {
        output.writeMessage(4, getAsOf());
      }
      if (initialBatchNumber_ != 0) {
        output.writeInt32(5, initialBatchNumber_);
      }
      if (test_ != false) {
        output.writeBool(6, test_);
      }
      if (padding_ != false) {
        output.writeBool(7, padding_);
      }
      // Each record is written as its own field-8 entry in list order; an empty list writes
      // nothing.
      for (int i = 0; i < records_.size(); i++) {
        output.writeMessage(8, records_.get(i));
      }
      if (assemblyRun_ != null) {
        output.writeMessage(9, getAssemblyRun());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Must mirror writeTo field by field so the memoized total matches the bytes actually
      // written.
      if (!getBinBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, bin_);
      }
      if (fileRunNumber_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, fileRunNumber_);
      }
      if (!getSecurityCodeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, securityCode_);
      }
      if (asOf_ != null) {
        size += CodedOutputStream
          .computeMessageSize(4, getAsOf());
      }
      if (initialBatchNumber_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(5, initialBatchNumber_);
      }
      if (test_ != false) {
        size += CodedOutputStream
          .computeBoolSize(6, test_);
      }
      if (padding_ != false) {
        size += CodedOutputStream
          .computeBoolSize(7, padding_);
      }
      // Each record costs its tag byte, a length varint and the Any's own size.
      for (int i = 0; i < records_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(8, records_.get(i));
      }
      if (assemblyRun_ != null) {
        size += CodedOutputStream
          .computeMessageSize(9, getAssemblyRun());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Another type goes to the superclass's reflective comparison.
      if (!(obj instanceof ClearingFile)) {
        return super.equals(obj);
      }
      ClearingFile other = (ClearingFile) obj;

      if (!getBin()
          .equals(other.getBin())) return false;
      if (getFileRunNumber()
          != other.getFileRunNumber()) return false;
      if (!getSecurityCode()
          .equals(other.getSecurityCode())) return false;
      // An unset as_of and a set default one make two files unequal, as with processing_date.
      if (hasAsOf() != other.hasAsOf()) return false;
      if (hasAsOf()) {
        if (!getAsOf()
            .equals(other.getAsOf())) return false;
      }
      if (getInitialBatchNumber()
          != other.getInitialBatchNumber()) return false;
      if (getTest()
          != other.getTest()) return false;
      if (getPadding()
          != other.getPadding()) return false;
      // List equality is element by element and order-sensitive, so the same records in another
      // order make two files unequal.
      if (!getRecordsList()
          .equals(other.getRecordsList())) return false;
      // assembly_run is compared with VisaAssemblyRunPb.equals, which recurses through its own
      // fields and unknown fields.
      if (hasAssemblyRun() != other.hasAssemblyRun()) return false;
      if (hasAssemblyRun()) {
        if (!getAssemblyRun()
            .equals(other.getAssemblyRun())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 is the not-computed marker, as in VisaAssemblyRunPb.hashCode.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + BIN_FIELD_NUMBER;
      hash = (53 * hash) + getBin().hashCode();
      hash = (37 * hash) + FILE_RUN_NUMBER_FIELD_NUMBER;
      hash = (53 * hash) + getFileRunNumber();
      hash = (37 * hash) + SECURITY_CODE_FIELD_NUMBER;
      hash = (53 * hash) + getSecurityCode().hashCode();
      if (hasAsOf()) {
        hash = (37 * hash) + AS_OF_FIELD_NUMBER;
        hash = (53 * hash) + getAsOf().hashCode();
      }
      hash = (37 * hash) + INITIAL_BATCH_NUMBER_FIELD_NUMBER;
      hash = (53 * hash) + getInitialBatchNumber();
      hash = (37 * hash) + TEST_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getTest());
      hash = (37 * hash) + PADDING_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getPadding());
      // Records join the hash only when the list is non-empty; an empty list hashes like an absent
      // one, matching equals.
      if (getRecordsCount() > 0) {
        hash = (37 * hash) + RECORDS_FIELD_NUMBER;
        hash = (53 * hash) + getRecordsList().hashCode();
      }
      if (hasAssemblyRun()) {
        hash = (37 * hash) + ASSEMBLY_RUN_FIELD_NUMBER;
        hash = (53 * hash) + getAssemblyRun().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * In-memory overloads report failures as InvalidProtocolBufferException; the stream overloads
     * further down let plain IOExceptions through.
     */
    public static ClearingFile parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClearingFile parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClearingFile parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClearingFile parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClearingFile parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ClearingFile parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClearingFile parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static ClearingFile parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then that many bytes, so files can be streamed back to back.
     */
    public static ClearingFile parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static ClearingFile parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ClearingFile parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static ClearingFile parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starting from the default instance gives an empty Builder with no merge step.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ClearingFile prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance skips merging; any other file is copied into the new builder through
      // mergeFrom, which shares its records list until the builder edits it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // A builder tied to a parent builder, so edits here notify that parent.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.stripe.acquiring.clearing.visa.ClearingFile}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.stripe.acquiring.clearing.visa.ClearingFile)
        ClearingFileOrBuilder {
      /**
       * ClearingFile.Builder keeps each scalar in a plain field, each nested message in a value or
       * lazy field builder, and records either as a list guarded by bitField0_ or in a
       * RepeatedFieldBuilderV3.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Clearing.internal_static_com_stripe_acquiring_clearing_visa_ClearingFile_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Clearing.internal_static_com_stripe_acquiring_clearing_visa_ClearingFile_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ClearingFile.class, Builder.class);
      }

      // Construct using Clearing.ClearingFile.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          // Under alwaysUseFieldBuilders the records field builder is made at once, so every later
          // records call takes its field-builder branch.
          getRecordsFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        bin_ = "";

        fileRunNumber_ = 0;

        securityCode_ = "";

        // A nested as_of field builder, if one exists, is dropped so the field reads as unset.
        if (asOfBuilder_ == null) {
          asOf_ = null;
        } else {
          asOf_ = null;
          asOfBuilder_ = null;
        }
        initialBatchNumber_ = 0;

        test_ = false;

        padding_ = false;

        // Without a field builder the list goes back to the shared empty list and the ownership
        // bit is cleared; with one, its contents are cleared in place.
        if (recordsBuilder_ == null) {
          records_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          recordsBuilder_.clear();
        }
        // Drops any nested assembly_run field builder along with the value.
        if (assemblyRunBuilder_ == null) {
          assemblyRun_ = null;
        } else {
          assemblyRun_ = null;
          assemblyRunBuilder_ = null;
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Clearing.internal_static_com_stripe_acquiring_clearing_visa_ClearingFile_descriptor;
      }

      @Override
      public ClearingFile getDefaultInstanceForType() {
        return ClearingFile.getDefaultInstance();
      }

      @Override
      public ClearingFile build() {
        ClearingFile result = buildPartial();
        // isInitialized is always true for this type, so build never throws.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ClearingFile buildPartial() {
        ClearingFile result = new ClearingFile(this);
        result.bin_ = bin_;
        result.fileRunNumber_ = fileRunNumber_;
        result.securityCode_ = securityCode_;
        if (asOfBuilder_ == null) {
          result.asOf_ = asOf_;
        } else {
          result.asOf_ = asOfBuilder_.build();
        }
        result.initialBatchNumber_ = initialBatchNumber_;
        result.test_ = test_;
        result.padding_ = padding_;
        // The builder's own ArrayList is wrapped unmodifiable and handed to the message, and the
        // bit cleared, so the next builder edit copies the list instead of changing the built
        // message's records.
        if (recordsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            records_ = Collections.unmodifiableList(records_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.records_ = records_;
        } else {
          // With a field builder active, its build supplies the finished list.
          result.records_ = recordsBuilder_.build();
        }
        // A nested field builder, when present, is the only holder of assembly_run and builds it
        // here.
        if (assemblyRunBuilder_ == null) {
          result.assemblyRun_ = assemblyRun_;
        } else {
          result.assemblyRun_ = assemblyRunBuilder_.build();
        }
        // Marks the builder clean once the message has been produced.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // This override and the reflective setters after it only narrow the return type to Builder
        // for chaining.
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // A ClearingFile takes the typed path below; any other message merges reflectively.
        if (other instanceof ClearingFile) {
          return mergeFrom((ClearingFile)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ClearingFile other) {
        // Merging the default instance changes nothing. Otherwise only fields differing from their
        // default overwrite this builder, nested messages merge, and records are appended.
        if (other == ClearingFile.getDefaultInstance()) return this;
        if (!other.getBin().isEmpty()) {
          bin_ = other.bin_;
          onChanged();
        }
        if (other.getFileRunNumber() != 0) {
          setFileRunNumber(other.getFileRunNumber());
        }
        if (!other.getSecurityCode().isEmpty()) {
          securityCode_ = other.securityCode_;
          onChanged();
        }
        // Combines the two as_of values through mergeAsOf rather than replacing one with the
        // other.
        if (other.hasAsOf()) {
          mergeAsOf(other.getAsOf());
        }
        if (other.getInitialBatchNumber() != 0) {
          setInitialBatchNumber(other.getInitialBatchNumber());
        }
        if (other.getTest() != false) {
          setTest(other.getTest());
        }
        if (other.getPadding() != false) {
          setPadding(other.getPadding());
        }
        // With no records yet, this builder adopts the source's list as is and marks it not owned;
        // otherwise it takes a private copy first and appends, e.g. 2 existing plus 3 incoming
        // gives 5 in that order.
        if (recordsBuilder_ == null) {
          if (!other.records_.isEmpty()) {
            if (records_.isEmpty()) {
              records_ = other.records_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureRecordsIsMutable();
              records_.addAll(other.records_);
            }
            onChanged();
          }
        } else {
          if (!other.records_.isEmpty()) {
            // An empty field builder is discarded and replaced by the source's list directly,
            // rebuilt only when alwaysUseFieldBuilders demands it; a non-empty one appends the
            // source's records.
            if (recordsBuilder_.isEmpty()) {
              recordsBuilder_.dispose();
              recordsBuilder_ = null;
              records_ = other.records_;
              bitField0_ = (bitField0_ & ~0x00000001);
              recordsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getRecordsFieldBuilder() : null;
            } else {
              recordsBuilder_.addAllMessages(other.records_);
            }
          }
        }
        // Nested assembly runs merge through VisaAssemblyRunPb's own merge rules.
        if (other.hasAssemblyRun()) {
          mergeAssemblyRun(other.getAssemblyRun());
        }
        // Appends the source's unknown fields, then signals one final change.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Parses into a temporary file and merges it in; on failure the partly read file is merged
        // in the finally block before the exception leaves.
        ClearingFile parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ClearingFile) e.getUnfinishedMessage();
          // Hands back the original IOException when the failure came from I/O.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 means records_ is an ArrayList this builder owns and may edit. When clear,
       * records_ may be shared with a built message or with the source of a merge, so
       * ensureRecordsIsMutable copies it first.
       */
      public int bitField0_;

      /**
       * Builder copy of bin, under the same String-or-ByteString scheme as the message field.
       */
      public Object bin_ = "";
      /**
       * <code>string bin = 1 [deprecated = true];</code>
       * @return The bin.
       */
      @Deprecated public String getBin() {
        Object ref = bin_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          bin_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string bin = 1 [deprecated = true];</code>
       * @return The bytes for bin.
       */
      @Deprecated public ByteString
          getBinBytes() {
        Object ref = bin_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          bin_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string bin = 1 [deprecated = true];</code>
       * @param value The bin to set.
       * @return This builder for chaining.
       */
      @Deprecated public Builder setBin(
          String value) {
        // Null is rejected because the field has no null state; clearBin returns it to empty.
        if (value == null) {
    throw new NullPointerException();
  }
  
        bin_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string bin = 1 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated public Builder clearBin() {
        
        bin_ = getDefaultInstance().getBin();
        onChanged();
        return this;
      }
      /**
       * <code>string bin = 1 [deprecated = true];</code>
       * @param value The bytes for bin to set.
       * @return This builder for chaining.
       */
      @Deprecated public Builder setBinBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before they are stored.
  checkByteStringIsUtf8(value);
        
        bin_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of file_run_number, field 2 in this type; 0 means unset.
       */
      public int fileRunNumber_ ;
      /**
       * <code>int32 file_run_number = 2 [deprecated = true];</code>
       * @return The fileRunNumber.
       */
      @Deprecated public int getFileRunNumber() {
        return fileRunNumber_;
      }
      /**
       * <code>int32 file_run_number = 2 [deprecated = true];</code>
       * @param value The fileRunNumber to set.
       * @return This builder for chaining.
       */
      @Deprecated public Builder setFileRunNumber(int value) {
        
        fileRunNumber_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 file_run_number = 2 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated public Builder clearFileRunNumber() {
        
        fileRunNumber_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of security_code, field 3 in this type.
       */
      public Object securityCode_ = "";
      /**
       * <code>string security_code = 3 [deprecated = true];</code>
       * @return The securityCode.
       */
      @Deprecated public String getSecurityCode() {
        Object ref = securityCode_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          securityCode_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string security_code = 3 [deprecated = true];</code>
       * @return The bytes for securityCode.
       */
      @Deprecated public ByteString
          getSecurityCodeBytes() {
        Object ref = securityCode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          securityCode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string security_code = 3 [deprecated = true];</code>
       * @param value The securityCode to set.
       * @return This builder for chaining.
       */
      @Deprecated public Builder setSecurityCode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        securityCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string security_code = 3 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated public Builder clearSecurityCode() {
        
        securityCode_ = getDefaultInstance().getSecurityCode();
        onChanged();
        return this;
      }
      /**
       * <code>string security_code = 3 [deprecated = true];</code>
       * @param value The bytes for securityCode to set.
       * @return This builder for chaining.
       */
      @Deprecated public Builder setSecurityCodeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before they are stored.
  checkByteStringIsUtf8(value);
        
        securityCode_ = value;
        onChanged();
        return this;
      }

      /**
       * As with processing_date in VisaAssemblyRunPb, the value lives in asOf_ until a field
       * builder is made, and only in asOfBuilder_ afterwards.
       */
      public KronosModel.InstantPb asOf_;
      public SingleFieldBuilderV3<
          KronosModel.InstantPb, KronosModel.InstantPb.Builder, KronosModel.InstantPbOrBuilder> asOfBuilder_;
      /**
       * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
       * @return Whether the asOf field is set.
       */
      @Deprecated public boolean hasAsOf() {
        // Present if either holder is non-null, including an empty field builder.
        return asOfBuilder_ != null || asOf_ != null;
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
       * @return The asOf.
       */
      @Deprecated public KronosModel.InstantPb getAsOf() {
        if (asOfBuilder_ == null) {
          return asOf_ == null ? KronosModel.InstantPb.getDefaultInstance() : asOf_;
        } else {
          return asOfBuilder_.getMessage();
        }
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
       */
      @Deprecated public Builder setAsOf(KronosModel.InstantPb value) {
        // With a field builder active the value goes to it; otherwise it is stored after a null
        // check and onChanged fires.
        if (asOfBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          asOf_ = value;
          onChanged();
        } else {
          asOfBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
       */
      @Deprecated public Builder setAsOf(
          KronosModel.InstantPb.Builder builderForValue) {
        if (asOfBuilder_ == null) {
          // The passed builder is built at once, so later edits to it do not reach this field.
          asOf_ = builderForValue.build();
          onChanged();
        } else {
          asOfBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
       */
      @Deprecated public Builder mergeAsOf(KronosModel.InstantPb value) {
        // An existing value is combined with the new one by MessageHelpers.mergeInstantPb and the
        // result stored; with none, the new value is stored as is.
        if (asOfBuilder_ == null) {
          if (asOf_ != null) {
            asOf_ =
                MessageHelpers.mergeInstantPb(asOf_, value);
          } else {
            asOf_ = value;
          }
          onChanged();
        } else {
          asOfBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
       */
      @Deprecated public Builder clearAsOf() {
        // Drops any nested field builder too, so the field reads as unset again.
        if (asOfBuilder_ == null) {
          asOf_ = null;
          onChanged();
        } else {
          asOf_ = null;
          asOfBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
       */
      @Deprecated public KronosModel.InstantPb.Builder getAsOfBuilder() {
        
        // Signals the change before handing out the nested builder, since later edits to it go
        // unseen by this builder.
        onChanged();
        return getAsOfFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
       */
      @Deprecated public KronosModel.InstantPbOrBuilder getAsOfOrBuilder() {
        if (asOfBuilder_ != null) {
          return asOfBuilder_.getMessageOrBuilder();
        } else {
          return asOf_ == null ?
              KronosModel.InstantPb.getDefaultInstance() : asOf_;
        }
      }
      /**
       * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
       */
      private SingleFieldBuilderV3<
          KronosModel.InstantPb, KronosModel.InstantPb.Builder, KronosModel.InstantPbOrBuilder> 
          getAsOfFieldBuilder() {
        // Made lazily from the current value, after which asOf_ is nulled and the field builder is
        // the single holder.
        if (asOfBuilder_ == null) {
          asOfBuilder_ = new SingleFieldBuilderV3<
              KronosModel.InstantPb, KronosModel.InstantPb.Builder, KronosModel.InstantPbOrBuilder>(
                  getAsOf(),
                  getParentForChildren(),
                  isClean());
          asOf_ = null;
        }
        return asOfBuilder_;
      }

      /**
       * Builder copy of initial_batch_number, field 5 in this type.
       */
      public int initialBatchNumber_ ;
      /**
       * <code>int32 initial_batch_number = 5 [deprecated = true];</code>
       * @return The initialBatchNumber.
       */
      @Deprecated public int getInitialBatchNumber() {
        return initialBatchNumber_;
      }
      /**
       * <code>int32 initial_batch_number = 5 [deprecated = true];</code>
       * @param value The initialBatchNumber to set.
       * @return This builder for chaining.
       */
      @Deprecated public Builder setInitialBatchNumber(int value) {
        
        initialBatchNumber_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 initial_batch_number = 5 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated public Builder clearInitialBatchNumber() {
        
        initialBatchNumber_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of test, field 6 in this type.
       */
      public boolean test_ ;
      /**
       * <code>bool test = 6 [deprecated = true];</code>
       * @return The test.
       */
      @Deprecated public boolean getTest() {
        return test_;
      }
      /**
       * <code>bool test = 6 [deprecated = true];</code>
       * @param value The test to set.
       * @return This builder for chaining.
       */
      @Deprecated public Builder setTest(boolean value) {
        
        test_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool test = 6 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated public Builder clearTest() {
        
        test_ = false;
        onChanged();
        return this;
      }

      /**
       * Builder copy of padding; false means unset and is not written.
       */
      public boolean padding_ ;
      /**
       * <code>bool padding = 7 [deprecated = true];</code>
       * @return The padding.
       */
      @Deprecated public boolean getPadding() {
        return padding_;
      }
      /**
       * <code>bool padding = 7 [deprecated = true];</code>
       * @param value The padding to set.
       * @return This builder for chaining.
       */
      @Deprecated public Builder setPadding(boolean value) {
        
        padding_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool padding = 7 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated public Builder clearPadding() {
        
        padding_ = false;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list; ensureRecordsIsMutable replaces it before the
       * first direct edit.
       */
      public List<Any> records_ =
        Collections.emptyList();
      /**
       * Copy-on-write step taken before every direct list edit: a list not owned is copied into a
       * new ArrayList once, and the bit then avoids copying again until the next build, clear or
       * adopting merge.
       */
      private void ensureRecordsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          records_ = new ArrayList<Any>(records_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Once made, this field builder replaces records_ entirely and every records method takes
       * its branch.
       */
      public RepeatedFieldBuilderV3<
          Any, Any.Builder, AnyOrBuilder> recordsBuilder_;

      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public List<Any> getRecordsList() {
        if (recordsBuilder_ == null) {
          // Read-only wrapper so callers cannot change records without going through a method that
          // fires onChanged.
          return Collections.unmodifiableList(records_);
        } else {
          return recordsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public int getRecordsCount() {
        if (recordsBuilder_ == null) {
          return records_.size();
        } else {
          return recordsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Any getRecords(int index) {
        if (recordsBuilder_ == null) {
          return records_.get(index);
        } else {
          return recordsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Builder setRecords(
          int index, Any value) {
        // Replaces the element at index after making the list private; a null value is rejected on
        // this path.
        if (recordsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRecordsIsMutable();
          records_.set(index, value);
          onChanged();
        } else {
          recordsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Builder setRecords(
          int index, Any.Builder builderForValue) {
        if (recordsBuilder_ == null) {
          ensureRecordsIsMutable();
          // The passed builder is built at once, so later edits to it do not reach the stored
          // record.
          records_.set(index, builderForValue.build());
          onChanged();
        } else {
          recordsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Builder addRecords(Any value) {
        // Appends after making the list private; a null value is rejected.
        if (recordsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRecordsIsMutable();
          records_.add(value);
          onChanged();
        } else {
          recordsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Builder addRecords(
          int index, Any value) {
        // Inserts at index, shifting later records one place right, e.g. index 0 into a list of
        // two puts the new record first and gives three.
        if (recordsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRecordsIsMutable();
          records_.add(index, value);
          onChanged();
        } else {
          recordsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Builder addRecords(
          Any.Builder builderForValue) {
        // Builds the passed builder at once and appends the result.
        if (recordsBuilder_ == null) {
          ensureRecordsIsMutable();
          records_.add(builderForValue.build());
          onChanged();
        } else {
          recordsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Builder addRecords(
          int index, Any.Builder builderForValue) {
        if (recordsBuilder_ == null) {
          ensureRecordsIsMutable();
          records_.add(index, builderForValue.build());
          onChanged();
        } else {
          recordsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Builder addAllRecords(
          Iterable<? extends Any> values) {
        // Makes the list private once, then adds every value; AbstractMessageLite.Builder.addAll
        // rejects null elements.
        if (recordsBuilder_ == null) {
          ensureRecordsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, records_);
          onChanged();
        } else {
          recordsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Builder clearRecords() {
        // Without a field builder the list goes back to the shared empty list and the ownership
        // bit is cleared.
        if (recordsBuilder_ == null) {
          records_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          recordsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Builder removeRecords(int index) {
        // Removes the record at index after making the list private, shifting later records one
        // place left.
        if (recordsBuilder_ == null) {
          ensureRecordsIsMutable();
          records_.remove(index);
          onChanged();
        } else {
          recordsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Any.Builder getRecordsBuilder(
          int index) {
        // Asking for an element builder switches the whole field to the field-builder form, after
        // which records_ is null and every access goes through recordsBuilder_.
        return getRecordsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public AnyOrBuilder getRecordsOrBuilder(
          int index) {
        if (recordsBuilder_ == null) {
          // Without a field builder the stored Any itself serves as its read-only view.
          return records_.get(index);  } else {
          return recordsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public List<? extends AnyOrBuilder>
           getRecordsOrBuilderList() {
        if (recordsBuilder_ != null) {
          return recordsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(records_);
        }
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Any.Builder addRecordsBuilder() {
        // Appends a default Any and returns its builder; edits to that builder show up in this
        // field.
        return getRecordsFieldBuilder().addBuilder(
            Any.getDefaultInstance());
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public Any.Builder addRecordsBuilder(
          int index) {
        return getRecordsFieldBuilder().addBuilder(
            index, Any.getDefaultInstance());
      }
      /**
       * <code>repeated .google.protobuf.Any records = 8;</code>
       */
      public List<Any.Builder>
           getRecordsBuilderList() {
        // Switches to the field-builder form and returns live builders for every record.
        return getRecordsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          Any, Any.Builder, AnyOrBuilder>
          getRecordsFieldBuilder() {
        if (recordsBuilder_ == null) {
          // The field builder takes the current list plus whether this builder owns it, so it
          // knows whether it may edit that list in place; records_ is then nulled.
          recordsBuilder_ = new RepeatedFieldBuilderV3<
              Any, Any.Builder, AnyOrBuilder>(
                  records_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          records_ = null;
        }
        return recordsBuilder_;
      }

      /**
       * The value lives in assemblyRun_ until a field builder is made, and only in
       * assemblyRunBuilder_ afterwards.
       */
      public VisaAssemblyRunPb assemblyRun_;
      public SingleFieldBuilderV3<
          VisaAssemblyRunPb, VisaAssemblyRunPb.Builder, VisaAssemblyRunPbOrBuilder> assemblyRunBuilder_;
      /**
       * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
       * @return Whether the assemblyRun field is set.
       */
      public boolean hasAssemblyRun() {
        // Present if either holder is non-null, including an empty field builder.
        return assemblyRunBuilder_ != null || assemblyRun_ != null;
      }
      /**
       * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
       * @return The assemblyRun.
       */
      public VisaAssemblyRunPb getAssemblyRun() {
        if (assemblyRunBuilder_ == null) {
          return assemblyRun_ == null ? VisaAssemblyRunPb.getDefaultInstance() : assemblyRun_;
        } else {
          return assemblyRunBuilder_.getMessage();
        }
      }
      /**
       * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
       */
      public Builder setAssemblyRun(VisaAssemblyRunPb value) {
        // With a field builder active the value goes to it; otherwise it is stored after a null
        // check and onChanged fires.
        if (assemblyRunBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          assemblyRun_ = value;
          onChanged();
        } else {
          assemblyRunBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
       */
      public Builder setAssemblyRun(
          VisaAssemblyRunPb.Builder builderForValue) {
        if (assemblyRunBuilder_ == null) {
          // The passed builder is built at once, so later edits to it do not reach this field.
          assemblyRun_ = builderForValue.build();
          onChanged();
        } else {
          assemblyRunBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
       */
      public Builder mergeAssemblyRun(VisaAssemblyRunPb value) {
        if (assemblyRunBuilder_ == null) {
          if (assemblyRun_ != null) {
            // The existing run and the incoming one merge under VisaAssemblyRunPb's rules:
            // non-default scalars and non-empty strings from the incoming run win, nested dates
            // merge, and buildPartial produces the result.
            assemblyRun_ =
              VisaAssemblyRunPb.newBuilder(assemblyRun_).mergeFrom(value).buildPartial();
          } else {
            assemblyRun_ = value;
          }
          onChanged();
        } else {
          assemblyRunBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
       */
      public Builder clearAssemblyRun() {
        // Drops any nested field builder too, so the field reads as unset again.
        if (assemblyRunBuilder_ == null) {
          assemblyRun_ = null;
          onChanged();
        } else {
          assemblyRun_ = null;
          assemblyRunBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
       */
      public VisaAssemblyRunPb.Builder getAssemblyRunBuilder() {
        
        // Signals the change before handing out the nested builder, since later edits to it go
        // unseen by this builder.
        onChanged();
        return getAssemblyRunFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
       */
      public VisaAssemblyRunPbOrBuilder getAssemblyRunOrBuilder() {
        // Returns a live view when a field builder exists, otherwise the stored run or the default
        // instance.
        if (assemblyRunBuilder_ != null) {
          return assemblyRunBuilder_.getMessageOrBuilder();
        } else {
          return assemblyRun_ == null ?
              VisaAssemblyRunPb.getDefaultInstance() : assemblyRun_;
        }
      }
      /**
       * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
       */
      private SingleFieldBuilderV3<
          VisaAssemblyRunPb, VisaAssemblyRunPb.Builder, VisaAssemblyRunPbOrBuilder>
          getAssemblyRunFieldBuilder() {
        // Made lazily from the current run, after which assemblyRun_ is nulled and the field
        // builder is the single holder.
        if (assemblyRunBuilder_ == null) {
          assemblyRunBuilder_ = new SingleFieldBuilderV3<
              VisaAssemblyRunPb, VisaAssemblyRunPb.Builder, VisaAssemblyRunPbOrBuilder>(
                  getAssemblyRun(),
                  getParentForChildren(),
                  isClean());
          assemblyRun_ = null;
        }
        return assemblyRunBuilder_;
      }
      /**
       * Overrides that only narrow the return type to Builder for chaining.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:com.stripe.acquiring.clearing.visa.ClearingFile)
    }

    // @@protoc_insertion_point(class_scope:com.stripe.acquiring.clearing.visa.ClearingFile)
    public static final ClearingFile DEFAULT_INSTANCE;
    static {
      // Built once during static initialization; newBuilder, toBuilder and mergeFrom compare
      // against or start from this one instance.
      DEFAULT_INSTANCE = new ClearingFile();
    }

    public static ClearingFile getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom and parseDelimitedFrom variant ends in parsePartialFrom, which runs the
     * parsing constructor above.
     */
    public static final Parser<ClearingFile>
        PARSER = new AbstractParser<ClearingFile>() {
      @Override
      public ClearingFile parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ClearingFile(input, extensionRegistry);
      }
    };

    public static Parser<ClearingFile> parser() {
      return PARSER;
    }

    @Override
    public Parser<ClearingFile> getParserForType() {
      return PARSER;
    }

    @Override
    public ClearingFile getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by ClearingFile and its Builder, so readers work the same whether they
   * hold a built file or one being edited.
   */
  public interface ClearingFileOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.stripe.acquiring.clearing.visa.ClearingFile)
      MessageOrBuilder {

    /**
     * <code>string bin = 1 [deprecated = true];</code>
     * @return The bin.
     */
    @Deprecated String getBin();
    /**
     * <code>string bin = 1 [deprecated = true];</code>
     * @return The bytes for bin.
     */
    @Deprecated ByteString
        getBinBytes();

    /**
     * <code>int32 file_run_number = 2 [deprecated = true];</code>
     * @return The fileRunNumber.
     */
    @Deprecated int getFileRunNumber();

    /**
     * <code>string security_code = 3 [deprecated = true];</code>
     * @return The securityCode.
     */
    @Deprecated String getSecurityCode();
    /**
     * <code>string security_code = 3 [deprecated = true];</code>
     * @return The bytes for securityCode.
     */
    @Deprecated ByteString
        getSecurityCodeBytes();

    /**
     * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
     * @return Whether the asOf field is set.
     */
    @Deprecated boolean hasAsOf();
    /**
     * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
     * @return The asOf.
     */
    @Deprecated KronosModel.InstantPb getAsOf();
    /**
     * <code>.com.stripe.proto.model.common.InstantPb as_of = 4 [deprecated = true];</code>
     */
    @Deprecated KronosModel.InstantPbOrBuilder getAsOfOrBuilder();

    /**
     * <code>int32 initial_batch_number = 5 [deprecated = true];</code>
     * @return The initialBatchNumber.
     */
    @Deprecated int getInitialBatchNumber();

    /**
     * <code>bool test = 6 [deprecated = true];</code>
     * @return The test.
     */
    @Deprecated boolean getTest();

    /**
     * <code>bool padding = 7 [deprecated = true];</code>
     * @return The padding.
     */
    @Deprecated boolean getPadding();

    /**
     * <code>repeated .google.protobuf.Any records = 8;</code>
     */
    List<Any>
        getRecordsList();
    /**
     * <code>repeated .google.protobuf.Any records = 8;</code>
     */
    Any getRecords(int index);
    /**
     * <code>repeated .google.protobuf.Any records = 8;</code>
     */
    int getRecordsCount();
    /**
     * <code>repeated .google.protobuf.Any records = 8;</code>
     */
    List<? extends AnyOrBuilder>
        getRecordsOrBuilderList();
    /**
     * <code>repeated .google.protobuf.Any records = 8;</code>
     */
    AnyOrBuilder getRecordsOrBuilder(
        int index);

    /**
     * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
     * @return Whether the assemblyRun field is set.
     */
    boolean hasAssemblyRun();
    /**
     * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
     * @return The assemblyRun.
     */
    VisaAssemblyRunPb getAssemblyRun();
    /**
     * <code>.com.stripe.acquiring.clearing.visa.VisaAssemblyRunPb assembly_run = 9;</code>
     */
    VisaAssemblyRunPbOrBuilder getAssemblyRunOrBuilder();
  }

  /**
   * Descriptor and field accessor table for each of the two message types, assigned once in the
   * static block below and read by every reflective call.
   */
  public static final Descriptors.Descriptor
    internal_static_com_stripe_acquiring_clearing_visa_VisaAssemblyRunPb_descriptor;
  public static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_stripe_acquiring_clearing_visa_VisaAssemblyRunPb_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_com_stripe_acquiring_clearing_visa_ClearingFile_descriptor;
  public static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_stripe_acquiring_clearing_visa_ClearingFile_fieldAccessorTable;

  /**
   * File-level descriptor; only valid after the static block below has run, which Java guarantees
   * before any static member of this class is used.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  public static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the file's descriptor split into string pieces; it is read only by
    // internalBuildGeneratedFileFrom below.
    String[] descriptorData = {
      "\n@src/main/proto/com/stripe/acquiring/c" +
      "learing/visa/clearing.proto\022\"com.stripe." +
      "acquiring.clearing.visa\032\031google/protobuf" +
      "/any.proto\032?src/main/proto/com/stripe/pro" +
      "to/model/common/kronos_model.proto\"\322\003\n\021V" +
      "isaAssemblyRunPb\022\020\n\003bin\030\001 \001(\tR\003bin\022\022\n\004te" +
      "st\030\002 \001(\010R\004test\022!\n\nrun_number\030\003 \001(\005B\002\030\001R\t" +
      "runNumber\022#\n\013file_number\030\004 \001(\005B\002\030\001R\nfile" +
      "Number\022#\n\rsecurity_code\030\005 \001(\tR\014securityC" +
      "ode\0226\n\027visa_interchange_center\030\006 \001(\tR\025vi" +
      "saInterchangeCenter\022Q\n\017processing_date\030\007" +
      " \001(\0132(.com.stripe.proto.model.common.Ins" +
      "tantPbR\016processingDate\0220\n\024initial_batch_" +
      "number\030\010 \001(\005R\022initialBatchNumber\022$\n\016base" +
      "ii_file_id\030\t \001(\tR\014baseiiFileId\022\037\n\013batch_" +
      "count\030\n \001(\005R\nbatchCount\022&\n\017file_run_numbe" +
      "r\030\013 \001(\005R\rfileRunNumber\"\262\003\n\014ClearingFile\022\024" +
      "\n\003bin\030\001 \001(\tB\002\030\001R\003bin\022*\n\017file_run_number\030\002" +
      " \001(\005B\002\030\001R\rfileRunNumber\022\'\n\rsecurity_code" +
      "\030\003 \001(\tB\002\030\001R\014securityCode\022A\n\005as_of\030\004 \001(\0132(" +
      ".com.stripe.proto.model.common.InstantPb" +
      "B\002\030\001R\004asOf\0224\n\024initial_batch_number\030\005 \001(\005B" +
      "\002\030\001R\022initialBatchNumber\022\026\n\004test\030\006 \001(\010B\002\030\001" +
      "R\004test\022\034\n\007padding\030\007 \001(\010B\002\030\001R\007padding\022.\n\007r" +
      "ecords\030\010 \003(\0132\024.google.protobuf.AnyR\007reco" +
      "rds\022X\n\014assembly_run\030\t \001(\01325.com.stripe.a" +
      "cquiring.clearing.visa.VisaAssemblyRunPb" +
      "R\013assemblyRunB4\n(com.stripe.acquiring.pr" +
      "oto.clearing.visaB\010Clearingb\006proto3"
    };
    // Builds the file descriptor, resolving its type references against the dependency descriptors
    // listed: AnyProto for the Any records and KronosModel for the InstantPb fields.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(
          descriptorData,
          new Descriptors.FileDescriptor[] {
            com.google.protobuf.AnyProto.getDescriptor(),
            KronosModel.getDescriptor(),
          });
    // Message types come back in declaration order, so index 0 is VisaAssemblyRunPb and index 1
    // below is ClearingFile; swapping them would pair each class with the other's descriptor.
    internal_static_com_stripe_acquiring_clearing_visa_VisaAssemblyRunPb_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // One name per field in field-number order, each the camel-case stem of the accessor methods;
    // a name with no matching getX or setX method makes ensureFieldAccessorsInitialized fail on
    // first reflective use.
    internal_static_com_stripe_acquiring_clearing_visa_VisaAssemblyRunPb_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_stripe_acquiring_clearing_visa_VisaAssemblyRunPb_descriptor,
        new String[] { "Bin", "Test", "RunNumber", "FileNumber", "SecurityCode", "VisaInterchangeCenter", "ProcessingDate", "InitialBatchNumber", "BaseiiFileId", "BatchCount", "FileRunNumber", });
    internal_static_com_stripe_acquiring_clearing_visa_ClearingFile_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Same name-to-accessor mapping for ClearingFile's nine fields, including the repeated Records
    // and the nested AssemblyRun.
    internal_static_com_stripe_acquiring_clearing_visa_ClearingFile_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_stripe_acquiring_clearing_visa_ClearingFile_descriptor,
        new String[] { "Bin", "FileRunNumber", "SecurityCode", "AsOf", "InitialBatchNumber", "Test", "Padding", "Records", "AssemblyRun", });
    com.google.protobuf.AnyProto.getDescriptor();
    KronosModel.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
