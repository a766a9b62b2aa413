package com.dorvolio.chessboard.tcn

/**
 * One decoded TCN character: a square, a promotion (capture) token, a drop piece, or the null-move
 * character (TcnCodec).
 */
abstract class TcnToken(id: Int)
