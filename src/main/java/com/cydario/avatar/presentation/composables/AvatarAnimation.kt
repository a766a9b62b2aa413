package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import api.avatar.AvatarItemCategory
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit
import com.cydario.R
import com.cydario.avatar.model.Avatar
import com.cydario.avatar.model.AvatarAsset
import com.cydario.avatar.model.AvatarAssetState
import com.cydario.avatar.model.DataByteArray
import com.cydario.avatar.model.toItemList
import com.cydario.avatar.presentation.AvatarPreviewStub
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.logging.Log2
import com.cydario.utils_ui.compose.component.RiveAnimationFromBytes

internal const val START_INDEX = 0
private val DEFAULT_SCALE = AvatarIdlePose.THREE_QUARTERS

/**
 * Renders the avatar Rive animation.
 *
 * Each update from the Rive view, while the state machine is ready and the editor has an avatar:
 *  a. Detect changed items — compare the incoming [Avatar] with [displayedAvatar] per category.
 *  b. Request assets ([AvatarViewModel.onAvatarAssetRequested]) for changed items whose assets are
 *     missing or still requested.
 *  c. Proceed only when every changed item has all its assets [AvatarAssetState.Loaded].
 *  d. Fire the item and color triggers that changed, and optionally a category trigger.
 *  e. Merge the items into [displayedAvatar] and fire the configured orientation trigger
 *     when it differs from the default one.
 *  f. If the avatar is unchanged, fire the pending editor trigger and clear it.
 */
