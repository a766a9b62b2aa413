/*
 * Bundles a game review: optional report cards for the white and black players plus a speech text,
 * with the companion ADAPTER converting it to and from protobuf wire format. Each player card is
 * written as a nested length-delimited message under tag 1 or 2 and is handled entirely by
 * GameReviewPlayerReportCard's adapter, so changes to that message flow through here. Absent
 * values are null for the cards and empty for speech, and none of them is written. Unrecognised
 * tags survive decoding in unknownFields and are written back on encode.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import kotlin.collections.joinToString
import okio.ByteString

public class GameReviewReportCard(
    public val white: GameReviewPlayerReportCard? = null,
    public val black: GameReviewPlayerReportCard? = null,
    public val speech: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameReviewReportCard, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    public override fun newBuilder(): Nothing =
        throw UnsupportedOperationException("No builder for GameReviewReportCard")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameReviewReportCard) return false
        // The player cards are compared with their own equals, which also checks their
        // unknownFields.
        if (unknownFields != other.unknownFields) return false
        if (white != other.white) return false
        if (black != other.black) return false
        if (speech != other.speech) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (white?.hashCode() ?: 0)
            result = result * 37 + (black?.hashCode() ?: 0)
            result = result * 37 + speech.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Null cards are left out of the text; speech is always included, even when empty.
        if (white != null) result += """white=$white"""
        if (black != null) result += """black=$black"""
        result += """speech=${sanitize(speech)}"""
        return result.joinToString(prefix = "GameReviewReportCard{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GameReviewReportCard> = object :
                ProtoAdapter<GameReviewReportCard>(
            FieldEncoding.LENGTH_DELIMITED, 
            GameReviewReportCard::class, 
            null, 
            Syntax.PROTO_3, 
            null,
            null
        ) {
            public override fun encodedSize(value: GameReviewReportCard): Int {
                var size = value.unknownFields.size
                // A present card adds its key byte, a varint length and its own encoded size; for
                // example, a 40-byte card under tag 1 adds 1 + 1 + 40 = 42 bytes.
                if (value.white != null) size +=
                        GameReviewPlayerReportCard.ADAPTER.encodedSizeWithTag(1, value.white)
                if (value.black != null) size +=
                        GameReviewPlayerReportCard.ADAPTER.encodedSizeWithTag(2, value.black)
                // Speech is skipped when it equals the empty string, its proto3 default. Otherwise
                // it adds a key byte, its UTF-8 length as a varint and the bytes, so "Good game"
                // adds 1 + 1 + 9 = 11.
                if (value.speech != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.speech)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: GameReviewReportCard) {
                if (value.white != null) GameReviewPlayerReportCard.ADAPTER.encodeWithTag(writer, 1,
                        value.white)
                if (value.black != null) GameReviewPlayerReportCard.ADAPTER.encodeWithTag(writer, 2,
                        value.black)
                if (value.speech != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.speech)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, value: GameReviewReportCard) {
                // Written in reverse tag order with unknownFields first, because this writer fills
                // the output from the end; the final bytes match the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.speech != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.speech)
                if (value.black != null) GameReviewPlayerReportCard.ADAPTER.encodeWithTag(writer, 2,
                        value.black)
                if (value.white != null) GameReviewPlayerReportCard.ADAPTER.encodeWithTag(writer, 1,
                        value.white)
            }

            public override fun decode(reader: ProtoReader): GameReviewReportCard {
                var white: GameReviewPlayerReportCard? = null
                var black: GameReviewPlayerReportCard? = null
                var speech: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A second tag-1 field replaces the card read earlier instead of merging
                        // into it.
                        1 -> white = GameReviewPlayerReportCard.ADAPTER.decode(reader)
                        2 -> black = GameReviewPlayerReportCard.ADAPTER.decode(reader)
                        // Fields may arrive in any order; each branch sets only its own local, and
                        // missing tags leave the null or empty defaults.
                        3 -> speech = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameReviewReportCard(
                    white = white,
                    black = black,
                    speech = speech,
                    unknownFields = unknownFields
                )
            }

            // Each present player card is redacted through its own adapter. speech is carried
            // over unchanged, and unknownFields are dropped.
            public override fun redact(value: GameReviewReportCard): GameReviewReportCard = 
                    GameReviewReportCard(
                white = value.white?.let { GameReviewPlayerReportCard.ADAPTER.redact(it) },
                black = value.black?.let { GameReviewPlayerReportCard.ADAPTER.redact(it) },
                speech = value.speech,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
