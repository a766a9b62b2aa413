package com.cydario.experiments.model

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

/**
 * Experiments the app buckets users into. key names the experiment on the bucketing server and in
 * storage; segments are the ExperimentVariant keys.
 */
enum class Experiment(
    val key: String,
    val audience: ExperimentAudience,
    val maxAge: Duration,
    val isResetOnStop: Boolean = false,
    val isRefreshOnMute: Boolean = false,
    val isRefreshOnSound: Boolean = true,
) {
    ANDROID_TRY_FOR_ZERO(key = "android_try_for_zero", audience = ExperimentAudience.LOGGED_IN, maxAge = 1.hours),
    ;

    companion object {
        fun all(): List<Experiment> = entries
    }
}
