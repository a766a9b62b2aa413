package app.game.proto

import app.stats.AdvancedStatType
import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import sj.j_2

public class AdvancedStatCategoryReportCard(
  public val category: AdvancedStatType = AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED,
  public val performance: MoveClassification = MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED,
  public val new_rating: Int = 0,
  public val rating_change: Int = 0,
  unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  /**
   * c() is compared first, so two cards whose fields match but whose unknown fields differ are not
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AdvancedStatCategoryReportCard) return false
    if (c() != other.c()) return false
    if (category != other.category) return false
    if (performance != other.performance) return false
    if (new_rating != other.new_rating) return false
    if (rating_change != other.rating_change) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached hash kept in the base message
    var result = e
    // Zero means not yet computed, so a card whose hash works out to exactly 0 is recomputed on
    // every call.
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + category.hashCode()
      result = result * 37 + performance.hashCode()
      result = result * 37 + new_rating.hashCode()
      result = result * 37 + rating_change.hashCode()
      e = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """category=$category"""
    result += """performance=$performance"""
    result += """new_rating=$new_rating"""
    result += """rating_change=$rating_change"""
    return result.joinToString(prefix = "AdvancedStatCategoryReportCard{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<AdvancedStatCategoryReportCard> = object :
        o_2<AdvancedStatCategoryReportCard>(
      e_2.LENGTH_DELIMITED, 
      AdvancedStatCategoryReportCard::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size
      override fun j(`value`: AdvancedStatCategoryReportCard): Int {
        // Fields at their default (UNSPECIFIED or 0) are skipped here by the same tests as in f
        // and g, so the size matches the bytes written.
        var size = value.c().m()
        if (value.category != AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED)
            size += AdvancedStatType.ADAPTER.k(1, value.category)
        if (value.performance != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED)
            size += MoveClassification.ADAPTER.k(2, value.performance)
        if (value.new_rating != 0) size += o_2.h.k(3, value.new_rating)
        if (value.rating_change != 0) size += o_2.h.k(4,
                value.rating_change)
        return size
      }

      // Encode in field order
      override fun f(writer: n0_2, `value`: AdvancedStatCategoryReportCard): Unit  {
        // A default value is never written. On decode, d starts every field at that same default,
        // so it comes back unchanged without any bytes.
        if (value.category != AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED)
            AdvancedStatType.ADAPTER.h(writer, 1, value.category)
        if (value.performance != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED)
            MoveClassification.ADAPTER.h(writer, 2, value.performance)
        if (value.new_rating != 0) o_2.h.h(writer, 3, value.new_rating)
        if (value.rating_change != 0) o_2.h.h(writer, 4, value.rating_change)
        writer.a(value.c())
      }

      // Encode with the reverse writer, last field first
      override fun g(writer: r0_2, `value`: AdvancedStatCategoryReportCard):
          Unit  {
        // Keep the same fields, tags and skip tests as f, only in reverse order.
        writer.e(value.c())
        if (value.rating_change != 0) o_2.h.i(writer, 4, value.rating_change)
        if (value.new_rating != 0) o_2.h.i(writer, 3, value.new_rating)
        if (value.performance != MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED)
            MoveClassification.ADAPTER.i(writer, 2, value.performance)
        if (value.category != AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED)
            AdvancedStatType.ADAPTER.i(writer, 1, value.category)
      }

      // Decode
      override fun d(reader: k0_2): AdvancedStatCategoryReportCard {
        var category: AdvancedStatType = AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED
        var performance: MoveClassification = MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED
        var new_rating: Int = 0
        var rating_change: Int = 0
        val token = reader.e()
        while (true) {
          // A tag of -1 ends the loop. If a tag repeats, the last value read wins.
          val tag = reader.i()
          if (tag == -1) break
          // Tags other than 1..4 go to reader.o rather than failing the decode.
          when (tag) {
            // If the enum adapter throws o_2.a_2, category keeps its earlier value. The tag and
            // the number carried by the exception go to reader.a instead.
            1 -> try {
              category = AdvancedStatType.ADAPTER.d(reader)
            } catch (e: o_2.a_2) {
              reader.a(tag, e_2.VARINT, e.b.toLong())
            }
            2 -> try {
              performance = MoveClassification.ADAPTER.d(reader)
            } catch (e: o_2.a_2) {
              reader.a(tag, e_2.VARINT, e.b.toLong())
            }
            3 -> new_rating = o_2.h.d(reader)
            4 -> rating_change = o_2.h.d(reader)
            else -> reader.o(tag)
          }
        }
        // The token taken from reader.e() before the loop is handed back here, so the two calls
        // bracket the loop.
        val unknownFields = reader.f(token)
        return AdvancedStatCategoryReportCard(
          category = category,
          performance = performance,
          new_rating = new_rating,
          rating_change = rating_change,
          unknownFields = unknownFields
        )
      }
    }
  }
}
