/*
 * Gives the strength levels a Score can carry with wire numbers 0 to 4, and an adapter whose
 * fromValue returns null for any other number. Score.decode then keeps that number as an unknown
 * field. STRENGTH_UNSPECIFIED is the adapter's default.
 */
package app.engine.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Strength(
    override val value: Int
) : WireEnum {
  STRENGTH_UNSPECIFIED(0),

  STRENGTH_FAST(1),

  STRENGTH_STANDARD(2),

  STRENGTH_DEEP(3),

  STRENGTH_MAXIMUM(4),
  ;

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Strength> = object : EnumAdapter<Strength>(
        Strength::class,
        Syntax.PROTO_3,
        STRENGTH_UNSPECIFIED
    ) {
      override fun fromValue(value: Int): Strength? {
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
