/*
 * Shows a quick-analysis card with the coach's mascot beside rows that count the player's moves by
 * classification. QuickAnalysisScreen draws CoachMascot first, then one ClassificationRow per pair
 * from the ready state, and keeps only two rows on windows narrower than 384dp.
 */
package com.cydario.gamereview.quick

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.gamereview.ClassificationRow
import com.cydario.utils.coach.PieceType
import com.cydario.utils_ui.compose.ContentCard
import com.cydario.utils_ui.compose.theme.AppTheme
import androidx.compose.ui.Alignment
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

@Composable
private fun CoachMascot(
    coach: PieceType,
    modifier: Modifier = Modifier,
) {
    // This when has no else branch, so adding a PieceType value will not compile until that value
    // gets a mascot here.
    val mascot = when (coach) {
        PieceType.PAWN -> R.drawable.ic_mascot_pawn_cropped_underlined
        PieceType.KNIGHT -> R.drawable.ic_mascot_knight_cropped_underlined
        PieceType.BISHOP -> R.drawable.ic_mascot_bishop_cropped_underlined
        PieceType.ROOK -> R.drawable.ic_mascot_rook_cropped_underlined
        PieceType.QUEEN -> R.drawable.ic_mascot_queen_cropped_underlined
        PieceType.KING -> R.drawable.ic_mascot_king_cropped_underlined
    }
    // A null content description marks the mascot as decorative, so accessibility services skip
    // it.
    Image(
        painter = painterResource(id = mascot),
        contentDescription = null,
        modifier = modifier.size(84.dp),
    )
}

@Composable
internal fun QuickAnalysisScreen(
    quickAnalysis: QuickAnalysisState.Ready,
    coach: PieceType,
    modifier: Modifier = Modifier,
) {
    ContentCard(
        modifier.padding(vertical = AppTheme.contentPadding),
        RoundedCornerShape(AppTheme.cornerRadius),
        Alignment.CenterVertically,
    ) {
        CoachMascot(coach = coach)
        // Narrow screens only show the first two classifications
        val rows = if (rememberWindowConfiguration().width < 384.dp) {
            // For example, a 360dp-wide window keeps the first two pairs, while a 411dp one shows
            // all of them.
            quickAnalysis.topClassifications.take(2)
        } else {
            quickAnalysis.topClassifications
        }
        // Each pair is a classification and its count; a cached preview holds at most three pairs,
        // each above zero.
        rows.forEach { (classification, count) ->
            ClassificationRow(classification = classification, number = count)
        }
    }
}
