/*
 * Read-only view of a user's preferences. It covers game behavior such as auto-accept, auto-queen,
 * premove delay and move confirmation, plus board, clock, chat and display options, sound,
 * notification and privacy levels, and language, date and time formats. It also holds the user's
 * friends, favorites, blocked and ignored users. Return types are boxed, so values can be null.
 */
package com.dorvolio.live.client;

import java.util.Collection;

/**
 * Represents a user preferences settings
 *
 */
public interface UserSettings {
    Boolean isAutoAccept();

    Boolean isShowCoordinates();

    Integer getPremoveDelay();

    Integer getAnimationSpeed();

    Boolean isAutoQueen();

    Integer getFontSize();

    Boolean isShowLegalMoves();

    Boolean isConfirmMoves();

    Integer getVolume();

    Integer getClockWarning();

    Boolean isAutoFlag();

    Boolean isShowNotifications();

    Boolean isAllowChallenges();

    Boolean isAllowSpectators();

    Integer getBlockedCount();

    /**
     * The wildcard lets callers read elements as User, but the compiler rejects adding to the
     * collection.
     */
    Collection<? extends User> getBlockedUsers();

    Integer getFriendCount();

    Long getUserId();

    Integer getTimezoneOffset();

    Integer getPieceSet();

    Boolean isShowMoveList();

    Integer getBoardStyle();

    Boolean isShowClock();

    Integer getSquareSize();

    Integer getSoundSet();

    String getLanguage();

    Boolean isShowRatings();

    Collection<? extends User> getFriends();

    Boolean isAutoSave();

    Integer getAutoSaveInterval();

    Boolean isShowChat();

    Integer getNotificationLevel();

    Integer getPrivacyLevel();

    Collection<? extends User> getIgnoredUsers();

    Integer getMaxChatLines();

    Integer getSeekRange();

    String getThemeName();

    String getPieceTheme();

    String getDateFormat();

    Integer getDisplayRows();

    Collection<? extends User> getFavorites();

    String getTimeFormat();

    Integer getRefreshInterval();

    String getBoardColor();

    Integer getLayout();
}
