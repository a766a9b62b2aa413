/*
 * Loads an image into an ImageView through Picasso after passing its URL through ImageUrlFixer.
 * Data carries the URL and target size, and uses a fixed fallback URL when the URL is null.
 */
package com.cydario.backend.image_load.bitmapfun

import android.content.Context
import android.widget.ImageView
import com.cydario.utils.interfaces.ImageUrlFixer
import com.squareup.picasso.Picasso

private const val FAILED_URL = "https://images.chesscomfiles.com/images/noavatar_l.gif"

class SmartImageFetcher(
    private val context: Context,
    private val imageUrlFixer: ImageUrlFixer,
) {

    data class Data(
        val imageUrl: String,
        val imageSize: ImageSize,
    ) {
        @JvmOverloads
        constructor(imageUrl: String?, size: Int = 0) : this(imageUrl, size, size)

        /**
         * A null URL becomes FAILED_URL, so the fetcher always has a URL to load.
         */
        constructor(
            imageUrl: String?,
            width: Int,
            height: Int,
        ) : this(imageUrl ?: FAILED_URL, ImageSize(width, height))
    }

    fun loadImage(
        data: Data,
        imageView: ImageView,
        placeholder: Int = 0,
    ) {
        val imageUrl = imageUrlFixer.fixImageUrl(data.imageUrl)
        val rc = Picasso.with(context).load(imageUrl)
        // A placeholder of 0 skips this call.
        if (placeholder != 0) {
            rc.f(placeholder)
        }
        // The resize call runs only when both dimensions are nonzero; Data(url) gives 0 by 0, so
        // no resize is requested.
        if (data.imageSize.width != 0 && data.imageSize.height != 0) {
            rc.g(data.imageSize.width, data.imageSize.height)
        }
        rc.into(imageView)
    }
}
