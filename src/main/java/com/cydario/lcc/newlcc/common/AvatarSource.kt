/*
 * A parcelable avatar that is either a drawable resource id or a URL; the player panel loads URLs
 * with Picasso.
 */
package com.cydario.lcc.newlcc.common

import android.os.Parcelable

import androidx.annotation.DrawableRes

import kotlinx.parcelize.Parcelize

sealed class AvatarSource : Parcelable {

    @Parcelize
    data class Resource(@DrawableRes val drawableResId: Int) : AvatarSource()

    @Parcelize
    data class Url(val url: String) : AvatarSource()
}
