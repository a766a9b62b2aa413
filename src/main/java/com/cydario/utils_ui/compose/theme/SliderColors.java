/*
 * Slider colors copied from Palette at class initialization. sliderC is colorI, which many classes
 * share, while nothing else here reads colorH, colorT or colorCapE.
 */
package com.cydario.utils_ui.compose.theme;

public final class SliderColors {
    private static final long sliderA = Palette.getColorH();
    private static final long sliderB = Palette.getColorT();
    private static final long sliderC = Palette.getColorI();
    private static final long sliderD = Palette.getColorCapE();

    public static long getSliderC() {
        return sliderC;
    }

    public static long getSliderD() {
        return sliderD;
    }

    public static long getSliderA() {
        return sliderA;
    }

    public static long getSliderB() {
        return sliderB;
    }
}
