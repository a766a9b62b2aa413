/*
 * Defines an InvalidGameKingCapturable protobuf message that declares no fields, with a Wire
 * adapter for proto3. The only data it carries are unknown fields. The adapter copies those bytes
 * straight out on encode and gathers every decoded tag into them. Equality, hashing and redaction
 * all act only on those bytes.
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

class InvalidGameKingCapturable(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InvalidGameKingCapturable, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists for this message, so this always throws and instances come only from the
   * constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InvalidGameKingCapturable) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "InvalidGameKingCapturable{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InvalidGameKingCapturable> = object : ProtoAdapter<InvalidGameKingCapturable>(
      FieldEncoding.LENGTH_DELIMITED, 
      InvalidGameKingCapturable::class, 
      null, Syntax.PROTO_3
    ) {
      // The size is exactly the unknown bytes, because nothing else is written.
      override fun encodedSize(value: InvalidGameKingCapturable): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: InvalidGameKingCapturable) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: InvalidGameKingCapturable) {
        writer.writeBytes(value.unknownFields)
      }

      // Unknown tags survive decoding, so re-encoding a decoded message reproduces the fields it
      // received.
      override fun decode(reader: ProtoReader): InvalidGameKingCapturable {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return InvalidGameKingCapturable(
          unknownFields = unknownFields
        )
      }

      // The redacted copy drops the unknown fields and returns an empty message.
      override fun redact(value: InvalidGameKingCapturable): InvalidGameKingCapturable = InvalidGameKingCapturable(
      )
    }
  }
}
