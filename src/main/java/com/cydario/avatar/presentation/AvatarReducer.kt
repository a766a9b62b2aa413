package com.cydario.avatar.presentation

import com.cydario.avatar.model.Avatar
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarAsset
import com.cydario.avatar.model.AvatarAssetState
import com.cydario.avatar.model.AvatarItem
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarItemColor
import com.cydario.avatar.model.AvatarLoadResult
import com.cydario.avatar.model.AvatarMapper
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.AvatarShopDisplayItem
import com.cydario.avatar.model.AvatarShopItem
import com.cydario.avatar.model.AvatarShopItems
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.AvatarTab
import com.cydario.avatar.model.AvatarThemeMapper
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.model.DialogState
import com.cydario.avatar.model.ItemAvailability
import com.cydario.avatar.model.PurchaseState
import com.cydario.avatar.model.availabilityOf
import com.cydario.avatar.model.toItemList
import com.cydario.avatar.presentation.composables.AvatarAnimation
import com.cydario.utils.plusAction
import com.cydario.utils.plusActionIf
import com.cydario.utils.withActionIf
import com.cydario.utils.withActionList
import com.cydario.utils.withActions
import com.cydario.utils.withNoActions
import com.cydario.utils.worldtheme.toWorldBackground
import shop.ShopItemCategory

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
        is AvatarScreenEvent.UserStatusLoaded -> {
            // The premium flag is written before anything is requested. ShowIntro and
            // MarkCategorySeen follow any load action, in that order.
            val result = loadMissingData(
                currentState.copy(walletState = currentState.walletState.copy(isPremium = event.isPremium)),
            )
            markCurrentCategorySeen(
                if (!event.introDisplayed) result.plusAction(AvatarAction.ShowIntro) else result,
            )
        }

        AvatarScreenEvent.SaveClicked -> {
            // Previews are dropped in both tabs and selections kept, so later syncs fall back to
            // the selected items.
            val shopState = currentState.shopState.copy(
                categories = resetPreviews(currentState.shopState.categories),
                pieces = resetPreviews(currentState.shopState.pieces),
            )
            // What is saved is the displayed avatar, falling back to the equipped one. Items that
            // were only previewed are not saved.
            val state = currentState.copy(
                toBeSavedAvatar = currentState.displayedAvatar ?: currentState.equippedAvatar,
                shopState = shopState,
            )
            // SaveAvatar is sent only for a changed avatar. SaveThemes and SaveCoach are always
            // sent, even with both themes null.
            val actions = buildList<AvatarAction> {
                val displayedAvatar = state.displayedAvatar
                if (displayedAvatar != null && displayedAvatar != state.equippedAvatar) {
                    add(AvatarAction.SaveAvatar(displayedAvatar))
                }
                // Only themes that differ from the equipped ones are sent for saving
                val piecesTheme =
                    if (state.toBeSavedBoardPiecesTheme?.inGameModel?.code != state.equippedPiecesCode) {
                        state.toBeSavedBoardPiecesTheme
                    } else {
                        null
                    }
                val chessboardTheme =
                    if (state.toBeSavedChessboardTheme?.inGameModel?.code != state.equippedBoardCode) {
                        state.toBeSavedChessboardTheme
                    } else {
                        null
                    }
                add(AvatarAction.SaveThemes(piecesTheme, chessboardTheme))
                add(AvatarAction.SaveCoach(state.selectedCoach))
            }
            state.withActionList(actions)
        }

        is AvatarScreenEvent.WorldThemeLoaded ->
            currentState.copy(worldBackground = event.worldTheme?.toWorldBackground()).withNoActions()

        is AvatarScreenEvent.AvatarLoaded -> when (val result = event.result) {
            AvatarLoadResult.Initial,
            AvatarLoadResult.Loading,
            -> currentState.withNoActions()

            is AvatarLoadResult.Cached -> applyLoadedAvatar(currentState, result.avatar)

            is AvatarLoadResult.Fetched -> applyLoadedAvatar(currentState, result.avatar)

            // Closes the avatar screen only when no avatar was ever loaded. isExiting keeps
            // CloseAvatars from being emitted twice.
            AvatarLoadResult.Failed ->
                if (currentState.toBeSavedAvatar == null && !currentState.isExiting) {
                    currentState.copy(isExiting = true).withActions(AvatarAction.CloseAvatars)
                } else {
                    currentState.withNoActions()
                }
        }

        is AvatarScreenEvent.ColorsLoaded -> loadMissingData(
            updateCategoryState(currentState, event.category) { applyColors(event, currentState, it) },
        )

        is AvatarScreenEvent.ItemsLoaded -> {
            // Items for a category or color that is not on screen are stored, but only the visible
            // content drives syncSelection.
            val state = updateCategoryState(currentState, event.category) { applyItems(event, currentState, it) }
            val isCurrentCategory = currentState.shopState.category == event.category
            // Appearance lists are kept per color, so they only count as current when the loaded
            // color is the selected one.
            val isCurrentContent = when (val categoryState = currentCategoryState(state)) {
                is CategoryState.Appearance -> categoryState.selectedColor == event.color
                is CategoryState.Outfit,
                is CategoryState.Boards,
                is CategoryState.Pieces,
                -> true

                null -> false
            }
            (if (isCurrentCategory && isCurrentContent) syncSelection(state) else state).withNoActions()
        }

        is AvatarScreenEvent.AssetStatesChanged ->
            refreshAssetFlags(currentState.copy(avatarAssetStates = event.assetStates)).withNoActions()

        is AvatarScreenEvent.CategorySelected -> {
            // On the coaches tab the selected category is ignored. Asset flags are refreshed
            // before loading so already loaded items show them right away.
            val shopState = when (currentState.shopState.tab) {
                AvatarTab.AVATARS -> currentState.shopState.copy(selectedAvatarCategory = event.category)
                AvatarTab.BOARD_AND_PIECES -> currentState.shopState.copy(selectedBoardCategory = event.category)
                AvatarTab.COACHES -> currentState.shopState
            }
            val result = loadMissingData(refreshAssetFlags(currentState.copy(shopState = shopState)))
            result.plusActionIf(result.first.shopState.categoriesWithNewItems.contains(event.category)) {
                AvatarAction.MarkCategorySeen(event.category)
            }
        }

        is AvatarScreenEvent.ColorSelected -> {
            val category = currentState.shopState.category
            // indexOf gives -1 when the color is not in the list.
            val state = category?.let {
                updateCategoryState(currentState, it) { categoryState ->
                    if (categoryState is CategoryState.Appearance) {
                        categoryState.copy(selectedColorIndex = categoryState.colors.indexOf(event.color))
                    } else {
                        categoryState
                    }
                }
            } ?: currentState
            // Changing color can leave the new color's items unloaded, so loadMissingData runs
            // last.
            loadMissingData(refreshAssetFlags(syncSelection(state)))
        }

        is AvatarScreenEvent.ItemEquipped -> {
            val category = currentState.shopState.category
            val state = category?.let {
                updateCategoryState(currentState, it) { categoryState ->
                    if (availabilityOf(event.item.item, currentState.walletState) is ItemAvailability.Owned) {
                        categoryState.withIndices(categoryState.items.indexOf(event.item), -1)
                    } else {
                        categoryState
                    }
                }
            } ?: currentState
            syncSelection(state).withNoActions()
        }

        is AvatarScreenEvent.ItemClicked -> reduceItemClicked(currentState, event)

        is AvatarScreenEvent.CoachSelected ->
            currentState.copy(selectedCoach = event.coach).withNoActions()

        is AvatarScreenEvent.PurchaseCompleted -> reducePurchaseCompleted(currentState, event)

        AvatarScreenEvent.PurchaseFailed -> {
            val purchaseState = currentState.purchaseState
            // A failure outside a pending purchase is ignored. Otherwise the item is put back as
            // it was, which clears its spinner.
            if (purchaseState is PurchaseState.Pending) {
                val item = purchaseState.item
                updateCategoryState(currentState, categoryOf(item)) { updatePurchasedItem(item, it) }
                    .copy(purchaseState = PurchaseState.None, dialogState = DialogState.Hidden)
                    .withNoActions()
            } else {
                currentState.withNoActions()
            }
        }

        AvatarScreenEvent.InfoClicked ->
            currentState.copy(dialogState = DialogState.Visible).withNoActions()

        AvatarScreenEvent.SoundToggled ->
            currentState.copy(soundState = currentState.soundState.toggled()).withNoActions()

        AvatarScreenEvent.BackPressed ->
            if (currentState.shopState.tab == AvatarTab.COACHES) {
                currentState.withActions(AvatarAction.CloseCoaches)
            } else {
                val closeAction: AvatarAction = when (currentState.shopState.tab) {
                    AvatarTab.AVATARS -> AvatarAction.CloseAvatars
                    AvatarTab.BOARD_AND_PIECES -> AvatarAction.CloseBoardsAndPieces
                    AvatarTab.COACHES -> AvatarAction.CloseCoaches
                }
                // Coaches close on every press. The other tabs send their close action only the
                // first time, and isExiting stays true until a dialog or a later load resets it.
                currentState.copy(isExiting = true).withActionIf(!currentState.isExiting) { closeAction }
            }

        is AvatarScreenEvent.SavedAvatarLoaded -> {
            // The mapper returns null for a response it cannot use; the event is then ignored.
            val avatar = avatarMapper.toAvatar(event.response)
            if (avatar != null) {
                loadMissingData(
                    selectAvatarInCategories(
                        currentState.copy(
                            toBeSavedAvatar = avatar,
                            displayedAvatar = avatar,
                            isExiting = false,
                        ),
                    ),
                )
            } else {
                currentState.withNoActions()
            }
        }

        AvatarScreenEvent.DialogDismissed ->
            currentState.copy(isExiting = false, dialogState = DialogState.Hidden).withNoActions()

        is AvatarScreenEvent.EquippedThemesLoaded -> {
            // The equipped themes become both the preview and the to-be-saved choice. Both lists
            // then select them by code and keep their previews.
            val chessboardTheme = boardsAndPiecesMapper.toChessboardTheme(event.chessboardTheme)
            val piecesTheme = boardsAndPiecesMapper.toBoardPiecesTheme(event.piecesTheme)
            val state = currentState.copy(
                previewedBoard = chessboardTheme,
                toBeSavedChessboardTheme = chessboardTheme,
                previewedInGameBoardPieces = piecesTheme.inGameModel,
                toBeSavedBoardPiecesTheme = piecesTheme,
                isExiting = false,
            )
            val boardCode = chessboardTheme.inGameModel.code
            val piecesCode = piecesTheme.inGameModel.code
            loadMissingData(
                updateCategoryStateInTab(
                    updateCategoryStateInTab(
                        state,
                        AvatarTab.BOARD_AND_PIECES,
                        AvatarItemCategory.BoardsCategory,
                        selectEquippedItem(boardCode),
                    ),
                    AvatarTab.BOARD_AND_PIECES,
                    AvatarItemCategory.PiecesCategory,
                    selectEquippedItem(piecesCode),
                ),
            )
        }

        AvatarScreenEvent.DialogClosed ->
            currentState.copy(isExiting = false, dialogState = DialogState.Hidden).withNoActions()

        is AvatarScreenEvent.ErrorDismissed ->
            updateCategoryState(currentState, event.category) { it.withLoading(false, false) }.withNoActions()

        is AvatarScreenEvent.ItemsLoadingFailed ->
            updateCategoryState(currentState, event.category) { markItemsLoadingFailed(event, it) }.withNoActions()

        // Only empty, idle lists are requested again, which is how a failed load gets retried.
        AvatarScreenEvent.RefreshRequested -> loadMissingData(currentState)

        is AvatarScreenEvent.WalletLoaded ->
            currentState.copy(walletState = currentState.walletState.copy(wallet = event.wallet)).withNoActions()

        is AvatarScreenEvent.TabSelected -> markCurrentCategorySeen(
            loadMissingData(currentState.copy(shopState = currentState.shopState.copy(tab = event.tab))),
        )

        is AvatarScreenEvent.BoardThemesLoaded -> {
            val updated = updateCategoryState(currentState, event.category) { applyChessboardThemes(event, it) }
            // The equipped codes are read before the update; loading themes never changes them.
            val boardCode = currentState.equippedBoardCode
            val piecesCode = currentState.equippedPiecesCode
            val state = updateCategoryStateInTab(
                updateCategoryStateInTab(
                    updated,
                    AvatarTab.BOARD_AND_PIECES,
                    AvatarItemCategory.BoardsCategory,
                    selectEquippedItem(boardCode),
                ),
                AvatarTab.BOARD_AND_PIECES,
                AvatarItemCategory.PiecesCategory,
                selectEquippedItem(piecesCode),
            )
            // The cast relies on the boards list holding only Board items, as
            // applyChessboardThemes builds it. If the equipped code is not found, the old preview
            // stays.
            val equippedBoard = state.shopState.pieces[AvatarItemCategory.BoardsCategory]
                ?.items
                ?.map { it.item as AvatarShopItem.Board }
                ?.firstOrNull { it.chessboardTheme.inGameModel.code == state.equippedBoardCode }
                ?.chessboardTheme
            state.copy(previewedBoard = equippedBoard ?: state.previewedBoard).withNoActions()
        }

        is AvatarScreenEvent.PieceThemesLoaded -> {
            val updated = updateCategoryState(currentState, event.category) { applyPieceThemes(event, it) }
            val boardCode = currentState.equippedBoardCode
            val piecesCode = currentState.equippedPiecesCode
            val boardsUpdated = updateCategoryStateInTab(
                updated,
                AvatarTab.BOARD_AND_PIECES,
                AvatarItemCategory.BoardsCategory,
                selectEquippedItem(boardCode),
            )
            val state = updateCategoryStateInTab(
                boardsUpdated,
                AvatarTab.BOARD_AND_PIECES,
                AvatarItemCategory.PiecesCategory,
                selectEquippedItem(piecesCode),
            )
            // The cast relies on the pieces list holding only Piece items, as applyPieceThemes
            // builds it. If the equipped code is not found, the old preview stays.
            val equippedPieces = state.shopState.pieces[AvatarItemCategory.PiecesCategory]
                ?.items
                ?.map { it.item as AvatarShopItem.Piece }
                ?.firstOrNull { it.pieceTheme.inGameModel.code == state.equippedPiecesCode }
                ?.pieceTheme
            val inGamePieces = equippedPieces?.inGameModel ?: state.previewedInGameBoardPieces
            state.copy(previewedInGameBoardPieces = inGamePieces).withNoActions()
        }

        is AvatarScreenEvent.InGameThemesLoaded -> {
            var state = currentState
            val inGamePieces = event.piecesTheme
            // A null theme leaves its equipped code untouched. The pieces preview is set only when
            // none exists, so a user's preview survives.
            if (inGamePieces != null) {
                state = currentState.copy(
                    equippedPiecesCode = inGamePieces.code,
                    previewedInGameBoardPieces = currentState.previewedInGameBoardPieces ?: inGamePieces,
                )
            }
            val inGameBoard = event.chessboardTheme
            if (inGameBoard != null) {
                state = state.copy(equippedBoardCode = inGameBoard.code)
            }
            val boardCode = state.equippedBoardCode
            val piecesCode = state.equippedPiecesCode
            updateCategoryStateInTab(
                updateCategoryStateInTab(
                    state,
                    AvatarTab.BOARD_AND_PIECES,
                    AvatarItemCategory.BoardsCategory,
                    selectEquippedItem(boardCode),
                ),
                AvatarTab.BOARD_AND_PIECES,
                AvatarItemCategory.PiecesCategory,
                selectEquippedItem(piecesCode),
            ).withNoActions()
        }

        is AvatarScreenEvent.NewItemCategoriesLoaded -> currentState.copy(
            shopState = currentState.shopState.copy(categoriesWithNewItems = event.categories),
        ).withNoActions()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Item click and purchase
    // ─────────────────────────────────────────────────────────────────────────

    private fun reduceItemClicked(
        currentState: AvatarShopScreenState,
        event: AvatarScreenEvent.ItemClicked,
    ): Pair<AvatarShopScreenState, List<AvatarAction>> {
        val categoryState = currentCategoryState(currentState) ?: return currentState.withNoActions()
        val index = categoryState.items.indexOf(event.item)
        // A second tap on the already previewed item acts on it
        val isSecondTap = categoryState.previewedIndex > -1 && categoryState.previewedIndex == index
        val availability = availabilityOf(event.item.item, currentState.walletState)
        // An unfinished purchase stays pending whatever is tapped. A new purchase starts only on a
        // second tap of a purchasable item.
        val purchaseState = when {
            currentState.purchaseState is PurchaseState.Pending -> currentState.purchaseState
            isSecondTap && availability is ItemAvailability.Purchasable -> PurchaseState.Pending(event.item.item)
            else -> PurchaseState.None
        }
        // True only for the item of the pending purchase. A tap on any other item during a
        // purchase leaves the spinners unchanged.
        val isPurchasing = purchaseState is PurchaseState.Pending && purchaseState.item == event.item.item
        val items = if (isPurchasing) {
            categoryState.items.map {
                if (it.item == event.item.item) it.copy(isLoading = true) else it
            }
        } else {
            categoryState.items
        }
        // The selection is kept and only the preview moves to the tapped item.
        val updatedCategoryState = categoryState
            .withIndices(categoryState.selectedIndex, index)
            .withItems(items)
        // A first tap only previews. ConfirmPurchase is sent only when this tap started the
        // purchase, never while another one is pending.
        val actions: List<AvatarAction> = if (isSecondTap) {
            when (availability) {
                is ItemAvailability.Owned,
                is ItemAvailability.Locked.Unavailable,
                is ItemAvailability.Locked.InsufficientFunds,
                -> emptyList()

                is ItemAvailability.Purchasable ->
                    if (isPurchasing) {
                        listOf(
                            AvatarAction.ConfirmPurchase(
                                event.item.item,
                                currentState.walletState.wallet.balance,
                            ),
                        )
                    } else {
                        emptyList()
                    }

                ItemAvailability.Locked.RequiresMembership ->
                    listOf(AvatarAction.ShowMembershipRequired(event.item.item.code))
            }
        } else {
            emptyList()
        }
        // The purchase state is applied before syncSelection so the avatar and themes follow the
        // new preview.
        return syncSelection(
            replaceCurrentCategoryState(currentState, updatedCategoryState).copy(purchaseState = purchaseState),
        ).withActionList(actions)
    }

    private fun reducePurchaseCompleted(
        currentState: AvatarShopScreenState,
        event: AvatarScreenEvent.PurchaseCompleted,
    ): Pair<AvatarShopScreenState, List<AvatarAction>> {
        val purchaseState = currentState.purchaseState
        if (purchaseState !is PurchaseState.Pending) return currentState.withNoActions()

        val purchasedShopItem = event.itemResponse?.item
        val purchasedPieces = event.piecesResponse?.theme
        val purchasedBoard = event.chessboardResponse?.theme
        // A response carries one kind of item. If several are present, the avatar item wins, then
        // pieces, then board.
        val purchasedItem: AvatarShopItem? = when {
            purchasedShopItem != null -> avatarMapper.toShopItem(purchasedShopItem)
            purchasedPieces != null -> AvatarShopItem.Piece(boardsAndPiecesMapper.toBoardPiecesTheme(purchasedPieces))
            purchasedBoard != null -> AvatarShopItem.Board(boardsAndPiecesMapper.toChessboardTheme(purchasedBoard))
            else -> null
        }
        val state = currentState.copy(purchaseState = PurchaseState.None)
        if (purchasedItem != null) {
            val category = categoryOf(purchasedItem)
            // Done in two passes. The first swaps in the purchased version and clears its spinner.
            // The second selects it by code with no preview. syncSelection then carries it into
            // the avatar or theme that will be saved.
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
            // The reported price comes from the pending item, not from the purchase response.
            val price = purchaseState.item.price
            return updated.withActions(
                AvatarAction.PurchaseSucceeded(price),
                AvatarAction.Animation.Play(AvatarAnimation.CELEBRATION),
            )
        }
        // No usable item came back, so the pending item's own entry is put back to clear its
        // spinner, and the confirm dialog is hidden.
        val pendingItem = purchaseState.item
        return updateCategoryState(state, categoryOf(pendingItem)) { updatePurchasedItem(pendingItem, it) }
            .copy(dialogState = DialogState.Hidden)
            .withNoActions()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Category resolution helpers
    // ─────────────────────────────────────────────────────────────────────────

    private fun currentCategoryState(state: AvatarShopScreenState): CategoryState? {
        // Null when no category is chosen or the chosen one is not in the map of the tab on
        // screen.
        val category = state.shopState.category ?: return null
        return state.shopState.currentCategories[category]
    }

    /**
     * first throws when no category matches the avatar item's category.
     */
    private fun categoryOf(item: AvatarShopItem): AvatarItemCategory = when (item) {
        is AvatarShopItem.Avatar -> AvatarItemCategory.categories.first { it.itemCategory == item.avatarItem.category }
        is AvatarShopItem.Piece -> AvatarItemCategory.PiecesCategory
        is AvatarShopItem.Board -> AvatarItemCategory.BoardsCategory
    }

    /**
     * The tab comes from the category, not from the tab on screen. Results that arrive after the
     * user switched tabs still land in the right map.
     */
    private fun updateCategoryState(
        state: AvatarShopScreenState,
        category: AvatarItemCategory,
        transform: (CategoryState) -> CategoryState,
    ): AvatarShopScreenState {
        val tab = when (category) {
            is AvatarItemCategory.AvatarCategory -> AvatarTab.AVATARS
            AvatarItemCategory.BoardsCategory,
            AvatarItemCategory.PiecesCategory,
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
            AvatarTab.AVATARS -> state.shopState.categories
            AvatarTab.BOARD_AND_PIECES -> state.shopState.pieces
            AvatarTab.COACHES -> emptyMap()
        }
        // A category not yet in the map is left out; transform is not called and the state is
        // returned unchanged.
        val categoryState = categories[category] ?: return state
        val updated = categories + (category to transform(categoryState))
        val shopState = when (tab) {
            AvatarTab.AVATARS -> state.shopState.copy(categories = updated)
            AvatarTab.BOARD_AND_PIECES -> state.shopState.copy(pieces = updated)
            AvatarTab.COACHES -> state.shopState
        }
        return state.copy(shopState = shopState)
    }

    /**
     * Unlike updateCategoryState, this writes into the map of the tab on screen and inserts the
     * category even if it was absent.
     */
    private fun replaceCurrentCategoryState(
        state: AvatarShopScreenState,
        categoryState: CategoryState,
    ): AvatarShopScreenState {
        val category = state.shopState.category ?: return state
        val shopState = when (state.shopState.tab) {
            AvatarTab.AVATARS -> state.shopState.copy(
                categories = state.shopState.categories + (category to categoryState),
            )

            AvatarTab.BOARD_AND_PIECES -> state.shopState.copy(
                pieces = state.shopState.pieces + (category to categoryState),
            )

            AvatarTab.COACHES -> state.shopState
        }
        return state.copy(shopState = shopState)
    }

    /**
     * A null or unknown code gives index -1, so nothing is selected. The preview is kept.
     */
    private fun selectEquippedItem(code: String?): (CategoryState) -> CategoryState = { categoryState ->
        categoryState.withIndices(
            categoryState.items.indexOfFirst { it.item.code == code },
            categoryState.previewedIndex,
        )
    }

    private fun resetPreviews(
        categories: Map<AvatarItemCategory, CategoryState>,
    ): Map<AvatarItemCategory, CategoryState> = categories.mapValues { (_, categoryState) ->
        categoryState.withIndices(categoryState.selectedIndex, -1)
    }

    private fun markCurrentCategorySeen(
        result: Pair<AvatarShopScreenState, List<AvatarAction>>,
    ): Pair<AvatarShopScreenState, List<AvatarAction>> {
        val category = result.first.shopState.category ?: return result
        return result.plusActionIf(result.first.shopState.categoriesWithNewItems.contains(category)) {
            AvatarAction.MarkCategorySeen(category)
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Avatar composition
    // ─────────────────────────────────────────────────────────────────────────

    private fun equipItem(avatar: Avatar, item: AvatarItem): Avatar = when (item.category) {
        // Other categories, such as the eye and hair color ones, fall to else and leave the avatar
        // unchanged.
        ShopItemCategory.AVATAR_ITEM_CATEGORY_HAT -> avatar.copy(hat = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE -> avatar.copy(hair = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE -> avatar.copy(eyes = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_TOP -> avatar.copy(top = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_BOTTOM -> avatar.copy(bottom = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_SHOES -> avatar.copy(shoes = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR -> avatar.copy(skinColor = item)
        ShopItemCategory.AVATAR_ITEM_CATEGORY_ACCESSORY -> avatar.copy(accessory = item)
        else -> avatar
    }

    /**
     * Compares against the avatar's own item of that category using full equality, so the same
     * item in another color counts as different.
     */
    private fun containsItem(avatar: Avatar, item: AvatarItem): Boolean =
        item == avatar.toItemList().firstOrNull { it.category == item.category }

    /**
     * displayedAvatar is cleared so it falls back to the freshly equipped avatar. All avatar lists
     * then reselect from it.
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

    private fun selectFromAvatar(
        state: CategoryState,
        avatar: Avatar?,
    ): CategoryState {
        // first throws if the avatar has no item in this category.
        if (avatar == null) return state
        return when (state) {
            is CategoryState.Appearance -> {
                val avatarItem = avatar.toItemList().first { it.category == state.category }
                val color = avatarItem.color
                // Nothing is chosen until colors are loaded and the avatar's item has a color.
                if (state.isLoadingColors || state.colors.isEmpty() || color == null) return state
                val selectedColor = state.colors.firstOrNull { it.category == color.category } ?: return state
                val selectedColorIndex = state.colors.indexOf(selectedColor)
                // If that color's items are not loaded yet, only the color index is set.
                val colorItems = state.colorItems[selectedColor]
                    ?: return state.copy(selectedColorIndex = selectedColorIndex)
                // Items are matched by name, and a name not found gives index -1.
                val itemIndex = colorItems.items.indexOfFirst {
                    (it.item as? AvatarShopItem.Avatar)?.avatarItem?.name == avatarItem.name
                }
                state.copy(
                    selectedIndex = itemIndex,
                    previewedIndex = -1,
                )
            }

            is CategoryState.Outfit -> {
                val avatarItem = avatar.toItemList().first { it.category == state.category }
                val itemIndex = state.items.indexOfFirst {
                    (it.item as? AvatarShopItem.Avatar)?.avatarItem?.name == avatarItem.name
                }
                state.copy(
                    selectedIndex = itemIndex,
                    previewedIndex = -1,
                )
            }

            is CategoryState.Boards,
            is CategoryState.Pieces,
            -> state
        }
    }

    /**
     * Sets each Appearance color index first so selectFromAvatar looks in the right color's list.
     * Only the avatars tab is touched.
     */
    private fun selectAvatarInCategories(state: AvatarShopScreenState): AvatarShopScreenState {
        val shopState = state.shopState
        val categories = shopState.categories.mapValues { (_, categoryState) ->
            when (categoryState) {
                is CategoryState.Appearance -> {
                    var appearance = categoryState
                    val avatar = state.toBeSavedAvatar
                    if (avatar != null && !appearance.isLoadingColors && appearance.colors.isNotEmpty()) {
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
                    selectFromAvatar(appearance, state.toBeSavedAvatar)
                }

                is CategoryState.Outfit -> selectFromAvatar(categoryState, state.toBeSavedAvatar)

                is CategoryState.Boards,
                is CategoryState.Pieces,
                -> categoryState
            }
        }
        return state.copy(shopState = shopState.copy(categories = categories))
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Category state updates
    // ─────────────────────────────────────────────────────────────────────────

    private fun updatePurchasedItem(
        item: AvatarShopItem,
        state: CategoryState,
    ): CategoryState = when (state) {
        is CategoryState.Appearance -> {
            // Non-avatar items, items without a color, and colors with no loaded list leave the
            // state unchanged. Matching is by code.
            val color = (item as? AvatarShopItem.Avatar)?.avatarItem?.color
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
                if (it.item.code == item.code) it.copy(item = item, isLoading = false) else it
            },
        )
    }

    private fun markItemsLoadingFailed(
        event: AvatarScreenEvent.ItemsLoadingFailed,
        state: CategoryState,
    ): CategoryState = when (state) {
        is CategoryState.Appearance -> withColorItems(state, event.color!!, AvatarShopItems(isError = true))

        is CategoryState.Outfit,
        is CategoryState.Boards,
        is CategoryState.Pieces,
        -> state.withLoading(false, true)
    }

    private fun applyColors(
        event: AvatarScreenEvent.ColorsLoaded,
        currentState: AvatarShopScreenState,
        state: CategoryState,
    ): CategoryState = when (state) {
        is CategoryState.Appearance -> {
            val colors = event.colors.map {
                // Every color must carry a thumbnail; !! throws otherwise.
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
                isLoadingColors = false,
            )
            val avatar = currentState.toBeSavedAvatar
            // Reselects from the avatar only when nothing is selected, so a user's choice survives
            // a reload.
            if (avatar != null && appearance.selectedIndex == -1) selectFromAvatar(appearance, avatar) else appearance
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
        // Boards and Pieces ignore these items; they are filled by their own theme events.
        val items = avatarMapper.toShopItems(event.items).toDisplayItems()

        return when (state) {
            is CategoryState.Appearance -> {
                val appearance = withColorItems(state, event.color!!, AvatarShopItems(items = items))
                val avatar = currentState.toBeSavedAvatar
                if (avatar != null && appearance.selectedIndex == -1) {
                    selectFromAvatar(appearance, avatar)
                } else {
                    appearance
                }
            }

            is CategoryState.Outfit -> selectFromAvatar(
                state.copy(
                    items = items,
                    isLoading = false,
                ),
                currentState.toBeSavedAvatar,
            )

            is CategoryState.Boards,
            is CategoryState.Pieces,
            -> state
        }
    }

    private fun applyPieceThemes(
        event: AvatarScreenEvent.PieceThemesLoaded,
        state: CategoryState,
    ): CategoryState {
        val items = event.themes
            .map { boardsAndPiecesMapper.toBoardPiecesTheme(it) }
            .map { AvatarShopItem.Piece(it) }
            .toDisplayItems()

        return when (state) {
            is CategoryState.Pieces ->
                state.copy(
                    items = items,
                    isLoading = false,
                )

            is CategoryState.Boards,
            is CategoryState.Appearance,
            is CategoryState.Outfit,
            -> state
        }
    }

    private fun applyChessboardThemes(
        event: AvatarScreenEvent.BoardThemesLoaded,
        state: CategoryState,
    ): CategoryState {
        val items = event.themes
            .map { boardsAndPiecesMapper.toChessboardTheme(it) }
            .map { AvatarShopItem.Board(it) }
            .toDisplayItems()

        return when (state) {
            is CategoryState.Boards ->
                state.copy(
                    items = items,
                    isLoading = false,
                )

            is CategoryState.Appearance,
            is CategoryState.Outfit,
            is CategoryState.Pieces,
            -> state
        }
    }

    private fun withColorItems(
        state: CategoryState.Appearance,
        color: AvatarItemColor,
        items: AvatarShopItems,
    ): CategoryState.Appearance = state.copy(colorItems = state.colorItems + (color to items))

    /**
     * Items start without asset flags; refreshAssetFlags sets them later.
     */
    private fun List<AvatarShopItem>.toDisplayItems(): List<AvatarShopDisplayItem> = map { shopItem ->
        AvatarShopDisplayItem(
            item = shopItem,
            isLoading = false,
            isUnavailable = false,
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
        val animationImages = (displayItem.item as? AvatarShopItem.Avatar)
            ?.avatarItem?.animationImages.orEmpty()
        // Items without animation images keep their flags.
        if (animationImages.isEmpty()) return@map displayItem

        // Images with no known state are skipped, so an item with none known ends up neither
        // loading nor unavailable.
        val states = animationImages.mapNotNull { assetStates[it.code] }
        displayItem.copy(
            isLoading = states.any { it is AvatarAssetState.Loading },
            isUnavailable = states.any { it is AvatarAssetState.AwaitingRequest || it is AvatarAssetState.Error },
        )
    }

    /**
     * Only the category on screen is refreshed, and never while it loads. Boards and pieces have
     * no animation assets.
     */
    private fun refreshAssetFlags(state: AvatarShopScreenState): AvatarShopScreenState {
        if (state.avatarAssetStates.isNotEmpty()) {
            when (val categoryState = currentCategoryState(state)) {
                is CategoryState.Appearance ->
                    if (!categoryState.isLoadingColors &&
                        !categoryState.isLoading &&
                        categoryState.selectedColor != null
                    ) {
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
        return state
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Loading and selection sync
    // ─────────────────────────────────────────────────────────────────────────

    private fun loadMissingData(state: AvatarShopScreenState): Pair<AvatarShopScreenState, List<AvatarAction>> {
        // Emits at most one load action, and only for the category on screen. An Appearance
        // category loads its colors first, then the items of the selected color.
        val category = state.shopState.category ?: return state.withNoActions()

        return when (val categoryState = currentCategoryState(state)) {
            is CategoryState.Appearance ->
                when {
                    categoryState.isLoadingColors || categoryState.isLoading -> state.withNoActions()

                    categoryState.colors.isEmpty() -> {
                        val newState = replaceCurrentCategoryState(
                            state,
                            categoryState.copy(isLoadingColors = true, isLoading = false),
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
                        // The first argument is the screen category that receives the result; the
                        // second is the shop category actually requested.
                        newState.withActions(AvatarAction.LoadColors(category, itemCategory))
                    }

                    // Items of an Appearance category are requested only once a color is selected.
                    // The color's entry is marked loading first, so the request goes out while
                    // that entry is still in flight.
                    categoryState.items.isEmpty() && categoryState.selectedColor != null -> {
                        val newState = replaceCurrentCategoryState(
                            state,
                            withColorItems(
                                categoryState,
                                categoryState.selectedColor!!,
                                AvatarShopItems(isLoading = true),
                            ),
                        )
                        newState.withActions(
                            AvatarAction.LoadItems(
                                category,
                                categoryState.category,
                                categoryState.colors[categoryState.selectedColorIndex],
                            ),
                        )
                    }

                    else -> state.withNoActions()
                }

            is CategoryState.Outfit ->
                when {
                    categoryState.isLoading -> state.withNoActions()

                    // An empty list also follows a failed load, so the next call retries and
                    // clears isError.
                    categoryState.items.isEmpty() -> {
                        val newState = replaceCurrentCategoryState(
                            state,
                            categoryState.copy(isLoading = true, isError = false),
                        )
                        val itemCategory = when (categoryState.category) {
                            ShopItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR ->
                                ShopItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR

                            ShopItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE ->
                                ShopItemCategory.AVATAR_ITEM_CATEGORY_EYE_COLOR

                            ShopItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE ->
                                ShopItemCategory.AVATAR_ITEM_CATEGORY_HAIR_COLOR

                            else -> categoryState.category
                        }
                        newState.withActions(AvatarAction.LoadItems(category, itemCategory))
                    }

                    else -> state.withNoActions()
                }

            is CategoryState.Boards,
            is CategoryState.Pieces,
            ->
                when {
                    categoryState.isLoading -> state.withNoActions()

                    categoryState.items.isEmpty() ->
                        replaceCurrentCategoryState(state, categoryState.withLoading(true, false))
                            .withActions(AvatarAction.LoadItems(category))

                    else -> state.withNoActions()
                }

            null -> state.withNoActions()
        }
    }

    /**
     * Picks the item to show: a live preview wins, otherwise the selection. For example,
     * previewedIndex -1 and selectedIndex 3 give item 3, while previewedIndex 5 gives item 5
     * whatever is selected. With both at -1, getOrNull(-1) yields null.
     */
    private fun syncSelection(state: AvatarShopScreenState): AvatarShopScreenState {
        val categoryState = currentCategoryState(state) ?: return state
        var previewedIndex = -1
        if (categoryState.previewedIndex > -1) {
            previewedIndex = categoryState.previewedIndex
        } else if (categoryState.selectedIndex > -1) {
            previewedIndex = categoryState.selectedIndex
        }
        val previewedItem = categoryState.items.getOrNull(previewedIndex)

        return when (categoryState) {
            is CategoryState.Appearance,
            is CategoryState.Outfit,
            -> {
                val selectedItem = categoryState.items.getOrNull(categoryState.selectedIndex)
                val previewedAvatarItem = (previewedItem?.item as? AvatarShopItem.Avatar)?.avatarItem
                val selectedAvatarItem = (selectedItem?.item as? AvatarShopItem.Avatar)?.avatarItem
                // toBeSavedAvatar follows the previewed item, but displayedAvatar only follows the
                // selected (equipped) item. Tapping an item therefore changes what would be saved
                // without changing the displayed avatar.
                val toBeSavedAvatar = previewedAvatarItem?.let { item ->
                    state.toBeSavedAvatar?.let { equipItem(it, item) }
                } ?: state.toBeSavedAvatar
                val displayedAvatar = if (selectedAvatarItem != null) {
                    val current = state.displayedAvatar
                    val avatar = when {
                        // A displayedAvatar that already wears the selected item is kept. A null
                        // one stays null when the equipped avatar wears it or when nothing is
                        // equipped. Otherwise the item is put on the current or the equipped
                        // avatar.
                        current != null && containsItem(current, selectedAvatarItem) -> current

                        current == null &&
                            state.equippedAvatar?.let { containsItem(it, selectedAvatarItem) } == true -> current

                        current == null && state.equippedAvatar == null -> current

                        else -> (current ?: state.equippedAvatar)?.let { equipItem(it, selectedAvatarItem) }
                    }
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
                val selectedItem = categoryState.items.getOrNull(categoryState.selectedIndex)
                // The to-be-saved board changes only when the selected board is owned. Selecting
                // an unowned board leaves the last owned choice in place.
                val isOwned = selectedItem?.let {
                    availabilityOf(it.item, state.walletState)
                } is ItemAvailability.Owned
                val selectedBoard = (selectedItem?.item as? AvatarShopItem.Board)?.chessboardTheme
                // The board preview follows previewedItem even when it is null, so clearing the
                // preview also clears previewedBoard.
                state.copy(
                    previewedBoard = (previewedItem?.item as? AvatarShopItem.Board)?.chessboardTheme,
                    toBeSavedChessboardTheme = if (isOwned) selectedBoard else state.toBeSavedChessboardTheme,
                )
            }

            is CategoryState.Pieces -> {
                val selectedItem = categoryState.items.getOrNull(categoryState.selectedIndex)
                val isOwned = selectedItem?.let {
                    availabilityOf(it.item, state.walletState)
                } is ItemAvailability.Owned
                val selectedPieces = (selectedItem?.item as? AvatarShopItem.Piece)?.pieceTheme
                state.copy(
                    previewedInGameBoardPieces =
                    (previewedItem?.item as? AvatarShopItem.Piece)
                        ?.pieceTheme
                        ?.inGameModel,
                    toBeSavedBoardPiecesTheme = if (isOwned) selectedPieces else state.toBeSavedBoardPiecesTheme,
                )
            }
        }
    }
}
