/*
 * Wraps a VideoItemBinding and passes it and the click listener to ClickableViewHolder;
 * VideoAdapter sets item on every bind.
 */
package com.cydario.video.presentation

import com.cydario.utils.widget.ClickableViewHolder
import com.cydario.video.databinding.VideoItemBinding
import com.cydario.video.model.VideoDisplayItem

class VideoViewHolder(
    val binding: VideoItemBinding,
    onItemClickListener: (VideoDisplayItem) -> Unit,
) : ClickableViewHolder<VideoItemBinding, VideoDisplayItem>(binding, onItemClickListener)
