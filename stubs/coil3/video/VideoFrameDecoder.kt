// Stand-in for Coil's video frame decoder (io.coil-kt.coil3:coil-video, which the registry does not
// serve): MainApplication adds its Factory to the image loader so that a video URL shows a frame.
// The decoder reads the first frame with the platform's MediaMetadataRetriever.
package coil3.video

import android.media.MediaMetadataRetriever
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options

class VideoFrameDecoder(private val source: SourceFetchResult) : Decoder {

    override suspend fun decode(): DecodeResult? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(source.source.file().toFile().path)
            val frame = retriever.getFrameAtTime(0L) ?: return null
            return DecodeResult(image = frame.asImage(), isSampled = false)
        } finally {
            retriever.release()
        }
    }

    /** Decodes only sources whose type says they are video. */
    class Factory : Decoder.Factory {
        override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? =
            if (result.mimeType?.startsWith("video/") == true) VideoFrameDecoder(result) else null
    }
}
