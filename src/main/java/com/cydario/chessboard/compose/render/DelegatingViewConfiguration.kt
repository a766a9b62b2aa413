/*
 * Wraps a ViewConfiguration and answers its properties from the wrapped instance, with one
 * override; drawBoard provides it to the squares it draws, so they read these values instead of
 * the ambient ones.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.ui.platform.ViewConfiguration

class DelegatingViewConfiguration(private val delegate: ViewConfiguration) : ViewConfiguration {

    override val a: Long
        get() = delegate.a
    override val b: Long
        get() = delegate.b
    override val c: Long
        get() = delegate.c
    override val d: Float
        get() = delegate.d

    // The only value not taken from the delegate: always zero
    override val e: Long
        get() = 0

    override val f: Float
        get() = delegate.f
    override val g: Float
        get() = delegate.g
    override val h: Float
        get() = delegate.h
}
