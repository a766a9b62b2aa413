/*
 * Carries six optional settings, five integers and one MultiLineStrategy value, with the companion
 * ADAPTER converting them to and from protobuf wire format. Every field is nullable, and null
 * rather than zero means not set: the adapter skips null fields but writes any non-null value,
 * including 0. The adapter covers tags 1 through 6. An enum number under tag 5 that the adapter
 * does not recognise is kept among the unknown fields instead of failing the decode. equals,
 * hashCode and toString cover all six fields plus unknownFields.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.collections.joinToString
import okio.ByteString

/**
 * Every parameter defaults to null, so an instance built with no arguments encodes to nothing
 * beyond its unknownFields.
 */
public class SearchParameters(
    public val depth_limit: Int? = null,
    public val nodes_limit: Int? = null,
    public val time_limit_ms: Int? = null,
    public val num_lines: Int? = null,
    public val multi_line_strategy: MultiLineStrategy? = null,
    public val num_threads: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SearchParameters, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    public override fun newBuilder(): Nothing =
        throw UnsupportedOperationException("No builder for SearchParameters")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SearchParameters) return false
        if (unknownFields != other.unknownFields) return false
        if (depth_limit != other.depth_limit) return false
        if (nodes_limit != other.nodes_limit) return false
        if (time_limit_ms != other.time_limit_ms) return false
        if (num_lines != other.num_lines) return false
        if (multi_line_strategy != other.multi_line_strategy) return false
        if (num_threads != other.num_threads) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null field contributes 0 at its position, and multiplying by 37 at each step makes
            // the position of a value affect the result.
            result = result * 37 + (depth_limit?.hashCode() ?: 0)
            result = result * 37 + (nodes_limit?.hashCode() ?: 0)
            result = result * 37 + (time_limit_ms?.hashCode() ?: 0)
            result = result * 37 + (num_lines?.hashCode() ?: 0)
            result = result * 37 + (multi_line_strategy?.hashCode() ?: 0)
            result = result * 37 + (num_threads?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        
        // Only non-null fields appear, so a message with nothing set prints as SearchParameters{}.
        if (depth_limit != null) result += """depth_limit=$depth_limit"""
        
        if (nodes_limit != null) result += """nodes_limit=$nodes_limit"""
        
        if (time_limit_ms != null) result += """time_limit_ms=$time_limit_ms"""
        
        if (num_lines != null) result += """num_lines=$num_lines"""
        
        if (multi_line_strategy != null) result += """multi_line_strategy=$multi_line_strategy"""
        
        if (num_threads != null) result += """num_threads=$num_threads"""
        return result.joinToString(prefix = "SearchParameters{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<SearchParameters> = object :
                ProtoAdapter<SearchParameters>(
            FieldEncoding.LENGTH_DELIMITED, 
            SearchParameters::class, 
            null, 
            Syntax.PROTO_3, 
            null,
            null
        ) {
            public override fun encodedSize(value: SearchParameters): Int {
                var size = value.unknownFields.size
                // INT32 adds nothing for a null value, so no presence check is needed, unlike the
                // zero checks in the report cards. A non-null 0 still counts: depth_limit = 0 adds
                // a key byte and a one-byte varint, 2 in all, while a negative value takes a
                // 10-byte varint.
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.depth_limit)
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.nodes_limit)
                size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.time_limit_ms)
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.num_lines)
                // The enum is sized by its numeric value as a varint and follows the same null
                // rule.
                size += MultiLineStrategy.ADAPTER.encodedSizeWithTag(5, value.multi_line_strategy)
                size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.num_threads)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: SearchParameters) {
                // Writes exactly the fields that encodedSize counted, in ascending tag order, so
                // the byte count agrees with the computed size.
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.depth_limit)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.nodes_limit)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.time_limit_ms)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.num_lines)
                MultiLineStrategy.ADAPTER.encodeWithTag(writer, 5, value.multi_line_strategy)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.num_threads)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, value: SearchParameters) {
                writer.writeBytes(value.unknownFields)
                // Emitted from the highest tag down after unknownFields, because this writer
                // prepends; the finished bytes come out in the same order as the forward encode.
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.num_threads)
                MultiLineStrategy.ADAPTER.encodeWithTag(writer, 5, value.multi_line_strategy)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.num_lines)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.time_limit_ms)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.nodes_limit)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.depth_limit)
            }

            public override fun decode(reader: ProtoReader): SearchParameters {
                var depth_limit: Int? = null
                var nodes_limit: Int? = null
                var time_limit_ms: Int? = null
                var num_lines: Int? = null
                var multi_line_strategy: MultiLineStrategy? = null
                var num_threads: Int? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Tags are handled in whatever order they arrive, and a tag seen twice
                        // keeps its last value.
                        1 -> depth_limit = ProtoAdapter.INT32.decode(reader)
                        2 -> nodes_limit = ProtoAdapter.INT32.decode(reader)
                        3 -> time_limit_ms = ProtoAdapter.INT32.decode(reader)
                        4 -> num_lines = ProtoAdapter.INT32.decode(reader)
                        // An enum number with no MultiLineStrategy constant throws
                        // EnumConstantNotFoundException. Catching it stores the raw number as an
                        // unknown varint field under tag 5, so multi_line_strategy stays null
                        // while a later encode writes the number back unchanged. For example, a
                        // value of 9 yields a null strategy and a tag-5 entry holding 9 in
                        // unknownFields.
                        5 -> try {
                            multi_line_strategy = MultiLineStrategy.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> num_threads = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SearchParameters(
                    depth_limit = depth_limit,
                    nodes_limit = nodes_limit,
                    time_limit_ms = time_limit_ms,
                    num_lines = num_lines,
                    multi_line_strategy = multi_line_strategy,
                    num_threads = num_threads,
                    unknownFields = unknownFields
                )
            }

            // No field of this message needs redacting.
            public override fun redact(value: SearchParameters): SearchParameters = value
        }
    }
}
