/*
 * Holds one eagerly created shared instance in the public INSTANCE field.
 */
package com.cydario.utils;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
    @NotNull
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
