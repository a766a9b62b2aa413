package com.cydario.api.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Parcelable; JSON must supply all three fields, none null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SlowChessPlayerItem(
    val username: String,
    val avatarFile: String,
    val rating: Int,
) : Parcelable
