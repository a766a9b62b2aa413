/*
 * Renders the learn-to-play lesson flow in Compose from a LearnToPlayViewModel.State and sends
 * every user action back as a LearnToPlayViewModel.Event through a single onAction callback.
 * LearnToPlayContent picks one of three screens by the kind of state: a level overview, a level
 * with its board, or a completion screen. Over all of them it places two confirmation dialogs and
 * the upgrade modal, each shown only when state.popupState names it. The level screen builds its
 * board once as a slot and hands it to a portrait or a landscape layout, chosen from the window
 * orientation. Nothing here decides what an event does; the only local state is remembered dialog,
 * scroll and interaction objects.
 */
package com.cydario.lessons.presentation.learntoplay

import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.SquareRegistry
import com.cydario.R
import com.cydario.lessons.model.LessonLevel
import com.cydario.utils_ui.compose.AvatarImage
import com.cydario.utils.chess.AvatarSource
import com.cydario.chessboard.chessboard.ChessboardPanel
import com.cydario.chessboard.chessboard.ChessboardPortraitLayout
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.lessons.model.BoardEvent
import com.cydario.lessons.model.CapturePieceBoardState
import com.cydario.lessons.model.LearnToPlayPosition
import com.cydario.lessons.model.SquareHighlight
import com.cydario.upgrademodal.UpgradeModal
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.utils_ui.compose.StepsProgress
import com.cydario.utils_ui.compose.StepsProgressIndicator
import com.cydario.utils_ui.compose.component.ButtonLabel
import com.cydario.utils_ui.compose.component.PrimaryButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.dialog.BasicDialog
import androidx.compose.foundation.layout.displayCutoutPadding as displayCutoutInsetsPadding
import androidx.compose.foundation.layout.navigationBarsPadding as navigationBarsInsetsPadding
import com.cydario.utils_ui.compose.theme.avatarSize
import com.cydario.utils_ui.compose.theme.contentPadding
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.maxContentWidth
import com.cydario.utils_ui.compose.theme.screenBackground
import com.cydario.utils_ui.compose.theme.textStyleBody
import com.cydario.utils_ui.compose.theme.textStyleHeadline
import com.cydario.utils_ui.compose.theme.textStyleLabel
import com.cydario.utils_ui.compose.theme.textStyleSubtitle
import com.cydario.utils_ui.compose.theme.titleSpacing
import com.cydario.utils_ui.compose.theme.verticalPadding
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration as rememberWindowInfo
import com.composables.core.DialogState
import com.composables.core.rememberDialogState

/**
 * Public entry point that forwards all three arguments unchanged to LearnToPlayContent.
 */
@Composable
internal fun LearnToPlayScreen(
    state: LearnToPlayViewModel.State,
    boardStateHolder: BoardStateHolder,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    LearnToPlayContent(
        state = state,
        boardStateHolder = boardStateHolder,
        onAction = onAction
    )
}

/**
 * Full-screen centred box on the screen background that holds the animated screen switch and the
 * popups that can cover it.
 */
