package com.cydario.utils

/**
 * Helper tool for Views (Activity/Fragment/etc) to have well defined loading states.
 */
sealed class LoadState<out T> {
    /**
     * View does not have any relevant data here.
     */
    data object Idle : LoadState<Nothing>()

    /**
     * View is currently loading data.
     */
    data object Loading : LoadState<Nothing>()

    /**
     * View successfully loaded some data.
     */
    data class Loaded<out T>(override val data: T) : LoadState<T>()

    /**
     * View failed to load data and this latest exception is available to display.
     */
    data class Error(override val error: Exception) : LoadState<Nothing>()

    /**
     * Only Loaded overrides this, so callers can read data without checking the state type.
     */
    open val data: T? get() = null

    /**
     * Only Error overrides this; every other state reports null.
     */
    open val error: Exception? get() = null
}
