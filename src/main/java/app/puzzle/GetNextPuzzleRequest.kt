/*
 * Defines an immutable proto3 message with one string field, path_code at tag 1, plus a Wire
 * ProtoAdapter that sizes, encodes, decodes and redacts it. Decoding walks every tag until the end
 * of input. It keeps tag 1 and carries any other tag forward as raw unknown-field bytes, so
 * re-encoding preserves data this class does not model. Encoding skips path_code when it is empty,
 * so a default message costs zero field bytes. Equality and hashing cover both path_code and those
 * unknown bytes.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetNextPuzzleRequest(
	public val path_code: String = "",
	unknownFields: ByteString = ByteString.EMPTY
) : Message<GetNextPuzzleRequest, Nothing>(ADAPTER, unknownFields) {
	/**
	 * Builders are disabled, so Kotlin callers change a value through copy instead; calling this
	 * always throws.
	 */
	@Deprecated(message = "Shouldn't be used in Kotlin")
	public override fun newBuilder(): Nothing = throw AssertionError()

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is GetNextPuzzleRequest) return false
		if (unknownFields != other.unknownFields) return false
		if (path_code != other.path_code) return false
		return true
	}

	/**
	 * The hash is cached in the base class field, with 0 meaning not yet computed, so a hash that
	 * really is 0 is recomputed on each call.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + path_code.hashCode()
			super.hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		// path_code is always printed, even when empty, and passes through sanitize before output.
		result += """path_code=${sanitize(path_code)}"""
		return result.joinToString(prefix = "GetNextPuzzleRequest{", separator = ", ", postfix = "}")
	}

	public fun copy(path_code: String = this.path_code, unknownFields: ByteString = this.unknownFields):
			GetNextPuzzleRequest = GetNextPuzzleRequest(path_code, unknownFields)

	public companion object {
		@JvmField
		public val ADAPTER: ProtoAdapter<GetNextPuzzleRequest> = object :
				ProtoAdapter<GetNextPuzzleRequest>(
						FieldEncoding.LENGTH_DELIMITED,
						GetNextPuzzleRequest::class,
						null,
						PROTO_3,
						null
				) {
			public override fun encodedSize(value: GetNextPuzzleRequest): Int {
				var size = value.unknownFields.size
				if (value.path_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.path_code)
				return size
			}

			public override fun encode(writer: ProtoWriter, value: GetNextPuzzleRequest) {
				if (value.path_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.path_code)
				writer.writeBytes(value.unknownFields)
			}

			// The reverse writer fills its buffer from the end, so writing unknown fields first
			// and tag 1 last yields the same byte order as the forward encode above.
			public override fun encode(writer: ReverseProtoWriter, value: GetNextPuzzleRequest) {
				writer.writeBytes(value.unknownFields)
				if (value.path_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.path_code)
			}

			public override fun decode(reader: ProtoReader): GetNextPuzzleRequest {
				var pathCode: String = ""
				val unknownFields = reader.forEachTag { tag ->
					when (tag) {
						// If tag 1 appears more than once, each read overwrites the last, so the
						// final occurrence wins.
						1 -> pathCode = ProtoAdapter.STRING.decode(reader)
						else -> reader.readUnknownField(tag)
					}
				}
				return GetNextPuzzleRequest(
						path_code = pathCode,
						unknownFields = unknownFields
				)
			}

			// Redaction only clears unknown fields, and path_code is kept as is.
			public override fun redact(value: GetNextPuzzleRequest): GetNextPuzzleRequest =
					value.copy(
							unknownFields = ByteString.EMPTY
					)
		}
	}
}
