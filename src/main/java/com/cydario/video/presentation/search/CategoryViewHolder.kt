/*
 * Holds a category row's binding for CategoryAdapter and passes the click listener on to
 * ClickableViewHolder.
 */
package com.cydario.video.presentation.search

import com.cydario.utils.widget.ClickableViewHolder
import com.cydario.video.databinding.SearchCategoryItemBinding
import com.cydario.video.model.CategoryDisplayItem

internal class CategoryViewHolder(
    val binding: SearchCategoryItemBinding,
    onItemClickListener: (CategoryDisplayItem) -> Unit,
) : ClickableViewHolder<SearchCategoryItemBinding, CategoryDisplayItem>(binding, onItemClickListener)
