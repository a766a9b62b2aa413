package com.cydario.utils_ui

import android.widget.ImageView
import c9.e0_2
import com.cydario.R
import com.cydario.utils.interfaces.ImageLoader

class ImageViewLoader : ImageLoader {

    /**
     * One entry per view, so a later load or clear can dispose that view's pending request.
     */
    private val requests = mutableMapOf<ImageView, q9.d_2>()

    override fun clear(imageView: ImageView) {
        requests.remove(imageView)?.dispose()
    }

    override fun load(imageView: ImageView, url: String) {
        val width = imageView.context.resources.getDimensionPixelSize(R.dimen.playerAuthorAvatar)
        val height = imageView.context.resources.getDimensionPixelSize(R.dimen.playerAuthorAvatar)
        // Any earlier request for this view is disposed and dropped from the map before the new
        // one is tracked.
        clear(imageView)

        val imageLoader = e0_2.a(imageView.context)
        // Stops tracking the request of this view once the listener reports back
        val removeRequest: (q9.f_2) -> Unit = { _ -> requests.remove(imageView) }
        val request = q9.f_2.a_2(imageView.context)
            .c(url)
            .p(s9.a_2(imageView))
            .apply { q9.h_2.a(this, 200) }
            .apply {
                // Skipped when the dimension resolves to zero pixels.
                if (width != 0 && height != 0) {
                    n(width, height)
                }
            }
            .h(ImageRequestListener(removeRequest, removeRequest, removeRequest, removeRequest))
            .a()
        // The map holds the view until clear or a listener callback removes the entry.
        requests[imageView] = imageLoader.b(request)
    }
}
