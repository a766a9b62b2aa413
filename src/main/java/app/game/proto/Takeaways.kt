package app.game.proto

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import ch.b_2
import sj.j_2

public class Takeaways(
  takeaways: List<Takeaway> = emptyList(),
  unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  public val takeaways: List<Takeaway> = b_2.d("takeaways", takeaways)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Takeaways) return false
    if (c() != other.c()) return false
    if (takeaways != other.takeaways) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached hash kept in the base message
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + takeaways.hashCode()
      e = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text, which then reads "Takeaways{}".
    if (takeaways.isNotEmpty()) result += """takeaways=$takeaways"""
    return result.joinToString(prefix = "Takeaways{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<Takeaways> = object : o_2<Takeaways>(
      e_2.LENGTH_DELIMITED, 
      Takeaways::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size
      override fun j(`value`: Takeaways): Int {
        var size = value.c().m()
        // The whole list goes to the adapter from b() under tag 1. The same call shape appears in
        // f and g, so size and output agree.
        size += Takeaway.ADAPTER.b().k(1, value.takeaways)
        return size
      }

      // Encode in field order
      override fun f(writer: n0_2, `value`: Takeaways): Unit  {
        Takeaway.ADAPTER.b().h(writer, 1, value.takeaways)
        writer.a(value.c())
      }

      // Encode with the reverse writer, last field first
      override fun g(writer: r0_2, `value`: Takeaways): Unit  {
        writer.e(value.c())
        Takeaway.ADAPTER.b().i(writer, 1, value.takeaways)
      }

      // Decode
      override fun d(reader: k0_2): Takeaways {
        // Each tag 1 appends one Takeaway, so wire order becomes list order. There is no cap on
        // the count.
        val takeaways = mutableListOf<Takeaway>()
        val token = reader.e()
        while (true) {
          val tag = reader.i()
          if (tag == -1) break
          // Any tag other than 1 goes to reader.o, and decoding continues.
          when (tag) {
            1 -> takeaways.add(Takeaway.ADAPTER.d(reader))
            else -> reader.o(tag)
          }
        }
        val unknownFields = reader.f(token)
        return Takeaways(
          takeaways = takeaways,
          unknownFields = unknownFields
        )
      }
    }
  }
}
