/*
 * Represents one page of PieceTheme search results together with optional Pagination, encoded as
 * protobuf through the companion ADAPTER. Items form repeated field 1 and pagination is field 2.
 * The constructor freezes a copy of the items list, and decode builds both fields, keeping any
 * unrecognised tags in unknownFields. The forward encode, the reverse encode and encodedSize all
 * cover the same three parts, so the size they report agrees with the bytes written.
 */
package app.puzzle

import app.common.Pagination
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

class SearchPieceThemesResponse(
    items: List<PieceTheme>,
    val pagination: Pagination?,
    unknownFields: ByteString,
) : Message<SearchPieceThemesResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * There is no builder, so this always throws; copies have to go through the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The list passed in is copied into an immutable list, so later changes by the caller do not
     * affect this message.
     */
    val items: List<PieceTheme> = immutableCopyOf("items", items)

    /**
     * No items, no pagination and no unknown fields, the same result as decoding empty input.
     */
    constructor() : this(emptyList(), null, ByteString.EMPTY)

    /**
     * Equality includes unknownFields, so messages with equal items and pagination but different unknownFields are not
     * equal.
     */
    override fun equals(other: Any?) = when {
        other === this -> true
        other is SearchPieceThemesResponse -> unknownFields == other.unknownFields &&
            items == other.items &&
            pagination == other.pagination
        else -> false
    }

    // The hash is computed once and cached in the base message.
    override fun hashCode() = super.hashCode.takeIf { it != 0 } ?: (((unknownFields.hashCode() * 37 + items.hashCode()) * 37) + (pagination?.hashCode() ?: 0)).also { super.hashCode = it }

    /**
     * Empty items and null pagination are both omitted, so a default instance prints
     * SearchPieceThemesResponse{}.
     */
    override fun toString() = mutableListOf<String>().apply {
        if (items.isNotEmpty()) add("items=$items")
        if (pagination != null) add("pagination=$pagination")
    }.joinToString(prefix = "SearchPieceThemesResponse{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SearchPieceThemesResponse> = object : ProtoAdapter<SearchPieceThemesResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            SearchPieceThemesResponse::class,
            null, Syntax.PROTO_3,
            null,
        ) {

            // items accumulates across every tag 1, while each tag 2 replaces any pagination read
            // earlier.
            override fun decode(reader: ProtoReader): SearchPieceThemesResponse {
                var pagination: Pagination? = null
                val items = mutableListOf<PieceTheme>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> items.add(PieceTheme.ADAPTER.decode(reader))
                        2 -> pagination = Pagination.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SearchPieceThemesResponse(
                    items,
                    pagination,
                    reader.endMessageAndGetUnknownFields(token),
                )
            }

            override fun encode(writer: ProtoWriter, value: SearchPieceThemesResponse) {
                // Items are written first and unknownFields last. The ReverseProtoWriter overload
                // emits the same parts back to front, so the finished bytes come out in this same
                // order.
                PieceTheme.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
                if (value.pagination != null) Pagination.ADAPTER.encodeWithTag(writer, 2, value.pagination)
                writer.writeBytes(value.unknownFields)
            }

            // Same fields as f in reverse order: unknownFields first, then pagination, then items.
            override fun encode(writer: ReverseProtoWriter, value: SearchPieceThemesResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.pagination != null) Pagination.ADAPTER.encodeWithTag(writer, 2, value.pagination)
                PieceTheme.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
            }

            // For example, two items whose bodies take 5 bytes each cost 1 tag byte plus 1 length
            // byte plus 5 bytes apiece, 14 in total, before pagination and unknownFields are
            // added.
            override fun encodedSize(value: SearchPieceThemesResponse) = (
                value.unknownFields.size +
                    PieceTheme.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
                ) + (if (value.pagination != null) Pagination.ADAPTER.encodedSizeWithTag(2, value.pagination) else 0)

            // Items and pagination are redacted through their own adapters, with null pagination
            // left as null, and unknownFields are cleared.
            override fun redact(value: SearchPieceThemesResponse): SearchPieceThemesResponse = SearchPieceThemesResponse(
              items = value.items.redactElements(PieceTheme.ADAPTER),
              pagination = value.pagination?.let(Pagination.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
