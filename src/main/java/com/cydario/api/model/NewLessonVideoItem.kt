/*
 * One lesson video's id, name, links, thumbnail and viewed flag, parcelable for Android bundles
 * and mapped to JSON through Moshi.
 */
package com.cydario.api.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NewLessonVideoItem(
    val id: Long,
    val name: String,
    val url: String,
    val fullVideoKey: String,
    val thumbnail: String,
    val isViewed: Boolean,
) : Parcelable
