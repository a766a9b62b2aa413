/*
 * Chess piece kinds, each with a fixed integer id from 0 for PAWN to 5 for KING. A nested factory
 * maps an id back to its constant. The static block creates the Companion factory and caches the
 * entries list that fromId scans.
 */
package com.cydario.utils.coach;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public enum PieceType {
    PAWN(0),
    KNIGHT(1),
    BISHOP(2),
    ROOK(3),
    QUEEN(4),
    KING(5);

    private final int id;
    @NotNull
    public static final PieceTypeFactory Companion;
    @NotNull
    private static final kotlin.enums.EnumEntries<PieceType> entries;

    private PieceType(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
    @NotNull
    public static kotlin.enums.EnumEntries<PieceType> getEntries() {
        return entries;
    }

    static {
        Companion = new PieceTypeFactory();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    /**
     * Class that helps to create a PieceType from an integer index
     */
    public static final class PieceTypeFactory {

        @NotNull
        public static PieceType fromId(int id) {
            // Linear scan over the entries in declaration order that stops at the first constant
            // whose id matches.
            Iterator iterator = PieceType.getEntries().iterator();
            Object found;

            while(true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    PieceType it = (PieceType)element;
                    if (it.getId() != id) {
                        continue;
                    }

                    found = element;
                    break;
                }

                // Reached only when the iterator runs out without a match.
                found = null;
                break;
            }

            PieceType piece = (PieceType) found;
            // Unknown ids fall back to PAWN instead of failing. For example, fromId(3) gives ROOK,
            // but fromId(9) or fromId(-1) gives PAWN, so callers cannot tell id 0 apart from an
            // unknown id.
            return piece == null ? PieceType.PAWN : piece;
        }
    }
}
