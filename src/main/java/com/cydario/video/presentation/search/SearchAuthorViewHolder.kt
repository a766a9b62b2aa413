package com.cydario.video.presentation.search

import com.cydario.utils.widget.ClickableViewHolder
import com.cydario.video.databinding.SearchAuthorItemBinding
import com.cydario.video.model.AuthorDisplayItem

/**
 * Exposes the author row binding so SearchAuthorAdapter can fill its views, and passes the binding
 * and click listener to ClickableViewHolder.
 */
internal class SearchAuthorViewHolder(
    val binding: SearchAuthorItemBinding,
    onItemClickListener: (AuthorDisplayItem) -> Unit
) : ClickableViewHolder<SearchAuthorItemBinding, AuthorDisplayItem>(binding, onItemClickListener)
