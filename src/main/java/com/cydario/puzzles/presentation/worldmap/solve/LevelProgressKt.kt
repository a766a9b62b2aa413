/*
 * Draws a level progress bar: a rounded track whose fill animates toward reached/total, a row of
 * milestone icons whose last entry is a gem, and an optional reward badge that shows the earned
 * amount and then fades out. LevelProgressBar resolves the theme colors, clamps progress and hands
 * the track, badge and milestones to a Layout tagged by layoutId, leaving their placement to
 * PuzzleTrackMeasurePolicy. The track is painted in drawBehind through drawProgressTrack, which
 * mirrors it for right-to-left layouts and delegates to drawLevelProgress. The badge runs its own
 * timed reveal coroutine and maps the reveal value to alpha and a leftward shift.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.puzzles.worldmap.data.EarnedReward
import com.cydario.puzzles.worldmap.model.PuzzleWorldGameplayTheme
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.title2
import com.cydario.utils_ui.compose.util.parseHexColor
import kotlinx.coroutines.delay

val MilestoneSize = 32.dp
val RewardPadding = 24.dp
val StrokeWidth = AppTheme.strokeWidth
private val ShineRadius = 4.29.dp
private val ShineOffset = 11.62.dp
private val ShineWidth = 1.29.dp
private val FillColor: Color = Color(0xFF519A00)
private val RewardColor: Color = Color(0xFF8EDB36)
private val TrackColor: Color = Color(0xFF8ABF4E)
internal val FadeDistance: Dp = 40.dp
internal val RewardInset = RewardPadding
internal val RingGap = 2.dp
/**
 * Maps reveal progress to a fade and slide: at 0 the layer is opaque and unshifted, at 0.5 alpha
 * is 0.5 and it moves 20dp left, and at 1 it is invisible and 40dp left.
 */
