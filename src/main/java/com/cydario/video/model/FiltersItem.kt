/*
 * Filter options from JSON: category and theme lists plus skill-level strings.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiltersItem(
    val categories: List<CategoryItem>,
    val themes: List<CategoryItem>,
    val skillLevels: List<String>,
)
