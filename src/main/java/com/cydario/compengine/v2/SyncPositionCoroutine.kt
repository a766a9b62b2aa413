package com.cydario.compengine.v2

fun syncPosition(currentPosition: CeePosition, targetPosition: CeePosition) = sequence {
    // if the initial positions or the Chess960 modes differ - it's easier to reset the whole position
    fun decoratedInitialFen(base: String) = base.substringBeforeLast(' ').substringBeforeLast(' ') // ignores the last two FEN fields

    // For example, "X w KQkq - 0 1" and "X w KQkq - 3 7" count as the same start, so no reset
    // happens.
    if (decoratedInitialFen(currentPosition.initialFen) != decoratedInitialFen(targetPosition.initialFen)
        || currentPosition.isChess960 != targetPosition.isChess960
    ) {
        yieldAll(resetPosition(targetPosition))
        return@sequence
    }

    // finding how much we need unwind from the current position before we can re-apply the target position
    val unwindMoves = run {
        // Counts the leading equal moves. It stops at the first mismatch, or when the target runs
        // out because getOrNull returns null.
        fun fastFindCommonPrefixSize(): Int {
            var commonPrefixIndex = 0
            for (currentMove in currentPosition.moves) {
                if (currentMove == targetPosition.moves.getOrNull(commonPrefixIndex)) {
                    commonPrefixIndex += 1
                } else {
                    break
                }
            }

            return commonPrefixIndex
        }
        fastFindCommonPrefixSize().let { commonPrefixIndex ->
            currentPosition.moves.size - commonPrefixIndex
        }
    }

    // For current [a, b, c] and target [a, b, d, e], the prefix is 2. That gives one pop, then
    // "push d" and "push e".
    repeat(unwindMoves) {
        yield("pop")
    }

    // applying the rest of the target position
    val moveIndicesToApply = (currentPosition.moves.size - unwindMoves)
    yieldAll(
        targetPosition.moves
            .asSequence()
            .drop(moveIndicesToApply)
            .map { move -> "push $move" }
    )
}
