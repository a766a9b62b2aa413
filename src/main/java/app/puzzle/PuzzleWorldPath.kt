package app.puzzle

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import ch.b_2
import sj.j_2

/**
 * Scalar fields equal to the no-argument defaults are left out by ADAPTER's j, f and g. worlds and
 * the three nullable messages are always handed to their adapters.
 */
class PuzzleWorldPath(
  code: String,
  name: String,
  type: FriendListDefaults,
  sort_order: Int,
  worlds: List<PuzzleWorldSummary>,
  active_window: TimeInterval?,
  story_progress: PuzzleWorldPathProgress?,
  rainbow_road_progress: PuzzleWorldRainbowRoadProgress?,
  unknownFields: j_2,
) : l_2(ADAPTER, unknownFields) {
  val code: String = code

  val name: String = name

  val type: FriendListDefaults = type

  val sort_order: Int = sort_order

  val worlds: List<PuzzleWorldSummary> = b_2.d("worlds", worlds)

  val active_window: TimeInterval? = active_window

  val story_progress: PuzzleWorldPathProgress? = story_progress

  val rainbow_road_progress: PuzzleWorldRainbowRoadProgress? = rainbow_road_progress

  init {
    // story_progress and rainbow_road_progress are mutually exclusive.
    require(b_2.a(story_progress, rainbow_road_progress) <= 1) {
      "At most one of story_progress, rainbow_road_progress may be non-null"
    }
  }

  /**
   * These are the values the adapter checks before sizing or writing a field, and the starting
   * values d uses when a tag is absent. Change them in all three places together.
   */
  constructor() : this(
    code = "",
    name = "",
    type = FriendListDefaults.PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED,
    sort_order = 0,
    worlds = emptyList(),
    active_window = null,
    story_progress = null,
    rainbow_road_progress = null,
    j_2.i,
  )

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldPath) return false
    // c() is compared first and counts toward equality, so two paths with equal fields but
    // different c() are not equal.
    return c() == other.c() &&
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
    var result = e
    // A hash that really works out to 0 is recomputed on every call. It gives the same result each
    // time.
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + sort_order.hashCode()
      result = result * 37 + worlds.hashCode()
      result = result * 37 + (active_window?.hashCode() ?: 0)
      result = result * 37 + (story_progress?.hashCode() ?: 0)
      result = result * 37 + (rainbow_road_progress?.hashCode() ?: 0)
      e = result
    }
    return result
  }

  /**
   * code, name, type and sort_order are always listed. worlds is listed only when non-empty, and
   * the three nullable messages only when non-null.
   */
  override fun toString(): String = buildString {
    append("PuzzleWorldPath{")
    val parts = mutableListOf<String>()
    parts.add("code=${b_2.h(code)}")
    parts.add("name=${b_2.h(name)}")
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
    val ADAPTER: o_2 = object : o_2(
      e_2.LENGTH_DELIMITED,
      PuzzleWorldPath::class,
      s0_2.PROTO_3,
      null,
    ) {
      // Keep each default check here identical to those in f and g, so the size counts exactly the
      // fields they write.
      override fun j(`value`: Any): Int {
        value as PuzzleWorldPath
        var size = value.c().m()
        if (value.code != "") size += o_2.r.k(1, value.code)
        if (value.name != "") size += o_2.r.k(2, value.name)
        if (value.type !=
          FriendListDefaults.PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED
        ) {
          size += FriendListDefaults.ADAPTER.k(3, value.type)
        }
        if (value.sort_order != 0) size += o_2.h.k(4, value.sort_order)
        size += PuzzleWorldSummary.ADAPTER.b().k(5, value.worlds)
        size += TimeInterval.ADAPTER.k(6, value.active_window)
        size += PuzzleWorldPathProgress.ADAPTER.k(7, value.story_progress)
        size += PuzzleWorldRainbowRoadProgress.ADAPTER.k(8, value.rainbow_road_progress)
        return size
      }

      // Writes tags in ascending order, 1 to 8, and c() last.
      override fun f(writer: n0_2, `value`: Any) {
        value as PuzzleWorldPath
        if (value.code != "") o_2.r.h(writer, 1, value.code)
        if (value.name != "") o_2.r.h(writer, 2, value.name)
        if (value.type !=
          FriendListDefaults.PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED
        ) {
          FriendListDefaults.ADAPTER.h(writer, 3, value.type)
        }
        if (value.sort_order != 0) o_2.h.h(writer, 4, value.sort_order)
        PuzzleWorldSummary.ADAPTER.b().h(writer, 5, value.worlds)
        TimeInterval.ADAPTER.h(writer, 6, value.active_window)
        PuzzleWorldPathProgress.ADAPTER.h(writer, 7, value.story_progress)
        PuzzleWorldRainbowRoadProgress.ADAPTER.h(writer, 8, value.rainbow_road_progress)
        writer.a(value.c())
      }

      // Mirror of f: c() first, then tags 8 down to 1. A new field must be added at the matching
      // position in both f and g.
      override fun g(writer: r0_2, `value`: Any) {
        value as PuzzleWorldPath
        writer.e(value.c())
        PuzzleWorldRainbowRoadProgress.ADAPTER.i(writer, 8, value.rainbow_road_progress)
        PuzzleWorldPathProgress.ADAPTER.i(writer, 7, value.story_progress)
        TimeInterval.ADAPTER.i(writer, 6, value.active_window)
        PuzzleWorldSummary.ADAPTER.b().i(writer, 5, value.worlds)
        if (value.sort_order != 0) {
          o_2.h.i(writer, 4, value.sort_order)
        }
        if (value.type !=
          FriendListDefaults.PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED
        ) {
          FriendListDefaults.ADAPTER.i(writer, 3, value.type)
        }
        if (value.name != "") o_2.r.i(writer, 2, value.name)
        if (value.code != "") o_2.r.i(writer, 1, value.code)
      }

      override fun d(reader: k0_2): Any {
        var code = ""
        var name = ""
        var type = FriendListDefaults.PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED
        var sortOrder = 0
        val worlds = mutableListOf<PuzzleWorldSummary>()
        var activeWindow: TimeInterval? = null
        var storyProgress: PuzzleWorldPathProgress? = null
        var rainbowRoadProgress: PuzzleWorldRainbowRoadProgress? = null

        // The token from reader.e() is handed back to reader.f once the loop ends on tag -1. That
        // result becomes unknownFields.
        val token = reader.e()
        while (true) {
          val tag = reader.i()
          if (tag == -1) break
          when (tag) {
            // A repeated singular tag keeps the last value seen. worlds (tag 5) appends every
            // occurrence in order.
            1 -> code = o_2.r.d(reader) as String
            2 -> name = o_2.r.d(reader) as String
            3 -> {
              try {
                type = FriendListDefaults.ADAPTER.d(reader) as FriendListDefaults
              } catch (e: o_2.a_2) {
                reader.a(tag, e_2.VARINT, e.b.toLong())
              }
            }
            4 -> sortOrder = o_2.h.d(reader) as Int
            5 -> worlds.add(PuzzleWorldSummary.ADAPTER.d(reader) as PuzzleWorldSummary)
            6 -> activeWindow = TimeInterval.ADAPTER.d(reader) as TimeInterval
            7 -> storyProgress = PuzzleWorldPathProgress.ADAPTER.d(reader) as PuzzleWorldPathProgress
            8 -> rainbowRoadProgress = PuzzleWorldRainbowRoadProgress.ADAPTER.d(reader) as PuzzleWorldRainbowRoadProgress
            else -> reader.o(tag)
          }
        }

        // If the input carries both tag 7 and tag 8, the init check throws
        // IllegalArgumentException here instead of returning a path.
        return PuzzleWorldPath(
          code = code,
          name = name,
          type = type,
          sort_order = sortOrder,
          worlds = worlds,
          active_window = activeWindow,
          story_progress = storyProgress,
          rainbow_road_progress = rainbowRoadProgress,
          unknownFields = reader.f(token),
        )
      }
    }
  }
}
