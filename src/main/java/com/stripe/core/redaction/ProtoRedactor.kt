/*
 * Produces a redacted copy of a protobuf message by walking its builder through field descriptors.
 * The public redact copies the message with toBuilder, the private redact changes that builder in
 * place, and build returns the result. Fields whose options set the redact extension are
 * overwritten with REDACTED_STRING when they hold strings or StringValue, whether singular,
 * repeated or as map values, and are cleared otherwise. Unflagged message fields are walked into:
 * map entries are rebuilt, and repeated or singular children are edited through nested builders
 * that write back into the parent.
 */
package com.stripe.core.redaction

import com.google.protobuf.Descriptors.FieldDescriptor
import com.google.protobuf.MapEntry
import com.google.protobuf.Message
import com.google.protobuf.StringValue
import com.stripe.proto.extension.Redaction

object ProtoRedactor {

    /**
     * Redacts private information within a proto.
     *
     * Takes in a proto and returns a copy of the proto with any fields that have a
     * string representation tagged as private (redact = true) set as [REDACTED_STRING].
     */
    fun <T : Message> redact(proto: T): T {
        // Messages are immutable, so redaction edits a builder copy and the input proto is left as
        // it was.
        val protoBuilder = proto.toBuilder()
        redact(protoBuilder)
        // build returns Message, so this cast relies on a builder made from a T building a T.
        return protoBuilder.build() as T
    }

    private fun <T : Message.Builder> redact(protoBuilder: T) {
        // Repeated fields skip hasField, which protobuf rejects for them. An empty repeated or map
        // field passes this filter, and the loops below then run zero times.
        protoBuilder.descriptorForType.fields
            .filter { (it.isRepeated || protoBuilder.hasField(it)) }
            .forEach {
                if (it.options.getExtension(Redaction.redact)) {
                    // The order of these checks matters. An empty map fails both value-type
                    // checks. It is not a StringValue field, because its type is the entry
                    // message. So it reaches clearField, which leaves it empty.
                    when {
                        // Strings can just be set
                        (it.type == FieldDescriptor.Type.STRING) -> redactStringField(protoBuilder, it)

                        // But map values can be a string or another message
                        (it.isMapField && isMapFieldWithValueType<String>(protoBuilder, it)) -> redactStringField(protoBuilder, it)

                        // StringValue fields need to be explicitly set
                        isStringValueField(it) -> redactStringValueField(protoBuilder, it)

                        // Map values can be a string or another message
                        (it.isMapField && isMapFieldWithValueType<StringValue>(protoBuilder, it)) -> redactStringValueField(protoBuilder, it)

                        // No idea what other types of messages would need to be redacted, but
                        // if we encounter one that needs to be we can add the appropriate handling
                        else -> protoBuilder.clearField(it)
                    }
                } else if (it.type == FieldDescriptor.Type.MESSAGE) {
                    // Map fields are also repeated, so the map check has to come first.
                    when {
                        (it.isMapField) -> traverseMapField(protoBuilder, it)
                        (it.isRepeated) -> traverseRepeatedField(protoBuilder, it)
                        else -> traverseScalarField(protoBuilder, it)
                    }
                }
            }
    }

    /**
     * Map entries are rebuilt with only the value replaced, so keys stay readable; for example,
     * {"a": "x"} becomes {"a": "<redacted>"}.
     */
    private fun redactStringField(parentBuilder: Message.Builder, field: FieldDescriptor) {
        when {
            field.isMapField -> {
                repeat(parentBuilder.getRepeatedFieldCount(field)) { idx ->
                    val oldValue = parentBuilder.getRepeatedField(field, idx) as MapEntry<*, String>
                    parentBuilder.setRepeatedField(
                        field,
                        idx,
                        oldValue.toBuilder().setValue(REDACTED_STRING).build()
                    )
                }
            }
            field.isRepeated -> {
                repeat(parentBuilder.getRepeatedFieldCount(field)) { idx ->
                    parentBuilder.setRepeatedField(field, idx, REDACTED_STRING)
                }
            }
            else -> parentBuilder.setField(field, REDACTED_STRING)
        }
    }

    /**
     * Map values are immutable StringValue messages, so each gets a new StringValue. Repeated and
     * singular fields are edited through nested builders whose changes show up in the parent.
     */
    private fun redactStringValueField(parentBuilder: Message.Builder, field: FieldDescriptor) {
        when {
            field.isMapField -> {
                repeat(parentBuilder.getRepeatedFieldCount(field)) { idx ->
                    val oldValue = parentBuilder.getRepeatedField(field, idx) as MapEntry<*, StringValue>
                    parentBuilder.setRepeatedField(
                        field,
                        idx,
                        oldValue.toBuilder()
                            .setValue(StringValue.of(REDACTED_STRING)).build()
                    )
                }
            }
            field.isRepeated -> {
                repeat(parentBuilder.getRepeatedFieldCount(field)) { idx ->
                    parentBuilder.getRepeatedFieldBuilder(field, idx)
                        .setField(STRING_VALUE_FIELD, REDACTED_STRING)
                }
            }
            else -> {
                parentBuilder.getFieldBuilder(field).setField(
                    STRING_VALUE_FIELD,
                    REDACTED_STRING
                )
            }
        }
    }

    /**
     * Each entry is copied, its message value is redacted recursively, and the entry is set back
     * at the same index. A for loop is used here so that break can end it.
     */
    private fun traverseMapField(parentBuilder: Message.Builder, field: FieldDescriptor) {
        for (idx in 0 until parentBuilder.getRepeatedFieldCount(field)) {
            val oldValue = parentBuilder.getRepeatedField(field, idx) as MapEntry<*, *>
            // Map values share one type, so a non-message value ends the traversal
            val oldEntryValueMsg = oldValue.value as? Message ?: break
            val newEntryBuilder = oldValue.toBuilder() as MapEntry.Builder<*, Message>

            val newEntryValueBuilder = oldEntryValueMsg.toBuilder()
            redact(newEntryValueBuilder)

            parentBuilder.setRepeatedField(
                field,
                idx,
                newEntryBuilder.setValue(newEntryValueBuilder.build()).build()
            )
        }
    }

    private fun traverseRepeatedField(parentBuilder: Message.Builder, field: FieldDescriptor) {
        // Changes made through the nested builder are reflected in the parent, so nothing needs to
        // be set back.
        repeat(parentBuilder.getRepeatedFieldCount(field)) { idx ->
            redact(parentBuilder.getRepeatedFieldBuilder(field, idx))
        }
    }

    private fun traverseScalarField(parentBuilder: Message.Builder, field: FieldDescriptor) {
        redact(parentBuilder.getFieldBuilder(field))
    }

    /**
     * The value type is judged from the first entry alone, on the basis that all entries of one
     * map share a type. An empty map returns false.
     */
    private inline fun <reified T> isMapFieldWithValueType(parent: Message.Builder, field: FieldDescriptor): Boolean {
        if (!field.isMapField || parent.getRepeatedFieldCount(field) == 0) {
            return false
        }

        val oldValue = parent.getRepeatedField(field, 0) as MapEntry<*, *>
        return oldValue.value is T
    }

    /**
     * Compares full names rather than descriptor instances.
     */
    private fun isStringValueField(field: FieldDescriptor): Boolean {
        return (
                field.type == FieldDescriptor.Type.MESSAGE
                        && field.messageType.fullName == StringValue.getDescriptor().fullName
                )
    }
}
