/*
 * Holds two background image URLs and one shared surface color hex.
 */
package com.cydario.utils.worldtheme

data class WorldBackground(
    val withSquaresUrl: String,
    val withoutSquaresUrl: String,
    val surfaceHex: String,
)
