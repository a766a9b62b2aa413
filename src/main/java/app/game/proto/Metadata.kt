package app.game.proto

import app.cee.CeeVersion
import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import ch.b_2
import sj.j_2

public class Metadata(
  public val cee_version: CeeVersion? = null,
  public val annotated_pgn: String = "",
  unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Metadata) return false
    if (c() != other.c()) return false
    if (cee_version != other.cee_version) return false
    if (annotated_pgn != other.annotated_pgn) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached hash kept in the base message
    var result = e
    if (result == 0) {
      result = c().hashCode()
      // Calling hashCode on a null cee_version gives 0 under Kotlin's rule for nullable receivers,
      // so no null check is needed.
      result = result * 37 + cee_version.hashCode()
      result = result * 37 + annotated_pgn.hashCode()
      e = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null cee_version is left out of the text, but annotated_pgn is always shown, even when
    // empty.
    if (cee_version != null) result += """cee_version=$cee_version"""
    result += """annotated_pgn=${b_2.h(annotated_pgn)}"""
    return result.joinToString(prefix = "Metadata{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<Metadata> = object : o_2<Metadata>(
      e_2.LENGTH_DELIMITED, 
      Metadata::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size
      override fun j(`value`: Metadata): Int {
        var size = value.c().m()
        // Null means cee_version is absent, and an empty string means annotated_pgn is unset.
        // Neither adds to the size, matching f and g.
        if (value.cee_version != null) size += CeeVersion.ADAPTER.k(1,
            value.cee_version)
        if (value.annotated_pgn != "") size += o_2.r.k(2,
            value.annotated_pgn)
        return size
      }

      // Encode in field order
      override fun f(writer: n0_2, `value`: Metadata): Unit  {
        if (value.cee_version != null) CeeVersion.ADAPTER.h(writer, 1, value.cee_version)
        if (value.annotated_pgn != "") o_2.r.h(writer, 2, value.annotated_pgn)
        writer.a(value.c())
      }

      // Encode with the reverse writer, last field first
      override fun g(writer: r0_2, `value`: Metadata): Unit  {
        writer.e(value.c())
        if (value.annotated_pgn != "") o_2.r.i(writer, 2, value.annotated_pgn)
        if (value.cee_version != null) CeeVersion.ADAPTER.i(writer, 1, value.cee_version)
      }

      // Decode
      override fun d(reader: k0_2): Metadata {
        var cee_version: CeeVersion? = null
        // A missing field 2 decodes to "", so an empty PGN and an absent one cannot be told apart.
        var annotated_pgn: String = ""
        val token = reader.e()
        while (true) {
          val tag = reader.i()
          if (tag == -1) break
          when (tag) {
            // If tag 1 repeats, only the last value read is kept.
            1 -> cee_version = CeeVersion.ADAPTER.d(reader)
            2 -> annotated_pgn = o_2.r.d(reader)
            else -> reader.o(tag)
          }
        }
        val unknownFields = reader.f(token)
        return Metadata(
          cee_version = cee_version,
          annotated_pgn = annotated_pgn,
          unknownFields = unknownFields
        )
      }
    }
  }
}
