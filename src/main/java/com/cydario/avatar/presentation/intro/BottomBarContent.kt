package com.cydario.avatar.presentation.intro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.BottomBar
import com.cydario.utils_ui.compose.component.TextButton

/**
 * The intro's bottom bar; [content] is laid out in its row.
 */
@Composable
internal fun BottomBarContent(content: @Composable RowScope.() -> Unit) {
    BottomBar(content = content)
}

/**
 * The button fills the bar's width, and tapping it runs [onClick].
 */
@Composable
internal fun IntroContinueButton(onClick: () -> Unit) {
    TextButton(
        text = stringResource(R.string.lets_have_fun),
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(1f),
    )
}
