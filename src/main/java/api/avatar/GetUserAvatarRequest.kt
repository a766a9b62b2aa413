/*
 * Carries one user_id string as a proto3 message and converts it to and from protobuf bytes
 * through Wire. Field 1 holds the id, and an empty id counts as unset. The companion ADAPTER
 * handles encoding and decoding and keeps unrecognised tags as raw bytes in unknownFields. The
 * class adds equality, a cached hash and a text form.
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

class GetUserAvatarRequest(
    val user_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserAvatarRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Calling newBuilder always throws AssertionError, so copies are made only with the
     * constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Two requests are equal only if both user_id and the raw unknown bytes match.
     */
    override fun equals(other: Any?) = other is GetUserAvatarRequest && unknownFields == other.unknownFields && user_id == other.user_id
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // The result is stored in Message's hashCode field, and 0 means not yet computed.
            result = unknownFields.hashCode() * 37 + user_id.hashCode()
            hashCode = result
        }
        return result
    }
    override fun toString() = "GetUserAvatarRequest{${arrayListOf<String>().apply {
        add("""user_id=${sanitize(user_id)}""")
    }.joinToString(", ")}}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetUserAvatarRequest> =
            object : ProtoAdapter<GetUserAvatarRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                GetUserAvatarRequest::class,
                null, Syntax.PROTO_3,
                null
            ) {
                override fun encodedSize(value: GetUserAvatarRequest): Int {
                    var size = value.unknownFields.size
                    // An empty user_id is the proto3 default and is skipped; "u1" would add 4: the
                    // tag byte, the length byte and two characters.
                    if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: GetUserAvatarRequest) {
                    if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
                    writer.writeBytes(value.unknownFields)
                }

                // Reverse writing prepends, so unknown bytes go in first to land after field 1 in
                // the final output.
                override fun encode(writer: ReverseProtoWriter, value: GetUserAvatarRequest) {
                    writer.writeBytes(value.unknownFields)
                    if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
                }

                override fun decode(reader: ProtoReader): GetUserAvatarRequest {
                    var user_id: String = ""
                    // This token pairs with endMessageAndGetUnknownFields; the loop stops when
                    // nextTag returns -1.
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            // When tag 1 repeats, the later string replaces the earlier one.
                            1 -> user_id = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return GetUserAvatarRequest(user_id, unknownFields)
                }

                // Redaction keeps user_id and strips only the unknown fields.
                override fun redact(value: GetUserAvatarRequest): GetUserAvatarRequest = GetUserAvatarRequest(
                  user_id = value.user_id,
                  unknownFields = ByteString.EMPTY
                )
            }
    }
}
