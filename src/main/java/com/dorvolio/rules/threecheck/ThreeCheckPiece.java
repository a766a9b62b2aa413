/*
 * Implements a chess piece whose identity is a generated key string rather than its type, color or
 * square. Each constructor call appends the next value of a shared counter to the given prefix.
 * equals and hashCode use only that key, so setType, setColor and setSquare change a piece without
 * changing how it compares or hashes.
 */
package com.dorvolio.rules.threecheck;


import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;

/**
 * Piece.
 */
final class ThreeCheckPiece
    implements Piece {

  /**
   * Shared by all instances and incremented only inside the class-level lock in the constructor.
   */
  private static volatile long idCounter;

  private final String key;

  private PieceType type;
  private int color;
  private String label;

  /**
   * Create a new Piece with a unique identifier.
   *
   * @param keyPrefix the unique identifier prefix
   * @param pt        the piece type
   * @param color     of piece
   */
  public ThreeCheckPiece(String keyPrefix, PieceType pt, int color) {

    // The counter value is appended to keyPrefix.
    synchronized (ThreeCheckPiece.class) {
      // Example: prefix p with the counter at 4 gives key p5.
      this.key = new StringBuilder(keyPrefix).append(++idCounter).toString();
    }
    this.type = pt;
    this.color = color;
  }

  @Override
  public final void setType(PieceType type) {
    this.type = type;
  }

  @Override
  public final void setColor(int color) {
    this.color = color;
  }

  @Override
  public final int getColor() {
    return this.color;
  }

  @Override
  public final void setSquare(String square) {
    this.label = square;
  }

  @Override
  public final String getSquare() {
    return this.label;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean result = false;

    // Objects of any other class never equal this one, even with a matching key.
    if (obj instanceof ThreeCheckPiece) {
      String key = ((ThreeCheckPiece) obj).key;

      if (this.key.equals(key)) {
        result = true;
      }
    }

    return result;
  }

  @Override
  public final PieceType getType() {
    return type;
  }

  @Override
  public final int hashCode() {
    return key.hashCode();
  }

  @Override
  public final String toString() {
    // Color 1 prints as w and every other color as b. For example, key p5 with color 1 prints as
    // p5(w, then the type's toString, then ).
    return new StringBuilder().append(key).append("(").append(color == 1 ? "w" : "b")
        .append(type).append(")").toString();
  }

}
