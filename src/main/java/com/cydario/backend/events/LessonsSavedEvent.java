/*
 * Empty marker event that carries no data and no posting class.
 */
package com.cydario.backend.events;

public class LessonsSavedEvent {
}
