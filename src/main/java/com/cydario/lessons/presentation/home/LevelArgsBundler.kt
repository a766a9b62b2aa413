/*
 * Writes the level piece and previews into a Bundle under keys level_title and level_previews,
 * replacing existing values.
 */
package com.cydario.lessons.presentation.home

import android.os.Bundle
import android.os.Parcelable
import com.cydario.utils.user.LevelPiece

class LevelArgsBundler(
    val title: LevelPiece,
    val previews: ArrayList<out Parcelable>,
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("level_title", title)
        bundle.putParcelableArrayList("level_previews", previews)
    }
}
