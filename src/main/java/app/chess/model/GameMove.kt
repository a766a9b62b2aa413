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
 * All three fields are optional, so a default instance has no move, no metadata and no variations.
 */
class GameMove(
    val move: Move? = null,
    val metadata: GameMoveMetadata? = null,
    variations: List<MoveVariation> = emptyList(),
    unknownFields: j_2 = j_2.i,
) : l_2<GameMove, Nothing>(ADAPTER, unknownFields) {

    /**
     * The list is stored from b_2.d with the wire name, and the other members read this list, not
     * the argument.
     */
    val variations: List<MoveVariation> = b_2.d("variations", variations)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameMove) return false
        // c() is compared first, so moves with different c() values are unequal even when every
        // field matches.
        if (c() != other.c()) return false
        return move == other.move &&
                metadata == other.metadata &&
                variations == other.variations
    }

    override fun hashCode(): Int {
        // The hash code is computed once and cached in the inherited field.
        var result = e
        // Zero means "not yet cached", so a hash that works out to 0 is recomputed on each call.
        if (result == 0) {
            result = c().hashCode()
            // With a start of 0 and all fields unset, the result is ((0*37+0)*37+0)*37+1 = 1,
            // because an empty list hashes to 1.
            result = result * 37 + (move?.hashCode() ?: 0)
            result = result * 37 + (metadata?.hashCode() ?: 0)
            result = result * 37 + variations.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        if (move != null) parts += "move=$move"
        if (metadata != null) parts += "metadata=$metadata"
        if (variations.isNotEmpty()) parts += "variations=$variations"
        return parts.joinToString(", ", "GameMove{", "}")
    }

    /**
     * Unlike GameMetadataAdapter, this constructor is public and takes an identity argument, which
     * ADAPTER passes as null.
     */
    class GameMoveAdapter(
        encoding: e_2, type: KClass<GameMove>, syntax: s0_2, identity: Any?,
    ) : o_2<GameMove>(encoding, type, syntax, identity) {
        override fun j(value: GameMove): Int {
            var size = value.c().m()
            // Only move is checked for null, here and in f and g; metadata is handed to its
            // adapter even when it is null.
            if (value.move != null) size += Move.ADAPTER.k(1, value.move)
            size += GameMoveMetadata.ADAPTER.k(2, value.metadata)
            size += MoveVariation.ADAPTER.b().k(3, value.variations)
            return size
        }

        override fun f(writer: n0_2, value: GameMove) {
            val move = value.move
            if (move != null) Move.ADAPTER.h(writer, 1, move)
            GameMoveMetadata.ADAPTER.h(writer, 2, value.metadata)
            MoveVariation.ADAPTER.b().h(writer, 3, value.variations)
            writer.a(value.c())
        }

        /**
         * This is the reverse of f: c() first, then tags 3, 2 and 1. Keep both orders in step.
         */
        override fun g(writer: r0_2, value: GameMove) {
            writer.e(value.c())
            MoveVariation.ADAPTER.b().i(writer, 3, value.variations)
            GameMoveMetadata.ADAPTER.i(writer, 2, value.metadata)
            val move = value.move
            if (move != null) Move.ADAPTER.i(writer, 1, move)
        }

        override fun d(reader: k0_2): GameMove {
            var move: Move? = null
            var metadata: GameMoveMetadata? = null
            val variations = mutableListOf<MoveVariation>()
            val unknownFields = reader.e()
            while (true) {
                when (val tag = reader.i()) {
                    -1 -> break
                    // A repeated move or metadata tag keeps the last value, while a repeated tag 3
                    // appends.
                    1 -> move = Move.ADAPTER.d(reader)
                    2 -> metadata = GameMoveMetadata.ADAPTER.d(reader)
                    3 -> variations += MoveVariation.ADAPTER.d(reader)
                    else -> reader.o(tag)
                }
            }
            return GameMove(
                move = move,
                metadata = metadata,
                variations = variations,
                unknownFields = reader.f(unknownFields),
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: GameMoveAdapter = GameMoveAdapter(
            e_2.LENGTH_DELIMITED,
            GameMove::class,
            s0_2.PROTO_3,
            null,
        )
    }
}
