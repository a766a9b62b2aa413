/*
 * Builds absolute URLs by joining a base from VideoBaseUrlProvider and a relative path with a
 * single slash. Video paths use the stream base. File paths use the file base and give null when
 * the item has no file path.
 */
package com.cydario.video.presentation

import com.cydario.video.model.VideoItem
import javax.inject.Inject

class VideoUrlResolver @Inject constructor(
    private val baseUrlProvider: VideoBaseUrlProvider,
) {
    fun resolveUrl(url: String): String {
        // At most one slash is removed from each side: "base/" plus "/a.mp4" gives "base/a.mp4",
        // while "base//" would still keep one extra slash.
        return baseUrlProvider.streamBaseUrl.trimTrailingSlash() + "/" + url.trimLeadingSlash()
    }

    fun resolveFileUrl(videoItem: VideoItem): String? {
        return videoItem.filePath?.let {
            baseUrlProvider.fileBaseUrl.trimTrailingSlash() + "/" + it.trimLeadingSlash()
        }
    }

    fun resolveVideoUrl(videoItem: VideoItem): String {
        return resolveUrl(videoItem.path)
    }

    private fun String.trimLeadingSlash(): String = this.removePrefix("/")

    private fun String.trimTrailingSlash(): String = this.removeSuffix("/")
}
