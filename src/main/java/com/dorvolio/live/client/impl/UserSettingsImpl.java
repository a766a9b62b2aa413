/*
 * Holds one user's client preferences: board appearance, seek and challenge defaults and filters,
 * alert levels, layout strings, and the lists of friends, pending friends, blocked and blocking
 * users. Only the username is fixed at construction and must be non-null. Every other field starts
 * null and is set independently through its own setter, with no validation or range checks. The
 * getters return stored values unchanged, and equality and hashing depend on the username alone.
 * toString lists every field and renders each user collection through UserImpl.joinUsers.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.UserSettings;

import java.util.Collection;
import java.util.Objects;

/**
 * This is an implementation of user settings interface.
 */
public class UserSettingsImpl implements UserSettings {
    /**
     * Set once in the constructor and never reassigned, so it is never null; equals, hashCode and
     * toString rely on that.
     */
    private String username;
    /**
     * Display preferences; each stays null until its setter is called, and the getters pass that
     * null back unchanged.
     */
    private String pieceStyle;
    private String boardColor;
    private Integer boardSize;
    private Boolean highlightLastMoves;
    private Boolean soundsEnabled;
    private Boolean flipBoard;
    private Boolean playMultipleGames;
    private Boolean neverChat;
    private Boolean premoveEnabled;
    private Boolean autoQueen;
    private Boolean autoTop;
    private Boolean showCoords;
    private Boolean outsideCoords;

    /**
     * Seek defaults and filters are stored as plain values; nothing ties a minimum to its maximum,
     * so a minimum above its maximum is kept as given.
     */
    private Integer seekPresetIndex;
    private Integer seekBaseTime;
    private Integer seekIncrement;
    private Integer seekMinRating;
    private Integer seekMaxRating;
    private Integer seekColor;
    private Integer seekRated;
    private Boolean seekGraph;
    private Integer seekFilterMinTime;
    private Integer seekFilterMaxTime;
    private Integer seekFilterMinRating;
    private Integer seekFilterMaxRating;
    private Boolean seekFilterPremiumOnly;
    private Boolean seekFilterRatedOnly;
    private Boolean seekFilterHideComputers;
    private String seekFilterGameType;
    /**
     * Challenge limits and alert levels are stored as integers whose meaning is left to the
     * callers that read them.
     */
    private Integer challengeMinRating;
    private Integer challengeMaxRating;
    private Integer challengeAlert;

    private Integer friendAlert;
    private Integer eventAnnouncement;

    /**
     * layout is an integer, and the three configuration strings are kept as opaque text; toString
     * quotes only windowConfig among them.
     */
    private Integer layout;
    private String layoutConfig;
    private String tabsConfig;
    private String windowConfig;

    /**
     * User lists hold UserImpl instances and keep whatever collection the setter received; null
     * means none was supplied, and toString prints it as null.
     */
    private Collection<UserImpl> friends;
    private Collection<UserImpl> blockedUsers;
    private Collection<UserImpl> blockingUsers;
    private Collection<UserImpl> pendingFriends;
    /**
     * Integer codes and a timeout, stored without checks; nothing in this class gives the timeout
     * a unit.
     */
    private Integer allowChallengesFrom;
    private Integer allowChatRequestFrom;
    private Long idleTimeout;

    /**
     * Rejects null with a NullPointerException carrying the given message, but accepts an empty
     * name, unlike UserImpl.setUsername.
     */
    public UserSettingsImpl(String username) {
        Objects.requireNonNull(username, "Username is null");
        this.username = username;
    }

    /**
     * This setter and the others below store the value as given, including null, with no range or
     * consistency checks.
     */
    public void setSeekFilterGameType(String seekFilterGameType) {
        this.seekFilterGameType = seekFilterGameType;
    }

    public void setSeekFilterHideComputers(Boolean seekFilterHideComputers) {
        this.seekFilterHideComputers = seekFilterHideComputers;
    }

    public void setSeekFilterMinRating(Integer seekFilterMinRating) {
        this.seekFilterMinRating = seekFilterMinRating;
    }

    public void setSeekFilterMaxTime(Integer seekFilterMaxTime) {
        this.seekFilterMaxTime = seekFilterMaxTime;
    }

    public void setSeekFilterMinTime(Integer seekFilterMinTime) {
        this.seekFilterMinTime = seekFilterMinTime;
    }

    public void setSeekFilterMaxRating(Integer seekFilterMaxRating) {
        this.seekFilterMaxRating = seekFilterMaxRating;
    }

