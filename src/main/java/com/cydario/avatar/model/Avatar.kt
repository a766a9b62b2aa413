/*
 * Holds the eight item slots that make up an avatar and moves them between processes as a Parcel
 * and to and from JSON through a Moshi-generated adapter. The companion object is both the
 * Parcelable creator and the holder of one prebuilt default avatar. Parceling is symmetric.
 * writeToParcel has each slot's AvatarItem write itself in a fixed order, and createFromParcel
 * reads the slots back in that same order. The two sequences must stay aligned, or data lands in
 * the wrong slot or the read runs past the written bytes.
 */
package com.cydario.avatar.model

import android.os.Parcel
import android.os.Parcelable
import api.avatar.AvatarItemCategory
import com.squareup.moshi.JsonClass

/**
 * With Moshi codegen, non-null properties that have no default are required, so JSON that lacks
 * any of the eight slots fails to parse instead of producing a partial Avatar.
 */
@JsonClass(generateAdapter = true)
data class Avatar(
    val eyes: AvatarItem,
    val skin: AvatarItem,
    val hair: AvatarItem,
    val hat: AvatarItem,
    val top: AvatarItem,
    val bottom: AvatarItem,
    val shoes: AvatarItem,
    val accessory: AvatarItem,
): Parcelable {
    /**
     * The companion is named CREATOR so that Kotlin exposes it as the static CREATOR field that
     * Android looks up when unparceling an Avatar. It also owns the default avatar built just
     * below, in which only eyes, skin and hair carry a color and the other five slots leave color
     * null.
     */
    companion object CREATOR : Parcelable.Creator<Avatar> {
        // Built once and shared by every caller of getDefault().
        private val defaultAvatar: Avatar =
            Avatar(
                eyes = AvatarItem(
                    code = "normal_eyes_chocolate_eyes",
                    version = 1,
                    category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE,
                    animationImages = listOf(),
                    triggerName = "eye_style_default",
                    color = AvatarItemColor(
                        code = "chocolate_eyes",
                        category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_COLOR,
                        thumbnail = AvatarAsset(url = "", code = ""),
                        triggerName = "eye_color_3"
                    )
                ),
                skin = AvatarItem(
                    code = "bronze_skin",
                    version = 1,
                    category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR,
                    animationImages = listOf(),
                    triggerName = "skincolor_4_default",
                    color = AvatarItemColor(
                        code = "bronze",
                        category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR,
                        thumbnail = AvatarAsset(url = "", code = ""),
                        triggerName = "skincolor_4_default"
                    )
                ),
                hair = AvatarItem(
                    code = "default_hair_black_hair",
                    version = 1,
                    category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE,
                    animationImages = listOf(),
                    triggerName = "hairstyle_3",
                    color = AvatarItemColor(
                        code = "black_hair",
                        category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_COLOR,
                        thumbnail = AvatarAsset(url = "", code = ""),
                        triggerName = "haircolor_2"
                    )
                ),
                hat = AvatarItem(
                    code = "no_hat",
                    version = 1,
                    category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAT,
                    animationImages = listOf(),
                    triggerName = "outfit_head_default_1"
                ),
                top = AvatarItem(
                    code = "green_tshirt",
                    version = 1,
                    category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_TOP,
                    animationImages = listOf(),
                    triggerName = "outfit_body_top_default_1"
                ),
                bottom = AvatarItem(
                    code = "blue_jeans",
                    version = 1,
                    category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_BOTTOM,
                    animationImages = listOf(),
                    triggerName = "outfit_body_bottom_default_1"
                ),
                shoes = AvatarItem(
                    code = "blue_shoes",
                    version = 1,
                    category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_SHOES,
                    animationImages = listOf(),
                    triggerName = "outfit_shoes_default_1"
                ),
                accessory = AvatarItem(
                    code = "pawn_chess_piece",
                    version = 1,
                    category = AvatarItemCategory.AVATAR_ITEM_CATEGORY_ACCESSORY,
                    animationImages = listOf(),
                    triggerName = "outfit_accesory_default_1"
                ),
            )

        /**
         * Every call returns the same instance. All properties are vals and the frame lists come
         * from listOf(), so callers wanting a variant should use copy() rather than expect a fresh
         * object.
         */
        fun getDefault(): Avatar = defaultAvatar

        /**
         * Reads eight AvatarItems back to back. Kotlin evaluates named arguments in the order they
         * are written at the call site, so this argument order is the read order and must match
         * the write order below: eyes, skin, hair, hat, top, bottom, shoes, accessory.
         */
        override fun createFromParcel(parcel: Parcel): Avatar =
            Avatar(
                eyes = AvatarItem.createFromParcel(parcel),
                skin = AvatarItem.createFromParcel(parcel),
                hair = AvatarItem.createFromParcel(parcel),
                hat = AvatarItem.createFromParcel(parcel),
                top = AvatarItem.createFromParcel(parcel),
                bottom = AvatarItem.createFromParcel(parcel),
                shoes = AvatarItem.createFromParcel(parcel),
                accessory = AvatarItem.createFromParcel(parcel)
            )

        /**
         * Parcel uses this to build typed arrays; every element starts as null.
         */
        override fun newArray(size: Int): Array<Avatar?> =
            arrayOfNulls(size)
    }

    /**
     * Nothing written contains file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No header, version or count is written. The parcel holds only the eight item layouts in
        // sequence, and flags are passed through unchanged to each item.
        dest.let {
            eyes.writeToParcel(it, flags)
            skin.writeToParcel(it, flags)
            hair.writeToParcel(it, flags)
            hat.writeToParcel(it, flags)
            top.writeToParcel(it, flags)
            bottom.writeToParcel(it, flags)
            shoes.writeToParcel(it, flags)
            // Accessory is the last slot. A new slot must be written and read at the same position
            // in both this method and createFromParcel.
            accessory.writeToParcel(it, flags)
        }
    }
}
