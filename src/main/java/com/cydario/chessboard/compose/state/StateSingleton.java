/*
 * Exposes a shared StateSingleton instance; the class declares no other fields or methods.
 */
package com.cydario.chessboard.compose.state;

import org.jetbrains.annotations.NotNull;

public final class StateSingleton {

    @NotNull
    public static final StateSingleton INSTANCE = new StateSingleton();
}
