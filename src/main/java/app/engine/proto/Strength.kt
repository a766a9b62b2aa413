package app.engine.proto

import bh.d_2
import bh.o_2
import bh.s0_2
import bh.t0_2

enum class Strength(
    override val value: Int
) : t0_2 {
  /**
   * 0 is the default when the field is absent.
   */
  STRENGTH_UNSPECIFIED(0),

  STRENGTH_FAST(1),

  STRENGTH_STANDARD(2),

  STRENGTH_DEEP(3),

  STRENGTH_MAXIMUM(4),
  ;

  companion object {
    @JvmField
    public val ADAPTER: o_2<Strength> = object : d_2<Strength>(
        Strength::class,
        s0_2.PROTO_3,
        STRENGTH_UNSPECIFIED
    ) {
      // Numbers not listed return null, so a new constant also needs its own branch.
      override fun p(value: Int): Strength? {
        when (value) {
          0 -> return STRENGTH_UNSPECIFIED
          1 -> return STRENGTH_FAST
          2 -> return STRENGTH_STANDARD
          3 -> return STRENGTH_DEEP
          4 -> return STRENGTH_MAXIMUM
          else -> return null
        }
      }
    }
  }
}
