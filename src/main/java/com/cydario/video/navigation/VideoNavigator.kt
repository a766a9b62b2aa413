package com.cydario.video.navigation

import com.cydario.utils.navigation.Navigator
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.details.VideoDetailsActivity
import com.cydario.video.presentation.search.VideoSearchActivity

internal interface VideoNavigator : Navigator {
    /**
     * Each call starts its screen from the current activity, with its argument in the intent.
     */
    fun openVideoDetails(video: VideoDetailsDisplayItem) =
        launchActivity { activity -> VideoDetailsActivity.createIntent(activity, video) }

    fun openVideoSearch(request: VideoSearchRequest) =
        launchActivity { activity -> VideoSearchActivity.createIntent(activity, request) }
}
