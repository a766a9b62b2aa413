package com.dorvolio.rules.threecheck;

import com.dorvolio.rules.PieceType;

import java.util.HashMap;

/**
 * One shared instance per type, looked up by its one-letter symbol.
 */
public final class PieceTypes {

  public static final PieceType king = new PieceType("k", 6);
  public static final PieceType queen = new PieceType("q", 5);
  public static final PieceType rook = new PieceType("r", 2);
  public static final PieceType bishop = new PieceType("b", 4);
  public static final PieceType knight = new PieceType("n", 3);
  public static final PieceType pawn = new PieceType("p", 1);
  private static final HashMap byName;

  static {
    byName = new HashMap();
    byName.put(king.getSymbol(), king);
    byName.put(queen.getSymbol(), queen);
    byName.put(rook.getSymbol(), rook);
    byName.put(bishop.getSymbol(), bishop);
    byName.put(knight.getSymbol(), knight);
    byName.put(pawn.getSymbol(), pawn);
  }

  /**
   * Returns a piece type with specified name, or null if not found. Following names
   * are recognized: r,b,q,k,n,p.
   *
   * @param name the piece type name
   * @return the piece type.
   */
  public static PieceType forSymbol(String name) {
    // Keys are lowercase symbols, so lookup is case-sensitive and "K" returns null.
    return (PieceType) byName.get(name);
  }

}
