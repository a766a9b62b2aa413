package com.cydario.video.presentation

import com.cydario.utils.interfaces.StringResolver
import com.cydario.video.R
import com.cydario.video.model.CategoryDisplayItem
import com.cydario.video.model.CategoryItem
import com.cydario.video.model.FiltersItem
import com.cydario.video.model.SkillLevelDisplayItem
import com.cydario.video.model.ThemeDisplayItem
import javax.inject.Inject

private const val CATEGORY_ID_ONE = 1
private const val CATEGORY_ID_FOUR = 4
private const val CATEGORY_ID_FIVE = 5
private const val CATEGORY_ID_THREE = 3
private const val CATEGORY_ID_TWO = 2
private const val CATEGORY_ID_SIX = 6

private const val BEGINNER_LEVEL = "beginner"
private const val INTERMEDIATE_LEVEL = "intermediate"
private const val ADVANCED_LEVEL = "advanced"

class FiltersDisplayItemsMapper @Inject constructor(
    private val stringResolver: StringResolver
) {

    private fun createCategoryDisplayItem(item: CategoryItem): CategoryDisplayItem {
        // Ids 1 to 6 each get a fixed image; any other id maps to 0, meaning no image.
        val imageRes = when (item.id) {
            CATEGORY_ID_ONE -> R.drawable.d
            CATEGORY_ID_TWO -> R.drawable.k
            CATEGORY_ID_THREE -> R.drawable.l
            CATEGORY_ID_FOUR -> R.drawable.u
            CATEGORY_ID_FIVE -> R.drawable.v
            CATEGORY_ID_SIX -> R.drawable.c
            else -> 0
        }
        return CategoryDisplayItem(
            id = item.id,
            title = item.name,
            imageRes = imageRes
        )
    }

    fun mapCategories(from: FiltersItem): List<CategoryDisplayItem> {
        return from.categories
            .map { createCategoryDisplayItem(it) }
            .filter { it.imageRes != 0 }
    }

    /**
     * Unlike mapCategories, this keeps items with unknown ids, returning imageRes 0.
     */
    fun toCategoryDisplayItem(item: CategoryItem): CategoryDisplayItem {
        return createCategoryDisplayItem(item)
    }

    fun mapSkillLevels(from: FiltersItem): List<SkillLevelDisplayItem> {
        // Levels other than beginner, intermediate and advanced are dropped; matching is exact and
        // case-sensitive.
        return from.skillLevels.mapNotNull {
            val titleRes = when (it) {
                BEGINNER_LEVEL -> com.cydario.appstrings.R.string.l0
                INTERMEDIATE_LEVEL -> com.cydario.appstrings.R.string.k5
                ADVANCED_LEVEL -> com.cydario.appstrings.R.string.v
                else -> null
            }
            // name keeps the raw level string for queries; title is the resolved label.
            titleRes?.let { titleResId ->
                SkillLevelDisplayItem(
                    name = it,
                    title = stringResolver.getString(titleResId)
                )
            }
        }
    }

    fun mapThemes(from: FiltersItem): List<ThemeDisplayItem> {
        // Themes pass through unfiltered, in the order received.
        return from.themes.map {
            ThemeDisplayItem(
                id = it.id,
                title = it.name,
            )
        }
    }

}
