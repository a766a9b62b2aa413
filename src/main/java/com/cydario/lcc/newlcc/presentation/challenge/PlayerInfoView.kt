/*
 * Builds the three child views in code, in the order avatar, name, rating, inside a horizontal
 * row. setPlayerInfo can be called again at any time and resizes and refills all three from the
 * given PlayerInfo.
 */
package com.cydario.lcc.newlcc.presentation.challenge

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.cydario.R
import com.cydario.chessboard.player.PlayerInfo
import com.cydario.lcc.newlcc.ui.AvatarLoaderImpl

/**
 * One player of the game search screen beside the board: avatar at the player's avatar size (dp),
 * name and rating.
 */
class PlayerInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val avatarLoader = AvatarLoaderImpl()
    private val avatar = ImageView(context)
    private val username = TextView(context)
    private val rating = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(avatar)
        addView(username)
        addView(rating)
    }

    fun setPlayerInfo(info: PlayerInfo) {
        // Converts dp to pixels and truncates. For example, an avatar size of 58 at density 2.0
        // gives 116 px.
        val size = (info.avatarSize * resources.displayMetrics.density).toInt()
        avatar.layoutParams = LayoutParams(size, size)
        // The loader gets the same pixel size that the view is laid out at.
        avatarLoader.loadAtSize(avatar, info.playerInfo.avatar, size)
        username.text = info.playerInfo.username
        rating.text = context.getString(R.string.rating_with_arg, info.playerInfo.rating)
        // isVisible false sets GONE, so a hidden rating takes no space even though its text is
        // still set.
        rating.isVisible = info.playerInfo.ratingVisible
    }
}
