/*
 * Lets Picasso load a still frame from a remote video as if it were an image. Picasso asks
 * canHandleRequest about each request, and only URIs with the "frame" scheme are taken. load then
 * turns the URI back into an https address, reads one frame with MediaMetadataRetriever and
 * returns it as a network-loaded bitmap. VideoAdapter builds these URIs and registers this
 * handler.
 */
package com.cydario.video.presentation

import android.media.MediaMetadataRetriever
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler

/**
 * Frame can be requested by passing URL with `frame` schema
 * Example:
 * url = https://myVideo.mp4
 * requested frame = frame://myVideo.mp4
 */
internal class PicassoVideoFrameRequestHandler : RequestHandler() {

    /**
     * The check is case sensitive, and a URI with no scheme never matches.
     */
    override fun canHandleRequest(data: Request): Boolean = FRAME_SCHEME == data.uri.scheme
    override fun load(request: Request, networkPolicy: Int): Result? {
        val metadataRetriever = MediaMetadataRetriever()
        return try {
            val videoUrl = request.uri.buildUpon()
                .scheme(HTTPS_SCHEME)
                .build()
                .toString()
            // The video is read over the network with no extra request headers.
            metadataRetriever.setDataSource(videoUrl, emptyMap())

            // A negative time makes the platform ignore the option and return any frame it treats
            // as representative.
            val frame = metadataRetriever.getFrameAtTime(
                -1,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )
            frame?.let { Result(it, Picasso.LoadedFrom.NETWORK) }
        } catch (exception: Exception) {
            // Any failure while opening or decoding the video gives a null result instead of an
            // exception.
            null
        } finally {
            // Runs on success and on failure, so the retriever is released after every call.
            metadataRetriever.release()
        }
    }

    companion object {
        const val HTTPS_SCHEME = "https"
        const val FRAME_SCHEME = "frame"
    }
}
