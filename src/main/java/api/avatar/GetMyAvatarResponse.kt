/*
 * Protobuf response holding one optional Avatar in field 1, encoded and decoded by the Wire
 * ADAPTER in its companion. Decoding hands tag 1 to Avatar.ADAPTER and buffers any other tag as
 * unknown bytes. The forward and reverse encoders must produce the same bytes, and encodedSize
 * must match them. A null avatar writes nothing and decodes back to null.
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

class GetMyAvatarResponse(
    avatar: Avatar? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMyAvatarResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists for this type, so construct the response directly.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  val avatar: Avatar? = avatar

  override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is GetMyAvatarResponse) return false
      if (unknownFields != other.unknownFields) return false
      // Avatar comparison uses Avatar's own equals. The unknown bytes also take part in equality.
      if (avatar != other.avatar) return false
      return true
  }

  override fun hashCode(): Int {
      // super.hashCode caches the result, with 0 meaning not yet computed, so the hash is normally
      // built once per instance.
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
      return result.joinToString(", ", prefix = "GetMyAvatarResponse{", postfix = "}")
  }

  companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<GetMyAvatarResponse> = object : ProtoAdapter<GetMyAvatarResponse>(
          FieldEncoding.LENGTH_DELIMITED,
          GetMyAvatarResponse::class,
          null, Syntax.PROTO_3,
          null,
        ) {
          override fun decode(reader: ProtoReader): GetMyAvatarResponse {
              val token = reader.beginMessage()
              var avatar: Avatar? = null
              while (true) {
                  when (val tag = reader.nextTag()) {
                      -1 -> break
                      // If tag 1 appears twice, the later avatar replaces the earlier one instead
                      // of being merged with it.
                      1 -> avatar = Avatar.ADAPTER.decode(reader)
                      else -> reader.readUnknownField(tag)
                  }
              }
              return GetMyAvatarResponse(
                  avatar = avatar,
                  unknownFields = reader.endMessageAndGetUnknownFields(token),
              )
          }

          override fun encode(writer: ProtoWriter, value: GetMyAvatarResponse) {
              value.avatar?.let { Avatar.ADAPTER.encodeWithTag(writer, 1, it) }
              writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, value: GetMyAvatarResponse) {
              // The reverse writer fills from the end, so the unknown bytes go first here and end
              // up after field 1, which matches the forward encode.
              writer.writeBytes(value.unknownFields)
              value.avatar?.let { Avatar.ADAPTER.encodeWithTag(writer, 1, it) }
          }

          override fun encodedSize(value: GetMyAvatarResponse): Int {
              var size = 0
              size += value.unknownFields.size
              // The tagged size adds the one-byte key and the length prefix to the avatar's own
              // encoded size.
              if (value.avatar != null) size += Avatar.ADAPTER.encodedSizeWithTag(1, value.avatar)
              return size
          }

          // Only the unknown bytes are dropped, and the avatar is kept as it is.
          override fun redact(value: GetMyAvatarResponse): GetMyAvatarResponse = GetMyAvatarResponse(
            avatar = value.avatar,
            unknownFields = ByteString.EMPTY
          )
      }
  }
}
