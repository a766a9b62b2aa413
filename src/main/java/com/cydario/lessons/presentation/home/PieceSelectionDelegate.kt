/*
 * A property delegate that holds an adapter's selected LevelButton. A real change notifies the
 * adapter for the lessonId of both the old and the new button, so both rows redraw. Setting an
 * equal value does nothing.
 */
package com.cydario.lessons.presentation.home

import com.cydario.lessons.presentation.home.LessonsHomeViewModel.LevelButton
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PieceSelectionDelegate : ReadWriteProperty<LessonsHomeAdapter, LevelButton> {
    /**
     * Each delegate instance keeps its own value, starting at NoneButton.
     */
    private var button: LevelButton = LevelButton.NoneButton
    override fun getValue(thisRef: LessonsHomeAdapter, property: KProperty<*>): LevelButton {
        return button
    }

    override fun setValue(thisRef: LessonsHomeAdapter, property: KProperty<*>, value: LevelButton) {
        if (button != value) {
            // Both the previously selected and the newly selected positions are refreshed
            val previousButton = button
            button = value
            previousButton.lessonId.let(thisRef::notifyLessonChanged)
            value.lessonId.let(thisRef::notifyLessonChanged)
        }
    }
}
