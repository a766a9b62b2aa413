/*
 * Plays game haptics on the device vibrator, either as composed primitive effects or as plain
 * one-shot buzzes. The vibrator is looked up once, at construction. Its capability is probed on
 * the first haptic and then kept. Each setListener call needs a vibrator and an enabled preference
 * flag, and then branches on that capability.
 */
package com.cydario.utils.haptics

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.cydario.model.engine.PreferenceFlagReader

class VibratorHapticsPlayer(
    context: Context,
    private val hapticsController: PreferenceFlagReader,
) : HapticsListenerHolder {

    // A single Vibrator instance, reused for every haptic and for capability detection.
    // On SDK 31+ prefer the default vibrator from VibratorManager; on older SDKs
    // use the legacy VIBRATOR_SERVICE.
    @Suppress("DEPRECATION")
    private val vibrator: Vibrator? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            (context.getSystemService(VibratorManager::class.java))?.defaultVibrator

        else -> context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    /**
     * Evaluated once on first access, so later changes in vibrator support are not picked up.
     */
    private val capability: Lazy<HapticsCapability> = lazy {
        val hasVibrator = vibrator?.hasVibrator() == true
        // The SDK check short-circuits before areAllPrimitivesSupported, which exists only from
        // API 31.
        val hasAllPrimitives = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            vibrator?.areAllPrimitivesSupported(
                VibrationEffect.Composition.PRIMITIVE_CLICK,
                VibrationEffect.Composition.PRIMITIVE_TICK,
                VibrationEffect.Composition.PRIMITIVE_QUICK_FALL,
            ) == true

        when {
            !hasVibrator -> HapticsCapability.NONE
            // An API 31+ vibrator missing any of the three primitives falls back to LEGACY, not
            // NONE.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && hasAllPrimitives ->
                HapticsCapability.RICH

            else -> HapticsCapability.LEGACY
        }
    }

    override fun setListener(haptic: Haptic) {
        val v = vibrator ?: return
        // The flag is read on every call, so toggling it takes effect at once.
        if (!hapticsController.isPreferenceEnabled()) return

        // Any exception from building or playing the effect is caught and discarded.
        runCatching {
            when (capability.value) {
                HapticsCapability.RICH -> {
                    // RICH is only chosen on API 31+. This check lets the API 31 calls compile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        v.vibrate(
                            buildEffect(
                                haptic.toPrimitives(),
                            ),
                        )
                    }
                }

                HapticsCapability.LEGACY -> {
                    // No legacy vibration for the player's own moves and illegal moves.
                    val ms: Long? = when (haptic) {
                        Haptic.MOVE_SELF, Haptic.CASTLE_SELF, Haptic.ILLEGAL -> null
                        Haptic.MOVE_OPPONENT, Haptic.CASTLE_OPPONENT -> 200L
                        Haptic.CAPTURE_SELF, Haptic.CAPTURE_OPPONENT -> 300L
                        Haptic.CHECK -> 500L
                    }
                    if (ms != null) {
                        // this one-shot duration is the total vibration time. DEFAULT_AMPLITUDE
                        // lets the system pick the amplitude.
                        v.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
                    }
                }

                HapticsCapability.NONE -> {}
            }
        }
    }
}
