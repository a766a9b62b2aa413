package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.heightIn
import com.cydario.utils.coach.PieceType

/**
 * The selected coach on [backgroundColor]; a tap, or its turn icon, hands on the next coach in
 * PieceType order, wrapping after the last.
 */
@Composable
fun SelectedCoachButton(
    coach: PieceType,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    onSelect: (PieceType) -> Unit,
) {
    val coaches = PieceType.entries
    val coachState = remember { CoachAnimationState() }
    Box(modifier = modifier.background(backgroundColor), contentAlignment = Alignment.Center) {
        CoachSelector(
            coach = coach,
            modifier = Modifier.heightIn(max = 160.dp),
            avatarState = coachState,
            enabled = true,
            onClick = { onSelect(coaches[(coaches.indexOf(coach) + 1) % coaches.size]) },
        )
    }
}
