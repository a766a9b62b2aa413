/*
 * Holds a request with one optional image format and converts it to and from protobuf bytes
 * through the companion ADAPTER. Instances come only from the constructor, since newBuilder
 * throws. Decoding keeps tags it does not model as unknown fields, and both encode paths write
 * them back, so a read-then-write round trip preserves them.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GetRandomChessboardThemeRequest(
    val assetImageFormat: ImageFormat? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRandomChessboardThemeRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRandomChessboardThemeRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (assetImageFormat != other.assetImageFormat) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the value, with 0 meaning not yet computed, so a hash that really
        // is 0 is recomputed on each call. With unknown-field hash h and format hash f, the result
        // is h * 37 + f, and a null format adds 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (assetImageFormat?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (assetImageFormat != null) result += """asset_image_format=$assetImageFormat"""
        return result.joinToString(prefix = "GetRandomChessboardThemeRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetRandomChessboardThemeRequest> = object : ProtoAdapter<GetRandomChessboardThemeRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            GetRandomChessboardThemeRequest::class,
            null, Syntax.PROTO_3,
            null,
        ) {
            override fun encodedSize(`value`: GetRandomChessboardThemeRequest): Int {
                var size = value.unknownFields.size
                // No null check is needed here or in encode because Wire's encodedSizeWithTag and
                // encodeWithTag skip a null value, so an absent format adds 0 bytes.
                size += ImageFormat.ADAPTER.encodedSizeWithTag(1, value.assetImageFormat)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: GetRandomChessboardThemeRequest) {
                ImageFormat.ADAPTER.encodeWithTag(writer, 1, value.assetImageFormat)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds the output from the back, so writing the unknown fields
            // first places them after field 1 in the final bytes, in the same order as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, `value`: GetRandomChessboardThemeRequest) {
                writer.writeBytes(value.unknownFields)
                ImageFormat.ADAPTER.encodeWithTag(writer, 1, value.assetImageFormat)
            }

            override fun decode(reader: ProtoReader): GetRandomChessboardThemeRequest {
                var assetImageFormat: ImageFormat? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // A repeated field 1 keeps the last value read. A number that ImageFormat
                        // does not define is stored as a varint unknown field, so it survives
                        // re-encoding instead of being dropped.
                        1 -> try {
                            assetImageFormat = ImageFormat.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unrecognized enum values are kept as unknown fields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return GetRandomChessboardThemeRequest(
                    assetImageFormat = assetImageFormat,
                    unknownFields = unknownFields,
                )
            }

            // Redaction keeps the format and drops all unknown fields.
            override fun redact(value: GetRandomChessboardThemeRequest): GetRandomChessboardThemeRequest = GetRandomChessboardThemeRequest(
              assetImageFormat = value.assetImageFormat,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
