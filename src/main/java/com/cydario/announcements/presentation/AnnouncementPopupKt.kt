/*
 * Renders an announcement as a popup body. A single page is shown inline, while several pages go
 * into a horizontal pager with indicator dots. AnnouncementPopupContent reads the pager's current
 * page to choose the button text and what a tap does, so the button and dots follow swipes as well
 * as taps. Each page is drawn by AnnouncementItem, which stacks a media block (an image or a Rive
 * animation, an upward arrow spacer and an optional badge) above a title and a message. The
 * isCover flag is true only for pager pages, and it switches media sizing, header limits and
 * animation fit between the two layouts.
 */
package com.cydario.announcements.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import app.rive.Fit
import app.rive.Result
import app.rive.Rive
import app.rive.RiveFileSource
import app.rive.rememberRiveFile
import app.rive.rememberRiveWorker
import com.cydario.R
import com.cydario.announcements.model.AnnouncementContent
import com.cydario.announcements.model.AnnouncementMedia
import com.cydario.announcements.model.AnnouncementPage
import com.cydario.logging.Log2
import com.cydario.utils_ui.compose.component.ArrowDirection
import com.cydario.utils_ui.compose.component.VerticalSpacer
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTypography
import com.cydario.utils_ui.compose.theme.CornerRadii
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.badgeArrow
import com.cydario.utils_ui.compose.theme.badgeText
import com.cydario.utils_ui.compose.theme.bodyText
import com.cydario.utils_ui.compose.theme.titleText
import com.cydario.utils_ui.compose.util.screenPadding
import java.util.Locale
import kotlinx.coroutines.launch

private val PageIndicatorDotSize = 8.dp
/**
 * Caps the popup height only in multi-page mode, because the single-page column is left to wrap
 * its content.
 */
private val PopupMaxHeight = 750.dp
/**
 * Extra space added on each side when the cover animation is measured; RiveAnimation converts it
 * to pixels and subtracts it again from the reported size.
 */
private val CoverAnimationBleed = 5.dp
private val CoverHeaderMaxWidth = 360.dp
private val CoverHeaderMinHeight = 197.dp

@Composable
fun AnnouncementPopupContent(
    content: AnnouncementContent,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val data = content.pages
    // The pager asks the lambda for its page count, and data[currentPage] below indexes the list
    // directly, so an empty pages list would throw.
    val pagerState = rememberPagerState { data.size }
    val coroutineScope = rememberCoroutineScope()
    // Reading currentPage here recomposes this function whenever the pager's page changes, which
    // updates the button text and the highlighted dot.
    val currentPage = pagerState.currentPage
    val currentPageContent = data[currentPage]
    // For example, one page gives false and the inline layout, while two or more pages give the
    // pager with dots.
    val isMultiPage = data.size > 1
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (isMultiPage) {
                    // fillMaxHeight after the 750dp cap makes the column take all available height
                    // up to that cap, which gives the pager's weight a bounded space to fill.
                    Modifier
                        .heightIn(max = PopupMaxHeight)
                        .fillMaxHeight()
                } else {
                    Modifier
                },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (!isMultiPage) {
            // With fill = false, the single page takes only the height it needs, up to the space
            // left after the button.
            AnnouncementItem(
                page = currentPageContent,
                modifier = Modifier.weight(1f, fill = false),
                isCover = false,
            )
        } else {
            // weight(1f) gives the pager all the height not used by the dots and the button.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top,
            ) { page ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    AnnouncementItem(
                        page = data[page],
                        modifier = Modifier.weight(1f),
                        isCover = true,
                    )
                }
            }
            // The dots follow currentPage, so the highlight moves during a swipe as soon as the
            // pager changes its current page.
            PageIndicator(count = data.size, currentPage = currentPage)
        }
        // The multi-page layout sets each side's padding explicitly, using the content top spacing
        // above the button.
        val contentContainerModifier = if (isMultiPage) {
            Modifier.padding(
                start = Paddings.screenHorizontal,
                top = Paddings.contentTop,
                end = Paddings.screenHorizontal,
                bottom = Paddings.screenHorizontal,
            )
        } else {
            Modifier.screenPadding()
        }
        Box(modifier = contentContainerModifier) {
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                text = currentPageContent.buttonText.resolveComposable(),
                onClick = {
                    // Moves to the next page, the last page's button closes the popup
                    if (currentPage < data.lastIndex) {
                        // animateScrollToPage suspends, so it runs in the remembered scope. With
                        // three pages, taps on pages 0 and 1 scroll forward, and only the tap on
                        // page 2 calls onButtonClick.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(currentPage + 1)
                        }
                    } else {
                        onButtonClick()
                    }
                },
            )
        }
    }
}

