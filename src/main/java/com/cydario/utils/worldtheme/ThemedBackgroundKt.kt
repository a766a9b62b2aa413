package com.cydario.utils.worldtheme

/**
 * Builds a [ThemedBackground] from the world's withSquares
 * background URL + surface color. Returns null when the
 * `withSquares` URL is blank.
 */
fun WorldBackground.toThemedWithSquares(): ThemedBackground? =
    withSquaresUrl
        .takeIf { it.isNotBlank() }
        ?.let { ThemedBackground(imageUrl = it, surfaceHex = surfaceHex) }

/**
 * Same as [toThemedWithSquares] but for the world's `withoutSquares`
 * background. Returns null when that URL is blank.
 */
fun WorldBackground.toThemedWithoutSquares(): ThemedBackground? =
    withoutSquaresUrl
        .takeIf { it.isNotBlank() }
        ?.let { ThemedBackground(imageUrl = it, surfaceHex = surfaceHex) }
