/*
 * Chooses which side input applies to; WHITE and BLACK carry their Color2, but BOTH and NONE both
 * carry null, so getColor cannot tell those two apart and callers must compare the constant
 * itself.
 */
package com.dorvolio.chessboard.vm.movesinput;

import org.jetbrains.annotations.Nullable;

public enum SideFilter {
    WHITE(com.dorvolio.entities.Color2.WHITE),
    BLACK(com.dorvolio.entities.Color2.BLACK),
    BOTH(null),
    NONE(null);

    @Nullable
    private final com.dorvolio.entities.Color2 color;

    private SideFilter(@Nullable com.dorvolio.entities.Color2 color) {
        this.color = color;
    }

    @Nullable
    public final com.dorvolio.entities.Color2 getColor() {
        return this.color;
    }
}
