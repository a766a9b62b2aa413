package com.cydario.lessons.presentation.home

/**
 * Throws when a view holder does not match the type of the item bound to it.
 */
internal object BindFailureHandler : (LessonsItemViewHolder, LessonsDisplayItem) -> Nothing {
    /**
     * Always throws; the Nothing return type lets callers smart-cast after "?:".
     */
    override fun invoke(holder: LessonsItemViewHolder, item: LessonsDisplayItem): Nothing =
        throw IllegalArgumentException("Can't bind a ViewHolder $holder with item $item")
}
