package com.dorvolio.live.rules;

public class GameMove {
    private final Piece piece;
    private final Area from, to;
    /**
     * promotion suffix of the move
     */
    private final String promotion;

    /**
     * Basic move constructor.
     *
     * @param leavingPiece moving from fromArea
     * @param fromArea     from which area is the move
     * @param toArea       to which area is the move
     * @param promotion    promotion suffix of the move
     */
    public GameMove(Piece leavingPiece, Area fromArea, Area toArea, String promotion) {
        piece = leavingPiece;
        from = fromArea;
        to = toArea;
        this.promotion = promotion;
    }

    public String getPromotion() {
        return promotion;
    }

    public Area getFrom() {
        return from;
    }

    public Piece getPiece() {
        return piece;
    }

    public Area getTo() {
        return to;
    }

    /**
     * Checks if other move is the same as this one. A "q" promotion counts as
     * no promotion.
     *
     * @param other some move
     * @return true if other move is the same as this one
     */
    @Override
    public boolean equals(Object other) {
        // A "q" promotion is set to null on both sides, so e7-e8 with "q" equals e7-e8 with none,
        // while "n" and none differ.
        GameMove m = (GameMove)other;
        String prom = promotion;
        if ("q".equals(prom))
            prom = null;
        String orp = m.promotion;
        if ("q".equals(orp))
            orp = null;
        return getPiece().equals(m.getPiece()) && getFrom().equals(m.getFrom()) && getTo().equals(m.getTo())
                && ((prom == null && orp == null) || (prom != null && prom.equals(orp)));
    }

    /**
     * @return hash code for this move
     */
    @Override
    public int hashCode() {
        String prom = promotion;
        if ("q".equals(prom))
            prom = null;
        // Uses the same "q" rule so equal moves hash alike. XOR makes swapping from and to give
        // the same hash.
        return getPiece().hashCode() ^ getFrom().hashCode() ^ getTo().hashCode() ^ ((prom == null) ? 0 : prom.hashCode());
    }

    /**
     * @return move string representation of the move
     */
    @Override
    public String toString() {
        // Prints the raw promotion, for example "p1(wPAWN)e7-e8:q", or ":null" with none.
        return getPiece().toString() + getFrom() + "-" + getTo() + ":" + promotion;
    }
}
