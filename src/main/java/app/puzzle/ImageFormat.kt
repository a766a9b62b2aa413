/*
 * Maps the image format numbers 0 to 3 to constants and back, for use by protobuf messages.
 */
package app.puzzle

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class ImageFormat(
  override val `value`: Int,
) : WireEnum {
  IMAGE_FORMAT_UNSPECIFIED(0),
  IMAGE_FORMAT_SVG(1),
  IMAGE_FORMAT_PNG(2),
  IMAGE_FORMAT_WEBP(3),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ImageFormat> = object : EnumAdapter<ImageFormat>(
      ImageFormat::class, 
      Syntax.PROTO_3, 
      IMAGE_FORMAT_UNSPECIFIED
    ) {
      // EnumAdapter calls this function; a null for any number outside 0 to 3 makes decoding throw
      // EnumConstantNotFoundException, which EquipPieceThemeRequest's decoder catches and keeps as
      // an unknown field.
      protected override fun fromValue(`value`: Int): ImageFormat? = ImageFormat.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ImageFormat? = when (value) {
      0 -> IMAGE_FORMAT_UNSPECIFIED
      1 -> IMAGE_FORMAT_SVG
      2 -> IMAGE_FORMAT_PNG
      3 -> IMAGE_FORMAT_WEBP
      else -> null
    }
  }
}
