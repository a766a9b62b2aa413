package com.dorvolio.rules.chess960;

import java.util.Random;

/**
 * Draws Chess960 starting positions: the bishops on squares of both colours, the king between the
 * rooks, the pawns and the mirrored black pieces as in chess.
 */
final class StartPositions {

    private static final Random random = new Random();

    private StartPositions() {
    }

    /** A random starting position as FEN, white to move with all castling rights. */
    static String randomFen() {
        final char[] rank = new char[8];
        rank[2 * random.nextInt(4)] = 'b';
        rank[2 * random.nextInt(4) + 1] = 'b';
        place(rank, 'q', random.nextInt(6));
        place(rank, 'n', random.nextInt(5));
        place(rank, 'n', random.nextInt(4));
        // The three squares left take rook, king, rook from left to right.
        place(rank, 'r', 0);
        place(rank, 'k', 0);
        place(rank, 'r', 0);
        final String black = new String(rank);
        return black + "/pppppppp/8/8/8/8/PPPPPPPP/" + black.toUpperCase() + " w KQkq - 0 1";
    }

    /** Puts the piece on the free square with the given number among the free squares. */
    private static void place(char[] rank, char piece, int freeIndex) {
        for (int i = 0; i < rank.length; i++) {
            if (rank[i] == 0 && freeIndex-- == 0) {
                rank[i] = piece;
                return;
            }
        }
    }
}
