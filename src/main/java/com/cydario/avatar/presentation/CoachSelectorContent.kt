/*
 * Lays out the coach selector as a column split into two equal halves, with topContent centered in
 * the upper box and bottomContent placed in the lower box over a rounded theme background.
 */
package com.cydario.avatar.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.z_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.Paddings

@Composable
fun CoachSelectorContent(topContent: @Composable () -> Unit, bottomContent: @Composable () -> Unit) {
  Column {
    // Equal weights split the column height evenly between the two boxes.
    Box(z_2.b(Modifier).weight(1f), contentAlignment = Alignment.Center) {
      topContent()
    }
    Box(z_2.b(Modifier)
        .weight(1f)
        .background(color = AppTheme.backgroundColor, shape = RoundedCornerShape(Paddings.space24))
    ) {
      bottomContent()
    }
  }
}
