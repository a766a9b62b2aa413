/*
 * Returns each item's list index as its key, ignoring the pair.
 */
package com.cydario.gamereview.review.presentation.composables

import kotlin.Pair

internal class IndexKeyPassthrough : (Int, Pair<*, *>) -> Int {

    override fun invoke(index: Int, unused: Pair<*, *>): Int = index
}
