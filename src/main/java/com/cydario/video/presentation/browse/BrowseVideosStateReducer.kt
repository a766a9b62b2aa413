/*
 * Decides, for each browse event, the next screen state and an optional side effect for the caller
 * to run. Loading moves through Idle, Loading, Loaded or Refreshing, and Error. Data arrives as a
 * DataLoaded event and is mapped into display items here. Clicks leave the state as it is and only
 * request navigation.
 */
package com.cydario.video.presentation.browse

import com.cydario.logging.Log2
import com.cydario.utils.noAction
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.AuthorDisplayMapper
import com.cydario.video.presentation.CategoriesMapper
import com.cydario.video.presentation.VideoDisplayMapper
import kotlin.Pair

internal class BrowseVideosStateReducer(
    private val filtersMapper: CategoriesMapper,
    private val authorsMapper: AuthorDisplayMapper,
    private val videosMapper: VideoDisplayMapper,
) {
    fun reduce(
        currentState: BrowseVideosViewModel.State,
        event: BrowseVideosViewModel.Event
    ): Pair<BrowseVideosViewModel.State, BrowseVideosViewModel.Effect?> {
        return when (event) {
            BrowseVideosViewModel.Event.Created -> {
                // Only Idle starts a load, so a repeated Created event in any other state does not
                // trigger a second LoadData.
                if (currentState is BrowseVideosViewModel.State.Idle) {
                    BrowseVideosViewModel.State.Loading to BrowseVideosViewModel.Effect.LoadData
                } else {
                    currentState.noAction()
                }
            }

            is BrowseVideosViewModel.Event.DataLoaded -> {
                // Authors are mapped one by one with the mapper used as a function. The three
                // video sources are merged into display lists by the video mapper.
                val data = BrowseVideosViewModel.Data(
                    categories = filtersMapper.buildCategoryDisplayList(event.filters),
                    authors = event.authors.items.map(authorsMapper),
                    videoLists = videosMapper.buildVideoLists(
                        fromVideoLists = event.videoLists,
                        fromInProgressVideos = event.inProgressVideos,
                        fromCompletedVideos = event.completedVideos,
                    ),
                )
                // A DataLoaded event replaces the state with Loaded whatever the current state is,
                // including Refreshing.
                BrowseVideosViewModel.State.Loaded(
                    data
                ).noAction()
            }

            is BrowseVideosViewModel.Event.Error -> {
                // Logs the current state alongside the exception. The switch to Error then
                // discards any data that was shown before.
                Log2.errorWithThrowable("BrowseVideosStateReducer", event.exception, "Error with state $currentState")
                BrowseVideosViewModel.State.Error.noAction()
            }

            is BrowseVideosViewModel.Event.OnAuthorClick -> {
                currentState to BrowseVideosViewModel.Effect.OpenSearch(
                    VideoSearchRequest(author = event.item)
                )
            }

            is BrowseVideosViewModel.Event.OnCategoryClick -> {
                currentState to BrowseVideosViewModel.Effect.OpenSearch(
                    VideoSearchRequest(category = event.item)
                )
            }

            is BrowseVideosViewModel.Event.OnVideoClick -> {
                // The clicked item's source is passed along with the video, so the details item is
                // built with that origin.
                currentState to BrowseVideosViewModel.Effect.NavigateToVideoDetails(
                    videosMapper.toVideoDetailsDisplayItem(event.item.videoItem, event.item.source)
                )
            }

            BrowseVideosViewModel.Event.OnPullToRefresh -> {
                // Pull-to-refresh only acts on settled states. Loaded becomes Refreshing, which
                // keeps the old data on screen while reloading.
                when (currentState) {
                    is BrowseVideosViewModel.State.Loaded -> {
                        BrowseVideosViewModel.State.Refreshing(currentState.data) to BrowseVideosViewModel.Effect.LoadData
                    }

                    is BrowseVideosViewModel.State.Error -> {
                        // From Error there is no data to keep, so a refresh restarts with a full
                        // Loading state.
                        BrowseVideosViewModel.State.Loading to BrowseVideosViewModel.Effect.LoadData
                    }

                    else -> {
                        // Idle, Loading and Refreshing ignore the gesture, so a refresh never
                        // starts a second load while one is already running.
                        currentState.noAction()
                    }
                }
            }
        }
    }

}
