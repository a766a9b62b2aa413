package app.game.proto

import app.chess.model.GameMetadata
import bh.FieldEncoding
import bh.Message
import bh.ProtoAdapter
import bh.ProtoReader
import bh.ProtoWriter
import bh.ReverseProtoWriter
import bh.Syntax
import ch.Internal
import sj.ByteString

/**
 * Every parameter has a default, so TcnGame() needs no arguments.
 */
class TcnGame(
    val tcn: String = "",
    val initialFen: String? = null,
    moveTimestamps: List<Int> = emptyList(),
    val metadata: GameMetadata? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TcnGame, Nothing>(ADAPTER, unknownFields) {
    val moveTimestamps = Internal.d("move_timestamps", moveTimestamps)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TcnGame) return false
        if (c() != other.c()) return false
        return tcn == other.tcn
            && initialFen == other.initialFen
            && moveTimestamps == other.moveTimestamps
            && metadata == other.metadata
    }

    /**
     * This uses the same caching as Move: e holds the hash, and 0 means it still has to be
     * computed. A true hash of 0 is redone on each call.
     */
    override fun hashCode(): Int {
        var n = e
        if (n != 0) return n
        n = c().hashCode()
        n = n * 37 + tcn.hashCode()
        n = n * 37 + (initialFen?.hashCode() ?: 0)
        n = n * 37 + moveTimestamps.hashCode()
        n = n * 37 + (metadata?.hashCode() ?: 0)
        e = n
        return n
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // tcn is always printed, even when empty, and the other fields only when present or
        // non-empty. Both strings go through Internal.h first.
        result += "tcn=${Internal.h(tcn)}"
        if (initialFen != null) {
            initialFen.let { result += "initial_fen=${Internal.h(it)}" }
        }
        if (moveTimestamps.isNotEmpty()) {
            result += "move_timestamps=$moveTimestamps"
        }
        if (metadata != null) {
            metadata.let { result += "metadata=$it" }
        }
        return result.joinToString(", ", "TcnGame{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TcnGame> = object : ProtoAdapter<TcnGame>(
            FieldEncoding.LENGTH_DELIMITED,
            TcnGame::class,
            Syntax.PROTO_3,
            null
        ) {
            override fun j(value: TcnGame): Int {
                var size = value.c().m()
                // An empty tcn is not written, and d starts tcn at "", so empty and absent read
                // back the same. f and g use the same test.
                if (value.tcn != "") {
                    size += ProtoAdapter.r.k(1, value.tcn)
                }
                // initialFen has no null check in j, f or g. The nullable value goes straight to
                // the adapter in all three.
                size += ProtoAdapter.r.k(2, value.initialFen)
                size += ProtoAdapter.i.a().k(3, value.moveTimestamps)
                if (value.metadata != null) {
                    size += GameMetadata.ADAPTER.k(4, value.metadata)
                }
                return size
            }

            override fun f(writer: ProtoWriter, value: TcnGame) {
                if (value.tcn != "") {
                    ProtoAdapter.r.h(writer, 1, value.tcn)
                }
                ProtoAdapter.r.h(writer, 2, value.initialFen)
                ProtoAdapter.i.a().h(writer, 3, value.moveTimestamps)
                if (value.metadata != null) {
                    GameMetadata.ADAPTER.h(writer, 4, value.metadata)
                }
                writer.a(value.c())
            }

            // Fields go in descending tag order, mirroring f.
            override fun g(writer: ReverseProtoWriter, value: TcnGame) {
                writer.e(value.c())
                if (value.metadata != null) {
                    GameMetadata.ADAPTER.i(writer, 4, value.metadata)
                }
                ProtoAdapter.i.a().i(writer, 3, value.moveTimestamps)
                ProtoAdapter.r.i(writer, 2, value.initialFen)
                if (value.tcn != "") {
                    ProtoAdapter.r.i(writer, 1, value.tcn)
                }
            }

            override fun d(reader: ProtoReader): TcnGame {
                val unknownFields = reader.e()
                var tcn = ""
                var initialFen: String? = null
                var moveTimestamps: MutableList<Int>? = null
                var metadata: GameMetadata? = null
                while (true) {
                    val tag = reader.i()
                    if (tag == -1) break
                    // A later tag 1, 2 or 4 overwrites the earlier value, while each tag 3 adds
                    // one more timestamp.
                    when (tag) {
                        1 -> tcn = ProtoAdapter.r.d(reader)
                        2 -> initialFen = ProtoAdapter.r.d(reader)
                        3 -> {
                            if (moveTimestamps == null) {
                                // Created on the first timestamp; grows as values are read.
                                moveTimestamps = ArrayList()
                            }
                            moveTimestamps.add(ProtoAdapter.i.d(reader))
                        }
                        4 -> metadata = GameMetadata.ADAPTER.d(reader)
                        else -> reader.o(tag)
                    }
                }
                // An absent field 3 leaves moveTimestamps null, which becomes emptyList() here.
                return TcnGame(
                    tcn = tcn,
                    initialFen = initialFen,
                    moveTimestamps = moveTimestamps ?: emptyList(),
                    metadata = metadata,
                    unknownFields = reader.f(unknownFields)
                )
            }
        }
    }
}