@Composable
private fun LearnToPlayContent(
    state: LearnToPlayViewModel.State,
    boardStateHolder: BoardStateHolder,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackground),
        contentAlignment = Alignment.Center
    ) {
        val skipTutorialDialogState = rememberDialogState(false)
        // The dialog state is remembered once, but its visibility is reassigned from popupState on
        // every recomposition. Each dialog therefore follows the view model, and the two can never
        // be visible together, because popupState holds one value.
        skipTutorialDialogState.visible =
            state.popupState == LearnToPlayViewModel.PopupState.SkipTutorial
        val restartDialogState = rememberDialogState(false)
        restartDialogState.visible =
            state.popupState == LearnToPlayViewModel.PopupState.RestartTutorial
        // contentKey is the state's class, so only a switch between state kinds slides the screen.
        // A new Level with another positionNumber keeps the same key and updates in place. New content
        // enters from the right while the old leaves to the left, both fading.
        AnimatedContent(
            targetState = state,
            transitionSpec = {
                fadeIn() + slideInHorizontally { fullWidth -> fullWidth } togetherWith
                        fadeOut() + slideOutHorizontally { fullWidth -> -fullWidth }
            },
            contentKey = { it::class }
        ) { targetState ->
            when (targetState) {
                // Initial draws nothing, so only the box background shows until the view model
                // moves to another state.
                LearnToPlayViewModel.State.Initial -> Unit
                is LearnToPlayViewModel.State.LevelOverview -> {
                    // LevelOverview is drawn by FailedLessonContent. It offers a try button and,
                    // in most cases, the bottom action button.
                    FailedLessonContent(
                        state = targetState,
                        onAction = onAction
                    )
                }
                is LearnToPlayViewModel.State.Level -> {
                    // Only this branch uses boardStateHolder, so the board exists only while a
                    // Level state is shown.
                    LessonLayout(
                        lesson = targetState,
                        boardStateHolder = boardStateHolder,
                        onAction = onAction
                    )
                }
                is LearnToPlayViewModel.State.LevelComplete -> {
                    // LevelComplete shows the completion screen, where a tap anywhere moves the
                    // flow on.
                    SuccessLessonContent(
                        state = targetState,
                        onAction = onAction
                    )
                }
            }
        }
        // The dialogs are composed outside AnimatedContent, so they do not slide with the screen
        // and can appear over any of the three screens.
        ShowSkipTutorialDialog(
            state = skipTutorialDialogState,
            onAction = onAction
        )
        ShowRestartDialog(
            state = restartDialogState,
            onAction = onAction
        )
        // The modal gets a context only for UpgradeModal and null for every other popup
        // state. Dismissing sends OnUpgradeModalDismissed.
        UpgradeModal(
            context = if (state.popupState == LearnToPlayViewModel.PopupState.UpgradeModal) {
                UpgradeModalContext.LESSONS_AND_VIDEOS_LOGGED_OUT
            } else {
                null
            },
            onDismissed = {
                onAction(LearnToPlayViewModel.Event.OnUpgradeModalDismissed)
            },
            onCtaClick = {
                onAction(LearnToPlayViewModel.Event.OnUpgradeModalCtaClicked)
            }
        )
    }
}

/**
 * Wraps the board in a slot lambda and places it in an orientation-specific layout. Both layouts
 * get the same slot, so a rotation changes only how the info panel and button are arranged around
 * the board.
 */
@Composable
private fun LessonLayout(
    lesson: LearnToPlayViewModel.State.Level,
    boardStateHolder: BoardStateHolder,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    // LearnToPlayBoardContent returns a function that takes a BoxScope, and it is invoked here
    // with this scope. The wrapper gives the slot the type @Composable BoxScope.() -> Unit that
    // both panel layouts expect.
    val chessboard: @Composable BoxScope.() -> Unit = {
        LearnToPlayBoardContent(
            state = lesson,
            onAction = onAction,
            chessboardSetupHolder = boardStateHolder
        )(this)
    }
    // Any orientation other than PORTRAIT falls through to the landscape layout.
    if (rememberWindowInfo().orientation == WindowOrientation.PORTRAIT) {
        PortraitChessboardLayout(
            lesson = lesson,
            chessboard = chessboard,
            onAction = onAction
        )
    } else {
        LandscapeChessboardLayout(
            lesson = lesson,
            chessboard = chessboard,
            onAction = onAction
        )
    }
}

/**
 * Places the board beside a column whose SpaceBetween arrangement keeps the lesson info at the top
 * and the action button at the bottom.
 */
@Composable
private fun LandscapeChessboardLayout(
    lesson: LearnToPlayViewModel.State.Level,
    chessboard: @Composable BoxScope.() -> Unit,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    ChessboardPanel(modifier = Modifier.fillMaxSize(), boardContent = chessboard) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // In this layout the info panel scrolls on its own, so long lesson text scrolls
            // instead of pushing the button out of the column.
            LessonInfoPanel(
                lesson = lesson,
                modifier = Modifier.verticalScroll(rememberScrollState())
            )
            LessonActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = contentPadding),
                button = lesson.screenMode,
                onAction = onAction
            )
        }
    }
}

@Composable
private fun PortraitChessboardLayout(
    lesson: LearnToPlayViewModel.State.Level,
    chessboard: @Composable BoxScope.() -> Unit,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    // ChessboardPortraitLayout gets the info panel, the board and the button slot as positional
    // arguments in that order, so reordering them changes which content lands in which slot.
    ChessboardPortraitLayout(
        Modifier.fillMaxSize(),
        {
            LessonInfoPanel(
                lesson = lesson,
                modifier = Modifier.fillMaxSize()
            )
        },
        chessboard,
        {
            // align(Alignment.Center) comes from the receiver scope of this slot lambda, which
            // centres the button inside the slot.
            LessonActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = contentPadding)
                    .align(Alignment.Center),
                button = lesson.screenMode,
                onAction = onAction
            )
        }
    )
}

/**
 * Shows the piece avatar beside the lesson title, a trimmed description, then the goal and the
 * step progress. A weighted spacer pushes the goal and the progress towards the bottom.
 */
