/*
 * A board square that mirrors its contents into the owning ChessGameSetup's byte board, keeping
 * that array in step with the piece lists kept by Area.
 */
package com.dorvolio.live.rules.chess;

import com.dorvolio.live.rules.Area;
import com.dorvolio.live.rules.GameSetup;
import com.dorvolio.live.rules.Piece;

class ChessArea extends Area {
    private final ChessGameSetup setup2;
    private final int column;
    private final int row;

    public ChessArea(GameSetup setup, String name, int capacity) {
        super(setup, name, capacity);
        this.setup2 = (ChessGameSetup) setup;

        // board indices include a two-cell border around the 8x8 field
        this.column = name.charAt(0) + 2 - 'a';
        // Ranks run downward: "1" maps to row 9 and "8" to row 2, so toFen's top-to-bottom scan
        // starts at rank 8; e4 lands at column 6, row 6.
        this.row = 9 - (name.charAt(1) - '1');
    }

    @Override
    public void addPiece(Piece piece) {
        super.addPiece(piece);
        setPieceCode(((ChessPiece) piece).getCode());
    }

    @Override
    public void removePiece(Piece piece) {
        super.removePiece(piece);
        // Writes 0, the empty code, whichever piece left the square.
        setPieceCode((byte) 0);
    }


    public void setPieceCode(byte code) {
        setup2.board[column][row] = code;
    }
}
