/*
 * Converts API video items into list cards, detail screens, paged results and the combined home
 * rows. Each conversion formats the creation time with the injected DateFormat, builds the video
 * address through the resolver, and picks the skill icon and color through one shared helper.
 * buildVideoLists merges the custom lists with continue-watching and history rows and then
 * reverses their order.
 */
package com.cydario.video.presentation

import com.cydario.R
import com.cydario.utils.ImageUrlResolver
import com.cydario.utils_ui.StringResource
import com.cydario.video.model.ExtendableVideoListDisplayItem
import com.cydario.video.model.LoadedVideoListItem
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.model.VideoItem
import com.cydario.video.model.VideoListDisplayItem
import com.cydario.video.model.VideoSource
import com.cydario.video.model.VideosItem
import java.text.DateFormat
import java.util.Date

internal class VideoDisplayMapper(private val videoUrlResolver: ImageUrlResolver, private val dateFormatter: DateFormat) {

    /**
     * Builds one card; createTimeInSeconds is multiplied by 1000 because Date takes milliseconds,
     * so 1,000 seconds becomes 1,000,000 ms.
     */
    private fun toVideoListItem(videoItem: VideoItem, source: VideoSource): VideoDisplayItem {
        val (skillIcon, skillIconColor) = getSkillIconAndColor(videoItem)
        // watched needs completion of exactly 1.0, and progress truncates to a whole percent, so
        // 0.999 gives 99 and the video stays unwatched; a missing thumbnail stays null.
        return VideoDisplayItem(
            title = videoItem.name,
            chessTitle = videoItem.author.chessTitle,
            author = videoItem.author.username,
            date = dateFormatter.format(Date(videoItem.createTimeInSeconds * 1000L)),
            duration = StringResource.ofPlural(R.plurals.x_minutes, videoItem.minutes, videoItem.minutes),
            watched = videoItem.completion == 1.0F,
            progress = (videoItem.completion * 100).toInt(),
            videoUrl = videoUrlResolver.buildImageUrl(videoItem.filePath),
            thumbnailUrl = videoItem.thumbnailFile?.let(videoUrlResolver::resolveImageUrl),
            iconResId = skillIcon,
            iconBackgroundResId = skillIconColor,
            source = source,
            videoItem = videoItem,
        )
    }

    /**
     * The cydario-tv category wins over skill level, and beginner or unknown levels get the pawn.
     */
    private fun getSkillIconAndColor(videoItem: VideoItem) = when {
        videoItem.category.code == "cydario-tv" ->
            R.drawable.ic_cydario_tv to R.color.transparent
        // Skill levels are compared exactly, so any other spelling or case falls through to the
        // pawn.
        videoItem.skillLevel == "intermediate" ->
            R.drawable.ic_bishop to R.color.skillLevelIntermediate
        videoItem.skillLevel == "advanced" ->
            R.drawable.ic_rook to R.color.skillLevelAdvanced
        else -> R.drawable.ic_pawn to R.color.skillLevelBeginner
    }

    /**
     * Builds the detail model with the same icon logic and adds a level title, where any level
     * that is not recognised shows the all label.
     */
    fun toVideoDetailsDisplayItem(videoItem: VideoItem, source: VideoSource): VideoDetailsDisplayItem {
        val (skillIcon, skillIconColor) = getSkillIconAndColor(videoItem)
        val skillLevelTitle = when (videoItem.skillLevel) {
            "beginner" -> R.string.beginner
            "intermediate" -> R.string.intermediate
            "advanced" -> R.string.advanced
            else -> R.string.all
        }

        return VideoDetailsDisplayItem(
            id = videoItem.id,
            completion = videoItem.completion,
            title = videoItem.name,
            url = videoUrlResolver.buildImageUrl(videoItem.filePath),
            category = videoItem.category.code,
            iconResId = skillIcon,
            iconBackgroundResId = skillIconColor,
            date = dateFormatter.format(Date(videoItem.createTimeInSeconds * 1000L)),
            skillLevel = videoItem.skillLevel,
            levelResId = skillLevelTitle,
            isFree = videoItem.isFree,
            avatarUrl = videoItem.author.avatar,
            chessTitle = videoItem.author.chessTitle,
            author = videoItem.author.username,
            description = videoItem.description,
            liked = videoItem.isLiked,
            disliked = videoItem.isDisliked,
            saved = videoItem.isSaved,
            source = source,
        )
    }

    /**
     * Drops repeated ids and keeps the first one, so videos a, b, a become two cards, a and b.
     */
    private fun toVideoListItems(videos: List<VideoItem>, source: VideoSource): ArrayList<VideoDisplayItem> {
        return videos.distinctBy { it.id }.map { toVideoListItem(it, source) }.toCollection(arrayListOf())
    }

    fun buildVideoLists(
        fromVideoLists: List<LoadedVideoListItem>,
        fromInProgressVideos: VideosItem,
        fromCompletedVideos: VideosItem,
    ): ArrayList<VideoListDisplayItem> {
        // The capacity covers every custom list plus the two optional rows.
        val videoLists = ArrayList<VideoListDisplayItem>(fromVideoLists.size + 2)

        fromVideoLists.forEach {
            videoLists.add(
                VideoListDisplayItem(
                    title = StringResource.ofText(it.listItem.name),
                    videos = toVideoListItems(it.videos, VideoSource.VIDEO_LISTS),
                ),
            )
        }

        // An empty progress or history result adds no row, rather than an empty one.
        if (fromInProgressVideos.items.isNotEmpty()) {
            videoLists.add(
                VideoListDisplayItem(
                    title = StringResource.ofId(R.string.continue_watching),
                    videos = toVideoListItems(fromInProgressVideos.items, VideoSource.IN_PROGRESS),
                ),
            )
        }
        if (fromCompletedVideos.items.isNotEmpty()) {
            videoLists.add(
                VideoListDisplayItem(
                    title = StringResource.ofId(R.string.history),
                    videos = toVideoListItems(fromCompletedVideos.items, VideoSource.COMPLETED),
                ),
            )
        }

        // Reversing puts history first, then continue watching, then the custom lists in opposite
        // order; lists A and B with both extra rows become history, continue watching, B, A.
        videoLists.reverse()
        return videoLists
    }

    /**
     * Unlike the list rows, a page keeps duplicate ids and passes the offset and more-flag through
     * unchanged for the next request.
     */
    fun toVideoPage(videosItem: VideosItem, source: VideoSource): ExtendableVideoListDisplayItem {
        return ExtendableVideoListDisplayItem(
            nextOffset = videosItem.nextOffset,
            videos = videosItem.items.map { toVideoListItem(it, source) }.toCollection(arrayListOf()),
            canLoadMore = videosItem.hasMore,
        )
    }
}
