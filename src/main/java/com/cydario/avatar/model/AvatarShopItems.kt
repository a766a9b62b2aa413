/*
 * Holds shop display items plus loading and error flags; defaults give an empty, idle state.
 */
package com.cydario.avatar.model

data class AvatarShopItems(
    val items: List<AvatarShopDisplayItem> = emptyList(),
    val loadingItems: Boolean = false,
    val error: Boolean = false,
)
