package com.cydario.utils

sealed class DataEvent<out T : Any> {
    /**
     * indicates no flow in progress
     */
    object Idle : DataEvent<Nothing>()

    /**
     * indicates flow in progress
     */
    object Loading : DataEvent<Nothing>() {
        override val isLoading: Boolean = true
    }

    /**
     * indicates flow finished with data
     */
    data class Loaded<out T : Any>(override val data: T) : DataEvent<T>()

    /**
     * indicates flow finished with an exception
     */
    data class Error(override val error: Exception) : DataEvent<Nothing>()

    /**
     * Defaults give every state the same accessors: only Loaded has data, only Error has error,
     * only Loading is loading.
     */
    open val data: T? = null

    open val error: Exception? = null

    open val isLoading: Boolean = false
}
