/*
 * Stack-trace filter capping length at 1024 frames. Traces of 1024 or fewer pass through as the
 * same array. Longer ones become a new array of the first 512 and last 512 frames, so a 3000-frame
 * trace keeps frames 0-511 and 2488-2999.
 */
package com.cydario.lessons.presentation.home;

public final class StackTraceTrimmer implements tf.b_2 {
    public static final int DEFAULT_MODE = 0;

    // Keeps the first and last 512 frames of traces longer than 1024 frames
    @Override
    public StackTraceElement[] a(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[1024];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, 512);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr2, 512, 512);
        return stackTraceElementArr2;
    }
}
