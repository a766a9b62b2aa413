/*
 * Holds one username string as a proto3 message and converts it to and from protobuf bytes through
 * the Wire library. The class stores the value and any unrecognised wire bytes. The companion
 * ADAPTER does all sizing, writing, reading and redaction, and Message routes encoding through it.
 * The class itself only adds equality, cached hashing and a text form.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetUserAvatarByUsernameRequest(
    val username: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserAvatarByUsernameRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * There is no builder, so every call to newBuilder throws AssertionError; new values come only
     * from the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetUserAvatarByUsernameRequest) return false
        if (unknownFields != other.unknownFields) return false
        return username == other.username
    }

    override fun hashCode(): Int {
        // hashCode here is the cache field inherited from Message, where 0 means not yet computed,
        // so a value that really hashes to 0 is recomputed on every call.
        var result = hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + username.hashCode()
        hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """username=${sanitize(username)}"""
        return result.joinToString(prefix = "GetUserAvatarByUsernameRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetUserAvatarByUsernameRequest> =
            object : ProtoAdapter<GetUserAvatarByUsernameRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                GetUserAvatarByUsernameRequest::class, 
                null, Syntax.PROTO_3,
                null
            ) {
                override fun encodedSize(value: GetUserAvatarByUsernameRequest): Int {
                    var size = value.unknownFields.size
                    // Proto3 leaves out a field at its default, so an empty username adds no
                    // bytes; for "bob" one tag byte, one length byte and three characters add 5.
                    if (value.username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.username)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: GetUserAvatarByUsernameRequest) {
                    if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end, so the steps run opposite to
                // the forward encode and the output still has field 1 before the unknown bytes.
                override fun encode(writer: ReverseProtoWriter, value: GetUserAvatarByUsernameRequest) {
                    writer.writeBytes(value.unknownFields)
                    if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
                }

                override fun decode(reader: ProtoReader): GetUserAvatarByUsernameRequest {
                    var username: String = ""
                    // The token from beginMessage must be passed to endMessageAndGetUnknownFields
                    // after nextTag returns -1 at the end of this message.
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            // A repeated tag 1 overwrites the earlier string, so the last username
                            // on the wire wins; any other tag is copied into the unknown-field
                            // bytes.
                            1 -> username = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return GetUserAvatarByUsernameRequest(
                        username = username,
                        unknownFields = unknownFields
                    )
                }

                // Redaction keeps the username as it is and drops only the unknown fields.
                override fun redact(value: GetUserAvatarByUsernameRequest): GetUserAvatarByUsernameRequest = GetUserAvatarByUsernameRequest(
                  username = value.username,
                  unknownFields = ByteString.EMPTY
                )
            }
    }
}
