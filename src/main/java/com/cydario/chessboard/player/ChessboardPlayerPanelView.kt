/*
 * A ConstraintLayout panel that shows one player's avatar, title, name, rating, captured pieces
 * and clock. The captured pieces and the piece theme are held in Compose state that the embedded
 * compose view reads, so assigning them redraws that part. setPlayerInfo pushes every field into
 * the views. It keeps the previous info so it can pulse the clock when the clock changes from
 * stopped to running. Detaching clears the avatar load and cancels the pulse.
 */
package com.cydario.chessboard.player

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dorvolio.entities.Color2
import com.cydario.R
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.model.InGameBoardPiecesThemeDefaults
import com.cydario.chessboard.captures.CapturedPiecesRenderer
import com.cydario.chessboard.captures.CapturedPiecesState
import com.cydario.chessboard.databinding.ChessboardPlayerPanelBinding
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils_ui.AvatarFetcher
import com.cydario.utils_ui.AvatarLoader

class ChessboardPlayerPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, 0) {

    private val avatarLoader = AvatarLoader(fetcher = AvatarFetcher())
    /**
     * Read inside setContent; assigning a new value recomposes the captured-pieces renderer.
     */
    private val capturedPiecesState = mutableStateOf(CapturedPiecesState())
    private val piecesThemeState = mutableStateOf(InGameBoardPiecesThemeDefaults.default())
    private val binding = ChessboardPlayerPanelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Scales the clock to 125% and back over 200 ms.
     */
    private val clockPulse = AnimatorSet().apply {
        val clockX = ObjectAnimator.ofFloat(binding.clock, View.SCALE_X, 1f, 1.25f, 1f)
        val clockY = ObjectAnimator.ofFloat(binding.clock, View.SCALE_Y, 1f, 1.25f, 1f)
        playTogether(clockX, clockY)
        duration = 200L
    }

    /**
     * The last info given to setPlayerInfo, compared against the next one to find when the clock
     * starts running.
     */
    private var playerInfo: PlayerPanelInfo = PlayerPanelInfo(
        PlayerInfo(
            "",
            AvatarSource.Default,
        ),
    )

    init {
        binding.composeView.setContent {
            CapturedPiecesRenderer.render(
                theme = piecesThemeState.value,
                state = capturedPiecesState.value,
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        avatarLoader.clear(binding.avatar)
        clockPulse.cancel()
    }

    fun setCapturedPieces(state: CapturedPiecesState) {
        capturedPiecesState.value = state
    }

    fun setPiecesTheme(theme: InGameBoardPiecesTheme) {
        piecesThemeState.value = theme
    }

    fun setPlayerInfo(playerPanelInfo: PlayerPanelInfo) {
        with(binding) {
            val avatarSource = playerPanelInfo.playerInfo.avatarSource
            avatarLoader.load(
                avatar,
                avatarSource,
            )

            chessTitle.text = playerPanelInfo.playerInfo.chessTitle
            chessTitle.isVisible = playerPanelInfo.playerInfo.isChessTitleVisible
            username.text = playerPanelInfo.playerInfo.username
            rating.text = context.getString(R.string.rating_with_arg, playerPanelInfo.playerInfo.rating)
            rating.isVisible = playerPanelInfo.playerInfo.isRatingVisible

            // Goes through the same Compose state as the public setter.
            setCapturedPieces(playerPanelInfo.capturedPieces)

            clock.isVisible = playerPanelInfo.isClockVisible
            if (playerPanelInfo.isClockVisible) {
                // Running with white gives a white background and textSecondary; running with
                // black gives black and textPrimary; any other case gives surface and textCaption.
                val (backgroundColorResId, textColorResId) = when {
                    playerPanelInfo.clockState.isRunning && playerPanelInfo.color == Color2.WHITE -> {
                        android.R.color.white to R.color.textSecondary
                    }
                    playerPanelInfo.clockState.isRunning && playerPanelInfo.color == Color2.BLACK -> {
                        android.R.color.black to R.color.textPrimary
                    }
                    else -> R.color.surface to R.color.textCaption
                }

                // Pulses only when the clock changes from stopped to running; if it was already
                // running, there is no pulse.
                if (playerInfo.clockState.isRunning != playerPanelInfo.clockState.isRunning && playerPanelInfo.clockState.isRunning) {
                    clockPulse.start()
                }

                clock.backgroundTintList = x3.a_2.b(context, backgroundColorResId)
                clock.setTextColor(context.getColor(textColorResId))
                clock.text = playerPanelInfo.clockState.time.resolve(root.context)
            }
        }

        // Stored after the views are updated, including when the clock is hidden, so the next call
        // compares against this one.
        this.playerInfo = playerPanelInfo
    }

    /**
     * Changes only the avatar, name and clock; the next setPlayerInfo sets the clock's visibility
     * again from isClockVisible.
     */
    fun setPlayerInfoVisible(isVisible: Boolean) {
        with(binding) {
            avatar.isVisible = isVisible
            username.isVisible = isVisible
            clock.isVisible = isVisible
        }
    }
}
