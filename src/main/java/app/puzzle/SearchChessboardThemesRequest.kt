/*
 * Describes a chessboard theme search made of three optional boolean filters, an optional
 * Pagination and an optional ImageFormat for assets, serialized with ADAPTER under field numbers 1
 * to 5. Every field is nullable, so null means the field was absent, and a false boolean is still
 * written when it is set. Decoding collects each field in a local variable and keeps unrecognized
 * tags and unmapped ImageFormat numbers as unknown fields. The message is built once the reader
 * signals the end.
 */
package app.puzzle

import okio.ByteString
import app.common.Pagination
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

class SearchChessboardThemesRequest(
  val freeOnly: Boolean? = null,
  val ownedOnly: Boolean? = null,
  val pagination: Pagination? = null,
  val assetImageFormat: ImageFormat? = null,
  val equippableOnly: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SearchChessboardThemesRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not generated for this message, so this always throws.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchChessboardThemesRequest) return false
    // Unknown bytes take part in equality, so two requests with the same fields but different
    // unrecognized data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (freeOnly != other.freeOnly) return false
    if (ownedOnly != other.ownedOnly) return false
    if (pagination != other.pagination) return false
    if (assetImageFormat != other.assetImageFormat) return false
    if (equippableOnly != other.equippableOnly) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    // Each field folds in as result times 37 plus its hash, with 0 for null, so the order of these
    // lines fixes the value.
    result = result * 37 + (freeOnly?.hashCode() ?: 0)
    result = result * 37 + (ownedOnly?.hashCode() ?: 0)
    result = result * 37 + (pagination?.hashCode() ?: 0)
    result = result * 37 + (assetImageFormat?.hashCode() ?: 0)
    result = result * 37 + (equippableOnly?.hashCode() ?: 0)
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Labels use the snake_case field names; for example, freeOnly=true with everything else null
    // prints SearchChessboardThemesRequest{free_only=true}.
    if (freeOnly != null) result += """free_only=$freeOnly"""
    if (ownedOnly != null) result += """owned_only=$ownedOnly"""
    if (pagination != null) result += """pagination=$pagination"""
    if (assetImageFormat != null) result += """asset_image_format=$assetImageFormat"""
    if (equippableOnly != null) result += """equippable_only=$equippableOnly"""
    return result.joinToString(prefix = "SearchChessboardThemesRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SearchChessboardThemesRequest> = object :
        ProtoAdapter<SearchChessboardThemesRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SearchChessboardThemesRequest::class, 
      null, Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: SearchChessboardThemesRequest): Int {
        var size = value.unknownFields.size
        // BOOL.encodedSizeWithTag returns 0 for null, matching encodeWithTag, which writes nothing
        // for null, so the size stays equal to what encode produces.
        size += BOOL.encodedSizeWithTag(1, value.freeOnly)
        size += BOOL.encodedSizeWithTag(2, value.ownedOnly)
        if (value.pagination != null) size += Pagination.ADAPTER.encodedSizeWithTag(3,
            value.pagination)
        size += ImageFormat.ADAPTER.encodedSizeWithTag(4, value.assetImageFormat)
        size += BOOL.encodedSizeWithTag(5, value.equippableOnly)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SearchChessboardThemesRequest) {
        BOOL.encodeWithTag(writer, 1, value.freeOnly)
        BOOL.encodeWithTag(writer, 2, value.ownedOnly)
        if (value.pagination != null) Pagination.ADAPTER.encodeWithTag(writer, 3,
            value.pagination)
        ImageFormat.ADAPTER.encodeWithTag(writer, 4, value.assetImageFormat)
        BOOL.encodeWithTag(writer, 5, value.equippableOnly)
        // Unknown bytes, including ImageFormat numbers that decode could not map, are written
        // after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SearchChessboardThemesRequest) {
        // Fields go from 5 down to 1 because the reverse writer prepends, so the final bytes run
        // from field 1 to field 5, followed by the unknown bytes.
        writer.writeBytes(value.unknownFields)
        BOOL.encodeWithTag(writer, 5, value.equippableOnly)
        ImageFormat.ADAPTER.encodeWithTag(writer, 4, value.assetImageFormat)
        if (value.pagination != null) Pagination.ADAPTER.encodeWithTag(writer, 3,
            value.pagination)
        BOOL.encodeWithTag(writer, 2, value.ownedOnly)
        BOOL.encodeWithTag(writer, 1, value.freeOnly)
      }

      override fun decode(reader: ProtoReader): SearchChessboardThemesRequest {
        var freeOnly: Boolean? = null
        var ownedOnly: Boolean? = null
        var pagination: Pagination? = null
        var assetImageFormat: ImageFormat? = null
        var equippableOnly: Boolean? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 once the bytes of this message are used up.
          if (tag == -1) break
          when (tag) {
            1 -> freeOnly = BOOL.decode(reader)
            2 -> ownedOnly = BOOL.decode(reader)
            3 -> pagination = Pagination.ADAPTER.decode(reader)
            // On an unmapped number, assetImageFormat keeps its previous value (null if this is
            // the first field 4), and the raw number is written back with the unknown bytes on
            // encode.
            4 -> try {
              assetImageFormat = ImageFormat.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognized enum values are kept as unknown fields.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // When a tag repeats, the last value read wins.
            5 -> equippableOnly = BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // This must follow the loop, because it closes the message opened with token and returns
        // the bytes collected by readUnknownField and addUnknownField.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return SearchChessboardThemesRequest(
          freeOnly = freeOnly,
          ownedOnly = ownedOnly,
          pagination = pagination,
          assetImageFormat = assetImageFormat,
          equippableOnly = equippableOnly,
          unknownFields = unknownFields
        )
      }

      // Only pagination is redacted further. The filters and the format pass through unchanged,
      // and unknown bytes are dropped.
      override fun redact(value: SearchChessboardThemesRequest): SearchChessboardThemesRequest = SearchChessboardThemesRequest(
        freeOnly = value.freeOnly,
        ownedOnly = value.ownedOnly,
        pagination = value.pagination?.let(Pagination.ADAPTER::redact),
        assetImageFormat = value.assetImageFormat,
        equippableOnly = value.equippableOnly,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
