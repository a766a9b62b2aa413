/*
 * Turns VideoItem data into display models for a details screen, grouped lists and extendable
 * lists. Every item goes through the same steps. resolveDifficultyResources picks an icon and
 * background pair, dateFormatter renders createdAt, and VideoUrlResolver builds the video and file
 * URLs. Titles and durations come from StringResolver. Each display item records a VideoSource
 * that tells which list it was mapped for.
 */
package com.cydario.video.presentation

import androidx.annotation.StringRes
import com.cydario.appstrings.R
import com.cydario.utils.interfaces.StringResolver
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
import javax.inject.Inject
import com.cydario.utils_ui.R as UtilsUiR
import com.cydario.video.R as VideoR

private const val BEGINNER_LEVEL = "beginner"
private const val INTERMEDIATE_LEVEL = "intermediate"
private const val ADVANCED_LEVEL = "advanced"
/**
 * Items whose channel id equals this value get their own icon and background, whatever their
 * difficulty.
 */
const val CYDARIO_TV_CHANNEL = "cydario-tv"

class VideoDisplayItemsMapper @Inject constructor(
    private val stringResolver: StringResolver,
    private val videoUrlResolver: VideoUrlResolver,
    private val dateFormatter: DateFormat,
) {

    fun toDetailsDisplayItem(videoItem: VideoItem, source: VideoSource): VideoDetailsDisplayItem {
        val (difficultyIconRes, difficultyBgRes) = videoItem.resolveDifficultyResources()

        return with(videoItem) {
            // createdAt is treated as seconds and multiplied by 1000L into the milliseconds that
            // Date expects, in Long arithmetic; for example, 90 becomes 90000.
            VideoDetailsDisplayItem(
                videoTitle = title,
                progress = progress,
                name = name,
                path = videoUrlResolver.resolveVideoUrl(this),
                difficultyIconRes = difficultyIconRes,
                difficultyBackgroundRes = difficultyBgRes,
                date = dateFormatter.format(Date(createdAt * 1000L)),
                difficulty = difficulty.difficultyLabelRes,
                isFeatured = isFeatured,
                authorId = author.id,
                authorName = author.name,
                authorAvatarUrl = author.avatarUrl,
                thumbnailUrl = thumbnailUrl,
                isDownloadable = isDownloadable,
                isPremium = isPremium,
                isWatched = isWatched,
                source = source,
            )
        }
    }

    /**
     * Converts a list of [LoadedVideoListItem], plus in-progress and completed videos into a list of [VideoListDisplayItem]s.
     * The resulting list is reversed.
     */
    fun toVideoListDisplayItems(
        fromVideoLists: List<LoadedVideoListItem>,
        fromInProgressVideos: VideosItem,
        fromCompletedVideos: VideosItem,
    ): List<VideoListDisplayItem> = ArrayList<VideoListDisplayItem>(fromVideoLists.size + 2).apply {
        // The capacity of fromVideoLists.size + 2 fits every loaded list plus the two optional
        // sections. Loaded lists are added in input order, and each is tagged VIDEO_LISTS.
        fromVideoLists.forEach {
            add(
                VideoListDisplayItem(
                    title = it.header.title,
                    items = it.items.map { videoItem -> videoItem.toDisplayItem(VideoSource.VIDEO_LISTS) },
                ),
            )
        }

        // A section is added only when it has videos, so an empty in-progress or completed set
        // leaves no empty header.
        if (fromInProgressVideos.items.isNotEmpty()) {
            add(
                VideoListDisplayItem(
                    title = stringResolver.getString(R.string.h2),
                    items = fromInProgressVideos.items.map { it.toDisplayItem(VideoSource.IN_PROGRESS) },
                ),
            )
        }

        if (fromCompletedVideos.items.isNotEmpty()) {
            add(
                VideoListDisplayItem(
                    title = stringResolver.getString(R.string.Y4),
                    items = fromCompletedVideos.items.map { it.toDisplayItem(VideoSource.COMPLETED) },
                ),
            )
        }

        // With loaded lists A and B and both sections present, the result is [completed, in
        // progress, B, A].
        reverse()
    }

    /**
     * Every item gets the same source, and isExtendable is copied unchanged.
     */
    fun toExtendableDisplayItem(videosItem: VideosItem, source: VideoSource): ExtendableVideoListDisplayItem {
        return ExtendableVideoListDisplayItem(
            videosItem.items.map { it.toDisplayItem(source) },
            isExtendable = videosItem.isExtendable,
        )
    }

    /**
     * isWatched needs progress to be exactly 1f. The percentage is truncated, so 0.456 becomes 45.
     * minutes is passed both as the plural count and as the format argument. thumbnailUrl is null
     * when filePath is null, which makes VideoAdapter fall back to a video frame.
     */
    private fun VideoItem.toDisplayItem(source: VideoSource): VideoDisplayItem {
        val (difficultyIconRes, difficultyBgRes) = resolveDifficultyResources()

        return VideoDisplayItem(
            item = this,
            title = name,
            author = author.name,
            subtitle = author.avatarUrl,
            date = dateFormatter.format(Date(createdAt * 1000L)),
            duration = stringResolver.getQuantityString(
                R.plurals.j,
                minutes,
                minutes,
            ),
            isWatched = progress == 1f,
            progress = (progress * 100).toInt(),
            videoUrl = videoUrlResolver.resolveVideoUrl(this),
            thumbnailUrl = videoUrlResolver.resolveFileUrl(this),
            difficultyIconRes = difficultyIconRes,
            difficultyBgRes = difficultyBgRes,
            source = source,
        )
    }

    /**
     * The channel check comes first, so channel items never get a difficulty pair. Beginner and
     * any unknown difficulty share the else pair. The string comparisons are case sensitive.
     */
    private fun VideoItem.resolveDifficultyResources(): Pair<Int, Int> {
        return when {
            channel.id == CYDARIO_TV_CHANNEL -> Pair(VideoR.drawable.j, UtilsUiR.color.Z)
            difficulty == INTERMEDIATE_LEVEL -> Pair(VideoR.drawable.e, UtilsUiR.color.H)
            difficulty == ADVANCED_LEVEL -> Pair(VideoR.drawable.q, UtilsUiR.color.F)
            else -> Pair(VideoR.drawable.n, UtilsUiR.color.G)
        }
    }

    /**
     * Any difficulty string other than the three levels maps to the fallback resource.
     */
    @get:StringRes
    private val String.difficultyLabelRes: Int
        get() = when (this) {
            BEGINNER_LEVEL -> R.string.l0
            INTERMEDIATE_LEVEL -> R.string.k5
            ADVANCED_LEVEL -> R.string.v
            else -> R.string.x
        }
}
