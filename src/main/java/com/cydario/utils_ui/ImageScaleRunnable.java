/*
 * Runnable that sets an ImageView's drawable matrix so the image covers the padded area. It reads
 * measured sizes, so the result is only meaningful after the view has been measured.
 */
package com.cydario.utils_ui;

import android.graphics.Matrix;
import android.widget.ImageView;

public final class ImageScaleRunnable implements Runnable {
  final ImageView imageView;

  public ImageScaleRunnable(ImageView imageView, ImageView imageView2) {
    this.imageView = imageView2;
  }

  // Scales the drawable to fill the view, centered horizontally and aligned to the bottom.
  @Override
  public final void run() {
    ImageView imageView = this.imageView;
    int availableHeight;
      int availableWidth;
    // With no drawable there are no intrinsic sizes to fit, so the matrix is left untouched.
    if (imageView.getDrawable() == null) return;
    Matrix imageMatrix = imageView.getImageMatrix();

    availableWidth = imageView.getMeasuredWidth() - (imageView.getPaddingLeft() + imageView.getPaddingRight());
    availableHeight = imageView.getMeasuredHeight() - (imageView.getPaddingTop() + imageView.getPaddingBottom());
    float drawableWidth = imageView.getDrawable().getIntrinsicWidth();
    float drawableHeight = imageView.getDrawable().getIntrinsicHeight();
    // Picks the larger scale so both sides cover the area. Example: a 400x200 drawable in a
    // 100x100 area gives 40000 > 20000, so scale = 100/200 = 0.5 and the image becomes 200x100.
    float scale = (drawableWidth * availableHeight > availableWidth * drawableHeight) ?
                    availableHeight / drawableHeight :
                    availableWidth / drawableWidth;

    // setScale replaces the matrix contents, so repeated runs do not compound.
    imageMatrix.setScale(scale, scale);
    // Continuing the example: x = (100 - 200) * 0.5 = -50 and y = (100 - 100) * 1.0 = 0.
    imageMatrix.postTranslate((availableWidth - scale * drawableWidth) * 0.5f, (availableHeight - scale * drawableHeight) * 1.0f);
    imageView.setImageMatrix(imageMatrix);
  }
}
