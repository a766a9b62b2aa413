/*
 * Avatar record that is parcelable for Android bundles and readable from JSON; only jsonFile may
 * be null.
 */
package com.cydario.utils.user

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AvatarItem(
    val url: String,
    val fileName: String,
    val isGold: Boolean,
    val jsonFile: String?
) : Parcelable
