/*
 * Wraps a repeated list of Takeaway messages plus any unknown fields kept from decoding. The
 * companion ADAPTER writes each element as its own tag 1 entry. On decode it reads every tag 1
 * entry back into the list in wire order and keeps unrecognised tags as unknown bytes. As in the
 * other messages, hashCode caches its result in the base message, and redact rebuilds a copy
 * without unknownFields.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

public class Takeaways(
  takeaways: List<Takeaway> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Takeaways, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  public val takeaways: List<Takeaway> = immutableCopyOf("takeaways", takeaways)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Takeaways) return false
    if (unknownFields != other.unknownFields) return false
    if (takeaways != other.takeaways) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached hash kept in the base message
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + takeaways.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as Takeaways{}, because the field is skipped when the list is empty.
    if (takeaways.isNotEmpty()) result += """takeaways=$takeaways"""
    return result.joinToString(prefix = "Takeaways{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Takeaways> = object : ProtoAdapter<Takeaways>(
      FieldEncoding.LENGTH_DELIMITED, 
      Takeaways::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size
      override fun encodedSize(`value`: Takeaways): Int {
        // An empty list adds nothing. Each element adds one tag byte, a length varint and its
        // encoded body, so two takeaways of 10 bytes each add 24 bytes.
        var size = value.unknownFields.size
        // The whole list goes to the adapter from b() under tag 1. The same call shape appears in
        // both encode methods, so size and output agree.
        size += Takeaway.ADAPTER.asRepeated().encodedSizeWithTag(1, value.takeaways)
        return size
      }

      // Encode in field order
      override fun encode(writer: ProtoWriter, `value`: Takeaways): Unit  {
        Takeaway.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.takeaways)
        writer.writeBytes(value.unknownFields)
      }

      // Encode with the reverse writer, last field first
      override fun encode(writer: ReverseProtoWriter, `value`: Takeaways): Unit  {
        // Unknown bytes are written first because the reverse writer fills its buffer back to
        // front, so they follow the tag 1 entries in the output.
        writer.writeBytes(value.unknownFields)
        Takeaway.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.takeaways)
      }

      // Decode
      override fun decode(reader: ProtoReader): Takeaways {
        val takeaways = mutableListOf<Takeaway>()
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          // Any tag other than 1 goes to reader.readUnknownField, and decoding continues.
          when (tag) {
            // Each tag 1 entry appends one decoded Takeaway, so the order and any duplicates from
            // the input are kept.
            1 -> takeaways.add(Takeaway.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return Takeaways(
          takeaways = takeaways,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted through Takeaway.ADAPTER, and this message's own unknownFields
      // are dropped.
      override fun redact(value: Takeaways): Takeaways = Takeaways(
        takeaways = value.takeaways.redactElements(Takeaway.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
