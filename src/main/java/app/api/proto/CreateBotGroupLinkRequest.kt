/*
 * Defines an immutable proto3 request with an optional nested DeeplinkCommon under tag 1 and four
 * strings under tags 2 to 5, and declares its Wire adapter inline in the companion. decode builds
 * an instance from a ProtoReader, the two encode methods and encodedSize turn it back into bytes,
 * and redact copies it without unknown bytes. Each field appears in the constructor, equals,
 * hashCode, toString and every adapter method, and the tag numbers must agree across all of them.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class CreateBotGroupLinkRequest(
  val linkData: DeeplinkCommon? = null,
  val link: String = "",
  val bot_group_id: String = "",
  val bot_personality_id: String = "",
  val bot_personality_username: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateBotGroupLinkRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances come only from the constructor or decode.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateBotGroupLinkRequest) return false
    // Unknown bytes are compared too, so messages whose known fields match but that carried
    // different unrecognized tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (linkData != other.linkData) return false
    if (link != other.link) return false
    if (bot_group_id != other.bot_group_id) return false
    if (bot_personality_id != other.bot_personality_id) return false
    if (bot_personality_username != other.bot_personality_username) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means no hash is cached yet, so a hash that really computes to zero is recomputed on
    // each call. Multiplying by 37 mixes in each field in order, and overflow wraps silently.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (linkData?.hashCode() ?: 0)
      result = result * 37 + link.hashCode()
      result = result * 37 + bot_group_id.hashCode()
      result = result * 37 + bot_personality_id.hashCode()
      result = result * 37 + bot_personality_username.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // linkData is listed only when present, under the name link_data, while the strings always
    // appear even when empty.
    if (linkData != null) result += """link_data=$linkData"""
    result += """link=${sanitize(link)}"""
    result += """bot_group_id=${sanitize(bot_group_id)}"""
    result += """bot_personality_id=${sanitize(bot_personality_id)}"""
    result += """bot_personality_username=${sanitize(bot_personality_username)}"""
    return result.joinToString(prefix = "CreateBotGroupLinkRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CreateBotGroupLinkRequest> = object : ProtoAdapter<CreateBotGroupLinkRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateBotGroupLinkRequest::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: CreateBotGroupLinkRequest): Int {
        var size = value.unknownFields.size
        // Worked example: link = "abc" under tag 2 costs one key byte, one length byte and three
        // data bytes, 5 in all. This total must equal what encode writes.
        if (value.linkData != null) size += DeeplinkCommon.ADAPTER.encodedSizeWithTag(1, value.linkData)
        if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.link)
        if (value.bot_group_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.bot_group_id)
        if (value.bot_personality_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bot_personality_id)
        if (value.bot_personality_username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.bot_personality_username)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CreateBotGroupLinkRequest) {
        // Fields go out in ascending tag order, each skipped when null or empty because proto3
        // omits defaults, and the unknown bytes are then appended unchanged.
        if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData)
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.link)
        if (value.bot_group_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bot_group_id)
        if (value.bot_personality_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bot_personality_id)
        if (value.bot_personality_username != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.bot_personality_username)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields from the last tag to the first.
      override fun encode(writer: ReverseProtoWriter, value: CreateBotGroupLinkRequest) {
        // Unknown bytes come first here because the reverse writer prepends, so they end up after
        // tag 1, exactly as in the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.bot_personality_username != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.bot_personality_username)
        if (value.bot_personality_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bot_personality_id)
        if (value.bot_group_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bot_group_id)
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.link)
        if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData)
      }

      override fun decode(reader: ProtoReader): CreateBotGroupLinkRequest {
        val token = reader.beginMessage()
        var link_data: DeeplinkCommon? = null
        var link: String = ""
        var bot_group_id: String = ""
        var bot_personality_id: String = ""
        var bot_personality_username: String = ""
        // nextTag returns -1 at the end of this message. A tag that appears twice overwrites the
        // earlier value, and any unlisted tag is stored for endMessageAndGetUnknownFields.
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A second tag 1 replaces the nested message instead of merging into it.
            1 -> link_data = DeeplinkCommon.ADAPTER.decode(reader)
            2 -> link = ProtoAdapter.STRING.decode(reader)
            3 -> bot_group_id = ProtoAdapter.STRING.decode(reader)
            4 -> bot_personality_id = ProtoAdapter.STRING.decode(reader)
            5 -> bot_personality_username = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Fields that were absent keep their defaults: null for linkData and empty strings for the
        // rest.
        return CreateBotGroupLinkRequest(
          linkData = link_data,
          link = link,
          bot_group_id = bot_group_id,
          bot_personality_id = bot_personality_id,
          bot_personality_username = bot_personality_username,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only the nested message goes through DeeplinkCommon's own redact. The strings are copied
      // as they are, and the unknown bytes are dropped.
      override fun redact(value: CreateBotGroupLinkRequest): CreateBotGroupLinkRequest = CreateBotGroupLinkRequest(
        linkData = value.linkData?.let(DeeplinkCommon.ADAPTER::redact),
        link = value.link,
        bot_group_id = value.bot_group_id,
        bot_personality_id = value.bot_personality_id,
        bot_personality_username = value.bot_personality_username,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
