/*
 * Models a proto3 purchase result holding an optional ChessboardTheme2 item and a remaining_gems
 * count, with a Wire adapter that sizes, encodes, decodes and redacts it. Zero gems and a null
 * item are the defaults and take no bytes, so a decoded message cannot tell zero apart from
 * absent. Unrecognised tags survive in unknownFields.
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

class PurchaseChessboardThemeResponse(
  val item: ChessboardTheme2? = null,
  val remaining_gems: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PurchaseChessboardThemeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder: this always throws, and instances come from the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseChessboardThemeResponse) return false
    // Differing unknown bytes make two responses unequal even when item and gems match.
    if (unknownFields != other.unknownFields) return false
    return item == other.item &&
        remaining_gems == other.remaining_gems
  }

  override fun hashCode(): Int {
    // Cached in the base message; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + item.hashCode()
      // Int.hashCode is the value itself, so 25 gems, for example, adds 25 to the running product.
      result = result * 37 + remaining_gems.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    item?.let { result += """item=$it""" }
    // Gems are printed even at 0, unlike the item, which appears only when present.
    result += """remaining_gems=$remaining_gems"""
    return result.joinToString(prefix = "PurchaseChessboardThemeResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PurchaseChessboardThemeResponse> = object :
        ProtoAdapter<PurchaseChessboardThemeResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      PurchaseChessboardThemeResponse::class,
      null,
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(`value`: PurchaseChessboardThemeResponse): Int {
        var size = value.unknownFields.size
        if (value.item != null) size += ChessboardTheme2.ADAPTER.encodedSizeWithTag(1, value.item)
        // Only nonzero counts are written; for example, 300 gems take a 1-byte tag plus a 2-byte
        // varint, so 3 bytes. A negative count is written as a 10-byte varint under protobuf int32
        // encoding.
        if (value.remaining_gems != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.remaining_gems)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PurchaseChessboardThemeResponse): Unit {
        if (value.item != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.item)
        if (value.remaining_gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.remaining_gems)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PurchaseChessboardThemeResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
        // Gems are written before the item because the reverse writer builds from the end, so the
        // final bytes hold the item, then the gems, then the unknown fields.
        if (value.remaining_gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.remaining_gems)
        if (value.item != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.item)
      }

      override fun decode(reader: ProtoReader): PurchaseChessboardThemeResponse {
        var item: ChessboardTheme2? = null
        var remaining_gems: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> item = ChessboardTheme2.ADAPTER.decode(reader)
            // A missing tag 2 leaves the count at 0.
            2 -> remaining_gems = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PurchaseChessboardThemeResponse(
          item = item,
          remaining_gems = remaining_gems,
          unknownFields = unknownFields
        )
      }

      // Unknown fields are cleared here and the item is redacted.
      override fun redact(`value`: PurchaseChessboardThemeResponse): PurchaseChessboardThemeResponse
          = PurchaseChessboardThemeResponse(
        item = value.item?.let(ChessboardTheme2.ADAPTER::redact),
        remaining_gems = value.remaining_gems,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
