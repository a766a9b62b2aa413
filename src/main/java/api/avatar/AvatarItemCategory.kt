/*
 * Lists the avatar item categories with their proto3 numbers and supplies the adapter AvatarItem2
 * uses for field 4; 0 is the default, and numbers outside 0 to 10 map to no constant.
 */
package api.avatar

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class AvatarItemCategory(
  override val `value`: Int,
) : WireEnum {
  AVATAR_ITEM_CATEGORY_UNSPECIFIED(0),
  AVATAR_ITEM_CATEGORY_EYE_COLOR(1),
  AVATAR_ITEM_CATEGORY_EYE_STYLE(2),
  AVATAR_ITEM_CATEGORY_SKIN_COLOR(3),
  AVATAR_ITEM_CATEGORY_HAIR_COLOR(4),
  AVATAR_ITEM_CATEGORY_HAIR_STYLE(5),
  AVATAR_ITEM_CATEGORY_HAT(6),
  AVATAR_ITEM_CATEGORY_TOP(7),
  AVATAR_ITEM_CATEGORY_BOTTOM(8),
  AVATAR_ITEM_CATEGORY_SHOES(9),
  AVATAR_ITEM_CATEGORY_ACCESSORY(10),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AvatarItemCategory> = object :
        EnumAdapter<AvatarItemCategory>(
      AvatarItemCategory::class, 
      Syntax.PROTO_3, 
      AVATAR_ITEM_CATEGORY_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): AvatarItemCategory? = AvatarItemCategory.fromValue(value)
    }

    /**
     * Returns null for any number not listed, such as 11 or -1; the adapter's fromValue delegates
     * here, and AvatarItem2's decode catches the resulting EnumConstantNotFoundException and keeps
     * the raw number.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): AvatarItemCategory? = when (value) {
      0 -> AVATAR_ITEM_CATEGORY_UNSPECIFIED
      1 -> AVATAR_ITEM_CATEGORY_EYE_COLOR
      2 -> AVATAR_ITEM_CATEGORY_EYE_STYLE
      3 -> AVATAR_ITEM_CATEGORY_SKIN_COLOR
      4 -> AVATAR_ITEM_CATEGORY_HAIR_COLOR
      5 -> AVATAR_ITEM_CATEGORY_HAIR_STYLE
      6 -> AVATAR_ITEM_CATEGORY_HAT
      7 -> AVATAR_ITEM_CATEGORY_TOP
      8 -> AVATAR_ITEM_CATEGORY_BOTTOM
      9 -> AVATAR_ITEM_CATEGORY_SHOES
      10 -> AVATAR_ITEM_CATEGORY_ACCESSORY
      else -> null
    }
  }
}
