package com.cydario.bots.di;

/**
 * The bots module instance that app.di.AppComponentBuilder hands to the component; like the other
 * modules there, it has no members.
 */
public final class BotsModule {
}
