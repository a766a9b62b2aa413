/*
 * Stack-trace filter that shortens runaway recursion. It scans the frames once, remembering the
 * last index at which each frame appeared, and checks whether the run since that index repeats
 * immediately. Kept frames are collected in a scratch array of the input's length and then
 * trimmed. The input array itself is returned when nothing was dropped, including for an empty
 * trace.
 */
package com.cydario.lessons.presentation.home;

import java.util.HashMap;

public final class StackTraceCollapser implements tf.b_2 {
    public static final int DEFAULT_DEPTH = 0;
    public static final int DEFAULT_LIMIT = 0;

    // Collapses repeating cycles of frames, keeping at most ten copies of each cycle
    @Override
    public StackTraceElement[] a(StackTraceElement[] stackTraceElementArr) {
        // Maps each frame to the index where it was last visited, so a recurrence yields the
        // candidate cycle length as the difference of the two indices.
        HashMap<StackTraceElement, Integer> lastIndex = new HashMap<>();
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[stackTraceElementArr.length];
        int count = 0;
        int repeatCount = 1;
        int next;
        for (int index = 0; index < stackTraceElementArr.length; index = next + 1) {
            StackTraceElement element = stackTraceElementArr[index];
            Integer previousIndex = lastIndex.get(element);
            next = index;
            boolean repeated = false;
            int cycleLength = 0;
            if (previousIndex != null) {
                cycleLength = index - previousIndex;
                // A cycle counts only if a full copy fits before the end and matches frame for
                // frame. Example: in A,B,A,B,C at index 2, A was last seen at 0, so the length is
                // 2 and frames 0-1 are compared with 2-3.
                if (index + cycleLength <= stackTraceElementArr.length) {
                    repeated = true;
                    for (int offset = 0; offset < cycleLength; offset++) {
                        if (!stackTraceElementArr[previousIndex + offset].equals(stackTraceElementArr[index + offset])) {
                            repeated = false;
                            break;
                        }
                    }
                }
            }
            if (repeated) {
                // repeatCount resets to 1 only on a frame that does not start a repeat. With the
                // first pass copied normally, at most nine more passes of one run are kept.
                if (repeatCount < 10) {
                    System.arraycopy(stackTraceElementArr, index, stackTraceElementArr2, count, cycleLength);
                    count += cycleLength;
                    repeatCount++;
                }
                // Skips the rest of the cycle. The skipped frames do not update lastIndex; only
                // the cycle's first frame does.
                next = cycleLength - 1 + index;
            } else {
                stackTraceElementArr2[count] = stackTraceElementArr[index];
                count++;
                repeatCount = 1;
            }
            lastIndex.put(element, index);
        }
        StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[count];
        System.arraycopy(stackTraceElementArr2, 0, stackTraceElementArr3, 0, count);
        return count < stackTraceElementArr.length ? stackTraceElementArr3 : stackTraceElementArr;
    }
}
