/*
 * Top-level helpers, with no shared state, that protobuf, logging and UI code can call without
 * inline boilerplate. They fall into four groups. Linear arithmetic. Proto merges that copy the
 * first message into a builder, merge the second into it and build without required-field checks.
 * Descriptor lookups that index a proto file's message types. StringBuilder concatenations that
 * return either the finished string or the builder for more appending. The exception helpers log a
 * tag and return the exception rather than throwing it, so callers must throw.
 */
@file:JvmName("MessageHelpers")

package app.proto

import android.graphics.Canvas
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bbpos.emvswipe.Logger
import com.bbpos.bbdevice.ota.BBDeviceNotConnectedException
import com.bbpos.bbdevice.ota.OtaFormatter
import com.bbpos.bbdevice.ota.OtaLogger
import com.google.protobuf.BoolValue
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.DescriptorProtos
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.LazyStringList
import com.google.protobuf.MapEntry
import com.google.protobuf.MapField
import com.google.protobuf.StringValue
import com.stripe.finfra.proto.api.acknowledge.AcknowledgeAdminService
import com.stripe.finfra.proto.types.Types.Amount
import com.stripe.proto.api.armada.ArmadaService
import com.stripe.proto.api.sdk.JackRabbitService
import com.stripe.proto.batch.interpretation.pub.message.flatfile.CashManagement
import com.stripe.proto.fpintegrations.afterpayclearpayfpi.pub.api.afterpayclearpayfpi.AfterpayClearpayFpiService
import com.stripe.proto.model.common.DeviceModel.DeviceInfo
import com.stripe.proto.model.common.KronosModel.InstantPb
import com.stripe.proto.monetization.monetizationcostinvoices.pub.api.invoices.InvoiceService
import com.stripe.proto.secinfra.antiabuse.api.mgmt.Management
import com.stripe.proto.server.model.objid.ObjMetaModel.ObjAttr

import app.handler.Handler2

import data.model.Entity2
import data.model.Payload

/**
 * Shifts value by start, scales it, then adds offset; e.g. value 5, start 1, scale 2, offset 3
 * gives (5 - 1) * 2 + 3 = 11.
 */
internal fun mapLinear(value: Float, start: Float, scale: Float, offset: Float): Float = (value - start) * scale + offset

/**
 * Int arithmetic that wraps silently on overflow; e.g. value 2, factor 3, offset 1, multiplier 4
 * gives (6 + 1) * 4 = 28.
 */
internal fun scaleOffset(value: Int, factor: Int, offset: Int, multiplier: Int): Int = (value * factor + offset) * multiplier

/**
 * Like scaleOffset but adds addend first; e.g. 1, 2, 3, 4, 5 gives ((1 + 2) * 3 + 4) * 5 = 65.
 */
internal fun computeNestedProduct(value: Int, addend: Int, factor: Int, offset: Int, multiplier: Int): Int = ((value + addend) * factor + offset) * multiplier

// sizeOfStringAt and writeStringAt are left out: GeneratedMessageV3's computeStringSizeNoTag and
// writeString are protected (README).

internal fun computeMapEntrySize(entry: Map.Entry<*, *>, builder: MapEntry.Builder<Any?, Any?>, fieldNumber: Int, extra: Int): Int = extra + CodedOutputStream.computeMessageSize(fieldNumber, builder.setValue(entry.value).build())

/**
 * Under proto3 wrapper rules a default value in other (false) is not merged, so true merged with
 * false stays true.
 */
internal fun mergeBoolValues(value: BoolValue, other: BoolValue): BoolValue = BoolValue.newBuilder(value).mergeFrom(other).buildPartial()

/**
 * An empty string in other leaves value's string in place; a non-empty one replaces it.
 */
internal fun mergeStringValues(value: StringValue, other: StringValue): StringValue = StringValue.newBuilder(value).mergeFrom(other).buildPartial()

/**
 * Fields set in other overwrite or merge into amount's; buildPartial skips the initialization
 * check.
 */
