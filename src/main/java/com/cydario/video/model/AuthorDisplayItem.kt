/*
 * Parcelable author summary holding a username, an optional chess title and an avatar URL.
 */
package com.cydario.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class AuthorDisplayItem(
    val username: String,
    val chessTitle: String?,
    val avatarUrl: String,
) : Parcelable
