/*
 * Maps category ids one to six to fixed icon and title resources, and the list form drops
 * categories whose ids are unknown.
 */
package com.cydario.video.presentation

import com.cydario.R
import com.cydario.video.model.CategoryDisplayItem
import com.cydario.video.model.CategoryItem
import com.cydario.video.model.FiltersItem

internal fun FiltersItem.toCategoryDisplayList(): ArrayList<CategoryDisplayItem> {
    // Unknown ids get title 0 from buildCategoryDisplayItem, and the filter removes them; for
    // example, ids 2 and 9 give one item.
    return categories
        .map(::buildCategoryDisplayItem)
        .filter { it.title != 0 }
        .toCollection(arrayListOf())
}

/**
 * Unlike the list form, this keeps unknown ids and returns them with both resources set to 0.
 */
internal fun CategoryItem.toCategoryDisplayItem(): CategoryDisplayItem {
    return buildCategoryDisplayItem(this)
}

private fun buildCategoryDisplayItem(item: CategoryItem): CategoryDisplayItem {
    val (imageRes, titleRes) = when (item.id) {
        1 -> R.drawable.ic_basics to R.string.rules_and_basics
        2 -> R.drawable.ic_endgames to R.string.end_games
        3 -> R.drawable.ic_openings to R.string.openings
        4 -> R.drawable.ic_strategy to R.string.strategy
        5 -> R.drawable.ic_tactics to R.string.tactics
        6 -> R.drawable.ic_amazing_games to R.string.amazing_games
        else -> 0 to 0
    }
    return CategoryDisplayItem(item.id, titleRes, imageRes)
}
