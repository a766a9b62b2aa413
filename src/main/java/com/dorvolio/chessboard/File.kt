/*
 * Board columns a to h, numbered 1 to 8; toString prints the lowercase letter, so E gives "e".
 */
package com.dorvolio.chessboard

import java.util.Locale

enum class File(val column: Int) {
    A(1),
    B(2),
    C(3),
    D(4),
    E(5),
    F(6),
    G(7),
    H(8),
    ;

    private val displayName: String = name.lowercase(Locale.ENGLISH)

    companion object {
        val cachedValues by lazy { values() }
    }

    override fun toString(): String = displayName
}
