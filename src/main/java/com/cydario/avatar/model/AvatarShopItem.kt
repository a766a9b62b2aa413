/*
 * Holds one avatar shop entry (the item, its gem and star amounts, four flags and a thumbnail),
 * read and written as JSON through Moshi.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarShopItem(
    val code: String,
    val avatarItem: AvatarItem,
    val gems: Int,
    val stars: Int,
    val free: Boolean,
    val isNew: Boolean,
    val isGold: Boolean,
    val isPurchased: Boolean,
    val thumbnail: AvatarAsset,
)
