/*
 * Lists three colors with fixed proto3 wire numbers, and an adapter that maps those numbers back
 * to them.
 */
package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class Color2(
  public override val value: Int,
) : WireEnum {
  /**
   * Value 0 is the proto3 default and is passed to EnumAdapter as the identity value.
   */
  COLOR_UNSPECIFIED(0),

  COLOR_WHITE(1),

  COLOR_BLACK(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Color2> = object : EnumAdapter<Color2>(
      Color2::class, 
      Syntax.PROTO_3, 
      COLOR_UNSPECIFIED
    ) {
      // Maps a wire value to its color; unknown values give null
      override fun fromValue(value: Int): Color2? = when (value) {
        0 -> COLOR_UNSPECIFIED
        1 -> COLOR_WHITE
        2 -> COLOR_BLACK
        else -> null
      }
    }
  }
}
