/*
 * Defines a proto3 message without declared fields whose whole content is the unknown bytes it was
 * decoded from. Every tag read is kept, encoding emits those bytes as they are, and equality and
 * hash depend on them alone.
 */
package app.game.proto

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

class InvalidGamePawnOnBackRank(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InvalidGamePawnOnBackRank, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; instances come from the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InvalidGamePawnOnBackRank) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Rehashes the unknown bytes on every call; nothing is cached in Message.hashCode.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "InvalidGamePawnOnBackRank{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InvalidGamePawnOnBackRank> = object : ProtoAdapter<InvalidGamePawnOnBackRank>(
      FieldEncoding.LENGTH_DELIMITED, 
      InvalidGamePawnOnBackRank::class, 
      null, Syntax.PROTO_3
    ) {
      override fun encodedSize(value: InvalidGamePawnOnBackRank): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: InvalidGamePawnOnBackRank) {
        writer.writeBytes(value.unknownFields)
      }

      // Writing one block needs no reordering, so this matches the forward encode byte for byte.
      override fun encode(writer: ReverseProtoWriter, value: InvalidGamePawnOnBackRank) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): InvalidGamePawnOnBackRank {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return InvalidGamePawnOnBackRank(
          unknownFields = unknownFields
        )
      }

      // The redacted copy is empty: every unknown byte is dropped, and no declared field exists to
      // keep.
      override fun redact(value: InvalidGamePawnOnBackRank): InvalidGamePawnOnBackRank = InvalidGamePawnOnBackRank(
      )
    }
  }
}