    public void setSeekFilterPremiumOnly(Boolean seekFilterPremiumOnly) {
        this.seekFilterPremiumOnly = seekFilterPremiumOnly;
    }

    public void setSeekFilterRatedOnly(Boolean seekFilterRatedOnly) {
        this.seekFilterRatedOnly = seekFilterRatedOnly;
    }

    public void setSeekGraph(Boolean seekGraph) {
        this.seekGraph = seekGraph;
    }

    public void setAutoTop(Boolean autoTop) {
        this.autoTop = autoTop;
    }

    public void setAutoQueen(Boolean autoQueen) {
        this.autoQueen = autoQueen;
    }

    /**
     * Stored unchecked; any integer, including negative values, is kept.
     */
    public void setAllowChallengesFrom(Integer allow) {
        this.allowChallengesFrom = allow;
    }

    public void setAllowChatRequestFrom(Integer allow) {
        this.allowChatRequestFrom = allow;
    }

    /**
     * Keeps the caller's collection itself, not a copy, so later changes by the caller show
     * through in the getter and in toString.
     */
    public void setBlockedUsers(Collection<UserImpl> blockedUsers) {
        this.blockedUsers = blockedUsers;
    }

    /**
     * Stored by reference, like the other user-list setters.
     */
    public void setBlockingUsers(Collection<UserImpl> blockingUsers) {
        this.blockingUsers = blockingUsers;
    }

    public void setBoardColor(String boardColor) {
        this.boardColor = boardColor;
    }

    /**
     * No bounds check; zero or negative sizes are stored as given.
     */
    public void setBoardSize(Integer boardSize) {
        this.boardSize = boardSize;
    }

    public void setSeekRated(Integer seekRated) {
        this.seekRated = seekRated;
    }

    /**
     * Stored as given; nothing here checks the index against a list of presets.
     */
    public void setSeekPresetIndex(Integer seekPresetIndex) {
        this.seekPresetIndex = seekPresetIndex;
    }

    public void setSeekBaseTime(Integer seekBaseTime) {
        this.seekBaseTime = seekBaseTime;
    }

    public void setSeekMinRating(Integer seekMinRating) {
        this.seekMinRating = seekMinRating;
    }

    public void setSeekMaxRating(Integer seekMaxRating) {
        this.seekMaxRating = seekMaxRating;
    }

    public void setSeekIncrement(Integer seekIncrement) {
        this.seekIncrement = seekIncrement;
    }

    @Override
    public Collection<UserImpl> getPendingFriends() {
        // Returns the stored collection itself, so a caller that modifies it modifies this
        // object's list.
        return pendingFriends;
    }

    public void setPendingFriends(Collection<UserImpl> pendingFriends) {
        this.pendingFriends = pendingFriends;
    }

    /**
     * Never changes after construction and never returns null.
     */
    public String getUsername() {
        return username;
    }

    /**
     * The Boolean getters return null, not false, when a preference was never set; unboxing that
     * null to boolean throws NullPointerException.
     */
    @Override
    public Boolean getShowCoords() {
        return showCoords;
    }

    @Override
    public Integer getEventAnnouncement() {
        return eventAnnouncement;
    }

    @Override
    public Integer getChallengeMinRating() {
        return challengeMinRating;
    }

    @Override
    public Boolean getFlipBoard() {
        return flipBoard;
    }

    @Override
    public Integer getSeekPresetIndex() {
        return seekPresetIndex;
    }

    @Override
    public Boolean getAutoTop() {
        return autoTop;
    }

    @Override
    public Boolean getSeekFilterRatedOnly() {
        return seekFilterRatedOnly;
    }

    @Override
    public Integer getSeekBaseTime() {
        return seekBaseTime;
    }

    /**
     * Null until setBoardSize is called; unboxing to int before then throws NullPointerException.
     */
    @Override
    public Integer getBoardSize() {
        return boardSize;
    }

    @Override
    public Boolean getSoundsEnabled() {
        return soundsEnabled;
    }

    @Override
    public Boolean getPlayMultipleGames() {
        return playMultipleGames;
    }

    @Override
    public Boolean getHighlightLastMoves() {
        return highlightLastMoves;
    }

    @Override
    public Boolean getSeekFilterPremiumOnly() {
        return seekFilterPremiumOnly;
    }

    @Override
    public Integer getSeekMinRating() {
        return seekMinRating;
    }

    @Override
    public Integer getSeekFilterMaxRating() {
        return seekFilterMaxRating;
    }

    @Override
    public Boolean getOutsideCoords() {
        return outsideCoords;
    }

    public void setPieceStyle(String pieceStyle) {
        this.pieceStyle = pieceStyle;
    }

