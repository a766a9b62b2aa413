/*
 * Holds one optional image-format enum as a proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. equals, hashCode and toString are all derived from that
 * field plus the preserved unknownFields bytes. ADAPTER writes the field under tag 1 and reads it
 * back from the same tag, so both directions must keep the same tag number.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Fields:
 *  - asset_image_format : app.puzzle.ImageFormat
 */
public class GetMyChessboardThemeRequest(
    public val asset_image_format: ImageFormat? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMyChessboardThemeRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so this always throws. Instances come only from the constructor
     * or from ADAPTER.decode.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    public override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is GetMyChessboardThemeRequest) {
            return false
        }

        if (unknownFields != other.unknownFields) {
            return false
        }

        if (asset_image_format != other.asset_image_format) {
            return false
        }

        return true
    }

    public override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A hash
        // that really works out to 0 is therefore recomputed on every call.
        var result = hashCode
        if (result != 0) {
            return result
        }

        result = unknownFields.hashCode()
        result = result * 37 + (asset_image_format?.hashCode() ?: 0)
        hashCode = result
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (asset_image_format != null) {
            result += """asset_image_format=$asset_image_format"""
        }
        return result.joinToString(prefix = "GetMyChessboardThemeRequest{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetMyChessboardThemeRequest> = object :
                ProtoAdapter<GetMyChessboardThemeRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetMyChessboardThemeRequest::class, 
            null,
            Syntax.PROTO_3,
            null
        ) {
            public override fun encodedSize(`value`: GetMyChessboardThemeRequest): Int {
                var size = value.unknownFields.size
                // A null format adds no bytes. Any non-null enum value is counted under tag 1,
                // because presence is tracked by nullability here rather than by comparing against
                // a default.
                size += ImageFormat.ADAPTER.encodedSizeWithTag(1, value.asset_image_format)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: GetMyChessboardThemeRequest):
                    Unit {
                ImageFormat.ADAPTER.encodeWithTag(writer, 1, value.asset_image_format)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    `value`: GetMyChessboardThemeRequest): Unit {
                // ReverseProtoWriter fills its output from the end backwards. Writing the unknown
                // bytes first here places them after field 1, matching the layout of the forward
                // encode.
                writer.writeBytes(value.unknownFields)
                ImageFormat.ADAPTER.encodeWithTag(writer, 1, value.asset_image_format)
            }

            public override fun decode(reader: ProtoReader): GetMyChessboardThemeRequest {
                var asset_image_format: ImageFormat? = null
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    // A number the local ImageFormat enum lacks throws
                    // EnumConstantNotFoundException. It is kept as a varint unknown field under
                    // tag 1, so re-encoding preserves it. asset_image_format keeps its earlier
                    // value, which is null if no valid tag 1 was seen.
                    1 -> try {
                      asset_image_format = ImageFormat.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                      reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                  }
                }
                return GetMyChessboardThemeRequest(
                  asset_image_format = asset_image_format,
                  unknownFields = unknownFields
                )
              }

            // Redaction copies the format and only drops the preserved unknown bytes.
            override fun redact(value: GetMyChessboardThemeRequest): GetMyChessboardThemeRequest = GetMyChessboardThemeRequest(
              asset_image_format = value.asset_image_format,
              unknownFields = ByteString.EMPTY
            )
          }
    }
}
