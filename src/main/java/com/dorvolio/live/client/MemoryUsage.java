package com.dorvolio.live.client;

/**
 * Represents server memory usage.
 *
 */
public interface MemoryUsage {
    /**
     * Four memory figures of the server, as reported through ServerStats.
     */
    long getUsedMemory();
    long getFreeMemory();
    long getTotalMemory();
    long getMaxMemory();
}
