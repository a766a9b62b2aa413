/*
 * Extension helpers that flatten an Avatar into its item list or a code-only BasicAvatar, and map
 * item categories to string keys.
 */
package com.cydario.avatar.model

import api.avatar.AvatarItemCategory
import com.cydario.utils.user.BasicAvatar

/**
 * Returns eight items in a fixed order that starts with eyes, unlike toBasicAvatar, which lists
 * skin first.
 */
fun Avatar.toItemList(): List<AvatarItem> =
    listOf(eyes, skin, hair, hat, top, bottom, shoes, accessory)

/**
 * Keeps only each item's code, so the result names the worn items without their other fields.
 */
fun Avatar.toBasicAvatar(): BasicAvatar = BasicAvatar(
    skin = skin.code,
    eyes = eyes.code,
    hair = hair.code,
    hat = hat.code,
    top = top.code,
    bottom = bottom.code,
    shoes = shoes.code,
    accessory = accessory.code,
)

/**
 * Has no else branch, so every category needs its own key; for example HAIR_STYLE yields
 * "hairStyle".
 */
fun AvatarItemCategory.categoryKey(): String = when (this) {
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_COLOR -> "eyeColor"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE -> "eyeStyle"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_COLOR -> "hairColor"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE -> "hairStyle"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR -> "skinColor"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAT -> "hat"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_TOP -> "top"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_BOTTOM -> "bottom"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_SHOES -> "shoes"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_ACCESSORY -> "accessory"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED -> "unspecified"
}
