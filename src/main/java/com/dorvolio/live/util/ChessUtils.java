/*
 * Declares an empty final utility class with no members.
 */
package com.dorvolio.live.util;

public final class ChessUtils {

}
