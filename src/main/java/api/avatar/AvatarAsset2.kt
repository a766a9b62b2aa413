/*
 * Defines a proto3 message carrying two strings, url under tag 1 and code under tag 2, plus any
 * unknown fields read off the wire so they can be written back unchanged. The companion ADAPTER
 * does all wire work: sizing, forward and reverse encoding, decoding and redaction, and each of
 * them treats an empty string as an absent field. Equality and the cached hash cover the unknown
 * bytes as well as both strings.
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

/**
 * Both strings default to empty, which proto3 treats as "not set", so a default instance encodes
 * to zero bytes.
 */
class AvatarAsset2(
    val url: String = "",
    val code: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AvatarAsset2, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder type exists (the second type argument is Nothing), so new or changed instances
     * can only come from the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Two messages with the same url and code but different unknown bytes compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AvatarAsset2) return false
        if (unknownFields != other.unknownFields) return false
        if (url != other.url) return false
        if (code != other.code) return false
        return true
    }

    /**
     * The hash is cached in super.hashCode with 0 meaning "not yet computed"; a message whose hash
     * really is 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + url.hashCode()
            result = result * 37 + code.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """url=${sanitize(url)}"""
        result += """code=${sanitize(code)}"""
        return result.joinToString(prefix = "AvatarAsset{", separator = ", ", postfix = "}")
    }


    companion object {
        @JvmField
        val ADAPTER : ProtoAdapter<AvatarAsset2> = object : ProtoAdapter<AvatarAsset2>(
            FieldEncoding.LENGTH_DELIMITED,
            AvatarAsset2::class,
            null, Syntax.PROTO_3,
            null
        ) {
            // The empty-string checks mirror encode, so the size matches the bytes written; for
            // example url "ab" alone costs 1 tag byte + 1 length byte + 2 data bytes = 4.
            override fun encodedSize(value: AvatarAsset2): Int = ((if (value.url != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) else 0) +
                    (if (value.code != "") ProtoAdapter.STRING.encodedSizeWithTag(2, value.code) else 0) +
                    value.unknownFields.size)

            override fun encode(writer: ProtoWriter, value: AvatarAsset2) {
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so fields are emitted in the
            // opposite order to produce the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: AvatarAsset2) {
                writer.writeBytes(value.unknownFields)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
            }

            // A field missing from the input stays "", and a tag that repeats keeps its last
            // value.
            override fun decode(reader: ProtoReader): AvatarAsset2 {
                var url: String = ""
                var code: String = ""
                // The token returned here must be handed to endMessageAndGetUnknownFields below to
                // close this message and collect the unknown fields skipped in the loop.
                val unknownFields = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 once the message's bytes are used up, which ends the
                    // loop.
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        1 -> url = ProtoAdapter.STRING.decode(reader)
                        2 -> code = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AvatarAsset2(
                    url = url,
                    code = code,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Redaction keeps both strings and drops only the unknown bytes.
            override fun redact(value: AvatarAsset2): AvatarAsset2 = AvatarAsset2(
              url = value.url,
              code = value.code,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
