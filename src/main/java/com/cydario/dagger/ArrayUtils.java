package com.cydario.dagger;

/**
 * Array helpers for inserting and removing entries.
 */
public final class ArrayUtils {
    public static final int DEFAULT_VALUE = 0;

    /** Returns the 5 bits of {@code value} starting at bit {@code shift}. */
    public static final int extractBits(int value, int shift) {
        // Arithmetic shift, but the mask keeps only five bits: value=96, shift=5 gives 96>>5=3,
        // then 3&31=3.
        return value >> shift & 31;
    }

    /** Returns a copy of the array with {@code key} and {@code value} inserted at {@code index}. */
    public static final Object[] insertPair(Object[] array, int index, Object key, Object value) {
        // The result is two longer, with key at index and value at index+1; length 4, index 2
        // gives length 6.
        Object[] result = new Object[array.length + 2];
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index, result, index + 2, array.length - index);

        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    /** Returns a copy of the array without the two entries at {@code index}. */
    public static final Object[] removePair(Object[] array, int index) {
        // Needs at least two elements, else the negative size throws NegativeArraySizeException;
        // entries index and index+1 are dropped.
        Object[] result = new Object[array.length - 2];
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + 2, result, index, array.length - index - 2);

        return result;
    }

    /** Returns a copy of the array without the entry at {@code index}. */
    public static final Object[] removeAt(Object[] array, int index) {
        // An empty input throws NegativeArraySizeException here; a length-3 array yields length 2.
        Object[] result = new Object[array.length - 1];
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + 1, result, index, array.length - index - 1);

        return result;
    }
}
