/*
 * Accepts an x/y float pair, and the nested helper passes only x with y set to zero.
 */
package com.composables.core.androidx.compose.foundation.gestures;

public interface b_2 {
    void a(float x, float y);

    public static final class a_2 {
        public static void a(b_2 scrollable, float x) {
            scrollable.a(x, 0.0F);
        }
    }
}
