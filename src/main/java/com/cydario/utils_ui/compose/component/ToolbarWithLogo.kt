package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.theme.toolbar

/** A [TopBar] whose title is the app's logo. */
@Composable
fun ToolbarWithLogo(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.toolbar,
    actions: (@Composable RowScope.() -> Unit)? = null,
) = TopBar(
    modifier = modifier,
    backgroundColor = backgroundColor,
    title = { Image(painter = painterResource(R.drawable.ic_toolbar_logo), contentDescription = null, modifier = Modifier.height(32.dp)) },
    actions = actions,
)
