/*
 * Protobuf response carrying an optional Avatar as field 1, serialized by the Wire ADAPTER in its
 * companion. On decode, tag 1 goes to Avatar.ADAPTER and other tags are kept as unknown bytes that
 * are re-emitted after field 1 when encoding. The forward and reverse encoders write the fields in
 * opposite order so that both produce the same output. encodedSize has to agree with that output.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GetRandomAvatarResponse(
    avatar: Avatar? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRandomAvatarResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Responses are created through the constructor, because no builder type exists.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  val avatar: Avatar? = avatar

  override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is GetRandomAvatarResponse) return false
      if (unknownFields != other.unknownFields) return false
      // Both the avatar, through its own equals, and the unknown bytes must match.
      if (avatar != other.avatar) return false
      return true
  }

  override fun hashCode(): Int {
      // A stored value of 0 means the hash is not computed yet. Once it is computed, it is saved
      // on the message.
      var result = super.hashCode
      if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (avatar?.hashCode() ?: 0)
          super.hashCode = result
      }
      return result
  }

  override fun toString(): String {
      val result = mutableListOf<String>()
      avatar?.let { result += """avatar=$it""" }
      return result.joinToString(", ", prefix = "GetRandomAvatarResponse{", postfix = "}")
  }

  companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<GetRandomAvatarResponse> = object : ProtoAdapter<GetRandomAvatarResponse>(
          FieldEncoding.LENGTH_DELIMITED,
          GetRandomAvatarResponse::class,
          null, Syntax.PROTO_3,
          null,
        ) {
          override fun decode(reader: ProtoReader): GetRandomAvatarResponse {
              val token = reader.beginMessage()
              var avatar: Avatar? = null
              while (true) {
                  when (val tag = reader.nextTag()) {
                      -1 -> break
                      // A second tag 1 overwrites the first avatar and does not merge with it.
                      1 -> avatar = Avatar.ADAPTER.decode(reader)
                      else -> reader.readUnknownField(tag)
                  }
              }
              return GetRandomAvatarResponse(
                  avatar = avatar,
                  unknownFields = reader.endMessageAndGetUnknownFields(token),
              )
          }

          override fun encode(writer: ProtoWriter, value: GetRandomAvatarResponse) {
              // A null avatar is simply not written, so an absent field decodes back to null.
              value.avatar?.let { Avatar.ADAPTER.encodeWithTag(writer, 1, it) }
              writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, value: GetRandomAvatarResponse) {
              // Writing the unknown bytes first is required here because the reverse writer
              // prepends, which places them after field 1 in the final output.
              writer.writeBytes(value.unknownFields)
              value.avatar?.let { Avatar.ADAPTER.encodeWithTag(writer, 1, it) }
          }

          override fun encodedSize(value: GetRandomAvatarResponse): Int {
              var size = 0
              size += value.unknownFields.size
              // The key byte and the length prefix come on top of the avatar's own size.
              if (value.avatar != null) size += Avatar.ADAPTER.encodedSizeWithTag(1, value.avatar)
              return size
          }

          // Unknown bytes are cleared, and the avatar is passed through unchanged.
          override fun redact(value: GetRandomAvatarResponse): GetRandomAvatarResponse = GetRandomAvatarResponse(
            avatar = value.avatar,
            unknownFields = ByteString.EMPTY
          )
      }
  }
}
