/*
 * Holds one-element arrays of integer attribute ids, one array for the board and one for pieces.
 */
package com.dorvolio.chessboard.view;

public final class AttrIds {
    public static int[] boardAttrIds = {2130969084};
    public static int[] pieceAttrIds = {2130969197};
}
