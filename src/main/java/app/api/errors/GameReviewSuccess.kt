/*
 * Carries a successful game review as a protobuf message: an optional GameReview at tag 2 and a
 * repeated string list at tag 100, converted by a Wire adapter. decode collects the strings into a
 * mutable list. The constructor stores that list through immutableCopyOf as ceeCApiCalls, which
 * equality, hashing, encoding and redaction all read. Unknown tags are kept for re-encoding and
 * cleared by redact.
 */
package app.api.errors

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import app.game.proto.GameReview

class GameReviewSuccess(
    val gameReview: GameReview?,
    cee_c_api_calls: List<String>,
    unknownFields: ByteString,
) : Message<GameReviewSuccess, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * This is the property every member reads; the constructor parameter only feeds it.
     */
    val ceeCApiCalls: List<String> = immutableCopyOf("cee_c_api_calls", cee_c_api_calls)

    constructor() : this(
        gameReview = null,
        cee_c_api_calls = listOf(),
        unknownFields = ByteString.EMPTY
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameReviewSuccess) return false
        if (unknownFields != other.unknownFields) return false
        if (gameReview != other.gameReview) return false
        // Lists compare element by element, so the same strings in a different order make the
        // messages unequal.
        if (ceeCApiCalls != other.ceeCApiCalls) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (gameReview?.hashCode() ?: 0)
            result = result * 37 + ceeCApiCalls.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (gameReview != null) result += "game_review=$gameReview"
        // An absent review and an empty list are both left out, so the default instance prints
        // GameReviewResponseSuccess{}.
        if (ceeCApiCalls.isNotEmpty()) result += "cee_c_api_calls=${sanitize(ceeCApiCalls)}"
        return "GameReviewResponseSuccess{${result.joinToString(", ")}}"
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameReviewSuccess> = object : ProtoAdapter<GameReviewSuccess>(
            FieldEncoding.LENGTH_DELIMITED, 
            GameReviewSuccess::class, 
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: GameReviewSuccess): Int {
                var size = value.unknownFields.size
                if (value.gameReview != null) size += GameReview.ADAPTER.encodedSizeWithTag(2, value.gameReview)
                // Strings cannot be packed, so every element carries its own key, and the key for
                // tag 100 takes two bytes. For example, ["ab"] adds 2 key bytes + 1 length byte +
                // 2 data bytes = 5. An empty list adds 0.
                size += STRING.asRepeated().encodedSizeWithTag(100, value.ceeCApiCalls)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GameReviewSuccess) {
                if (value.gameReview != null) GameReview.ADAPTER.encodeWithTag(writer, 2, value.gameReview)
                STRING.asRepeated().encodeWithTag(writer, 100, value.ceeCApiCalls)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GameReviewSuccess) {
                // The reverse writer fills from the end: unknown bytes, then the list, then tag 2.
                // This gives the same byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                STRING.asRepeated().encodeWithTag(writer, 100, value.ceeCApiCalls)
                if (value.gameReview != null) GameReview.ADAPTER.encodeWithTag(writer, 2, value.gameReview)
            }

            override fun decode(reader: ProtoReader): GameReviewSuccess {
                var gameReview: GameReview? = null
                val ceeCApiCalls = mutableListOf<String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 2 replaces the review read earlier.
                        2 -> gameReview = GameReview.ADAPTER.decode(reader)
                        // Each tag-100 entry is appended as it arrives, so the list keeps the
                        // order it had on the wire.
                        100 -> ceeCApiCalls.add(reader.readString())
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameReviewSuccess(
                    gameReview = gameReview,
                    cee_c_api_calls = ceeCApiCalls,
                    unknownFields = unknownFields
                )
            }

            // Only the nested review is redacted; the strings pass through unchanged and the
            // unknown bytes are dropped.
            override fun redact(value: GameReviewSuccess): GameReviewSuccess = GameReviewSuccess(
              gameReview = value.gameReview?.let(GameReview.ADAPTER::redact),
              cee_c_api_calls = value.ceeCApiCalls,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
