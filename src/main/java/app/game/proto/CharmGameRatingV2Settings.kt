package app.game.proto

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import sj.j_2

public class CharmGameRatingV2Settings(
  unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  /**
   * With no declared fields, equality rests only on c(). Two instances are equal exactly when
   * their unknown fields are.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CharmGameRatingV2Settings) return false
    if (c() != other.c()) return false
    return true
  }

  /**
   * Unlike the other messages, this hash is not cached in e; it is computed from c() on every
   * call.
   */
  override fun hashCode(): Int = c().hashCode()

  override fun toString(): String = "CharmGameRatingV2Settings{}"

  public companion object {
    @JvmField
    public val ADAPTER: o_2<CharmGameRatingV2Settings> = object :
        o_2<CharmGameRatingV2Settings>(
      e_2.LENGTH_DELIMITED, 
      CharmGameRatingV2Settings::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size
      override fun j(`value`: CharmGameRatingV2Settings): Int {
        var size = value.c().m()
        return size
      }

      // Encode
      override fun f(writer: n0_2, `value`: CharmGameRatingV2Settings): Unit  {
        writer.a(value.c())
      }

      // Encode with the reverse writer
      override fun g(writer: r0_2, `value`: CharmGameRatingV2Settings): Unit  {
        writer.e(value.c())
      }

      // Decode; every field is kept as unknown
      override fun d(reader: k0_2): CharmGameRatingV2Settings {
        // Every tag read is passed to reader.o, and no field is decoded into a property.
        val token = reader.e()
        while (true) {
          val tag = reader.i()
          if (tag == -1) break
          reader.o(tag)
        }
        val unknownFields = reader.f(token)
        return CharmGameRatingV2Settings(
          unknownFields = unknownFields
        )
      }
    }
  }
}
