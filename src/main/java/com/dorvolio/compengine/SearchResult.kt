/*
 * Reports a search on a position: depth reached, scored candidate lines, and whether searching
 * continues.
 */
package com.dorvolio.compengine

import com.dorvolio.chessboard.variants.GenericVariant

data class SearchResult(
    val position: GenericVariant<*>,
    val reachedDepth: Int,
    val thinkingPaths: List<ThinkingPath>,
    val willSearchFurther: Boolean
)
