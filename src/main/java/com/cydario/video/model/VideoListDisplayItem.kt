/*
 * Holds one titled row of video cards, ready for display.
 */
package com.cydario.video.model

import com.cydario.utils_ui.StringResource

internal data class VideoListDisplayItem(val title: StringResource, val videos: ArrayList<VideoDisplayItem>)
