package com.cydario.model.engine;

/**
 * A move: the origin and destination squares, the piece promoted to
 * and the move bits.
 */

public final class Move implements Comparable<Object> {
    public static final int EMPTY_MASK = 0;
    public static final int PIECE_CAPTURE_MASK = 1;
    public static final int CASTLING_MASK = 2;
    /**
     * Masks combine single bits: 1 capture, 2 castling, 4 en passant, 8 double step, 16 forward,
     * 32 promotion. So 21 = 16+4+1, 17 = 16+1 and 24 = 16+8.
     */
    public static final int EN_PASSANT_MASK = 21;
    public static final int PAWN_CAPTURE_MASK = 17;
    public static final int DOUBLE_MOVE_MASK = 24;
    public static final int FORWARD_MASK = 16;
    public static final int PROMOTION_MASK = 32;

    private static final int EN_PASSANT_FLAG = 4;

    /**
     * The square the piece originates from
     */
    public int from;

    /**
     * The square the piece goes to
     */
    public int to;

    /**
     * The piece being promoted to
     */
    public int promote;

    /**
     * Move bits
     */
    public int bits;

    /*
    * Scoring
    * */
     int score;



    /**
     * Constructs a move
     */
    public Move(int from, int to, int promote, int bits) {
        this.from = from;
        this.to = to;
        this.promote = promote;
        this.bits = bits;
    }


    @Override
    public int compareTo(Object aArg1) {
        Move arg1 = (Move) aArg1;
        final int score = arg1.getScore();
        if (this.score < score) {
            return 1;
        }
        else if (this.score > score) {
            return -1;
        }
        else {
            final int hash1 = arg1.hashCode(); 
            final int hash2 = hashCode();
            if (hash2 > hash1) {
                return 1;
            }
            else if (hash2 < hash1) {
                return -1;
            }
            else {
                return 0;
            }
        }
    }

/**
     * Compares this move with another move. The object must be a Move.
     * 
     * @param move
     *            The move to compare this move against
     * @return True if origin, destination and promotion piece are the same
     */
    public boolean equals(Object move) {
        Move arg1 = (Move) move;
        return (arg1.from == from && arg1.to == to && arg1.promote == promote);
    }

    /**
     * Returns the score of the move
     * 
     * @return The score of the move
     */
    int getScore() {
        return score;
    }


    /**
     * Packs one byte per square, e.g. from 12, to 28, promote 0 gives 12 + 7168 = 7180. Distinct
     * moves stay distinct only while from and to are below 256.
     */
    public int hashCode() {
        return from + (to << 8) + (promote << 16);
    }

    public boolean isCapturing() {
        return (bits & PIECE_CAPTURE_MASK) != 0;
    }

    public boolean isEnPassant() {
        // Tests the lone bit 4, because EN_PASSANT_MASK also carries bits 1 and 16, which ordinary
        // pawn captures set as well.
        return (bits & EN_PASSANT_FLAG) != 0;
    }

    /**
     * Compares square numbers only and ignores the bits, so the result means something only after
     * isCastling() is true.
     */
    public boolean isKingsideCastling() {
        return (from < to);
    }

    public boolean isQueensideCastling() {
        return (from > to);
    }

    public boolean isCastling() {
        return (bits & CASTLING_MASK) != 0;
    }

    /**
     * Sets the score of the move
     * 
     * @param score
     *            The score
     */
    void setScore(int score) {
        this.score = score;
    }


    /**
     * Returns the move in coordinate notation, with the promotion piece appended if any.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();

        // The promotion letter is appended only when the promotion bit is set. Promote values 1, 2
        // and 3 map to n, b and r, and any other value maps to q.
        if ((bits & PROMOTION_MASK) != 0) {
            int promotionFile = promote;
            char promoteCode;
            switch (promotionFile) {
                case 1:
                    promoteCode = 'n';
                    break;
                case 2:
                    promoteCode = 'b';
                    break;
                case 3:
                    promoteCode = 'r';
                    break;
                default:
                    promoteCode = 'q';
            }
            // Rank is printed as 8 minus getRank, so rank 0 prints as 8. File 4 on rank 6 gives
            // "e2".
            result.append((char) (ChessBoard.getFile(from) + 'a'))
                    .append(8 - ChessBoard.getRank(from))
                    .append((char) (ChessBoard.getFile(to) + 'a'))
                    .append(8 - ChessBoard.getRank(to))
                    .append(promoteCode);

        } else {
            result.append((char) (ChessBoard.getFile(from) + 'a'))
                    .append(8 - ChessBoard.getRank(from))
                    .append((char) (ChessBoard.getFile(to) + 'a'))
                    .append(8 - ChessBoard.getRank(to));
        }
        return result.toString();
    }

}
