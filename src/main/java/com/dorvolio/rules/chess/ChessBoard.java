package com.dorvolio.rules.chess;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The board model the variant rules play on. Pieces stand in places: a square ("e4") holds at most one,
 * a hand ("whitehand") any number. Beside the pieces the board keeps the rules' fields (side to move,
 * castling rights, en passant square, king squares, ...) as strings by ordinal, and a 12 x 12 array of
 * square bytes that the move generators read and try moves on: rank 8 is row 2 and rank 1 row 9, files
 * a-h are columns 2-9 (a8 = 26, h1 = 117); a piece is its colour bits (64 white, 32 black) plus its
 * figure (the type's value: 1 pawn ... 6 king), an empty square is 0 and the border holds both colour
 * bits so that no move lands there and every ray stops on it.
 */
public class ChessBoard implements Board {

    public enum BoardField { SM, CS, EP, WK, BK }

    private static final byte BORDER = 0x7F;

    private final Map<String, Set<Piece>> places = new HashMap<>();
    private final String[] fields;
    private final byte[] squares = new byte[144];

    public ChessBoard() {
        this(BoardField.values().length);
    }

    protected ChessBoard(int fieldCount) {
        fields = new String[fieldCount];
        Arrays.fill(squares, BORDER);
        update();
    }

    /** The array index of a square name, e.g. "e2" gives 102. */
    public static int squareIndex(String square) {
        return (square.charAt(0) - 'a' + 2) + 12 * (10 - (square.charAt(1) - '0'));
    }

    /** The square name of an array index, e.g. 102 gives "e2". */
    public static String squareName(int index) {
        return "" + (char) ('a' + index % 12 - 2) + (10 - index / 12);
    }

    /** True for a square name ("a1" to "h8"); false for a hand. */
    public static boolean isSquare(String name) {
        return name != null && name.length() == 2 && name.charAt(0) >= 'a' && name.charAt(0) <= 'h'
                && name.charAt(1) >= '1' && name.charAt(1) <= '8';
    }

    /** Puts the piece in the place (a square or a hand); the piece keeps the place as its square. */
    @Override
    public void addToHand(String place, Piece piece) {
        places.computeIfAbsent(place, k -> new LinkedHashSet<>()).add(piece);
        piece.setSquare(place);
        refresh(place);
    }

    /** Takes the piece out of the place it stands in. */
    @Override
    public void addPiece(String place, Piece piece) {
        Set<Piece> pieces = places.get(place);
        if (pieces != null) {
            pieces.remove(piece);
        }
        refresh(place);
    }

    @Override
    public void clearSquare(String place) {
        places.remove(place);
        refresh(place);
    }

    @Override
    public Set<Piece> getPieces(String place) {
        Set<Piece> pieces = places.get(place);
        return pieces == null ? new LinkedHashSet<Piece>() : new LinkedHashSet<>(pieces);
    }

    /** The value of the field with this ordinal. */
    @Override
    public String getHandName(int field) {
        return fields[field];
    }

    public void setField(int field, String value) {
        fields[field] = value;
    }

    public byte[] getSquares() {
        return squares;
    }

    public void promote(Piece piece, PieceType type) {
        piece.setType(type);
        refresh(piece.getSquare());
    }

    /** Writes every square's byte again from the pieces, after a move or a load. */
    public void update() {
        for (int row = 2; row <= 9; row++) {
            for (int column = 2; column <= 9; column++) {
                refresh(squareName(row * 12 + column));
            }
        }
    }

    private void refresh(String place) {
        if (!isSquare(place)) {
            return;
        }
        Set<Piece> pieces = places.get(place);
        byte code = 0;
        if (pieces != null && !pieces.isEmpty()) {
            Piece piece = pieces.iterator().next();
            code = (byte) ((piece.getColor() == 1 ? 64 : 32) + piece.getType().getValue());
        }
        squares[squareIndex(place)] = code;
    }
}
