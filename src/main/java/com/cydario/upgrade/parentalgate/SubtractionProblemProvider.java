/*
 * Builds a random subtraction question whose answer is the second random number. The prompt from
 * R.string.number_minus_number shows first + second and first, and the four shuffled options
 * include that answer.
 */
package com.cydario.upgrade.parentalgate;

import com.cydario.R;
import com.cydario.utils_ui.StringResource;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

public final class SubtractionProblemProvider implements Function0<MathProblem> {

    @Override // kotlin.jvm.functions.Function0
    public final MathProblem invoke() {
        Random.Default random = Random.Default;
        Integer firstRandom = random.nextInt(10, 50);
        Integer secondRandom = random.nextInt(10, 50);
        Pair pair = new Pair(firstRandom, secondRandom);
        int first = ((Number) pair.getFirst()).intValue();
        int second = ((Number) pair.getSecond()).intValue();
        // The answer is second because (first + second) - first = second; 23 and 31 give the
        // prompt values 54 and 23 and the answer 31.
        Integer correctAnswer = second;
        Integer lowerAnswer = second - random.nextInt(5, 10);
        // Distractors lie 5 to 9 below and above the answer, since nextInt excludes its upper
        // bound; with answer 31 they fall in 22..26 and 36..40, and the last option stays within 4
        // of 31 but off it.
        Integer higherAnswer = random.nextInt(5, 10) + second;
        // Offset of the last answer option; never zero, so it differs from the answer
        int offset;
        for (offset = 0; offset == 0; offset = Random.Default.nextInt(-4, 5)) {}
        List answers = CollectionsKt.shuffled(CollectionsKt.listOf(new Integer[]{correctAnswer, lowerAnswer, higherAnswer, offset + second}));
        return new MathProblem(StringResource.StringResourceFactory.ofIdWithArgs(R.string.number_minus_number, new Object[]{first + second, first}), second, answers);
    }
}
