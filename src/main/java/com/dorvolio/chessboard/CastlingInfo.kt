/*
 * Pairs the castling start files with the rights still held; rights default to none.
 */
package com.dorvolio.chessboard

data class CastlingInfo(
    val castlingFiles: CastlingFiles,
    val castlingRights: CastlingRights = CastlingRights(),
)
