/*
 * Builds the avatar shop screen from an AvatarShopScreenState. AvatarScreen picks a header and a
 * content composable from the selected shop tab, then hands them, along with the caller's preview
 * content, to a portrait or landscape layout chosen by the window orientation. Both layouts draw
 * the world background image, show the random button, and add the flip-piece-colour indicator only
 * for the board-and-pieces tab. The error dialog is kept in step with the state on every
 * recomposition, so it opens and closes purely from state.
 */
package com.cydario.avatar.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorvolio.entities.Color2
import com.cydario.R
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.AvatarTab
import com.cydario.avatar.model.ErrorState
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarItemColor
import com.cydario.avatar.model.AvatarShopDisplayItem
import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.avatar.presentation.composables.flipPieceColorIndicator
import com.cydario.utils_ui.compose.component.CircleIconButton
import com.cydario.utils_ui.compose.dialog.ErrorDialog
import com.cydario.utils_ui.compose.systemBarsInsetPadding as insetsPadding
import com.cydario.utils_ui.compose.rememberRemoteImagePainter
import com.cydario.utils_ui.compose.theme.buttonSpacing
import com.cydario.utils_ui.compose.theme.screenBackground
import com.cydario.utils_ui.compose.theme.screenPadding
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration
import com.cydario.utils.coach.PieceType
import com.composables.core.rememberDialogState

/**
 * Both sizes are divided by the same 4.5f, so itemSize works out to 48 dp and previewSize to about
 * 104 dp. They are internal, so other files in this module can use them.
 */
internal val itemSize = 216.dp / 4.5f
internal val previewSize = 468.dp / 4.5f

/**
 * Most callbacks are not invoked here. They are passed on to the shop, the coach list, the layouts
 * or the error dialog, and trigger goes only to AvatarPreview.
 */
