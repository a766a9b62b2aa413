/*
 * Drives the video search screen through a StateStore: each public method dispatches one Event,
 * and stateReducer.reduce turns events into new State values readable through getState. initialize
 * picks the starting event, OnRestore when a saved state exists and otherwise OnCreate with the
 * request. States are Parcelable, so they can be saved and later passed back to initialize.
 */
package com.cydario.video.presentation.search

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.utils.StateStore
import com.cydario.utils_ui.StringResource
import com.cydario.video.model.VideoSearchRequest
import kotlinx.parcelize.Parcelize

internal class VideoSearchViewModel(
    stateReducer: VideoSearchStateReducer,
) : ViewModel() {
    private val store = StateStore<State, Event, Unit>(
        logTag = "VideoSearchViewModel",
        scope = viewModelScope,
        initialState = State.Idle,
        reducer = stateReducer::reduce,
    )

    fun getState() = store.state

    fun initialize(restoredState: State?, request: VideoSearchRequest) {
        restoredState?.let { store.dispatchEvent(Event.OnRestore(restoredState)) }
            ?: store.dispatchEvent(Event.OnCreate(request = request))
    }

    fun onFiltersClicked() {
        store.dispatchEvent(Event.OnFiltersClicked)
    }

    fun onFiltersUpdated(request: VideoSearchRequest) {
        store.dispatchEvent(Event.OnFiltersUpdated(request = request))
    }

    fun onFiltersClosed() {
        store.dispatchEvent(Event.OnFiltersClosed)
    }

    /**
     * Inputs to the reducer; OnCreate and OnRestore start the screen, and the others come from the
     * filters UI.
     */
    sealed class Event {
        data class OnCreate(val request: VideoSearchRequest) : Event()
        data class OnRestore(val restoredState: State) : Event()

        data object OnFiltersClicked : Event()
        data class OnFiltersUpdated(val request: VideoSearchRequest) : Event()
        data object OnFiltersClosed : Event()
    }

    /**
     * Parcelable so that any state holding it can be saved and restored.
     */
    @Parcelize
    data class ScreenMetadata(
        val request: VideoSearchRequest,
        val title: StringResource,
        val filters: StringResource,
    ) : Parcelable

    sealed class State : Parcelable {
        abstract val metadata: ScreenMetadata

        @Parcelize
        data object Idle : State() {
            /**
             * Idle carries no metadata; reading it throws, so callers must check for Idle before
             * using metadata.
             */
            override val metadata: ScreenMetadata
                get() = throw IllegalStateException("We shouldn't access request from the Idle state")
        }

        @Parcelize
        data class DisplayingResults(override val metadata: ScreenMetadata) : State()

        @Parcelize
        data class DisplayingFilters(override val metadata: ScreenMetadata) : State()
    }
}
