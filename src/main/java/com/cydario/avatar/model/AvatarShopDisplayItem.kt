/*
 * Pairs a shop list item with its loading, error and new-badge flags.
 */
package com.cydario.avatar.model

data class AvatarShopDisplayItem(
    val item: AvatarListItem,
    val isLoading: Boolean,
    val isError: Boolean,
    val isNew: Boolean,
)
