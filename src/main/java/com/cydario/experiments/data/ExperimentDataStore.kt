/*
 * Stores ExperimentData as JSON strings in SharedPreferences under keys prefixed "experiment_". It
 * uses a single Moshi adapter, created at construction, to both write and read them.
 */
package com.cydario.experiments.data

import android.content.SharedPreferences
import androidx.core.content.edit
import com.cydario.experiments.model.Experiment
import com.cydario.experiments.model.ExperimentData
import com.squareup.moshi.Moshi

class ExperimentDataStore(private val preferences: SharedPreferences, moshi: Moshi) {

    private val adapter = moshi.adapter(ExperimentData::class.java)

    fun removeExperiment(experiment: Experiment) {
        preferences.edit {
            remove(experiment.storageKey)
        }
    }

    /**
     * Returns null when nothing is stored under the key; otherwise the adapter parses the stored
     * JSON.
     */
    fun getExperiment(experiment: Experiment): ExperimentData? = preferences
        .getString(experiment.storageKey, null)
        ?.let { adapter.fromJson(it) }

    fun putExperiment(data: ExperimentData) {
        preferences.edit {
            // This key is built from data.name, while reads and removals build theirs from
            // Experiment.key.
            putString("experiment_${data.name}", adapter.toJson(data))
        }
    }

    private val Experiment.storageKey: String
        get() = "experiment_$key"
}
