/*
 * Tests how CachingVideoService merges pages and moves videos between its cached lists, using a
 * fake catalog API and an Unconfined scope, under which coroutines the service starts begin on the
 * calling thread. Each test issues its loads first and then reads the matching events flow,
 * waiting for the first Loaded state. FakeApi picks its answer by the request's offset parameter
 * and logs every filter map it receives, so tests can check the query a request turned into.
 */
package com.cydario.video.model

import com.cydario.utils.LoadState
import com.cydario.video.presentation.CategoriesMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CachingVideoServiceTest {

    /**
     * Only id, completion and creation time vary; name and file path are derived from the id, so
     * ids alone tell items apart in the asserts.
     */
    private fun video(id: String, completion: Float = 0f, createTime: Long = 0L) = VideoItem(
        id = id, name = "v$id", description = "", author = AuthorItem("a", "coach", null, "a.png", null, null),
        url = "", filePath = "$id.mp4", minutes = 3, createTimeInSeconds = createTime, thumbnailFile = null,
        isFree = true, viewCount = 0, skillLevel = "beginner", category = VideoCategoryItem("tactics", "Tactics"),
        language = 1, completion = completion, isLiked = false, isDisliked = false, isSaved = false,
    )

    /** Answers each query from the given pages and records the query parameters. */
    private class FakeApi(val pages: Map<String, List<VideoItem>>) : VideoCatalogApi {
        val queries = mutableListOf<Map<String, String>>()
        override suspend fun getVideos(filter: Map<String, String>): VideosItem {
            queries += filter
            // getValue throws NoSuchElementException when the filter has no offset or no page
            // exists for it, so an unexpected query fails the test.
            return VideosItem(pages.getValue(filter.getValue("offset")), hasMore = true)
        }
        // Calling any of these throws IllegalStateException, so a test fails if the service
        // reaches an endpoint it does not use.
        override suspend fun getVideoList(listId: String) = error("not used")
        override suspend fun getAuthors() = error("not used")
        override suspend fun getFilters() = error("not used")
        override suspend fun getVideoLists() = error("not used")
    }

    private fun CachingVideoService.lastSearch() = runBlocking {
        (searchEvents.first { it is LoadState.Loaded } as LoadState.Loaded).data
    }

    @Test
    fun `search pages are appended while a new query starts over`() {
        // Video 2 appears on both pages, at offsets 0 and 2.
        val api = FakeApi(mapOf("0" to listOf(video("1"), video("2")), "2" to listOf(video("2"), video("3"))))
        val service = CachingVideoService(CoroutineScope(Dispatchers.Unconfined), api, CategoriesMapper())

        service.loadSearch(VideoSearchRequest(name = "mate"))
        service.loadSearch(VideoSearchRequest(name = "mate", offset = 2))
        val page = service.lastSearch()
        // The repeated video is kept once, and the next page starts after both pages.
        assertEquals(listOf("1", "2", "3"), page.items.map { it.id })
        // 4 is the two items of each page added up, 2 + 2, not the three distinct ids kept.
        assertEquals(4, page.nextOffset)
        assertEquals(mapOf("name" to "mate", "offset" to "2"), api.queries.last())

        // A request without an offset starts the list over rather than appending to it.
        service.loadSearch(VideoSearchRequest(name = "mate"))
        assertEquals(listOf("1", "2"), service.lastSearch().items.map { it.id })
    }

    @Test
    fun `tv pages are appended as the offset grows`() {
        val pages = FakeApi(mapOf("0" to listOf(video("1"), video("2")), "2" to listOf(video("3"))))
        // Delegating to pages keeps its query log and offset pages; only getFilters is replaced,
        // to supply the TV category with id 7.
        val api = object : VideoCatalogApi by pages {
            override suspend fun getFilters() =
                FiltersItem(listOf(CategoryItem(7, "cydario-tv", "TV")), emptyList(), emptyList())
        }
        val service = CachingVideoService(CoroutineScope(Dispatchers.Unconfined), api, CategoriesMapper())

        service.loadCydaRioTvVideos(VideoSearchRequest())
        service.loadCydaRioTvVideos(VideoSearchRequest(offset = 2))
        val page = runBlocking { (service.cydaRioTvEvents.first { it is LoadState.Loaded } as LoadState.Loaded).data }
        assertEquals(listOf("1", "2", "3"), page.items.map { it.id })
        // TV pages are queried by the id of the cydario-tv category, here 7, not by its slug.
        assertEquals(mapOf("category" to "7", "offset" to "2"), pages.queries.last())
    }

    @Test
    fun `a watched video moves from in progress to completed`() {
        val api = object : VideoCatalogApi by FakeApi(emptyMap()) {
            // The answer depends on the completion parameter: started gives video 1 at half
            // completion, any other value gives video 2, fully watched and created later.
            override suspend fun getVideos(filter: Map<String, String>) = when (filter["completion"]) {
                "started" -> VideosItem(listOf(video("1", 0.5f, createTime = 1)))
                else -> VideosItem(listOf(video("2", 1f, createTime = 2)))
            }
        }
        val service = CachingVideoService(CoroutineScope(Dispatchers.Unconfined), api, CategoriesMapper())
        service.loadInProgressVideos()
        service.loadCompletedVideos()

        val details = VideoDetailsDisplayItem(
            id = "1", completion = 1f, title = "v1", url = "u", category = "tactics", iconResId = 0,
            iconBackgroundResId = 0, date = "", skillLevel = "beginner", levelResId = 0, isFree = true, avatarUrl = "",
            chessTitle = null, author = "coach", description = "", liked = true, disliked = false, saved = false,
            source = VideoSource.IN_PROGRESS,
        )
        // Reports video 1 fully watched and liked, coming from the in-progress list.
        service.updateVideoDetails(details)

        runBlocking {
            val inProgress = (service.inProgressEvents.first { it is LoadState.Loaded } as LoadState.Loaded).data
            val completed = (service.completedEvents.first { it is LoadState.Loaded } as LoadState.Loaded).data
            assertEquals(emptyList<String>(), inProgress.items.map { it.id })
            // Completed videos are kept newest first.
            assertEquals(listOf("2", "1"), completed.items.map { it.id })
            // The moved item carries the liked flag from the details, not the cached false.
            assertEquals(true, completed.items.last().isLiked)
        }
    }
}
