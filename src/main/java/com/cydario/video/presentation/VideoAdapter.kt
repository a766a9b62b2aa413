/*
 * Shows VideoDisplayItem rows in a RecyclerView. Each bind fills the texts and visibility flags
 * and loads a thumbnail. The load uses a Picasso instance owned by this adapter with the frame
 * handler added, so an item with no thumbnail URL shows a frame of its video. When a holder is
 * recycled, its pending load is cancelled.
 */
package com.cydario.video.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydario.utils.adapterListProperty
import com.cydario.utils.asRecyclerViewId
import com.cydario.video.R
import com.cydario.video.databinding.VideoItemBinding
import com.cydario.video.model.VideoDisplayItem
import com.squareup.picasso.Picasso

class VideoAdapter(context: Context) : RecyclerView.Adapter<VideoViewHolder>() {

    var items: List<VideoDisplayItem> by adapterListProperty()
    /**
     * The current value is passed to each holder when it is created, so assign it before the list
     * is shown; a later assignment does not reach existing holders.
     */
    var onItemClickListener: (VideoDisplayItem) -> Unit = {}
    /**
     * A separate Picasso instance is built here because the frame request handler has to be
     * registered on it.
     */
    private val picasso = Picasso.Builder(context)
        .addRequestHandler(PicassoVideoFrameRequestHandler())
        .build()

    init {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = items[position]
        holder.item = item
        with(holder.binding) {
            title.text = item.title
            subtitle.isVisible = !item.subtitle.isNullOrEmpty()
            subtitle.text = item.subtitle

            author.text = item.author

            date.text = item.date

            duration.text = item.duration
            watched.isVisible = item.isWatched
            // The bar is shown only for items that are partly watched. For example, 40 and not
            // watched shows it, while 0 or watched hides it.
            progress.isVisible = !item.isWatched && item.progress > 0
            progress.progress = item.progress
            difficultyIcon.setImageResource(item.difficultyIconRes)
            difficultyIcon.setBackgroundResource(item.difficultyBgRes)
            (item.thumbnailUrl?.let {
                picasso.load(it)
            } ?: picasso.load(item.videoUrl.replace(PicassoVideoFrameRequestHandler.HTTPS_SCHEME, PicassoVideoFrameRequestHandler.FRAME_SCHEME)))
                .resizeDimen(R.dimen.u, R.dimen.r)
                .centerCrop()
                .into(thumbnail)
        }
    }

    override fun getItemCount() = items.size

    /**
     * The id is based on the position, not on the item's content.
     */
    override fun getItemId(position: Int) = position.asRecyclerViewId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = VideoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VideoViewHolder(binding, onItemClickListener)
    }

    override fun onViewRecycled(holder: VideoViewHolder) {
        super.onViewRecycled(holder)
        // Stops an in-flight load from writing its image into a view that is now bound to another
        // item.
        picasso.cancelRequest(holder.binding.thumbnail)
    }
}
