package com.cydario.utils.navigation;

import com.cydario.utils.upgrade.UpgradeEventData;

import org.jetbrains.annotations.NotNull;

/**
 * Two entry points: a general upgrade event, and a video choice that carries its own data type.
 */
public interface UpgradeNavigator {

    /**
     * Performs the corresponding action for the provided upgrade event data.
     *
     * @param eventData the upgrade event data.
     */
    void onUpgradeEvent(@NotNull UpgradeEventData eventData);

    /**
     * Opens the video.
     *
     * @param videoData the video data.
     */
    void onVideoSelected(@NotNull UpgradeEventData.Video videoData);
}
