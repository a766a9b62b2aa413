/*
 * Wraps a single int32 v in a proto3 Wire message with a hand-written adapter. A v of 0 is never
 * written and decodes back as 0, so 0 and unset cannot be told apart. Unknown tags are kept and
 * written after v.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The ListPaths request. v is the version of the path contract the client understands; 0 is not
 * written.
 */
class SearchContract(
    val v: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SearchContract, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The unknown bytes count toward equality, so instances with the same v can still be unequal.
     */
    override fun equals(other: Any?) = other is SearchContract && unknownFields == other.unknownFields && v == other.v

    /**
     * The hash is not cached; it is recomputed on every call, and overflow simply wraps.
     */
    override fun hashCode(): Int = unknownFields.hashCode() * 37 + v

    override fun toString() = "SearchContract{v=$v}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SearchContract> = object : ProtoAdapter<SearchContract>(
            FieldEncoding.LENGTH_DELIMITED, SearchContract::class, null, Syntax.PROTO_3, null
        ) {
            // The size must match what encode writes. v = 1 gives 2 bytes (tag and a one-byte
            // varint), while a negative int32 such as -1 takes a 10-byte varint plus the tag, 11
            // bytes in all.
            override fun encodedSize(value: SearchContract): Int = value.unknownFields.size +
                (if (value.v != 0) ProtoAdapter.INT32.encodedSizeWithTag(1, value.v) else 0)

            override fun encode(writer: ProtoWriter, value: SearchContract) {
                if (value.v != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.v)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: SearchContract) {
                writer.writeBytes(value.unknownFields)
                if (value.v != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.v)
            }

            override fun decode(reader: ProtoReader): SearchContract {
                var v = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 overwrites the earlier value.
                        1 -> v = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SearchContract(v, unknownFields)
            }

            // v is kept and the unknown fields are dropped through the default argument.
            override fun redact(value: SearchContract) = SearchContract(value.v)
        }
    }
}
