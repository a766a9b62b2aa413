/*
 * Carries two optional 64-bit values, startedAt and finishedAt, as an immutable Wire proto3
 * message, and converts them to and from protobuf bytes. The companion ADAPTER writes each one as
 * an int64 varint under tags 1 and 2 and leaves out a null one. Decode keeps unrecognized tags as
 * unknown fields, which encode writes back after the known ones.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class Timestamps(
  val startedAt: Long? = null,
  val finishedAt: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Timestamps, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Timestamps) return false
    // Unknown fields count toward equality, so timestamps that are otherwise equal can compare
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (startedAt != other.startedAt) return false
    if (finishedAt != other.finishedAt) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks an empty cache, so a hash of 0 is recomputed each time.
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (startedAt?.hashCode() ?: 0)
    result = result * 37 + (finishedAt?.hashCode() ?: 0)
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (startedAt != null) result += """started_at=$startedAt"""
    // Null values are omitted, and with both null the result is Timestamps{}.
    if (finishedAt != null) result += """finished_at=$finishedAt"""
    return result.joinToString(prefix = "Timestamps{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Timestamps> = object : ProtoAdapter<Timestamps>(
      FieldEncoding.LENGTH_DELIMITED, 
      Timestamps::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: Timestamps): Int {
        var size = value.unknownFields.size
        // Both timestamps use ProtoAdapter.INT64 in sizing, both encode overloads and decode. Every
        // use must stay the same.
        size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.startedAt)
        // Null adds 0. A value of 300 takes a tag byte plus two varint bytes, 3 in all, while any
        // negative value takes ten varint bytes, 11 in all.
        size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.finishedAt)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Timestamps) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.startedAt)
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.finishedAt)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Timestamps) {
        // The reverse writer fills from the end, so writing unknown fields first, then tag 2, then
        // tag 1 reproduces the forward byte order.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.finishedAt)
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.startedAt)
      }

      override fun decode(reader: ProtoReader): Timestamps {
        val token = reader.beginMessage()
        var startedAt: Long? = null
        var finishedAt: Long? = null
        while (true) {
          val tag = reader.nextTag()
          // nextTag gives -1 at the end of the bytes of this message.
          if (tag == -1) break
          when (tag) {
            1 -> startedAt = ProtoAdapter.INT64.decode(reader)
            // If a tag repeats, the last value read is kept.
            2 -> finishedAt = ProtoAdapter.INT64.decode(reader)
            else -> {
              reader.readUnknownField(tag)
            }
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return Timestamps(
          startedAt = startedAt,
          finishedAt = finishedAt,
          unknownFields = unknownFields
        )
      }

      // Redaction hides neither timestamp and only removes the unknown fields.
      override fun redact(value: Timestamps): Timestamps = Timestamps(
        startedAt = value.startedAt,
        finishedAt = value.finishedAt,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
