/*
 * Extensions that drive SmartRefreshLayout's load-more and refresh indicators from a boolean
 * state. Each one starts its animation only when it is not already running, and finishes it when
 * the state is false.
 */
package com.cydario.video.presentation

import com.scwang.smart.refresh.layout.SmartRefreshLayout

private const val ANIMATION_DURATION = 300

fun SmartRefreshLayout.setLoadMore(loadMore: Boolean) {
    when {
        loadMore && !isLoading -> autoLoadMore(0, ANIMATION_DURATION, 0f, true)
        !loadMore -> finishLoadMore()
    }
}

fun SmartRefreshLayout.setProgress(progress: Boolean) {
    when {
        progress && !isRefreshing -> autoRefresh(0, ANIMATION_DURATION, 0f, true)
        !progress -> finishRefresh()
    }
}
