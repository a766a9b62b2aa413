/*
 * Pairs an Asset with an Int sortOrder; data-class equality compares both.
 */
package com.cydario.puzzles.worldmap.model

data class OrderedAsset(val asset: Asset, val sortOrder: Int)
