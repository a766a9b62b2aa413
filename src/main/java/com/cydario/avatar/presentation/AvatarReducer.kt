/*
 * Turns each avatar-shop screen event into a new AvatarShopScreenState plus AvatarAction values
 * the caller must carry out, such as loading, saving or purchasing. Many branches of reduce
 * rewrite one section's CategoryState through updateCategoryState, updateCategoryStateInTab or
 * replaceCurrentCategoryState. syncSelection then derives the displayed and to-be-saved avatar,
 * board and pieces from the selected section's selected and previewed indices, where -1 means
 * none. loadMissingData usually runs last. It emits at most one load action and marks the section
 * as loading before emitting it. purchaseState tracks a purchase from the button click until
 * ItemPurchased or ItemPurchaseError clears it.
 */
package com.cydario.avatar.presentation

import api.avatar.AvatarItemCategory as ShopItemCategory
import com.cydario.avatar.model.Avatar
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarAsset
import com.cydario.avatar.model.AvatarAssetState
import com.cydario.avatar.model.AvatarItem
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarItemColor
import com.cydario.avatar.model.AvatarListItem
import com.cydario.avatar.model.AvatarLoadState
import com.cydario.avatar.model.AvatarMapper
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.AvatarShopDisplayItem
import com.cydario.avatar.model.AvatarShopItems
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.AvatarTab
import com.cydario.avatar.model.AvatarThemeMapper
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.model.ErrorState
import com.cydario.avatar.model.PurchaseState
import com.cydario.avatar.model.PurchaseState2
import com.cydario.avatar.model.purchaseStateFor
import com.cydario.avatar.model.toItemList
import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.utils.appendAction
import com.cydario.utils.appendOptional
import com.cydario.utils.noActions
import com.cydario.utils.withActions
import com.cydario.utils.withActionsVararg
import com.cydario.utils.worldtheme.toThemedWithoutSquares

/**
 * Holds nothing besides the two mappers, so each result depends only on the given state, the event
 * and what the mappers return. Sections are keyed by AvatarItemCategory and grouped by AvatarTab.
 * The coaches tab maps to no section map here, so section updates on it change nothing.
 */
