/*
 * Injection entry point that HiltBaseFragment casts its component to and calls once per fragment
 * instance.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

public interface SolveFragmentInjector {
    void injectPuzzleSolveFragment(WorldSolveFragment worldSolveFragment);
}
