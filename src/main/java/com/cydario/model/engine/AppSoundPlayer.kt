/*
 * Plays short sound effects from raw resources through a SoundPool, loading each sample only when
 * it is first requested. The first request for a resource starts its load, and the load-complete
 * listener plays it once loading finishes. Later requests play the cached pool id directly. Both
 * paths call play from a coroutine on the Default dispatcher. Every request first checks the
 * AudioController's sound-effects flag.
 */
package com.cydario.model.engine

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.cydario.R
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.SoundPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppSoundPlayer(
    private val context: Context,
    private val soundController: AudioController
) : SoundPlayer {

    /**
     * The pool allows at most two streams at once, and all samples use priority 1. If a third
     * sound starts while two are playing, SoundPool stops one of the running streams.
     */
    private val soundPool = SoundPool.Builder()
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_GAME)
                .build()
        )
        .setMaxStreams(2)
        .build()
        .apply {
            // A sample plays once its first load finishes; the load status is not checked.
            setOnLoadCompleteListener { pool, sampleId, _ ->
                GlobalScope.launch(Dispatchers.Default) { pool.play(sampleId, 1f, 1f, 1, 0, 1f) }
            }
        }

    /**
     * Maps a raw resource id to the sample id that load returned. The entry is written as soon as
     * load returns, so a resource is loaded only once per player. A load that throws stores
     * nothing, and that resource is loaded again on its next request.
     */
    private val loadedSounds = LinkedHashMap<Int, Int>()
    private fun playResource(resId: Int) {
        // When areSoundEffectsEnabled returns false, nothing is played or loaded.
        if (soundController.areSoundEffectsEnabled().not()) return
        loadedSounds[resId]?.let { soundId ->
            GlobalScope.launch(Dispatchers.Default) {
                // Plays at full left and right volume with priority 1, no loop (0) and normal rate
                // (1f).
                soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
            }
        } ?: try {
            // Not loaded yet: load the sample and remember its pool id
            Log2.debug("SoundPlayer", "Playing sound ${context.resources.getResourceEntryName(resId)}")
            // getResourceEntryName runs inside the try, so an unknown resource id is caught below
            // instead of crashing the caller.
            loadedSounds[resId] = soundPool.load(context, resId, 1)
        } catch (e: Exception) {
            Log2.errorWithThrowable("SoundPlayer", e, "Error while loading sound $resId")
        }
    }

    /**
     * Each override maps one SoundPlayer event to one raw resource.
     */
    override fun playIllegal() = playResource(R.raw.illegal)

    override fun playPromote() = playResource(R.raw.promote)

    override fun playLevelComplete() = playResource(R.raw.level_complete)

    override fun playMoveCheck() = playResource(R.raw.move_check)

    override fun playTenSeconds() = playResource(R.raw.tenseconds)

    override fun playQuestComplete() = playResource(R.raw.quest_complete)

    override fun playGameStart() = playResource(R.raw.game_start)

    override fun playGameEnd() = playResource(R.raw.game_end)

    override fun playCastle() = playResource(R.raw.castle)

    override fun playStarCapture() = playResource(R.raw.star_capture)

    override fun playMoveOpponent() = playResource(R.raw.move_opponent)

    override fun playMoveSelf() = playResource(R.raw.move_self)

    override fun playNotify() = playResource(R.raw.notify)

    override fun playCapture() = playResource(R.raw.capture)
}