@Composable
fun AvatarScreen(
    state: AvatarShopScreenState,
    animationController: AvatarViewModel,
    onShopSectionSelected: (AvatarTab) -> Unit,
    onSectionSelected: (AvatarItemCategory) -> Unit,
    onColorSelected: (AvatarItemColor) -> Unit,
    onShopItemSelected: (AvatarShopDisplayItem) -> Unit,
    onShopItemButtonClicked: (AvatarShopDisplayItem) -> Unit,
    onCoachSelected: (PieceType) -> Unit,
    onRandomClicked: () -> Unit,
    onFlipPieceColorClicked: () -> Unit,
    onErrorRetry: () -> Unit,
    onErrorDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    trigger: AvatarTrigger = AvatarTrigger.NONE,
    previewContent: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        // Error dialog is shown while the state reports the dialog error
        val errorDialogState = rememberDialogState(false)
        // Runs on every recomposition, so the dialog follows the state: it closes once errorPopup
        // is no longer an error, and it reopens whenever it becomes one again.
        errorDialogState.visible = state.errorPopup is ErrorState.GenericError
        // The dialog gets onErrorDismiss, but its visibility is reassigned from state on each
        // recomposition. It therefore stays open until the caller changes errorPopup away from
        // GenericError.
        ErrorDialog(errorDialogState, title = null, onDismiss = onErrorDismiss)

        // header and content are vars so the tab and orientation checks below can swap them. When
        // nothing swaps them, they stay as the avatar preview and the shop.
        var header: @Composable () -> Unit = { AvatarPreview(state, trigger, animationController) }
        val boardPreview: @Composable () -> Unit = { BoardPreview(state) }
        // The shop receives onErrorRetry, so retrying is handled from inside the shop content,
        // while the dialog above only offers dismissal.
        var content: @Composable () -> Unit = {
            AvatarShop(
                state,
                onShopSectionSelected,
                onSectionSelected,
                onColorSelected,
                onShopItemSelected,
                onShopItemButtonClicked,
                onErrorRetry
            )
        }
        // Built once here and reused by both orientation branches.
        val coachPreview: @Composable () -> Unit = { CoachPreview(state) }
        val coachList: @Composable () -> Unit = { CoachList(state, onCoachSelected) }

        val selectedSection = state.shopState.selectedShopCategory
        // This is true only for BOARD_AND_PIECES. On AVATARS or COACHES, the layouts hide the flip
        // indicator and show the random button alone.
        val enableFlipColor = selectedSection == AvatarTab.BOARD_AND_PIECES
        // The content is swapped before the orientation split, so the coach tab shows the coach
        // list in both portrait and landscape.
        if (selectedSection == AvatarTab.COACHES) {
            content = coachList
        }

        // Each branch re-picks the header for the tab, because portrait and landscape place it
        // differently.
        when (rememberWindowConfiguration().orientation) {
            WindowOrientation.PORTRAIT -> {
                when (selectedSection) {
                    // AVATARS keeps the default avatar preview header.
                    AvatarTab.AVATARS -> Unit
                    AvatarTab.COACHES -> header = coachPreview
                    // In portrait the header sits in a column under the preview content, so the
                    // board is wrapped in a full-size centred Box to fill and centre within the
                    // leftover space.
                    AvatarTab.BOARD_AND_PIECES -> header = {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            boardPreview()
                        }
                    }
                }
                // Read the same way in both branches. A missing worldBackground yields a null URL,
                // which goes to ThemeBackground as is.
                val pieceColor = state.previewPieceColor
                val worldThemeUrl = state.worldBackground?.imageUrl
                PortraitLayout(
                    previewSlot = previewContent,
                    headerSlot = header,
                    contentSlot = content,
                    onRandomClicked = onRandomClicked,
                    onFlipPieceColorClicked = onFlipPieceColorClicked,
                    enabled = enableFlipColor,
                    color = pieceColor,
                    imageUrl = worldThemeUrl
                )
            }
            WindowOrientation.LANDSCAPE -> {
                when (selectedSection) {
                    AvatarTab.AVATARS -> Unit
                    AvatarTab.COACHES -> header = coachPreview
                    // In landscape the board preview is used bare, as the first child of the
                    // header-and-content Row.
                    AvatarTab.BOARD_AND_PIECES -> header = boardPreview
                }
                val pieceColor = state.previewPieceColor
                val worldThemeUrl = state.worldBackground?.imageUrl
                LandscapeLayout(
                    enabled = enableFlipColor,
                    color = pieceColor,
                    previewSlot = previewContent,
                    headerSlot = header,
                    contentSlot = content,
                    onRandomClicked = onRandomClicked,
                    onFlipPieceColorClicked = onFlipPieceColorClicked,
                    imageUrl = worldThemeUrl
                )
            }
        }
    }
}

/**
 * Loads imageUrl through rememberRemoteImagePainter and falls back to bg_basic_navigation when
 * loading fails. Cropping with bottom-centre alignment fills the width and keeps the image's lower
 * edge visible when it is taller than its space.
 */
@Composable
private fun ThemeBackground(imageUrl: String?, modifier: Modifier = Modifier) {
    androidx.compose.foundation.Image(
        painter = rememberRemoteImagePainter(
            data = imageUrl,
            errorImage = R.drawable.bg_basic_navigation
        ),
        contentDescription = null,
        modifier = modifier.fillMaxWidth(),
        alignment = Alignment.BottomCenter,
        contentScale = ContentScale.Crop
    )
}

// =========================================================
// Composable Helpers
// =========================================================

