/*
 * Abstract game status with one subclass, Ongoing, exposing a shared static instance field.
 */
package com.dorvolio.entities;

import org.jetbrains.annotations.NotNull;

public abstract class GameStatus {

    public static final class Ongoing extends GameStatus {
        @NotNull
        public static final Ongoing instance = new Ongoing();
    }
}
