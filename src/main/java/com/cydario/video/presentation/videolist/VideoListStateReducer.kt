/*
 * Computes the video list screen's next state and an optional effect from the current state and
 * one incoming event, with logging as its only side effect. Created, pull-to-refresh and load-more
 * events move the state to a loading variant and emit LoadData carrying the request and a source
 * derived from it. A later OnDataEvent is applied only when its source matches the current
 * request's source, so results for another source are ignored. Clicks never change state and only
 * produce a navigation effect.
 */
package com.cydario.video.presentation.videolist

import com.cydario.logging.Log2
import com.cydario.utils.LoadState
import com.cydario.utils.noAction
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.model.VideoSource
import com.cydario.video.model.VideosItem
import com.cydario.video.presentation.VideoDisplayMapper

/**
 * Tag passed to Log2 for the unexpected load-more case below.
 */
private const val TAG = "VideoListStateReducer"

internal class VideoListStateReducer(
    private val videosMapper: VideoDisplayMapper,
) {

    /**
     * CydaRio TV wins over saved when both are set. A null saved value counts as a search.
     */
    private fun VideoSearchRequest.toVideoSource() = when {
        // Branch order sets the priority: a request flagged as both CydaRio TV and saved maps to
        // CHESS_KID_TV.
        cydaRioTvCategory -> VideoSource.CHESS_KID_TV
        isSaved == true -> VideoSource.SAVED
        else -> VideoSource.SEARCH
    }

    fun reduce(
        currentState: VideoListViewModel.State,
        event: VideoListViewModel.Event,
    ): Pair<VideoListViewModel.State, VideoListViewModel.Effect?> {
        return when (event) {
            is VideoListViewModel.Event.Created -> {
                when (currentState) {
                    is VideoListViewModel.State.Idle -> {
                        VideoListViewModel.State.Loading(event.request) to VideoListViewModel.Effect.LoadData(
                            request = event.request,
                            source = event.request.toVideoSource(),
                        )
                    }

                    else -> {
                        // An identical request keeps the current state and starts no new load, so
                        // the same request does not fetch again.
                        if (event.request != currentState.request) {
                            VideoListViewModel.State.Loading(event.request) to VideoListViewModel.Effect.LoadData(
                                request = event.request,
                                source = event.request.toVideoSource(),
                            )
                        } else {
                            currentState.noAction()
                        }
                    }
                }
            }

            is VideoListViewModel.Event.OnDataEvent -> {
                // Only terminal results (neither Idle nor Loading) count, and only when a request
                // is active and the result's source matches it; e.g. a SEARCH result arriving
                // while the request maps to SAVED is dropped.
                val isReceivedEventForCurrentState =
                    event.dataEvent !is LoadState.Idle &&
                        event.dataEvent !is LoadState.Loading &&
                        currentState !is VideoListViewModel.State.Idle &&
                        event.eventSource == currentState.request.toVideoSource()
                val state = if (!isReceivedEventForCurrentState) {
                    currentState
                } else {
                    // Any terminal result other than Loaded, such as a failure, becomes Error for
                    // the same request; Loaded data is cast to VideosItem and mapped with the
                    // current request's source.
                    when (event.dataEvent) {
                        is LoadState.Loaded<*> -> {
                            VideoListViewModel.State.Loaded(
                                request = currentState.request,
                                videoListItem = videosMapper.toVideoPage(
                                    videosItem = event.dataEvent.data as VideosItem,
                                    source = currentState.request.toVideoSource(),
                                ),
                            )
                        }

                        else -> VideoListViewModel.State.Error(
                            request = currentState.request,
                        )
                    }
                }

                // Data events never emit an effect, whether or not the state changed.
                state.noAction()
            }

            is VideoListViewModel.Event.OnVideoClick -> {
                // Uses the source stored on the clicked item, not the one derived from the current
                // request.
                val navigateAction = VideoListViewModel.Effect.NavigateToVideoDetails(
                    video = videosMapper.toVideoDetailsDisplayItem(
                        videoItem = event.item.videoItem,
                        source = event.item.source,
                    ),
                )
                currentState to navigateAction
            }

            // From Loaded, the list stays visible as Refreshing while the same request reloads;
            // from Error, a full Loading restarts it; any state already loading or Idle ignores
            // the pull, avoiding a duplicate fetch.
            VideoListViewModel.Event.OnPullToRefresh -> {
                when (currentState) {
                    is VideoListViewModel.State.Loaded -> {
                        VideoListViewModel.State.Refreshing(
                            request = currentState.request,
                            videoListItem = currentState.videoListItem,
                        ) to VideoListViewModel.Effect.LoadData(
                            request = currentState.request,
                            source = currentState.request.toVideoSource(),
                        )
                    }

                    is VideoListViewModel.State.Error -> {
                        VideoListViewModel.State.Loading(currentState.request) to VideoListViewModel.Effect.LoadData(
                            request = currentState.request,
                            source = currentState.request.toVideoSource(),
                        )
                    }

                    else -> currentState.noAction()
                }
            }

            // Only Loaded can page: the same request is reissued with offset set to the page's
            // nextOffset (e.g. nextOffset 20 gives offset 20) while the current items stay visible
            // as LoadingMore.
            VideoListViewModel.Event.OnLoadMore -> {
                when (currentState) {
                    is VideoListViewModel.State.Loaded -> {
                        VideoListViewModel.State.LoadingMore(
                            request = currentState.request,
                            videoListItem = currentState.videoListItem,
                        ) to VideoListViewModel.Effect.LoadData(
                            request = currentState.request.copy(
                                offset = currentState.videoListItem.nextOffset,
                            ),
                            source = currentState.request.toVideoSource(),
                        )
                    }

                    is VideoListViewModel.State.Error -> {
                        // State stays Error; the call is only logged as unexpected.
                        currentState.noAction().also {
                            Log2.error(
                                TAG,
                                "OnLoadMore event after Error should never happen. Is there a bug?",
                            )
                        }
                    }

                    else -> currentState.noAction()
                }
            }
        }
    }
}