@Composable
private fun LandscapeLayout(
    enabled: Boolean,
    color: Color2,
    previewSlot: @Composable () -> Unit,
    headerSlot: @Composable () -> Unit,
    contentSlot: @Composable () -> Unit,
    onRandomClicked: () -> Unit,
    onFlipPieceColorClicked: () -> Unit,
    imageUrl: String?,
) {
    // Header and content sit side by side. Neither is weighted here, so each slot's own modifiers
    // decide the split.
    val headerAndContent: @Composable () -> Unit = {
        Row(modifier = Modifier.fillMaxSize()) {
            headerSlot()
            contentSlot()
        }
    }
    // On phones this is applied twice: once on the outer Box and once on the half-width button
    // row. The buttons therefore end 24 dp before the screen's horizontal midpoint.
    val endPadding = 24.dp
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first, so everything later in this Box is painted over it.
        ThemeBackground(imageUrl = imageUrl)
        // The preview goes on top, and the Box below takes the remaining height minus the vertical
        // screen padding and system-bar insets.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            previewSlot()
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = screenPadding)
                    .insetsPadding()
            ) {
                // Phones overlay the buttons on the header and content to save height. Every other
                // device type stacks the buttons in a row below them.
                when (rememberWindowConfiguration().deviceType) {
                    DeviceType.PHONE -> Box(modifier = Modifier.fillMaxSize().padding(end = endPadding)) {
                        headerAndContent()
                        // Action buttons overlay the lower start half of the screen
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .align(Alignment.BottomStart)
                                .padding(end = endPadding),
                            horizontalArrangement = Arrangement.spacedBy(buttonSpacing, Alignment.End)
                        ) {
                            // The indicator comes before RandomButton, so when shown it sits to
                            // the random button's start side.
                            if (enabled) {
                                flipPieceColorIndicator(color, onClick = onFlipPieceColorClicked)
                            }
                            RandomButton(onRandomClicked = onRandomClicked)
                        }
                    }
                    else -> Column(
                        modifier = Modifier.fillMaxSize().padding(end = endPadding),
                        verticalArrangement = Arrangement.spacedBy(screenPadding)
                    ) {
                        // weight(1f) gives header and content all the height left after the button
                        // row takes its natural height.
                        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                            headerAndContent()
                        }
                        // Aligned to the end of the Column, so on non-phone devices the buttons
                        // sit at the bottom-end, unlike the phone overlay.
                        Row(
                            modifier = Modifier.align(Alignment.End),
                            horizontalArrangement = Arrangement.spacedBy(buttonSpacing)
                        ) {
                            if (enabled) {
                                flipPieceColorIndicator(color, onClick = onFlipPieceColorClicked)
                            }
                            RandomButton(onRandomClicked = onRandomClicked)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun PortraitLayout(
    previewSlot: @Composable () -> Unit,
    headerSlot: @Composable () -> Unit,
    contentSlot: @Composable () -> Unit,
    onRandomClicked: () -> Unit,
    onFlipPieceColorClicked: () -> Unit,
    enabled: Boolean,
    color: Color2,
    imageUrl: String?,
) {
    // The upper half is fixed at half the window height (for example, 400 dp in an 800 dp window).
    // The lower part uses weight to take the rest.
    Column(modifier = Modifier.fillMaxSize().background(screenBackground)) {
        // Header takes the upper half of the screen
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(rememberWindowConfiguration().height / 2)
        ) {
            // The background fills only this upper half. Below it, the column's screenBackground
            // shows.
            ThemeBackground(imageUrl = imageUrl)
            Column(
                modifier = Modifier.fillMaxSize().padding(bottom = screenPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The preview and header stack from the top, and the bottom padding keeps the
                // header clear of the box's lower edge.
                previewSlot()
                headerSlot()
            }
            // Declared after the column, so the buttons draw on top of the preview and header at
            // the bottom-end corner.
            Row(
                modifier = Modifier.align(Alignment.BottomEnd).padding(screenPadding),
                horizontalArrangement = Arrangement.spacedBy(buttonSpacing)
            ) {
                if (enabled) {
                    flipPieceColorIndicator(color, onClick = onFlipPieceColorClicked)
                }
                RandomButton(onRandomClicked = onRandomClicked)
            }
        }
        // weight(1f) gives the content slot whatever height remains below the header; in the 800
        // dp example, that is 400 dp.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            contentSlot()
        }
    }
}

/**
 * The modifier is forwarded to CircleIconButton unchanged, and contentDescription is null, so the
 * button has no spoken label.
 */
@Composable
private fun RandomButton(modifier: Modifier = Modifier, onRandomClicked: () -> Unit) {
    // The same 36 dp as the flip-colour indicator beside it.
    CircleIconButton(
        painter = painterResource(R.drawable.ic_random),
        contentDescription = null,
        modifier = modifier,
        size = 36.dp,
        onClick = onRandomClicked,
    )
}
