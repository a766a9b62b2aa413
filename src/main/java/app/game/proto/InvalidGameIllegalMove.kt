/*
 * Defines an InvalidGameIllegalMove protobuf message that declares no fields, with a Wire adapter
 * for proto3. All the message's data is its unknown fields. Encoding writes those bytes back
 * unchanged, decoding gathers every tag into them, and equality and hashing compare only them.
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

class InvalidGameIllegalMove(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InvalidGameIllegalMove, Nothing>(ADAPTER, unknownFields) {
  /**
   * Messages are built only through the constructor, so asking for a builder always throws.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InvalidGameIllegalMove) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "InvalidGameIllegalMove{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InvalidGameIllegalMove> = object : ProtoAdapter<InvalidGameIllegalMove>(
      FieldEncoding.LENGTH_DELIMITED, 
      InvalidGameIllegalMove::class, 
      null, Syntax.PROTO_3
    ) {
      // With no declared fields, the encoded size is just the length of the preserved unknown
      // bytes.
      override fun encodedSize(value: InvalidGameIllegalMove): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: InvalidGameIllegalMove) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: InvalidGameIllegalMove) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): InvalidGameIllegalMove {
        // Every tag falls to the else branch, so each field read is kept as an unknown field.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return InvalidGameIllegalMove(
          unknownFields = unknownFields
        )
      }

      // Redacting keeps nothing, so the result is an instance with no unknown fields.
      override fun redact(value: InvalidGameIllegalMove): InvalidGameIllegalMove = InvalidGameIllegalMove(
      )
    }
  }
}
