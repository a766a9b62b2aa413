/*
 * Kinds of game end, each a nested final subclass of GameOutcome, so callers can tell them apart
 * by type. Every kind except Resignation keeps one shared INSTANCE built by passing 0. Their
 * public constructors mean further instances can still be made, so a type check is more dependable
 * than comparing against INSTANCE.
 */
package com.dorvolio.chessboard.v2;

import org.jetbrains.annotations.NotNull;

public abstract class GameOutcome {

    /**
     * The int argument is ignored, so every instance of a kind is interchangeable.
     */
    public GameOutcome(int i) {}

    public static final class Checkmate extends GameOutcome {

        @NotNull
        public static final Checkmate INSTANCE = new Checkmate(0);

        public Checkmate(int i) {
            super(i);
        }
    }

    public static final class Stalemate extends GameOutcome {

        @NotNull
        public static final Stalemate INSTANCE = new Stalemate(0);

        public Stalemate(int i) {
            super(i);
        }
    }

    public static final class Draw extends GameOutcome {

        @NotNull
        public static final Draw INSTANCE = new Draw(0);

        public Draw(int i) {
            super(i);
        }
    }

    /**
     * Resignation has no shared INSTANCE.
     */
    public static final class Resignation extends GameOutcome {

        /**
         * The class is final, so this protected constructor can only be called from code in this
         * package.
         */
        protected Resignation() {
            super(0);
        }
    }

    public static final class Timeout extends GameOutcome {

        @NotNull
        public static final Timeout INSTANCE = new Timeout(0);

        public Timeout(int i) {
            super(i);
        }
    }

    public static final class InsufficientMaterial extends GameOutcome {

        @NotNull
        public static final InsufficientMaterial INSTANCE = new InsufficientMaterial(0);

        public InsufficientMaterial(int i) {
            super(i);
        }
    }
}