/**
 * An item of the announcement. It includes both the media and the text.
 */
@Composable
private fun ColumnScope.AnnouncementItem(
    page: AnnouncementPage,
    modifier: Modifier,
    isCover: Boolean,
) {
    // The caller's modifier, which carries the weight, goes to the media, so the media absorbs the
    // spare height and the header below keeps its natural size.
    AnnouncementMediaContent(
        content = page.media,
        badgeText = page.badge?.resolveComposable(),
        badgeColor = page.badgeColor,
        isCover = isCover,
        modifier = modifier,
    )
    AnnouncementHeader(
        title = page.title.resolveComposable(),
        message = page.message.resolveComposable(),
        isCover = isCover,
    )
}

@Composable
private fun PageIndicator(
    count: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(top = Paddings.indicatorTop),
        horizontalArrangement = Arrangement.spacedBy(PageIndicatorDotSize),
        verticalAlignment = Alignment.Top,
    ) {
        // For example, count 3 and currentPage 1 draw dots 0 and 2 in the unselected color and dot
        // 1 in the selected color, spaced one dot-width apart.
        repeat(count) { index ->
            val color = if (index == currentPage) {
                Palette.pageIndicatorSelected
            } else {
                Palette.pageIndicatorUnselected
            }
            Box(
                modifier = Modifier
                    .size(PageIndicatorDotSize)
                    .background(color, CircleShape),
            )
        }
    }
}

@Composable
private fun AnnouncementMediaContent(
    content: AnnouncementMedia,
    badgeText: String?,
    badgeColor: Color,
    isCover: Boolean,
    modifier: Modifier,
) {
    // The media, spacer and badge are all clipped to a shape with only the top corners rounded.
    Box(
        modifier = modifier.clip(
            RoundedCornerShape(topStart = CornerRadii.media, topEnd = CornerRadii.media),
        ),
    ) {
        // Cover media fills the weighted box in both directions. Single-page media fills the width
        // and takes its height from the content: the image's own size, or 16:9 for the animation.
        val mediaModifier = if (isCover) {
            Modifier.fillMaxSize()
        } else {
            Modifier.fillMaxWidth()
        }
        when (content) {
            is AnnouncementMedia.ImageContent -> {
                AnnouncementIcon(
                    rawRes = content.resourceId,
                    modifier = mediaModifier,
                )
            }

            is AnnouncementMedia.AnimationContent -> {
                RiveAnimation(
                    rawRes = R.raw.cosmic_boost,
                    isCover = isCover,
                    modifier = mediaModifier,
                )
            }
        }
        // The order of the Box children matters: the spacer is drawn after the media, so it lies
        // over the media's bottom edge, and the badge is drawn last, on top of both.
        VerticalSpacer(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            arrowDirection = ArrowDirection.UPWARD,
            color = Color.badgeArrow,
        )
        // A null badge leaves no pill, and only the arrow spacer overlays the media.
        if (badgeText != null) {
            AnnouncementTitleText(
                text = badgeText,
                color = badgeColor,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = Paddings.badgeBottom),
            )
        }
    }
}

@Composable
private fun AnnouncementTitleText(
    text: String,
    color: Color,
    modifier: Modifier,
) {
    // The outer padding keeps the pill away from the screen edges. The background sits between the
    // two paddings, so the inner padding becomes space inside the pill around the text.
    Box(
        modifier = modifier
            .padding(horizontal = Paddings.screenHorizontal)
            .background(color, RoundedCornerShape(CornerRadii.badge))
            .padding(horizontal = Paddings.small, vertical = Paddings.extraSmall),
        contentAlignment = Alignment.Center,
    ) {
        // Uppercasing uses the device's default locale, so letter case follows the user's language
        // rules.
        ThemedText(
            text = text.uppercase(Locale.getDefault()),
            color = Color.badgeText,
            style = AppTypography.badge,
        )
    }
}

