/*
 * Holds a reward event with a PuzzleWorldRewardType, a gem count and a star count, and converts it
 * to and from proto3 bytes through ADAPTER. A field that holds its default (UNSPECIFIED or 0) is
 * left off the wire. decode starts from those same defaults, so an omitted field and a default
 * field decode the same way. decode keeps unknown tags and type numbers it does not recognise in
 * unknownFields. toString lists all three fields even when they hold defaults.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

class PuzzleWorldRewardEvent(
  @field:WireField(
    tag = 1,
    adapter = "app.puzzle.PuzzleWorldRewardType#ADAPTER",
    schemaIndex = 0,
  )
  val type: PuzzleWorldRewardType = PuzzleWorldRewardType.PUZZLE_WORLD_REWARD_TYPE_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
  )
  val gems: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 2,
  )
  val stars: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PuzzleWorldRewardEvent, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists for this message, and calling newBuilder throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldRewardEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (gems != other.gems) return false
    if (stars != other.stars) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode. type adds the enum constant's identity hash, so the
    // value is stable only within one running process.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + gems.hashCode()
      result = result * 37 + stars.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "type=$type"
    result += "gems=$gems"
    result += "stars=$stars"
    return result.joinToString(prefix = "PuzzleWorldRewardEvent{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PuzzleWorldRewardEvent> = object :
        ProtoAdapter<PuzzleWorldRewardEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      PuzzleWorldRewardEvent::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: PuzzleWorldRewardEvent): Int {
        var size = value.unknownFields.size
        // UNSPECIFIED is the default type and is never written. Both encode methods use this same
        // check, so the size matches the bytes.
        if (value.type != PuzzleWorldRewardType.PUZZLE_WORLD_REWARD_TYPE_UNSPECIFIED) size +=
            PuzzleWorldRewardType.ADAPTER.encodedSizeWithTag(1, value.type)
        // gems and stars are int32 varints. A stars value of 5 costs 2 bytes (key byte 24 for tag
        // 3, then 5), while a negative count is sign-extended to ten bytes plus the key.
        if (value.gems != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.gems)
        if (value.stars != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.stars)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PuzzleWorldRewardEvent) {
        if (value.type != PuzzleWorldRewardType.PUZZLE_WORLD_REWARD_TYPE_UNSPECIFIED)
            PuzzleWorldRewardType.ADAPTER.encodeWithTag(writer, 1, value.type)
        if (value.gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.gems)
        if (value.stars != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.stars)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PuzzleWorldRewardEvent) {
        // Fields go in from tag 3 down to tag 1 after the unknown fields. Because
        // ReverseProtoWriter prepends, the output ends up in tag order.
        writer.writeBytes(value.unknownFields)
        if (value.stars != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.stars)
        if (value.gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.gems)
        if (value.type != PuzzleWorldRewardType.PUZZLE_WORLD_REWARD_TYPE_UNSPECIFIED)
            PuzzleWorldRewardType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PuzzleWorldRewardEvent {
        var type: PuzzleWorldRewardType = PuzzleWorldRewardType.PUZZLE_WORLD_REWARD_TYPE_UNSPECIFIED
        var gems: Int = 0
        var stars: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A type number that PuzzleWorldRewardType.fromValue cannot map makes the adapter
            // throw. The number is saved as a varint unknown field, and type stays UNSPECIFIED.
            1 -> try {
              type = PuzzleWorldRewardType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If gems or stars appears more than once, the last value read is kept.
            2 -> gems = ProtoAdapter.INT32.decode(reader)
            3 -> stars = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PuzzleWorldRewardEvent(
          type = type,
          gems = gems,
          stars = stars,
          unknownFields = unknownFields
        )
      }

      // Redaction copies all three fields and drops only unknownFields.
      override fun redact(`value`: PuzzleWorldRewardEvent): PuzzleWorldRewardEvent =
          PuzzleWorldRewardEvent(
        type = value.type,
        gems = value.gems,
        stars = value.stars,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
