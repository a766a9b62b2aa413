/*
 * One subtitle entry, a language id and a URL, parcelable and Moshi-mapped.
 */
package com.cydario.api.lesson

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VideoSubtitleItem(
    val languageId: Int,
    val url: String,
) : Parcelable
