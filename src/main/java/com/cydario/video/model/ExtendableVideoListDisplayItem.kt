/*
 * One page of display videos, plus a more-to-load flag and next offset.
 */
package com.cydario.video.model

data class ExtendableVideoListDisplayItem(
    val videos: ArrayList<VideoDisplayItem>,
    val canLoadMore: Boolean,
    val nextOffset: Int
)
