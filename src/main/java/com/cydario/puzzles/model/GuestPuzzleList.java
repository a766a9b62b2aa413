/*
 * Provides a fixed set of ten chess puzzles, built once in the static initializer and exposed
 * through getPuzzles. Each PuzzleItem takes a sequential long id from 0 to 9, an int, a position
 * string in Forsyth–Edwards Notation and a move sequence in algebraic notation. equals, hashCode
 * and toString make every GuestPuzzleList instance behave as one and the same value.
 */
package com.cydario.puzzles.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuestPuzzleList {
    @NotNull
    public static final GuestPuzzleList INSTANCE;
    @NotNull
    private static final List<PuzzleItem> puzzles;

    static {
        GuestPuzzleList instance = new GuestPuzzleList();
        INSTANCE = instance;
        // In each entry, the side to move matches the first move of its line: positions marked b
        // start with "1...", and positions marked w start with "1.".
        puzzles = CollectionsKt.listOf(new PuzzleItem[]{new PuzzleItem(0L, 417, "r1bR2k1/p5pp/2p5/1p4N1/7n/P5pP/1PP1rPP1/1K4R1 b - - 0 1", "1... Re8 2. Rxe8# "), new PuzzleItem(1L, 418, "r1b2rk1/p2n1ppp/2p2q2/1p1p2N1/3P3P/2NQ4/PPP2PP1/R3KB1R b KQ - 0 1", "1... h6 2. Qh7# "), new PuzzleItem(2L, 458, "2kr3r/p2b2pp/4p1n1/1p1pq3/2BN4/P1P3P1/1PQ2P1P/3RR1K1 b - - 0 1", "1... Qf5 2. Nxf5 "), new PuzzleItem(3L, 621, "2kr1b1r/ppp3p1/2n2n1p/3q4/2Bpp2N/1P6/PBP2PPP/R2QR1K1 b - - 0 1", "1... Qe5 2. Ng6 Qf5 3. Nxh8 "), new PuzzleItem(4L, 400, "r3Rq1k/p5pp/2rPQ3/8/2P3p1/P7/1P3PPP/4R1K1 b - - 0 1", "1... Qxe8 2. Qxe8+ Rxe8 3. Rxe8# "), new PuzzleItem(5L, 492, "2r3k1/pp3p2/7p/6p1/4n3/5b2/PP4PP/1K3B1R w - - 0 1", "1. gxf3 Nd2+ 2. Ka1 Rc1# "), new PuzzleItem(6L, 749, "rn1q1r2/pp2b1k1/2p1p3/3p3Q/3R4/5N2/PPP3PP/2K5 b - - 0 1", "1... Rg8 2. Rg4+ Kf8 3. Qh6+ Ke8 4. Rxg8+ "), new PuzzleItem(7L, 764, "6k1/8/2p5/P3p3/3p4/2P1p3/P3Kp2/8 w - - 0 1", "1. a6 d3+ 2. Kxd3 f1=Q+ "), new PuzzleItem(8L, 811, "1rb2rk1/2pq1ppp/p2p1b2/N1pN4/4P3/8/PPP2PPP/1R1Q1RK1 b - - 0 1", "1... Rxb2 2. Nxf6+ gxf6 3. Rxb2 "), new PuzzleItem(9L, 758, "r3kb1r/pppq2p1/2n1b2p/1N1pP3/3N1Q2/P7/1PP2PPP/R1B2RK1 b - - 0 1", "1... Bc5 2. Nxe6 Qxe6 3. Nxc7+ Ke7 4. Nxe6 ")});
    }

    @NotNull
    public static List<PuzzleItem> getPuzzles() {
        // Returns the same shared list on every call, so all callers see one ordering.
        return puzzles;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Any other GuestPuzzleList counts as equal, which matches the constant hashCode.
        if (!(o instanceof GuestPuzzleList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -128031338;
    }

    @NotNull
    @Override
    public final String toString() {
        return "GuestPuzzles";
    }
}