@Composable
fun AvatarAnimation(
    state: AvatarEditorState,
    modifier: Modifier,
    animationConfig: AvatarAnimationConfiguration = AvatarAnimationConfiguration(),
    viewModel: AvatarViewModel = AvatarPreviewStub,
) {
    // Compose previews cannot run Rive, so a static drawable is shown in the same modifier slot
    // instead.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(R.drawable.avatar_preview),
            contentDescription = null,
            modifier = modifier,
            alignment = androidx.compose.ui.Alignment.Center,
        )
        return
    }

    // Snapshot of the last fully-loaded Avatar that the Rive view is currently showing.
    var displayedAvatar by remember { mutableStateOf<Avatar?>(null) }
    // True once the Rive state machine is ready to receive inputs.
    var isStateMachineReady by remember { mutableStateOf(false) }
    // Orientation currently shown by the Rive view; reset to the default one whenever
    // new bytes arrive.
    var iddleOrientation by remember { mutableStateOf(getDefaultScale()) }

    // Snapshot of the assets info as a map
    val assetsInfoByName by viewModel.assets.collectAsStateWithLifecycle()
    val bytes by viewModel.status.collectAsStateWithLifecycle()

    // When new Rive bytes arrive reset the displayed state so that the first onUpdate
    // after the animation view re-draws all body parts from scratch.
    LaunchedEffect(bytes) {
        // This skips the empty value, so the first empty emission does not reset the displayed
        // state.
        if (bytes.data.isNotEmpty()) {
            Log2.debug("AvatarAnimation", "LaunchedEffect(bytes): new bytes (${bytes.data.size}); reset animation")
            displayedAvatar = null
            iddleOrientation = getDefaultScale()
        }
    }

    // Empty bytes show only a spacer of the same size, so the layout keeps its space until bytes
    // arrive.
    if (bytes == DataByteArray.EMPTY) {
        Log2.debug("AvatarAnimation", "AvatarAnimation: no bytes; skipping animation")
        Spacer(modifier = modifier)
    } else {
        val avatar = state.avatar

        // Only reveal the Rive canvas when:
        //  - bytes have arrived (non-empty), AND
        //  - the editor has an avatar selected (state.avatar != null), AND
        //  - at least one frame has been rendered (displayedAvatar != null).
        val shouldDisplayAvatar = bytes != DataByteArray.EMPTY &&
                avatar != null &&
                displayedAvatar != null

        // Alpha 0 hides the view without removing it, so Rive can still load and receive triggers
        // while the first frame is being built.
        val animationAlpha = if (shouldDisplayAvatar) 1f else 0f

        // The square layout scales the canvas by 1.33, e.g. a 300 px wide box draws the artwork at
        // about 399 px, scaled around the layer's centre.
        val scale = when (animationConfig.animationFit) {
            is AnimationFit.FullSize -> 1f
            is AnimationFit.SquareAvatar -> 1.33f
        }

        // The state machine name passed here must match the one used in fireStateIfNotEmpty, or
        // fired triggers reach no machine.
        RiveAnimationFromBytes(
            bytes.data,
            modifier
                .alpha(animationAlpha)
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                }
                .then(
                    if (animationConfig.animationFit is AnimationFit.FullSize) {
                        Modifier
                    } else {
                        Modifier.layout { measurable: Measurable, constraints: Constraints ->
                            measurable
                                .measure(constraints)
                                .run {
                                    // Width and height both come from constraints.minWidth, which
                                    // makes a square box, e.g. minWidth 300 gives 300×300. The
                                    // child is placed at the top-left.
                                    layout(
                                        constraints.minWidth,
                                        constraints.minWidth
                                    ) {
                                        this@run.place(
                                            IntOffset.Zero
                                        )
                                    }
                                }
                        }
                    }
                ),
            false,
            null,
            when (animationConfig.animationFit) {
                is AnimationFit.FullSize -> Fit.CONTAIN
                is AnimationFit.SquareAvatar -> Fit.FIT_WIDTH
            },
            when (animationConfig.animationFit) {
                is AnimationFit.FullSize -> animationConfig.animationFit.alignment
                is AnimationFit.SquareAvatar -> Alignment.TOP_CENTER
            },
            "State Machine 1",
            viewModel::onAssetDecoderReceived,
            { isStateMachineReady = true },
            { isStateMachineReady = false },
            true,
        ) { controller ->

            // Proceed only when the editor has a current avatar and the state machine
            // signalled it is ready (isStateMachineReady == true).
            if (avatar != null && isStateMachineReady) {
                Log2.debug("AvatarAnimation", "onUpdate: (avatar != displayedAvatar): ${avatar != displayedAvatar}")
                // Only do work when the incoming avatar differs from what the Rive view
                // is already displaying.
                if (avatar != displayedAvatar) {
                    // Step 1: identify which body-part slots changed (eye style/color,
                    // skin, hair, hat, outfit layers, accessories, etc.).
                    val displayedItems = displayedAvatar?.toItemList() ?: emptyList()
                    // When displayedAvatar is null, displayedItems is empty, so every item is
                    // treated as changed and the whole body is redrawn.
                    val itemsToUpdate = avatar.toItemList()
                        .filter { item -> displayedItems.firstOrNull { it.category == item.category } != item }
                        .also { Log2.debug("AvatarAnimation", "onUpdate: changedItems: ${it.size}") }

                    // Step 2: fire asset-load requests for any items whose assets are
                    // missing or still in the "Requested" state.
                    val requestedItems = itemsToUpdate.mapNotNull { item ->
                        item.animationImages.takeIf { it.isNotEmpty() }
                            ?.map(AvatarAsset::code)
                            ?.map { assetsInfoByName[it] }
                            ?.let { images ->
                                val isStillLoading =
                                    images.any { it == null || it is AvatarAssetState.Requested }
                                if (isStillLoading) {
                                    item
                                } else {
                                    null
                                }
                            }
                    }
                    if (requestedItems.isNotEmpty()) {
                        Log2.debug(
                            "AvatarAnimation",
                            "onUpdate: some assets are still requested; loading ${requestedItems.size} items"
                        )
                        // This may run again on later updates while an asset is still Requested or
                        // absent, so requestAssets can see the same item more than once.
                        requestedItems.forEach(viewModel::onAvatarAssetRequested)
                    }

                    // Step 3: wait until ALL changed items have fully loaded their
                    // Rive asset bytes before firing Rive inputs.
                    val readyToTriggerItems = itemsToUpdate.mapNotNull { item ->
                        item.animationImages.map(AvatarAsset::code)
                            .map { assetsInfoByName[it] }
                            .takeIf { assets ->
                                assets.all { it is AvatarAssetState.Loaded }
                            }?.let { item }
                    }
                    Log2.debug("AvatarAnimation", "onUpdate: triggerableItems: ${readyToTriggerItems.size}")

                    // Nothing is applied until every changed item is ready. Otherwise this update
                    // does nothing, displayedAvatar keeps its old value, and the next update
                    // checks again. An item with no animation images counts as ready, because
                    // `all` on an empty list is true.
                    if (readyToTriggerItems.size == itemsToUpdate.size) {
                        fun triggerChanges() {
                            // Step 4: build the list of (trigger name, category resource key)
                            // pairs. Each changed item yields at most two entries: one for its
                            // own trigger if it changed, one for its color trigger if that changed.
                            // When `animateCategory` is true a category key is fired as well
                            // (a random one when there are several changes).
                            val riveStates = readyToTriggerItems.flatMap { item ->
                                val displayedItem = displayedItems.firstOrNull { it.category == item.category }
                                // Colors are compared only by triggerName, so a color with the
                                // same trigger but other fields changed fires nothing.
                                val itemWithColor = displayedItem?.color

                                // The color entry uses the color's own category key, not the
                                // item's. Either entry is dropped when its trigger name equals
                                // what is already shown.
                                listOfNotNull(
                                    item.triggerName
                                        .takeIf { displayedItem == null || it != displayedItem.triggerName }
                                        ?.let { it to getCategoryResourceKey(item.category) },
                                    item.color
                                        ?.takeIf { itemWithColor == null || it.triggerName != itemWithColor.triggerName }
                                        ?.let { it.triggerName to getCategoryResourceKey(it.category) },
                                )
                            }
                            // After new bytes arrive, displayedAvatar is null and every item
                            // counts as changed. This check stops the first full draw from firing
                            // category animations.
                            val animateCategory = displayedAvatar != null &&
                                animationConfig.animateItemChanges
                            Log2.debug("AvatarAnimation", "triggerChanges: changes: $riveStates, animateCategory: $animateCategory")

                            // With exactly one change, its category key fires right after its own
                            // trigger.
                            if (riveStates.size == 1) {
                                riveStates.first().let {
                                    fireStateIfNotEmpty(controller, it.first)
                                    if (animateCategory) {
                                        fireStateIfNotEmpty(controller, it.second)
                                    }
                                }
                            } else if (riveStates.size > 1) {
                                riveStates.forEach { (riveState, _) ->
                                    fireStateIfNotEmpty(controller, riveState)
                                }

                                if (animateCategory) {
                                    // When there are several changes, only one category key is
                                    // fired, picked at random. If that key is empty (UNSPECIFIED),
                                    // nothing is fired.
                                    riveStates.map(Pair<String, String>::second)
                                        .random()
                                        .let {
                                            fireStateIfNotEmpty(controller, it)
                                        }
                                }
                            }
                        }

                        // This must run before displayedAvatar is reassigned below.
                        // animateCategory reads the old value, so the first full draw after a
                        // reset fires no category key.
                        triggerChanges()

                        // Step 5: merge the newly loaded items into displayedAvatar so
                        // that subsequent onUpdate calls start from the updated baseline.
                        displayedAvatar = readyToTriggerItems.fold(displayedAvatar ?: Avatar.getDefault()) { avatar, item ->
                            when (item.category) {
                                AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE -> avatar.copy(
                                    eyes = item
                                )

                                AvatarItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR -> avatar.copy(
                                    skin = item
                                )

                                AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE -> avatar.copy(
                                    hair = item
                                )

                                AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAT -> avatar.copy(hat = item)

                                AvatarItemCategory.AVATAR_ITEM_CATEGORY_TOP -> avatar.copy(top = item)

                                AvatarItemCategory.AVATAR_ITEM_CATEGORY_BOTTOM -> avatar.copy(
                                    bottom = item
                                )

                                AvatarItemCategory.AVATAR_ITEM_CATEGORY_SHOES -> avatar.copy(
                                    shoes = item
                                )

                                AvatarItemCategory.AVATAR_ITEM_CATEGORY_ACCESSORY -> avatar.copy(
                                    accessory = item
                                )

                                else -> avatar
                            }
                        }

                        // Step 6: reset the idle pose to the default orientation.
                        iddleOrientation = getDefaultScale()

                        // Step 7: fire the configured orientation trigger if it differs
                        // from the default one.
                        if (animationConfig.orientation != iddleOrientation) {
                            val animOrientation = animationConfig.orientation
                            fireStateIfNotEmpty(controller, animOrientation.triggerName)
                            iddleOrientation = animOrientation
                        }
                    }
                }
                // No item changes: fire the pending editor trigger, if any, and clear it.
                else if (state.section != AvatarTrigger.NONE) {
                    fireStateIfNotEmpty(controller, state.section.triggerName)
                    state.section = AvatarTrigger.NONE
                }
            }
        }
    }
}

