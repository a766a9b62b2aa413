/*
 * Models a proto3 message, serialized with Wire, that holds optional game metadata and a starting
 * position. The position may be a Position message, compressed bytes or a FEN string. The
 * companion ADAPTER writes these as fields 1 to 4 followed by any unknown fields. Decoding reads
 * tag by tag and builds the result through the constructor, so decoded data gets the same
 * at-most-one-position check as data built in code.
 */
package app.game.proto

import app.chess.model.GameMetadata
import app.chess.model.Position
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Represents a position where a game was started from.
 */
class GameInitialPosition(
	/**
	 * The metadata of the game.
	 */
	public val metadata: GameMetadata? = null,
	position: Position? = null,
	compressed_position: ByteString? = null,
	fen: String? = null,
	unknownFields: ByteString = ByteString.EMPTY
) : Message<GameInitialPosition, Nothing>(ADAPTER, unknownFields) {
	/**
	 * Throws IllegalArgumentException when two or more of the three are set. For example, a
	 * non-null position together with a non-null fen counts 2 and fails.
	 */
	init {
		// position, compressed_position and fen are alternative forms of the same position
		require(countNonNull(position, compressed_position, fen) <= 1) { "At most one of position, compressed_position, fen may be non-null" }
	}
	/**
	 * The position.
	 */
	public val position: Position? = position

	/**
	 * The compressed position.
	 */
	public val compressed_position: ByteString? = compressed_position

	/**
	 * The position represented as a FEN string.
	 */
	public val fen: String? = fen

	/**
	 * No builder is offered, so a changed copy has to be made by calling the constructor again.
	 */
	override fun newBuilder(): Nothing = throw UnsupportedOperationException()

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is GameInitialPosition) return false
		// Preserved unknown bytes count toward equality, so two messages with the same known
		// fields but different unknown fields are unequal.
		if (unknownFields != other.unknownFields) return false
		if (metadata != other.metadata) return false
		if (position != other.position) return false
		if (compressed_position != other.compressed_position) return false
		if (fen != other.fen) return false
		return true
	}

	/**
	 * Caches the hash in super.hashCode, with 0 meaning not computed yet. A hash that really comes
	 * out as 0 is recomputed on every call.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + (metadata?.hashCode() ?: 0)
			result = result * 37 + (position?.hashCode() ?: 0)
			result = result * 37 + (compressed_position?.hashCode() ?: 0)
			result = result * 37 + (fen?.hashCode() ?: 0)
			super.hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		if (metadata != null) {
			result += "metadata=$metadata"
		}
		if (position != null) {
			result += "position=$position"
		}
		if (compressed_position != null) {
			result += "compressed_position=$compressed_position"
		}
		if (fen != null) {
			// Only fen is passed through Wire's sanitize helper before it is printed.
			result += "fen=${sanitize(fen)}"
		}
		return result.joinToString(prefix = "GameInitialPosition{", separator = ", ", postfix = "}")
	}

	public companion object {
		@JvmField
		public val ADAPTER: ProtoAdapter<GameInitialPosition> = object : ProtoAdapter<GameInitialPosition>(FieldEncoding.LENGTH_DELIMITED, GameInitialPosition::class, null, Syntax.PROTO_3, null) {
			// Must return exactly the byte count that encode writes. For fields 2 to 4 no null
			// check is needed, because Wire sizes a null value as 0 and writes nothing for it.
			override fun encodedSize(value: GameInitialPosition): Int {
				var size = value.unknownFields.size
				if (value.metadata != null) size += GameMetadata.ADAPTER.encodedSizeWithTag(1, value.metadata)
				size += Position.ADAPTER.encodedSizeWithTag(2, value.position)
				size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.compressed_position)
				size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.fen)
				return size
			}

			override fun encode(writer: ProtoWriter, value: GameInitialPosition) {
				if (value.metadata != null) GameMetadata.ADAPTER.encodeWithTag(writer, 1, value.metadata)
				Position.ADAPTER.encodeWithTag(writer, 2, value.position)
				ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.compressed_position)
				ProtoAdapter.STRING.encodeWithTag(writer, 4, value.fen)
				writer.writeBytes(value.unknownFields)
			}

			// Writes back to front, starting with the unknown fields and going from the highest
			// tag down. This way the finished bytes come out in the same order as the forward
			// encode.
			override fun encode(writer: ReverseProtoWriter, value: GameInitialPosition) {
				writer.writeBytes(value.unknownFields)
				ProtoAdapter.STRING.encodeWithTag(writer, 4, value.fen)
				ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.compressed_position)
				Position.ADAPTER.encodeWithTag(writer, 2, value.position)
				if (value.metadata != null) GameMetadata.ADAPTER.encodeWithTag(writer, 1, value.metadata)
			}

			override fun decode(reader: ProtoReader): GameInitialPosition {
				var metadata: GameMetadata? = null
				var position: Position? = null
				var compressed_position: ByteString? = null
				var fen: String? = null
				val token = reader.beginMessage()
				// Reads until nextTag returns -1. If a tag repeats, the last value wins.
				// Unrecognized tags are kept and come back as unknownFields.
				while (true) when (val tag = reader.nextTag()) {
					-1 -> break
					1 -> metadata = GameMetadata.ADAPTER.decode(reader)
					2 -> position = Position.ADAPTER.decode(reader)
					3 -> compressed_position = ProtoAdapter.BYTES.decode(reader)
					4 -> fen = ProtoAdapter.STRING.decode(reader)
					else -> reader.readUnknownField(tag)
				}
				// The constructor runs the init check again, so a payload that carries both tag 2
				// and tag 4 makes decode throw.
				return GameInitialPosition(
					metadata = metadata,
					position = position,
					compressed_position = compressed_position,
					fen = fen,
					unknownFields = reader.endMessageAndGetUnknownFields(token)
				)
			}

			// Redaction is not supported; this call always throws.
			override fun redact(value: GameInitialPosition): GameInitialPosition = throw UnsupportedOperationException()
		}
	}
}
