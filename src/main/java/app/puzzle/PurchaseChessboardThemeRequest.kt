/*
 * Defines an immutable proto3 message carrying a string code at tag 1 and an optional ImageFormat
 * enum at tag 2, plus a Wire ProtoAdapter that sizes, encodes, decodes and redacts it. The code is
 * skipped on the wire when empty. The enum is skipped only when null, so its zero constant is
 * still written. On decode, an enum number with no matching constant is not lost but stored among
 * the unknown fields, which encoding writes back out. Equality and the cached hash cover both
 * fields and the unknown bytes.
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

class PurchaseChessboardThemeRequest(
	public val code: String = "",
	public val assetImageFormat: ImageFormat? = null,
	unknownFields: ByteString = ByteString.EMPTY
) : Message<PurchaseChessboardThemeRequest, Nothing>(ADAPTER, unknownFields) {
	/**
	 * Builders are disabled; use copy to derive a changed request. Calling this always throws.
	 */
	@Deprecated(message = "Shouldn't be used in Kotlin")
	public override fun newBuilder(): Nothing = throw AssertionError()

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is PurchaseChessboardThemeRequest) return false
		if (unknownFields != other.unknownFields) return false
		if (code != other.code) return false
		if (assetImageFormat != other.assetImageFormat) return false
		return true
	}

	/**
	 * The hash is cached in the base class, with 0 meaning not yet computed. A null format
	 * contributes 0.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + code.hashCode()
			result = result * 37 + (assetImageFormat?.hashCode() ?: 0)
			super.hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		// The code is always printed, even when empty. The format appears only when it is
		// non-null.
		result += """code=${sanitize(code)}"""
		if (assetImageFormat != null) result += """asset_image_format=$assetImageFormat"""
		return result.joinToString(prefix = "PurchaseChessboardThemeRequest{", separator = ", ",
				postfix = "}")
	}

	public fun copy(
		code: String = this.code,
		assetImageFormat: ImageFormat? = this.assetImageFormat,
		unknownFields: ByteString = this.unknownFields
	): PurchaseChessboardThemeRequest = PurchaseChessboardThemeRequest(code, assetImageFormat,
			unknownFields)

	public companion object {
		@JvmField
		public val ADAPTER: ProtoAdapter<PurchaseChessboardThemeRequest> = object :
				ProtoAdapter<PurchaseChessboardThemeRequest>(
						FieldEncoding.LENGTH_DELIMITED,
						PurchaseChessboardThemeRequest::class,
						null,
						PROTO_3,
						null
				) {
			// Wire's encodedSizeWithTag returns 0 for a null value, so no null check is needed for
			// the enum here, unlike the empty-string check for code.
			public override fun encodedSize(value: PurchaseChessboardThemeRequest): Int {
				var size = value.unknownFields.size
				if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
				size += ImageFormat.ADAPTER.encodedSizeWithTag(2, value.assetImageFormat)
				return size
			}

			public override fun encode(writer: ProtoWriter, value: PurchaseChessboardThemeRequest) {
				if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
				ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
				writer.writeBytes(value.unknownFields)
			}

			// The reverse writer prepends, so tag 2 is written before tag 1 to end up after it in
			// the final bytes, matching the forward encode.
			public override fun encode(writer: ReverseProtoWriter,
			                           value: PurchaseChessboardThemeRequest) {
				writer.writeBytes(value.unknownFields)
				ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
				if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
			}

			public override fun decode(reader: ProtoReader): PurchaseChessboardThemeRequest {
				var code: String = ""
				var assetImageFormat: ImageFormat? = null
				val unknownFields = reader.forEachTag { tag ->
					when (tag) {
						1 -> code = ProtoAdapter.STRING.decode(reader)
						// When the number is unrecognised, assetImageFormat stays null, and the
						// raw number is later re-emitted as a varint at tag 2 through
						// unknownFields.
						2 -> try {
							assetImageFormat = ImageFormat.ADAPTER.decode(reader)
						} catch (e: ProtoAdapter.EnumConstantNotFoundException) {
							// Unrecognised enum values are kept as unknown fields
							reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
						}
						else -> reader.readUnknownField(tag)
					}
				}
				return PurchaseChessboardThemeRequest(
						code = code,
						assetImageFormat = assetImageFormat,
						unknownFields = unknownFields
				)
			}

			// Redaction drops unknown fields only, so it also discards any unrecognised enum
			// number stored there; code and assetImageFormat are kept.
			public override fun redact(value: PurchaseChessboardThemeRequest):
					PurchaseChessboardThemeRequest = value.copy(
					unknownFields = ByteString.EMPTY
			)
		}
	}
}
