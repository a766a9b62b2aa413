/*
 * Passes a message through without parsing it. Every tag read is appended to one unknown-field
 * ByteString, encoding writes those bytes back unchanged, and equality and hashing compare only
 * them. Instances come from the constructor or from decode.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * No caller reads a field of this message, so it declares none: every field the server sends is
 * kept as an unknown field and written back unchanged.
 */
class EvalGraph(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<EvalGraph, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists for this message, so calling this always fails.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Two graphs whose wire bytes differ in any way, even only in field order, are unequal.
     */
    override fun equals(other: Any?) = other is EvalGraph && unknownFields == other.unknownFields

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString() = "EvalGraph{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EvalGraph> = object : ProtoAdapter<EvalGraph>(
            FieldEncoding.LENGTH_DELIMITED, EvalGraph::class, null, Syntax.PROTO_3, null
        ) {
            // The length prefix of an enclosing message is taken from this, so it has to match the
            // bytes written below.
            override fun encodedSize(value: EvalGraph): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: EvalGraph) = writer.writeBytes(value.unknownFields)

            override fun encode(writer: ReverseProtoWriter, value: EvalGraph) = writer.writeBytes(value.unknownFields)

            // Every tag goes through readUnknownField, so no field number is rejected.
            override fun decode(reader: ProtoReader) = EvalGraph(reader.forEachTag(reader::readUnknownField))

            // Returns an empty instance, which holds no bytes and encodes to nothing.
            override fun redact(value: EvalGraph) = EvalGraph()
        }
    }
}
