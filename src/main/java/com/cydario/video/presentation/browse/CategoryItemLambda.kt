/*
 * Builds a composable that renders one category as a CategoryCard and forwards clicks on that card
 * with the clicked category.
 */
package com.cydario.video.presentation.browse

import androidx.compose.runtime.Composable
import com.cydario.video.model.CategoryDisplayItem
import com.cydario.video.presentation.browse.composables.CategoryCard

fun categoryItemLambda(
    onCategoryClick: (CategoryDisplayItem) -> Unit,
): @Composable (category: CategoryDisplayItem) -> Unit = { category ->
    CategoryCard(category = category, modifier = null, onClick = { onCategoryClick(category) })
}
