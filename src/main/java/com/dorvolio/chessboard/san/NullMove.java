package com.dorvolio.chessboard.san;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>         
 * A null move.
 * It is represented with two minus signs (--).
 * </pre>
 */

public final class NullMove extends SanMove {
    
    /**
     * Shared instance without a suffix. The constructor stays public, so a null move with a suffix
     * can still be built.
     */
    @NotNull public static final NullMove INSTANCE = new NullMove(null);
    
    @NotNull private final static String NOTATION = "--";

    @Override @NotNull
    protected String getBody() {
        return NullMove.NOTATION;
    }
    
    public NullMove(final Suffix suffix) {
        super(suffix);
    }
}
