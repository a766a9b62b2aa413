package app.chess.model

import bh.d_2
import bh.o_2
import bh.s0_2
import bh.t0_2

/**
 * Wire values are fixed: 0 is unset, 1 white, 2 black. Changing them would misread existing
 * encoded data.
 */
public enum class Color2(
  public override val value: Int,
) : t0_2 {
  COLOR_UNSPECIFIED(0),

  COLOR_WHITE(1),

  COLOR_BLACK(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: o_2<Color2> = object : d_2<Color2>(
      Color2::class, 
      s0_2.PROTO_3, 
      COLOR_UNSPECIFIED
    ) {
      // Maps a wire value to its color; unknown values give null
      override fun p(value: Int): Color2? = when (value) {
        0 -> COLOR_UNSPECIFIED
        1 -> COLOR_WHITE
        2 -> COLOR_BLACK
        else -> null
      }
    }
  }
}
