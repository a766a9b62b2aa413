/*
 * Reads an experiment's override string from SharedPreferences under "experiment_override_" plus
 * its key, returning null when none is stored.
 */
package com.cydario.experiments.data

import android.content.SharedPreferences
import com.cydario.experiments.model.Experiment

class ExperimentOverrideStore(private val preferences: SharedPreferences) {

    fun getOverride(experiment: Experiment): String? = preferences.getString(experiment.overrideKey, null)

    private val Experiment.overrideKey: String
        get() = "experiment_override_$key"
}
