package com.cydario.utilities;

public class Preconditions {
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf lets a null message still yield "null" as the exception text.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
