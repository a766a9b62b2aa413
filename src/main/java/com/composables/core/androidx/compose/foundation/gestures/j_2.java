/*
 * A set of four event kinds. a_2 and c_2 carry no data, and a_2 is shared through one static
 * instance. b_2 and d_2 each hold one long, which they expose through a(). Every constructor chain
 * ends in the private no-arg constructor, and the int marker carries no data.
 */
package com.composables.core.androidx.compose.foundation.gestures;

import org.jetbrains.annotations.NotNull;

public abstract class j_2 {
    public j_2(int marker) {
        // The marker value is thrown away; it only lets subclasses reach the private constructor
        // through this public overload.
        this();
    }

    private j_2() {
    }

    public static final class a_2 extends j_2 {
        @NotNull
        public static final j_2.a_2 a = new j_2.a_2(0);

        public a_2(int marker) {
            super(marker);
        }
    }

    public static final class b_2 extends j_2 {
        private final long a;

        public b_2(long value) {
            super(0);
            a = value;
        }

        public final long a() {
            return a;
        }
    }

    public static final class c_2 extends j_2 {
        public c_2(int marker) {
            super(marker);
        }
    }

    public static final class d_2 extends j_2 {
        private final long a;

        public d_2(long value) {
            super(0);
            a = value;
        }

        public final long a() {
            return a;
        }
    }
}
