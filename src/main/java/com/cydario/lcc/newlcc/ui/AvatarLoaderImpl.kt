package com.cydario.lcc.newlcc.ui

import android.widget.ImageView
import coil3.dispose
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import coil3.size.Size
import com.cydario.R
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils.interfaces.AvatarLoader

/**
 * Loads avatars into the live screens' image views with the app's image loader: a url is fetched
 * at the given size, a resource is drawn as is, and anything else shows the default avatar.
 */
class AvatarLoaderImpl : AvatarLoader {

    override fun load(imageView: ImageView, avatar: AvatarSource, sizeRes: Int) {
        loadAtSize(imageView, avatar, imageView.resources.getDimensionPixelSize(sizeRes))
    }

    /** As [load], with the size in pixels. */
    fun loadAtSize(imageView: ImageView, avatar: AvatarSource, size: Int) {
        when (avatar) {
            is AvatarSource.Url -> {
                imageView.load(avatar.url) {
                    size(Size(size, size))
                    placeholder(R.drawable.ic_avatar_default)
                    error(R.drawable.ic_avatar_default)
                }
            }
            is AvatarSource.Resource -> {
                imageView.dispose()
                imageView.setImageResource(avatar.imageRes)
            }
            else -> imageView.setImageResource(R.drawable.ic_avatar_default)
        }
    }

    override fun clear(imageView: ImageView) {
        imageView.dispose()
        imageView.setImageDrawable(null)
    }
}