@Composable
private fun LessonInfoPanel(
    lesson: LearnToPlayViewModel.State.Level,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar image is loaded from the URL of the lesson piece's asset.
            AvatarImage(
                null,
                AvatarSource.Url(lesson.config.piece.asset.url),
                avatarSize,
                0.dp
            )
            ThemedText(
                text = stringResource(id = lesson.config.title),
                modifier = Modifier.padding(top = titleSpacing),
                style = textStyleLabel
            )
        }
        // For "Intro\n\nMoves\n\nTips", split gives three parts and index 1 is "Moves", so any
        // paragraph after the second is dropped as well. Text with no blank line is shown whole.
        val description = stringResource(id = lesson.config.description)
        // Only the part after the first blank line is shown
        ThemedText(
            text = if (description.contains("\n\n")) description.split("\n\n")[1] else description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = contentPadding),
            style = textStyleBody.copy(textAlign = TextAlign.Center)
        )
        // This spacer takes all leftover height, so the goal and progress sit at the bottom of
        // whatever space the layout gives the panel.
        Spacer(modifier = Modifier.weight(1f))
        ThemedText(
            text = stringResource(id = lesson.config.goal),
            modifier = Modifier.padding(horizontal = itemSpacing),
            style = textStyleLabel.copy(textAlign = TextAlign.Center)
        )
        // currentStep comes from the state's positionNumber and stepCount from the level config.
        StepsProgressIndicator(
            StepsProgress(
                currentStep = lesson.positionNumber,
                stepCount = lesson.config.positionsCount
            ),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = contentPadding)
        )
    }
}

/**
 * The label and icon come from the ScreenMode's titleRes and iconRes, so the same button looks
 * different in each mode.
 */
@Composable
private fun LessonActionButton(
    modifier: Modifier,
    button: LearnToPlayViewModel.ScreenMode,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    // Every kind of bottom button sends the same OnButtonClick, so the view model decides
    // what it does from its own state.
    ButtonLabel(
        text = stringResource(id = button.titleRes),
        modifier = modifier,
        iconRes = button.iconRes,
        style = textStyleBody,
        onClick = {
            onAction(LearnToPlayViewModel.Event.OnButtonClick)
        }
    )
}

/**
 * Content is capped at maxContentWidth, scrolls, and is padded clear of system bars and cut-outs.
 * Two equal weighted spacers split the free height, which centres the title, animation and
 * description block above the buttons.
 */
@Composable
private fun FailedLessonContent(
    state: LearnToPlayViewModel.State.LevelOverview,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    // The device type is read from the window configuration and decides only the height of the
    // animation below.
    val deviceType = rememberWindowInfo().deviceType
    Column(
        modifier = Modifier
            .widthIn(max = maxContentWidth)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
            .navigationBarsInsetsPadding()
            .displayCutoutInsetsPadding()
            .padding(horizontal = contentPadding)
            .padding(vertical = verticalPadding),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = itemSpacing),
            verticalArrangement = Arrangement.spacedBy(itemSpacing, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ThemedText(
                text = stringResource(id = state.config.titleResId),
                style = textStyleHeadline.copy(textAlign = TextAlign.Center)
            )
            // This when covers every DeviceType with no else branch, so a new device type must be
            // given a height before this compiles. For example, PHONE gives an animation 180.dp
            // tall.
            val animationHeight = when (deviceType) {
                DeviceType.PHONE -> 180
                DeviceType.TABLET -> 240
                DeviceType.LARGE_TABLET -> 300
            }
            // The animation is capped at animationHeight; fill = false lets it take less than its
            // weighted share. Int.MAX_VALUE iterations keeps it looping for as long as this screen
            // stays.
            ShowLottieAnimation(
                modifier = Modifier
                    .height(animationHeight.dp)
                    .weight(1f, fill = false),
                resId = state.config.illustrationResId,
                iterations = Int.MAX_VALUE
            )
            ThemedText(
                text = stringResource(id = state.config.descriptionResId),
                style = textStyleSubtitle.copy(textAlign = TextAlign.Center)
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // The try button sends OnTryItClick; the view model decides which position opens.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.try_it_e),
            onClick = {
                onAction(LearnToPlayViewModel.Event.OnTryItClick)
            }
        )
        // The skip button is hidden on the last level
        if (!(state.screenMode == LearnToPlayViewModel.ScreenMode.Onboarding &&
                    state.level == LessonLevel.entries.last())
        ) {
            // The button is drawn in every mode other than Onboarding, and in Onboarding on every
            // level except the last entry of LessonLevel.
            LessonActionButton(
                modifier = Modifier.fillMaxWidth(),
                button = state.screenMode,
                onAction = onAction
            )
        }
    }
}

