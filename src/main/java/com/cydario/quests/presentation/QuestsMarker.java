/*
 * An empty type that BaseQuestsFragment casts its generated Hilt component to when it attaches.
 */
package com.cydario.quests.presentation;

public interface QuestsMarker {
}
