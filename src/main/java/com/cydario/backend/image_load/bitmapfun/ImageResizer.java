package com.cydario.backend.image_load.bitmapfun;

import android.graphics.BitmapFactory;

public class ImageResizer {
    private ImageResizer() {
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, ImageSize imageSize) {
        final float height = options.outHeight;
        final float width = options.outWidth;
        final int reqWidth = imageSize.getWidth();
        final int reqHeight = imageSize.getHeight();

        // Images already within the requested size keep full resolution.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round(height / reqHeight);
            final int widthRatio = Math.round(width / reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more
            // aggressive with sample down the image (=larger inSampleSize).
            int requiredPixels = reqWidth * reqHeight;
            float inUsePixels = width * height;
            long totalReqPixelsCap = requiredPixels * 2;
            // Each step shrinks both sides, so the pixel count falls by the square. Example:
            // 4000x1000 into 400x400 gives a ratio of 3; 4,000,000/9 is above the 320,000 cap, so
            // 4 is returned.
            while (inUsePixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }

        return inSampleSize;
    }
}
