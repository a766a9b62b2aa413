/*
 * Default router methods that open the video search and video details screens. Each builds its
 * intent with the target activity's createIntent and starts it inside runWithActivity, whose
 * lambda receiver is both the intent's context and the caller of startActivity.
 */
package com.cydario.video.navigation

import com.cydario.utils.navigation.BaseRouter
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.details.VideoDetailsActivity
import com.cydario.video.presentation.search.VideoSearchActivity

interface VideoRouter : BaseRouter {

    fun openSearch(request: VideoSearchRequest) {
        runWithActivity {
            startActivity(VideoSearchActivity.createIntent(this, request))
        }
    }

    fun openVideoDetails(video: VideoDetailsDisplayItem) {
        runWithActivity {
            startActivity(VideoDetailsActivity.createIntent(this, video))
        }
    }

}
