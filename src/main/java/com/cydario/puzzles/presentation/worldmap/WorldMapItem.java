/*
 * Empty marker interface; implementers provide no members.
 */
package com.cydario.puzzles.presentation.worldmap;

public interface WorldMapItem {
}
