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
 * No field is nullable, and zero and the empty string are the defaults. The adapter leaves such
 * values out, so a decoded 0 or "" cannot be told apart from an absent tag.
 */
class PuzzleWorldPathProgress(
  current_world_code: String,
  current_level: Int,
  completed_puzzles_in_level: Int,
  unknownFields: j_2,
) : l_2(ADAPTER, unknownFields) {
  val current_world_code: String = current_world_code

  val current_level: Int = current_level

  val completed_puzzles_in_level: Int = completed_puzzles_in_level

  constructor() : this("", 0, 0, j_2.i)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldPathProgress) return false
    return c() == other.c() &&
        current_world_code == other.current_world_code &&
        current_level == other.current_level &&
        completed_puzzles_in_level == other.completed_puzzles_in_level
  }

  override fun hashCode(): Int {
    // Cached in e; 0 means not computed yet.
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + current_world_code.hashCode()
      result = result * 37 + current_level.hashCode()
      // For example, a c() hash of 1, a code hash of 2, level 3 and 4 completed give ((1 * 37 + 2)
      // * 37 + 3) * 37 + 4 = 53506.
      result = result * 37 + completed_puzzles_in_level.hashCode()
      e = result
    }
    return result
  }

  override fun toString(): String = buildString {
    append("PuzzleWorldPathProgress{")
    val parts = mutableListOf<String>()
    parts.add("current_world_code=${b_2.h(current_world_code)}")
    parts.add("current_level=$current_level")
    parts.add("completed_puzzles_in_level=$completed_puzzles_in_level")
    this.append(parts.joinToString(", "))
    append("}")
  }

  companion object {
    @JvmField
    val ADAPTER: o_2 = object : o_2(
      e_2.LENGTH_DELIMITED,
      PuzzleWorldPathProgress::class,
      s0_2.PROTO_3,
      null,
    ) {
      // Keep these conditions in step with f and g, so the size covers exactly the fields written.
      override fun j(`value`: Any): Int {
        value as PuzzleWorldPathProgress
        var size = value.c().m()
        if (value.current_world_code != "") {
          size += o_2.r.k(1, value.current_world_code)
        }
        if (value.current_level != 0) {
          size += o_2.h.k(2, value.current_level)
        }
        if (value.completed_puzzles_in_level != 0) {
          size += o_2.h.k(3, value.completed_puzzles_in_level)
        }
        return size
      }

      override fun f(writer: n0_2, `value`: Any) {
        value as PuzzleWorldPathProgress
        if (value.current_world_code != "") {
          o_2.r.h(writer, 1, value.current_world_code)
        }
        if (value.current_level != 0) {
          o_2.h.h(writer, 2, value.current_level)
        }
        if (value.completed_puzzles_in_level != 0) {
          o_2.h.h(writer, 3, value.completed_puzzles_in_level)
        }
        writer.a(value.c())
      }

      // Reverse of f: c() first, then tags 3, 2, 1. Add any new field at the mirrored position in
      // both f and g.
      override fun g(writer: r0_2, `value`: Any) {
        value as PuzzleWorldPathProgress
        writer.e(value.c())
        if (value.completed_puzzles_in_level != 0) {
          o_2.h.i(writer, 3, value.completed_puzzles_in_level)
        }
        if (value.current_level != 0) {
          o_2.h.i(writer, 2, value.current_level)
        }
        if (value.current_world_code != "") {
          o_2.r.i(writer, 1, value.current_world_code)
        }
      }

      override fun d(reader: k0_2): Any {
        var currentWorldCode = ""
        var currentLevel = 0
        var completedPuzzlesInLevel = 0

        val token = reader.e()
        while (true) {
          val tag = reader.i()
          if (tag == -1) break
          // A repeated tag keeps its last value. Unknown tags go to reader.o.
          when (tag) {
            1 -> currentWorldCode = o_2.r.d(reader) as String
            2 -> currentLevel = o_2.h.d(reader) as Int
            3 -> completedPuzzlesInLevel = o_2.h.d(reader) as Int
            else -> reader.o(tag)
          }
        }

        return PuzzleWorldPathProgress(
          current_world_code = currentWorldCode,
          current_level = currentLevel,
          completed_puzzles_in_level = completedPuzzlesInLevel,
          unknownFields = reader.f(token),
        )
      }
    }
  }
}
