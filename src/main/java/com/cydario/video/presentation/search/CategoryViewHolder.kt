package com.cydario.video.presentation.search

import com.cydario.utils.widget.ItemClickViewHolder
import com.cydario.video.databinding.SearchCategoryItemBinding
import com.cydario.video.model.CategoryDisplayItem
import listeners.CategoryClickListener

/**
 * binding is public so CategoryAdapter can fill its title, icon and circle when binding.
 */
internal class CategoryViewHolder(
    val binding: SearchCategoryItemBinding,
    onItemClickListener: CategoryClickListener,
) : ItemClickViewHolder<SearchCategoryItemBinding, CategoryDisplayItem>(binding, onItemClickListener)
