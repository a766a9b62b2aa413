package com.cydario.utils.interfaces

import android.widget.ImageView
import androidx.annotation.DimenRes
import com.cydario.utils.chess.AvatarSource

/**
 * Loads a player's avatar into an ImageView at the size of the given dimension; clear drops
 * whatever an earlier load put into that same view.
 */
interface AvatarLoader {
    fun load(imageView: ImageView, avatar: AvatarSource, @DimenRes sizeRes: Int)

    fun clear(imageView: ImageView)
}
