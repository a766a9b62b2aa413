/*
 * Carries a url string, an Int version and a sha string as fields 1, 2 and 3 under proto3 rules,
 * through the companion's Wire ProtoAdapter. The fields are non-null and default to an empty
 * string or 0. Both encoders and encodedSize skip any field that holds its default, and decode
 * starts from those same defaults, so a skipped field reads back equal. As a result, a field set
 * to its default and one never set cannot be told apart after a round trip.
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
import com.squareup.wire.internal.sanitize

class GetAnimationFileResponse(
    url: String = "",
    version: Int = 0,
    sha: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetAnimationFileResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so any call throws AssertionError. Copies come from the
     * constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    val url: String = url

    val version: Int = version

    val sha: String = sha

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetAnimationFileResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (url != other.url) return false
        if (version != other.version) return false
        if (sha != other.sha) return false
        return true
    }

    /**
     * Cached like the other messages, with 0 meaning not yet computed. Kotlin's Int.hashCode is
     * the value itself, so version adds directly, for example (h * 37 + 5) when version is 5.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + url.hashCode()
            result = result * 37 + version.hashCode()
            result = result * 37 + sha.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val fieldValues = mutableListOf<String>()
        // All three fields are always listed, even at their defaults, unlike the null-skipping in
        // EquipItemsRequest.
        fieldValues += "url=${sanitize(url)}"
        fieldValues += "version=$version"
        fieldValues += "sha=${sanitize(sha)}"
        return fieldValues.joinToString(separator = ", ", prefix = "GetAnimationFileResponse{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetAnimationFileResponse> = object : ProtoAdapter<GetAnimationFileResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetAnimationFileResponse::class, 
            null, Syntax.PROTO_3, 
            null
        ) {
            override fun decode(reader: ProtoReader): GetAnimationFileResponse {
                // These starting values must match the default checks in the encoders. If they
                // differed, a field skipped on write would read back with a different value.
                var url = ""
                var version = 0
                var sha = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> url = ProtoAdapter.STRING.decode(reader)
                        // INT32 reads a varint into a signed Int. A repeated field 2 keeps the
                        // last value read.
                        2 -> version = ProtoAdapter.INT32.decode(reader).toInt()
                        3 -> sha = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetAnimationFileResponse(
                    url = url,
                    version = version,
                    sha = sha,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Writes nothing for url "", version 0 or sha "", so a default message produces only
            // its unknownFields bytes.
            override fun encode(writer: ProtoWriter, value: GetAnimationFileResponse) {
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                if (value.version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.version)
                if (value.sha != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sha)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetAnimationFileResponse) {
                writer.writeBytes(value.unknownFields)
                // Uses the same default checks as f, applied in reverse tag order after unknownFields.
                if (value.sha != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sha)
                if (value.version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.version)
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
            }

            // Worked example: version 300 costs 1 tag byte plus a 2-byte varint, which gives 3.
            // Version -1 costs 1 plus 10, because INT32 sign-extends a negative value to a 10-byte
            // varint.
            override fun encodedSize(value: GetAnimationFileResponse): Int {
                var size = value.unknownFields.size
                if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
                if (value.version != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.version)
                if (value.sha != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sha)
                return size
            }

            // Keeps url, version and sha and drops only unknownFields.
            override fun redact(value: GetAnimationFileResponse): GetAnimationFileResponse = GetAnimationFileResponse(
              url = value.url,
              version = value.version,
              sha = value.sha,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
