package com.cydario.puzzles.di;

/**
 * The puzzles module that AppComponentBuilder creates; like the other modules in the tree it holds
 * no members, its bindings being built by the component.
 */
public final class PuzzlesModule {}
