/*
 * Lists the states a landmark can be in, with the protobuf numbers used on the wire, and maps
 * those numbers back to constants through ADAPTER.
 */
package app.puzzle

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class LandmarkState(
  override val `value`: Int,
) : WireEnum {
  LANDMARK_STATE_UNSPECIFIED(0),
  LANDMARK_STATE_LOCKED(1),
  LANDMARK_STATE_UNLOCKED(2),
  LANDMARK_STATE_COMPLETED(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LandmarkState> = object :
        EnumAdapter<LandmarkState>(LandmarkState::class, Syntax.PROTO_3, LANDMARK_STATE_UNSPECIFIED)
            {
      // Numbers outside 0 to 3 give null, which EnumAdapter turns into an
      // EnumConstantNotFoundException during decode.
      override fun fromValue(`value`: Int): LandmarkState? = when (`value`) {
        0 -> LANDMARK_STATE_UNSPECIFIED
        1 -> LANDMARK_STATE_LOCKED
        2 -> LANDMARK_STATE_UNLOCKED
        3 -> LANDMARK_STATE_COMPLETED
        else -> null
      }
    }
  }
}
