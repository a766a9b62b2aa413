/*
 * Immutable snapshot of heap sizes plus an ordered map of extra details, with value-based equals,
 * hashCode and toString. Two snapshots are equal only when all three sizes and the map contents
 * match.
 */
package com.dorvolio.live.tools.monitoring.memory.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import util.ToStringUtils;

/**
 * Memory information.
 * <p/>
 * Default implementation of memory information.
 *
 */
public final class MemoryInfo {
	private final long initialHeapSize, maxHeapSize, usedHeapSize;
	private final Map<String, Object> extendedInfo;

	public MemoryInfo(long initialHeapSize, long maxHeapSize, long usedHeapSize, LinkedHashMap extendedInfo) {
		this.initialHeapSize = initialHeapSize;
		this.maxHeapSize = maxHeapSize;
		this.usedHeapSize = usedHeapSize;
		// Collections.unmodifiableMap wraps the caller's map as a read-only view rather than
		// copying it, so later changes by the caller still show through. A null map throws
		// NullPointerException here.
		this.extendedInfo = Collections.unmodifiableMap(extendedInfo);
	}

	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MemoryInfo that = (MemoryInfo) o;

		Map<String, Object> thatExtendedInfo = that.extendedInfo;
		return initialHeapSize == that.initialHeapSize
				&& maxHeapSize == that.maxHeapSize
				&& usedHeapSize == that.usedHeapSize
				&& (extendedInfo != null ? extendedInfo.equals(thatExtendedInfo) : thatExtendedInfo == null);
	}

	/**
	 * Each long is folded into an int by XOR of its high and low 32 bits, then combined with the
	 * factor 31. It uses the same fields as equals, so equal snapshots hash alike.
	 */
	public final int hashCode() {
		int result;
		result = (int) (initialHeapSize ^ (initialHeapSize >>> 32));
		result = 31 * result + (int) (maxHeapSize ^ (maxHeapSize >>> 32));
		result = 31 * result + (int) (usedHeapSize ^ (usedHeapSize >>> 32));
		result = 31 * result + (extendedInfo != null ? extendedInfo.hashCode() : 0);
		return result;
	}

	/**
	 * After the header, the three sizes and the map are written in declaration order and closed
	 * with a brace.
	 */
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		ToStringUtils.appendHeader(MemoryInfo.class, sb, "MemoryInfoImpl={initialHeapSize=");
		sb.append(initialHeapSize);
		sb.append(", maxHeapSize=").append(maxHeapSize);
		sb.append(", usedHeapSize=").append(usedHeapSize);
		sb.append(", extendedInfo=").append(extendedInfo);
		sb.append('}');
		return sb.toString();
	}
}
