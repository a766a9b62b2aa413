/*
 * Gives each video section a lazy-list key from its position alone.
 */
package com.cydario.video.presentation.browse

import com.cydario.video.model.VideoListDisplayItem

class SectionKeyFunction : (Int, VideoListDisplayItem) -> String {
    override fun invoke(index: Int, video: VideoListDisplayItem) = "section_$index"
}
