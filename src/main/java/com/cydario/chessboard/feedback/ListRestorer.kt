/*
 * Rebuilds a b1_2 from two KeyFrame ordinals: index 0 builds it, index 1 goes to i.
 */
package com.cydario.chessboard.feedback

import q.b1_2

internal object ListRestorer : (List<Int>) -> b1_2<KeyFrame> {
    override fun invoke(restoreList: List<Int>): b1_2<KeyFrame> =
        b1_2(KeyFrame.entries[restoreList[0]]).apply {
            i(KeyFrame.entries[restoreList[1]])
        }
}
