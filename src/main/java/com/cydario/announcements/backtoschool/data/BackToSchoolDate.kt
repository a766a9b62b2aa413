package com.cydario.announcements.backtoschool.data

import xg.t_2

/**
 * A single back to school date entry.
 *
 * @param date The date of this entry
 * @param infoFrame Optional info frame for this entry
 * @param title Header text
 * @param description Subheader text
 * @param buttonText Button text
 * @param upgradeScreenCTA Text that is shown on the Upgrade Screen.
 */
@t_2(generateAdapter = true)
data class BackToSchoolDate(
    val date: Long,
    val infoFrame: String?,
    val title: String,
    val description: String,
    val buttonText: String,
    val upgradeScreenCTA: String,
)