internal fun mergeAmounts(amount: Amount, other: Amount): Amount = Amount.newBuilder(amount).mergeFrom(other).buildPartial()

internal fun mergeDeviceInfo(info: DeviceInfo, other: DeviceInfo): DeviceInfo = DeviceInfo.newBuilder(info).mergeFrom(other).buildPartial()

internal fun mergeInstantPb(pb: InstantPb, other: InstantPb): InstantPb = InstantPb.newBuilder(pb).mergeFrom(other).buildPartial()

internal fun mergeObjAttr(attr: ObjAttr, other: ObjAttr): ObjAttr = ObjAttr.newBuilder(attr).mergeFrom(other).buildPartial()

/**
 * Logs only the tag; the message goes into the returned exception, which the caller must throw.
 */
internal fun createIllegalArgument(tag: String, message: String): IllegalArgumentException {
    OtaLogger.log(tag)
    return IllegalArgumentException(message)
}

/**
 * Index is a position in the descriptor.proto file's message-type list; an index out of range
 * fails in List.get.
 */
internal fun getDescriptorMessageType(index: Int): Any = DescriptorProtos.getDescriptor().getMessageTypes().get(index)

/**
 * Applies function to the single character at index; an index outside the sequence throws before
 * function runs.
 */
internal fun mapCharAt(sequence: CharSequence, index: Int, function: (Char) -> Any): Any? = function(sequence[index])

// appendExceptionLabel is left out: RecyclerView.exceptionLabel() is package-private (README).

internal fun appendEntityClassName(entity: Entity2, builder: StringBuilder): String {
    // Appends the runtime class's binary name, with $ for nested classes, and returns all of the
    // builder's text, including anything it already held.
    builder.append(entity.javaClass.name)
    return builder.toString()
}

/**
 * E.g. "id=" and 7 give "id=7".
 */
internal fun concatInt(s1: String, i: Int): String {
    val b = StringBuilder()
    b.append(s1)
    b.append(i)
    return b.toString()
}

internal fun concatIntSuffix(s1: String, i: Int, s2: String): String {
    val b = StringBuilder()
    b.append(s1)
    b.append(i)
    b.append(s2)
    return b.toString()
}

/**
 * E.g. "w=", 3, ", h=", 4 give "w=3, h=4".
 */
internal fun concatIntPairs(s1: String, i1: Int, s2: String, i2: Int): String {
    val b = StringBuilder()
    b.append(s1)
    b.append(i1)
    b.append(s2)
    b.append(i2)
    return b.toString()
}

internal fun concatLong(s: String, l: Long): String {
    val b = StringBuilder()
    b.append(s)
    b.append(l)
    return b.toString()
}

/**
 * The fragment contributes its toString() text.
 */
internal fun concatFragment(s1: String, fragment: Fragment, s2: String): String {
    val b = StringBuilder()
    b.append(s1)
    b.append(fragment)
    b.append(s2)
    return b.toString()
}

internal fun concatHandler(s: String, handler: Handler2): String {
    val b = StringBuilder()
    b.append(s)
    b.append(handler)
    return b.toString()
}

internal fun concatPayload(s: String, payload: Payload): String {
    val b = StringBuilder()
    b.append(s)
    b.append(payload)
    return b.toString()
}

/**
 * A null o is appended as the text "null".
 */
internal fun concatObject(s: String, o: Any?): String {
    val b = StringBuilder()
    b.append(s)
    b.append(o)
    return b.toString()
}

internal fun concatStrings(s1: String, s2: String, s3: String): String {
    val b = StringBuilder()
    b.append(s1)
    b.append(s2)
    b.append(s3)
    return b.toString()
}

/**
 * Appends the formatter's output to b, which is mutated, and returns b's whole content.
 */
internal fun appendDescribed(value: String, desc: String, b: StringBuilder): String {
    b.append(OtaFormatter.format(value, desc))
    return b.toString()
}

