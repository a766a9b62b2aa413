/*
 * Final class with no members; nothing here is callable or stored.
 */
package com.dorvolio.chessboard.view.viewlayers;

public final class ViewLayerUtils {
}
