/*
 * The suppression lets this class extend the internal AbstractPlatformRandom. Every call asks
 * ThreadLocalRandom.current(), so no generator instance is stored or shared between threads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * A [kotlin.random.Random] implementation which is backed by [ThreadLocalRandom] underneath.
 */
class ThreadLocalRandomSource : AbstractPlatformRandom() {

    override fun nextInt(fromInclusive: Int, toExclusive: Int): Int {
        return ThreadLocalRandom.current().nextInt(fromInclusive, toExclusive)
    }

    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

}
