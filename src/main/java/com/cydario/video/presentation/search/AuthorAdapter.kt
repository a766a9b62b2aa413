/*
 * Binds a list of author display items into RecyclerView rows, each showing an optional chess
 * title, a username, an avatar and a checkmark on the selected row. Stable ids come from each
 * item's identityHash, the same key that displayMapper gives the items delegate, so row ids and
 * change tracking use one notion of identity. Avatars are loaded on bind and cleared when a row is
 * recycled.
 */
package com.cydario.video.presentation.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydario.utils.interfaces.ImageLoader
import com.cydario.utils.identityHash
import com.cydario.utils.notifyingIntDelegate
import com.cydario.utils.observableById
import com.cydario.utils_ui.ImageViewLoader
import com.cydario.video.databinding.SearchAuthorItemBinding
import com.cydario.video.model.AuthorDisplayItem

internal class AuthorAdapter(
    imageLoader: ImageViewLoader,
    private val onItemClickListener: (AuthorDisplayItem) -> Unit,
) : RecyclerView.Adapter<AuthorViewHolder>() {
    private val imageLoader: ImageLoader = imageLoader
    var items: List<AuthorDisplayItem> by observableById(emptyList(), displayMapper)
    var selectedItemPosition: Int by notifyingIntDelegate()

    init {
        // Stable ids depend on getItemId returning the same value for the same author across list
        // updates.
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].identityHash()

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        // Keeps the bound item on the holder, whose base class also received onItemClickListener.
        val item = items[position].also { holder.item = it }
        holder.binding.chessTitle.apply {
            text = item.chessTitle
            // Hidden for both a null and an empty title: the safe call yields null, and null ==
            // true is false.
            isVisible = item.chessTitle?.isNotEmpty() == true
        }
        holder.binding.author.text = item.username
        holder.binding.checkmark.isVisible = position == selectedItemPosition

        imageLoader.load(holder.binding.authorAvatar, item.avatarUrl)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = AuthorViewHolder(
        binding = SearchAuthorItemBinding.inflate(LayoutInflater.from(parent.context), parent),
        onItemClickListener = onItemClickListener,
    )

    override fun onViewRecycled(holder: AuthorViewHolder) {
        // Pairs with the load in onBindViewHolder, so each rebind starts from a cleared avatar
        // view.
        imageLoader.clear(holder.binding.authorAvatar)
    }
}
