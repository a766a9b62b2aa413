/*
 * Reads and writes AppData's bot-speech and sound-effect flags, and works the device's music
 * stream through AudioManager. The setters write straight to AppData, so the getters see a change
 * at once.
 */
package com.cydario.model.engine

import android.content.Context
import android.media.AudioManager
import com.cydario.statics.AppData

class AudioController(
    private val appData: AppData,
    context: Context,
) {
    private val audioManager = context.getSystemService(AudioManager::class.java)!!

    fun isSoundEnabled(): Boolean = appData.isBotSpeechEnabled

    fun areSoundEffectsEnabled(): Boolean = appData.isSoundsEnabled

    fun raiseVolume() {
        // Raises the music stream by two steps. Flag 0 means no volume panel is shown.
        repeat(2) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                0,
            )
        }
    }

    /**
     * True only when the music stream volume is exactly 0. This is separate from the AppData
     * flags.
     */
    fun isMuted(): Boolean = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0

    fun setSoundEnabled(enabled: Boolean) {
        appData.isBotSpeechEnabled = enabled
    }

    fun setSoundEffectsEnabled(enabled: Boolean) {
        appData.isSoundsEnabled = enabled
    }
}
