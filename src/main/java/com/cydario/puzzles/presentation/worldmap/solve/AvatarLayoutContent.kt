/*
 * Composable that renders CoachAnimation for the given coach piece type and avatarState, with a
 * Modifier derived from the caller's verticalOffset; it holds no state of its own.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.avatar.presentation.composables.CoachAnimation
import com.cydario.avatar.presentation.composables.CoachAnimationState
import com.cydario.utils.coach.PieceType

@Composable
fun AvatarLayoutContent(
    verticalOffset: Float,
    coach: PieceType,
    avatarState: CoachAnimationState
) {
    CoachAnimation(
        coach,
        androidx.compose.foundation.layout.z_2.g(
            e(
                Modifier, l1.c_2.a_2.b()
            ),
            0.0f,
            verticalOffset,
            1
        ),
        avatarState
    )
}
