/*
 * A chess piece that keeps a one-byte board code derived from its colour and type, and rewrites
 * its square's cell on the setup board whenever either one changes.
 */
package com.dorvolio.live.rules.chess;

import com.dorvolio.live.rules.GameSetup;
import com.dorvolio.live.rules.Piece;

class ChessPiece extends Piece {
    private byte code;

    public ChessPiece(GameSetup setup, String name, ChessPiece.Type type, int color) {
        super(setup, name, type, color);
        updateCode();
    }

    private void updateCode() {
        // Colour 1 uses base 64 and any other colour base 32; adding the type value gives, for
        // example, 64+5 = 69 for a colour 1 queen.
        int code = (getColor() == 1) ? 64 : 32;
        this.code = (byte) code;
        this.code += ((ChessPiece.Type) getType()).getValue();
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        updateCode();

        // ChessArea writes the board only on add and remove, so a change of colour or type in
        // place must push the new code itself; a piece on no area skips this.
        ChessArea area = ((ChessArea) getArea());
        if (area != null) {
            area.setPieceCode(code);
        }
    }

    @Override
    public void setType(Piece.Type type) {
        super.setType(type);
        updateCode();

        ChessArea area = ((ChessArea) getArea());
        if (area != null) {
            area.setPieceCode(code);
        }
    }

    public byte getCode() {
        return code;
    }

    /**
     * Pairs the type name with the byte value that updateCode adds to the colour base.
     */
    public static class Type extends Piece.Type {
        private final byte value;

        public Type(String name, byte value) {
            super(name);
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }
}
