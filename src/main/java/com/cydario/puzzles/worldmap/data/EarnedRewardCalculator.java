/*
 * Adds up stars and gems across a list of reward events and returns one EarnedReward, or null when
 * nothing was earned.
 */
package com.cydario.puzzles.worldmap.data;

import java.util.Iterator;
import java.util.List;

import app.puzzle.PuzzleWorldRewardEvent;

public final class EarnedRewardCalculator {
    public static final EarnedReward sumEarnedRewards(List<PuzzleWorldRewardEvent> rewards) {
        int stars = 0;
        // The list is walked twice, once for each total, so it must give the same elements on both
        // passes.
        Iterator<PuzzleWorldRewardEvent> starIterator = rewards.iterator();
        while (starIterator.hasNext()) {
            stars += starIterator.next().getStars();
        }
        int gems = 0;
        Iterator<PuzzleWorldRewardEvent> gemIterator = rewards.iterator();
        while (gemIterator.hasNext()) {
            gems += gemIterator.next().getGems();
        }
        EarnedReward earnedReward = new EarnedReward(stars, gems);
        // Null is returned unless at least one total is positive. An empty list or events that sum
        // to 0 and 0 give null, while totals of 3 stars and 0 gems still give a reward.
        if (stars > 0 || gems > 0) {
            return earnedReward;
        }
        return null;
    }
}
