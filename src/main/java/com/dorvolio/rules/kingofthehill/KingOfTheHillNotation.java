/*
 * Turns a Move into algebraic notation text, reading the board to decide captures and ambiguity.
 * encode first collects the other pieces of the same color and type and keeps those the GameRules
 * validator says could legally reach the same target. It uses these to choose a disambiguation
 * prefix. It then writes castling as O-O or O-O-O, a pawn move with a file-and-x prefix when the
 * file changes, or otherwise an uppercase piece symbol. It finishes with the target square and any
 * =promotion suffix.
 */
package com.dorvolio.rules.kingofthehill;

import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.MoveEncoder;
import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;

import java.util.LinkedList;
import java.util.Set;

/**
 * Used for encoding KingOfTheHill moves into algebraic notation.
 */
public final class KingOfTheHillNotation
    implements MoveEncoder {

  private final com.dorvolio.rules.Board board;
  private final GameRules validator;

  public KingOfTheHillNotation(com.dorvolio.rules.Board board, GameRules validator) {
    this.board = board;
    this.validator = validator;
  }

  @Override
  public final String encode(Move move) {
    StringBuilder sb = new StringBuilder();
    Piece piece = move.getPiece();
    PieceType pieceType = piece.getType();
    int color = piece.getColor();
    String from = move.getFrom();
    String to = move.getTo();
    // A capture is any piece already on the target square. Only non-pawn moves use this flag.
    boolean isCapture = board.getPieces(to).size() > 0;
    String promo
        = move.getPromotion() != null && move.getPromotion().length() > 0
        ? move.getPromotion() : "";
    String sv = null;
    LinkedList<Piece> pieces = new LinkedList<Piece>();

    // Scans the 64 playable squares. The index 12 * (r + 2) + f + 2 skips the two-square border,
    // so r = 0, f = 0 is index 26.
    for (int r = 0; r < 8; r++) {
      for (int f = 0; f < 8; f++) {
        for (Piece p : (Set<Piece>) board.getPieces(Board.squareName(12 * (r + 2) + f + 2))) {
          if (p.getColor() == color && p.getType().equals(pieceType) &&
              !p.equals(piece) && p.getSquare() != null) {
            pieces.add(p);
          }
        }
      }
    }
    if (pieces.size() > 0) {
      LinkedList<String> squares = new LinkedList<String>();

      // A rival counts only if moving it to the same target is legal.
      for (Piece p : pieces) {
        Move m = new Move(p, p.getSquare(), move.getTo(), null);
        if (validator.isLegal(m, board)) {
          squares.add(p.getSquare());
        }
      }
      if (squares.size() > 0) {
        // disambiguate by file, else by rank, else by the full square
        boolean sameFile = false;
        for (String sq : squares) {
          if (sq.charAt(0) == from.charAt(0)) {
            sameFile = true;
            break;
          }
        }
        if (!sameFile) {
          sv = "" + from.charAt(0);
        }
        if (sv == null) {
          boolean sameRank = false;
          for (String sq : squares) {
            if (sq.charAt(1) == from.charAt(1)) {
              sameRank = true;
              break;
            }
          }
          if (!sameRank) {
            sv = "" + from.charAt(1);
          }
        }
        if (sv == null) {
          sv = from;
        }
      }
    }
    // Castling is recognized only for a king moving from e1 or e8 to g1, g8, c1 or c8.
    boolean isKingSide =
        pieceType.equals(PieceTypes.king) && (from.equals("e1") || from.equals("e8")) &&
            (to.equals("g1") || to.equals("g8"));
    boolean isQueenSide =
        pieceType.equals(PieceTypes.king) && (from.equals("e1") || from.equals("e8")) &&
            (to.equals("c1") || to.equals("c8"));
    if (isKingSide) {
      sb.append("O-O");
    } else if (isQueenSide) {
      sb.append("O-O-O");
    } else {
      if (pieceType.equals(PieceTypes.pawn) || promo.length() > 0) {
        // A move ending on rank 1 or 8 with no promotion given defaults to a queen.
        if (promo.length() == 0 && (to.charAt(1) == '1' || to.charAt(1) == '8')) {
          promo = "q";
        }
        // Pawn captures are inferred from a change of file rather than from isCapture, and pawn
        // moves never get the disambiguation prefix.
        if (from.charAt(0) != to.charAt(0)) {
          sb.append(from.charAt(0));
          sb.append("x");
        }

      } else {
        sb.append(pieceType.getSymbol().toUpperCase());
        if (sv != null) {
          sb.append(sv);
        }
        if (isCapture) {
          sb.append("x");
        }
      }
      sb.append(to);
      if (promo.length() > 0) {
        sb.append("=");
        sb.append(promo.toUpperCase());
      }
    }

    String result = sb.toString();

    return result;
  }

}
