/*
 * Builds the upgrade modal as a dialog that reports how it was closed. UpgradeModal turns each
 * close path into an UpgradeModalDismissType for the optional onDismiss: a dismiss request from
 * the dialog gives DISMISS and the close button gives CLOSE_ICON. It resolves the context's
 * resources to plain strings and passes them to UpgradeModalContent. UpgradeModalContent stacks
 * the illustration, the title and the CTA in a rounded card, with the close button overlaid.
 * Illustration layers a rays background, an animation or image, an arch cut-out and the promo
 * label, in that drawing order.
 */
package com.cydario.upgrademodal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.rive.runtime.kotlin.core.Fit
import com.cydario.R
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.CloseButton
import com.cydario.utils_ui.compose.component.RiveAnimationWithDefaults
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.dialog.AppDialog
import com.cydario.utils_ui.compose.theme.Colors
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.Radius
import com.cydario.utils_ui.compose.theme.ThemeColors
import com.cydario.utils_ui.compose.theme.Typography
import com.composables.core.DialogState
import kotlin.Unit
import java.util.Locale

/**
 * Used only as the maximum width of the modal (320dp, see widthIn below), not as a height.
 */
private const val ArcHeight = 320f
private const val IllustrationHeight = 180f
/**
 * Height in dp of the arch strip at the bottom of the illustration, and also the source of
 * HorizontalPadding.
 */
private const val Padding = 24f
/**
 * Offsets the close button 24dp right and 24dp up, so it overhangs the card's top-end corner.
 */
private const val HorizontalPadding = Padding
/**
 * With BottomPadding, this leaves the Rive animation 180 - 8 - 32 = 140dp of height to fit into.
 */
private const val TopPadding = 8f
private const val BottomPadding = 32f

/**
 * Created once and shared. GenericShape passes each clipped box's size to UpgradeModalShape. Its
 * control point at -height makes the quadratic curve's midpoint reach y = (h - 2h + h) / 4 = 0, so
 * the arch peaks exactly at the top centre.
 */
private val ModalShape = GenericShape(UpgradeModalShape())

/**
 * Upgrade modal shown inside a dialog.
 *
 * The modal features:
 * - An illustration (a Rive animation when available, otherwise an image) with an arch below it
 * - A small uppercase promo label
 * - A title and a CTA button
 * - A close button at the top end corner
 *
 * @param state The state of the hosting dialog.
 * @param context The context type that determines the illustration and texts.
 * @param ctaText The call-to-action button text as a StringResource.
 * @param onCtaClick Callback invoked when the CTA button is clicked.
 * @param onDismiss Callback invoked with the way the modal was dismissed.
 */
@Composable
fun UpgradeModal(
    state: DialogState,
    context: UpgradeModalContext,
    ctaText: StringResource,
    onCtaClick: () -> Unit,
    onDismiss: ((UpgradeModalDismissType) -> Unit)?,
) {
    // Remembered per onDismiss so the dialog gets a stable lambda. When onDismiss is null, a
    // dismiss request reports nothing.
    val onDismissRequest: () -> Unit = remember(onDismiss) {
        { onDismiss?.invoke(UpgradeModalDismissType.DISMISS) }
    }
    AppDialog(
        state = state,
        backgroundColor = Palette.dialogBackground,
        onDismiss = onDismissRequest,
    ) {
        // Reports CLOSE_ICON instead of DISMISS, so callers can tell the close button apart from
        // other dismissals.
        val onCloseClick: () -> Unit = remember(state, onDismiss) {
            { onDismiss?.invoke(UpgradeModalDismissType.CLOSE_ICON) }
        }
        val imageRes = context.imageRes
        val animationRes = context.animationRes
        // Resolved during composition, so the label and title follow configuration changes such as
        // a new locale.
        val promoLabel = stringResource(context.promoLabelRes)
        val title = stringResource(context.titleRes)
        val resolvedCtaText = ctaText.resolveComposable()
        // Only forwards the click. It neither reports a dismiss type nor calls onDismiss, so
        // whether the dialog closes after the CTA is up to the caller.
        val onCtaButtonClick: () -> Unit = remember(state, onCtaClick) {
            { onCtaClick() }
        }
        UpgradeModalContent(
            imageRes = imageRes,
            animationRes = animationRes,
            promoLabel = promoLabel,
            title = title,
            resolvedCtaText = resolvedCtaText,
            onCtaClick = onCtaButtonClick,
            onClose = onCloseClick,
        )
    }
}

