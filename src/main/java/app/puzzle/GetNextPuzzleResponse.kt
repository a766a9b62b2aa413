/*
 * Defines an immutable proto3 message holding an optional nested PuzzleWorldPuzzle at tag 1, with
 * a Wire ProtoAdapter for size, encode, decode and redact. The nested message is written only when
 * non-null and is sized, encoded and decoded by delegating to PuzzleWorldPuzzle.ADAPTER. Tags
 * other than 1 are kept as unknown-field bytes and written back out unchanged. Equality and
 * hashing cover the puzzle and those bytes, and the hash is cached once computed.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

class GetNextPuzzleResponse(
	public val puzzle: PuzzleWorldPuzzle? = null,
	unknownFields: ByteString = ByteString.EMPTY
) : Message<GetNextPuzzleResponse, Nothing>(ADAPTER, unknownFields) {
	@Deprecated(message = "Shouldn't be used in Kotlin")
	public override fun newBuilder(): Nothing = throw AssertionError()

	/**
	 * Nested puzzles compare with their own equals, so two responses match only if their puzzles
	 * and unknown bytes match.
	 */
	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is GetNextPuzzleResponse) return false
		if (unknownFields != other.unknownFields) return false
		if (puzzle != other.puzzle) return false
		return true
	}

	/**
	 * A null puzzle contributes 0 to the hash. A hash that works out to 0 is never cached and is
	 * recomputed on each call.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + (puzzle?.hashCode() ?: 0)
			super.hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		// A null puzzle is omitted entirely, so an empty response prints as
		// GetNextPuzzleResponse{}.
		if (puzzle != null) result += """puzzle=$puzzle"""
		return result.joinToString(prefix = "GetNextPuzzleResponse{", separator = ", ", postfix = "}")
	}

	public fun copy(puzzle: PuzzleWorldPuzzle? = this.puzzle, unknownFields: ByteString =
		this.unknownFields): GetNextPuzzleResponse = GetNextPuzzleResponse(puzzle, unknownFields)

	public companion object {
		@JvmField
		public val ADAPTER: ProtoAdapter<GetNextPuzzleResponse> = object :
				ProtoAdapter<GetNextPuzzleResponse>(
						FieldEncoding.LENGTH_DELIMITED,
						GetNextPuzzleResponse::class,
						null,
						PROTO_3,
						null
				) {
			// Nothing is added for a null puzzle. Otherwise the nested adapter supplies the tag,
			// length prefix and body size together.
			public override fun encodedSize(value: GetNextPuzzleResponse): Int {
				var size = value.unknownFields.size
				if (value.puzzle != null) size += PuzzleWorldPuzzle.ADAPTER.encodedSizeWithTag(1, value.puzzle)
				return size
			}

			public override fun encode(writer: ProtoWriter, value: GetNextPuzzleResponse) {
				if (value.puzzle != null) PuzzleWorldPuzzle.ADAPTER.encodeWithTag(writer, 1, value.puzzle)
				writer.writeBytes(value.unknownFields)
			}

			// Unknown bytes go in first because the reverse writer prepends, giving the same byte
			// order as the forward encode.
			public override fun encode(writer: ReverseProtoWriter, value: GetNextPuzzleResponse) {
				writer.writeBytes(value.unknownFields)
				if (value.puzzle != null) PuzzleWorldPuzzle.ADAPTER.encodeWithTag(writer, 1, value.puzzle)
			}

			public override fun decode(reader: ProtoReader): GetNextPuzzleResponse {
				var puzzle: PuzzleWorldPuzzle? = null
				val unknownFields = reader.forEachTag { tag ->
					when (tag) {
						// A repeated tag 1 replaces the earlier puzzle rather than merging field
						// by field.
						1 -> puzzle = PuzzleWorldPuzzle.ADAPTER.decode(reader)
						else -> reader.readUnknownField(tag)
					}
				}
				return GetNextPuzzleResponse(
						puzzle = puzzle,
						unknownFields = unknownFields
				)
			}

			// Redaction recurses into the puzzle through its own adapter, so any redacted fields
			// inside it are cleared too; unknown bytes are dropped at both levels.
			public override fun redact(value: GetNextPuzzleResponse): GetNextPuzzleResponse =
					value.copy(
							puzzle = value.puzzle?.let(PuzzleWorldPuzzle.ADAPTER::redact),
							unknownFields = ByteString.EMPTY
					)
		}
	}
}
