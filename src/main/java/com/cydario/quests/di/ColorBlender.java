/*
 * Only blendColors is public. toLinear and toSrgb convert each channel to and from linear light
 * around a plain straight-line interpolation, and alpha is interpolated without any conversion.
 */
package com.cydario.quests.di;

// Blends ARGB colors, interpolating the color channels in linear light.
public final class ColorBlender {
    private static float toLinear(float value) {
        // This is sRGB decoding on a 0..1 value: up to 0.04045 it divides by 12.92, and above that
        // it applies the 2.4 power curve.
        return value <= 0.04045f ? value / 12.92f : (float) Math.pow((double) ((value + 0.055f) / 1.055f), 2.4000000953674316d);
    }

    private static float toSrgb(float value) {
        // This is the inverse curve: up to 0.0031308 it multiplies by 12.92, and above that it
        // uses the 1/2.4 power, scaled by 1.055 with 0.055 subtracted.
        return value <= 0.0031308f ? value * 12.92f : (float) ((Math.pow((double) value, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    public static int blendColors(float fraction, int startColor, int endColor) {
        // Equal colors, or a fraction at or below 0, return the start color unchanged, and a
        // fraction of 1 or more returns the end color. So the conversions only run for fractions
        // strictly between 0 and 1.
        if (startColor == endColor || fraction <= 0.0f) {
            return startColor;
        }
        if (fraction >= 1.0f) {
            return endColor;
        }
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        float startRed = toLinear(((startColor >> 16) & 255) / 255.0f);
        float startGreen = toLinear(((startColor >> 8) & 255) / 255.0f);
        float startBlue = toLinear((startColor & 255) / 255.0f);
        float endRed = toLinear(((endColor >> 16) & 255) / 255.0f);
        float endGreen = toLinear(((endColor >> 8) & 255) / 255.0f);
        float endBlue = toLinear((endColor & 255) / 255.0f);
        float alpha = (((endColor >> 24) & 255) / 255.0f - startAlpha) * fraction + startAlpha;
        float red = (endRed - startRed) * fraction + startRed;
        float green = (endGreen - startGreen) * fraction + startGreen;
        float blue = (endBlue - startBlue) * fraction + startBlue;
        float srgbRed = toSrgb(red) * 255.0f;
        float srgbGreen = toSrgb(green) * 255.0f;
        float srgbBlue = toSrgb(blue) * 255.0f;
        // Each channel is rounded to 0..255 and repacked as alpha<<24 | red<<16 | green<<8 | blue.
        // For example, opaque black to opaque white at 0.5 gives 188 per channel (0xFFBCBCBC),
        // rather than the 128 that a plain sRGB average would give.
        return Math.round(srgbBlue) | ((Math.round(srgbRed) << 16) | (Math.round(alpha * 255.0f) << 24) | (Math.round(srgbGreen) << 8));
    }
}
