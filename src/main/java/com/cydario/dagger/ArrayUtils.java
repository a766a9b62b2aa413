package com.cydario.dagger;

import kotlin.collections.l_2;

/**
 * Array helpers for inserting and removing entries.
 */
public final class ArrayUtils {
    public static final int DEFAULT_VALUE = 0;

    /** Returns the 5 bits of {@code u} starting at bit {@code i}. */
    public static final int extractBits(int u, int i) {
        // Arithmetic shift, but the mask keeps only five bits: u=96, i=5 gives 96>>5=3, then
        // 3&31=3.
        return u >> i & 31;
    }

    /** Returns a copy of the array with {@code key} and {@code value} inserted at {@code index}. */
    public static final Object[] insertPair(Object[] $this$insertPair, int index, Object key, Object value) {
        // The result is two longer, with key at index and value at index+1; length 4, index 2
        // gives length 6.
        Object[] result = (Object[]) new Object[$this$insertPair.length + 2];
        l_2.p(0, index, 6, $this$insertPair, result);
        l_2.l(index + 2, index, $this$insertPair.length, $this$insertPair, result);

        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    /** Returns a copy of the array without the two entries at {@code index}. */
    public static final Object[] removePair(Object[] $this$removePair, int index) {
        // Needs at least two elements, else the negative size throws NegativeArraySizeException;
        // entries index and index+1 are dropped.
        Object[] result = (Object[]) new Object[$this$removePair.length - 2];
        l_2.p(0, index, 6, $this$removePair, result);
        l_2.l(index, index + 2, $this$removePair.length, $this$removePair, result);

        return result;
    }

    /** Returns a copy of the array without the entry at {@code index}. */
    public static final Object[] removeAt(Object[] $this$removeAt, int index) {
        // An empty input throws NegativeArraySizeException here; a length-3 array yields length 2.
        Object[] result = (Object[]) new Object[$this$removeAt.length - 1];
        l_2.p(0, index, 6, $this$removeAt, result);
        l_2.l(index, index + 1, $this$removeAt.length, $this$removeAt, result);

        return result;
    }
}
