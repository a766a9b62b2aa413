/*
 * Maps each PieceType ordinal to a case number from 1 (PAWN) to 6 (KING) for switches over
 * PieceType. Any ordinal not assigned stays 0.
 */
package com.cydario.avatar.presentation.composables;

import com.cydario.utils.coach.PieceType;

public final class AvatarPieceIndexMap {
    public static final int[] $SwitchMap$com$cydario$utils$coach$PieceType;

    static {
        int[] map = new int[PieceType.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves its slot 0
        // while the others are still filled.
        try {
            map[PieceType.PAWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PieceType.KNIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PieceType.BISHOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PieceType.ROOK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PieceType.QUEEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PieceType.KING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cydario$utils$coach$PieceType = map;
    }
}
