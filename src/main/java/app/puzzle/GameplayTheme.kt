/*
 * Holds the colours and two optional background assets of a gameplay theme as an immutable proto3
 * message, and supplies the ProtoAdapter that sizes, writes, reads and redacts it. The class owns
 * the values and the cached hash, while ADAPTER in the companion object does all wire work and is
 * also handed to the Message superclass. Encoding first calls encodedSize and then one of the two
 * encode methods, and both must skip exactly the same default values or the length prefix would
 * disagree with the bytes written. Decoding builds a new instance from the tags it reads and keeps
 * every tag it does not know in unknownFields.
 */
package app.puzzle

import com.squareup.wire.internal.sanitize
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The two backgrounds are nullable messages, so absence is visible. The flag and every colour
 * string use the proto3 default of false or empty string, so a field that was absent and a field
 * set to its default cannot be told apart after a round trip. unknownFields holds the raw bytes of
 * any tag other than 1 to 13, so those bytes survive re-encoding.
 */
class GameplayTheme(
        val background_with_board: Asset? = null,
        val background_without_board: Asset? = null,
        val is_dark_theme: Boolean = false,
        val stroke_default_hex: String = "",
        val bg_hex: String = "",
        val surface_hex: String = "",
        val accent_default_hex: String = "",
        val accent_strong_hex: String = "",
        val highlight_default_hex: String = "",
        val highlight_strong_hex: String = "",
        val text_dark_hex: String = "",
        val text_light_hex: String = "",
        val overlay_light_hex: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GameplayTheme, Nothing>(ADAPTER, unknownFields) {
        /**
         * Builders are not offered for this message: newBuilder always throws AssertionError, so
         * changed instances must be made with copy.
         */
        override fun newBuilder(): Nothing = throw AssertionError()

        /**
         * Compares unknownFields first and then each of the thirteen declared properties, so two
         * themes that differ only in unrecognised wire bytes are not equal.
         */
        override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is GameplayTheme) return false
                if (unknownFields != other.unknownFields) return false
                if (background_with_board != other.background_with_board) return false
                if (background_without_board != other.background_without_board) return false
                if (is_dark_theme != other.is_dark_theme) return false
                if (stroke_default_hex != other.stroke_default_hex) return false
                if (bg_hex != other.bg_hex) return false
                if (surface_hex != other.surface_hex) return false
                if (accent_default_hex != other.accent_default_hex) return false
                if (accent_strong_hex != other.accent_strong_hex) return false
                if (highlight_default_hex != other.highlight_default_hex) return false
                if (highlight_strong_hex != other.highlight_strong_hex) return false
                if (text_dark_hex != other.text_dark_hex) return false
                if (text_light_hex != other.text_light_hex) return false
                if (overlay_light_hex != other.overlay_light_hex) return false
                return true
        }

        override fun hashCode(): Int {
                // hashCode here is the cache field inherited from Message, and 0 means not yet
                // computed. A theme whose real hash happens to be 0 is therefore recomputed on
                // every call.
                var result = hashCode
                if (result == 0) {
                        result = unknownFields.hashCode()
                        // Each step multiplies by 37 before adding the next property, so the order
                        // of these lines determines the value. A null asset adds 0. The result
                        // stays consistent with equals because both use the same properties.
                        result = result * 37 + (background_with_board?.hashCode() ?: 0)
                        result = result * 37 + (background_without_board?.hashCode() ?: 0)
                        result = result * 37 + is_dark_theme.hashCode()
                        result = result * 37 + stroke_default_hex.hashCode()
                        result = result * 37 + bg_hex.hashCode()
                        result = result * 37 + surface_hex.hashCode()
                        result = result * 37 + accent_default_hex.hashCode()
                        result = result * 37 + accent_strong_hex.hashCode()
                        result = result * 37 + highlight_default_hex.hashCode()
                        result = result * 37 + highlight_strong_hex.hashCode()
                        result = result * 37 + text_dark_hex.hashCode()
                        result = result * 37 + text_light_hex.hashCode()
                        result = result * 37 + overlay_light_hex.hashCode()
                        // Writing the cache without locking can at worst cause a repeated
                        // computation, since every computation gets the same number from these
                        // immutable properties.
                        hashCode = result
                }
                return result
        }

        /**
         * Builds a readable form that omits null backgrounds but always lists the flag and all ten
         * colour strings, even when they are empty. unknownFields are never shown.
         */
        override fun toString(): String {
                val result = mutableListOf<String>()
                if (background_with_board != null) result += """background_with_board=$background_with_board"""
                if (background_without_board != null) result += """background_without_board=$background_without_board"""
                result += """is_dark_theme=$is_dark_theme"""
                // sanitize escapes characters such as commas and braces inside a value, so they
                // cannot be confused with the separators and braces that joinToString adds.
                result += """stroke_default_hex=${sanitize(stroke_default_hex)}"""
                result += """bg_hex=${sanitize(bg_hex)}"""
                result += """surface_hex=${sanitize(surface_hex)}"""
                result += """accent_default_hex=${sanitize(accent_default_hex)}"""
                result += """accent_strong_hex=${sanitize(accent_strong_hex)}"""
                result += """highlight_default_hex=${sanitize(highlight_default_hex)}"""
                result += """highlight_strong_hex=${sanitize(highlight_strong_hex)}"""
                result += """text_dark_hex=${sanitize(text_dark_hex)}"""
                result += """text_light_hex=${sanitize(text_light_hex)}"""
                result += """overlay_light_hex=${sanitize(overlay_light_hex)}"""
                return result.joinToString(prefix = "GameplayTheme{", separator = ", ", postfix = "}")
        }

        /**
         * Returns a new instance with the given properties replaced and the rest taken from this
         * one. unknownFields are carried over unless passed explicitly, which is how redact drops
         * them. Example: theme.copy(is_dark_theme = true) keeps both assets and all ten strings.
         */
        fun copy(
                background_with_board: Asset? = this.background_with_board,
                background_without_board: Asset? = this.background_without_board,
                is_dark_theme: Boolean = this.is_dark_theme,
                stroke_default_hex: String = this.stroke_default_hex,
                bg_hex: String = this.bg_hex,
                surface_hex: String = this.surface_hex,
                accent_default_hex: String = this.accent_default_hex,
                accent_strong_hex: String = this.accent_strong_hex,
                highlight_default_hex: String = this.highlight_default_hex,
                highlight_strong_hex: String = this.highlight_strong_hex,
                text_dark_hex: String = this.text_dark_hex,
                text_light_hex: String = this.text_light_hex,
                overlay_light_hex: String = this.overlay_light_hex,
                unknownFields: ByteString = this.unknownFields
        ): GameplayTheme = GameplayTheme(background_with_board, background_without_board, is_dark_theme,
                stroke_default_hex, bg_hex, surface_hex, accent_default_hex, accent_strong_hex,
                highlight_default_hex, highlight_strong_hex, text_dark_hex, text_light_hex, overlay_light_hex,
                unknownFields)

        companion object {
                // @JvmField exposes ADAPTER to Java callers as a static field. LENGTH_DELIMITED is
                // the encoding this message uses when it is nested in another message, and PROTO_3
                // matches the default-skipping rules below.
                @JvmField
                val ADAPTER: ProtoAdapter<GameplayTheme> = object :
                        ProtoAdapter<GameplayTheme>(
                        FieldEncoding.LENGTH_DELIMITED,
                        GameplayTheme::class,
                        null, Syntax.PROTO_3,
                        null
                ) {
                        // Must predict exactly the bytes that encode will write, so it applies the
                        // same skips. Worked example: a theme with only is_dark_theme = true and
                        // bg_hex = "1A2B3C" needs 2 bytes for tag 3 (key 24, value 1) plus 8 bytes
                        // for tag 5 (key 42, length 6, six ASCII bytes), which is 10 in total plus
                        // any unknownFields.
                        override fun encodedSize(`value`: GameplayTheme): Int {
                                // The total starts from the raw length of unknownFields, which
                                // encode writes back unchanged. It then adds each background's
                                // tagged size, and a null asset adds nothing.
                                var size = value.unknownFields.size + (value.background_with_board?.let {
                                        Asset.ADAPTER.encodedSizeWithTag(1, it) } ?: 0)
                                size += value.background_without_board?.let {
                                        Asset.ADAPTER.encodedSizeWithTag(2, it) } ?: 0
                                // Proto3 writes no bytes for a default scalar, so false and empty
                                // strings are skipped here and in both encode methods. A decoder
                                // then falls back to the same defaults.
                                if (value.is_dark_theme != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                                        value.is_dark_theme)
                                if (value.stroke_default_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
                                        value.stroke_default_hex)
                                if (value.bg_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.bg_hex)
                                if (value.surface_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
                                        value.surface_hex)
                                if (value.accent_default_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
                                        value.accent_default_hex)
                                if (value.accent_strong_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8,
                                        value.accent_strong_hex)
                                if (value.highlight_default_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
                                        value.highlight_default_hex)
                                if (value.highlight_strong_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
                                        value.highlight_strong_hex)
                                if (value.text_dark_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11,
                                        value.text_dark_hex)
                                if (value.text_light_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12,
                                        value.text_light_hex)
                                if (value.overlay_light_hex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13,
                                        value.overlay_light_hex)
                                return size
                        }

                        // The forward writer emits fields in ascending tag order, each only when
                        // set or non-default. It appends unknownFields last, so a message that is
                        // decoded and then encoded keeps its unrecognised data after the known
                        // fields.
                        override fun encode(writer: ProtoWriter, `value`: GameplayTheme) {
                                value.background_with_board?.let { Asset.ADAPTER.encodeWithTag(writer,
                                        1, it) }
                                value.background_without_board?.let {
                                        Asset.ADAPTER.encodeWithTag(writer, 2, it) }
                                if (value.is_dark_theme != false) ProtoAdapter.BOOL.encodeWithTag(
                                        writer, 3, value.is_dark_theme)
                                if (value.stroke_default_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 4, value.stroke_default_hex)
                                if (value.bg_hex != "") ProtoAdapter.STRING.encodeWithTag(writer,
                                        5, value.bg_hex)
                                if (value.surface_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 6, value.surface_hex)
                                if (value.accent_default_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 7, value.accent_default_hex)
                                if (value.accent_strong_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 8, value.accent_strong_hex)
                                if (value.highlight_default_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 9, value.highlight_default_hex)
                                if (value.highlight_strong_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 10, value.highlight_strong_hex)
                                if (value.text_dark_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 11, value.text_dark_hex)
                                if (value.text_light_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 12, value.text_light_hex)
                                if (value.overlay_light_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 13, value.overlay_light_hex)
                                writer.writeBytes(value.unknownFields)
                        }

                        // ReverseProtoWriter fills its buffer from the end toward the start.
                        // Calling the fields from tag 13 down to tag 1 therefore yields the same
                        // byte order as the forward encode. The two methods must stay mirror
                        // images whenever a field is added.
                        override fun encode(writer: ReverseProtoWriter,
                                                                `value`: GameplayTheme) {
                                // Written first because the reverse writer places the earliest
                                // data at the end of the output, which matches the forward encode,
                                // where unknownFields come last.
                                writer.writeBytes(value.unknownFields)
                                if (value.overlay_light_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 13, value.overlay_light_hex)
                                if (value.text_light_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 12, value.text_light_hex)
                                if (value.text_dark_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 11, value.text_dark_hex)
                                if (value.highlight_strong_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 10, value.highlight_strong_hex)
                                if (value.highlight_default_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 9, value.highlight_default_hex)
                                if (value.accent_strong_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 8, value.accent_strong_hex)
                                if (value.accent_default_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 7, value.accent_default_hex)
                                if (value.surface_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 6, value.surface_hex)
                                if (value.bg_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 5, value.bg_hex)
                                if (value.stroke_default_hex != "") ProtoAdapter.STRING.encodeWithTag(
                                        writer, 4, value.stroke_default_hex)
                                if (value.is_dark_theme != false) ProtoAdapter.BOOL.encodeWithTag(
                                        writer, 3, value.is_dark_theme)
                                // The assets are written last here so that they land first in the
                                // output, as tag 1 followed by tag 2.
                                value.background_without_board?.let {
                                        Asset.ADAPTER.encodeWithTag(writer, 2, it) }
                                value.background_with_board?.let {
                                        Asset.ADAPTER.encodeWithTag(writer, 1, it) }
                        }

                        // Starts every local at its proto3 default and overwrites it as each tag
                        // arrives, so any field missing from the input stays false, an empty
                        // string or null.
                        override fun decode(reader: ProtoReader): GameplayTheme {
                                var backgroundWithBoard: Asset? = null
                                var backgroundWithoutBoard: Asset? = null
                                var isDarkTheme: Boolean = false
                                var strokeDefaultHex: String = ""
                                var bgHex: String = ""
                                var surfaceHex: String = ""
                                var accentDefaultHex: String = ""
                                var accentStrongHex: String = ""
                                var highlightDefaultHex: String = ""
                                var highlightStrongHex: String = ""
                                var textDarkHex: String = ""
                                var textLightHex: String = ""
                                var overlayLightHex: String = ""
                                // forEachTag loops to the end of the message and returns the bytes
                                // that readUnknownField kept for tags other than 1 to 13. If a
                                // known tag appears twice, the later value replaces the earlier
                                // one. This includes the two asset messages, which are not merged.
                                val unknownFields = reader.forEachTag { tag ->
                                        when (tag) {
                                                1 -> backgroundWithBoard =
                                                        Asset.ADAPTER.decode(reader)
                                                2 -> backgroundWithoutBoard =
                                                        Asset.ADAPTER.decode(reader)
                                                3 -> isDarkTheme = ProtoAdapter.BOOL.decode(
                                                        reader)
                                                4 -> strokeDefaultHex =
                                                        ProtoAdapter.STRING.decode(reader)
                                                5 -> bgHex = ProtoAdapter.STRING.decode(reader)
                                                6 -> surfaceHex =
                                                        ProtoAdapter.STRING.decode(reader)
                                                7 -> accentDefaultHex =
                                                        ProtoAdapter.STRING.decode(reader)
                                                8 -> accentStrongHex =
                                                        ProtoAdapter.STRING.decode(reader)
                                                9 -> highlightDefaultHex =
                                                        ProtoAdapter.STRING.decode(reader)
                                                10 -> highlightStrongHex =
                                                        ProtoAdapter.STRING.decode(reader)
                                                11 -> textDarkHex =
                                                        ProtoAdapter.STRING.decode(reader)
                                                12 -> textLightHex =
                                                        ProtoAdapter.STRING.decode(reader)
                                                13 -> overlayLightHex =
                                                        ProtoAdapter.STRING.decode(reader)
                                                else -> reader.readUnknownField(tag)
                                        }
                                }
                                // Arguments are positional and must follow the constructor's
                                // order. Swapping two colour strings here would compile but assign
                                // them to the wrong properties.
                                return GameplayTheme(backgroundWithBoard, backgroundWithoutBoard,
                                        isDarkTheme, strokeDefaultHex, bgHex, surfaceHex,
                                        accentDefaultHex, accentStrongHex, highlightDefaultHex,
                                        highlightStrongHex, textDarkHex, textLightHex,
                                        overlayLightHex, unknownFields)
                        }

                        // Returns a copy in which both assets are replaced by their own adapter's
                        // redacted form and unknownFields are cleared. The flag and the colour
                        // strings are kept unchanged.
                        override fun redact(`value`: GameplayTheme): GameplayTheme =
                                value.copy(background_with_board =
                                value.background_with_board?.let { Asset.ADAPTER.redact(it) },
                                        background_without_board =
                                        value.background_without_board?.let { Asset.ADAPTER.redact(
                                                it) },unknownFields = ByteString.EMPTY)
                }
        }
}
