/*
 * Immutable proto3 message describing a map landmark: an unlock level, a LandmarkState, an
 * optional Asset and two reward counts. It holds the data and defines equality, hashing and text
 * form. All byte conversion goes through the separate PuzzleWorldLandmarkAdapter stored in
 * ADAPTER. Scalar fields default to 0 and state defaults to LANDMARK_STATE_UNSPECIFIED, which
 * match what the adapter assumes when a field is absent.
 */
package app.puzzle

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

/**
 * Landmark on a puzzle-world map.
 *
 * @param unlock_level_number Level number that unlocks the landmark.
 * @param state               Current landmark state.
 * @param asset               Asset of the landmark.
 * @param reward_gems         Gems awarded.
 * @param reward_stars        Stars awarded.
 */
class PuzzleWorldLandmark(
  val unlock_level_number: Int = 0,
  val state: LandmarkState = LandmarkState.LANDMARK_STATE_UNSPECIFIED,
  val asset: Asset? = null,
  val reward_gems: Int = 0,
  val reward_stars: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PuzzleWorldLandmark, Nothing>(ADAPTER, unknownFields) {
  // No builder exists for this message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldLandmark) return false
    if (unknownFields != other.unknownFields) return false
    if (unlock_level_number != other.unlock_level_number) return false
    if (state != other.state) return false
    if (asset != other.asset) return false
    if (reward_gems != other.reward_gems) return false
    if (reward_stars != other.reward_stars) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Int fields are added straight into the hash without calling hashCode, since an Int's hash
      // is its own value.
      result = result * 37 + unlock_level_number
      result = result * 37 + state.hashCode()
      result = result * 37 + (asset?.hashCode() ?: 0)
      result = result * 37 + reward_gems
      result = result * 37 + reward_stars
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike asset, the Int and enum fields are always listed, even at their zero or unspecified
    // defaults.
    result += """unlock_level_number=$unlock_level_number"""
    result += """state=$state"""
    if (asset != null) result += """asset=$asset"""
    result += """reward_gems=$reward_gems"""
    result += """reward_stars=$reward_stars"""
    return result.joinToString(prefix = "PuzzleWorldLandmark{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * The base Message constructor receives this adapter, so serialising a landmark always goes
     * through PuzzleWorldLandmarkAdapter.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PuzzleWorldLandmark> = PuzzleWorldLandmarkAdapter()
  }
}
