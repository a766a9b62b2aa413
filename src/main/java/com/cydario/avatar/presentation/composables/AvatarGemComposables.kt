/*
 * Renders the price control for an avatar item from its purchase state: a striped gold button when
 * gold is required, a gem icon with the cost otherwise, faded when gems or stars are lacking, and
 * nothing when the item is owned. showPurchaseState picks between two private chip builders. Both
 * chips share gemShape, the same shadow, padding and ripple, and the single-line styledLabel text.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.avatar.model.PurchaseState
import com.cydario.utils_ui.compose.AngledLinearGradient
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.CornerRadius
import com.cydario.utils_ui.compose.theme.IconSizes
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.dropShadow

/**
 * Text that does not fit is cut with an ellipsis instead of wrapping, so each chip keeps a
 * one-line height.
 */
@Composable
private fun styledLabel(
    label: String,
    modifier: Modifier = Modifier,
) {
    ThemedText(
        text = label,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        color = TextColors.toneC,
        style = AppTheme.typography.textStyle(),
    )
}

/**
 * Both chips use this one shape, so shadow, background, clip and ripple follow the same rounded
 * outline.
 */
private val gemShape = RoundedCornerShape(CornerRadius.large)

@Composable
private fun goldGradientButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val shape: Shape = gemShape
    val goldColor = Color(0xFFFFCE00)
    val darkGoldColor = Color(0xFFFFA80E)
    // Hard stops give the gradient its striped look.
    val colorStops =
        listOf(
            0.0f to goldColor,
            0.2f to goldColor,
            0.2f to darkGoldColor,
            0.3f to darkGoldColor,
            0.3f to goldColor,
            0.5f to goldColor,
            0.5f to darkGoldColor,
            1.0f to darkGoldColor,
        )
    // The pairs are split into color and stop lists in the same order, giving bands of gold 0–0.2,
    // dark 0.2–0.3, gold 0.3–0.5 and dark 0.5–1.0. The modifier order matters. The shadow comes
    // first so it sits behind the background. The clip comes before clickable so the ripple stays
    // inside the rounded corners. Padding comes last so the whole padded area takes clicks.
    Box(
        modifier =
            modifier
                .dropShadow(
                    shape = shape,
                    offsetX = 2.dp,
                    offsetY = 2.dp,
                ).background(
                    brush =
                        AngledLinearGradient(
                            colors = colorStops.map { it.second },
                            stops = colorStops.map { it.first },
                        ),
                    shape = shape,
                ).clip(gemShape)
                .clickable(
                    interactionSource = null,
                    indication = rippleIndication(),
                    onClick = onClick,
                ).padding(horizontal = Paddings.space12, vertical = Paddings.space8),
        contentAlignment = Alignment.Center,
    ) {
        styledLabel(
            label = stringResource(id = R.string.gold),
        )
    }
}

/**
 * The caller's modifier is applied before the shadow, so anything it draws covers the whole row.
 */
@Composable
private fun gemCountRow(
    count: Int,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Uses the same modifier order as the gold button, with a flat scheme color instead of the
    // gradient. The icon and count are spaced by Paddings.space8 and centred both ways.
    Row(
        modifier =
            modifier
                .dropShadow(
                    shape = gemShape,
                    offsetX = 2.dp,
                    offsetY = 2.dp,
                ).background(
                    color = ColorScheme.schemeCapD,
                    shape = gemShape,
                ).clip(gemShape)
                .clickable(
                    interactionSource = null,
                    indication = rippleIndication(),
                    onClick = onClick,
                ).padding(
                    horizontal = Paddings.space12,
                    vertical = Paddings.space8,
                ),
        horizontalArrangement = Arrangement.spacedBy(Paddings.space8, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, the count text is the only part read out.
        Icon(
            painter = painterResource(id = R.drawable.ic_gem),
            contentDescription = null,
            size = IconSizes.small,
        )

        styledLabel(
            label = count.toString(),
        )
    }
}

/**
 * onClick is wired to whichever chip is shown and is never reached for Owned, which shows nothing.
 */
@Composable
fun showPurchaseState(
    purchaseState: PurchaseState,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    return when (purchaseState) {
        is PurchaseState.CannotPurchase -> {
            // This inner when is an expression branch, so every CannotPurchase subtype must be
            // listed here for it to compile.
            when (purchaseState) {
                is PurchaseState.CannotPurchase.GoldRequired -> {
                    goldGradientButton(
                        modifier = modifier,
                        onClick = onClick,
                    )
                }
                is PurchaseState.CannotPurchase.NotEnoughGems -> {
                    gemCountRow(
                        count = purchaseState.cost,
                        modifier =
                            modifier.drawWithContent {
                                // The content is drawn first and a half-transparent white rect is
                                // laid over the row's bounds. The cost stays visible but faded,
                                // and the row stays clickable.
                                drawContent()
                                drawRect(color = Color.White, alpha = 0.5f)
                            },
                        onClick = onClick,
                    )
                }
                is PurchaseState.CannotPurchase.NotEnoughStars -> {
                    // This is the same faded row as for missing gems, showing this state's cost.
                    gemCountRow(
                        count = purchaseState.cost,
                        modifier =
                            modifier.drawWithContent {
                                drawContent()
                                drawRect(color = Color.White, alpha = 0.5f)
                            },
                        onClick = onClick,
                    )
                }
            }
        }
        // No composable is emitted, so this call takes no space.
        PurchaseState.Owned -> {
        }
        is PurchaseState.CanPurchase -> {
            // The cost row is shown at full strength.
            gemCountRow(
                count = purchaseState.cost,
                modifier = modifier,
                onClick = onClick,
            )
        }
    }
}
