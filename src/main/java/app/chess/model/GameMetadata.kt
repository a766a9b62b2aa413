/*
 * Models game metadata as a proto3 message covering players, timing, result, rules, PGN headers,
 * link, time class and a rated flag, and GameMetadataAdapter encodes and decodes it. Every
 * singular field is nullable and is written only when non-null. players is a repeated field under
 * tag 1 and pgnHeaders is a string map under tag 7, and both are copied into immutable storage
 * when the message is built. The companion ADAPTER is the adapter handed to Message, and nested
 * messages are delegated to their own adapters.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize

class GameMetadata(
    players: List<PlayerMetadata> = emptyList(),
    val timeControl: TimeControl? = null,
    val timestamps: Timestamps? = null,
    val result: GameResult? = null,
    val rules: Rules? = null,
    val chesscomMetadata: ChesscomGameMetadata? = null,
    pgnHeaders: Map<String, String> = emptyMap(),
    val link: String? = null,
    val timeClass: TimeClass? = null,
    val isRated: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameMetadata, Nothing>(ADAPTER, unknownFields) {
    /**
     * newBuilder always throws, so new values have to come from the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * The constructor argument goes through immutableCopyOf with the field's wire name, and equals, hashCode
     * and the adapter all read this stored list rather than the argument.
     */
    val players: List<PlayerMetadata> = immutableCopyOf("players", players)

    /**
     * As with players, equals, hashCode and the adapter read this copied map rather than the
     * constructor argument.
     */
    val pgnHeaders: Map<String, String> = immutableCopyOf("pgn_headers", pgnHeaders)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameMetadata) return false
        // unknownFields is compared before any field, so two messages with equal fields but different unknownFields
        // values are unequal.
        if (unknownFields != other.unknownFields) return false
        return players == other.players &&
                timeControl == other.timeControl &&
                timestamps == other.timestamps &&
                result == other.result &&
                rules == other.rules &&
                chesscomMetadata == other.chesscomMetadata &&
                pgnHeaders == other.pgnHeaders &&
                link == other.link &&
                timeClass == other.timeClass &&
                isRated == other.isRated
    }

    override fun hashCode(): Int {
        // The hash code is computed once and cached in the inherited field.
        var result = super.hashCode
        // A cached 0 means not yet computed, so a message whose real hash is 0 recomputes it on
        // every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + players.hashCode()
            result = result * 37 + (timeControl?.hashCode() ?: 0)
            result = result * 37 + (timestamps?.hashCode() ?: 0)
            // this.result is required here because the local var named result shadows the
            // property.
            result = result * 37 + (this.result?.hashCode() ?: 0)
            result = result * 37 + (rules?.hashCode() ?: 0)
            result = result * 37 + (chesscomMetadata?.hashCode() ?: 0)
            result = result * 37 + pgnHeaders.hashCode()
            result = result * 37 + (link?.hashCode() ?: 0)
            result = result * 37 + (timeClass?.hashCode() ?: 0)
            result = result * 37 + (isRated?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Null fields and empty collections are left out, so a message with only isRated = true prints
     * GameMetadata{is_rated=true}.
     */
    override fun toString(): String {
        val parts = mutableListOf<String>()
        if (players.isNotEmpty()) parts += "players=$players"
        if (timeControl != null) parts += "time_control=$timeControl"
        if (timestamps != null) parts += "timestamps=$timestamps"
        if (result != null) parts += "result=$result"
        if (rules != null) parts += "rules=$rules"
        if (chesscomMetadata != null) parts += "chesscom_metadata=$chesscomMetadata"
        if (pgnHeaders.isNotEmpty()) parts += "pgn_headers=$pgnHeaders"
        // link is the only field passed through sanitize before it is printed.
        if (link != null) parts += "link=${sanitize(link)}"
        if (timeClass != null) parts += "time_class=$timeClass"
        if (isRated != null) parts += "is_rated=$isRated"
        return parts.joinToString(", ", "GameMetadata{", "}")
    }

    /**
     * The constructor is internal, so code outside the module uses the companion ADAPTER.
     */
    class GameMetadataAdapter internal constructor(
        encoding: FieldEncoding, type: KClass<GameMetadata>, syntax: Syntax,
    ) : ProtoAdapter<GameMetadata>(encoding, type, null, syntax, null) {
        // The adapter for the PGN header map is created on first use.
        private val headersAdapter: Lazy<ProtoAdapter<Map<String, String>>> = lazy(MapAdapterProvider())

        /**
         * This sums every field at its tag number plus unknownFields.size; it must match what both encode methods write.
         */
        override fun encodedSize(value: GameMetadata): Int {
            var size = value.unknownFields.size
            // asRepeated sizes each player as its own tag-1 entry, and an empty list adds 0.
            size += PlayerMetadata.ADAPTER.asRepeated().encodedSizeWithTag(1, value.players)
            // A null field adds nothing, so a message with every field empty has a size of just
            // unknownFields.size.
            size += TimeControl.ADAPTER.encodedSizeWithTag(2, value.timeControl)
            size += Timestamps.ADAPTER.encodedSizeWithTag(3, value.timestamps)
            size += GameResult.ADAPTER.encodedSizeWithTag(4, value.result)
            size += Rules.ADAPTER.encodedSizeWithTag(5, value.rules)
            size += ChesscomGameMetadata.ADAPTER.encodedSizeWithTag(6, value.chesscomMetadata)
            // Reading headersAdapter.value creates the map adapter the first time that size or
            // encode is called.
            size += headersAdapter.value.encodedSizeWithTag(7, value.pgnHeaders)
            size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.link)
            size += TimeClass.ADAPTER.encodedSizeWithTag(9, value.timeClass)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.isRated)
            return size
        }

        /**
         * Fields are written in ascending tag order, and unknownFields is written last.
         */
        override fun encode(writer: ProtoWriter, value: GameMetadata) {
            // A null field writes no bytes, so after decoding it is null again rather than a
            // default value.
            PlayerMetadata.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.players)
            TimeControl.ADAPTER.encodeWithTag(writer, 2, value.timeControl)
            Timestamps.ADAPTER.encodeWithTag(writer, 3, value.timestamps)
            GameResult.ADAPTER.encodeWithTag(writer, 4, value.result)
            Rules.ADAPTER.encodeWithTag(writer, 5, value.rules)
            ChesscomGameMetadata.ADAPTER.encodeWithTag(writer, 6, value.chesscomMetadata)
            headersAdapter.value.encodeWithTag(writer, 7, value.pgnHeaders)
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.link)
            TimeClass.ADAPTER.encodeWithTag(writer, 9, value.timeClass)
            ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.isRated)
            writer.writeBytes(value.unknownFields)
        }

        /**
         * This mirrors f exactly: unknownFields first, then tags 10 down to 1. A new field has to be placed
         * in both orders.
         */
        override fun encode(writer: ReverseProtoWriter, value: GameMetadata) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.isRated)
            TimeClass.ADAPTER.encodeWithTag(writer, 9, value.timeClass)
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.link)
            headersAdapter.value.encodeWithTag(writer, 7, value.pgnHeaders)
            ChesscomGameMetadata.ADAPTER.encodeWithTag(writer, 6, value.chesscomMetadata)
            Rules.ADAPTER.encodeWithTag(writer, 5, value.rules)
            GameResult.ADAPTER.encodeWithTag(writer, 4, value.result)
            Timestamps.ADAPTER.encodeWithTag(writer, 3, value.timestamps)
            TimeControl.ADAPTER.encodeWithTag(writer, 2, value.timeControl)
            PlayerMetadata.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.players)
        }

        override fun decode(reader: ProtoReader): GameMetadata {
            // Each local starts at the constructor's default, so a tag that is missing from the
            // input leaves its field null or empty.
            val players = mutableListOf<PlayerMetadata>()
            var timeControl: TimeControl? = null
            var timestamps: Timestamps? = null
            var result: GameResult? = null
            var rules: Rules? = null
            var chesscomMetadata: ChesscomGameMetadata? = null
            val pgnHeaders = mutableMapOf<String, String>()
            var link: String? = null
            var timeClass: TimeClass? = null
            var isRated: Boolean? = null
            // reader.beginMessage() is taken before the first tag is read and is handed to reader.endMessageAndGetUnknownFields once the
            // loop ends.
            val unknownFields = reader.beginMessage()
            while (true) {
                // A tag of -1 ends the message, and tags outside 1 to 10 go to reader.readUnknownField.
                when (val tag = reader.nextTag()) {
                    -1 -> break
                    // Each tag-1 record appends one player, so the list keeps the order of the
                    // wire.
                    1 -> players += PlayerMetadata.ADAPTER.decode(reader)
                    // For tags 2 to 6 and 8 to 10, a repeated tag replaces the earlier value
                    // instead of merging with it.
                    2 -> timeControl = TimeControl.ADAPTER.decode(reader)
                    3 -> timestamps = Timestamps.ADAPTER.decode(reader)
                    4 -> result = GameResult.ADAPTER.decode(reader)
                    5 -> rules = Rules.ADAPTER.decode(reader)
                    6 -> chesscomMetadata = ChesscomGameMetadata.ADAPTER.decode(reader)
                    // Each tag-7 record is merged into the map, and if two records share the key
                    // "Event", the later one overwrites the earlier.
                    7 -> pgnHeaders += headersAdapter.value.decode(reader)
                    8 -> link = ProtoAdapter.STRING.decode(reader)
                    9 -> try {
                        timeClass = TimeClass.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        // An unrecognised enum value is kept as an unknown field.
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    10 -> isRated = ProtoAdapter.BOOL.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            // The constructor copies players and pgnHeaders again, so later changes to these
            // mutable locals cannot reach the message.
            return GameMetadata(
                players = players,
                timeControl = timeControl,
                timestamps = timestamps,
                result = result,
                rules = rules,
                chesscomMetadata = chesscomMetadata,
                pgnHeaders = pgnHeaders,
                link = link,
                timeClass = timeClass,
                isRated = isRated,
                unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
            )
        }

        /**
         * Nested messages are redacted through their own adapters, and players one element at a
         * time. pgnHeaders, link, timeClass and isRated are copied unchanged, and unknownFields is
         * emptied.
         */
        override fun redact(value: GameMetadata): GameMetadata = GameMetadata(
          players = value.players.redactElements(PlayerMetadata.ADAPTER),
          timeControl = value.timeControl?.let(TimeControl.ADAPTER::redact),
          timestamps = value.timestamps?.let(Timestamps.ADAPTER::redact),
          result = value.result?.let(GameResult.ADAPTER::redact),
          rules = value.rules?.let(Rules.ADAPTER::redact),
          chesscomMetadata = value.chesscomMetadata?.let(ChesscomGameMetadata.ADAPTER::redact),
          pgnHeaders = value.pgnHeaders,
          link = value.link,
          timeClass = value.timeClass,
          isRated = value.isRated,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: GameMetadataAdapter = GameMetadataAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            GameMetadata::class,
            Syntax.PROTO_3,
        )
    }
}
