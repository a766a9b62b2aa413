/*
 * Binds author rows for search results, each with a name, optional detail text and a
 * Picasso-loaded avatar sized by search_author_avatar_size. The row whose index equals
 * selectedPosition gets the ic_selected mark. Callers set items, selectedPosition and
 * onItemClickListener, and the listener is passed to each holder when that holder is created.
 */
package com.cydario.video.presentation.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydario.utils.adapterListProperty
import com.cydario.utils.setCompoundDrawableResWithDefaults
import com.cydario.video.R
import com.cydario.video.databinding.SearchAuthorItemBinding
import com.cydario.video.model.AuthorDisplayItem
import com.squareup.picasso.Picasso

internal class SearchAuthorAdapter : RecyclerView.Adapter<SearchAuthorViewHolder>() {
    var items: List<AuthorDisplayItem> by adapterListProperty()

    /**
     * Starts at NO_POSITION, which matches no index, so no row is marked. Setting it rebinds every
     * row so that both the old and the new selection redraw.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This is read only in onCreateViewHolder, so it must be assigned before rows are first
     * created. Holders built earlier keep the function they were given.
     */
    var onItemClickListener: (AuthorDisplayItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchAuthorViewHolder {
        val binding = SearchAuthorItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchAuthorViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: SearchAuthorViewHolder, position: Int) {
        val item = items[position]
        // This is set on every bind because a recycled holder would otherwise still carry the item
        // it showed before.
        holder.item = item
        with(holder.binding) {
            // A null or empty detail hides the view instead of showing empty text.
            detailText.isVisible = !item.detail.isNullOrEmpty()
            detailText.text = item.detail
            author.text = item.name
            author.setCompoundDrawableResWithDefaults(
                right = if (position == selectedPosition) R.drawable.ic_selected else 0
            )
            Picasso.with(root.context)
                .load(item.avatarUrl)
                .resizeDimen(R.dimen.search_author_avatar_size, R.dimen.search_author_avatar_size)
                .a()
                .into(avatar)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
