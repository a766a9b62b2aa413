/*
 * Puts a filters icon into a toolbar's action row, and clicking the icon calls the callback given
 * to the constructor.
 */
package com.cydario.video.presentation.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon

class FiltersToolbarAction(private val onClick: () -> Unit) {

    @Composable
    fun RowScope.Content() {
        Icon(
            painter = painterResource(R.drawable.ic_filters),
            contentDescription = stringResource(R.string.filter),
            onClick = onClick
        )
    }
}
