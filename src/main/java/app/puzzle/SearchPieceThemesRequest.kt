/*
 * Carries the filters and paging for a piece-theme search as an immutable proto3 message, plus the
 * ProtoAdapter that sizes, writes, reads and redacts it. Every field is nullable, so a filter left
 * null is omitted from the wire, while an explicit false is still sent and read back as false.
 * encodedSize and the two encode methods must treat each field the same way. decode keeps
 * unrecognised tags in unknownFields, including image format numbers that ImageFormat does not
 * list.
 */
package app.puzzle

import app.common.Pagination
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Null means a property was not set, which is distinct from false. For example, free_only = null
 * writes nothing, while free_only = false writes tag 1 with value 0.
 */
class SearchPieceThemesRequest(
        val free_only: Boolean? = null,
        val owned_only: Boolean? = null,
        val pagination: Pagination? = null,
        val asset_image_format: ImageFormat? = null,
        val equippable_only: Boolean? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<SearchPieceThemesRequest, Nothing>(ADAPTER, unknownFields) {
        /**
         * newBuilder always throws AssertionError, so modified requests must be created with copy.
         */
        override fun newBuilder(): Nothing = throw AssertionError()

        /**
         * Equality includes unknownFields. A request decoded with an unrecognised image format
         * number therefore differs from one without it, even when every known property matches.
         */
        override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is SearchPieceThemesRequest) return false
                if (unknownFields != other.unknownFields) return false
                if (free_only != other.free_only) return false
                if (owned_only != other.owned_only) return false
                if (pagination != other.pagination) return false
                if (asset_image_format != other.asset_image_format) return false
                if (equippable_only != other.equippable_only) return false
                return true
        }

        override fun hashCode(): Int {
                // Uses the Message cache field, where 0 means not yet computed. Null properties
                // contribute 0, and each step multiplies by 37, so the order of the properties
                // matters.
                var result = hashCode
                if (result == 0) {
                        result = unknownFields.hashCode()
                        result = result * 37 + (free_only?.hashCode() ?: 0)
                        result = result * 37 + (owned_only?.hashCode() ?: 0)
                        result = result * 37 + (pagination?.hashCode() ?: 0)
                        result = result * 37 + (asset_image_format?.hashCode() ?: 0)
                        result = result * 37 + (equippable_only?.hashCode() ?: 0)
                        hashCode = result
                }
                return result
        }

        /**
         * Lists only non-null properties, so a request with nothing set prints as
         * SearchPieceThemesRequest{}. unknownFields are never shown.
         */
        override fun toString(): String {
                val result = mutableListOf<String>()
                if (free_only != null) result += """free_only=$free_only"""
                if (owned_only != null) result += """owned_only=$owned_only"""
                if (pagination != null) result += """pagination=$pagination"""
                if (asset_image_format != null) result += """asset_image_format=$asset_image_format"""
                if (equippable_only != null) result += """equippable_only=$equippable_only"""
                return result.joinToString(prefix = "SearchPieceThemesRequest{", separator = ", ",
                        postfix = "}")
        }

        /**
         * Replaces any subset of properties on a new instance and carries unknownFields over
         * unless they are given. redact relies on that parameter to clear them.
         */
        fun copy(
                free_only: Boolean? = this.free_only,
                owned_only: Boolean? = this.owned_only,
                pagination: Pagination? = this.pagination,
                asset_image_format: ImageFormat? = this.asset_image_format,
                equippable_only: Boolean? = this.equippable_only,
                unknownFields: ByteString = this.unknownFields
        ): SearchPieceThemesRequest = SearchPieceThemesRequest(free_only, owned_only, pagination,
                asset_image_format, equippable_only, unknownFields)

        companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<SearchPieceThemesRequest> = object :
                        ProtoAdapter<SearchPieceThemesRequest>(
                        FieldEncoding.LENGTH_DELIMITED,
                        SearchPieceThemesRequest::class,
                        null, Syntax.PROTO_3,
                        null
                ) {
                        // Relies on ProtoAdapter returning 0 for a null value, so only set fields
                        // count. Worked example: free_only = false alone costs 2 bytes (key 8 for
                        // tag 1 as a varint, then value 0), because explicit presence writes false
                        // as well.
                        override fun encodedSize(`value`: SearchPieceThemesRequest): Int {
                                var size = value.unknownFields.size +
                                        ProtoAdapter.BOOL.encodedSizeWithTag(1, value.free_only) +
                                        ProtoAdapter.BOOL.encodedSizeWithTag(2, value.owned_only) +
                                        (value.pagination?.let { Pagination.ADAPTER.encodedSizeWithTag(3,
                                                it) } ?: 0)
                                size += ImageFormat.ADAPTER.encodedSizeWithTag(4,
                                        value.asset_image_format)
                                size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
                                        value.equippable_only)
                                return size
                        }

                        // Writes the set fields in ascending tag order and appends unknownFields
                        // last, matching encodedSize field for field.
                        override fun encode(writer: ProtoWriter,
                                                                                        `value`: SearchPieceThemesRequest) {
                                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.free_only)
                                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.owned_only)
                                value.pagination?.let { Pagination.ADAPTER.encodeWithTag(writer, 3,
                                        it) }
                                ImageFormat.ADAPTER.encodeWithTag(writer, 4, value.asset_image_format)
                                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.equippable_only)
                                writer.writeBytes(value.unknownFields)
                        }

                        override fun encode(writer: ReverseProtoWriter,
                                                                                        `value`: SearchPieceThemesRequest) {
                                // Written first because the reverse writer puts the earliest data
                                // at the end of the output. The fields then follow from tag 5 down
                                // to tag 1, so the final byte order equals that of the forward
                                // encode.
                                writer.writeBytes(value.unknownFields)
                                ProtoAdapter.BOOL.encodeWithTag(writer, 5,
                                        value.equippable_only)
                                ImageFormat.ADAPTER.encodeWithTag(writer, 4,
                                        value.asset_image_format)
                                value.pagination?.let { Pagination.ADAPTER.encodeWithTag(writer,
                                        3, it) }
                                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.owned_only)
                                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.free_only)
                        }

                        // Starts each local at null, so an absent tag leaves its property null. A
                        // repeated tag overwrites the earlier value, and a later pagination
                        // message replaces the earlier one rather than merging with it.
                        override fun decode(reader: ProtoReader): SearchPieceThemesRequest {
                                var freeOnly: Boolean? = null
                                var ownedOnly: Boolean? = null
                                var pagination: Pagination? = null
                                var assetImageFormat: ImageFormat? = null
                                var equippableOnly: Boolean? = null
                                val unknownFields = reader.forEachTag { tag ->
                                        when (tag) {
                                                1 -> freeOnly = ProtoAdapter.BOOL.decode(reader)
                                                2 -> ownedOnly = ProtoAdapter.BOOL.decode(reader)
                                                3 -> pagination = Pagination.ADAPTER.decode(reader)
                                                // For an unknown number, assetImageFormat stays null
                                                // and the raw number goes into unknownFields.
                                                // Re-encoding then writes it back with tag 4, after
                                                // the known fields.
                                                4 -> try {
                                                        assetImageFormat =
                                                                ImageFormat.ADAPTER.decode(reader)
                                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                                        // Unrecognised enum values are kept as unknown fields.
                                                        reader.addUnknownField(tag,
                                                                FieldEncoding.VARINT, e.value.toLong()
                                                        )
                                                }
                                                5 -> equippableOnly =
                                                        ProtoAdapter.BOOL.decode(reader)
                                                else -> reader.readUnknownField(tag)
                                        }
                                }
                                // Argument order must match the constructor. unknownFields is
                                // whatever forEachTag collected, including any image format number
                                // added in the catch above.
                                return SearchPieceThemesRequest(freeOnly, ownedOnly, pagination,
                                        assetImageFormat, equippableOnly, unknownFields)
                        }

                        // Redacts the nested pagination through its own adapter and clears
                        // unknownFields, which also drops an unrecognised image format number. The
                        // boolean filters and a known format are kept.
                        override fun redact(`value`: SearchPieceThemesRequest): SearchPieceThemesRequest
                                = value.copy(pagination = value.pagination?.let {
                                        Pagination.ADAPTER.redact(it) }, unknownFields =
                                        ByteString.EMPTY)
                }
        }
}
