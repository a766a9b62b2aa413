/*
 * Pairs a move string with its ply number as a value-equal data class.
 */
package com.cydario.live.model

data class LccGameMove(val move: String, val ply: Int)
