/*
 * Defines a proto3 message with no declared fields, so its only content is whatever bytes arrive
 * under any tag. Decoding stores every field as unknown, encoding writes those bytes back
 * unchanged, and equality and hash compare only them.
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

class InvalidGameKingsAdjacent(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InvalidGameKingsAdjacent, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; instances come from the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InvalidGameKingsAdjacent) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed on each call rather than cached in Message.hashCode.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "InvalidGameKingsAdjacent{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InvalidGameKingsAdjacent> = object : ProtoAdapter<InvalidGameKingsAdjacent>(
      FieldEncoding.LENGTH_DELIMITED, 
      InvalidGameKingsAdjacent::class, 
      null, Syntax.PROTO_3
    ) {
      override fun encodedSize(value: InvalidGameKingsAdjacent): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: InvalidGameKingsAdjacent) {
        writer.writeBytes(value.unknownFields)
      }

      // There is a single chunk of bytes, so the reverse writer needs no reordering and produces
      // what the forward encode does.
      override fun encode(writer: ReverseProtoWriter, value: InvalidGameKingsAdjacent) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): InvalidGameKingsAdjacent {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return InvalidGameKingsAdjacent(
          unknownFields = unknownFields
        )
      }

      // Returns an empty instance, dropping all unknown bytes, since there is nothing else to
      // keep.
      override fun redact(value: InvalidGameKingsAdjacent): InvalidGameKingsAdjacent = InvalidGameKingsAdjacent(
      )
    }
  }
}
