/*
 * UI-ready form of a VideoItem that keeps the source item next to its display strings, URLs,
 * progress, watched flag and icon resource ids.
 */
package com.cydario.video.model

import com.cydario.utils_ui.StringResource

data class VideoDisplayItem(
    val videoItem: VideoItem,
    val title: String,
    val chessTitle: String?,
    val author: String,
    val date: String,
    val duration: StringResource,
    val watched: Boolean,
    val progress: Int,
    val videoUrl: String,
    val thumbnailUrl: String?,
    val iconResId: Int,
    val iconBackgroundResId: Int,
    val source: VideoSource,
)
