/*
 * Renders one player's clock as a rounded pill holding a rotating hand icon and the formatted
 * time. Colors come from the low-time flag first and otherwise from the side's color. A per-side
 * float state feeds an animated rotation, and a LaunchedEffect runs ClockRotationLoop to step that
 * state every second while the clock animates.
 */
package com.cydario.chessboard.player.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvolio.entities.Color2
import com.cydario.R
import com.cydario.chessboard.player.ClockInfo
import com.cydario.utils_ui.compose.component.Icon as AppIcon
import com.cydario.utils_ui.compose.component.ThemedText as AppText
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.notation
import com.cydario.utils_ui.compose.theme.huge
import com.cydario.utils_ui.compose.theme.medium
import com.cydario.utils_ui.compose.theme.small
import com.cydario.utils_ui.compose.theme.SwitchColors
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.compose.theme.ThemeColors
import com.cydario.utils_ui.compose.theme.activeHighlight

@Composable
fun Clock(clockInfo: ClockInfo, modifier: Modifier, color: Color2) {
    val clockFormatted = clockInfo.actualClock.resolveComposable()
    // background, text color and hand tint
    val color = when {
        // Low time takes precedence, so both sides get this same triple once lowOnTime is set.
        clockInfo.lowOnTime -> Triple(ThemeColors.primaryText, TextColors.toneA, SwitchColors.onColor)
        else -> when (color) {
            // Inside this initializer, color still refers to the Color2 parameter because a local
            // is not in scope in its own initializer. From the next statement on, color is the
            // Triple.
            Color2.WHITE -> Triple(ThemeColors.disabled, TextColors.toneD, SwitchColors.trackColor)
            Color2.BLACK -> Triple(ThemeColors.accent, TextColors.toneA, SwitchColors.onColor)
        }
    }

    // This state is keyed on sideToMove, so a turn change creates a fresh state at 0. Because turn
    // is also a LaunchedEffect key, the change restarts the loop.
    val turn = remember(clockInfo.sideToMove) { mutableFloatStateOf(0f) }
    // Changes to the target are animated, so each 90 degree step swings instead of jumping. A
    // reset from, say, 270 back to 0 also animates backwards.
    val rotation by animateFloatAsState(turn.floatValue, label = "clockRotation")

    // The loop restarts whenever animateClock or the hand state changes. When animateClock is
    // false, the loop only resets the hand and returns.
    LaunchedEffect(clockInfo.animateClock, turn) {
        ClockRotationLoop(clockInfo.animateClock, turn)
    }

    // widthIn(min = 118.dp) comes before size(40.dp), so the 40 dp width is coerced up to 118 dp
    // while the height stays 40 dp.
    Row(
        modifier = modifier
            .widthIn(min = 118.dp)
            .size(40.dp)
            .activeHighlight(clockInfo.sideToMove)
            .background(color.first, RoundedCornerShape(AppTheme.cornerRadius))
            .padding(horizontal = AppTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.huge, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Alpha 0 hides the hand for the waiting side but keeps its space, so the time text does
        // not shift between turns.
        AppIcon(
            painterResource(R.drawable.ic_clock_hand_up),
            contentDescription = null,
            modifier = Modifier
                .alpha(if (clockInfo.sideToMove) 1f else 0f)
                .rotate(rotation),
            size = AppTheme.iconSize.medium,
            tint = color.third,
        )
        AppText(
            clockFormatted,
            modifier = Modifier.padding(top = AppTheme.spacing.small),
            maxLines = 1,
            color = color.second,
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.notation,
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            ),
        )
    }
}
