/*
 * Describes a piece by color, piece type and an optional asset, and converts it to protobuf fields
 * 1, 2 and 3 through the companion ADAPTER. An enum equal to its UNSPECIFIED constant counts as
 * the default and is never written, just as a null asset is skipped, and decode starts each field
 * at that same default. Enum numbers that Color2 or PieceType have no constant for do not fail the
 * decode. Instead, they are stored as unknown varint fields under their original tag, so they are
 * written back on the next encode.
 */
package app.puzzle

import app.chess.model.Color2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class Piece(
  color: Color2 = Color2.COLOR_UNSPECIFIED,
  type: PieceType = PieceType.PIECE_TYPE_UNSPECIFIED,
  asset: Asset? = null,
  unknownFields: ByteString = ByteString.EMPTY) : Message<Piece, Nothing>(ADAPTER, unknownFields) {
  /**
   * COLOR_UNSPECIFIED is the proto3 default and is never put on the wire, so it cannot be told
   * apart from a color that was never set.
   */
  val color: Color2 = color

  val type: PieceType = type

  val asset: Asset? = asset

  // No builder is generated for this message.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Piece) return false
    if (unknownFields != other.unknownFields) return false
    if (color != other.color) return false
    if (type != other.type) return false
    if (asset != other.asset) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + color.hashCode()
      result = result * 37 + type.hashCode()
      // A null asset contributes 0 to the hash, since Kotlin's nullable hashCode returns 0 for
      // null.
      result = result * 37 + asset.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Color and type are always printed, even when unspecified. Only the asset is omitted, when it
    // is null.
    result += """color=$color"""
    result += """type=$type"""
    if (asset != null) result += """asset=$asset"""
    return result.joinToString(prefix = "Piece{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Piece> = object : ProtoAdapter<Piece>(
      FieldEncoding.LENGTH_DELIMITED, 
      Piece::class, 
      null, 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: Piece): Int {
        var size = value.unknownFields.size
        // These default checks must match both encode methods exactly, or the length prefix
        // written for a Piece will disagree with the bytes that follow it.
        if (value.color != Color2.COLOR_UNSPECIFIED) size +=
            Color2.ADAPTER.encodedSizeWithTag(1, value.color)
        if (value.type != PieceType.PIECE_TYPE_UNSPECIFIED) size +=
            PieceType.ADAPTER.encodedSizeWithTag(2, value.type)
        if (value.asset != null) size += Asset.ADAPTER.encodedSizeWithTag(3, value.asset)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Piece) {
        // Known fields go out in tag order 1, 2, 3, followed by the preserved unknown bytes.
        if (value.color != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 1, value.color)
        if (value.type != PieceType.PIECE_TYPE_UNSPECIFIED) PieceType.ADAPTER.encodeWithTag(writer, 2,
            value.type)
        if (value.asset != null) Asset.ADAPTER.encodeWithTag(writer, 3, value.asset)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: Piece) {
        // The reverse writer fills from the end, so the steps run in mirror order (unknown bytes,
        // then 3, 2, 1) to produce the same bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.asset != null) Asset.ADAPTER.encodeWithTag(writer, 3, value.asset)
        if (value.type != PieceType.PIECE_TYPE_UNSPECIFIED) PieceType.ADAPTER.encodeWithTag(writer, 2,
            value.type)
        if (value.color != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 1, value.color)
      }

      public override fun decode(reader: ProtoReader): Piece {
        var color: Color2 = Color2.COLOR_UNSPECIFIED
        var type: PieceType = PieceType.PIECE_TYPE_UNSPECIFIED
        var asset: Asset? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the number read has no Color2 constant, the catch records it as a varint unknown
            // field with tag 1, and color keeps its previous value. For a lone unrecognised
            // number, that value is COLOR_UNSPECIFIED.
            1 -> try {
              color = Color2.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Unrecognised PieceType numbers are kept the same way under tag 2, and type keeps its
            // previous value.
            2 -> try {
              type = PieceType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag 3 replaces the earlier asset instead of merging with it, so the last
            // occurrence wins.
            3 -> asset = Asset.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Piece(
          color = color,
          type = type,
          asset = asset,
          unknownFields = unknownFields
        )
      }

      // Redaction drops the unknown fields and redacts the nested message.
      public override fun redact(`value`: Piece): Piece = Piece(
        color = value.color,
        type = value.type,
        asset = value.asset?.let(Asset.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
