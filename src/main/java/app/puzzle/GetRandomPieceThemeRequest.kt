/*
 * Defines an immutable proto3 request message with one optional image-format field, and the Wire
 * adapter that sizes, encodes, decodes and redacts it. When decoding, tags this class doesn't
 * model and enum numbers it doesn't recognize go into unknownFields, so a re-encode writes them
 * back out.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import kotlin.jvm.JvmField
import okio.ByteString

public class GetRandomPieceThemeRequest(
  public val asset_image_format: ImageFormat? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRandomPieceThemeRequest, Nothing>(ADAPTER, unknownFields) {
  // No builder exists for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRandomPieceThemeRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (asset_image_format != other.asset_image_format) return false
    return true
  }

  /**
   * The hash is cached in the base Message field, where 0 means not yet computed. A message whose
   * hash really works out to 0 is recomputed on each call, with the same result.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (asset_image_format?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null format is left out, so an empty request prints as GetRandomPieceThemeRequest{}.
    if (asset_image_format != null) result += """asset_image_format=$asset_image_format"""
    return result.joinToString(prefix = "GetRandomPieceThemeRequest{", separator = ", ", postfix =
        "}")
  }

  public fun copy(asset_image_format: ImageFormat? = this.asset_image_format,
      unknownFields: ByteString = this.unknownFields): GetRandomPieceThemeRequest =
      GetRandomPieceThemeRequest(asset_image_format, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetRandomPieceThemeRequest> = object :
        ProtoAdapter<GetRandomPieceThemeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRandomPieceThemeRequest::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: GetRandomPieceThemeRequest): Int {
        var size = value.unknownFields.size
        // Wire's encodedSizeWithTag counts 0 for a null value, so no null check is needed here.
        // The encoders rely on the same skip.
        size += ImageFormat.ADAPTER.encodedSizeWithTag(1, value.asset_image_format)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetRandomPieceThemeRequest) {
        ImageFormat.ADAPTER.encodeWithTag(writer, 1, value.asset_image_format)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run backwards:
      // unknownFields first, then tag 1. The bytes come out the same as from the forward encoder.
      override fun encode(writer: ReverseProtoWriter, `value`: GetRandomPieceThemeRequest) {
        writer.writeBytes(value.unknownFields)
        ImageFormat.ADAPTER.encodeWithTag(writer, 1, value.asset_image_format)
      }

      override fun decode(reader: ProtoReader): GetRandomPieceThemeRequest {
        var asset_image_format: ImageFormat? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number ImageFormat doesn't know leaves asset_image_format null. It is kept as a
            // varint unknown field rather than dropped.
            1 -> try {
              asset_image_format = ImageFormat.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRandomPieceThemeRequest(
          asset_image_format = asset_image_format,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are cleared; the enum value is kept.
      override fun redact(`value`: GetRandomPieceThemeRequest): GetRandomPieceThemeRequest =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
