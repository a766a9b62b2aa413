package com.cydario.puzzles.presentation.worldmap;

/**
 * Component type that HiltWorldMapSheetBase casts its generated component to; it declares no
 * members.
 */
public interface WorldMapComponent {
}
