/*
 * Holds the reply to a puzzle attempt as an immutable proto3 message and converts it to and from
 * protobuf bytes through the Wire adapter in the companion object. The constructor copies rewards
 * into an immutable list and rejects instances where story_progress and rainbow_road_progress are
 * both set. Decode gathers fields tag by tag and then hands them to that same constructor, so
 * decoded bytes go through the same check. encodedSize, both encode overloads and decode must
 * agree on tag numbers 1 to 7, and unknownFields carries any other tags so they survive a decode
 * and re-encode.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class AttemptPuzzleResponse(
  val level: PuzzleWorldLevel? = null,
  val world_state: WorldState = WorldState.WORLD_STATE_UNSPECIFIED,
  rewards: List<PuzzleWorldRewardEvent> = emptyList(),
  val unlocked_landmark: PuzzleWorldLandmark? = null,
  val rating_change: PuzzleWorldRatingChange? = null,
  val story_progress: PuzzleWorldPathProgress? = null,
  val rainbow_road_progress: PuzzleWorldRainbowRoadProgress? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AttemptPuzzleResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Copied through immutableCopyOf so later changes to the caller's list cannot alter this
   * message, including changes to the mutable list that decode builds.
   */
  val rewards: List<PuzzleWorldRewardEvent> = immutableCopyOf("rewards", rewards)

  init {
    // story_progress and rainbow_road_progress belong to the same oneof
    require(countNonNull(story_progress, rainbow_road_progress) <= 1) {
      "At most one of story_progress, rainbow_road_progress may be non-null"
    }
  }

  /**
   * The builder type is Nothing, so there is no builder and new instances come only from the
   * constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AttemptPuzzleResponse) return false
    // unknownFields takes part in equality, so two messages with the same known fields but
    // different preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (level != other.level) return false
    if (world_state != other.world_state) return false
    if (rewards != other.rewards) return false
    if (unlocked_landmark != other.unlocked_landmark) return false
    if (rating_change != other.rating_change) return false
    if (story_progress != other.story_progress) return false
    if (rainbow_road_progress != other.rainbow_road_progress) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed. A message whose combined
    // hash comes out as 0 is recomputed on every call, and it yields the same value each time
    // because the fields are read-only.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (level?.hashCode() ?: 0)
      result = result * 37 + world_state.hashCode()
      result = result * 37 + rewards.hashCode()
      result = result * 37 + (unlocked_landmark?.hashCode() ?: 0)
      result = result * 37 + (rating_change?.hashCode() ?: 0)
      result = result * 37 + (story_progress?.hashCode() ?: 0)
      result = result * 37 + (rainbow_road_progress?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (level != null) result += """level=$level"""
    // world_state is always printed, even as WORLD_STATE_UNSPECIFIED, while null messages and an
    // empty rewards list are left out.
    result += """world_state=$world_state"""
    if (rewards.isNotEmpty()) result += """rewards=$rewards"""
    if (unlocked_landmark != null) result += """unlocked_landmark=$unlocked_landmark"""
    if (rating_change != null) result += """rating_change=$rating_change"""
    if (story_progress != null) result += """story_progress=$story_progress"""
    if (rainbow_road_progress != null) result += """rainbow_road_progress=$rainbow_road_progress"""
    return result.joinToString(prefix = "AttemptPuzzleResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AttemptPuzzleResponse> = object :
        ProtoAdapter<AttemptPuzzleResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      AttemptPuzzleResponse::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: AttemptPuzzleResponse): Int {
        var size = value.unknownFields.size
        if (value.level != null) size += PuzzleWorldLevel.ADAPTER.encodedSizeWithTag(1, value.level)
        // Fields at their proto3 default (null level, WORLD_STATE_UNSPECIFIED) add nothing. Tags 4
        // to 7 skip the null check because Wire's encodedSizeWithTag returns 0 for null, and the
        // repeated adapter returns 0 for an empty list.
        if (value.world_state != WorldState.WORLD_STATE_UNSPECIFIED) size +=
            WorldState.ADAPTER.encodedSizeWithTag(2, value.world_state)
        size += PuzzleWorldRewardEvent.ADAPTER.asRepeated().encodedSizeWithTag(3, value.rewards)
        size += PuzzleWorldLandmark.ADAPTER.encodedSizeWithTag(4, value.unlocked_landmark)
        size += PuzzleWorldRatingChange.ADAPTER.encodedSizeWithTag(5, value.rating_change)
        size += PuzzleWorldPathProgress.ADAPTER.encodedSizeWithTag(6, value.story_progress)
        size += PuzzleWorldRainbowRoadProgress.ADAPTER.encodedSizeWithTag(7,
            value.rainbow_road_progress)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AttemptPuzzleResponse) {
        if (value.level != null) PuzzleWorldLevel.ADAPTER.encodeWithTag(writer, 1, value.level)
        if (value.world_state != WorldState.WORLD_STATE_UNSPECIFIED) {
          WorldState.ADAPTER.encodeWithTag(writer, 2, value.world_state)
        }
        PuzzleWorldRewardEvent.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rewards)
        PuzzleWorldLandmark.ADAPTER.encodeWithTag(writer, 4, value.unlocked_landmark)
        PuzzleWorldRatingChange.ADAPTER.encodeWithTag(writer, 5, value.rating_change)
        PuzzleWorldPathProgress.ADAPTER.encodeWithTag(writer, 6, value.story_progress)
        PuzzleWorldRainbowRoadProgress.ADAPTER.encodeWithTag(writer, 7, value.rainbow_road_progress)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end backwards, so fields are emitted from
      // tag 7 down to tag 1 after the unknown bytes. The finished bytes then read in the same
      // order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: AttemptPuzzleResponse) {
        writer.writeBytes(value.unknownFields)
        PuzzleWorldRainbowRoadProgress.ADAPTER.encodeWithTag(writer, 7,
            value.rainbow_road_progress)
        PuzzleWorldPathProgress.ADAPTER.encodeWithTag(writer, 6, value.story_progress)
        PuzzleWorldRatingChange.ADAPTER.encodeWithTag(writer, 5, value.rating_change)
        PuzzleWorldLandmark.ADAPTER.encodeWithTag(writer, 4, value.unlocked_landmark)
        PuzzleWorldRewardEvent.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rewards)
        if (value.world_state != WorldState.WORLD_STATE_UNSPECIFIED) {
          WorldState.ADAPTER.encodeWithTag(writer, 2, value.world_state)
        }
        if (value.level != null) PuzzleWorldLevel.ADAPTER.encodeWithTag(writer, 1, value.level)
      }

      override fun decode(reader: ProtoReader): AttemptPuzzleResponse {
        var level: PuzzleWorldLevel? = null
        var world_state: WorldState = WorldState.WORLD_STATE_UNSPECIFIED
        val rewards = mutableListOf<PuzzleWorldRewardEvent>()
        var unlocked_landmark: PuzzleWorldLandmark? = null
        var rating_change: PuzzleWorldRatingChange? = null
        var story_progress: PuzzleWorldPathProgress? = null
        var rainbow_road_progress: PuzzleWorldRainbowRoadProgress? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier value rather than merging with it, and the
            // same holds for the other single-valued tags.
            1 -> level = PuzzleWorldLevel.ADAPTER.decode(reader)
            // A world_state number with no matching WorldState constant is kept as a raw varint
            // unknown field, so re-encoding writes it back. world_state itself stays
            // WORLD_STATE_UNSPECIFIED in that case.
            2 -> try {
              world_state = WorldState.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each tag 3 entry appends one reward, so rewards keep the order in which they appear
            // in the input.
            3 -> rewards.add(PuzzleWorldRewardEvent.ADAPTER.decode(reader))
            4 -> unlocked_landmark = PuzzleWorldLandmark.ADAPTER.decode(reader)
            5 -> rating_change = PuzzleWorldRatingChange.ADAPTER.decode(reader)
            6 -> story_progress = PuzzleWorldPathProgress.ADAPTER.decode(reader)
            7 -> rainbow_road_progress = PuzzleWorldRainbowRoadProgress.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AttemptPuzzleResponse(
          level = level,
          world_state = world_state,
          rewards = rewards,
          unlocked_landmark = unlocked_landmark,
          rating_change = rating_change,
          story_progress = story_progress,
          rainbow_road_progress = rainbow_road_progress,
          unknownFields = unknownFields
        )
      }

      // Each nested message is redacted by its own adapter and unknownFields is cleared.
      // world_state has no redaction and is copied unchanged.
      override fun redact(`value`: AttemptPuzzleResponse): AttemptPuzzleResponse = AttemptPuzzleResponse(
        level = value.level?.let(PuzzleWorldLevel.ADAPTER::redact),
        world_state = value.world_state,
        rewards = value.rewards.redactElements(PuzzleWorldRewardEvent.ADAPTER),
        unlocked_landmark = value.unlocked_landmark?.let(PuzzleWorldLandmark.ADAPTER::redact),
        rating_change = value.rating_change?.let(PuzzleWorldRatingChange.ADAPTER::redact),
        story_progress = value.story_progress?.let(PuzzleWorldPathProgress.ADAPTER::redact),
        rainbow_road_progress = value.rainbow_road_progress?.let(PuzzleWorldRainbowRoadProgress.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