@Composable
private fun AnnouncementHeader(
    title: String,
    message: String,
    isCover: Boolean,
    modifier: Modifier = Modifier,
) {
    // The cover header is at most 360dp wide and at least 197dp tall, so a page with short text
    // still reserves that height.
    val headerModifier = if (isCover) {
        modifier
            .widthIn(max = CoverHeaderMaxWidth)
            .heightIn(min = CoverHeaderMinHeight)
            .padding(horizontal = Paddings.screenHorizontal)
    } else {
        modifier.screenPadding()
    }
    // Cover headers use the smaller gap between title and message; inline headers use the text
    // spacing.
    Column(
        modifier = headerModifier,
        verticalArrangement = Arrangement.spacedBy(if (isCover) Paddings.small else Paddings.textSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The column centers the text block, and the left alignment applies to the lines inside
        // it.
        ThemedText(
            text = title,
            color = Color.titleText,
            style = AppTypography.title.copy(textAlign = TextAlign.Left),
        )
        ThemedText(
            text = message,
            color = Color.bodyText,
            style = AppTypography.body.copy(textAlign = TextAlign.Left),
        )
    }
}

@Composable
private fun AnnouncementIcon(
    rawRes: Int,
    modifier: Modifier,
) {
    // Crop scales the image until it covers the bounds, and BottomCenter keeps its bottom edge, so
    // any overflow is cut from the top and sides.
    Image(
        painter = painterResource(rawRes),
        contentDescription = null,
        modifier = modifier,
        alignment = Alignment.BottomCenter,
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun RiveAnimation(
    rawRes: Int,
    isCover: Boolean,
    modifier: Modifier,
) {
    val sizeModifier = if (isCover) {
        // Lets the cover animation reach slightly past its bounds on every side
        modifier.layout { measurable, constraints ->
            val bleed = CoverAnimationBleed.roundToPx()
            // The child gets constraints grown by twice the bleed. For example, 5dp at density 2
            // is 10px, so a maximum of 300x400 becomes 320x420.
            val placeable = measurable.measure(
                constraints.offset(horizontal = bleed * 2, vertical = bleed * 2),
            )
            layout(
                (placeable.width - bleed * 2).coerceAtLeast(0),
                (placeable.height - bleed * 2).coerceAtLeast(0),
            ) {
                // Placing the child at minus the bleed centers it, so it overflows by the bleed on
                // every side.
                placeable.place(-bleed, -bleed)
            }
        }
    } else {
        // The height follows the width. For example, a 360dp width gives a height of 202.5dp.
        modifier.aspectRatio(16f / 9f)
    }
    // Returning here means previews never create a Rive worker or load a file.
    if (LocalInspectionMode.current) {
        // Placeholder shown in previews instead of the animation
        Box(modifier = sizeModifier.background(Palette.animationPlaceholder))
        return
    }
    val source = RiveFileSource.RawRes.from(rawRes)
    val riveWorker = rememberRiveWorker()
    // Loading yields an empty box at the final size, so the layout does not jump when the
    // animation appears.
    val file = rememberRiveFile(source, riveWorker)
    Box(
        modifier = sizeModifier,
    ) {
        when (file) {
            Result.Loading -> {
            }

            is Result.Error -> {
                // A failed load leaves the sized box empty and logs the throwable with this
                // screen's tag.
                Log2.errorWithThrowable(
                    "AnnouncementPopupContent",
                    file.throwable,
                    "Failed to load the announcement animation",
                )
            }

            is Result.Success -> {
                // Cover fit fills the box and crops the overflow, while FitWidth matches the width
                // of the 16:9 box.
                Rive(
                    file.value,
                    fit = if (isCover) Fit.Cover() else Fit.FitWidth(),
                )
            }
        }
    }
}
