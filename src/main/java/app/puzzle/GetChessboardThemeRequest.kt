/*
 * Holds a request with a string code and an optional ImageFormat, and converts it to and from
 * protobuf bytes through the companion ADAPTER. decode starts from the defaults and fills them in
 * as tags arrive. The two encode overloads write the same fields in mirrored order, and
 * encodedSize adds up exactly what they write. Tags the reader does not recognise are kept in
 * unknownFields and written back out unchanged on encode.
 */
package app.puzzle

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
 * code defaults to the empty string and assetImageFormat to null, and the encoders leave both
 * defaults out of the bytes.
 */
class GetChessboardThemeRequest(
    val code: String,
    val assetImageFormat: ImageFormat?,
    unknownFields: ByteString,
) : Message<GetChessboardThemeRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Messages of this type have no builder, so newBuilder always throws; a changed copy has to be
     * made with the primary constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * Gives the same values decode returns for empty input: empty code, no format and no unknown
     * fields.
     */
    constructor() : this("", null, ByteString.EMPTY)

    override fun equals(other: Any?) = when {
        other === this -> true
        other is GetChessboardThemeRequest -> unknownFields == other.unknownFields &&
            code == other.code &&
            assetImageFormat == other.assetImageFormat
        else -> false
    }

    // The hash is computed once and cached in the base message.
    override fun hashCode() = super.hashCode.takeIf { it != 0 } ?: (((unknownFields.hashCode() * 37 + code.hashCode()) * 37) + (assetImageFormat?.hashCode() ?: 0)).also { super.hashCode = it }

    /**
     * code is always listed after passing through sanitize, while assetImageFormat appears only
     * when it is non-null.
     */
    override fun toString() = mutableListOf<String>().apply {
        add("code=${sanitize(code)}")
        if (assetImageFormat != null)
            add("asset_image_format=$assetImageFormat")
    }.joinToString(prefix = "GetChessboardThemeRequest{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetChessboardThemeRequest> = object : ProtoAdapter<GetChessboardThemeRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            GetChessboardThemeRequest::class,
            null, Syntax.PROTO_3,
            null,
        ) {

            // If a tag repeats in the input, the value read last replaces the earlier one.
            override fun decode(reader: ProtoReader): GetChessboardThemeRequest {
                var code = ""
                var assetImageFormat: ImageFormat? = null
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> code = ProtoAdapter.STRING.decode(reader)
                        2 -> try {
                            assetImageFormat = ImageFormat.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An enum value this build does not know is kept as an unknown varint field.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The token from beginMessage must be passed back after the loop has consumed
                // every tag, so that the reader can close the message and hand over the unknown
                // bytes.
                return GetChessboardThemeRequest(
                    code,
                    assetImageFormat,
                    reader.endMessageAndGetUnknownFields(token),
                )
            }

            override fun encode(writer: ProtoWriter, value: GetChessboardThemeRequest) {
                // Proto3 leaves default values off the wire, so an empty code writes nothing for
                // field 1.
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
                // No null check is needed here because encodeWithTag writes nothing for a null
                // value.
                ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
                writer.writeBytes(value.unknownFields)
            }

            // Writes the same fields as f but in reverse order, with unknownFields first here and last in the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: GetChessboardThemeRequest) {
                writer.writeBytes(value.unknownFields)
                ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
            }

            // This must match the byte count encode produces. For example, code "ab" alone costs 1
            // tag byte, 1 length byte and 2 bytes of text, 4 in all, plus the format field and
            // unknownFields.
            override fun encodedSize(value: GetChessboardThemeRequest) = (
                value.unknownFields.size + if (value.code != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.code) else 0
                ) + ImageFormat.ADAPTER.encodedSizeWithTag(2, value.assetImageFormat)

            // Only unknownFields are dropped here, because their content cannot be inspected; code
            // and format are kept as they are.
            override fun redact(value: GetChessboardThemeRequest): GetChessboardThemeRequest = GetChessboardThemeRequest(
              code = value.code,
              assetImageFormat = value.assetImageFormat,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
