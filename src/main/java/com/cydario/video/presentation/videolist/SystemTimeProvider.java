/*
 * Supplies wall-clock time in milliseconds since the epoch through fc.a_2.
 */
package com.cydario.video.presentation.videolist;

public final class SystemTimeProvider implements fc.a_2 {
    @Override
    public long a() {
        return System.currentTimeMillis();
    }
}
