/*
 * Draws the play image centred at Spacing.large inside the given box scope when kind is 0, and
 * nothing for any other kind.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.cydario.R
import com.cydario.utils_ui.compose.theme.Spacing

/**
 * Button contents; [kind] 0 draws the play icon, any other value draws nothing.
 */
class PlayIconContent(private val kind: Int) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        when (kind) {
            0 -> with(scope) {
                Image(
                    painter = painterResource(R.drawable.ic_bottom_navigation_item_play),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(Spacing.large),
                )
            }
            else -> Unit
        }
    }
}
