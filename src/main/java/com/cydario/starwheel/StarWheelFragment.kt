/*
 * Hosts the star wheel screen in a fragment whose view is a Compose tree. The tree collects the
 * view model's state with lifecycle awareness and sends user events back through dispatchEvent.
 * Back presses become an OnBackPressed event for the view model to handle.
 */
package com.cydario.starwheel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle

class StarWheelFragment : ComponentFragment() {

    private val viewModel: StarWheelViewModel by viewModels()

    /**
     * Created enabled, so it takes every back press while registered.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.dispatchEvent(StarWheelViewModel.Event.OnBackPressed)
        }
    }

    @Composable
    private fun StarWheelContent() {
        val state = viewModel.state.collectAsStateWithLifecycle().value
        StarWheelScreen(state, viewModel::dispatchEvent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content { StarWheelContent() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }
}
