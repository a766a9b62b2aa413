/*
 * Holds one proto3 message that describes a chessboard theme. It carries string identifiers and
 * hex colour strings, a version number, two nested Asset values, optional ShopItemMetadata, and
 * any unrecognised wire bytes kept in unknownFields. The nested Adapter converts instances to and
 * from bytes: decode fills locals tag by tag and then builds an instance, while encodedSize and
 * both encode overloads skip fields still at their proto3 default, so those fields cost no bytes
 * and decode back to the same default. Instances are immutable and have no builder, and the single
 * shared ADAPTER in the companion is the one handed to the Message base class.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import kotlin.reflect.KClass
import okio.ByteString

/**
 * Every property defaults to its proto3 zero value ("" for strings, 0 for version, null for nested
 * messages), so an instance built with no arguments encodes to nothing but its unknownFields.
 */
public class ChessboardTheme2(
  public val code: String = "",
  public val name: String = "",
  public val version: Int = 0,
  public val board: Asset? = null,
  public val preview: Asset? = null,
  public val light_square_font_hex_color: String = "",
  public val dark_square_font_hex_color: String = "",
  public val highlight_hex_color: String = "",
  public val legal_move_hex_color: String = "",
  public val shop_metadata: ShopItemMetadata? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChessboardTheme2, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder type exists because the second type argument is Nothing, so any call here fails
   * with AssertionError; new values are made through the constructor instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Two themes are equal only when every field and the retained unknownFields bytes match, so two
   * messages with identical known fields but different unrecognised tags compare unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChessboardTheme2) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (name != other.name) return false
    if (version != other.version) return false
    if (board != other.board) return false
    if (preview != other.preview) return false
    if (light_square_font_hex_color != other.light_square_font_hex_color) return false
    if (dark_square_font_hex_color != other.dark_square_font_hex_color) return false
    if (highlight_hex_color != other.highlight_hex_color) return false
    if (legal_move_hex_color != other.legal_move_hex_color) return false
    if (shop_metadata != other.shop_metadata) return false
    return true
  }

  /**
   * The hash is cached in the base class field, where 0 means not yet computed, so a hash that
   * really comes out as 0 is recomputed on every call. Fields are folded in declaration order with
   * multiplier 37, and null nested messages count as 0.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + (board?.hashCode() ?: 0)
      result = result * 37 + (preview?.hashCode() ?: 0)
      result = result * 37 + light_square_font_hex_color.hashCode()
      result = result * 37 + dark_square_font_hex_color.hashCode()
      result = result * 37 + highlight_hex_color.hashCode()
      result = result * 37 + legal_move_hex_color.hashCode()
      result = result * 37 + (shop_metadata?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Strings pass through sanitize before joining. Null nested messages are left out, while strings
   * and version are printed even at their defaults.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=${sanitize(code)}"""
    result += """name=${sanitize(name)}"""
    result += """version=$version"""
    if (board != null) result += """board=$board"""
    if (preview != null) result += """preview=$preview"""
    result += """light_square_font_hex_color=${sanitize(light_square_font_hex_color)}"""
    result += """dark_square_font_hex_color=${sanitize(dark_square_font_hex_color)}"""
    result += """highlight_hex_color=${sanitize(highlight_hex_color)}"""
    result += """legal_move_hex_color=${sanitize(legal_move_hex_color)}"""
    if (shop_metadata != null) result += """shop_metadata=$shop_metadata"""
    return result.joinToString(prefix = "ChessboardTheme{", separator = ", ", postfix = "}")
  }

  /**
   * The constructor arguments are forwarded to ProtoAdapter with a null type URL; the companion
   * supplies the only instance shown.
   */
  public class Adapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    rep: ChessboardTheme2?,
  ) : ProtoAdapter<ChessboardTheme2>(fieldEncoding, type, null, syntax, rep) {
    /**
     * This must agree byte for byte with encode. For example, code = "abc" adds 5 bytes (one tag
     * byte, one length byte and three characters), version = 3 adds 2 bytes, and default-valued
     * fields add nothing.
     */
    public override fun encodedSize(`value`: ChessboardTheme2): Int {
      var size = value.unknownFields.size
      if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
      if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
      if (value.version != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.version)
      if (value.board != null) size += Asset.ADAPTER.encodedSizeWithTag(4, value.board)
      if (value.preview != null) size += Asset.ADAPTER.encodedSizeWithTag(5, value.preview)
      if (value.light_square_font_hex_color != "") size +=
          ProtoAdapter.STRING.encodedSizeWithTag(6, value.light_square_font_hex_color)
      if (value.dark_square_font_hex_color != "") size +=
          ProtoAdapter.STRING.encodedSizeWithTag(7, value.dark_square_font_hex_color)
      if (value.highlight_hex_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8,
          value.highlight_hex_color)
      if (value.legal_move_hex_color != "") size +=
          ProtoAdapter.STRING.encodedSizeWithTag(9, value.legal_move_hex_color)
      // Field 10 is passed to its adapter without the null guard used for fields 4 and 5.
      size += ShopItemMetadata.ADAPTER.encodedSizeWithTag(10, value.shop_metadata)
      return size
    }

    /**
     * Tags are written in ascending order, and the preserved unknown bytes are appended last so
     * they survive a round trip.
     */
    public override fun encode(writer: ProtoWriter, `value`: ChessboardTheme2) {
      if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
      if (value.version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.version)
      if (value.board != null) Asset.ADAPTER.encodeWithTag(writer, 4, value.board)
      if (value.preview != null) Asset.ADAPTER.encodeWithTag(writer, 5, value.preview)
      if (value.light_square_font_hex_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
          value.light_square_font_hex_color)
      if (value.dark_square_font_hex_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
          value.dark_square_font_hex_color)
      if (value.highlight_hex_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
          value.highlight_hex_color)
      if (value.legal_move_hex_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
          value.legal_move_hex_color)
      ShopItemMetadata.ADAPTER.encodeWithTag(writer, 10, value.shop_metadata)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * ReverseProtoWriter fills its buffer from the end, so this writes unknownFields first and the
     * fields in descending tag order. The finished bytes then read in the same order as the
     * forward encoder's output.
     */
    public override fun encode(writer: ReverseProtoWriter, `value`: ChessboardTheme2) {
      writer.writeBytes(value.unknownFields)
      ShopItemMetadata.ADAPTER.encodeWithTag(writer, 10, value.shop_metadata)
      if (value.legal_move_hex_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
          value.legal_move_hex_color)
      if (value.highlight_hex_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
          value.highlight_hex_color)
      if (value.dark_square_font_hex_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
          value.dark_square_font_hex_color)
      if (value.light_square_font_hex_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
          value.light_square_font_hex_color)
      if (value.preview != null) Asset.ADAPTER.encodeWithTag(writer, 5, value.preview)
      if (value.board != null) Asset.ADAPTER.encodeWithTag(writer, 4, value.board)
      if (value.version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.version)
      if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
      if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
    }

    /**
     * Locals start at their proto3 defaults, so tags absent from the input leave them unchanged.
     * If a tag repeats, the later occurrence replaces the earlier one, including for the nested
     * Asset fields, which are not merged.
     */
    public override fun decode(reader: ProtoReader): ChessboardTheme2 {
      var code: String = ""
      var name: String = ""
      var version: Int = 0
      var board: Asset? = null
      var preview: Asset? = null
      var light_square_font_hex_color: String = ""
      var dark_square_font_hex_color: String = ""
      var highlight_hex_color: String = ""
      var legal_move_hex_color: String = ""
      var shop_metadata: ShopItemMetadata? = null
      // forEachTag hands each tag to the lambda and returns the bytes captured by
      // readUnknownField. Every branch must consume its value from the reader so the next tag is
      // read from the right position.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> code = ProtoAdapter.STRING.decode(reader)
          2 -> name = ProtoAdapter.STRING.decode(reader)
          3 -> version = ProtoAdapter.INT32.decode(reader)
          4 -> board = Asset.ADAPTER.decode(reader)
          5 -> preview = Asset.ADAPTER.decode(reader)
          6 -> light_square_font_hex_color = ProtoAdapter.STRING.decode(reader)
          7 -> dark_square_font_hex_color = ProtoAdapter.STRING.decode(reader)
          8 -> highlight_hex_color = ProtoAdapter.STRING.decode(reader)
          9 -> legal_move_hex_color = ProtoAdapter.STRING.decode(reader)
          10 -> shop_metadata = ShopItemMetadata.ADAPTER.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return ChessboardTheme2(
        code = code,
        name = name,
        version = version,
        board = board,
        preview = preview,
        light_square_font_hex_color = light_square_font_hex_color,
        dark_square_font_hex_color = dark_square_font_hex_color,
        highlight_hex_color = highlight_hex_color,
        legal_move_hex_color = legal_move_hex_color,
        shop_metadata = shop_metadata,
        unknownFields = unknownFields
      )
    }

    /**
     * Strings and version are copied unchanged, and only nested messages go through their own
     * adapters' redact. unknownFields is set to empty, so a redacted copy carries no unrecognised
     * bytes.
     */
    override fun redact(value: ChessboardTheme2): ChessboardTheme2 = ChessboardTheme2(
      code = value.code,
      name = value.name,
      version = value.version,
      board = value.board?.let(Asset.ADAPTER::redact),
      preview = value.preview?.let(Asset.ADAPTER::redact),
      light_square_font_hex_color = value.light_square_font_hex_color,
      dark_square_font_hex_color = value.dark_square_font_hex_color,
      highlight_hex_color = value.highlight_hex_color,
      legal_move_hex_color = value.legal_move_hex_color,
      shop_metadata = value.shop_metadata?.let(ShopItemMetadata.ADAPTER::redact),
      unknownFields = ByteString.EMPTY
    )
  }

  /**
   * This instance is built once and passed into every constructor call through the Message
   * supertype. It is length-delimited because the value is a message, and it is marked as proto3
   * syntax.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChessboardTheme2> = Adapter(
      FieldEncoding.LENGTH_DELIMITED,
      ChessboardTheme2::class,
      Syntax.PROTO_3,
      null
    )
  }
}
