package com.dorvolio.rules.bughouse;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.Piece;
import com.dorvolio.rules.chess.ChessBoard;

/**
 * One of the two bughouse boards. Pieces captured here go to "linkedwhitehand" or "linkedblackhand":
 * the "whitehand" or "blackhand" of the partner board that {@link #link} joins it to.
 */
public final class BughouseBoard extends ChessBoard {

    public enum Slot { SM, CS, EP, WK, BK }

    private static final String LINKED = "linked";

    private BughouseBoard linked;

    public BughouseBoard() {
        super(Slot.values().length);
    }

    /** Joins two bughouse boards, each handing its captures to the other. */
    public static void link(Board first, Board second) {
        ((BughouseBoard) first).linked = (BughouseBoard) second;
        ((BughouseBoard) second).linked = (BughouseBoard) first;
    }

    public static String toSquareName(int index) {
        return squareName(index);
    }

    public static String squareAt(int index) {
        return squareName(index);
    }

    @Override
    public void addToHand(String place, Piece piece) {
        if (place.startsWith(LINKED) && linked != null) {
            linked.addToHand(place.substring(LINKED.length()), piece);
        } else {
            super.addToHand(place, piece);
        }
    }

    public void setSlot(int slot, String value) {
        setField(slot, value);
    }

    public byte[] getBuffer() {
        return getSquares();
    }

    public void finishMove() {
        update();
    }
}
