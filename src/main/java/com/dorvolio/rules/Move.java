/*
 * Immutable move of one piece between two squares, with an optional promotion symbol. equals and
 * hashCode both treat promotion "q" exactly like no promotion, so the two forms match in hash
 * collections.
 */
package com.dorvolio.rules;

public final class Move {

    private final String from;
    private final String to;
    private final String promotion;
    private final Piece piece;

    public Move(final Piece piece, final String from, final String to, final String promotion) {
        this.piece = piece;
        this.from = from;
        this.to = to;
        this.promotion = promotion;
    }

    public final String getPromotion() {
        return promotion;
    }

    public final String getFrom() {
        return from;
    }

    public final Piece getPiece() {
        return piece;
    }

    public final String getTo() {
        return to;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Move)) {
            return false;
        }
        Move that = (Move) o;
        String myPromotion = promotion;
        if ("q".equals(myPromotion)) {
            myPromotion = null;
        }
        String thatPromotion = that.promotion;
        if ("q".equals(thatPromotion)) {
            thatPromotion = null;
        }
        // This move's piece, from and to must be non-null here; for example, moves that differ
        // only in promotion "q" versus null are equal.
        return this.piece.equals(that.piece) &&
                this.from.equals(that.from) &&
                this.to.equals(that.to) &&
                ((myPromotion == null && thatPromotion == null) || (myPromotion != null && myPromotion.equals(thatPromotion)));
    }

    @Override
    public final int hashCode() {
        String myPromotion = promotion;
        if ("q".equals(myPromotion)) {
            myPromotion = null;
        }
        // XOR of the parts, with "q" mapped to 0 like null, keeps hashCode consistent with equals.
        return piece.hashCode() ^ from.hashCode() ^ to.hashCode() ^ (myPromotion == null ? 0 : myPromotion.hashCode());
    }

    @Override
    public final String toString() {
        // Unlike equals, this prints the raw promotion, so "q" and null give different text.
        return piece.toString() + from + "-" + to + ":" + promotion;
    }

}
