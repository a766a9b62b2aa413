/*
 * Picks one of four banner heights from the remembered window configuration, based on device size
 * and orientation. It reads composition state, so it must be called while composing.
 */
package com.cydario.onboarding.presentation.authentication;

import androidx.compose.runtime.Composer;

import com.cydario.utils_ui.compose.util.DeviceType;
import com.cydario.utils_ui.compose.util.WindowConfiguration;
import com.cydario.utils_ui.compose.util.WindowOrientation;
import com.cydario.utils_ui.compose.util.WindowSizeClasses;

import org.jetbrains.annotations.Nullable;

public final class BannerHeightUtils {
    public static final float computeBannerHeight(@Nullable Composer composer) {
        WindowConfiguration rememberWindowConfiguration = WindowSizeClasses.rememberWindowConfiguration(composer);
        // Checks run in order: phone landscape gives 80; a phone that is not long, or a tablet in
        // landscape, gives 140; any size other than LARGE_TABLET gives 180; a large tablet gives
        // 220. For example, a portrait tablet fails the first two tests and gets 180.
        return WindowSizeClasses.isPhoneLandscape(rememberWindowConfiguration) ? 80
                : rememberWindowConfiguration.getSize() == DeviceType.PHONE && !rememberWindowConfiguration.isLong()
                        || rememberWindowConfiguration.getSize() == DeviceType.TABLET
                        && rememberWindowConfiguration.getOrientation() == WindowOrientation.LANDSCAPE ? 140
                : rememberWindowConfiguration.getSize() != DeviceType.LARGE_TABLET ? 180 : 220;
    }
}
