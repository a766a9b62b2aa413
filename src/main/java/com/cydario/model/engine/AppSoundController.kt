/*
 * Exposes sound settings kept in AppData and controls the media stream volume through the system
 * AudioManager.
 */
package com.cydario.model.engine

import android.content.Context
import android.media.AudioManager
import androidx.core.content.ContextCompat
import com.cydario.statics.AppData
import com.cydario.utils.interfaces.SoundController

class AppSoundController(
        private val appData: AppData,
        context: Context
) : SoundController {

    /**
     * Construction fails if the audio service is unavailable.
     */
    private val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)!!

    override fun areSoundEffectsEnabled(): Boolean {
        return appData.areSoundEffectsEnabled()
    }

    override var botSpeechEnabled: Boolean
        get() = appData.botSpeechEnabled
        set(value) {
            appData.botSpeechEnabled = value
        }

    override fun increaseVolume() {
        // The range 0..1 runs twice, so the volume rises two steps; flags of 0 show no volume
        // panel.
        for (i in 0..1) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0
            )
        }
    }

    override val isVolumeMinimal: Boolean
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0

}
