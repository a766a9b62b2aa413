/*
 * Declares an interface with no members, usable only as a type tag.
 */
package com.cydario.chessboard.compose.anim;

public interface AnimationMarker {
}