    @Override
    public String getBoardColor() {
        return boardColor;
    }

    public void setHighlightLastMoves(Boolean highlightLastMoves) {
        this.highlightLastMoves = highlightLastMoves;
    }

    public void setShowCoords(Boolean showCoords) {
        this.showCoords = showCoords;
    }

    public void setOutsideCoords(Boolean outsideCoords) {
        this.outsideCoords = outsideCoords;
    }

    @Override
    public Integer getLayout() {
        return layout;
    }

    public void setSoundsEnabled(Boolean soundsEnabled) {
        this.soundsEnabled = soundsEnabled;
    }

    public void setPlayMultipleGames(Boolean playMultipleGames) {
        this.playMultipleGames = playMultipleGames;
    }

    public void setNeverChat(Boolean neverChat) {
        this.neverChat = neverChat;
    }

    public void setPremoveEnabled(Boolean premoveEnabled) {
        this.premoveEnabled = premoveEnabled;
    }

    /**
     * Not compared with challengeMaxRating, so an inverted pair is kept.
     */
    public void setChallengeMinRating(Integer challengeMinRating) {
        this.challengeMinRating = challengeMinRating;
    }

    public void setChallengeMaxRating(Integer challengeMaxRating) {
        this.challengeMaxRating = challengeMaxRating;
    }

    public void setChallengeAlert(Integer challengeAlert) {
        this.challengeAlert = challengeAlert;
    }

    public void setFriendAlert(Integer friendAlert) {
        this.friendAlert = friendAlert;
    }

    public void setEventAnnouncement(Integer eventAnnouncement) {
        this.eventAnnouncement = eventAnnouncement;
    }

    public void setLayout(Integer layout) {
        this.layout = layout;
    }

