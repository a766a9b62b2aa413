/*
 * Picasso load target that adds a bitmap-ready callback and a progress setter. The three Target
 * callbacks are redeclared unchanged, so implementers still receive load start, success and
 * failure.
 */
package com.cydario.backend.image_load;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public interface ImageReadyListener extends Target {

    void onImageReady(Bitmap bitmap);

    void setProgress(int progress);

    @Override
    void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

    @Override
    void onBitmapFailed(Drawable errorDrawable);

    @Override
    void onPrepareLoad(Drawable placeHolderDrawable);

}