@Composable
private fun UpgradeModalContent(
    imageRes: Int,
    animationRes: Int?,
    promoLabel: String,
    title: String,
    resolvedCtaText: String,
    onCtaClick: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This outer Box does not clip, which lets the offset close button draw outside the card
    // bounds.
    Box(
        modifier = modifier.widthIn(max = ArcHeight.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The clip rounds all four corners of the card. The background drawn after it fills the
        // area below the illustration.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(Radius.large))
                .background(Palette.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Illustration with the arch and the promo label
            Illustration(imageRes, animationRes, promoLabel)

            // Title
            ThemedText(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Paddings.contentHorizontal, vertical = Paddings.titleVertical),
                color = Colors.PrimaryText,
                style = Typography.heading5,
                textAlign = TextAlign.Center,
            )

            // CTA button
            Button(
                text = resolvedCtaText,
                onClick = onCtaClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Paddings.contentHorizontal)
                    .padding(bottom = Paddings.buttonBottom),
                style = ButtonStyle.PRIMARY,
            )
        }

        // Close button
        CloseButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = HorizontalPadding.dp, y = -HorizontalPadding.dp),
        )
    }
}

/**
 * Children of the Box draw in order, so each later layer covers the earlier ones where they
 * overlap.
 */
@Composable
private fun Illustration(
    imageRes: Int,
    animationRes: Int?,
    promoLabel: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IllustrationHeight.dp)
            .clip(RoundedCornerShape(topStart = Radius.large, topEnd = Radius.large))
            .background(Palette.base),
        contentAlignment = Alignment.Center,
    ) {
        // Always drawn first, beneath whichever foreground branch is chosen below.
        Image(
            painter = painterResource(R.drawable.bg_upgrade_modal_rays),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(IllustrationHeight.dp),
            contentScale = ContentScale.Crop,
        )
        // The animation is not rendered in inspection mode, the image is shown instead
        if (animationRes != null && !LocalInspectionMode.current) {
            // FIT_HEIGHT scales the animation to the padded height rather than cropping it to the
            // width.
            RiveAnimationWithDefaults(
                resource = animationRes,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IllustrationHeight.dp)
                    .padding(top = TopPadding.dp, bottom = BottomPadding.dp),
                fit = Fit.FIT_HEIGHT,
            )
        } else {
            // Used when no animation is given or in previews. Crop fills the full 180dp box,
            // trimming any overflow.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IllustrationHeight.dp),
                contentScale = ContentScale.Crop,
            )
        }

        // Arch at the bottom of the illustration
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(Padding.dp)
                .clip(ModalShape)
                .background(Palette.background)
        )

        // Drawn after the arch so the label sits on top of it, lifted from the bottom edge by
        // labelBottom.
        UppercaseLabel(
            promoLabel = promoLabel,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = Paddings.labelBottom),
        )
    }
}

@Composable
private fun UppercaseLabel(
    promoLabel: String,
    modifier: Modifier,
) {
    // Padding order matters here. The outer horizontal padding is applied before the background
    // and acts as a margin. The padding after it insets the text inside the pill.
    Box(
        modifier = modifier
            .padding(horizontal = Paddings.contentHorizontal)
            .background(ThemeColors.labelBackground, RoundedCornerShape(Radius.small))
            .padding(horizontal = Paddings.labelHorizontal, vertical = Paddings.labelVertical),
        contentAlignment = Alignment.Center,
    ) {
        // Uppercasing follows the device locale. For example, a Turkish locale turns "i" into "İ".
        ThemedText(
            text = promoLabel.uppercase(Locale.getDefault()),
            color = Palette.textColor,
            style = Typography.labelBold,
            textAlign = TextAlign.Center,
        )
    }
}
