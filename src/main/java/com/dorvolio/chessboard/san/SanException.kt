/*
 * Thrown when SAN text names an unknown, ambiguous or illegal move.
 */
package com.dorvolio.chessboard.san

class SanException(message: String) : Exception(message)
