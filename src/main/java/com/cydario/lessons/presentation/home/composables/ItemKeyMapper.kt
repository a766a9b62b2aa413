/*
 * Key functions for lazy lists. ItemKeyMapper keys each level item by its level's piece, and
 * CategoryKeyMapper keys categories by identityHash(). Two levels sharing a piece get equal keys.
 */
package com.cydario.lessons.presentation.home.composables

import com.cydario.lessons.presentation.home.LevelPreviewDisplayItem
import com.cydario.utils.identityHash
import com.cydario.video.model.CategoryDisplayItem

class ItemKeyMapper : Function1<LevelPreviewDisplayItem, Any> {
    override fun invoke(value: LevelPreviewDisplayItem): Any {
        return value.level.piece
    }
}

class CategoryKeyMapper : Function1<CategoryDisplayItem, Any> {
    override fun invoke(element: CategoryDisplayItem): Any = element.identityHash()
}
