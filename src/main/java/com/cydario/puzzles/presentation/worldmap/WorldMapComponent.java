package com.cydario.puzzles.presentation.worldmap;

/**
 * Component type that HiltWorldMapSheetBase and HiltWorldMapDialogBase cast their generated
 * component to; it declares no members.
 */
public interface WorldMapComponent {
}
