/*
 * Describes one world as eight proto3 fields and converts it to and from protobuf bytes through
 * the companion ADAPTER. encodedSize and the forward encode visit tags 1 to 8 in ascending order.
 * The reverse encode writes the unknown fields first and then visits the tags in descending order.
 * decode accepts tags in any order and uses the constructor defaults for any tag that never
 * appears. The four strings, sort_order and state are skipped when they equal their defaults, so a
 * default value and a missing field decode alike; asset and gameplay_theme are nullable and are
 * left out only when null.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The constructor parameters are plain arguments copied into the read-only properties below, while
 * unknownFields goes to the Message base.
 */
public class PuzzleWorldSummary(
  code: String = "",
  name: String = "",
  sort_order: Int = 0,
  state: WorldState = WorldState.WORLD_STATE_UNSPECIFIED,
  path_code: String = "",
  asset: Asset? = null,
  theme_color_hex: String = "",
  gameplay_theme: GameplayTheme? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PuzzleWorldSummary, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  public val code: String = code

  public val name: String = name

  public val sort_order: Int = sort_order

  public val state: WorldState = state

  public val path_code: String = path_code

  public val asset: Asset? = asset

  public val theme_color_hex: String = theme_color_hex

  public val gameplay_theme: GameplayTheme? = gameplay_theme

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldSummary) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (name != other.name) return false
    if (sort_order != other.sort_order) return false
    if (state != other.state) return false
    if (path_code != other.path_code) return false
    if (asset != other.asset) return false
    if (theme_color_hex != other.theme_color_hex) return false
    if (gameplay_theme != other.gameplay_theme) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      // With h, a and b the hashes of unknownFields, code and name, the first steps give (h*37 +
      // a)*37 + b, which wraps on Int overflow, so field order affects the result.
      result = result * 37 + name.hashCode()
      result = result * 37 + sort_order.hashCode()
      result = result * 37 + state.hashCode()
      result = result * 37 + path_code.hashCode()
      result = result * 37 + (asset?.hashCode() ?: 0)
      result = result * 37 + theme_color_hex.hashCode()
      result = result * 37 + (gameplay_theme?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings go through sanitize, while sort_order and state are printed as they are; asset and
    // gameplay_theme appear only when non-null.
    result += """code=${sanitize(code)}"""
    result += """name=${sanitize(name)}"""
    result += """sort_order=$sort_order"""
    result += """state=$state"""
    result += """path_code=${sanitize(path_code)}"""
    if (asset != null) result += """asset=$asset"""
    result += """theme_color_hex=${sanitize(theme_color_hex)}"""
    if (gameplay_theme != null) result += """gameplay_theme=$gameplay_theme"""
    return result.joinToString(prefix = "PuzzleWorldSummary{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PuzzleWorldSummary> = object : ProtoAdapter<PuzzleWorldSummary>(
      FieldEncoding.LENGTH_DELIMITED, 
      PuzzleWorldSummary::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: PuzzleWorldSummary): Int {
        var size = value.unknownFields.size
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        // Worked size: sort_order 5 costs 2 bytes (a tag byte and a one-byte varint), while -1
        // costs 11 because a negative int32 is written as a ten-byte varint.
        if (value.sort_order != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.sort_order)
        // WORLD_STATE_UNSPECIFIED is never written, so on decode it comes back only through the
        // initial value set in decode.
        if (value.state != WorldState.WORLD_STATE_UNSPECIFIED) size +=
            WorldState.ADAPTER.encodedSizeWithTag(4, value.state)
        if (value.path_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.path_code)
        if (value.asset != null) size += Asset.ADAPTER.encodedSizeWithTag(6, value.asset)
        if (value.theme_color_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.theme_color_hex)
        // gameplay_theme has no null check here; encodedSizeWithTag adds nothing for null, so the
        // total still matches what encode writes.
        size += GameplayTheme.ADAPTER.encodedSizeWithTag(8, value.gameplay_theme)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PuzzleWorldSummary): Unit {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.sort_order)
        if (value.state != WorldState.WORLD_STATE_UNSPECIFIED) WorldState.ADAPTER.encodeWithTag(
            writer, 4, value.state)
        if (value.path_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.path_code)
        if (value.asset != null) Asset.ADAPTER.encodeWithTag(writer, 6, value.asset)
        if (value.theme_color_hex != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.theme_color_hex)
        GameplayTheme.ADAPTER.encodeWithTag(writer, 8, value.gameplay_theme)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PuzzleWorldSummary): Unit {
        // The steps run in exact reverse of the forward encode, unknown bytes first and then tag 8
        // down to tag 1, so both writers produce identical bytes.
        writer.writeBytes(value.unknownFields)
        GameplayTheme.ADAPTER.encodeWithTag(writer, 8, value.gameplay_theme)
        if (value.theme_color_hex != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.theme_color_hex)
        if (value.asset != null) Asset.ADAPTER.encodeWithTag(writer, 6, value.asset)
        if (value.path_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.path_code)
        if (value.state != WorldState.WORLD_STATE_UNSPECIFIED) WorldState.ADAPTER.encodeWithTag(
            writer, 4, value.state)
        if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.sort_order)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      public override fun decode(reader: ProtoReader): PuzzleWorldSummary {
        var code: String = ""
        var name: String = ""
        var sort_order: Int = 0
        var state: WorldState = WorldState.WORLD_STATE_UNSPECIFIED
        var path_code: String = ""
        var asset: Asset? = null
        var theme_color_hex: String = ""
        var gameplay_theme: GameplayTheme? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            // INT32 decodes the varint back to a signed Int, so the ten-byte form of -1 comes back
            // as -1.
            3 -> sort_order = ProtoAdapter.INT32.decode(reader)
            4 -> try {
              // The assignment happens only when the number maps to a constant, so an unrecognised
              // state leaves state at its earlier value, which is WORLD_STATE_UNSPECIFIED if tag 4
              // appeared once.
              state = WorldState.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              // An unknown enum value is kept as an unknown field.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> path_code = ProtoAdapter.STRING.decode(reader)
            // If tag 6 or tag 8 appears more than once, each later value replaces asset or
            // gameplay_theme instead of merging with the earlier one.
            6 -> asset = Asset.ADAPTER.decode(reader)
            7 -> theme_color_hex = ProtoAdapter.STRING.decode(reader)
            8 -> gameplay_theme = GameplayTheme.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PuzzleWorldSummary(
          code = code,
          name = name,
          sort_order = sort_order,
          state = state,
          path_code = path_code,
          asset = asset,
          theme_color_hex = theme_color_hex,
          gameplay_theme = gameplay_theme,
          unknownFields = unknownFields
        )
      }

      // Scalar fields are copied unchanged, the two nested values go through their own adapters'
      // redact, and the unknown bytes are dropped, so the copy can differ from the original in
      // equals and hashCode only through those parts.
      override fun redact(value: PuzzleWorldSummary): PuzzleWorldSummary = PuzzleWorldSummary(
        code = value.code,
        name = value.name,
        sort_order = value.sort_order,
        state = value.state,
        path_code = value.path_code,
        asset = value.asset?.let(Asset.ADAPTER::redact),
        theme_color_hex = value.theme_color_hex,
        gameplay_theme = value.gameplay_theme?.let(GameplayTheme.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
