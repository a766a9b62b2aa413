/*
 * Maps the reward-type numbers 0 to 3 used on the wire to enum constants and back, with
 * UNSPECIFIED (0) as the default.
 */
package app.puzzle

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class PuzzleWorldRewardType(
  override val value: Int,
) : WireEnum {
  PUZZLE_WORLD_REWARD_TYPE_UNSPECIFIED(0),
  PUZZLE_WORLD_REWARD_TYPE_PUZZLE_COMPLETED(1),
  PUZZLE_WORLD_REWARD_TYPE_LEVEL_COMPLETED(2),
  PUZZLE_WORLD_REWARD_TYPE_LANDMARK_UNLOCKED(3),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PuzzleWorldRewardType> = object :
        EnumAdapter<PuzzleWorldRewardType>(PuzzleWorldRewardType::class, PROTO_3,
        PUZZLE_WORLD_REWARD_TYPE_UNSPECIFIED) {
      // Delegates to the companion's fromValue. A null result makes EnumAdapter's decode throw
      // EnumConstantNotFoundException, which PuzzleWorldRewardEvent's decode catches.
      override fun fromValue(`value`: Int): PuzzleWorldRewardType? = PuzzleWorldRewardType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): PuzzleWorldRewardType? = when (value) {
      0 -> PUZZLE_WORLD_REWARD_TYPE_UNSPECIFIED
      1 -> PUZZLE_WORLD_REWARD_TYPE_PUZZLE_COMPLETED
      2 -> PUZZLE_WORLD_REWARD_TYPE_LEVEL_COMPLETED
      3 -> PUZZLE_WORLD_REWARD_TYPE_LANDMARK_UNLOCKED
      else -> null
    }
  }
}
