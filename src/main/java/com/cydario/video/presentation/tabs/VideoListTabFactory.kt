package com.cydario.video.presentation.tabs

import androidx.fragment.app.Fragment
import com.cydario.utils.applyFragmentBundle
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.videolist.VideoListFragment

// Creates the video list tab with an empty search request as its argument.
class VideoListTabFactory : () -> Fragment {
    /**
     * Each call builds a new fragment, so the pager can recreate this tab after an earlier
     * instance was destroyed.
     */
    override fun invoke(): Fragment {
        val request = VideoSearchRequest()
        return VideoListFragment().apply {
            applyFragmentBundle { putParcelable("request", request) }
        }
    }
}
