/*
 * Holds a single integer constant, zero, and nothing else.
 */
package com.cydario.dagger;

public final class ModuleConstants {
    public static final int DEFAULT_MODULE_VALUE = 0;
}
