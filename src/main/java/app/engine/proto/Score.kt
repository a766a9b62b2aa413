package app.engine.proto

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import sj.j_2

/**
 * Wire tags are score 1, depth 2, engine 3, variation 4, strength 5 and nodes 6. Declaration order
 * differs from tag order.
 */
class Score(
    val score: app.model.Score? = null,
    val depth: Int = 0,
    val nodes: Long = 0L,
    val engine: Engine = Engine.ENGINE_UNSPECIFIED,
    val variation: Int = 0,
    val strength: Strength? = null,
    unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Score) return false
    // Unknown fields take part in equality, so messages that differ only there compare unequal.
    if (c() != other.c()) return false
    if (score != other.score) return false
    if (depth != other.depth) return false
    if (nodes != other.nodes) return false
    if (engine != other.engine) return false
    if (variation != other.variation) return false
    if (strength != other.strength) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached hash of 0 means not yet computed. A hash that really is 0 is recomputed on every
    // call.
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + (score?.hashCode() ?: 0)
      result = result * 37 + depth
      result = result * 37 + nodes.hashCode()
      result = result * 37 + engine.hashCode()
      result = result * 37 + variation
      result = result * 37 + (strength?.hashCode() ?: 0)
      e = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null score or strength is left out of the text.
    if (score != null) result += """score=$score"""
    result += """depth=$depth"""
    result += """nodes=$nodes"""
    result += """engine=$engine"""
    result += """variation=$variation"""
    if (strength != null) result += """strength=$strength"""
    return result.joinToString(prefix = """Score{""", separator = """, """, postfix = """}""")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<Score> = object : o_2<Score>(
        e_2.LENGTH_DELIMITED, 
        Score::class, 
        s0_2.PROTO_3,
        null, 
    ) {
      override fun j(value: Score): Int {
        // Starts from the size of the unknown fields. Fields at their default (0, 0L, UNSPECIFIED,
        // null) are skipped here and in both writers.
        var size = value.c().m()
        if (value.score != null) size += app.model.Score.ADAPTER.k(1, value.score)
        if (value.depth != 0) size += o_2.h.k(2, value.depth)
        if (value.nodes != 0L) size += o_2.l.k(6, value.nodes)
        if (value.engine != Engine.ENGINE_UNSPECIFIED) size += Engine.ADAPTER.k(3, value.engine)
        if (value.variation != 0) size += o_2.h.k(4, value.variation)
        size += Strength.ADAPTER.k(5, value.strength)
        return size
      }

      // Must write exactly the fields counted in j, or the size prefix will not match the bytes.
      override fun f(writer: n0_2, value: Score) {
        if (value.score != null) app.model.Score.ADAPTER.h(writer, 1, value.score)
        if (value.depth != 0) o_2.h.h(writer, 2, value.depth)
        if (value.nodes != 0L) o_2.l.h(writer, 6, value.nodes)
        if (value.engine != Engine.ENGINE_UNSPECIFIED) Engine.ADAPTER.h(writer, 3, value.engine)
        if (value.variation != 0) o_2.h.h(writer, 4, value.variation)
        Strength.ADAPTER.h(writer, 5, value.strength)
        writer.a(value.c())
      }

      override fun g(writer: r0_2, value: Score) {
        // Same fields as f in exactly reverse order, with unknown fields first. Keep both lists in
        // step when adding a field.
        writer.e(value.c())
        Strength.ADAPTER.i(writer, 5, value.strength)
        if (value.variation != 0) o_2.h.i(writer, 4, value.variation)
        if (value.engine != Engine.ENGINE_UNSPECIFIED) Engine.ADAPTER.i(writer, 3, value.engine)
        if (value.nodes != 0L) o_2.l.i(writer, 6, value.nodes)
        if (value.depth != 0) o_2.h.i(writer, 2, value.depth)
        if (value.score != null) app.model.Score.ADAPTER.i(writer, 1, value.score)
      }

      override fun d(reader: k0_2): Score {
        // Absent fields keep these defaults.
        var score: app.model.Score? = null
        var depth: Int = 0
        var nodes: Long = 0L
        var engine: Engine = Engine.ENGINE_UNSPECIFIED
        var variation: Int = 0
        var strength: Strength? = null
        // The token taken before the loop is handed to reader.f afterwards to gather the unknown
        // fields.
        val token = reader.e()
        while (true) {
          val tag = reader.i()
          // -1 ends the message.
          if (tag == -1) break
          when (tag) {
            1 -> score = app.model.Score.ADAPTER.d(reader)
            2 -> depth = o_2.h.d(reader)
            6 -> nodes = o_2.l.d(reader)
            // An engine number the enum lacks does not fail the decode. Its raw value e.b is
            // recorded as a varint under the same tag.
            3 -> try {
              engine = Engine.ADAPTER.d(reader)
            } catch (e: o_2.a_2) {
              reader.a(tag, e_2.VARINT, e.b.toLong())
            }
            4 -> variation = o_2.h.d(reader)
            5 -> try {
              strength = Strength.ADAPTER.d(reader)
            } catch (e: o_2.a_2) {
              reader.a(tag, e_2.VARINT, e.b.toLong())
            }
            else -> reader.o(tag)
          }
        }
        val unknownFields = reader.f(token)
        return Score(
          score = score,
          depth = depth,
          nodes = nodes,
          engine = engine,
          variation = variation,
          strength = strength,
          unknownFields = unknownFields
        )
      }
    }
  }
}
