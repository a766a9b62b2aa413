/*
 * Builds an Android BitmapShader from an image bitmap, using the same tile mode, converted from
 * tileMode, on both axes.
 */
package com.cydario.play;

import android.graphics.BitmapShader;

import s1.d0_2;
import s1.e0_2;
import s1.n0_2;

public final class BitmapShaders {

    public static final int tileMode = 0;

    public static BitmapShader createBitmapShader(d0_2 imageBitmap) {
        return new BitmapShader(
                e0_2.a(imageBitmap),
                n0_2.a(tileMode),
                n0_2.a(tileMode)
        );
    }
}
