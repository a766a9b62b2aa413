/*
 * Models a proto3 purchase request that names a piece theme by string code, with an optional image
 * format, plus a Wire adapter for sizing, forward and reverse encoding, decoding and redaction.
 * Tag 1 carries the code and tag 2 the format enum. Anything else is kept as raw unknown bytes, so
 * a round trip keeps it.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PurchasePieceThemeRequest(
  val code: String = "",
  val assetImageFormat: ImageFormat? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PurchasePieceThemeRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling this always throws, so requests are built through the constructor only.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchasePieceThemeRequest) return false
    if (unknownFields != other.unknownFields) return false
    // The fields are compared only after the unknown fields, which must also match for equality.
    return code == other.code &&
        assetImageFormat == other.assetImageFormat
  }

  override fun hashCode(): Int {
    // Cached in the base message; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + assetImageFormat.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=${sanitize(code)}"""
    assetImageFormat?.let { result += """asset_image_format=$it""" }
    // The code passes through sanitize before printing, and a null format is left out of the
    // string.
    return result.joinToString(prefix = "PurchasePieceThemeRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PurchasePieceThemeRequest> = object :
        ProtoAdapter<PurchasePieceThemeRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      PurchasePieceThemeRequest::class,
      null,
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(`value`: PurchasePieceThemeRequest): Int {
        var size = value.unknownFields.size
        // An empty code is skipped as the proto3 default, and this check mirrors the one in both
        // encoders so that the size and the bytes agree.
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
        size += ImageFormat.ADAPTER.encodedSizeWithTag(2, value.assetImageFormat)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PurchasePieceThemeRequest): Unit {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        // The format is passed even when null, because the adapter then emits nothing and no guard
        // is needed.
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PurchasePieceThemeRequest): Unit {
        writer.writeBytes(value.unknownFields)
        // Tags go in descending order here because the reverse writer prepends, so the finished
        // bytes match the forward encoder's order.
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): PurchasePieceThemeRequest {
        var code: String = ""
        var assetImageFormat: ImageFormat? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.STRING.decode(reader)
            2 -> try {
              assetImageFormat = ImageFormat.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // This catches an enum number the format adapter cannot map and records it as an
              // unknown varint on the same tag, leaving the format null; for example, a wire value
              // of 9 re-encodes as tag 2 with varint 9.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return PurchasePieceThemeRequest(
          code = code,
          assetImageFormat = assetImageFormat,
          unknownFields = unknownFields
        )
      }

      // Code and format are kept unchanged and only the unknown fields are cleared.
      override fun redact(`value`: PurchasePieceThemeRequest): PurchasePieceThemeRequest =
          PurchasePieceThemeRequest(
        code = value.code,
        assetImageFormat = value.assetImageFormat,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
