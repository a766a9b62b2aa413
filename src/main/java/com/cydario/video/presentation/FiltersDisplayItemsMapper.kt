/*
 * Turns a filters response into display lists for categories, skill levels and themes. Categories
 * are handed to the toCategoryDisplayList and toCategoryDisplayItem extensions. Skill levels are
 * matched against three known strings and given string-resource labels. Themes are copied one to
 * one.
 */
package com.cydario.video.presentation

import com.cydario.utils.interfaces.StringResolver
import com.cydario.R
import com.cydario.utils_ui.StringResource
import com.cydario.video.model.CategoryDisplayItem
import com.cydario.video.model.CategoryItem
import com.cydario.video.model.FiltersItem
import com.cydario.video.model.SkillLevelDisplayItem
import com.cydario.video.model.ThemeDisplayItem
import javax.inject.Inject

/**
 * These raw skill-level values are matched case-sensitively in mapSkillLevels, and each maps to
 * its own label resource.
 */
private const val BEGINNER_LEVEL = "beginner"
private const val INTERMEDIATE_LEVEL = "intermediate"
private const val ADVANCED_LEVEL = "advanced"

class FiltersDisplayItemsMapper @Inject constructor(
    private val stringResolver: StringResolver
) {

    /**
     * Only categories with artwork are kept (see toCategoryDisplayList).
     */
    fun mapCategories(from: FiltersItem): List<CategoryDisplayItem> = from.toCategoryDisplayList()

    /**
     * Unlike mapCategories, this keeps items with unknown ids, returning zero resources.
     */
    fun toCategoryDisplayItem(item: CategoryItem): CategoryDisplayItem = item.toCategoryDisplayItem()

    fun mapSkillLevels(from: FiltersItem): List<SkillLevelDisplayItem> {
        // mapNotNull drops any level outside the three constants, so the input beginner, expert,
        // advanced gives two items in the same order.
        return from.skillLevels.mapNotNull {
            val titleRes = when (it) {
                BEGINNER_LEVEL -> R.string.beginner
                INTERMEDIATE_LEVEL -> R.string.intermediate
                ADVANCED_LEVEL -> R.string.advanced
                else -> null
            }
            // level keeps the raw level string for queries; title is the label's resource.
            titleRes?.let { titleResId ->
                SkillLevelDisplayItem(
                    level = it,
                    title = StringResource.ofId(titleResId),
                )
            }
        }
    }

    fun mapThemes(from: FiltersItem): List<ThemeDisplayItem> {
        // Each theme keeps its id and name, and the order and count match the input.
        return from.themes.map {
            ThemeDisplayItem(
                id = it.id,
                title = it.name,
            )
        }
    }

}
