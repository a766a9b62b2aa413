package com.cydario.quests.di;

/**
 * The quests module instance that app.di.AppComponentBuilder hands to the component; like the other
 * modules there, it has no members.
 */
public final class QuestsModule {
}
