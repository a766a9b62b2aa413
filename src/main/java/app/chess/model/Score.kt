package app.chess.model

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import sj.j_2

/**
 * The four score fields are alternatives: init rejects a value with more than one of them set, so
 * built and decoded scores follow the same rule.
 */
public class Score(
  public val score_centipawns_white: Int? = null,
  public val mate_in_white: Int? = null,
  public val mate_in_black: Int? = null,
  public val stalemate: Stalemate? = null,
  unknownFields: j_2 = j_2.i,
) : l_2<Score, Nothing>(ADAPTER, unknownFields) {
  init {
    require(ch.c(score_centipawns_white, mate_in_white, mate_in_black, stalemate) <= 1) {
      "At most one of score_centipawns_white, mate_in_white, mate_in_black, stalemate may be non-null"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Score) return false
    // Two scores with equal fields still differ when c() differs.
    if (c() != other.c()) return false
    if (score_centipawns_white != other.score_centipawns_white) return false
    if (mate_in_white != other.mate_in_white) return false
    if (mate_in_black != other.mate_in_black) return false
    if (stalemate != other.stalemate) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in e; 0 means it has not been computed yet
    var result = e
    if (result == 0) {
      // Fields are folded in declaration order. With all four null the result is c().hashCode()
      // times 37^4, which is 1874161. A hash that comes out as 0 is recomputed on every call.
      result = c().hashCode()
      result = result * 37 + (score_centipawns_white?.hashCode() ?: 0)
      result = result * 37 + (mate_in_white?.hashCode() ?: 0)
      result = result * 37 + (mate_in_black?.hashCode() ?: 0)
      result = result * 37 + (stalemate?.hashCode() ?: 0)
      e = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (score_centipawns_white != null) result += """score_centipawns_white=$score_centipawns_white"""
    if (mate_in_white != null) result += """mate_in_white=$mate_in_white"""
    if (mate_in_black != null) result += """mate_in_black=$mate_in_black"""
    if (stalemate != null) result += """stalemate=$stalemate"""
    return result.joinToString(prefix = "Score{", separator = ", ", postfix = "}")
  }

  class ScoreAdapter : o_2<Score>(
    e_2.LENGTH_DELIMITED, 
    Score::class, 
    s0_2.PROTO_3,
    null
  ) {
    override fun d(reader: k0_2): Score {
      var score_centipawns_white: Int? = null
      var mate_in_white: Int? = null
      var mate_in_black: Int? = null
      var stalemate: Stalemate? = null
      val token = reader.e()
      // A repeated tag overwrites its earlier value. A different tag among 1 to 4 leaves the
      // earlier field set, so that input reaches the at-most-one check in the constructor and
      // throws.
      while (true) {
        val tag = reader.i()
        if (tag == -1) break
        when (tag) {
          // Field 1 uses a different adapter from fields 2 and 3. f, g and j must use the same
          // adapter for each tag.
          1 -> score_centipawns_white = o_2.j.d(reader)
          2 -> mate_in_white = o_2.h.d(reader)
          3 -> mate_in_black = o_2.h.d(reader)
          4 -> stalemate = Stalemate.ADAPTER.d(reader)
          // Unrecognised tags are kept as unknown fields
          else -> reader.o(tag)
        }
      }
      val unknownFields = reader.f(token)
      return Score(
        score_centipawns_white = score_centipawns_white,
        mate_in_white = mate_in_white,
        mate_in_black = mate_in_black,
        stalemate = stalemate,
        unknownFields = unknownFields
      )
    }

    override fun f(writer: n0_2, value: Score) {
      o_2.j.h(writer, 1, value.score_centipawns_white)
      o_2.h.h(writer, 2, value.mate_in_white)
      o_2.h.h(writer, 3, value.mate_in_black)
      Stalemate.ADAPTER.h(writer, 4, value.stalemate)
      writer.a(value.c())
    }

    /**
     * Writes in exactly the reverse of f: c() first, then tag 4 down to tag 1. Keep this mirror
     * when adding a field.
     */
    override fun g(writer: r0_2, value: Score) {
      writer.e(value.c())
      Stalemate.ADAPTER.i(writer, 4, value.stalemate)
      o_2.h.i(writer, 3, value.mate_in_black)
      o_2.h.i(writer, 2, value.mate_in_white)
      o_2.j.i(writer, 1, value.score_centipawns_white)
    }

    /**
     * Sums the same parts that f writes. A field added to f but not here makes the size disagree
     * with the bytes.
     */
    override fun j(value: Score): Int {
      var size = value.c().m()
      size += o_2.j.k(1, value.score_centipawns_white)
      size += o_2.h.k(2, value.mate_in_white)
      size += o_2.h.k(3, value.mate_in_black)
      size += Stalemate.ADAPTER.k(4, value.stalemate)
      return size
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<Score> = ScoreAdapter()
  }
}
