/*
 * The four pieces a pawn may promote to, each a nested final subclass with one shared INSTANCE;
 * PromotionIndexProvider turns one into an index. Because the constructors are public, a type
 * check is more dependable than comparing against INSTANCE.
 */
package com.dorvolio.chessboard.v2;

import org.jetbrains.annotations.NotNull;

public abstract class PromotionPiece {

    /**
     * The int argument is ignored, so instances of one kind do not differ.
     */
    public PromotionPiece(int i) {}
    
    public static final class Queen extends PromotionPiece {
        @NotNull
        public static final Queen INSTANCE = new Queen(0);

        public Queen(int i) {
            super(i);
        }
    }
    
    public static final class Rook extends PromotionPiece {  
        @NotNull
        public static final Rook INSTANCE = new Rook(0);

        public Rook(int i) {
            super(i);
        }
    }
    
    public static final class Bishop extends PromotionPiece {
        @NotNull
        public static final Bishop INSTANCE = new Bishop(0);

        public Bishop(int i) {
            super(i);
        }
    }
    
    public static final class Knight extends PromotionPiece {
        @NotNull
        public static final Knight INSTANCE = new Knight(0);

        public Knight(int i) {
            super(i);
        }
    }
}
