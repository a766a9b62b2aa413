/*
 * Defines the proto3 message for one puzzle world and the Wire adapter that sizes, writes, reads
 * and redacts it. The message holds identifying strings, an order, a state, three repeated child
 * lists and an optional asset and gameplay theme. Encoding leaves out any scalar field equal to
 * its default and writes one tagged entry per repeated element. Decoding starts from those same
 * defaults and appends repeated entries in arrival order. Unknown tags and unrecognized enum
 * numbers go into unknownFields, so a round trip keeps them. encodedSize and both encode methods
 * must stay in step, field for field.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

public class PuzzleWorld(
  public val code: String = "",
  public val name: String = "",
  public val sort_order: Int = 0,
  public val state: WorldState = WorldState.WORLD_STATE_UNSPECIFIED,
  background_segments: List<OrderedAsset> = emptyList(),
  landmarks: List<PuzzleWorldLandmark> = emptyList(),
  levels: List<PuzzleWorldLevel> = emptyList(),
  public val path_code: String = "",
  public val asset: Asset? = null,
  public val theme_color_hex: String = "",
  public val gameplay_theme: GameplayTheme? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PuzzleWorld, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each list is stored through Wire's immutableCopyOf, so the message holds a read-only list that
   * later changes to the caller's list don't reach.
   */
  public val background_segments: List<OrderedAsset> =
      immutableCopyOf("background_segments", background_segments)

  public val landmarks: List<PuzzleWorldLandmark> = immutableCopyOf("landmarks", landmarks)

  public val levels: List<PuzzleWorldLevel> = immutableCopyOf("levels", levels)

  // No builder exists for this message.
  override fun newBuilder(): Nothing = throw
      AssertionError()

  /**
   * unknownFields is compared too, so two worlds with the same known fields but different unknown
   * bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorld) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (name != other.name) return false
    if (sort_order != other.sort_order) return false
    if (state != other.state) return false
    if (background_segments != other.background_segments) return false
    if (landmarks != other.landmarks) return false
    if (levels != other.levels) return false
    if (path_code != other.path_code) return false
    if (asset != other.asset) return false
    if (theme_color_hex != other.theme_color_hex) return false
    if (gameplay_theme != other.gameplay_theme) return false
    return true
  }

  /**
   * The hash is cached in the base Message field. Each step multiplies by 37 and adds the next
   * field, and an absent nullable message adds 0. Every field that equals compares is folded in,
   * so equal worlds hash alike.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + sort_order.hashCode()
      result = result * 37 + state.hashCode()
      result = result * 37 + background_segments.hashCode()
      result = result * 37 + landmarks.hashCode()
      result = result * 37 + levels.hashCode()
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
    // Strings go through sanitize, and scalars always print, even at their defaults. Lists appear
    // only when non-empty, and asset or gameplay_theme only when set.
    result += """code=${sanitize(code)}"""
    result += """name=${sanitize(name)}"""
    result += """sort_order=$sort_order"""
    result += """state=$state"""
    if (background_segments.isNotEmpty()) result += """background_segments=$background_segments"""
    if (landmarks.isNotEmpty()) result += """landmarks=$landmarks"""
    if (levels.isNotEmpty()) result += """levels=$levels"""
    result += """path_code=${sanitize(path_code)}"""
    if (asset != null) result += """asset=$asset"""
    result += """theme_color_hex=${sanitize(theme_color_hex)}"""
    if (gameplay_theme != null) result += """gameplay_theme=$gameplay_theme"""
    return result.joinToString(prefix = "PuzzleWorld{", separator = ", ", postfix = "}")
  }

  public fun copy(
    code: String = this.code,
    name: String = this.name,
    sort_order: Int = this.sort_order,
    state: WorldState = this.state,
    background_segments: List<OrderedAsset> = this.background_segments,
    landmarks: List<PuzzleWorldLandmark> = this.landmarks,
    levels: List<PuzzleWorldLevel> = this.levels,
    path_code: String = this.path_code,
    asset: Asset? = this.asset,
    theme_color_hex: String = this.theme_color_hex,
    gameplay_theme: GameplayTheme? = this.gameplay_theme,
    unknownFields: ByteString = this.unknownFields,
  ): PuzzleWorld = PuzzleWorld(code, name, sort_order, state, background_segments, landmarks,
      levels, path_code, asset, theme_color_hex, gameplay_theme, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PuzzleWorld> = object : ProtoAdapter<PuzzleWorld>(
      FieldEncoding.LENGTH_DELIMITED, 
      PuzzleWorld::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: PuzzleWorld): Int {
        var size = value.unknownFields.size
        // A field at its proto3 default costs nothing. For example, code = "ab" adds 4 bytes: one
        // key byte for length-delimited tag 1, one length byte and two data bytes. sort_order = 5
        // adds 2 bytes, but a negative sort_order adds 11, because negative int32 values are
        // written as 10-byte varints.
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.sort_order != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.sort_order)
        if (value.state != WorldState.WORLD_STATE_UNSPECIFIED) size +=
            WorldState.ADAPTER.encodedSizeWithTag(4, value.state)
        // Repeated message sizes are summed per element, each with its own tag and length prefix;
        // an empty list adds 0.
        size += OrderedAsset.ADAPTER.asRepeated().encodedSizeWithTag(5, value.background_segments)
        size += PuzzleWorldLandmark.ADAPTER.asRepeated().encodedSizeWithTag(6, value.landmarks)
        size += PuzzleWorldLevel.ADAPTER.asRepeated().encodedSizeWithTag(7, value.levels)
        if (value.path_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.path_code)
        if (value.asset != null) size += Asset.ADAPTER.encodedSizeWithTag(9, value.asset)
        if (value.theme_color_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
            value.theme_color_hex)
        // There is no null check here because encodedSizeWithTag returns 0 for a null
        // gameplay_theme. The explicit check on asset above gives the same result.
        size += GameplayTheme.ADAPTER.encodedSizeWithTag(11, value.gameplay_theme)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PuzzleWorld) {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.sort_order)
        if (value.state != WorldState.WORLD_STATE_UNSPECIFIED) WorldState.ADAPTER.encodeWithTag(
            writer, 4, value.state)
        OrderedAsset.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.background_segments)
        PuzzleWorldLandmark.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.landmarks)
        PuzzleWorldLevel.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.levels)
        if (value.path_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.path_code)
        if (value.asset != null) Asset.ADAPTER.encodeWithTag(writer, 9, value.asset)
        if (value.theme_color_hex != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.theme_color_hex)
        GameplayTheme.ADAPTER.encodeWithTag(writer, 11, value.gameplay_theme)
        // Unknown fields go after all known ones, so the output ends with the tags the decoder
        // could not map.
        writer.writeBytes(value.unknownFields)
      }

      // These are the same fields as the forward encoder in exactly reverse order, because
      // ReverseProtoWriter builds output from the end. Reordering one method without the other
      // makes the two encoders write different byte layouts.
      override fun encode(writer: ReverseProtoWriter, `value`: PuzzleWorld) {
        writer.writeBytes(value.unknownFields)
        GameplayTheme.ADAPTER.encodeWithTag(writer, 11, value.gameplay_theme)
        if (value.theme_color_hex != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.theme_color_hex)
        if (value.asset != null) Asset.ADAPTER.encodeWithTag(writer, 9, value.asset)
        if (value.path_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.path_code)
        PuzzleWorldLevel.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.levels)
        PuzzleWorldLandmark.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.landmarks)
        OrderedAsset.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.background_segments)
        if (value.state != WorldState.WORLD_STATE_UNSPECIFIED) WorldState.ADAPTER.encodeWithTag(
            writer, 4, value.state)
        if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.sort_order)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): PuzzleWorld {
        var code: String = ""
        var name: String = ""
        var sort_order: Int = 0
        var state: WorldState = WorldState.WORLD_STATE_UNSPECIFIED
        val background_segments = mutableListOf<OrderedAsset>()
        val landmarks = mutableListOf<PuzzleWorldLandmark>()
        val levels = mutableListOf<PuzzleWorldLevel>()
        var path_code: String = ""
        var asset: Asset? = null
        var theme_color_hex: String = ""
        var gameplay_theme: GameplayTheme? = null
        // forEachTag visits every field in the input. It returns, as the unknown-field bytes,
        // whatever readUnknownField and addUnknownField collected.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // For singular fields, a later occurrence of the same tag overwrites an earlier one.
            1 -> code = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> sort_order = ProtoAdapter.INT32.decode(reader)
            // An enum number WorldState doesn't know leaves state at its prior value and is saved
            // as a varint unknown field, so encode writes it back out.
            4 -> try {
              state = WorldState.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each occurrence of tags 5, 6 or 7 decodes one child message and appends it, keeping
            // input order.
            5 -> background_segments.add(OrderedAsset.ADAPTER.decode(reader))
            6 -> landmarks.add(PuzzleWorldLandmark.ADAPTER.decode(reader))
            7 -> levels.add(PuzzleWorldLevel.ADAPTER.decode(reader))
            8 -> path_code = ProtoAdapter.STRING.decode(reader)
            // A repeated tag 9 or 11 replaces the earlier message outright; the two are not
            // merged.
            9 -> asset = Asset.ADAPTER.decode(reader)
            10 -> theme_color_hex = ProtoAdapter.STRING.decode(reader)
            11 -> gameplay_theme = GameplayTheme.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PuzzleWorld(
          code = code,
          name = name,
          sort_order = sort_order,
          state = state,
          background_segments = background_segments,
          landmarks = landmarks,
          levels = levels,
          path_code = path_code,
          asset = asset,
          theme_color_hex = theme_color_hex,
          gameplay_theme = gameplay_theme,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps every scalar and string unchanged and drops unknown fields. Each list
      // element and each present nested message goes through its own adapter's redact, and absent
      // messages stay null.
      override fun redact(`value`: PuzzleWorld): PuzzleWorld = value.copy(
        background_segments = value.background_segments.redactElements(OrderedAsset.ADAPTER),
        landmarks = value.landmarks.redactElements(PuzzleWorldLandmark.ADAPTER),
        levels = value.levels.redactElements(PuzzleWorldLevel.ADAPTER),
        unknownFields = ByteString.EMPTY,
        gameplay_theme = value.gameplay_theme?.let(GameplayTheme.ADAPTER::redact),
        asset = value.asset?.let(Asset.ADAPTER::redact)
      )
    }
  }
}
