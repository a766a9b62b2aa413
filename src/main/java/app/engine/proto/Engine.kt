/*
 * Gives each engine identifier the integer number it carries on the wire, and an adapter that
 * turns numbers back into constants. ENGINE_UNSPECIFIED (0) is the adapter's default and the
 * proto3 default, so Score leaves it off the wire. Each number maps to exactly one constant.
 */
package app.engine.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Engine(
    override val value: Int
) : WireEnum {
  ENGINE_UNSPECIFIED(0),

  ENGINE_SF12(1),

  ENGINE_SF15(2),

  ENGINE_SF15_NNUE(3),

  ENGINE_SF15_1(4),

  ENGINE_SF15_1_NNUE(5),

  ENGINE_SF16_NNUE(6),

  ENGINE_SF9_FAIRPLAY_V1(7),

  ENGINE_DRAGON_3_3(8),

  ENGINE_KOMODO_3_3(9),

  ENGINE_SF16_1_NNUE(10),

  ENGINE_TORCH_3(11),

  ENGINE_TORCH_HUMAN(12),

  ENGINE_SF18_NNUE(13),

  ENGINE_SF19_NNUE(14),
  ;

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Engine> = object : EnumAdapter<Engine>(
        Engine::class,
        Syntax.PROTO_3,
        ENGINE_UNSPECIFIED
    ) {
      // Every number from 0 to 14 has a branch, so 10 gives ENGINE_SF16_1_NNUE while 15 gives
      // null. For null, the adapter's decode throws EnumConstantNotFoundException, which
      // Score.decode catches. A new constant needs its own branch here.
      override fun fromValue(value: Int): Engine? {
        when (value) {
          0 -> return ENGINE_UNSPECIFIED
          1 -> return ENGINE_SF12
          2 -> return ENGINE_SF15
          3 -> return ENGINE_SF15_NNUE
          4 -> return ENGINE_SF15_1
          5 -> return ENGINE_SF15_1_NNUE
          6 -> return ENGINE_SF16_NNUE
          7 -> return ENGINE_SF9_FAIRPLAY_V1
          8 -> return ENGINE_DRAGON_3_3
          9 -> return ENGINE_KOMODO_3_3
          10 -> return ENGINE_SF16_1_NNUE
          11 -> return ENGINE_TORCH_3
          12 -> return ENGINE_TORCH_HUMAN
          13 -> return ENGINE_SF18_NNUE
          14 -> return ENGINE_SF19_NNUE
          else -> return null
        }
      }
    }
  }
}
