package com.cydario.video.presentation.search

import com.cydario.utils.widget.ClickableViewHolder
import com.cydario.video.databinding.SearchCategoryItemBinding
import com.cydario.video.model.CategoryDisplayItem

/**
 * Exposes the category row binding so SearchCategoryAdapter can fill its views, and passes the
 * binding and click listener to ClickableViewHolder.
 */
internal class SearchCategoryViewHolder(
    val binding: SearchCategoryItemBinding,
    onItemClickListener: (CategoryDisplayItem) -> Unit
) : ClickableViewHolder<SearchCategoryItemBinding, CategoryDisplayItem>(binding, onItemClickListener)
