/*
 * Holds a single proto3 string field, link, as an immutable Wire message whose companion ADAPTER
 * does all of the byte-level work. The size method and both encode methods must skip an empty link
 * in the same way, and decode rebuilds an instance from tag 1 plus any unrecognised tags. Equality
 * and the cached hash cover both link and the preserved unknownFields.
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

public class CreatePlayVsBotLinkResponse(
  public val link: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreatePlayVsBotLinkResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * This message has no builder, so calling newBuilder always throws; build changed copies through
   * the constructor instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreatePlayVsBotLinkResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (link != other.link) return false
    return true
  }

  // The hash is cached; 0 means it has not been computed yet.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + link.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The link is always listed, even when it is empty, and it goes through sanitize before being
    // placed in the text.
    result += """link=${sanitize(link)}"""
    return result.joinToString(prefix = "CreatePlayVsBotLinkResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreatePlayVsBotLinkResponse> = object :
        ProtoAdapter<CreatePlayVsBotLinkResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreatePlayVsBotLinkResponse::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size in bytes; an empty link is skipped.
      public override fun encodedSize(`value`: CreatePlayVsBotLinkResponse): Int {
        var size = value.unknownFields.size
        // Example: link "ab" adds one tag byte, one length byte and two data bytes, so 4 bytes in
        // all; an empty link adds nothing and is sent as absent.
        if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.link)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CreatePlayVsBotLinkResponse): Unit {
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the unknown fields first.
      public override fun encode(writer: ReverseProtoWriter,
          `value`: CreatePlayVsBotLinkResponse): Unit {
        writer.writeBytes(value.unknownFields)
        // The reverse writer fills its buffer from the back, so writing unknown fields first here
        // gives the same byte order as the forward encode, which writes them last.
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
      }

      // Reads tags until the end of the message; unknown tags are kept as unknown fields.
      public override fun decode(reader: ProtoReader): CreatePlayVsBotLinkResponse {
        var link: String = ""
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // If tag 1 appears more than once, the last value read wins. If it never appears, link
            // stays "", which cannot be told apart from an empty link that was sent.
            1 -> link = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return CreatePlayVsBotLinkResponse(
          link = link,
          unknownFields = unknownFields
        )
      }

      // The redacted copy keeps link as it is and drops only the unknownFields.
      override fun redact(value: CreatePlayVsBotLinkResponse): CreatePlayVsBotLinkResponse = CreatePlayVsBotLinkResponse(
        link = value.link,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
