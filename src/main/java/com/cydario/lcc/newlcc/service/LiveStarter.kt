/*
 * Single-method functional interface, so a lambda can implement it.
 */
package com.cydario.lcc.newlcc.service

fun interface LiveStarter {
    fun startLive()
}
