/*
 * Builds a random addition question: two addends drawn from 10 to 49, their sum as the answer, and
 * a shuffled list of four options. These are wrapped in a MathProblem whose prompt comes from
 * R.string.number_plus_number with both addends.
 */
package com.cydario.upgrade.parentalgate;

import com.cydario.R;
import com.cydario.utils_ui.StringResource;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

public final class AdditionProblemProvider implements Function0<MathProblem> {

    @Override // kotlin.jvm.functions.Function0
    public final MathProblem invoke() {
        Random.Default random = Random.Default;
        Integer firstRandom = random.nextInt(10, 50);
        Integer secondRandom = random.nextInt(10, 50);
        Pair pair = new Pair(firstRandom, secondRandom);
        int first = ((Number) pair.getFirst()).intValue();
        int second = ((Number) pair.getSecond()).intValue();
        int sum = first + second;
        Integer correctAnswer = sum;
        // The upper bound of nextInt is exclusive, so each distractor is 5 to 9 away from the sum;
        // with 23 and 31 the sum is 54, lower falls in 45..49 and higher in 59..63.
        Integer lowerAnswer = sum - random.nextInt(5, 10);
        Integer higherAnswer = random.nextInt(5, 10) + sum;
        // Offset of the last answer option; never zero, so it differs from the sum
        int offset;
        for (offset = 0; offset == 0; offset = Random.Default.nextInt(-4, 5)) {}
        // The last option lies within 4 of the sum but never on it, so no two of the four values
        // can be equal; with sum 54, an offset of -2 gives 52.
        List answers = CollectionsKt.shuffled(CollectionsKt.listOf(new Integer[]{correctAnswer, lowerAnswer, higherAnswer, offset + sum}));
        return new MathProblem(StringResource.StringResourceFactory.ofIdWithArgs(R.string.number_plus_number, new Object[]{first, second}), sum, answers);
    }
}
