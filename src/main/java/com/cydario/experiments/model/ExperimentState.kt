/*
 * Models an experiment's load outcome. Covariance lets the segment-free objects, typed Nothing,
 * stand in for any ExperimentState<T>.
 */
package com.cydario.experiments.model

sealed class ExperimentState<out T> {

    data object Loading : ExperimentState<Nothing>()

    data object NotLoaded : ExperimentState<Nothing>()

    data object NotBucketed : ExperimentState<Nothing>()

    data class Loaded<T>(val segment: T) : ExperimentState<T>()

    data class Error<T>(val value: T?, val cause: Exception) : ExperimentState<T>()
}
