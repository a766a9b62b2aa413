/*
 * Holds one string field, link, and converts it to and from protobuf bytes through the companion
 * ADAPTER. Decoding reads tags into a local until the reader reports the end. It then builds one
 * immutable instance and keeps any unread tags as unknownFields, so encoding the instance again
 * writes them back out.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

public class CreateBotGroupLinkResponse(
  public val link: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateBotGroupLinkResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists, so instances are made only through the constructor and calling newBuilder
   * throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateBotGroupLinkResponse) return false
    // Unknown bytes count toward equality, so two responses with the same link but different
    // unrecognized fields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (link != other.link) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // super.hashCode caches the result, with 0 meaning not yet computed; a hash that itself comes
    // out as 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + link.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """link=${sanitize(link)}"""
    return result.joinToString(prefix = "CreateBotGroupLinkResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateBotGroupLinkResponse> = object :
        ProtoAdapter<CreateBotGroupLinkResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateBotGroupLinkResponse::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size of the message
      public override fun encodedSize(value: CreateBotGroupLinkResponse): Int {
        var size = value.unknownFields.size
        // Under proto3 an empty link is the default and is left out entirely; a link of "abc" adds
        // 5 bytes: one tag byte, one length byte and three characters.
        if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.link)
        return size
      }

      // Writes the fields in tag order
      public override fun encode(writer: ProtoWriter, value: CreateBotGroupLinkResponse) {
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the fields in reverse tag order
      public override fun encode(writer: ReverseProtoWriter, value: CreateBotGroupLinkResponse) {
        // The reverse writer fills its buffer from the end, so writing the unknown bytes first and
        // field 1 last gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
      }

      // Reads tags until the end of the message
      public override fun decode(reader: ProtoReader): CreateBotGroupLinkResponse {
        var link = ""
        val unknownFields = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // If tag 1 occurs more than once, each read overwrites the last, so the final value
            // wins.
            1 -> link = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateBotGroupLinkResponse(link, reader.endMessageAndGetUnknownFields(unknownFields))
      }

      // Redaction keeps the link as it is and drops only the unknown bytes.
      override fun redact(value: CreateBotGroupLinkResponse): CreateBotGroupLinkResponse = CreateBotGroupLinkResponse(
        link = value.link,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