@Composable
private fun SuccessLessonContent(
    state: LearnToPlayViewModel.State.LevelComplete,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    // The whole column is one tap target with no ripple: a tap anywhere sends OnCompleteScreenClicked and a long
    // press does nothing. The click is applied before the inset padding, so the padded edges are
    // tappable too.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = {},
                onClick = {
                    onAction(LearnToPlayViewModel.Event.OnCompleteScreenClicked)
                }
            )
            .statusBarsPadding()
            .navigationBarsInsetsPadding()
            .displayCutoutInsetsPadding()
            .widthIn(max = maxContentWidth)
            .fillMaxSize()
            .padding(horizontal = contentPadding, vertical = verticalPadding),
        verticalArrangement = Arrangement.spacedBy(contentPadding, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The headline text is fixed and does not depend on the level.
        ThemedText(
            text = stringResource(id = R.string.great_job_e),
            style = textStyleHeadline
        )
        // With iterations = 1 the level's completion animation plays once and then holds its final
        // frame. fill = false lets it shrink to leave room for the headline.
        ShowLottieAnimation(
            modifier = Modifier.weight(1f, fill = false),
            resId = state.config.animation,
            iterations = 1
        )
    }
}

/**
 * Loads a Lottie composition from a raw resource and drives its progress. The composition is null
 * until the resource has been parsed, and progress starts animating once it is available.
 */
@Composable
private fun ShowLottieAnimation(
    modifier: Modifier,
    @RawRes resId: Int,
    iterations: Int
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    // The progress state runs from 0 to 1 once per iteration; iterations sets how many times it
    // repeats.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = iterations
    )
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}

/**
 * Restart confirmation built on ConfirmDialog; only its three texts differ from the skip dialog.
 */
@Composable
private fun ShowRestartDialog(
    state: DialogState,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    ConfirmDialog(
        state = state,
        primaryText = stringResource(id = R.string.restart_learn_to_play),
        secondaryText = stringResource(id = R.string.are_you_sure_you_want_to_restart_q),
        confirmText = stringResource(id = R.string.restart),
        onAction = onAction
    )
}

/**
 * Skip confirmation built on ConfirmDialog; it sends the same events as the restart dialog.
 */
@Composable
private fun ShowSkipTutorialDialog(
    state: DialogState,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    ConfirmDialog(
        state = state,
        primaryText = stringResource(id = R.string.skip_tutorial_q),
        secondaryText = stringResource(id = R.string.you_can_continue_in_lessons_tab),
        confirmText = stringResource(id = R.string.skip),
        onAction = onAction
    )
}

/**
 * Shared body for both confirmation dialogs. Confirming sends OnPopupButtonClicked whichever
 * dialog is open, so the view model must tell them apart from its own popupState.
 */
@Composable
private fun ConfirmDialog(
    state: DialogState,
    primaryText: String,
    secondaryText: String,
    confirmText: String,
    onAction: (LearnToPlayViewModel.Event) -> Unit
) {
    // Dismissing the dialog outside the confirm button sends OnPopupClosed.
    BasicDialog(
        state = state,
        onDismiss = {
            onAction(LearnToPlayViewModel.Event.OnPopupClosed)
        }
    ) {
        // Centred column of headline, body text and a full-width confirm button.
        Column(
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ThemedText(
                text = primaryText,
                style = textStyleHeadline
            )
            ThemedText(
                text = secondaryText,
                style = textStyleBody
            )
            // The confirm button only sends the event; the dialog closes when the view model
            // changes popupState.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = confirmText,
                onClick = {
                    onAction(LearnToPlayViewModel.Event.OnPopupButtonClicked)
                }
            )
        }
    }
}

/**
 * A position with the player's king on a1 and a star goal on d4, starting with an empty history.
 * d4 appears both as the goal event's square and as the target highlight's square, so both must be
 * changed together to keep the goal and its highlight on the same square.
 */
private val initialPosition = LearnToPlayPosition(
    goal = BoardEvent.Star(square = SquareRegistry.getSquare(File.D, Rank.R4)),
    boardState = CapturePieceBoardState(
        playerPiece = PieceType.KING,
        playerPieceSquare = SquareRegistry.getSquare(File.A, Rank.R1),
        target = SquareHighlight.StarHighlight(
            square = SquareRegistry.getSquare(File.D, Rank.R4)
        )
    ),
    history = listOf()
)
