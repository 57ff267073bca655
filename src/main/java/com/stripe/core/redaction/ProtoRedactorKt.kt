@file:JvmName("ProtoRedactorKt")

package com.stripe.core.redaction

import com.google.protobuf.Message
import com.google.protobuf.StringValue
import com.google.protobuf.util.JsonFormat

/**
 * This placeholder replaces every redacted string, including the values inside StringValue
 * wrappers.
 */
const val REDACTED_STRING = "<redacted>"

/**
 * The field descriptor for value inside StringValue, used to set that field through a builder.
 */
@JvmField
val STRING_VALUE_FIELD = StringValue.getDescriptor().findFieldByNumber(StringValue.VALUE_FIELD_NUMBER)

/**
 * The message as JSON for logs, with its private fields redacted.
 */
fun Message.toLogJson(): String = JsonFormat.printer().print(ProtoRedactor.redact(this))
