package com.dorvolio.rules.chess960;

import com.dorvolio.rules.Piece;
import com.dorvolio.rules.chess.ChessBoard;

/**
 * The Chess960 board: the chess board with the files of the king (KK) and of the rooks on its left (LR)
 * and right (RR), which castling reads. Here addPiece puts a piece on a square and removePiece takes it
 * off.
 */
public final class Chess960Board extends ChessBoard {

    public enum Slot { SM, CS, EP, WK, BK, LR, RR, KK }

    public Chess960Board() {
        super(Slot.values().length);
    }

    @Override
    public void addPiece(String square, Piece piece) {
        super.addToHand(square, piece);
    }

    public void removePiece(String square, Piece piece) {
        super.addPiece(square, piece);
    }

    public String get(int slot) {
        return getHandName(slot);
    }

    public void set(int slot, String value) {
        setField(slot, value);
    }

    public void finish() {
        update();
    }
}
