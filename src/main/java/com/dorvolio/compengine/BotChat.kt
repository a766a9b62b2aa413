/*
 * Pairs a position of any variant with an optional, nullable label.
 */
package com.dorvolio.compengine

import com.dorvolio.chessboard.variants.GenericVariant

data class BotChat(
    val position: GenericVariant<*>,
    val label: String?
)
