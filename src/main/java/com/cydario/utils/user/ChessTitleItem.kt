/*
 * Chess title as a pair of code and name, parcelable and readable from JSON.
 */
package com.cydario.utils.user

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ChessTitleItem(val code: String, val name: String) : Parcelable
