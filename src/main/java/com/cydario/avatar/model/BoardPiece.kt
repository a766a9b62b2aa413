/*
 * The key joins asset code and version, so code "k" with version 3 gives "k_3".
 */
package com.cydario.avatar.model

import com.dorvolio.chessboard.Piece
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoardPiece(
    val version: Int,
    val piece: Piece,
    val asset: AvatarAsset,
) {
    val key: String = "${asset.code}_$version"
}
