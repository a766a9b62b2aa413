/*
 * Final class with no members; it offers nothing to call and stores nothing.
 */
package com.dorvolio.chessboard.view;

public final class ViewUtils {
}
