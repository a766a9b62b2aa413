/*
 * Pairs one background image URL with its surface color hex.
 */
package com.cydario.utils.worldtheme

data class ThemedBackground(
    val imageUrl: String,
    val surfaceHex: String,
)