/**
 * This is used both as the initial orientation and as the reset value after new bytes or an
 * applied change.
 */
fun getDefaultScale(): AvatarIdlePose = DEFAULT_SCALE

private fun fireStateIfNotEmpty(view: RiveAnimationView, stateName: String) {
    // Fire state, only if there is a state
    if (stateName.isNotEmpty()) {
        Log2.debug("AvatarAnimation", "Triggering: $stateName")
        // The machine name must match the one given to RiveAnimationFromBytes.
        view.fireState("State Machine 1", stateName)
    }
}

/**
 * UNSPECIFIED maps to an empty key, which fireStateIfNotEmpty skips.
 */
private fun getCategoryResourceKey(itemCategory: AvatarItemCategory): String = when (itemCategory) {
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED -> ""
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_COLOR -> "selection_character_eye-color"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE -> "selection_character_eye-style"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR -> "selection_character_skin-color"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_COLOR -> "selection_character_hair-color"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE -> "selection_character_hair-style"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAT -> "selection_outfit_hat"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_TOP -> "selection_outfit_top"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_BOTTOM -> "selection_outfit_bottom"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_SHOES -> "selection_outfit_shoes"
    AvatarItemCategory.AVATAR_ITEM_CATEGORY_ACCESSORY -> "selection_outfit_accesories"
}
