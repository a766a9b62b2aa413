/*
 * Holds each avatar shop category's state as immutable values; callers swap in the copies returned
 * by withLoading, withItems and withIndices. Outfit, Boards and Pieces keep one item list with its
 * own loading and error flags. Appearance keeps one item list per color and exposes only the list
 * for the color at selectedColorIndex. Both index fields default to -1.
 */
package com.cydario.avatar.model

import api.avatar.AvatarItemCategory

sealed class CategoryState {

    abstract val selectedItemIndex: Int
    abstract val previewedItemIndex: Int
    abstract val isLoading: Boolean
    abstract val hasError: Boolean

    abstract val items: List<AvatarShopDisplayItem>

    /**
     * Outfit and Appearance are the only subclasses that carry an AvatarItemCategory, and it has
     * no default, so it must always be supplied.
     */
    data class Outfit(
        override val selectedItemIndex: Int = -1,
        override val previewedItemIndex: Int = -1,
        override val items: List<AvatarShopDisplayItem> = emptyList(),
        val loadingItems: Boolean = false,
        val error: Boolean = false,
        val category: AvatarItemCategory
    ) : CategoryState() {
        override val isLoading: Boolean
            get() = loadingItems

        override val hasError: Boolean
            get() = error

        override fun withLoading(loadingItems: Boolean, error: Boolean): CategoryState =
            copy(loadingItems = loadingItems, error = error)

        override fun withItems(items: List<AvatarShopDisplayItem>): CategoryState =
            copy(items = items)
    }

    data class Boards(
        override val selectedItemIndex: Int = -1,
        override val previewedItemIndex: Int = -1,
        override val items: List<AvatarShopDisplayItem> = emptyList(),
        val loadingItems: Boolean = false,
        val error: Boolean = false
    ) : CategoryState() {
        override val isLoading: Boolean
            get() = loadingItems

        override val hasError: Boolean
            get() = error

        override fun withLoading(loadingItems: Boolean, error: Boolean): CategoryState =
            copy(loadingItems = loadingItems, error = error)

        override fun withItems(items: List<AvatarShopDisplayItem>): CategoryState =
            copy(items = items)
    }

    data class Pieces(
        override val selectedItemIndex: Int = -1,
        override val previewedItemIndex: Int = -1,
        override val items: List<AvatarShopDisplayItem> = emptyList(),
        val loadingItems: Boolean = false,
        val error: Boolean = false
    ) : CategoryState() {
        override val isLoading: Boolean
            get() = loadingItems

        override val hasError: Boolean
            get() = error

        override fun withLoading(loadingItems: Boolean, error: Boolean): CategoryState =
            copy(loadingItems = loadingItems, error = error)

        override fun withItems(items: List<AvatarShopDisplayItem>): CategoryState =
            copy(items = items)
    }

    data class Appearance(
        override val selectedItemIndex: Int = -1,
        override val previewedItemIndex: Int = -1,
        val category: AvatarItemCategory,
        val selectedColorIndex: Int = -1,
        val colors: List<AvatarItemColor> = emptyList(),
        val colorItems: Map<AvatarItemColor, AvatarShopItems> = emptyMap(),
        val loadingColors: Boolean = false,
        val loadingColorsError: Boolean = false
    ) : CategoryState() {
        /**
         * Falls back to an empty AvatarShopItems when no color is selected or the map has no entry
         * for it, so isLoading, hasError and items read that value instead of failing.
         */
        private val selectedColorItem: AvatarShopItems
            get() {
                val color = selectedColor
                return if (color == null || colorItems.isEmpty()) {
                    AvatarShopItems()
                } else {
                    colorItems.getOrElse(color) { AvatarShopItems() }
                }
            }

        /**
         * selectedColorIndex must be -1 or a valid index into colors; with two colors, index 2
         * throws IndexOutOfBoundsException here.
         */
        val selectedColor: AvatarItemColor?
            get() = if (colors.isEmpty() || selectedColorIndex == -1) {
                null
            } else {
                colors[selectedColorIndex]
            }

        override val isLoading: Boolean
            get() = selectedColorItem.loadingItems

        /**
         * A color-loading failure counts as an error no matter which color is selected.
         */
        override val hasError: Boolean
            get() = loadingColorsError || selectedColorItem.error

        override val items: List<AvatarShopDisplayItem>
            get() = selectedColorItem.items

        /**
         * With no selected color, the state comes back unchanged; otherwise only the selected
         * color's entry is rewritten, so its items and every other color's entry stay as they
         * were.
         */
        override fun withLoading(loadingItems: Boolean, error: Boolean): CategoryState {
            val color = selectedColor ?: return this
            val colorItem = colorItems[color] ?: AvatarShopItems()
            return copy(colorItems = colorItems + (color to colorItem.copy(loadingItems = loadingItems, error = error)))
        }

        override fun withItems(items: List<AvatarShopDisplayItem>): CategoryState {
            val color = selectedColor ?: return this
            // Replaces the whole entry, so that color's loadingItems and error go back to the
            // AvatarShopItems defaults.
            return copy(colorItems = colorItems + (color to AvatarShopItems(items = items)))
        }
    }

    abstract fun withLoading(loadingItems: Boolean, error: Boolean): CategoryState

    abstract fun withItems(items: List<AvatarShopDisplayItem>): CategoryState

    /**
     * Because the class is sealed, this when covers all four subclasses. Each branch keeps its own
     * type and all of its other fields.
     */
    fun withIndices(selectedIndex: Int, previewedIndex: Int): CategoryState =
        when (this) {
            is Appearance -> copy(selectedItemIndex = selectedIndex, previewedItemIndex = previewedIndex)
            is Outfit -> copy(selectedItemIndex = selectedIndex, previewedItemIndex = previewedIndex)
            is Boards -> copy(selectedItemIndex = selectedIndex, previewedItemIndex = previewedIndex)
            is Pieces -> copy(selectedItemIndex = selectedIndex, previewedItemIndex = previewedIndex)
        }
}
