/*
 * Empty final class with no fields or methods of its own.
 */
package com.cydario.database;

public final class EmptyDatabaseModule {
}