    public void setLayoutConfig(String layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    public void setTabsConfig(String tabsConfig) {
        this.tabsConfig = tabsConfig;
    }

    public void setWindowConfig(String windowConfig) {
        this.windowConfig = windowConfig;
    }

    /**
     * Stored by reference, so the caller's collection becomes this object's friends list.
     */
    public void setFriends(Collection<UserImpl> friends) {
        this.friends = friends;
    }

    public void setIdleTimeout(Long idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public void setFlipBoard(Boolean flipBoard) {
        this.flipBoard = flipBoard;
    }

    public void setSeekColor(Integer seekColor) {
        this.seekColor = seekColor;
    }

    @Override
    public String getPieceStyle() {
        return pieceStyle;
    }

    @Override
    public Integer getSeekFilterMinTime() {
        return seekFilterMinTime;
    }

    @Override
    public Integer getSeekColor() {
        return seekColor;
    }

    @Override
    public Integer getFriendAlert() {
        return friendAlert;
    }

    @Override
    public Integer getSeekRated() {
        return seekRated;
    }

    @Override
    public Integer getSeekMaxRating() {
        return seekMaxRating;
    }

    @Override
    public Integer getChallengeMaxRating() {
        return challengeMaxRating;
    }

    @Override
    public Boolean getNeverChat() {
        return neverChat;
    }

    @Override
    public String getLayoutConfig() {
        return layoutConfig;
    }

    @Override
    public String getTabsConfig() {
        return tabsConfig;
    }

    /**
     * Returns the stored collection without copying; null until setFriends is called.
     */
    @Override
    public Collection<UserImpl> getFriends() {
        return friends;
    }

    @Override
    public Collection<UserImpl> getBlockingUsers() {
        return blockingUsers;
    }

    @Override
    public Collection<UserImpl> getBlockedUsers() {
        return blockedUsers;
    }

    @Override
    public Integer getSeekIncrement() {
        return seekIncrement;
    }

    /**
     * Returned exactly as passed to setIdleTimeout; null until set.
     */
    @Override
    public Long getIdleTimeout() {
        return idleTimeout;
    }

    @Override
    public Integer getSeekFilterMaxTime() {
        return seekFilterMaxTime;
    }

    @Override
    public Boolean getSeekFilterHideComputers() {
        return seekFilterHideComputers;
    }

    @Override
    public Integer getChallengeAlert() {
        return challengeAlert;
    }

    @Override
    public Integer getAllowChallengesFrom() {
        return allowChallengesFrom;
    }

    @Override
    public Boolean getSeekGraph() {
        return seekGraph;
    }

    @Override
    public Integer getAllowChatRequestFrom() {
        return allowChatRequestFrom;
    }

    @Override
    public Boolean getPremoveEnabled() {
        return premoveEnabled;
    }

    @Override
    public Boolean getAutoQueen() {
        return autoQueen;
    }

    @Override
    public Integer getSeekFilterMinRating() {
        return seekFilterMinRating;
    }

    @Override
    public String getSeekFilterGameType() {
        return seekFilterGameType;
    }

    @Override
    public String getWindowConfig() {
        return windowConfig;
    }

    /**
     * Mirrors UserImpl: exact class and username only, so two settings objects for the same user
     * are equal whatever their preferences.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (obj == null || getClass() != obj.getClass()) return false;

        UserSettingsImpl settings = (UserSettingsImpl) obj;
        // username is never null, so this comparison cannot throw.
        if (!username.equals(settings.username))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the username.
        return username.hashCode();
    }

    @Override
    public String toString() {
        // Non-null username, pieceStyle, boardColor and windowConfig are wrapped in double quotes,
        // and a null one appends the text null. Each non-null user collection goes through
        // UserImpl.joinUsers, giving a bracketed list of every user's getCountry text, or [] when
        // the collection is empty.
        StringBuilder sb = new StringBuilder();
        // From seekPresetIndex onward each label is written without an equals sign, so a
        // seekPresetIndex of 5 appears as , seekPresetIndex5; layoutConfig, tabsConfig and
        // seekFilterGameType are appended unquoted.
        sb.append(getClass().getSimpleName())
                .append("{username=")
                .append(username != null ? "\"" + username + "\"" : null)
                .append(", blockedUsers=")
                .append(blockedUsers != null ? UserImpl.joinUsers(blockedUsers) : null)
                .append(", blockingUsers=")
                .append(blockingUsers != null ? UserImpl.joinUsers(blockingUsers) : null)
                .append(", friends=")
                .append(friends != null ? UserImpl.joinUsers(friends) : null)
                .append(", pendingFriends=")
                .append(pendingFriends != null ? UserImpl.joinUsers(pendingFriends) : null)
                .append(", idleTimeout=").append(idleTimeout)
                .append(", pieceStyle=").append(pieceStyle != null ? "\"" + pieceStyle + "\"" : null)
                .append(", boardColor=").append(boardColor != null ? "\"" + boardColor + "\"" : null)
                .append(", boardSize=").append(boardSize)
                .append(", showCoords=").append(showCoords)
                .append(", outsideCoords=").append(outsideCoords)
                .append(", autoQueen=").append(autoQueen)
                .append(", soundsEnabled=").append(soundsEnabled)
                .append(", windowConfig=").append(windowConfig != null ? "\"" + windowConfig + "\"" : null)
                .append(", playMultipleGames=").append(playMultipleGames)
                .append(", highlightLastMoves=").append(highlightLastMoves)
                .append(", allowChallengesFrom=").append(allowChallengesFrom)
                .append(", allowChatRequestFrom=").append(allowChatRequestFrom)
                .append(", premoveEnabled=").append(premoveEnabled)
                .append(", neverChat=").append(neverChat)
                .append(", flipBoard=").append(flipBoard)

                .append(", seekPresetIndex").append(seekPresetIndex)
                .append(", seekBaseTime").append(seekBaseTime)
                .append(", seekIncrement").append(seekIncrement)
                .append(", seekMinRating").append(seekMinRating)
                .append(", seekMaxRating").append(seekMaxRating)
                .append(", seekColor").append(seekColor)
                .append(", seekRated").append(seekRated)
                .append(", seekFilterMinTime").append(seekFilterMinTime)
                .append(", seekFilterMaxTime").append(seekFilterMaxTime)
                .append(", seekFilterMinRating").append(seekFilterMinRating)
                .append(", seekFilterMaxRating").append(seekFilterMaxRating)
                .append(", seekFilterPremiumOnly").append(seekFilterPremiumOnly)
                .append(", seekFilterRatedOnly").append(seekFilterRatedOnly)
                .append(", seekFilterGameType").append(seekFilterGameType)
                .append(", seekFilterHideComputers").append(seekFilterHideComputers)
                .append(", seekGraph").append(seekGraph)
                .append(", layout").append(layout)
                .append(", challengeMinRating").append(challengeMinRating)
                .append(", challengeMaxRating").append(challengeMaxRating)
                .append(", challengeAlert").append(challengeAlert)
                .append(", friendAlert").append(friendAlert)
                .append(", eventAnnouncement").append(eventAnnouncement)
                .append(", layoutConfig").append(layoutConfig)
                .append(", tabsConfig").append(tabsConfig)
                .append(", autoTop").append(autoTop)
                .append('}');

        return sb.toString();
    }
}
