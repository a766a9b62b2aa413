package com.cydario.video.navigation

import com.cydario.utils.navigation.Navigator
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.model.VideoSearchRequest

internal interface VideoNavigator : Navigator {
    /**
     * Each call wraps its argument in a VideoDestination and passes it to route.
     */
    fun openVideoDetails(video: VideoDetailsDisplayItem) = route { VideoDestination.Details(video) }
    fun openVideoSearch(request: VideoSearchRequest) = route { VideoDestination.Search(request) }
}
