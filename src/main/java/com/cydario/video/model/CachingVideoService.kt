/*
 * Keeps one DataEventsProvider cache per video feed (filters, authors, video lists, in-progress,
 * completed, TV, saved and search), fills each from VideoCatalogApi through load or
 * loadWithPreviousData, and exposes each provider's events stream. Paged feeds merge a new page
 * with the previous result when the request offset is above zero. updateVideoDetails finds the
 * video in the feed the details came from, builds an updated VideoItem, then patches each of these
 * feeds that is Loaded, adding or dropping it from the in-progress, completed and saved lists by
 * its new state. Every provider is registered in flows so cancel stops them together.
 */
package com.cydario.video.model

import com.cydario.utils.DataEventsProvider
import com.cydario.utils.LoadState
import com.cydario.video.presentation.CategoriesMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class CachingVideoService(
    private val scope: CoroutineScope,
    private val api: VideoCatalogApi,
    private val categoriesMapper: CategoriesMapper,
) {
    // Caching
    private val flows = ArrayList<DataEventsProvider<*>>()

    private val filters = DataEventsProvider<FiltersItem>(scope)
        .also { flows.add(it) }
    private val authors = DataEventsProvider<AuthorsItem>(scope)
        .also { flows.add(it) }
    private val videoLists = DataEventsProvider<List<LoadedVideoListItem>>(scope)
        .also { flows.add(it) }
    private val inProgress = DataEventsProvider<VideosItem>(scope)
        .also { flows.add(it) }
    private val completed = DataEventsProvider<VideosItem>(scope)
        .also { flows.add(it) }
    private val cydaRioTv = DataEventsProvider<VideosItem>(scope)
        .also { flows.add(it) }
    private val saved = DataEventsProvider<VideosItem>(scope)
        .also { flows.add(it) }
    private val search = DataEventsProvider<VideosItem>(scope)
        .also { flows.add(it) }

    val savedEvents
        get() = saved.events

    val searchEvents
        get() = search.events

    val videoListsEvents
        get() = videoLists.events

    val authorsEvents
        get() = authors.events

    val cydaRioTvEvents
        get() = cydaRioTv.events

    val completedEvents
        get() = completed.events

    val filtersEvents
        get() = filters.events

    val inProgressEvents
        get() = inProgress.events

    /**
     * Same stream as videoListsEvents.
     */
    val loadState
        get() = videoLists.events

    fun updateVideoDetails(video: VideoDetailsDisplayItem) {
        scope.launch {
            val source = video.source
            // Video list items are nested inside each list, so they are flattened before the id
            // lookup; the other sources hold one flat items list.
            val item: VideoItem = if (source == VideoSource.VIDEO_LISTS) {
                videoListsEvents.firstOrNull()?.data?.flatMap { it.videos }?.find { it.id == video.id }
            } else {
                val flow = when (source) {
                    // Already handled by the if above, so this branch yields null.
                    VideoSource.VIDEO_LISTS -> null
                    VideoSource.IN_PROGRESS -> inProgressEvents
                    VideoSource.COMPLETED -> completedEvents
                    VideoSource.CHESS_KID_TV -> cydaRioTvEvents
                    VideoSource.SAVED -> savedEvents
                    VideoSource.SEARCH -> searchEvents
                }
                // firstOrNull reads only the current cached state; with no data or no matching id,
                // the coroutine returns without updating anything.
                flow?.let {
                    it.firstOrNull()?.data?.items?.find { it.id == video.id }
                }
            } ?: return@launch
            val newItem = VideoItem.copyWithUrlAndCompletion(
                item = item,
                url = video.url,
                completion = video.completion,
                isLiked = video.liked,
                isDisliked = video.disliked,
                isSaved = video.saved,
            )
            // Every feed is patched, not only the source one, so the same video shows the same
            // state everywhere; each update skips a feed that is not Loaded.
            updateVideoListsVideo(newItem)
            updateInProgressVideo(newItem)
            updateCompletedVideo(newItem)
            updateCydaRioTvVideo(newItem)
            updateSavedVideo(newItem)
            updateSearchVideo(newItem)
        }
    }

    fun cancel() {
        flows.forEach {
            it.cancel()
        }
    }

    fun loadPopularAuthors() {
        authors.load(api::getAuthors)
    }

    fun loadCydaRioTvVideos(request: VideoSearchRequest) {
        // The category is resolved before each page fetch and replaces any category in the
        // request.
        cydaRioTv.loadWithPreviousData { previousResult ->
            val category = getCydaRioTvCategory()
            fetchVideoPage(
                request.copy(category = category),
                previousResult,
            )
        }
    }

    fun loadCompletedVideos() {
        completed.load {
            api.getVideos(
                VideoSearchRequest(
                    completion = WatchStatus.FINISHED,
                ).toMap(),
            )
        }
    }

    fun loadFilters() {
        filters.load(api::getFilters)
    }

    fun loadInProgressVideos() {
        inProgress.load {
            api.getVideos(
                VideoSearchRequest(
                    completion = WatchStatus.STARTED,
                ).toMap(),
            )
        }
    }

    fun loadSavedVideos(request: VideoSearchRequest) {
        saved.loadWithPreviousData { previousResult ->
            fetchVideoPage(request, previousResult)
        }
    }

    fun loadSearch(request: VideoSearchRequest) {
        search.loadWithPreviousData { previousResult ->
            fetchVideoPage(request, previousResult)
        }
    }

    fun loadVideoLists() {
        videoLists.load {
            // One extra getVideoList request per list, run one after another inside the load
            // block.
            api.getVideoLists().items.map {
                LoadedVideoListItem(
                    listItem = it,
                    videos = api.getVideoList(listId = it.id),
                )
            }
        }
    }

    // Reloads the filters if they are not available and waits up to 30 seconds for the category
    private suspend fun getCydaRioTvCategory(): CategoryDisplayItem {
        // Only Idle or Error trigger a reload, so a load already in flight is not started again.
        val state = filters.events.first()
        if (state is LoadState.Idle || state is LoadState.Error) {
            loadFilters()
        }
        // Suspends until filters emit a Loaded state that the mapper turns into a non-null
        // category; after 30000 ms withTimeout throws a TimeoutCancellationException.
        return withTimeout(30000L) {
            filtersEvents
                .mapNotNull { (it as? LoadState.Loaded)?.data?.let(categoriesMapper::toCydaRioTvCategory) }
                .first()
        }
    }

    // Cached items are only kept when a further page is requested
    private suspend fun fetchVideoPage(
        filtersRequest: VideoSearchRequest,
        previousResult: VideosItem?,
    ): VideosItem {
        // Offset 0 means a fresh query, so earlier items are dropped; with offset 20 the previous
        // items are kept and the new page is appended.
        val cachedItems = previousResult?.items?.takeIf { filtersRequest.offset > 0 }.orEmpty()

        val videosItem = api.getVideos(filtersRequest.toMap())
        // distinctBy keeps the first occurrence, so a cached copy wins over a duplicate id in the
        // new page.
        val allItems = (cachedItems + videosItem.items).distinctBy { it.id }
        return videosItem.copy(
            items = allItems,
            nextOffset = videosItem.items.size + filtersRequest.offset,
        )
    }

    private suspend fun updateVideoListsVideo(item: VideoItem) {
        (videoLists.events.firstOrNull() as? LoadState.Loaded)?.let { videoState ->
            videoLists.load {
                videoState.data.map {
                    LoadedVideoListItem(
                        listItem = it.listItem,
                        videos = it.videos.replaceVideo(item),
                    )
                }
            }
        }
    }

    private suspend fun updateInProgressVideo(item: VideoItem) {
        (inProgress.events.firstOrNull() as? LoadState.Loaded)?.let { videosItem ->
            inProgress.load {
                // A video stays in progress only while partly watched.
                videosItem.data.withItems(videosItem.data.items.toggleVideo(item) {
                    // For example, completion 0.5 keeps or adds the video, while 0 or 1 removes
                    // it.
                    item.completion > 0f && item.completion < 1f
                })
            }
        }
    }

    private suspend fun updateCompletedVideo(item: VideoItem) {
        (completed.events.firstOrNull() as? LoadState.Loaded)?.let { videosItem ->
            completed.load {
                videosItem.data.withItems(videosItem.data.items.toggleVideo(item) {
                    // Only exactly 1f counts as finished, so 0.99 removes the video from this
                    // feed.
                    item.completion == 1f
                })
            }
        }
    }

    private suspend fun updateCydaRioTvVideo(item: VideoItem) {
        (cydaRioTv.events.firstOrNull() as? LoadState.Loaded)?.let { videosItem ->
            cydaRioTv.load {
                videosItem.data.withItems(videosItem.data.items.replaceVideo(item))
            }
        }
    }

    private suspend fun updateSavedVideo(item: VideoItem) {
        (saved.events.firstOrNull() as? LoadState.Loaded)?.let { videosItem ->
            saved.load {
                videosItem.data.withItems(videosItem.data.items.toggleVideo(item) {
                    // Unsaving removes the video from this feed; saving a video not yet listed
                    // adds it in sorted order.
                    item.isSaved
                })
            }
        }
    }

    private suspend fun updateSearchVideo(item: VideoItem) {
        (search.events.firstOrNull() as? LoadState.Loaded)?.let { videosItem ->
            search.load {
                videosItem.data.withItems(videosItem.data.items.replaceVideo(item))
            }
        }
    }

    /**
     * Swaps every entry with a matching id and leaves the list length unchanged.
     */
    private fun List<VideoItem>.replaceVideo(item: VideoItem): List<VideoItem> = 
        map { if (item.id == it.id) item else it }

    /**
     * Present and predicate true gives a replace; present and false gives a removal; absent and
     * true adds the item and re-sorts with VideoItemComparator; otherwise the list is returned as
     * is.
     */
    private fun List<VideoItem>.toggleVideo(item: VideoItem, predicate: () -> Boolean) =
        indexOfFirst { it.id == item.id }.let { index ->
            if (index > -1 && predicate()) {
                replaceVideo(item)
            } else if (index > -1) {
                toMutableList().apply { removeAt(index) }.toList()
            } else if (predicate()) {
                toMutableList().apply { add(item) }.sortedWith(VideoItemComparator<VideoItem>())
            } else {
                this
            }
        }

    /**
     * Shifts nextOffset by the change in item count: 10 items with nextOffset 30, after one
     * removal, gives 9 + 30 − 10 = 29.
     */
    private fun VideosItem.withItems(items: List<VideoItem>): VideosItem =
        copy(
            items = items,
            nextOffset = items.size + nextOffset - this.items.size,
        )
}
