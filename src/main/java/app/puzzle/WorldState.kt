/*
 * Maps the proto3 world-state enum to and from its wire numbers 0 through 3, with
 * WORLD_STATE_UNSPECIFIED as the default.
 */
package app.puzzle

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class WorldState(override val `value`: Int) : WireEnum {
  WORLD_STATE_UNSPECIFIED(0),
  WORLD_STATE_LOCKED(1),
  WORLD_STATE_OPEN(2),
  WORLD_STATE_COMPLETED(3),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WorldState> = object : EnumAdapter<WorldState>(
      WorldState::class,
      Syntax.PROTO_3,
      WORLD_STATE_UNSPECIFIED
    ) {
      // Any number outside 0 to 3 yields null, which Wire's enum adapter reports as
      // EnumConstantNotFoundException when decoding.
      override fun fromValue(`value`: Int): WorldState? = when (value) {
        0 -> WORLD_STATE_UNSPECIFIED
        1 -> WORLD_STATE_LOCKED
        2 -> WORLD_STATE_OPEN
        3 -> WORLD_STATE_COMPLETED
        else -> null
      }
    }
  }
}
