/*
 * Carries a coded, named and ordered group of PuzzleWorldSummary entries as an immutable Wire
 * message. Fields 1 to 4 are scalars and field 5 is a list. Fields 6 to 8 are nested messages. The
 * constructor enforces that story_progress and rainbow_road_progress are never both set, and
 * decode and redact both build through it. ADAPTER's encodedSize and two encode methods must agree
 * field for field. decode starts each field at the default the encoders skip, so a default dropped
 * on writing comes back unchanged on reading.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize

/**
 * Scalar fields equal to the no-argument defaults are left out by ADAPTER's encodedSize and both encode methods. worlds and
 * the three nullable messages are always handed to their adapters.
 */
class PuzzleWorldPath(
  code: String,
  name: String,
  type: PuzzleWorldPathType,
  sort_order: Int,
  worlds: List<PuzzleWorldSummary>,
  active_window: TimeInterval?,
  story_progress: PuzzleWorldPathProgress?,
  rainbow_road_progress: PuzzleWorldRainbowRoadProgress?,
  unknownFields: ByteString,
) : Message<PuzzleWorldPath, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists for this message; the call always throws AssertionError, so build modified
   * copies with the primary constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  val code: String = code

  val name: String = name

  val type: PuzzleWorldPathType = type

  val sort_order: Int = sort_order

  val worlds: List<PuzzleWorldSummary> = immutableCopyOf("worlds", worlds)

  val active_window: TimeInterval? = active_window

  val story_progress: PuzzleWorldPathProgress? = story_progress

  val rainbow_road_progress: PuzzleWorldRainbowRoadProgress? = rainbow_road_progress

  /**
   * This runs for every instance, including those made by decode and redact, so input bytes
   * carrying both tag 7 and tag 8 make decode fail with IllegalArgumentException instead of
   * returning a path.
   */
  init {
    // story_progress and rainbow_road_progress are mutually exclusive.
    require(countNonNull(story_progress, rainbow_road_progress) <= 1) {
      "At most one of story_progress, rainbow_road_progress may be non-null"
    }
  }

  /**
   * No-argument form with the same defaults the encoders leave out; it passes the init check
   * because both progress fields are null.
   */
  constructor() : this(
    code = "",
    name = "",
    type = PuzzleWorldPathType.PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED,
    sort_order = 0,
    worlds = emptyList(),
    active_window = null,
    story_progress = null,
    rainbow_road_progress = null,
    ByteString.EMPTY,
  )

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldPath) return false
    // unknownFields is compared first and counts toward equality, so two paths with equal fields but
    // different unknownFields are not equal.
    return unknownFields == other.unknownFields &&
        code == other.code &&
        name == other.name &&
        type == other.type &&
        sort_order == other.sort_order &&
        worlds == other.worlds &&
        active_window == other.active_window &&
        story_progress == other.story_progress &&
        rainbow_road_progress == other.rainbow_road_progress
  }

  override fun hashCode(): Int {
    // Cached in e; 0 means not computed yet.
    var result = super.hashCode
    // A hash that works out to exactly 0 can't be told apart from the not-computed marker, so it
    // is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + sort_order.hashCode()
      // List hashing and equality follow element order, so two paths listing the same worlds in a
      // different order are not equal.
      result = result * 37 + worlds.hashCode()
      result = result * 37 + (active_window?.hashCode() ?: 0)
      result = result * 37 + (story_progress?.hashCode() ?: 0)
      result = result * 37 + (rainbow_road_progress?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String = buildString {
    append("PuzzleWorldPath{")
    val parts = mutableListOf<String>()
    // code, name, type and sort_order are always printed, even at their defaults, while worlds and
    // the nullable messages appear only when non-empty or set.
    parts.add("code=${sanitize(code)}")
    parts.add("name=${sanitize(name)}")
    parts.add("type=$type")
    parts.add("sort_order=$sort_order")
    if (worlds.isNotEmpty()) parts.add("worlds=$worlds")
    if (active_window != null) parts.add("active_window=$active_window")
    if (story_progress != null) parts.add("story_progress=$story_progress")
    if (rainbow_road_progress != null) {
      parts.add("rainbow_road_progress=$rainbow_road_progress")
    }
    this.append(parts.joinToString(", "))
    append("}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PuzzleWorldPath> = object : ProtoAdapter<PuzzleWorldPath>(
      FieldEncoding.LENGTH_DELIMITED,
      PuzzleWorldPath::class,
      null, Syntax.PROTO_3,
      null,
    ) {
      // Keep each default check here identical to those in both encode methods, so the size counts exactly the
      // fields they write.
      override fun encodedSize(`value`: PuzzleWorldPath): Int {
        var size = value.unknownFields.size
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.type !=
          PuzzleWorldPathType.PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED
        ) {
          size += PuzzleWorldPathType.ADAPTER.encodedSizeWithTag(3, value.type)
        }
        // With sort_order 0, field 4 adds nothing; with sort_order 3, it adds the tagged INT32
        // size of 3. A negative value is non-zero and is counted too.
        if (value.sort_order != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.sort_order)
        size += PuzzleWorldSummary.ADAPTER.asRepeated().encodedSizeWithTag(5, value.worlds)
        size += TimeInterval.ADAPTER.encodedSizeWithTag(6, value.active_window)
        size += PuzzleWorldPathProgress.ADAPTER.encodedSizeWithTag(7, value.story_progress)
        size += PuzzleWorldRainbowRoadProgress.ADAPTER.encodedSizeWithTag(8, value.rainbow_road_progress)
        return size
      }

      // Writes tags in ascending order, 1 to 8, and unknownFields last.
      override fun encode(writer: ProtoWriter, `value`: PuzzleWorldPath) {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.type !=
          PuzzleWorldPathType.PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED
        ) {
          PuzzleWorldPathType.ADAPTER.encodeWithTag(writer, 3, value.type)
        }
        if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.sort_order)
        PuzzleWorldSummary.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.worlds)
        TimeInterval.ADAPTER.encodeWithTag(writer, 6, value.active_window)
        PuzzleWorldPathProgress.ADAPTER.encodeWithTag(writer, 7, value.story_progress)
        PuzzleWorldRainbowRoadProgress.ADAPTER.encodeWithTag(writer, 8, value.rainbow_road_progress)
        // unknownFields are written after all known fields, so tags kept from decoding come back
        // at the end rather than where they first appeared.
        writer.writeBytes(value.unknownFields)
      }

      // Mirror of the forward encode: unknownFields first, then tags 8 down to 1. A new field must be added at the matching
      // position in both both encode methods.
      override fun encode(writer: ReverseProtoWriter, `value`: PuzzleWorldPath) {
        // ReverseProtoWriter fills from the back, so the unknownFields-first, tag-8-down-to-1
        // order here yields the same bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        PuzzleWorldRainbowRoadProgress.ADAPTER.encodeWithTag(writer, 8, value.rainbow_road_progress)
        PuzzleWorldPathProgress.ADAPTER.encodeWithTag(writer, 7, value.story_progress)
        TimeInterval.ADAPTER.encodeWithTag(writer, 6, value.active_window)
        PuzzleWorldSummary.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.worlds)
        if (value.sort_order != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 4, value.sort_order)
        }
        if (value.type !=
          PuzzleWorldPathType.PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED
        ) {
          PuzzleWorldPathType.ADAPTER.encodeWithTag(writer, 3, value.type)
        }
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      // Each local starts at the value the encoders skip, so a field missing from the input
      // decodes to the no-argument default.
      override fun decode(reader: ProtoReader): PuzzleWorldPath {
        var code = ""
        var name = ""
        var type = PuzzleWorldPathType.PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED
        var sortOrder = 0
        val worlds = mutableListOf<PuzzleWorldSummary>()
        var activeWindow: TimeInterval? = null
        var storyProgress: PuzzleWorldPathProgress? = null
        var rainbowRoadProgress: PuzzleWorldRainbowRoadProgress? = null

        // The token from reader.beginMessage() is handed back to reader.endMessageAndGetUnknownFields once the loop ends on tag -1. That
        // result becomes unknownFields.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          // For scalar and single-message tags, a later occurrence overwrites an earlier one; only
          // tag 5 accumulates.
          when (tag) {
            1 -> code = ProtoAdapter.STRING.decode(reader) as String
            2 -> name = ProtoAdapter.STRING.decode(reader) as String
            3 -> {
              try {
                // An enum number with no matching constant is not fatal. It is kept as an unknown
                // VARINT field under tag 3. type keeps its previous value, which is UNSPECIFIED if
                // no earlier tag 3 was readable.
                type = PuzzleWorldPathType.ADAPTER.decode(reader) as PuzzleWorldPathType
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
            }
            4 -> sortOrder = ProtoAdapter.INT32.decode(reader) as Int
            // Each tag 5 entry appends one summary, so worlds keeps the order in which entries
            // appear in the input.
            5 -> worlds.add(PuzzleWorldSummary.ADAPTER.decode(reader) as PuzzleWorldSummary)
            6 -> activeWindow = TimeInterval.ADAPTER.decode(reader) as TimeInterval
            7 -> storyProgress = PuzzleWorldPathProgress.ADAPTER.decode(reader) as PuzzleWorldPathProgress
            8 -> rainbowRoadProgress = PuzzleWorldRainbowRoadProgress.ADAPTER.decode(reader) as PuzzleWorldRainbowRoadProgress
            else -> reader.readUnknownField(tag)
          }
        }

        // unknownFields is collected here, only after the loop has consumed every tag.
        return PuzzleWorldPath(
          code = code,
          name = name,
          type = type,
          sort_order = sortOrder,
          worlds = worlds,
          active_window = activeWindow,
          story_progress = storyProgress,
          rainbow_road_progress = rainbowRoadProgress,
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      // Keeps the four scalars as they are, redacts each world and each set nested message through
      // its own adapter, and drops unknownFields. Each nullable maps null to null and non-null to
      // non-null, so a value that passed the init check still passes it.
      override fun redact(`value`: PuzzleWorldPath): PuzzleWorldPath = PuzzleWorldPath(
        value.code, value.name, value.type, value.sort_order,
        value.worlds.map { PuzzleWorldSummary.ADAPTER.redact(it) },
        value.active_window?.let { TimeInterval.ADAPTER.redact(it) },
        value.story_progress?.let { PuzzleWorldPathProgress.ADAPTER.redact(it) },
        value.rainbow_road_progress?.let { PuzzleWorldRainbowRoadProgress.ADAPTER.redact(it) },
        ByteString.EMPTY
      )
    }
  }
}
