/*
 * Hosts a Compose pass-and-play chess screen, keeps a TCN move string across instance-state saves
 * and hands restored moves to the view model.
 */
package com.cydario.passandplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.utils.collectOnViewStarted
import androidx.fragment.compose.content

class PassAndPlayFragment : HiltFragmentBase() {

    private val viewModel: PassAndPlayViewModel by viewModels()

    private var tcnMoves: String? = null

    /**
     * Must be assigned before the view is created, because ChessboardContent reads it and reading
     * an unassigned lateinit throws.
     */
    lateinit var chessboardSetup: BoardStateHolder

    fun setTcnMoves(tcnMoves: String) {
        this.tcnMoves = tcnMoves
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved value wins; with no saved state, a string given to setTcnMoves earlier is kept.
        tcnMoves = savedInstanceState?.getString("tcnMoves") ?: tcnMoves
        // The view model gets only the saved string, so on a first creation it receives null.
        viewModel.dispatch(PassAndPlayViewModel.Event.OnCreate(savedInstanceState?.getString("tcnMoves")))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content { ChessboardContent() }

    @Composable
    private fun ChessboardContent() {
        PassAndPlayScreen(
            viewModel = viewModel,
            chessboardSetup = chessboardSetup,
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes null if no moves were ever set, and onCreate's elvis fallback then treats that as
        // absent.
        outState.putString("tcnMoves", tcnMoves)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.state.collectOnViewStarted(this, GameStateCollector<PassAndPlayViewModel.State>(this))
    }
}