/**
 * Mutates the caller's builder, so the returned string includes everything b held before.
 */
internal fun appendIntAndString(b: StringBuilder, i: Int, s: String): String {
    b.append(i)
    b.append(s)
    return b.toString()
}

internal fun appendStrings(b: StringBuilder, s1: String, s2: String): String {
    b.append(s1)
    b.append(s2)
    return b.toString()
}

/**
 * Returns the builder rather than a string so callers can keep appending.
 */
internal fun builderFromChar(c: Char): StringBuilder = StringBuilder().append(c)

internal fun builderFromString(s: String): StringBuilder = StringBuilder().append(s)

/**
 * Returns the builder so callers can append more after the trailing s2.
 */
internal fun builderWithEntity(s1: String, entity: Entity2, s2: String): StringBuilder {
    val b = StringBuilder()
    b.append(s1)
    b.append(entity)
    b.append(s2)
    return b
}

/**
 * Replaces any existing value under key with a fresh empty list and returns that list for filling.
 * An existing key keeps its insertion position in the LinkedHashMap.
 */
internal fun putNewListLinked(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map.put(key, list)
    return list
}

/**
 * Same replace-and-return behavior for any mutable map; iteration order depends on the map's type.
 */
internal fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map.put(key, list)
    return list
}

/**
 * Iterates the entries of the field's map view.
 */
internal fun mapFieldEntryIterator(field: MapField<*, *>): Iterator<*> = field.getMap().entries.iterator()

// The first and last arguments are not used.
internal fun restoreCanvasToCount(originalCount: Int, canvas: Canvas, token: Int, restoreCount: Int) {
    // Pops every canvas save above the count in token, undoing transforms and clips made since
    // that save.
    canvas.restoreToCount(token)
}

// writeLengthPrefix is left out: protobuf-java's BinaryWriter is package-private (README).

internal fun logException(e: Exception, tag: String) {
    // Logs at error level the exception's class and message, then prints the full stack trace to
    // standard error.
    Log.e(tag, e.toString())
    e.printStackTrace()
}

/**
 * Logs tag and returns a new exception that the caller must throw.
 */
internal fun createNotConnectedException(tag: String): BBDeviceNotConnectedException {
    OtaLogger.log(tag)
    return BBDeviceNotConnectedException()
}

internal fun getAcknowledgeMessageType(index: Int): Any = AcknowledgeAdminService.getDescriptor().getMessageTypes().get(index)

internal fun concatTwoStrings(s1: String, s2: String): String {
    val b = StringBuilder()
    b.append(s1)
    b.append(s2)
    return b.toString()
}

internal fun concatIntBuilder(s1: String, i: Int, s2: String): StringBuilder {
    val b = StringBuilder()
    b.append(s1)
    b.append(i)
    b.append(s2)
    return b
}

internal fun getArmadaMessageType(index: Int): Any = ArmadaService.getDescriptor().getMessageTypes().get(index)

internal fun builderFromTwoStrings(s1: String, s2: String): StringBuilder = StringBuilder().append(s1).append(s2)

internal fun getJackRabbitMessageType(index: Int): Any = JackRabbitService.getDescriptor().getMessageTypes().get(index)

/**
 * Joins both strings into one message before passing it to Logger.
 */
internal fun logTwoStrings(s1: String, s2: String) {
    val b = StringBuilder()
    b.append(s1)
    b.append(s2)
    Logger.log(b.toString())
}

internal fun getCashManagementMessageType(index: Int): Any = CashManagement.getDescriptor().getMessageTypes().get(index)

internal fun getAfterpayMessageType(index: Int): Any = AfterpayClearpayFpiService.getDescriptor().getMessageTypes().get(index)

internal fun getInvoiceMessageType(index: Int): Any = InvoiceService.getDescriptor().getMessageTypes().get(index)

internal fun getManagementMessageType(index: Int): Any = Management.getDescriptor().getMessageTypes().get(index)
