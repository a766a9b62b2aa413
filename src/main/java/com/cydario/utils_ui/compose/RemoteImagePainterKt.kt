/*
 * Builds a painter for an image URL, sized to the current window, with a drawable as fallback. A
 * null or blank URL gets the drawable directly. Otherwise an image already in Coil's memory cache
 * is wrapped at once; if there is none, Coil loads it and the drawable is shown until loading
 * succeeds. Only painters holding a remote image are wrapped in PainterWrapper, which
 * isRemotePainter checks for.
 */
package com.cydario.utils_ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImagePainter
import coil3.compose.asPainter
import coil3.compose.rememberAsyncImagePainter
import coil3.imageLoader
import coil3.memory.MemoryCache
import coil3.request.ImageRequest
import coil3.size.Precision
import coil3.size.Scale
import com.cydario.utils_ui.compose.util.currentWindowSize

fun Painter.isRemotePainter(): Boolean {
    return this is PainterWrapper
}

@Composable
fun rememberRemoteImagePainter(
    data: String?,
    @DrawableRes errorImage: Int,
): Painter {
    val placeholder = painterResource(errorImage)

    if (data.isNullOrBlank()) {
        return placeholder
    }

    val context = LocalContext.current
    val windowSize = currentWindowSize()

    val (width, height) = with(LocalDensity.current) {
        windowSize.width.roundToPx() to windowSize.height.roundToPx()
    }

    // The cache key is the URL plus a "window" extra such as "1080x2400", so a window resize asks
    // for a new decode.
    val request = remember(context, data, width, height) {
        ImageRequest.Builder(context)
            .data(data)
            .size(width, height)
            .scale(Scale.FILL)
            .precision(Precision.INEXACT)
            .memoryCacheKey(data)
            .memoryCacheKeyExtra("window", width.toString() + "x" + height.toString())
            .build()
    }

    // Reuse an image that is already in the memory cache, if any.
    val remoteRequest = remember(request) {
        // memoryCacheKey is always set to data above, so the key is non-null here; the extras must
        // match for a cache hit.
        val key = request.memoryCacheKey?.let { MemoryCache.Key(it, request.memoryCacheKeyExtras) }

        val memoryCacheResult = key?.let { context.imageLoader.memoryCache?.get(it) }

        if (memoryCacheResult != null) {
            PainterWrapper(memoryCacheResult.image.asPainter(context))
        } else {
            null
        }
    }

    return if (remoteRequest != null) {
        remoteRequest
    } else {
        val painter = rememberAsyncImagePainter(
            model = request,
            imageLoader = context.imageLoader,
        )

        // Reading the state recomposes this call when loading finishes; loading, empty and error
        // states all keep the placeholder.
        if (painter.state.collectAsStateWithLifecycle().value is AsyncImagePainter.State.Success) {
            remember(painter) {
                PainterWrapper(painter)
            }
        } else {
            placeholder
        }
    }
}
