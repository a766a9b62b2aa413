/*
 * Hosts the game review screen in a Fragment by returning a Compose-backed view from onCreateView,
 * which renders GameReviewScreen with the view model and the injected sound player and board theme
 * source. Hilt fills the lateinit fields when the fragment attaches, which is before onCreateView
 * runs, so Content can read them.
 */
package com.cydario.gamereview.review.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.gamereview.review.presentation.composables.GameReviewScreen
import com.cydario.utils.interfaces.SoundPlayer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class GameReviewFragment : ReviewHiltFragment() {

    @Inject
    lateinit var soundPlayer: SoundPlayer

    @Inject
    lateinit var chessboardThemeLoader: ChessboardThemeSource

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this fragment,
     * so it survives configuration changes.
     */
    private val viewModel: GameReviewViewModel by viewModels()

    @Composable
    private fun Content() {
        GameReviewScreen(viewModel, chessboardThemeLoader, soundPlayer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // content builds a view whose composition shows Content, so the fragment needs no layout
        // file.
        return content {
            Content()
        }
    }
}
