/*
 * Wraps an optional ChessboardTheme2 as a protobuf response and encodes or decodes it through the
 * companion ADAPTER. decode fills theme from field 1 and keeps every other tag in unknownFields.
 * The two encode overloads write theme and unknownFields in mirrored order, and encodedSize adds
 * up the same parts. A missing theme is represented by null and leaves field 1 out of the output.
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

class GetChessboardThemeResponse(
    val theme: ChessboardTheme2?,
    unknownFields: ByteString,
) : Message<GetChessboardThemeResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * There is no builder, so this always throws; build changed copies with the constructor
     * instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * Equivalent to decoding empty input: no theme and no unknown fields.
     */
    constructor() : this(null, ByteString.EMPTY)

    /**
     * Equality includes unknownFields, so two responses with the same theme but different unknownFields are not equal.
     */
    override fun equals(other: Any?) = when {
        other === this -> true
        other is GetChessboardThemeResponse -> unknownFields == other.unknownFields &&
            theme == other.theme
        else -> false
    }

    // The hash is computed once and cached in the base message.
    override fun hashCode() = super.hashCode.takeIf { it != 0 } ?: (unknownFields.hashCode() * 37 + (theme?.hashCode() ?: 0)).also { super.hashCode = it }

    /**
     * An absent theme leaves nothing inside the braces, giving GetChessboardThemeResponse{}.
     */
    override fun toString() = mutableListOf<String>().apply {
        if (theme != null) add("theme=$theme")
    }.joinToString(prefix = "GetChessboardThemeResponse{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetChessboardThemeResponse> = object : ProtoAdapter<GetChessboardThemeResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            GetChessboardThemeResponse::class,
            null, Syntax.PROTO_3,
            null,
        ) {

            // Field 1 is decoded as a nested message; if tag 1 appears twice, the second value
            // replaces the first rather than being merged into it.
            override fun decode(reader: ProtoReader): GetChessboardThemeResponse {
                var theme: ChessboardTheme2? = null
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> theme = ChessboardTheme2.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetChessboardThemeResponse(
                    theme,
                    reader.endMessageAndGetUnknownFields(token),
                )
            }

            override fun encode(writer: ProtoWriter, value: GetChessboardThemeResponse) {
                // The null check keeps field 1 absent, which matches the zero that encodedSize
                // adds for a null theme.
                if (value.theme != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse of the forward encode: unknownFields is written before the theme here and after it there.
            override fun encode(writer: ReverseProtoWriter, value: GetChessboardThemeResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.theme != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
            }

            // For a present theme, encodedSizeWithTag counts the nested message's bytes plus its
            // tag and length prefix.
            override fun encodedSize(value: GetChessboardThemeResponse) = value.unknownFields.size + (if (value.theme != null) ChessboardTheme2.ADAPTER.encodedSizeWithTag(1, value.theme) else 0)

            // Redaction recurses into the theme through its own adapter, and unknownFields are
            // cleared because their content cannot be checked.
            override fun redact(value: GetChessboardThemeResponse): GetChessboardThemeResponse = GetChessboardThemeResponse(
              theme = value.theme?.let(ChessboardTheme2.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
