/*
 * URL-and-code image reference used by landmarks and theme backgrounds.
 */
package com.cydario.puzzles.worldmap.model

data class Asset(val url: String, val code: String)
