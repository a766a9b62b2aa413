/*
 * Immutable holder of four memory figures supplied at construction and exposed through the
 * MemoryUsage getters. toString prints each figure in bytes followed by a kibibyte count.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.MemoryUsage;

public class MemoryUsageImpl
        implements MemoryUsage {

    private final long init, used, committed, max;

    public MemoryUsageImpl(long init, long used, long committed, long max) {
        this.init = init;
        this.used = used;
        this.committed = committed;
        this.max = max;
    }

    @Override
    public long getUsedMemory() {
        return init;
    }

    @Override
    public long getFreeMemory() {
        return used;
    }

    @Override
    public long getTotalMemory() {
        return committed;
    }

    @Override
    public long getMaxMemory() {
        return max;
    }

    @Override
    public String toString() {
        // Each >> 10 divides by 1024 and rounds down, so 1536 prints as 1536(1K) and 1023 as
        // 1023(0K); a negative value such as -1 prints -1K because the arithmetic shift rounds
        // toward negative infinity.
        return new StringBuilder(getClass().getSimpleName())
                .append("{init=").append(init).append("(").append(init >> 10).append("K) ")
                .append(", used=")
                .append(used).append("(").append(used >> 10).append("K) ")
                .append(", committed=")
                .append(committed).append("(").append(committed >> 10).append("K) ")
                .append(", max=")
                .append(max).append("(").append(max >> 10).append("K)")
                .append("}")
                .toString();
    }
}
