/*
 * Declares no fields, constructors or methods; only the class name exists.
 */
package com.cydario.announcements.boostevent.di;

public final class BoostEventModule {
}
