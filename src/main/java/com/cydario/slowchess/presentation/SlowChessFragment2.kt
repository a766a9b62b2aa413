/*
 * Hosts the slow chess screen as Compose content inside a fragment. The screen gets a
 * fragment-scoped view model and the injected avatar animation and board collaborators. Callers
 * can feed push-notification events for a game into that view model.
 */
package com.cydario.slowchess.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import com.cydario.avatar.presentation.AvatarAnimationControllerImpl
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.slowchess.data.SlowChessGameAction
import javax.inject.Inject

class SlowChessFragment2 : SlowChessFragment() {

    private val viewModel: SlowChessViewModel by viewModels()

    /**
     * Both lateinit fields must be injected before onCreateView runs, because reading either one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var avatarAnimationController: AvatarAnimationControllerImpl

    @Inject
    internal lateinit var chessboardSetup: BoardStateHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content { SlowChessScreen(viewModel, avatarAnimationController, chessboardSetup) }

    fun dispatchPrimaryGameAction(gameId: String) {
        viewModel.dispatchEvent(SlowChessGameAction.OnPushNotificationClicked(gameId))
    }

    fun dispatchSecondaryGameAction(gameId: String) {
        viewModel.dispatchEvent(SlowChessGameAction.OnPushNotificationReceived(gameId))
    }
}
