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

/**
 * Every field has a default, so a request can be built from any subset of arguments. An unset
 * link_data is null rather than an empty DeeplinkCommon.
 */
public class CreatePlayVsBotLinkRequest(
  public val link_data: DeeplinkCommon? = null,
  public val bot: String = "",
  public val link: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreatePlayVsBotLinkRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreatePlayVsBotLinkRequest) return false
    // unknownFields is compared before any field, so two requests with identical fields but different unknownFields
    // values are not equal.
    if (unknownFields != other.unknownFields) return false
    if (link_data != other.link_data) return false
    if (bot != other.bot) return false
    if (link != other.link) return false
    return true
  }

  // The hash is cached; 0 means it has not been computed yet.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (link_data?.hashCode() ?: 0)
      result = result * 37 + bot.hashCode()
      result = result * 37 + link.hashCode()
      // A combined value that happens to be 0 is stored as 0, so it is recomputed on every call.
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only link_data is left out when unset; bot and link are printed even when empty.
    if (link_data != null) result += """link_data=$link_data"""
    result += """bot=${sanitize(bot)}"""
    result += """link=${sanitize(link)}"""
    return result.joinToString(prefix = "CreatePlayVsBotLinkRequest{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreatePlayVsBotLinkRequest> = object :
        ProtoAdapter<CreatePlayVsBotLinkRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreatePlayVsBotLinkRequest::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size in bytes; fields holding their default value are skipped.
      public override fun encodedSize(`value`: CreatePlayVsBotLinkRequest): Int {
        var size = value.unknownFields.size
        // These skip conditions must stay identical to those in both encode methods, or the computed size will
        // not match the bytes written.
        if (value.link_data != null) size += DeeplinkCommon.ADAPTER.encodedSizeWithTag(1, value.link_data)
        if (value.bot != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.bot)
        if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.link)
        return size
      }

      // Writes the fields in ascending tag order.
      public override fun encode(writer: ProtoWriter, `value`: CreatePlayVsBotLinkRequest): Unit {
        if (value.link_data != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.link_data)
        if (value.bot != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bot)
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.link)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the fields in descending tag order for the reverse writer.
      public override fun encode(writer: ReverseProtoWriter,
          `value`: CreatePlayVsBotLinkRequest): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.link)
        if (value.bot != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bot)
        if (value.link_data != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.link_data)
      }

      // Reads tags until the end of the message; unknown tags are kept as unknown fields.
      public override fun decode(reader: ProtoReader): CreatePlayVsBotLinkRequest {
        var link_data: DeeplinkCommon? = null
        var bot: String = ""
        var link: String = ""
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // A repeated tag 1 replaces the earlier link_data instead of merging with it. For tags
            // 2 and 3 the last value read also wins.
            1 -> link_data = DeeplinkCommon.ADAPTER.decode(reader)
            2 -> bot = ProtoAdapter.STRING.decode(reader)
            3 -> link = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The token is taken from reader.beginMessage() before the first tag is read and is handed back here
        // once the loop has ended. The result becomes the new message's unknownFields.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return CreatePlayVsBotLinkRequest(
          link_data = link_data,
          bot = bot,
          link = link,
          unknownFields = unknownFields
        )
      }

      override fun redact(value: CreatePlayVsBotLinkRequest): CreatePlayVsBotLinkRequest = CreatePlayVsBotLinkRequest(
        link_data = value.link_data?.let(DeeplinkCommon.ADAPTER::redact),
        bot = value.bot,
        link = value.link,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
