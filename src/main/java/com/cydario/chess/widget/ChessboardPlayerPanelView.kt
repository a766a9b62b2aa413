/*
 * Renders one player's info as a padded panel: an avatar loaded by Picasso or from a drawable, a
 * title, a username, a rating, captured pieces and a clock. Each setPlayerInfo call stores what it
 * rendered, so the next call can compare h() and pulse the clock when h() goes from false to true.
 * onDetachedFromWindow cancels the pending avatar load and the pulse.
 */
package com.cydario.chess.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.dorvolio.entities.PieceColor
import com.cydario.R
import com.cydario.chess.CapturedPieces
import com.cydario.chess.PlayerInfo
import com.cydario.databinding.ChessboardPlayerPanelBinding
import com.cydario.lcc.newlcc.common.AvatarSource
import com.squareup.picasso.Picasso

class ChessboardPlayerPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Inflating with this panel as parent puts the layout's views inside the panel itself.
     */
    private val binding = ChessboardPlayerPanelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Built once in init and reused for every pulse; start() on a running set restarts it.
     */
    private val pulseAnimator: AnimatorSet

    // Previously shown info, used to detect when this player's turn starts
    private var playerInfo = PlayerInfo("", AvatarSource.Resource(R.drawable.ic_userpic_peshka))

    init {
        // The same padding dimension is used on all four sides.
        context.resources.getDimensionPixelSize(R.dimen.padding).let { spacing ->
            setPadding(spacing, spacing, spacing, spacing)
        }
        // Lets the clock draw into the padding while it is scaled up to 1.25.
        clipToPadding = false

        // Keyframes 1.0 → 1.25 → 1.0, so the clock grows by a quarter and shrinks back within the
        // 200 ms set below.
        val pulseAnimatorX = ObjectAnimator
            .ofFloat(binding.clock, SCALE_X, 1.0f, 1.25f, 1.0f)
        val pulseAnimatorY = ObjectAnimator
            .ofFloat(binding.clock, SCALE_Y, 1.0f, 1.25f, 1.0f)
        pulseAnimator = AnimatorSet().apply {
            playTogether(pulseAnimatorX, pulseAnimatorY)
            this.duration = 200
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a late avatar load from landing in the detached view.
        Picasso.with(context).cancelRequest(binding.avatar)
        pulseAnimator.cancel()
    }

    fun setCapturedPieces(data: CapturedPieces) {
        binding.pieces.setCapturedPieces(data)
    }

    fun setPlayerInfo(data: PlayerInfo) {
        when (val avatar = data.b()) {
            is AvatarSource.Url -> {
                Picasso.with(context)
                    .load(avatar.url)
                    .placeholder(R.drawable.ic_player_avatar_stub)
                    .into(binding.avatar)
            }
            is AvatarSource.Resource -> {
                // Cancels an earlier URL load so it cannot overwrite this drawable when it
                // finishes later.
                Picasso.with(context).cancelRequest(binding.avatar)
                binding.avatar.setImageResource(avatar.drawableResId)
            }
        }
        binding.chessTitle.text = data.c()
        binding.chessTitle.isVisible = data.d()
        binding.username.text = data.l()
        binding.rating.text = context.getString(R.string.rating_with_arg, data.i())
        binding.rating.isVisible = data.j()

        setCapturedPieces(data.g())

        // When f() is false, the clock's colours and text are left as they were.
        binding.clock.isVisible = data.f()
        if (data.f()) {

            // Example: h() true with BLACK gives a black background and textPrimary text; h()
            // false gives surface and textCaption whatever e() is.
            val (backgroundColorRes, textColorRes) = when {
                data.h() && data.e() == PieceColor.WHITE -> {
                    R.color.white to R.color.textSecondary
                }

                data.h() && data.e() == PieceColor.BLACK -> {
                    R.color.black to R.color.textPrimary
                }

                else -> {
                    R.color.surface to R.color.textCaption
                }
            }

            // Fires only on a false-to-true change, so repeated calls with h() true do not restart
            // the pulse.
            if (playerInfo.h() != data.h() && data.h()) {
                pulseAnimator.start()
            }
            // Tints the clock's existing background instead of replacing it.
            binding.clock.backgroundTintList =
                ContextCompat.getColorStateList(
                    context,
                    backgroundColorRes
                )
            binding.clock.setTextColor(
                ContextCompat.getColor(
                    context,
                    textColorRes
                )
            )
            binding.clock.text = data.k()
        }

        // Saved even when the clock is hidden, so the check above always compares with the
        // previous call.
        playerInfo = data
    }

    /**
     * A later setPlayerInfo call resets the clock's visibility from f().
     */
    fun setPlayerInfoVisible(isVisible: Boolean) {
        binding.avatar.isVisible = isVisible
        binding.username.isVisible = isVisible
        binding.clock.isVisible = isVisible
    }
}
