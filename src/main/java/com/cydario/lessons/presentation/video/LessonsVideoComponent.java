/*
 * Marker type that the lessons video fragment base casts its generated component to when it
 * attaches.
 */
package com.cydario.lessons.presentation.video;

public interface LessonsVideoComponent {
}
