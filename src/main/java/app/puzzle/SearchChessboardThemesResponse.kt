/*
 * Carries one page of chessboard theme search results, with a list of ChessboardTheme2 under field
 * 1 and an optional Pagination under field 2, encoded and decoded through ADAPTER. The constructor
 * copies the given list into items, so later changes to the caller's list do not reach the
 * message. Decoding appends one element for each field 1 occurrence in arrival order. Encoding
 * writes each element as its own tagged field, followed by any unknown bytes.
 */
package app.puzzle

import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString
import app.common.Pagination
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

/**
 * pagination here is paging.Pagination, while the request carries Pagination. The two are
 * separate types.
 */
class SearchChessboardThemesResponse(
  items: List<ChessboardTheme2> = emptyList(),
  val pagination: Pagination? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SearchChessboardThemesResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws; new instances come from the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * The string is used as the field name in any error the copy reports.
   */
  val items: List<ChessboardTheme2> = immutableCopyOf("items", items)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchChessboardThemesResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (items != other.items) return false
    if (pagination != other.pagination) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    // A List hash depends on element order, so the same themes in a different order hash
    // differently.
    result = result * 37 + items.hashCode()
    result = result * 37 + (pagination?.hashCode() ?: 0)
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a response with no items and no pagination prints
    // SearchChessboardThemesResponse{}.
    if (items.isNotEmpty()) result += """items=$items"""
    if (pagination != null) result += """pagination=$pagination"""
    return result.joinToString(prefix = "SearchChessboardThemesResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SearchChessboardThemesResponse> = object :
        ProtoAdapter<SearchChessboardThemesResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      SearchChessboardThemesResponse::class, 
      null, Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: SearchChessboardThemesResponse): Int {
        var size = value.unknownFields.size
        // asRepeated sums the tagged size of every element, and an empty list contributes 0.
        size += ChessboardTheme2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
        if (value.pagination != null) size += Pagination.ADAPTER.encodedSizeWithTag(2,
            value.pagination)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SearchChessboardThemesResponse) {
        // Each theme gets its own field 1 record, written in list order.
        ChessboardTheme2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
        if (value.pagination != null) Pagination.ADAPTER.encodeWithTag(writer, 2, value.pagination)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SearchChessboardThemesResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.pagination != null) Pagination.ADAPTER.encodeWithTag(writer, 2,
            value.pagination)
        // This is written after pagination because the reverse writer prepends, so items still
        // come first in the output.
        ChessboardTheme2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
      }

      override fun decode(reader: ProtoReader): SearchChessboardThemesResponse {
        val items = mutableListOf<ChessboardTheme2>()
        var pagination: Pagination? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // Each field 1 record adds one element, so field 2 data interleaved between them does
            // not change the list order.
            1 -> items.add(ChessboardTheme2.ADAPTER.decode(reader))
            // A later field 2 replaces an earlier pagination.
            2 -> pagination = Pagination.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return SearchChessboardThemesResponse(
          items = items,
          pagination = pagination,
          unknownFields = unknownFields
        )
      }

      // Each theme is redacted by its own adapter with the list order kept, and unknown bytes are
      // dropped.
      override fun redact(value: SearchChessboardThemesResponse): SearchChessboardThemesResponse = SearchChessboardThemesResponse(
        items = value.items.redactElements(ChessboardTheme2.ADAPTER),
        pagination = value.pagination?.let(Pagination.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
