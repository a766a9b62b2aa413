package app.chess.model

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import ch.b_2
import kotlin.reflect.KClass
import sj.j_2

/**
 * Every field has a default, so an instance built with no arguments is valid; null or empty marks
 * a field as unset, and toString leaves such fields out.
 */
class GameMetadata(
    players: List<PlayerMetadata> = emptyList(),
    val timeControl: TimeControl? = null,
    val timestamps: Timestamps? = null,
    val result: GameResult3? = null,
    val rules: Rules? = null,
    val chesscomMetadata: ChesscomGameMetadata? = null,
    pgnHeaders: Map<String, String> = emptyMap(),
    val link: String? = null,
    val timeClass: TimeClass? = null,
    val isRated: Boolean? = null,
    unknownFields: j_2 = j_2.i,
) : l_2<GameMetadata, Nothing>(ADAPTER, unknownFields) {

    /**
     * The constructor argument goes through b_2.d with the field's wire name, and equals, hashCode
     * and the adapter all read this stored list rather than the argument.
     */
    val players: List<PlayerMetadata> = b_2.d("players", players)

    val pgnHeaders: Map<String, String> = b_2.e("pgn_headers", pgnHeaders)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameMetadata) return false
        // c() is compared before any field, so two messages with equal fields but different c()
        // values are unequal.
        if (c() != other.c()) return false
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

    /**
     * The fields hashed here must stay the same set that equals compares, or equal messages could
     * hash differently.
     */
    override fun hashCode(): Int {
        // The hash code is computed once and cached in the inherited field.
        var result = e
        // Zero doubles as "not yet computed", so a message whose hash works out to 0 recomputes it
        // on every call.
        if (result == 0) {
            result = c().hashCode()
            // Each step is result * 37 + fieldHash; for example, a start of 5 and an empty players
            // list (hash 1) gives 5 * 37 + 1 = 186.
            result = result * 37 + players.hashCode()
            // A null field adds 0 rather than being skipped, so it still shifts the hash of every
            // later field.
            result = result * 37 + (timeControl?.hashCode() ?: 0)
            result = result * 37 + (timestamps?.hashCode() ?: 0)
            result = result * 37 + (this.result?.hashCode() ?: 0)
            result = result * 37 + (rules?.hashCode() ?: 0)
            result = result * 37 + (chesscomMetadata?.hashCode() ?: 0)
            result = result * 37 + pgnHeaders.hashCode()
            result = result * 37 + (link?.hashCode() ?: 0)
            result = result * 37 + (timeClass?.hashCode() ?: 0)
            result = result * 37 + (isRated?.hashCode() ?: 0)
            e = result
        }
        return result
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        if (players.isNotEmpty()) parts += "players=$players"
        if (timeControl != null) parts += "time_control=$timeControl"
        if (timestamps != null) parts += "timestamps=$timestamps"
        if (result != null) parts += "result=$result"
        if (rules != null) parts += "rules=$rules"
        if (chesscomMetadata != null) parts += "chesscom_metadata=$chesscomMetadata"
        if (pgnHeaders.isNotEmpty()) parts += "pgn_headers=$pgnHeaders"
        if (link != null) parts += "link=${b_2.h(link)}"
        if (timeClass != null) parts += "time_class=$timeClass"
        if (isRated != null) parts += "is_rated=$isRated"
        return parts.joinToString(", ", "GameMetadata{", "}")
    }

    class GameMetadataAdapter internal constructor(
        encoding: e_2, type: KClass<GameMetadata>, syntax: s0_2,
    ) : o_2<GameMetadata>(encoding, type, syntax, null) {
        // The adapter for the PGN header map is created on first use.
        private val headersAdapter: sh.j_2<o_2<Map<String, String>>> =
            sh.k_2.a(PgnHeadersAdapterFactory())

        /**
         * This sums every field at its tag number plus c().m(); it must match what f and g write.
         */
        override fun j(value: GameMetadata): Int {
            var size = value.c().m()
            size += PlayerMetadata.ADAPTER.b().k(1, value.players)
            size += TimeControl.ADAPTER.k(2, value.timeControl)
            size += Timestamps.ADAPTER.k(3, value.timestamps)
            size += GameResult3.ADAPTER.k(4, value.result)
            size += Rules.ADAPTER.k(5, value.rules)
            size += ChesscomGameMetadata.ADAPTER.k(6, value.chesscomMetadata)
            size += headersAdapter.value.k(7, value.pgnHeaders)
            size += o_2.r.k(8, value.link)
            size += TimeClass.ADAPTER.k(9, value.timeClass)
            size += o_2.g.k(10, value.isRated)
            return size
        }

        /**
         * Fields are written in ascending tag order, and c() is written last.
         */
        override fun f(writer: n0_2, value: GameMetadata) {
            PlayerMetadata.ADAPTER.b().h(writer, 1, value.players)
            TimeControl.ADAPTER.h(writer, 2, value.timeControl)
            Timestamps.ADAPTER.h(writer, 3, value.timestamps)
            GameResult3.ADAPTER.h(writer, 4, value.result)
            Rules.ADAPTER.h(writer, 5, value.rules)
            ChesscomGameMetadata.ADAPTER.h(writer, 6, value.chesscomMetadata)
            headersAdapter.value.h(writer, 7, value.pgnHeaders)
            o_2.r.h(writer, 8, value.link)
            TimeClass.ADAPTER.h(writer, 9, value.timeClass)
            o_2.g.h(writer, 10, value.isRated)
            writer.a(value.c())
        }

        /**
         * This mirrors f exactly: c() first, then tags 10 down to 1. A new field has to be placed
         * in both orders.
         */
        override fun g(writer: r0_2, value: GameMetadata) {
            writer.e(value.c())
            o_2.g.i(writer, 10, value.isRated)
            TimeClass.ADAPTER.i(writer, 9, value.timeClass)
            o_2.r.i(writer, 8, value.link)
            headersAdapter.value.i(writer, 7, value.pgnHeaders)
            ChesscomGameMetadata.ADAPTER.i(writer, 6, value.chesscomMetadata)
            Rules.ADAPTER.i(writer, 5, value.rules)
            GameResult3.ADAPTER.i(writer, 4, value.result)
            Timestamps.ADAPTER.i(writer, 3, value.timestamps)
            TimeControl.ADAPTER.i(writer, 2, value.timeControl)
            PlayerMetadata.ADAPTER.b().i(writer, 1, value.players)
        }

        override fun d(reader: k0_2): GameMetadata {
            val players = mutableListOf<PlayerMetadata>()
            var timeControl: TimeControl? = null
            var timestamps: Timestamps? = null
            var result: GameResult3? = null
            var rules: Rules? = null
            var chesscomMetadata: ChesscomGameMetadata? = null
            val pgnHeaders = mutableMapOf<String, String>()
            var link: String? = null
            var timeClass: TimeClass? = null
            var isRated: Boolean? = null
            // reader.e() is taken before the first tag is read and is handed to reader.f once the
            // loop ends.
            val unknownFields = reader.e()
            while (true) {
                // A tag of -1 ends the message, and tags outside 1 to 10 go to reader.o.
                when (val tag = reader.i()) {
                    -1 -> break
                    // Tag 1 may repeat, and each occurrence appends one player in arrival order.
                    1 -> players += PlayerMetadata.ADAPTER.d(reader)
                    // For single-valued fields, a later occurrence replaces an earlier one.
                    2 -> timeControl = TimeControl.ADAPTER.d(reader)
                    3 -> timestamps = Timestamps.ADAPTER.d(reader)
                    4 -> result = GameResult3.ADAPTER.d(reader)
                    5 -> rules = Rules.ADAPTER.d(reader)
                    6 -> chesscomMetadata = ChesscomGameMetadata.ADAPTER.d(reader)
                    // Each tag 7 entry merges into the map, so a key that is seen twice keeps its
                    // last value.
                    7 -> pgnHeaders += headersAdapter.value.d(reader)
                    8 -> link = o_2.r.d(reader)
                    // When the value is rejected, timeClass stays null.
                    9 -> try {
                        timeClass = TimeClass.ADAPTER.d(reader)
                    } catch (e: o_2.a_2) {
                        // An unrecognised enum value is kept as an unknown field.
                        reader.a(tag, e_2.VARINT, e.b.toLong())
                    }
                    10 -> isRated = o_2.g.d(reader)
                    else -> reader.o(tag)
                }
            }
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
                unknownFields = reader.f(unknownFields),
            )
        }
    }

    /**
     * The constructor is internal, so other modules cannot build their own adapter. This one uses
     * LENGTH_DELIMITED and PROTO_3 with no identity value.
     */
    companion object {
        @JvmField
        val ADAPTER: GameMetadataAdapter = GameMetadataAdapter(
            e_2.LENGTH_DELIMITED,
            GameMetadata::class,
            s0_2.PROTO_3,
        )
    }
}
