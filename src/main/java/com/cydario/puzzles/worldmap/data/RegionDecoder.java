/*
 * Builds a BitmapRegionDecoder over the first length bytes of an in-memory image, starting at
 * offset zero. An IOException is passed to the caller.
 */
package com.cydario.puzzles.worldmap.data;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public final class RegionDecoder {
    public static BitmapRegionDecoder decodeRegion(int length, byte[] imageData) throws IOException {
        return BitmapRegionDecoder.newInstance(imageData, 0, length);
    }
}
