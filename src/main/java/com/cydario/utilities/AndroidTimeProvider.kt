/*
 * Supplies the Clock time as wall-clock milliseconds since the Unix epoch, from
 * System.currentTimeMillis.
 */
package com.cydario.utilities

import com.cydario.utils.interfaces.Clock

object AndroidTimeProvider : Clock {
    override fun now(): Long {
        return System.currentTimeMillis()
    }
}
