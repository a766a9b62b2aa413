/*
 * Accepts file names ending in .pb that don't contain the given suffix anywhere.
 */
package com.cydario.puzzles.worldmap.data

internal class PbFileNameFilter(private val suffix: String) : (String) -> Boolean {
    override fun invoke(fileName: String): Boolean = fileName.endsWith(".pb") && !fileName.contains(suffix)
}