class AvatarReducer(
    private val avatarMapper: AvatarMapper,
    private val boardsAndPiecesMapper: AvatarThemeMapper,
) {
    // ─────────────────────────────────────────────────────────────────────────
    // Entry point
    // ─────────────────────────────────────────────────────────────────────────

    fun reduce(
        currentState: AvatarShopScreenState,
        event: AvatarScreenEvent,
    ): Pair<AvatarShopScreenState, List<AvatarAction>> = when (event) {
        is AvatarScreenEvent.Resumed -> {
            // DisplayIntro and ScheduleBadgeDismissal follow any load action, in that order.
            val result = loadMissingData(currentState)
            markCurrentCategorySeen(
                if (!event.introDisplayed) result.appendAction(AvatarAction.DisplayIntro) else result,
            )
        }

        // Leaving the screen clears every preview in both tabs and keeps the selections.
        // toBeSavedAvatar becomes the displayed avatar, or the equipped one when nothing is
        // displayed, so whatever it held before is replaced.
        AvatarScreenEvent.Paused -> {
            val shopState = currentState.shopState.copy(
                avatarSections = resetPreviews(currentState.shopState.avatarSections),
                boardAndPiecesSections = resetPreviews(currentState.shopState.boardAndPiecesSections),
            )
            val state = currentState.copy(
                toBeSavedAvatar = currentState.displayedAvatar ?: currentState.equippedAvatar,
                shopState = shopState,
            )
            // SaveAvatar is sent only for a changed avatar. SaveBoardAndPieces and SelectCoach are
            // always sent, even with both themes null.
            val actions = buildList<AvatarAction> {
                val displayedAvatar = state.displayedAvatar
                // Example: with displayed avatar null, no SaveAvatar is sent. With a displayed
                // avatar D that is not equal to the equipped avatar E, SaveAvatar(D) is sent.
                if (displayedAvatar != null && displayedAvatar != state.equippedAvatar) {
                    add(AvatarAction.SaveAvatar(displayedAvatar))
                }
                // Only themes that differ from the equipped ones are sent for saving
                val piecesTheme =
                    if (state.toBeSavedBoardPiecesTheme?.inGameModel?.code != state.equippedBoardPiecesThemeCode) {
                        // A null to-be-saved theme has a null code. When the equipped code is set,
                        // the codes differ and this branch passes that null along, so a missing
                        // choice is sent as null either way. Example: equipped "a" and chosen "a"
                        // gives null, while chosen "b" gives theme b.
                        state.toBeSavedBoardPiecesTheme
                    } else {
                        null
                    }
                val chessboardTheme =
                    if (state.toBeSavedChessboardTheme?.inGameModel?.code != state.equippedChessboardThemeCode) {
                        state.toBeSavedChessboardTheme
                    } else {
                        null
                    }
                // The pieces theme goes first and the board theme second.
                add(AvatarAction.SaveBoardAndPieces(piecesTheme, chessboardTheme))
                add(AvatarAction.SelectCoach(state.selectedCoach))
            }
            state.withActions(actions)
        }

        is AvatarScreenEvent.WorldBackgroundChanged ->
            currentState.copy(worldBackground = event.theme?.toThemedWithoutSquares()).noActions()

        is AvatarScreenEvent.AvatarStateUpdated -> when (val avatarState = event.avatarState) {
            // Only Loaded and Refreshing carry an avatar. The other three states leave the screen
            // as it is, so an avatar already shown stays until a new one arrives.
            AvatarLoadState.NeverSelected,
            AvatarLoadState.Absent,
            AvatarLoadState.Loading,
            -> currentState.noActions()

            is AvatarLoadState.Loaded -> applyLoadedAvatar(currentState, avatarState.avatar)

            is AvatarLoadState.Refreshing -> applyLoadedAvatar(currentState, avatarState.avatar)
        }

        is AvatarScreenEvent.ColorsLoaded -> loadMissingData(
            updateCategoryState(currentState, event.category) { applyColors(event, currentState, it) },
        )

        is AvatarScreenEvent.ColorsLoadingError ->
            updateCategoryState(currentState, event.category) { categoryState ->
                if (categoryState is CategoryState.Appearance) {
                    // Clearing loadingColors lets a later loadMissingData request the colors
                    // again, for example after ErrorRetryClicked, because colors is still empty.
                    // Other section kinds are returned unchanged.
                    categoryState.copy(loadingColors = false, loadingColorsError = true)
                } else {
                    categoryState
                }
            }.noActions()

        is AvatarScreenEvent.ItemsLoaded -> {
            // applyItems runs on the section named by the event even when another section is
            // selected, so background loads still fill their lists.
            val state = updateCategoryState(currentState, event.category) { applyItems(event, currentState, it) }
            val isCurrentCategory = currentState.shopState.selectedSection == event.category
            // The items of an Appearance section belong to one color. A response for a color the
            // user has since left is stored but does not move the previews. Example: items for
            // color A arrive while color B is selected, so isCurrentContent is false and
            // syncSelection is skipped.
            val isCurrentContent = when (val categoryState = currentCategoryState(state)) {
                is CategoryState.Appearance -> categoryState.selectedColor == event.color
                is CategoryState.Outfit,
                is CategoryState.Boards,
                is CategoryState.Pieces,
                -> true

                // null means no section is selected, so there is nothing to sync.
                null -> false
            }
            (if (isCurrentCategory && isCurrentContent) syncSelection(state) else state).noActions()
        }

        is AvatarScreenEvent.AssetsStateUpdated ->
            refreshAssetFlags(currentState.copy(avatarAssetStates = event.assetStates)).noActions()

        is AvatarScreenEvent.ShopSectionSelected -> {
            // On the coaches tab the selected section is ignored. Asset flags are refreshed
            // before loading so already loaded items show them right away.
            val shopState = when (currentState.shopState.selectedShopCategory) {
                // Each tab has its own selected-section field, and only the field of the current
                // tab changes.
                AvatarTab.AVATARS -> currentState.shopState.copy(selectedAvatarSection = event.section)
                AvatarTab.BOARD_AND_PIECES -> currentState.shopState.copy(selectedBoardAndPiecesSection = event.section)
                AvatarTab.COACHES -> currentState.shopState
            }
            val result = loadMissingData(refreshAssetFlags(currentState.copy(shopState = shopState)))
            // The badge check uses event.section directly, so it also runs on the coaches tab,
            // where the stored selection did not change.
            result.appendOptional(result.first.shopState.badgeSections.contains(event.section)) {
                AvatarAction.ScheduleBadgeDismissal(event.section)
            }
        }

        is AvatarScreenEvent.ColorSelected -> {
            // The color index comes from indexOf, so a color that is not in the section's list
            // gives -1.
            val category = currentState.shopState.selectedSection
            val state = category?.let {
                updateCategoryState(currentState, it) { categoryState ->
                    if (categoryState is CategoryState.Appearance) {
                        categoryState.copy(selectedColorIndex = categoryState.colors.indexOf(event.color))
                    } else {
                        categoryState
                    }
                }
            } ?: currentState
            // syncSelection runs first, so the previews follow the new color's list. Then that
            // list's animation flags are refreshed, and finally its items are requested if the
            // list is empty.
            loadMissingData(refreshAssetFlags(syncSelection(state)))
        }

        is AvatarScreenEvent.ShopItemSelected -> {
            val category = currentState.shopState.selectedSection
            val state = category?.let {
                // The transform is an AvatarSelectionReducer built from the event and the state
                // before it. It is applied only when the selected section exists in its tab's map,
                // and syncSelection then turns the indices it leaves into previews.
                updateCategoryState(currentState, it, AvatarSelectionReducer(event, currentState))
            } ?: currentState
            syncSelection(state).noActions()
        }

        is AvatarScreenEvent.ShopItemButtonClicked -> reduceItemClicked(currentState, event)

        is AvatarScreenEvent.CoachSelected ->
            currentState.copy(selectedCoach = event.coach).noActions()

        is AvatarScreenEvent.ItemPurchased -> reducePurchaseCompleted(currentState, event)

        AvatarScreenEvent.ItemPurchaseError -> {
            val purchaseState = currentState.purchaseState
            // A failure outside a pending purchase is ignored. Otherwise the item is put back as
            // it was, which clears its spinner, and the error popup shows.
            if (purchaseState is PurchaseState2.Purchasing) {
                val item = purchaseState.item
                // categoryOf finds the section from the item itself, so the spinner is cleared
                // even when the user has since moved to another section.
                updateCategoryState(currentState, categoryOf(item)) { updatePurchasedItem(item, it) }
                    .copy(purchaseState = PurchaseState2.None, errorPopup = ErrorState.GenericError.INSTANCE)
                    .noActions()
            } else {
                currentState.noActions()
            }
        }

        // Only the avatar and board tabs set loadingRandom, and their Loaded and LoadingError
        // events clear it. The coaches tab only sends LoadRandomCoach.
        AvatarScreenEvent.RandomClicked -> when (currentState.shopState.selectedShopCategory) {
            AvatarTab.AVATARS -> currentState.copy(loadingRandom = true).withActionsVararg(AvatarAction.LoadRandomAvatar)
            AvatarTab.BOARD_AND_PIECES ->
                currentState.copy(loadingRandom = true).withActionsVararg(AvatarAction.LoadRandomBoardAndPieces)
            AvatarTab.COACHES -> currentState.withActionsVararg(AvatarAction.LoadRandomCoach)
        }

        is AvatarScreenEvent.RandomAvatarLoaded -> {
            // The mapper returns null for a response it cannot use; only the spinner is cleared.
            val avatar = avatarMapper.toAvatar(event.avatar)
            // The random avatar becomes both the preview and the to-be-saved avatar while
            // equippedAvatar stays as it was. Paused later sends SaveAvatar for it if it differs
            // from the equipped avatar.
            if (avatar != null) {
                loadMissingData(
                    selectAvatarInCategories(
                        currentState.copy(
                            toBeSavedAvatar = avatar,
                            displayedAvatar = avatar,
                            loadingRandom = false,
                        ),
                    ),
                )
            } else {
                currentState.copy(loadingRandom = false).noActions()
            }
        }

        is AvatarScreenEvent.RandomBoardAndPiecesLoaded -> {
            // The random themes become both the preview and the to-be-saved choice. Both lists
            // then select them by code and keep their previews.
            val chessboardTheme = boardsAndPiecesMapper.toChessboardTheme(event.boardTheme)
            val piecesTheme = boardsAndPiecesMapper.toBoardPiecesTheme(event.pieceTheme)
            // displayedBoardPiecesTheme holds only the inGameModel of the pieces theme, while the
            // to-be-saved field keeps the whole theme.
            val state = currentState.copy(
                displayedChessboardTheme = chessboardTheme,
                toBeSavedChessboardTheme = chessboardTheme,
                displayedBoardPiecesTheme = piecesTheme.inGameModel,
                toBeSavedBoardPiecesTheme = piecesTheme,
                loadingRandom = false,
            )
            // The random codes go to selectEquippedItem, which selects by whatever code it is
            // given. The equipped codes stay untouched, so Paused sends these themes when their
            // codes differ from the equipped ones.
            val boardCode = chessboardTheme.inGameModel.code
            val piecesCode = piecesTheme.inGameModel.code
            // The boards list is updated before the pieces list. Each update is skipped when its
            // section is missing from the map.
            loadMissingData(
                updateCategoryStateInTab(
                    updateCategoryStateInTab(
                        state,
                        AvatarTab.BOARD_AND_PIECES,
                        AvatarItemCategory.BoardsCategory.INSTANCE,
                        selectEquippedItem(boardCode),
                    ),
                    AvatarTab.BOARD_AND_PIECES,
                    AvatarItemCategory.PiecesCategory.INSTANCE,
                    selectEquippedItem(piecesCode),
                ),
            )
        }

        // Both random failures clear the spinner and show the generic error popup, and nothing is
        // retried.
        AvatarScreenEvent.RandomAvatarLoadingError,
        AvatarScreenEvent.RandomBoardAndPiecesLoadingError,
        -> currentState.copy(loadingRandom = false, errorPopup = ErrorState.GenericError.INSTANCE).noActions()

        AvatarScreenEvent.FlipPieceColorClicked ->
            currentState.copy(previewPieceColor = currentState.previewPieceColor.opposite()).noActions()

        // The state is returned unchanged and no action is sent.
        AvatarScreenEvent.PreviewClicked -> currentState.noActions()

        // Both arguments to withLoading are false here. loadMissingData passes (true, false) when
        // it starts a load and markItemsLoadingFailed passes (false, true). Unlike
        // ErrorRetryClicked, this branch sends no load.
        AvatarScreenEvent.ErrorDismissed -> {
            val category = currentState.shopState.selectedSection
            val state = category?.let {
                updateCategoryState(currentState, it) { categoryState -> categoryState.withLoading(false, false) }
            } ?: currentState
            state.copy(errorPopup = ErrorState.NoError.INSTANCE).noActions()
        }

        is AvatarScreenEvent.ItemsLoadingError ->
            updateCategoryState(currentState, event.category) { markItemsLoadingFailed(event, it) }.noActions()

        // Closing the popup and running loadMissingData again resends the load for the selected
        // section when its list is still empty and no loading flag blocks it.
        AvatarScreenEvent.ErrorRetryClicked -> loadMissingData(currentState.copy(errorPopup = ErrorState.NoError.INSTANCE))

        is AvatarScreenEvent.RewardsBalanceChanged ->
            currentState.copy(walletState = currentState.walletState.copy(rewardsBalance = event.balance)).noActions()

        is AvatarScreenEvent.ShopCategoryChanged -> markCurrentCategorySeen(
            loadMissingData(
                currentState.copy(shopState = currentState.shopState.copy(selectedShopCategory = event.tab)),
            ),
        )

        is AvatarScreenEvent.BoardThemesLoaded -> {
            // Loading the boards also resets the selections of both the board and pieces lists to
            // the equipped codes and keeps their previews. A code with no match selects -1.
            val updated = updateCategoryState(currentState, event.category) { applyChessboardThemes(event, it) }
            val boardCode = currentState.equippedChessboardThemeCode
            val piecesCode = currentState.equippedBoardPiecesThemeCode
            val state = updateCategoryStateInTab(
                updateCategoryStateInTab(
                    updated,
                    AvatarTab.BOARD_AND_PIECES,
                    AvatarItemCategory.BoardsCategory.INSTANCE,
                    selectEquippedItem(boardCode),
                ),
                AvatarTab.BOARD_AND_PIECES,
                AvatarItemCategory.PiecesCategory.INSTANCE,
                selectEquippedItem(piecesCode),
            )
            // The cast assumes every entry in the boards section is a Board. Any other item type
            // there would throw ClassCastException.
            val equippedBoard = state.shopState.boardAndPiecesSections[AvatarItemCategory.BoardsCategory.INSTANCE]
                ?.items
                ?.map { it.item as AvatarListItem.Board }
                ?.firstOrNull { it.chessboardTheme.inGameModel.code == state.equippedChessboardThemeCode }
                ?.chessboardTheme
            // When the equipped board is in the new list, its theme replaces the board preview.
            // Otherwise the old preview stays.
            state.copy(displayedChessboardTheme = equippedBoard ?: state.displayedChessboardTheme).noActions()
        }

        is AvatarScreenEvent.PieceThemesLoaded -> {
            // Runs the same steps as BoardThemesLoaded, but fills the pieces list and updates the
            // pieces preview instead.
            val updated = updateCategoryState(currentState, event.category) { applyPieceThemes(event, it) }
            val boardCode = currentState.equippedChessboardThemeCode
            val piecesCode = currentState.equippedBoardPiecesThemeCode
            val boardsUpdated = updateCategoryStateInTab(
                updated,
                AvatarTab.BOARD_AND_PIECES,
                AvatarItemCategory.BoardsCategory.INSTANCE,
                selectEquippedItem(boardCode),
            )
            val state = updateCategoryStateInTab(
                boardsUpdated,
                AvatarTab.BOARD_AND_PIECES,
                AvatarItemCategory.PiecesCategory.INSTANCE,
                selectEquippedItem(piecesCode),
            )
            val equippedPieces = state.shopState.boardAndPiecesSections[AvatarItemCategory.PiecesCategory.INSTANCE]
                ?.items
                ?.map { it.item as AvatarListItem.Piece }
                ?.firstOrNull { it.pieceTheme.inGameModel.code == state.equippedBoardPiecesThemeCode }
                ?.pieceTheme
            // Takes the inGameModel of the equipped pieces theme when the list contains it, and
            // otherwise keeps the current value.
            val inGamePieces = equippedPieces?.inGameModel ?: state.displayedBoardPiecesTheme
            state.copy(displayedBoardPiecesTheme = inGamePieces).noActions()
        }

        is AvatarScreenEvent.BoardAndPiecesStateUpdated -> {
            // The pieces preview is set only when none exists, so a user's preview survives.
            val state = currentState.copy(
                equippedBoardPiecesThemeCode = event.boardPiecesTheme.code,
                displayedBoardPiecesTheme = currentState.displayedBoardPiecesTheme ?: event.boardPiecesTheme,
                equippedChessboardThemeCode = event.chessboardTheme.code,
            )
            // Until a list is loaded, its section is skipped or its selection ends at -1. The
            // ThemesLoaded branches select by these codes again once the items arrive.
            val boardCode = state.equippedChessboardThemeCode
            val piecesCode = state.equippedBoardPiecesThemeCode
            updateCategoryStateInTab(
                updateCategoryStateInTab(
                    state,
                    AvatarTab.BOARD_AND_PIECES,
                    AvatarItemCategory.BoardsCategory.INSTANCE,
                    selectEquippedItem(boardCode),
                ),
                AvatarTab.BOARD_AND_PIECES,
                AvatarItemCategory.PiecesCategory.INSTANCE,
                selectEquippedItem(piecesCode),
            ).noActions()
        }

        is AvatarScreenEvent.ShopBadgesUpdated -> currentState.copy(
            shopState = currentState.shopState.copy(badgeSections = event.badges),
        ).noActions()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Item click and purchase
    // ─────────────────────────────────────────────────────────────────────────

    private fun reduceItemClicked(
        currentState: AvatarShopScreenState,
        event: AvatarScreenEvent.ShopItemButtonClicked,
    ): Pair<AvatarShopScreenState, List<AvatarAction>> {
        // When currentCategoryState finds no section, the click is ignored.
        val categoryState = currentCategoryState(currentState) ?: return currentState.noActions()
        // indexOf compares whole display items, so the clicked entry must equal the one in the
        // list. No match gives -1 as the preview index.
        val index = categoryState.items.indexOf(event.item)
        // purchaseStateFor checks the item against the wallet. Its result chooses both the new
        // purchaseState and the action.
        val availability = event.item.item.purchaseStateFor(currentState.walletState)
        // An unfinished purchase stays pending whatever is clicked. A new purchase starts only for
        // a purchasable item.
        val purchaseState = when {
            // Example: with Purchasing(A) pending, a click on B that can be purchased keeps
            // Purchasing(A). isPurchasing is then false, so no spinner is set and no action is
            // sent.
            currentState.purchaseState is PurchaseState2.Purchasing -> currentState.purchaseState
            availability is PurchaseState.CanPurchase -> PurchaseState2.Purchasing(event.item.item)
            else -> PurchaseState2.None
        }
        // True only for the item of the pending purchase. A click on any other item during a
        // purchase leaves the spinners unchanged.
        val isPurchasing = purchaseState is PurchaseState2.Purchasing && purchaseState.item == event.item.item
        // Only the entry whose list item equals the purchased one gets the spinner. Display flags
        // play no part in the match.
        val items = if (isPurchasing) {
            categoryState.items.map {
                if (it.item == event.item.item) it.copy(isLoading = true) else it
            }
        } else {
            categoryState.items
        }
        // The selection is kept and only the preview moves to the clicked item.
        val updatedCategoryState = categoryState
            .withIndices(categoryState.selectedItemIndex, index)
            .withItems(items)
        // PurchaseItem is sent only when this click started the purchase, never while another one
        // is pending. Owned items and missing funds send nothing.
        val actions: List<AvatarAction> = when (availability) {
            is PurchaseState.CanPurchase ->
                if (isPurchasing) {
                    // The current gem balance is sent with the item.
                    listOf(
                        AvatarAction.PurchaseItem(
                            event.item.item,
                            currentState.walletState.rewardsBalance.gems,
                        ),
                    )
                } else {
                    emptyList()
                }

            is PurchaseState.CannotPurchase.GoldRequired ->
                listOf(AvatarAction.NavigateToMembership(event.item.item.code))

            else -> emptyList()
        }
        // syncSelection runs after the new indices and purchaseState are stored. A board or pieces
        // click therefore previews the clicked item, and an avatar click puts the clicked item
        // into toBeSavedAvatar.
        return syncSelection(
            replaceCurrentCategoryState(currentState, updatedCategoryState).copy(purchaseState = purchaseState),
        ).withActions(actions)
    }

    /**
     * Handles the purchase result and drops the event when no purchase is pending. The avatar,
     * pieces and board responses are checked in that order, and the first non-null one is mapped
     * to a list item. With an item, the matching entry is replaced and selected with no preview,
     * and UpdateBalance and a celebration emote are sent. Without one, the pending item is put
     * back with its spinner cleared, nothing is sent and no error popup shows.
     */
    private fun reducePurchaseCompleted(
        currentState: AvatarShopScreenState,
        event: AvatarScreenEvent.ItemPurchased,
    ): Pair<AvatarShopScreenState, List<AvatarAction>> {
        val purchaseState = currentState.purchaseState
        if (purchaseState !is PurchaseState2.Purchasing) return currentState.noActions()

        val purchasedShopItem = event.avatarResponse?.item
        val purchasedPieces = event.pieceThemeResponse?.item
        val purchasedBoard = event.chessboardThemeResponse?.item
        val purchasedItem: AvatarListItem? = when {
            purchasedShopItem != null -> avatarMapper.toAvatarItemRecord(purchasedShopItem)
            purchasedPieces != null -> AvatarListItem.Piece(boardsAndPiecesMapper.toBoardPiecesTheme(purchasedPieces))
            purchasedBoard != null -> AvatarListItem.Board(boardsAndPiecesMapper.toChessboardTheme(purchasedBoard))
            else -> null
        }
        val state = currentState.copy(purchaseState = PurchaseState2.None)
        if (purchasedItem != null) {
            val category = categoryOf(purchasedItem)
            // The first update swaps in the purchased item by code and clears its spinner. The
            // second selects it by code and sets the preview to -1. syncSelection then derives the
            // previews from that selection.
            val updated = syncSelection(
                updateCategoryState(
                    updateCategoryState(state, category) { updatePurchasedItem(purchasedItem, it) },
                    category,
                ) { categoryState ->
                    categoryState.withIndices(
                        categoryState.items.indexOfFirst { it.item.code == purchasedItem.code },
                        -1,
                    )
                },
            )
            // The price comes from the gems of the pending item, not from the response.
            val price = purchaseState.item.gems
            return updated.withActionsVararg(
                AvatarAction.UpdateBalance(price),
                AvatarAction.EmoteAction.PlayAvatarEmote(AvatarTrigger.CELEBRATION),
            )
        }
        val pendingItem = purchaseState.item
        return updateCategoryState(state, categoryOf(pendingItem)) { updatePurchasedItem(pendingItem, it) }
            .noActions()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Category resolution helpers
    // ─────────────────────────────────────────────────────────────────────────

    private fun currentCategoryState(state: AvatarShopScreenState): CategoryState? {
        // Looks the selected section up in avatarSectionsForTab. A missing entry gives null, which
        // callers treat as nothing selected.
        val category = state.shopState.selectedSection ?: return null
        return state.shopState.avatarSectionsForTab[category]
    }

    /**
     * An avatar item maps to the category whose itemCategory equals the item's category. first
     * throws NoSuchElementException when none matches.
     */
    private fun categoryOf(item: AvatarListItem): AvatarItemCategory = when (item) {
        is AvatarListItem.Avatar -> AvatarItemCategory.getCategories().value.first { it.itemCategory == item.avatarItem.category }
        is AvatarListItem.Piece -> AvatarItemCategory.PiecesCategory.INSTANCE
        is AvatarListItem.Board -> AvatarItemCategory.BoardsCategory.INSTANCE
    }

    /**
     * Picks the tab from the category type rather than from the selected tab, so a section of the
     * other tab can be updated while it is not shown.
     */
    private fun updateCategoryState(
        state: AvatarShopScreenState,
        category: AvatarItemCategory,
        transform: (CategoryState) -> CategoryState,
    ): AvatarShopScreenState {
        val tab = when (category) {
            is AvatarItemCategory.AvatarCategory -> AvatarTab.AVATARS
            is AvatarItemCategory.BoardsCategory,
            is AvatarItemCategory.PiecesCategory,
            -> AvatarTab.BOARD_AND_PIECES
        }
        return updateCategoryStateInTab(state, tab, category, transform)
    }

    private fun updateCategoryStateInTab(
        state: AvatarShopScreenState,
        tab: AvatarTab,
        category: AvatarItemCategory,
        transform: (CategoryState) -> CategoryState,
    ): AvatarShopScreenState {
        val categories = when (tab) {
            AvatarTab.AVATARS -> state.shopState.avatarSections
            AvatarTab.BOARD_AND_PIECES -> state.shopState.boardAndPiecesSections
            AvatarTab.COACHES -> emptyMap()
        }
        // A section missing from the map is left out: transform does not run and the state comes
        // back as it was. The coaches tab uses an empty map, so it always ends here.
        val categoryState = categories[category] ?: return state
        // Map plus returns a new map with this key's value replaced.
        val updated = categories + (category to transform(categoryState))
        val shopState = when (tab) {
            AvatarTab.AVATARS -> state.shopState.copy(avatarSections = updated)
            AvatarTab.BOARD_AND_PIECES -> state.shopState.copy(boardAndPiecesSections = updated)
            AvatarTab.COACHES -> state.shopState
        }
        return state.copy(shopState = shopState)
    }

    /**
     * Writes the section under the selected section key of the selected tab. Unlike
     * updateCategoryStateInTab, it adds the key when it is absent. With no selection, or on the
     * coaches tab, the state is unchanged.
     */
    private fun replaceCurrentCategoryState(
        state: AvatarShopScreenState,
        categoryState: CategoryState,
    ): AvatarShopScreenState {
        val category = state.shopState.selectedSection ?: return state
        val shopState = when (state.shopState.selectedShopCategory) {
            AvatarTab.AVATARS -> state.shopState.copy(
                avatarSections = state.shopState.avatarSections + (category to categoryState),
            )

            AvatarTab.BOARD_AND_PIECES -> state.shopState.copy(
                boardAndPiecesSections = state.shopState.boardAndPiecesSections + (category to categoryState),
            )

            AvatarTab.COACHES -> state.shopState
        }
        return state.copy(shopState = shopState)
    }

    /**
     * Selects the first item whose code equals code and keeps the preview index. No match gives
     * -1, which clears the selection.
     */
    private fun selectEquippedItem(code: String?): (CategoryState) -> CategoryState = { categoryState ->
        categoryState.withIndices(
            categoryState.items.indexOfFirst { it.item.code == code },
            categoryState.previewedItemIndex,
        )
    }

    /**
     * Keeps each section's selection and sets its preview to -1, so a later syncSelection shows
     * the selected item.
     */
    private fun resetPreviews(
        categories: Map<AvatarItemCategory, CategoryState>,
    ): Map<AvatarItemCategory, CategoryState> = categories.mapValues { (_, categoryState) ->
        categoryState.withIndices(categoryState.selectedItemIndex, -1)
    }

    /**
     * Appends ScheduleBadgeDismissal for the selected section when that section has a badge. With
     * no selected section, the result passes through unchanged.
     */
    private fun markCurrentCategorySeen(
        result: Pair<AvatarShopScreenState, List<AvatarAction>>,
    ): Pair<AvatarShopScreenState, List<AvatarAction>> {
        val category = result.first.shopState.selectedSection ?: return result
        return result.appendOptional(result.first.shopState.badgeSections.contains(category)) {
            AvatarAction.ScheduleBadgeDismissal(category)
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Avatar composition
    // ─────────────────────────────────────────────────────────────────────────

    private fun equipItem(avatar: Avatar, item: AvatarItem): Avatar = when (item.category) {
        // Puts the item into the avatar slot for its category. Any category not listed, such as
        // EYE_COLOR or HAIR_COLOR, returns the avatar unchanged.
        ShopItemCategory.AVATAR_ITEM_CATEGORY_HAT -> avatar.copy(hat = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE -> avatar.copy(hair = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE -> avatar.copy(eyes = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_TOP -> avatar.copy(top = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_BOTTOM -> avatar.copy(bottom = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_SHOES -> avatar.copy(shoes = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR -> avatar.copy(skin = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_ACCESSORY -> avatar.copy(accessory = item)
        else -> avatar
    }

    /**
     * True only when the avatar's first item of the same category equals this item in full. An
     * avatar with no item in that category gives false.
     */
    private fun containsItem(avatar: Avatar, item: AvatarItem): Boolean =
        item == avatar.toItemList().firstOrNull { it.category == item.category }

    /**
     * Used for both Loaded and Refreshing. The avatar becomes both equipped and to-be-saved, the
     * preview is cleared so the equipped one shows, the lists are reselected from it and any
     * missing data is requested. Any unsaved avatar choice is replaced.
     */
    private fun applyLoadedAvatar(
        state: AvatarShopScreenState,
        avatar: Avatar,
    ): Pair<AvatarShopScreenState, List<AvatarAction>> = loadMissingData(
        selectAvatarInCategories(
            state.copy(
                equippedAvatar = avatar,
                toBeSavedAvatar = avatar,
                displayedAvatar = null,
            ),
        ),
    )

    /**
     * Points a section's selection at the avatar's item in that section's category and clears the
     * preview. A null avatar, or a board or pieces section, comes back unchanged.
     */
    private fun selectFromAvatar(
        state: CategoryState,
        avatar: Avatar?,
    ): CategoryState {
        if (avatar == null) return state
        return when (state) {
            is CategoryState.Appearance -> {
                // first throws NoSuchElementException when the avatar has no item of this
                // category.
                val avatarItem = avatar.toItemList().first { it.category == state.category }
                val color = avatarItem.color
                // While colors are loading or empty, or when the avatar's item has no color, the
                // section is left unchanged.
                if (state.loadingColors || state.colors.isEmpty() || color == null) return state
                // The color is matched on its category field, and only the first match counts.
                val selectedColor = state.colors.firstOrNull { it.category == color.category } ?: return state
                val selectedColorIndex = state.colors.indexOf(selectedColor)
                // When that color's items are not loaded yet, only the color index moves. The item
                // is selected later, when applyItems calls this function again with no item
                // selected.
                val colorItems = state.colorItems[selectedColor]
                    ?: return state.copy(selectedColorIndex = selectedColorIndex)
                val itemIndex = colorItems.items.indexOfFirst {
                    (it.item as? AvatarListItem.Avatar)?.avatarItem?.code == avatarItem.code
                }
                // This branch does not set selectedColorIndex, so a caller that needs the color
                // changed sets it first, as selectAvatarInCategories does. itemIndex is -1 when
                // the item is missing from that color's list.
                state.copy(
                    selectedItemIndex = itemIndex,
                    previewedItemIndex = -1,
                )
            }

            is CategoryState.Outfit -> {
                // An Outfit section has a single list, so only the item index is looked up. It is
                // -1 when the avatar's item is not in that list.
                val avatarItem = avatar.toItemList().first { it.category == state.category }
                val itemIndex = state.items.indexOfFirst {
                    (it.item as? AvatarListItem.Avatar)?.avatarItem?.code == avatarItem.code
                }
                state.copy(
                    selectedItemIndex = itemIndex,
                    previewedItemIndex = -1,
                )
            }

            is CategoryState.Boards,
            is CategoryState.Pieces,
            -> state
        }
    }

    /**
     * Reselects every avatar section from toBeSavedAvatar. Board and pieces sections stay as they
     * are.
     */
    private fun selectAvatarInCategories(state: AvatarShopScreenState): AvatarShopScreenState {
        val shopState = state.shopState
        val categories = shopState.avatarSections.mapValues { (_, categoryState) ->
            when (categoryState) {
                is CategoryState.Appearance -> {
                    var appearance = categoryState
                    val avatar = state.toBeSavedAvatar
                    // The color index is set here because selectFromAvatar leaves it unchanged
                    // once that color's items are loaded. Example: the avatar's color matches the
                    // entry at index 2 of colors, so selectedColorIndex becomes 2 and the item is
                    // then searched in that color's list.
                    if (avatar != null && !appearance.loadingColors && appearance.colors.isNotEmpty()) {
                        val avatarItem = avatar.toItemList().first { it.category == categoryState.category }
                        val color = avatarItem.color
                        if (color != null) {
                            val selectedColor = appearance.colors.firstOrNull { it.category == color.category }
                            if (selectedColor != null) {
                                appearance = appearance.copy(
                                    selectedColorIndex = appearance.colors.indexOf(selectedColor),
                                )
                            }
                        }
                    }
                    // Runs even when toBeSavedAvatar is null, in which case selectFromAvatar
                    // returns the section unchanged.
                    selectFromAvatar(appearance, state.toBeSavedAvatar)
                }

                is CategoryState.Outfit -> selectFromAvatar(categoryState, state.toBeSavedAvatar)

                is CategoryState.Boards,
                is CategoryState.Pieces,
                -> categoryState
            }
        }
        return state.copy(shopState = shopState.copy(avatarSections = categories))
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Category state updates
    // ─────────────────────────────────────────────────────────────────────────

    private fun updatePurchasedItem(
        item: AvatarListItem,
        state: CategoryState,
    ): CategoryState = when (state) {
        is CategoryState.Appearance -> {
            // Swaps the entry whose code matches the purchased item for the new item and clears
            // its spinner. In Appearance sections only the list of the item's own color is
            // searched. An item without a color, or a color with no loaded items, leaves the
            // section unchanged.
            val color = (item as? AvatarListItem.Avatar)?.avatarItem?.color
            if (color == null) {
                state
            } else {
                val colorItems = state.colorItems[color]
                if (colorItems != null && colorItems.items.isNotEmpty()) {
                    val items = colorItems.items.map {
                        if (it.item.code == item.code) it.copy(item = item, isLoading = false) else it
                    }
                    withColorItems(state, color, AvatarShopItems(items = items))
                } else {
                    state
                }
            }
        }

        is CategoryState.Outfit,
        is CategoryState.Boards,
        is CategoryState.Pieces,
        -> state.withItems(
            state.items.map {
                // Entries are matched by code, so the item returned by the purchase replaces the
                // old entry even when its other fields differ.
                if (it.item.code == item.code) it.copy(item = item, isLoading = false) else it
            },
        )
    }

    /**
     * In Appearance sections the failure is stored under the event's color, and event.color!!
     * throws when that color is null. Other sections get withLoading(false, true), the reverse of
     * the (true, false) that loadMissingData sets when a load starts.
     */
    private fun markItemsLoadingFailed(
        event: AvatarScreenEvent.ItemsLoadingError,
        state: CategoryState,
    ): CategoryState = when (state) {
        is CategoryState.Appearance -> withColorItems(state, event.color!!, AvatarShopItems(error = true))

        is CategoryState.Outfit,
        is CategoryState.Boards,
        is CategoryState.Pieces,
        -> state.withLoading(false, true)
    }

    /**
     * Only Appearance sections take the colors, and other sections pass through.
     */
    private fun applyColors(
        event: AvatarScreenEvent.ColorsLoaded,
        currentState: AvatarShopScreenState,
        state: CategoryState,
    ): CategoryState = when (state) {
        is CategoryState.Appearance -> {
            val colors = event.colors.map {
                // thumbnail!! throws when a color arrives without a thumbnail.
                val thumbnail = it.thumbnail!!
                AvatarItemColor(
                    it.code,
                    it.category,
                    AvatarAsset(thumbnail.url, thumbnail.code),
                    it.triggerName,
                )
            }
            val appearance = state.copy(
                colors = colors,
                loadingColors = false,
            )
            val avatar = currentState.toBeSavedAvatar
            // The avatar's item is selected only when nothing is selected yet, so a choice made
            // before the colors arrived is kept. Example: with selectedItemIndex 3, the section is
            // left as it is.
            if (avatar != null && appearance.selectedItemIndex == -1) selectFromAvatar(appearance, avatar) else appearance
        }

        is CategoryState.Boards,
        is CategoryState.Outfit,
        is CategoryState.Pieces,
        -> state
    }

    private fun applyItems(
        event: AvatarScreenEvent.ItemsLoaded,
        currentState: AvatarShopScreenState,
        state: CategoryState,
    ): CategoryState {
        // The mapping runs before the branch, so Boards and Pieces sections still map the records
        // and then discard them.
        val items = avatarMapper.toAvatarItemRecords(event.items).toDisplayItems()

        // Outfit sections always reselect from the avatar and overwrite any selection. Appearance
        // sections reselect only when nothing is selected.
        return when (state) {
            is CategoryState.Appearance -> {
                // The items are stored under the event's color, which may not be the selected one.
                // color!! throws when that color is null.
                val appearance = withColorItems(state, event.color!!, AvatarShopItems(items = items))
                val avatar = currentState.toBeSavedAvatar
                if (avatar != null && appearance.selectedItemIndex == -1) {
                    selectFromAvatar(appearance, avatar)
                } else {
                    appearance
                }
            }

            is CategoryState.Outfit -> selectFromAvatar(
                state.copy(
                    items = items,
                    loadingItems = false,
                ),
                currentState.toBeSavedAvatar,
            )

            is CategoryState.Boards,
            is CategoryState.Pieces,
            -> state
        }
    }

    /**
     * Maps each theme through the mapper into a Piece item. Only a Pieces section takes the list,
     * and its loading flag is cleared.
     */
    private fun applyPieceThemes(
        event: AvatarScreenEvent.PieceThemesLoaded,
        state: CategoryState,
    ): CategoryState {
        val items = event.items
            .map { boardsAndPiecesMapper.toBoardPiecesTheme(it) }
            .map { AvatarListItem.Piece(it) }
            .toDisplayItems()

        return when (state) {
            is CategoryState.Pieces ->
                state.copy(
                    items = items,
                    loadingItems = false,
                )

            is CategoryState.Boards,
            is CategoryState.Appearance,
            is CategoryState.Outfit,
            -> state
        }
    }

    /**
     * Maps each theme through the mapper into a Board item. Only a Boards section takes the list,
     * and its loading flag is cleared.
     */
    private fun applyChessboardThemes(
        event: AvatarScreenEvent.BoardThemesLoaded,
        state: CategoryState,
    ): CategoryState {
        val items = event.items
            .map { boardsAndPiecesMapper.toChessboardTheme(it) }
            .map { AvatarListItem.Board(it) }
            .toDisplayItems()

        return when (state) {
            is CategoryState.Boards ->
                state.copy(
                    items = items,
                    loadingItems = false,
                )

            is CategoryState.Appearance,
            is CategoryState.Outfit,
            is CategoryState.Pieces,
            -> state
        }
    }

    /**
     * Replaces or adds the entry for color and leaves the lists of other colors as they were.
     */
    private fun withColorItems(
        state: CategoryState.Appearance,
        color: AvatarItemColor,
        items: AvatarShopItems,
    ): CategoryState.Appearance = state.copy(colorItems = state.colorItems + (color to items))

    /**
     * New display items start with both flags false. refreshAssetFlags sets them later from the
     * asset states.
     */
    private fun List<AvatarListItem>.toDisplayItems(): List<AvatarShopDisplayItem> = map { shopItem ->
        AvatarShopDisplayItem(
            item = shopItem,
            isLoading = false,
            isError = false,
            isNew = shopItem.isNew,
        )
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Animation asset states
    // ─────────────────────────────────────────────────────────────────────────

    private fun updateAssetFlags(
        items: List<AvatarShopDisplayItem>,
        assetStates: Map<String, AvatarAssetState>,
    ): List<AvatarShopDisplayItem> = items.map { displayItem ->
        val animationImages = (displayItem.item as? AvatarListItem.Avatar)
            ?.avatarItem?.animationImages.orEmpty()
        // Items without animation images, boards and pieces among them, keep their flags.
        if (animationImages.isEmpty()) return@map displayItem

        // Images whose code has no entry in the map are skipped. If none has an entry, both flags
        // become false.
        val states = animationImages.mapNotNull { assetStates[it.code] }
        // Example: the states Loading and Error make both isLoading and isError true. A single
        // AwaitingRequest gives isLoading false and isError true.
        displayItem.copy(
            isLoading = states.any { it is AvatarAssetState.Loading },
            isError = states.any { it is AvatarAssetState.AwaitingRequest || it is AvatarAssetState.Error },
        )
    }

    /**
     * Updates the animation flags of the selected section only. With an empty asset map nothing
     * changes, so the flags already set stay.
     */
    private fun refreshAssetFlags(state: AvatarShopScreenState): AvatarShopScreenState {
        if (state.avatarAssetStates.isNotEmpty()) {
            when (val categoryState = currentCategoryState(state)) {
                is CategoryState.Appearance ->
                    if (!categoryState.loadingColors &&
                        !categoryState.isLoading &&
                        categoryState.selectedColor != null
                    ) {
                        // The updated list is stored under the selected color, and only once
                        // colors and items have stopped loading.
                        val items = updateAssetFlags(categoryState.items, state.avatarAssetStates)
                        return replaceCurrentCategoryState(
                            state,
                            withColorItems(
                                categoryState,
                                categoryState.selectedColor!!,
                                AvatarShopItems(items = items),
                            ),
                        )
                    }

                is CategoryState.Outfit ->
                    if (!categoryState.isLoading) {
                        return replaceCurrentCategoryState(
                            state,
                            categoryState.copy(
                                items = updateAssetFlags(categoryState.items, state.avatarAssetStates),
                            ),
                        )
                    }

                is CategoryState.Boards,
                is CategoryState.Pieces,
                null,
                -> Unit
            }
        }
        // Reached for boards, pieces, a section that is still loading, or no section at all.
        return state
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Loading and selection sync
    // ─────────────────────────────────────────────────────────────────────────

    private fun loadMissingData(state: AvatarShopScreenState): Pair<AvatarShopScreenState, List<AvatarAction>> {
        // With no selected section there is nothing to load.
        val category = state.shopState.selectedSection ?: return state.noActions()

        return when (val categoryState = currentCategoryState(state)) {
            is CategoryState.Appearance ->
                when {
                    // A load already running for colors or items blocks a new one.
                    categoryState.loadingColors || categoryState.isLoading -> state.noActions()

                    // Colors come first, and items are requested only once a color is selected.
                    // Setting loadingColors before sending keeps this branch from firing again
                    // until the colors arrive or fail.
                    categoryState.colors.isEmpty() -> {
                        val newState = replaceCurrentCategoryState(
                            state,
                            categoryState.copy(loadingColors = true),
                        )
                        // Colors of eyes and hair are requested by their color categories
                        val itemCategory = when (categoryState.category) {
                            ShopItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR ->
                                ShopItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR

                            ShopItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE ->
                                ShopItemCategory.AVATAR_ITEM_CATEGORY_EYE_COLOR

                            ShopItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE ->
                                ShopItemCategory.AVATAR_ITEM_CATEGORY_HAIR_COLOR

                            else -> categoryState.category
                        }
                        // Example: an EYE_STYLE section sends LoadColors with EYE_COLOR, while a
                        // SKIN_COLOR section keeps its own category.
                        newState.withActionsVararg(AvatarAction.LoadColors(section = category, category = itemCategory))
                    }

                    // Only the items of the selected color are requested, and that color's entry
                    // gets loadingItems first.
                    categoryState.items.isEmpty() && categoryState.selectedColor != null -> {
                        val newState = replaceCurrentCategoryState(
                            state,
                            withColorItems(
                                categoryState,
                                categoryState.selectedColor!!,
                                AvatarShopItems(loadingItems = true),
                            ),
                        )
                        // The color sent is colors[selectedColorIndex]. ItemsLoaded later stores
                        // the items under event.color.
                        newState.withActionsVararg(
                            AvatarAction.LoadItems(
                                category,
                                categoryState.category,
                                categoryState.colors[categoryState.selectedColorIndex],
                            ),
                        )
                    }

                    else -> state.noActions()
                }

            is CategoryState.Outfit ->
                when {
                    categoryState.isLoading -> state.noActions()

                    // error is reset together with setting loadingItems, so a new attempt hides
                    // the old error while it loads.
                    categoryState.items.isEmpty() -> {
                        val newState = replaceCurrentCategoryState(
                            state,
                            categoryState.copy(loadingItems = true, error = false),
                        )
                        // Uses the same category mapping as the color request above.
                        val itemCategory = when (categoryState.category) {
                            ShopItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR ->
                                ShopItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR

                            ShopItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE ->
                                ShopItemCategory.AVATAR_ITEM_CATEGORY_EYE_COLOR

                            ShopItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE ->
                                ShopItemCategory.AVATAR_ITEM_CATEGORY_HAIR_COLOR

                            else -> categoryState.category
                        }
                        newState.withActionsVararg(AvatarAction.LoadItems(category, itemCategory))
                    }

                    else -> state.noActions()
                }

            is CategoryState.Boards,
            is CategoryState.Pieces,
            ->
                when {
                    categoryState.isLoading -> state.noActions()

                    // Board and pieces requests carry only the section.
                    categoryState.items.isEmpty() ->
                        replaceCurrentCategoryState(state, categoryState.withLoading(true, false))
                            .withActionsVararg(AvatarAction.LoadItems(category))

                    else -> state.noActions()
                }

            // With no section stored under the selected key, nothing loads.
            null -> state.noActions()
        }
    }

    /**
     * Derives the previews and to-be-saved choices from the selected section's indices. With no
     * selected section, the state is unchanged.
     */
    private fun syncSelection(state: AvatarShopScreenState): AvatarShopScreenState {
        val categoryState = currentCategoryState(state) ?: return state
        var previewedIndex = -1
        // The previewed item falls back to the selected one. Example: previewed -1 and selected 2
        // give items[2], previewed 4 and selected 2 give items[4], and both -1 give null.
        if (categoryState.previewedItemIndex > -1) {
            previewedIndex = categoryState.previewedItemIndex
        } else if (categoryState.selectedItemIndex > -1) {
            previewedIndex = categoryState.selectedItemIndex
        }
        val previewedItem = categoryState.items.getOrNull(previewedIndex)

        return when (categoryState) {
            is CategoryState.Appearance,
            is CategoryState.Outfit,
            -> {
                val selectedItem = categoryState.items.getOrNull(categoryState.selectedItemIndex)
                val previewedAvatarItem = (previewedItem?.item as? AvatarListItem.Avatar)?.avatarItem
                val selectedAvatarItem = (selectedItem?.item as? AvatarListItem.Avatar)?.avatarItem
                // toBeSavedAvatar takes the previewed item, or the selected one when nothing is
                // previewed. Without a toBeSavedAvatar it stays null.
                val toBeSavedAvatar = previewedAvatarItem?.let { item ->
                    state.toBeSavedAvatar?.let { equipItem(it, item) }
                } ?: state.toBeSavedAvatar
                // displayedAvatar is built from the selected item, not from the preview.
                val displayedAvatar = if (selectedAvatarItem != null) {
                    val current = state.displayedAvatar
                    val avatar = when {
                        // The cases run in order. If the shown avatar already has the item, it is
                        // unchanged. If nothing is shown and the equipped avatar has the item, it
                        // stays null so the equipped avatar shows. If nothing is shown and nothing
                        // is equipped, it stays null. Otherwise the item is put onto the shown or
                        // the equipped avatar.
                        current != null && containsItem(current, selectedAvatarItem) -> current

                        current == null &&
                            state.equippedAvatar?.let { containsItem(it, selectedAvatarItem) } == true -> current

                        current == null && state.equippedAvatar == null -> current

                        else -> (current ?: state.equippedAvatar)?.let { equipItem(it, selectedAvatarItem) }
                    }
                    // avatar is null only in the two null cases above, where state.displayedAvatar
                    // is null as well.
                    avatar ?: state.displayedAvatar
                } else {
                    state.displayedAvatar
                }
                state.copy(
                    toBeSavedAvatar = toBeSavedAvatar,
                    displayedAvatar = displayedAvatar,
                )
            }

            is CategoryState.Boards -> {
                val selectedItem = categoryState.items.getOrNull(categoryState.selectedItemIndex)
                // Only an owned selection becomes the board to save. An unowned selection is shown
                // as the preview, but the earlier to-be-saved board stays.
                val isOwned = selectedItem?.item?.purchaseStateFor(state.walletState) is PurchaseState.Owned
                val selectedBoard = (selectedItem?.item as? AvatarListItem.Board)?.chessboardTheme
                // The board preview follows previewedItem even when it is null, so clearing the
                // preview also clears displayedChessboardTheme.
                state.copy(
                    displayedChessboardTheme = (previewedItem?.item as? AvatarListItem.Board)?.chessboardTheme,
                    toBeSavedChessboardTheme = if (isOwned) selectedBoard else state.toBeSavedChessboardTheme,
                )
            }

            is CategoryState.Pieces -> {
                val selectedItem = categoryState.items.getOrNull(categoryState.selectedItemIndex)
                // Follows the same ownership rule for pieces. The pieces preview keeps only the
                // inGameModel, and a null previewed item clears it.
                val isOwned = selectedItem?.item?.purchaseStateFor(state.walletState) is PurchaseState.Owned
                val selectedPieces = (selectedItem?.item as? AvatarListItem.Piece)?.pieceTheme
                state.copy(
                    displayedBoardPiecesTheme =
                    (previewedItem?.item as? AvatarListItem.Piece)
                        ?.pieceTheme
                        ?.inGameModel,
                    toBeSavedBoardPiecesTheme = if (isOwned) selectedPieces else state.toBeSavedBoardPiecesTheme,
                )
            }
        }
    }
}
