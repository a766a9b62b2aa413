package com.cydario.avatar.model

data class AvatarShopState(
    val availableShopCategories: List<AvatarTab> = emptyList(),
    val selectedShopCategory: AvatarTab = AvatarTab.AVATARS,
    val avatarSections: Map<AvatarShopSection, CategoryState> =
        AvatarShopSection.categories.associate {
            (it as AvatarShopSection) to if (it.isMultiSelect) {
                CategoryState.Appearance(it.itemCategory)
            } else {
                CategoryState.Outfit(it.itemCategory)
            }
        },
    val boardAndPiecesSections: Map<AvatarShopSection, CategoryState> = mapOf(
        AvatarShopSection.BoardsCategory to CategoryState.Boards(),
        AvatarShopSection.PiecesCategory to CategoryState.Pieces(),
    ),

    val selectedAvatarSection: AvatarShopSection = AvatarShopSection.AvatarCategory.SkinCategory,
    val selectedBoardAndPiecesSection: AvatarShopSection = AvatarShopSection.BoardsCategory,

    val badgeSections: Set<AvatarShopSection> = emptySet(),
) {
    // COACHES has no section list, so callers must handle null here.
    val selectedSection: AvatarShopSection?
        get() = when (selectedShopCategory) {
            AvatarTab.AVATARS -> selectedAvatarSection
            AvatarTab.BOARD_AND_PIECES -> selectedBoardAndPiecesSection
            AvatarTab.COACHES -> null
        }

    // COACHES yields an empty map, so no section is shown for that tab.
    val avatarSectionsForTab: Map<AvatarShopSection, CategoryState>
        get() = when (selectedShopCategory) {
            AvatarTab.AVATARS -> avatarSections
            AvatarTab.BOARD_AND_PIECES -> boardAndPiecesSections
            AvatarTab.COACHES -> emptyMap()
        }
}
