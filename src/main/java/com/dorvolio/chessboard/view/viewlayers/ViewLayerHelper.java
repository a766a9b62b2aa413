/*
 * Final class with no members; it provides no helper methods to call.
 */
package com.dorvolio.chessboard.view.viewlayers;

public final class ViewLayerHelper {
}
