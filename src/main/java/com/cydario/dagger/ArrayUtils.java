package com.cydario.dagger;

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
        System.arraycopy($this$insertPair, 0, result, 0, index);
        System.arraycopy($this$insertPair, index, result, index + 2, $this$insertPair.length - index);

        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    /** Returns a copy of the array without the two entries at {@code index}. */
    public static final Object[] removePair(Object[] $this$removePair, int index) {
        // Needs at least two elements, else the negative size throws NegativeArraySizeException;
        // entries index and index+1 are dropped.
        Object[] result = (Object[]) new Object[$this$removePair.length - 2];
        System.arraycopy($this$removePair, 0, result, 0, index);
        System.arraycopy($this$removePair, index + 2, result, index, $this$removePair.length - index - 2);

        return result;
    }

    /** Returns a copy of the array without the entry at {@code index}. */
    public static final Object[] removeAt(Object[] $this$removeAt, int index) {
        // An empty input throws NegativeArraySizeException here; a length-3 array yields length 2.
        Object[] result = (Object[]) new Object[$this$removeAt.length - 1];
        System.arraycopy($this$removeAt, 0, result, 0, index);
        System.arraycopy($this$removeAt, index + 1, result, index, $this$removeAt.length - index - 1);

        return result;
    }
}
