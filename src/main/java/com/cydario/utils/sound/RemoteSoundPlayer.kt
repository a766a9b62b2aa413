package com.cydario.utils.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import androidx.annotation.WorkerThread
import com.cydario.logging.Log2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A wrapper for [android.media.MediaPlayer] that can prepare and play remote sound, and listen to
 * playback events to notify other components when the sound is completed.
 */
class RemoteSoundPlayer(
    private val context: Context,
    private val ioScope: CoroutineScope,
) {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * All access to mediaPlayer runs on this single-lane dispatcher, so the field needs no
     * locking. It falls back to IO when the scope has no dispatcher.
     */
    private val dispatcher = (ioScope.coroutineContext[CoroutineDispatcher] ?: Dispatchers.IO)
        .limitedParallelism(1)

    /**
     * Initializes and prepares a new [MediaPlayer] with the specified remote [url].
     * If a [MediaPlayer] already exists, it will be released and replaced with the new one.
     *
     * @param url The remote URL of the sound to be played.
     * @param onCompletion A callback invoked when the playback is completed.
     */
    fun playSound(url: String, onCompletion: () -> Unit) {
        ioScope.launch(dispatcher) {
            // Only one player exists at a time. Any previous player is stopped and released before
            // a new one is created.
            clearAndRelease()

            val mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                setOnPreparedListener(SoundPreparedListener())
                // The listener captures this particular player, so a late completion can be
                // matched against the current field.
                setOnCompletionListener { onPlaybackCompleted(onCompletion, it) }
            }

            try {
                mediaPlayer.setDataSource(context, Uri.parse(url))
                mediaPlayer.prepareAsync()
                // The field is set only after setDataSource and prepareAsync succeed. On failure
                // it stays null, because it was cleared above.
                this@RemoteSoundPlayer.mediaPlayer = mediaPlayer
            } catch (e: Exception) {
                Log2.errorWithThrowable(
                    LOG_TAG,
                    e,
                    "Error preparing MediaPlayer"
                )
                // This player was never stored in the field, so it is released directly.
                releasePlayer(mediaPlayer)
            }
        }
    }

    /**
     * Releases the current [MediaPlayer], if there is one, and sets its reference to null.
     * It's crucial to call this method to free up system resources when the player is no longer needed.
     */
    fun releaseMediaPlayer() {
        ioScope.launch(dispatcher) { clearAndRelease() }
    }

    /**
     * Handles the completion of the sound playback.
     * Executes the provided [onCompletion] callback to notify the caller about the completion event.
     *
     * @param onCompletion The callback to trigger upon completion.
     * @param mediaPlayer The media player instance that has completed the playback.
     */
    private fun onPlaybackCompleted(onCompletion: () -> Unit, mediaPlayer: MediaPlayer) {
        // The caller is notified before the player is released.
        onCompletion()
        // A newer playSound may already have replaced this player. Releasing only on identity
        // avoids tearing down the newer one.
        ioScope.launch(dispatcher) { if (this@RemoteSoundPlayer.mediaPlayer === mediaPlayer) clearAndRelease() }
    }

    /**
     * Safely stops, releases, and clears the current media player reference.
     */
    @WorkerThread
    private fun clearAndRelease() {
        val player = mediaPlayer ?: return
        // The field is cleared before releasing, so later work never touches a released player.
        mediaPlayer = null
        stopAndRelease(player)
    }

    /**
     * Helper function to stop and release a given MediaPlayer instance.
     * Can be used independently for players that might not be the currently managed [mediaPlayer].
     *
     * @param player The MediaPlayer instance to be released.
     */
    @WorkerThread
    private fun releasePlayer(player: MediaPlayer) {
        // Used for players that were never stored in mediaPlayer.
        stopAndRelease(player)
    }

    /**
     * Common logic to stop and release a MediaPlayer.
     *
     * @param player The MediaPlayer instance to stop and release.
     */
    private fun stopAndRelease(player: MediaPlayer) {
        // Replace the completion listener before stopping and releasing the player
        player.setOnCompletionListener(SoundCompletionListener())

        try {
            // isPlaying and stop can throw IllegalStateException when the player is in an error or
            // unprepared state. That is logged rather than propagated.
            if (player.isPlaying) {
                player.stop()
            }
        } catch (e: IllegalStateException) {
            Log2.errorWithThrowable(
                LOG_TAG,
                e,
                "Error stopping MediaPlayer"
            )
        }
        // Release runs in its own try, so a failed stop still frees the player.
        try {
            player.release()
        } catch (e: Exception) {
            Log2.errorWithThrowable(
                LOG_TAG,
                e,
                "Error releasing MediaPlayer"
            )
        }
    }

    companion object {
        private const val LOG_TAG = "RemoteSoundPlayer"
    }
}
