package com.dorvolio.compengine

/**
 * How good a played move was, as the quick analysis rates it.
 */
enum class Classification {
    BRILLIANT,
    GREAT,
    BEST,
    EXCELLENT,
    GOOD,
    BOOK,
    INACCURACY,
    MISTAKE,
    BLUNDER,
    MISS,
    FORCED,
    ;

    /** Lets the game review declare `Classification.filterNonNeutral()`. */
    companion object
}
