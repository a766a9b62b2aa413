/*
 * Converts the API avatar types into the app's Avatar and AvatarListItem.Avatar models. toAvatar
 * accepts an avatar only when all eight slots are present, and it converts each slot with the
 * private toAvatarItem. The list conversions route every item through toAvatarItemDetails, which
 * also calls toAvatarItem and then adds the shop fields and the thumbnail.
 */
package com.cydario.avatar.model

import api.avatar.AvatarItem2

object AvatarMapper {

    fun toAvatar(avatar: api.avatar.Avatar?): Avatar? {
        // A null avatar, or a single missing slot, makes the whole result null rather than a
        // partial Avatar; for example, an avatar with every slot set except accessory yields null.
        val eyes = avatar?.eyes ?: return null
        val skin = avatar.skin ?: return null
        val hair = avatar.hair ?: return null
        val hat = avatar.hat ?: return null
        val top = avatar.top ?: return null
        val bottom = avatar.bottom ?: return null
        val shoes = avatar.shoes ?: return null
        val accessory = avatar.accessory ?: return null

        return Avatar(
            eyes = eyes.toAvatarItem(),
            skin = skin.toAvatarItem(),
            hair = hair.toAvatarItem(),
            hat = hat.toAvatarItem(),
            top = top.toAvatarItem(),
            bottom = bottom.toAvatarItem(),
            shoes = shoes.toAvatarItem(),
            accessory = accessory.toAvatarItem()
        )
    }

    /**
     * Single-item and list variants share toAvatarItemDetails, so both produce identical entries;
     * an empty input list gives an empty result.
     */
    fun toAvatarItemRecord(item: AvatarItem2): AvatarListItem.Avatar = item.toAvatarItemDetails()

    fun toAvatarItemRecords(items: List<AvatarItem2>): List<AvatarListItem.Avatar> = items.map { item -> item.toAvatarItemDetails() }

    private fun AvatarItem2.toAvatarItem(): AvatarItem {
        // Each API animation asset becomes an AvatarAsset with the same url and code, keeping the
        // list order.
        val avatarAssets = animationImages.map { asset ->
            AvatarAsset(
                url = asset.url,
                code = asset.code,
            )
        }
        val color2 = this.color
        // An item without a color maps to a null color; when a color exists, its code, category,
        // triggerName and thumbnail are copied across.
        val color = if (color2 != null) {
            color2.let { color ->
                AvatarItemColor(
                    code = color.code,
                    category = color.category,
                    thumbnail = color.thumbnail!!.let { thumbnail ->
                        AvatarAsset(
                            url = thumbnail.url,
                            code = thumbnail.code
                        )
                    },
                    triggerName = color.triggerName,
                )
            }
        } else {
            null
        }

        // The API field trigger_name feeds triggerName here; every other field keeps its name.
        return AvatarItem(
            code = code,
            version = version,
            category = category,
            animationImages = avatarAssets,
            triggerName = trigger_name,
            riveFileVersion = riveFileVersion,
            color = color
        )
    }

    /**
     * A list entry embeds the full AvatarItem from toAvatarItem next to the price and flag fields,
     * with purchased renamed to isPurchased.
     */
    private fun AvatarItem2.toAvatarItemDetails(): AvatarListItem.Avatar =
        AvatarListItem.Avatar(
            code = code,
            avatarItem = this.toAvatarItem(),
            gems = gems,
            stars = stars,
            free = free,
            isNew = isNew,
            isGold = isGold,
            isPurchased = purchased,
            thumbnail = thumbnail!!.let { thumbnail ->
                AvatarAsset(
                    url = thumbnail.url,
                    code = thumbnail.code,
                )
            }
        )
}
