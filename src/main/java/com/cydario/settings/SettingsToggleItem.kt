/*
 * Draws a settings row with an icon, a title with an optional subtitle, and a trailing switch.
 * Tapping the whole row or the switch itself reports the requested new value through
 * onCheckedChange. The caller owns the checked state, so the row shows the new value only after
 * checked changes. The row's clickable and the switch get one shared interaction source, so
 * presses on the row reach the switch's source too.
 */
package com.cydario.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.ToggleSwitch
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.CornerRadius
import com.cydario.utils_ui.compose.theme.IconSizes
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Typography
import com.cydario.utils_ui.compose.theme.defaultFontFamily

@Composable
fun SettingsToggleItem(
    title: String,
    @DrawableRes labelRes: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    enabled: Boolean = true,
) {
    // Remembered so the same source survives recomposition; a fresh one on each pass would lose
    // any press in progress.
    val interactionSource = remember { MutableInteractionSource() }
    // The row click is off when enabled is false, like the switch. Role.Switch makes accessibility
    // services announce the row as a switch. The click lambda is remembered with checked as a key,
    // so it is rebuilt when the value flips: with checked = true, a tap sends false.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CornerRadius.medium))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = enabled,
                role = Role.Switch,
                // Tapping anywhere on the row flips the switch
                onClick = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } }
            )
            .background(ColorScheme.itemBackground)
            .padding(Paddings.spaceFromSizes),
        horizontalArrangement = Arrangement.spacedBy(Paddings.spaceFromSizes),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription keeps the icon out of accessibility, so the title text alone
        // describes the row.
        Icon(
            painter = painterResource(labelRes),
            contentDescription = null,
            size = IconSizes.medium
        )
        val titleStyle = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
        )
        // With a subtitle, the title and subtitle stack in a weighted Column. Without one, the
        // title alone takes the weight. Either way weight(1f) fills the free width and pushes the
        // switch to the end.
        if (subtitle != null) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                ThemedText(
                    title,
                    style = titleStyle,
                )
                ThemedText(
                    subtitle,
                    color = ColorScheme.secondaryText,
                    style = Typography.caption,
                )
            }
        } else {
            ThemedText(
                title,
                modifier = Modifier.weight(1f),
                style = titleStyle,
            )
        }
        // The switch gets the same onCheckedChange and enabled as the row, so both tap paths
        // report the same way.
        ToggleSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier,
            enabled = enabled,
            interactionSource = interactionSource
        )
    }
}
