package com.cydario.video.presentation

import com.cydario.video.model.CategoryDisplayItem
import com.cydario.video.model.FiltersItem

private const val CYDARIO_TV_CATEGORY_CODE = "cydario-tv"

/**
 * Maps the video filters' categories to display items: the browse list and the category that
 * holds the app's own TV videos.
 */
class CategoriesMapper {

    fun buildCategoryDisplayList(filters: FiltersItem): ArrayList<CategoryDisplayItem> = filters.toCategoryDisplayList()

    fun toCydaRioTvCategory(filters: FiltersItem): CategoryDisplayItem? =
        filters.categories.find { it.code == CYDARIO_TV_CATEGORY_CODE }?.toCategoryDisplayItem()
}