private fun applyFadeOutLayer(subProgress: Float, layer: GraphicsLayerScope): Unit = with(layer) {
    alpha = 1f - subProgress
    translationX = -FadeDistance.toPx() * subProgress
}
/** The earned reward shows for a moment, then fades out to the left (reveal from 0 to 1). */
private suspend fun earnedRewardAnimationCoroutine(reveal: Animatable<Float, AnimationVector1D>) {
    // Snapping to 0 first restarts the reveal from fully visible each time the effect relaunches,
    // even if an earlier run left the remembered Animatable at 1.
    reveal.snapTo(0f)
    delay(1500)
    reveal.animateTo(1f, tween(600))
}
@Composable
private fun RewardBadgeContent(modifier: Modifier, reward: EarnedReward, showGems: Boolean) {
    val gemAssetName = R.drawable.level_milestone_gem_reward
    val starsAssetName = R.drawable.level_milestone_star_reward
    // Gems win only when showGems is set and gems are positive; otherwise stars are preferred when
    // positive and gems are the fallback, so showGems false with stars 0 and gems 3 gives 3 with
    // the gem asset.
    val (amount, asset) = when {
        showGems && reward.gems > 0 -> reward.gems to gemAssetName
        !showGems && reward.stars > 0 -> reward.stars to starsAssetName
        reward.stars > 0 -> reward.stars to starsAssetName
        else -> reward.gems to gemAssetName
    }
    // Nothing is composed when the chosen amount is zero or negative, for example when both counts
    // are 0.
    if (amount <= 0) return
    val reveal = remember { Animatable(0f) }
    // Keyed on reward, so a new reward relaunches the show-then-fade sequence.
    LaunchedEffect(reward) {
        earnedRewardAnimationCoroutine(reveal)
    }
    // Forcing left-to-right keeps the icon before the text and makes the fade always slide toward
    // the physical left, whatever the surrounding direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        RewardCountLabel(modifier, reveal, asset, amount)
    }
}
@Composable
private fun RewardCountLabel(modifier: Modifier, reveal: Animatable<Float, *>, asset: Int, amount: Int) = Row(
    modifier.graphicsLayer { applyFadeOutLayer(reveal.value, this) },
    horizontalArrangement = Arrangement.spacedBy(RingGap),
    verticalAlignment = Alignment.CenterVertically
) {
    Image(painter = painterResource(asset), contentDescription = null, modifier = Modifier.size(RewardInset))
    ThemedText(text = "+$amount", color = Color.Unspecified, style = title2())
}
@Composable
private fun MilestoneIcon(borderColor: Color, trackColor: Color, modifier: Modifier, isGem: Boolean, isReached: Boolean) {
    val filledLabel = if (isGem) R.drawable.level_milestone_gem_fill else R.drawable.level_milestone_star_fill
    val emptyLabel = if (isGem) R.drawable.level_milestone_gem_border else R.drawable.level_milestone_star_border
    Box(modifier.size(MilestoneSize)) {
        // Unreached milestones tint the fill with the track color so it blends into the empty bar;
        // reached ones show the fill untinted with the reward image layered on top.
        val tint = if (isReached) null else ColorFilter.tint(trackColor)
        Image(painter = painterResource(filledLabel), contentDescription = null, colorFilter = tint)
        Image(painter = painterResource(emptyLabel), contentDescription = null, colorFilter = ColorFilter.tint(borderColor))
        if (isReached) {
            Image(painter = painterResource(if (isGem) R.drawable.level_milestone_gem_reward else R.drawable.level_milestone_star_reward), contentDescription = null)
        }
    }
}
@Composable
fun LevelProgressBar(total: Int, reached: Int, modifier: Modifier, theme: PuzzleWorldGameplayTheme?, reward: EarnedReward?) {
    // A non-positive total draws nothing, which also keeps the division below from dividing by
    // zero.
    if (total <= 0) return
    // Each color falls back to a built-in constant whenever parseHexColor returns null, including
    // when theme is null.
    val strokeColor = parseHexColor(theme?.strokeDefaultHex) ?: FillColor
    val accentColor = parseHexColor(theme?.accentDefaultHex) ?: RewardColor
    val trackColor = parseHexColor(theme?.bgHex) ?: TrackColor
    // Clamping keeps progress in 0..1: reached 7 with total 5 gives 5 and progress 1.0, and
    // reached -2 gives 0.
    val filledCount = reached.coerceIn(0, total)
    val progress = filledCount.toFloat() / total
    // Any change in the target progress animates the drawn fill over 600 ms.
    val animatedProgress = animateFloatAsState(progress, tween(600), label = "LevelProgressFill")
    val isInspectionMode = LocalInspectionMode.current
    val shine = painterResource(R.drawable.level_progress_shine)
    // The policy is recreated only when total or filledCount change.
    val measurePolicy = remember(total, filledCount) { PuzzleTrackMeasurePolicy(total, filledCount) }
    Layout(
        content = {
            Box(Modifier.layoutId("track").drawBehind {
                drawProgressTrack(isInspectionMode, progress, animatedProgress, shine, strokeColor, trackColor, accentColor)
            })
            if (reward != null && filledCount > 0) {
                RewardBadgeContent(Modifier.layoutId("reward"), reward, filledCount == total)
            }
            for (i in 0 until total) {
                // With total 3 and filledCount 2, icons 0 and 1 are reached stars and icon 2 is an
                // unreached gem.
                MilestoneIcon(strokeColor, trackColor, Modifier.layoutId("milestone"), i == total - 1, i < filledCount)
            }
        },
        modifier = modifier.padding(horizontal = AppTheme.horizontalPadding, vertical = AppTheme.verticalPadding),
        measurePolicy = measurePolicy
    )
}
private fun DrawScope.drawProgressTrack(isInspectionMode: Boolean, progress: Float, animatedProgress: State<Float>, shine: Painter, strokeColor: Color, trackColor: Color, fillColor: Color) {
    // Previews show the target value without animating.
    val displayed = if (isInspectionMode) progress else animatedProgress.value
    // Mirror the bar horizontally for right-to-left layouts.
    val flip = if (layoutDirection == LayoutDirection.Rtl) -1f else 1f
    // Scaling x by -1 around the center mirrors everything drawLevelProgress paints, so in
    // right-to-left layouts the fill grows from the right edge.
    withTransform({
        scale(flip, 1f, pivot = center)
    }) {
        drawLevelProgress(shine, displayed, strokeColor, trackColor, fillColor)
    }
}
private fun DrawScope.drawLevelProgress(shine: Painter, progress: Float, strokeColor: Color, trackColor: Color, fillColor: Color) {
    // The outer stroke pill covers the whole size; the track sits inside it, inset by StrokeWidth
    // on the top, bottom and left.
    val outerRadius = size.height / 2f
    drawRoundRect(color = strokeColor, cornerRadius = CornerRadius(outerRadius))
    val innerInset = StrokeWidth.toPx()
    val innerHeight = size.height - innerInset * 2f
    val innerRadius = innerHeight / 2f
    // The track stops half the height short of the right edge: width 300px, height 20px and stroke
    // 2px give innerHeight 16 and trackWidth 300 - 10 - 2 = 288, so progress 0.5 fills 144px.
    val trackWidth = size.width - size.height / 2f - innerInset
    drawRoundRect(color = trackColor, topLeft = Offset(innerInset, innerInset), size = Size(trackWidth, innerHeight), cornerRadius = CornerRadius(innerRadius))
    val fillWidth = trackWidth * progress
    // At zero progress only the outline and the empty track are drawn.
    if (fillWidth <= 0f) return
    drawRoundRect(color = fillColor, topLeft = Offset(innerInset, innerInset), size = Size(fillWidth, innerHeight), cornerRadius = CornerRadius(innerRadius))
    val highlightRadius = ShineRadius.toPx()
    val highlightInset = ShineOffset.toPx()
    val highlightHeight = ShineWidth.toPx()
    // The shine is skipped while the fill is narrower than ShineWidth plus ShineRadius in pixels.
    if (fillWidth < highlightHeight + highlightRadius) return
    val shineX = highlightHeight + innerInset
    // The shine painter is drawn ShineRadius wide and ShineOffset tall, placed just inside the
    // left end of the fill and centered vertically within the inner track.
    val shineY = (innerHeight - highlightInset) / 2f + innerInset
    translate(shineX, shineY) {
        with(shine) { draw(Size(highlightRadius, highlightInset)) }
    }
}
