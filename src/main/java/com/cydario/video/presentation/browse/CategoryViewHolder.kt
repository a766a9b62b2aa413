/*
 * Exposes a category row's binding so CategoryAdapter can fill its views, and hands binding and
 * click callback to ClickableViewHolder.
 */
package com.cydario.video.presentation.browse

import com.cydario.utils.widget.ClickableViewHolder
import com.cydario.video.databinding.CategoryItemBinding
import com.cydario.video.model.CategoryDisplayItem

class CategoryViewHolder(
    val binding: CategoryItemBinding,
    onItemClickListener: (CategoryDisplayItem) -> Unit,
) : ClickableViewHolder<CategoryItemBinding, CategoryDisplayItem>(binding, onItemClickListener)
