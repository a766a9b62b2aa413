/*
 * Loads a URL into an ImageView through coil's shared image loader, keeping at most one running
 * request per view in a map. Each new load or clear disposes the request already held for that
 * view.
 */
package com.cydario.utils_ui

import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.target.ImageViewTarget
import com.cydario.R
import com.cydario.utils.interfaces.ImageLoader

class ImageViewLoader : ImageLoader {

    private val requests = mutableMapOf<ImageView, Disposable>()

    override fun clear(imageView: ImageView) {
        requests.remove(imageView)?.dispose()
    }

    override fun load(imageView: ImageView, url: String) {
        // Both sides use the same dimension, so the requested image is square.
        val width = imageView.context.resources.getDimensionPixelSize(R.dimen.playerAuthorAvatar)
        val height = imageView.context.resources.getDimensionPixelSize(R.dimen.playerAuthorAvatar)
        clear(imageView)

        val imageLoader = SingletonImageLoader.get(imageView.context)
        // Stops tracking the request of this view once the listener reports back
        var current: Disposable? = null
        val removeRequest: (ImageRequest) -> Unit = { _ ->
            if (current != null && requests[imageView] === current) requests.remove(imageView)
        }
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(ImageViewTarget(imageView))
            .crossfade(200)
            .apply {
                // When the dimension resolves to 0, no explicit size is set on the request.
                if (width != 0 && height != 0) {
                    size(width, height)
                }
            }
            .listener(FragmentLifecycleAdapter(removeRequest, removeRequest, removeRequest, removeRequest))
            .build()
        val disposable = imageLoader.enqueue(request)
        current = disposable
        // A request that completes inside enqueue is not stored, because its listener ran while
        // current was still null and could not remove it.
        if (!disposable.job.isCompleted) requests[imageView] = disposable
    }
}

