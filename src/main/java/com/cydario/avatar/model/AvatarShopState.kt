/*
 * Immutable state for the avatar shop screen. The selected tab chooses between two section maps
 * and two remembered section selections. The derived properties at the bottom resolve which map
 * and which selection apply to the tab on screen.
 */
package com.cydario.avatar.model

data class AvatarShopState(
    val availableShopCategories: List<AvatarTab> = emptyList(),
    val selectedShopCategory: AvatarTab = AvatarTab.AVATARS,
    val avatarSections: Map<AvatarItemCategory, CategoryState> =
        AvatarItemCategory.getCategories().value.associate {
            (it as AvatarItemCategory) to if (it.isMultiSelect) {
                CategoryState.Appearance(category = it.itemCategory)
            } else {
                CategoryState.Outfit(category = it.itemCategory)
            }
        },
    val boardAndPiecesSections: Map<AvatarItemCategory, CategoryState> = mapOf(
        AvatarItemCategory.BoardsCategory.INSTANCE to CategoryState.Boards(),
        AvatarItemCategory.PiecesCategory.INSTANCE to CategoryState.Pieces(),
    ),

    val selectedAvatarSection: AvatarItemCategory = AvatarItemCategory.AvatarCategory.SkinCategory.INSTANCE,
    val selectedBoardAndPiecesSection: AvatarItemCategory = AvatarItemCategory.BoardsCategory.INSTANCE,

    val badgeSections: Set<AvatarItemCategory> = emptySet(),
) {
    // Each tab keeps its own selection, so switching tabs brings back the section last chosen
    // there. The coaches tab has no sections and yields null.
    val selectedSection: AvatarItemCategory?
        get() = when (selectedShopCategory) {
            AvatarTab.AVATARS -> selectedAvatarSection
            AvatarTab.BOARD_AND_PIECES -> selectedBoardAndPiecesSection
            AvatarTab.COACHES -> null
        }

    val avatarSectionsForTab: Map<AvatarItemCategory, CategoryState>
        get() = when (selectedShopCategory) {
            AvatarTab.AVATARS -> avatarSections
            AvatarTab.BOARD_AND_PIECES -> boardAndPiecesSections
            AvatarTab.COACHES -> emptyMap()
        }
}
