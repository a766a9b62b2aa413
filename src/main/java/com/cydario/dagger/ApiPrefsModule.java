package com.cydario.dagger;

/**
 * One of the module instances that AppComponentBuilder hands to AppComponent; nothing reads a member of it.
 */
public final class ApiPrefsModule {
}
