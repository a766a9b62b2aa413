/*
 * Holds a game as a tcn string, an optional initialFen string, a list of move timestamps and
 * optional GameMetadata, and converts it to and from protobuf through the companion ADAPTER. The
 * constructor's default values let callers build it with any subset of fields. decode starts from
 * those same values, so a field left at its default and a field missing from the bytes give equal
 * objects. The size and both encode methods skip an empty tcn and a null metadata, pass initialFen
 * to the string adapter with no check of their own, and write the timestamps as a packed unsigned
 * 32-bit field.
 */
package app.game.proto

import app.chess.model.GameMetadata
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize

class TcnGame(
    val tcn: String = "",
    val initialFen: String? = null,
    moveTimestamps: List<Int> = emptyList(),
    val metadata: GameMetadata? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TcnGame, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builders are not supported; any call throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The timestamps kept on the object are the list immutableCopyOf returns, labelled
     * move_timestamps; every other member reads this property.
     */
    val moveTimestamps = immutableCopyOf("move_timestamps", moveTimestamps)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TcnGame) return false
        if (unknownFields != other.unknownFields) return false
        return tcn == other.tcn
            && initialFen == other.initialFen
            && moveTimestamps == other.moveTimestamps
            && metadata == other.metadata
    }

    override fun hashCode(): Int {
        var n = super.hashCode
        // A non-zero cached value is returned at once; zero means the hash has not been computed,
        // so it is built with a factor of 37 and stored in super.hashCode.
        if (n != 0) return n
        n = unknownFields.hashCode()
        n = n * 37 + tcn.hashCode()
        n = n * 37 + (initialFen?.hashCode() ?: 0)
        n = n * 37 + moveTimestamps.hashCode()
        n = n * 37 + (metadata?.hashCode() ?: 0)
        super.hashCode = n
        return n
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // tcn is always printed, even when empty, and like initialFen it passes through sanitize
        // before joining.
        result += "tcn=${sanitize(tcn)}"
        if (initialFen != null) {
            initialFen.let { result += "initial_fen=${sanitize(it)}" }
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
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: TcnGame): Int {
                var size = value.unknownFields.size
                // An empty tcn is not written, and d starts tcn at "", so empty and absent read
                // back the same. both encode methods use the same test.
                if (value.tcn != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tcn)
                }
                // Unlike tcn there is no emptiness test, so an initialFen of "" is still written
                // and decodes as "" rather than null.
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.initialFen)
                // Packed form puts all timestamps in one length-delimited tag-3 entry; for example
                // the values 1, 2 and 3 need one tag byte, one length byte and three value bytes,
                // five in all.
                size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(3, value.moveTimestamps)
                if (value.metadata != null) {
                    size += GameMetadata.ADAPTER.encodedSizeWithTag(4, value.metadata)
                }
                return size
            }

            override fun encode(writer: ProtoWriter, value: TcnGame) {
                if (value.tcn != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tcn)
                }
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.initialFen)
                ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 3, value.moveTimestamps)
                if (value.metadata != null) {
                    GameMetadata.ADAPTER.encodeWithTag(writer, 4, value.metadata)
                }
                // Unknown fields follow all known fields in the output.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TcnGame) {
                // Writing unknown fields first to the reverse writer places them last, matching
                // the forward layout, and the remaining fields follow in descending tag order.
                writer.writeBytes(value.unknownFields)
                if (value.metadata != null) {
                    GameMetadata.ADAPTER.encodeWithTag(writer, 4, value.metadata)
                }
                ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 3, value.moveTimestamps)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.initialFen)
                if (value.tcn != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tcn)
                }
            }

            override fun decode(reader: ProtoReader): TcnGame {
                val unknownFields = reader.beginMessage()
                // These starting values equal the constructor defaults, so absent tags yield
                // default fields.
                var tcn = ""
                var initialFen: String? = null
                var moveTimestamps: MutableList<Int>? = null
                var metadata: GameMetadata? = null
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // A repeated tag 1, 2 or 4 replaces the earlier value.
                        1 -> tcn = ProtoAdapter.STRING.decode(reader)
                        2 -> initialFen = ProtoAdapter.STRING.decode(reader)
                        3 -> {
                            if (moveTimestamps == null) {
                                // Created on the first timestamp; grows as values are read.
                                moveTimestamps = ArrayList()
                            }
                            // Each value read under tag 3 is appended, so the timestamps keep
                            // their wire order.
                            moveTimestamps.add(ProtoAdapter.UINT32.decode(reader))
                        }
                        4 -> metadata = GameMetadata.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // When no timestamps were read the list is still null, and emptyList() is passed
                // instead.
                return TcnGame(
                    tcn = tcn,
                    initialFen = initialFen,
                    moveTimestamps = moveTimestamps ?: emptyList(),
                    metadata = metadata,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Only metadata is redacted; tcn, initialFen and the timestamps are passed on
            // unchanged, and unknown fields are dropped.
            override fun redact(value: TcnGame): TcnGame = TcnGame(
              tcn = value.tcn,
              initialFen = value.initialFen,
              moveTimestamps = value.moveTimestamps,
              metadata = value.metadata?.let(GameMetadata.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
