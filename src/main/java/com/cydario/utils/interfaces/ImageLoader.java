package com.cydario.utils.interfaces;

import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

/**
 * Both methods name the target view, so a clear applies to whatever an earlier load put into that
 * same view.
 */
public interface ImageLoader {
    /**
     * Loads the image at the specified URL into the ImageView.
     *
     * @param imageView the view to load the image to
     * @param url the url of the image
     */
    void load(@NotNull ImageView imageView, @NotNull String url);

    /**
     * Clears the current image from the ImageView.
     *
     * @param imageView the image view to clear the image from
     */
    void clear(@NotNull ImageView imageView);
}
