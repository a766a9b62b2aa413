/*
 * Holds one int constant equal to zero. Because it is a static final primitive, code that reads it
 * gets the value inlined at compile time.
 */
package com.cydario.quests.presentation;

public final class QuestsPresentationConstants {
    public static final int DEFAULT_INDEX = 0;
}
