/*
 * Holds a response with one optional nested ChessboardTheme2 and converts it to and from protobuf
 * bytes through the companion ADAPTER, which hands the nested message to ChessboardTheme2.ADAPTER.
 * A null theme is written as nothing and decodes back to null. Unknown tags read during decode are
 * kept, and both encode paths write them after field 1.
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

class GetRandomChessboardThemeResponse(
    val theme: ChessboardTheme2? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRandomChessboardThemeResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRandomChessboardThemeResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (theme != other.theme) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with 0 as the not-yet-computed marker. The result
        // is the unknown-field hash times 37 plus the theme's hash, or plus 0 when the theme is
        // null.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (theme?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (theme != null) result += """theme=$theme"""
        return result.joinToString(prefix = "GetRandomChessboardThemeResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetRandomChessboardThemeResponse> = object : ProtoAdapter<GetRandomChessboardThemeResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            GetRandomChessboardThemeResponse::class,
            null, Syntax.PROTO_3,
            null,
        ) {
            override fun encodedSize(`value`: GetRandomChessboardThemeResponse): Int {
                var size = value.unknownFields.size
                // The size method and both encode methods test the same null condition, so the
                // reported size matches the bytes written.
                if (value.theme != null) size += ChessboardTheme2.ADAPTER.encodedSizeWithTag(1, value.theme)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: GetRandomChessboardThemeResponse) {
                if (value.theme != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown fields go first because ReverseProtoWriter fills from the back, so they end
            // up after the theme in the output.
            override fun encode(writer: ReverseProtoWriter, `value`: GetRandomChessboardThemeResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.theme != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
            }

            override fun decode(reader: ProtoReader): GetRandomChessboardThemeResponse {
                var theme: ((ChessboardTheme2))? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // If field 1 occurs more than once, each occurrence replaces the previous
                        // theme rather than merging into it.
                        1 -> theme = ChessboardTheme2.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return GetRandomChessboardThemeResponse(
                    theme = theme,
                    unknownFields = unknownFields,
                )
            }

            // Redaction drops the unknown fields and also redacts the nested theme through its own
            // adapter, leaving null as null.
            override fun redact(value: GetRandomChessboardThemeResponse): GetRandomChessboardThemeResponse = GetRandomChessboardThemeResponse(
              theme = value.theme?.let(ChessboardTheme2.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
