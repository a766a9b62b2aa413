/*
 * Carries a game's PGN text as an immutable proto3 message, with a take-first-game-only flag, an
 * artifact id and optional nested GameMetadata, plus any unknown fields carried through. The
 * companion ADAPTER converts it to and from protobuf bytes, using tags 1 to 4 in the order of the
 * constructor. Scalar fields follow proto3 rules: a field holding its default is neither counted
 * nor written. encodedSize and both encode overloads must skip exactly the same fields, or the
 * declared size will not match the bytes written.
 */
package app.game.proto

import app.chess.model.GameMetadata
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Unlike the nullable metadata, the string and boolean fields are non-null and default to their
 * proto3 zero values, which decode also starts from.
 */
class PgnGame(
    val pgn: String = "",
    val takeFirstGameOnly: Boolean = false,
    val artifact_id: String = "",
    val metadata: GameMetadata? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PgnGame, Nothing>(ADAPTER, unknownFields) {
    // Messages are immutable and have no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PgnGame) return false
        if (unknownFields != other.unknownFields) return false
        if (pgn != other.pgn) return false
        if (takeFirstGameOnly != other.takeFirstGameOnly) return false
        if (artifact_id != other.artifact_id) return false
        if (metadata != other.metadata) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // The hash is cached in Message's hashCode field and starts from the unknown fields,
            // then folds in each field with the factor 37; a null metadata adds 0.
            result = unknownFields.hashCode()
            result = result * 37 + pgn.hashCode()
            result = result * 37 + takeFirstGameOnly.hashCode()
            result = result * 37 + artifact_id.hashCode()
            result = result * 37 + (metadata?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The pgn text, flag and id are always listed, even at their defaults; metadata is listed
        // only when present.
        result += """pgn=${sanitize(pgn)}"""
        result += """take_first_game_only=$takeFirstGameOnly"""
        result += """artifact_id=${sanitize(artifact_id)}"""
        if (metadata != null) result += """metadata=$metadata"""
        return result.joinToString(prefix = "PgnGame{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PgnGame> = object : ProtoAdapter<PgnGame>(
            FieldEncoding.LENGTH_DELIMITED,
            PgnGame::class,
            null,
            PROTO_3,
            null
        ) {
            override fun encodedSize(`value`: PgnGame): Int {
                var size = value.unknownFields.size
                // Example: pgn "e4" costs 1 byte for the tag, 1 for the length and 2 for the text,
                // 4 bytes in all; a default pgn adds 0.
                size += if (value.pgn != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.pgn) else 0
                size += if (value.takeFirstGameOnly) ProtoAdapter.BOOL.encodedSizeWithTag(2, value.takeFirstGameOnly) else 0
                size += if (value.artifact_id != "") ProtoAdapter.STRING.encodedSizeWithTag(3, value.artifact_id) else 0
                // Metadata has no default check here; a null value adds 0 bytes, and encode writes
                // nothing for it.
                size += GameMetadata.ADAPTER.encodedSizeWithTag(4, value.metadata)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PgnGame) {
                if (value.pgn != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pgn)
                if (value.takeFirstGameOnly) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.takeFirstGameOnly)
                if (value.artifact_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.artifact_id)
                GameMetadata.ADAPTER.encodeWithTag(writer, 4, value.metadata)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: PgnGame) {
                // The fields run in reverse, tag 4 down to tag 1, with the unknown fields written
                // first, because the reverse writer prepends each write; the finished bytes match
                // the forward encode.
                writer.writeBytes(value.unknownFields)
                GameMetadata.ADAPTER.encodeWithTag(writer, 4, value.metadata)
                if (value.artifact_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.artifact_id)
                if (value.takeFirstGameOnly) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.takeFirstGameOnly)
                if (value.pgn != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pgn)
            }

            override fun decode(reader: ProtoReader): PgnGame {
                var pgn: String = ""
                var takeFirstGameOnly: Boolean = false
                // The local name differs from the artifact_id property, which is why the
                // constructor call below maps it explicitly.
                var artifactId: String = ""
                var metadata: GameMetadata? = null
                // If a tag repeats, the later value overwrites the earlier one; unrecognised tags
                // are kept in the returned unknown fields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> pgn = ProtoAdapter.STRING.decode(reader)
                        2 -> takeFirstGameOnly = ProtoAdapter.BOOL.decode(reader)
                        3 -> artifactId = ProtoAdapter.STRING.decode(reader)
                        4 -> metadata = GameMetadata.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PgnGame(
                    pgn = pgn,
                    takeFirstGameOnly = takeFirstGameOnly,
                    artifact_id = artifactId,
                    metadata = metadata,
                    unknownFields = unknownFields
                )
            }

            // Text, flag and id are kept as they are; only the nested metadata goes through its
            // own adapter's redact, and the unknown fields are dropped.
            override fun redact(`value`: PgnGame): PgnGame = PgnGame(
                pgn = value.pgn,
                takeFirstGameOnly = value.takeFirstGameOnly,
                artifact_id = value.artifact_id,
                metadata = value.metadata?.let(GameMetadata.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
