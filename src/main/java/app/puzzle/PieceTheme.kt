/*
 * Models a piece theme as a protobuf message, with a Wire adapter for sizing, encoding, decoding
 * and redaction. It has code, name and version scalars, a repeated list of Piece messages and
 * optional shop metadata. Scalars follow proto3 defaults: empty strings and version 0 are left off
 * the wire and decode back to the same defaults, so an absent scalar and a default one cannot be
 * told apart. The pieces list is copied into an immutable list at construction, which keeps the
 * message unchangeable after decode builds it from a mutable list.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class PieceTheme(
  public val code: String = "",
  public val name: String = "",
  public val version: Int = 0,
  pieces: List<Piece> = emptyList(),
  public val shopMetadata: ShopItemMetadata? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PieceTheme, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * The copy means later changes to the caller's list, such as decode's mutable list, cannot reach
   * the message.
   */
  public val pieces: List<Piece> = immutableCopyOf("pieces", pieces)

  /**
   * Pieces are compared as lists, so the same pieces in a different order make two themes unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PieceTheme) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (name != other.name) return false
    if (version != other.version) return false
    if (pieces != other.pieces) return false
    if (shopMetadata != other.shopMetadata) return false
    return true
  }

  /**
   * Each field is folded in as result * 37 + fieldHash, in declaration order, over the same fields
   * that equals checks, so equal themes hash equally.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + pieces.hashCode()
      result = result * 37 + (shopMetadata?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Code, name and version are always printed, even at their defaults, while an empty pieces list
   * and null metadata are omitted. The strings pass through sanitize before printing.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=${sanitize(code)}"""
    result += """name=${sanitize(name)}"""
    result += """version=$version"""
    if (pieces.isNotEmpty()) result += """pieces=$pieces"""
    if (shopMetadata != null) result += """shop_metadata=$shopMetadata"""
    return result.joinToString(prefix = "PieceTheme{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PieceTheme> = object : ProtoAdapter<PieceTheme>(
      FieldEncoding.LENGTH_DELIMITED, 
      PieceTheme::class, 
      null, Syntax.PROTO_3
    ) {
      public override fun encodedSize(`value`: PieceTheme): Int {
        var size = value.unknownFields.size
        // Each scalar counts only when it differs from its default. For example, version 0 adds no
        // bytes, while version 3 adds two: one tag byte and one varint byte.
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.version != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.version)
        // The repeated adapter sizes one tagged entry per piece, so an empty list contributes
        // nothing. Null metadata likewise adds zero.
        size += Piece.ADAPTER.asRepeated().encodedSizeWithTag(4, value.pieces)
        size += ShopItemMetadata.ADAPTER.encodedSizeWithTag(5, value.shopMetadata)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PieceTheme) {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.version)
        Piece.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.pieces)
        ShopItemMetadata.ADAPTER.encodeWithTag(writer, 5, value.shopMetadata)
        writer.writeBytes(value.unknownFields)
      }

      // Steps run in exact reverse of the forward encoder because this writer prepends, so the
      // output still reads fields 1 to 5 and then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: PieceTheme) {
        writer.writeBytes(value.unknownFields)
        ShopItemMetadata.ADAPTER.encodeWithTag(writer, 5, value.shopMetadata)
        Piece.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.pieces)
        if (value.version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.version)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      // Each occurrence of tag 4 appends one piece, so pieces keep their wire order. A scalar tag
      // seen twice keeps its last value, and unlisted tags go to unknownFields.
      public override fun decode(reader: ProtoReader): PieceTheme {
        var code: String = ""
        var name: String = ""
        var version: Int = 0
        val pieces = mutableListOf<Piece>()
        var shopMetadata: ShopItemMetadata? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> version = ProtoAdapter.INT32.decode(reader)
            4 -> pieces.add(Piece.ADAPTER.decode(reader))
            5 -> shopMetadata = ShopItemMetadata.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PieceTheme(
          code = code,
          name = name,
          version = version,
          pieces = pieces,
          shopMetadata = shopMetadata,
          unknownFields = unknownFields
        )
      }

      // Scalars are copied unchanged, while each piece and the metadata are redacted through their
      // own adapters. Unknown bytes are discarded.
      override fun redact(value: PieceTheme): PieceTheme = PieceTheme(
        code = value.code,
        name = value.name,
        version = value.version,
        pieces = value.pieces.redactElements(Piece.ADAPTER),
        shopMetadata = value.shopMetadata?.let(ShopItemMetadata.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
