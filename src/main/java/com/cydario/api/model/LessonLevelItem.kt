/*
 * Parcelable lesson level record with an id, piece, number and star count, serialized by Moshi.
 */
package com.cydario.api.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class LessonLevelItem(
    val id: Long,
    val piece: String,
    val number: Int,
    val stars: Int
) : Parcelable
