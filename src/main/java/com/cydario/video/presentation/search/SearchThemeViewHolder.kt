package com.cydario.video.presentation.search

import com.cydario.utils.widget.ClickableViewHolder
import com.cydario.video.databinding.SearchThemeItemBinding
import com.cydario.video.model.ThemeDisplayItem

/**
 * Exposes the theme row binding so SearchThemeAdapter can fill its views, and passes the binding
 * and click listener to ClickableViewHolder.
 */
internal class SearchThemeViewHolder(
    val binding: SearchThemeItemBinding,
    onItemClickListener: (ThemeDisplayItem) -> Unit
) : ClickableViewHolder<SearchThemeItemBinding, ThemeDisplayItem>(binding, onItemClickListener)
