/*
 * Shows author entries in a RecyclerView: onCreateViewHolder inflates one row per holder and gives
 * it the current click callback, while onBindViewHolder fills name, optional bio and avatar from
 * items at the position. Both onBindViewHolder and getItemCount read the same items list.
 */
package com.cydario.video.presentation.browse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydario.utils.adapterListProperty
import com.cydario.video.R
import com.cydario.video.databinding.AuthorItemBinding
import com.cydario.video.model.AuthorDisplayItem
import com.squareup.picasso.Picasso

class AuthorsAdapter : RecyclerView.Adapter<AuthorViewHolder>() {

    var items: List<AuthorDisplayItem> by adapterListProperty()

    var onItemClickListener: (AuthorDisplayItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val binding = AuthorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The callback is captured when the holder is created, so reassigning onItemClickListener
        // later leaves holders that already exist with the old one.
        return AuthorViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        val item = items[position]
        holder.setItem(item)
        holder.binding.authorBio.let {
            // Hide the bio line when there is nothing to show
            it.visibility = if (item.bio.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.text = item.bio
        }
        holder.binding.name.let {
            it.text = item.name
        }
        // Every view is set on each bind because holders are reused; the avatar is scaled to a
        // square of avatar_size on both sides, then center-cropped.
        holder.binding.root.let { view ->
            Picasso.with(view.context)
                .load(item.avatarUrl)
                .resizeDimen(R.dimen.avatar_size, R.dimen.avatar_size)
                .centerCrop()
                .into(holder.binding.avatar)
        }
    }

    override fun getItemCount() = items.size
}
