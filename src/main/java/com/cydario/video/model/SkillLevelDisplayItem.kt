/*
 * Parcelable pairing of a skill-level string with its StringResource title for display.
 */
package com.cydario.video.model

import android.os.Parcelable
import com.cydario.utils_ui.StringResource
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkillLevelDisplayItem(
    val level: String,
    val title: StringResource,
) : Parcelable
