package com.cydario.model.engine;

import com.cydario.ui.interfaces.boards.BoardFace;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * Iterative deepening search.
 */
public class Search {
    public static final String SEARCH = "SEARCH";
    /** Max search ply. */
    static final int MAX_PLY = 32;
    /** Principle variation. */
    private Move[][] pv = new Move[MAX_PLY][MAX_PLY];
    /** Length of principle variation line. */
    private int[] pvLength = new int[MAX_PLY];
    /** The ply of the current search. */
    private int ply = 0;
    /** The number of nodes evaluated. */
    private int nodes = 0;
    private long startTime,stopTime;
    private boolean followPV;
    private BoardFace boardFace;

    public Search(BoardFace boardFace){
        this.boardFace = boardFace;
    }
    /**
     * Stops the search once the time limit has been reached.
     *
     * @throws StopSearchingException
     *             if we need to stop the search
     */
    void checkup() throws StopSearchingException {
        // Uses wall-clock time. stopTime is only set in think, so a call before think (stopTime 0)
        // throws at once.
        if (System.currentTimeMillis() >= stopTime) {
            throw new StopSearchingException();
        }
    }

    /**
     * Search algorithm.
     */
    int search(int alpha, int beta, int depth) throws StopSearchingException {
        // If this is the end of our search then quiesce the position.
        if (depth == 0) {
            return quiesce(alpha, beta);
        }

        // Every 1024 nodes we should check if we need to stop the search.
        if ((++nodes & 1023) == 0) {
            // Reached when nodes hits 1024, 2048 and so on; masking with 1023 works because 1024
            // is a power of two.
            checkup();
        }

        // PV length equal to the start ply marks the line at this ply as empty.
        pvLength[ply] = ply;

        return 0;
    }

    /**
     * Sorts PV move to top.
     */
    void sortPV(TreeSet<Move> moves) {
        // Cleared first so followPV ends true only if the PV move is in this list.
        followPV = false;
        Iterator<Move> iterator = moves.iterator();
        while (iterator.hasNext()) {
            Move move = iterator.next();
            // pv[0][ply] is this ply's move in the best line from the previous iteration.
            if (move.equals(pv[0][ply])) {
                // Found the PV move: boost its score and re-insert it.
                followPV = true;
                move.score += 10000000;
                iterator.remove();
                moves.add(move);
                // Stops after the first match. Continuing to iterate after adding to the TreeSet
                // would throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Thinks for the specified amount of time.
     *
     * @param requirement
     *            not used
     * @param thinkFor
     *            the length of the think in milliseconds
     * @param searchDepth
     *            how deep we should iterative deepen
     */
    public void think(int requirement, int thinkFor, int searchDepth) {

            try {
                // Set up for a new search.
                startTime = System.currentTimeMillis();
                // Example: start 1,000,000 ms with thinkFor 2000 gives stopTime 1,002,000 ms.
                stopTime = startTime + thinkFor;
                ply = 0;
                nodes = 0;
                // Reset the Principle Variation array.
                for (int i = 0; i < MAX_PLY; i++) {
                    for (int j = 0; j < MAX_PLY; j++) {
                        // Every slot gets a placeholder Move, so getBest never returns null even
                        // if time runs out during depth 1.
                        pv[i][j] = new Move(0, 0, 0, 0);
                    }
                }
                // Search deeper and deeper until we are told to stop.
                for (int currentMaxDepth = 1; currentMaxDepth <= searchDepth; currentMaxDepth++) {
                    // If we get a mate score then we exit (no point in looking deeper now we have already found the
                    // mate).
                    followPV = true;
                    // The window -10000..10000 brackets all scores, and anything beyond ±9000 is
                    // taken as mate.
                    int score=search(-10000, 10000, currentMaxDepth);
                    if (score > 9000
                            || score < -9000) {
                        break;
                    }
            }
        } catch (StopSearchingException e) {
            // Take back any moves we have made.
            while (ply != 0) {
                // ply counts moves still made on the board; undoing each returns the board to the
                // root position.
                boardFace.takeBack();
                ply--;
            }
        }
    }

    /**
     * Gets the best move found by the search.
     *
     * @return the best move found
     */
    public Move getBest() {
        // First move of the root line, or the placeholder Move(0, 0, 0, 0) if nothing was stored.
        return pv[0][0];
    }

    /**
     * Quiescence search; always scores the position as 0.
     */
    int quiesce(int alpha, int beta) throws StopSearchingException {
        return 0;
    }

}
