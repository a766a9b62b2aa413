/*
 * Fixed set of analytics screen identifiers. Each constant carries the camelCase source string
 * reported for it, which getSource returns.
 */
package com.cydario.utils.analytics;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsScreen {
    HOME("home"),
    BOT_SELECTION_SCREEN("botSelectionScreen"),
    BOT_GAMES_LIMIT_POPUP("botGamesLimitPopup"),
    PUZZLES_HOME("puzzlesHome"),
    PUZZLES_LIMIT_POPUP("puzzlesLimitPopup"),
    ME_HOME("meHome"),
    DOWNLOAD_REG_WALL("downloadRegWall"),
    LEARN_HOME("learnHome"),
    LESSONS_HOME("lessonsHome"),
    VIDEOS_HOME("videosHome"),
    SESSION_EXPIRED("sessionExpired"),
    MEMBERSHIP_DEEP_LINK("membershipDeepLink"),
    PROMOTION_DEEP_LINK("promotionDeepLink");

    @NotNull
    private final String source;
    /**
     * Kotlin EnumEntries list built once in the static block. getEntries returns this same list
     * each time instead of cloning the values() array on every call.
     */
    @NotNull
    private static final kotlin.enums.EnumEntries<AnalyticsScreen> entries;



    private AnalyticsScreen(String source) {
        this.source = source;
    }

    @NotNull
    public final String getSource() {
        return this.source;
    }

    @NotNull
    public static kotlin.enums.EnumEntries<AnalyticsScreen> getEntries() {
        return entries;
    }

    static {
        // Runs after all constants are constructed, so values() here yields all thirteen in
        // declaration order.
        entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
