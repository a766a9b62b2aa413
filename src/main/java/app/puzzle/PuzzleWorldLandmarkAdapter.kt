/*
 * Wire adapter that converts PuzzleWorldLandmark to and from the proto3 wire format, using tags 1
 * to 5 for its five fields. encodedSize, the forward encode and the reverse encode must skip
 * exactly the same default values, or the computed size would not match the bytes written.
 * Decoding starts every field at its default and overwrites it for each tag found, so missing
 * fields come back as defaults. Unknown tags are collected into unknownFields, and redact returns
 * a copy with the asset redacted and those unknown bytes dropped.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class PuzzleWorldLandmarkAdapter : ProtoAdapter<PuzzleWorldLandmark>(
  FieldEncoding.LENGTH_DELIMITED, 
  PuzzleWorldLandmark::class, 
  null, 
  Syntax.PROTO_3, 
  null
) {
  override fun encodedSize(value: PuzzleWorldLandmark): Int {
    var size = value.unknownFields.size
    // For example, unlock_level_number 300 needs one tag byte plus a two-byte varint, so 3 bytes.
    // A negative value is written as a ten-byte varint, and 0 is skipped.
    if (value.unlock_level_number != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.unlock_level_number)
    if (value.state != LandmarkState.LANDMARK_STATE_UNSPECIFIED) size += LandmarkState.ADAPTER.encodedSizeWithTag(2, value.state)
    if (value.asset != null) size += Asset.ADAPTER.encodedSizeWithTag(3, value.asset)
    if (value.reward_gems != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.reward_gems)
    if (value.reward_stars != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.reward_stars)
    return size
  }

  override fun encode(writer: ProtoWriter, value: PuzzleWorldLandmark) {
    if (value.unlock_level_number != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.unlock_level_number)
    if (value.state != LandmarkState.LANDMARK_STATE_UNSPECIFIED) LandmarkState.ADAPTER.encodeWithTag(writer, 2, value.state)
    if (value.asset != null) Asset.ADAPTER.encodeWithTag(writer, 3, value.asset)
    if (value.reward_gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.reward_gems)
    if (value.reward_stars != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.reward_stars)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer prepends, so calls run from tag 5 down to tag 1 and the unknown bytes are
   * written first. The output then matches the forward encoder's layout.
   */
  override fun encode(writer: ReverseProtoWriter, value: PuzzleWorldLandmark) {
    writer.writeBytes(value.unknownFields)
    if (value.reward_stars != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.reward_stars)
    if (value.reward_gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.reward_gems)
    if (value.asset != null) Asset.ADAPTER.encodeWithTag(writer, 3, value.asset)
    if (value.state != LandmarkState.LANDMARK_STATE_UNSPECIFIED) LandmarkState.ADAPTER.encodeWithTag(writer, 2, value.state)
    if (value.unlock_level_number != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.unlock_level_number)
  }

  override fun decode(reader: ProtoReader): PuzzleWorldLandmark {
    var unlock_level_number: Int = 0
    var state: LandmarkState = LandmarkState.LANDMARK_STATE_UNSPECIFIED
    var asset: Asset? = null
    var reward_gems: Int = 0
    var reward_stars: Int = 0
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> unlock_level_number = ProtoAdapter.INT32.decode(reader)
        // An unrecognised state number is kept as a varint unknown field instead of failing the
        // decode, and state stays LANDMARK_STATE_UNSPECIFIED.
        2 -> try { state = LandmarkState.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        // A repeated tag 3 replaces the asset read earlier rather than merging the two.
        3 -> asset = Asset.ADAPTER.decode(reader)
        4 -> reward_gems = ProtoAdapter.INT32.decode(reader)
        5 -> reward_stars = ProtoAdapter.INT32.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return PuzzleWorldLandmark(
      unlock_level_number = unlock_level_number,
      state = state,
      asset = asset,
      reward_gems = reward_gems,
      reward_stars = reward_stars,
      unknownFields = unknownFields
    )
  }

  /**
   * Only the nested asset goes through redaction. The other fields are copied as they are and the
   * unknown bytes are discarded.
   */
  override fun redact(value: PuzzleWorldLandmark): PuzzleWorldLandmark = PuzzleWorldLandmark(
    unlock_level_number = value.unlock_level_number,
    state = value.state,
    asset = value.asset?.let(Asset.ADAPTER::redact),
    reward_gems = value.reward_gems,
    reward_stars = value.reward_stars,
    unknownFields = ByteString.EMPTY
  )
}
