/*
 * Holds one user's profile as the client sees it: a required non-empty username, an ordered map of
 * ratings keyed by rating class, and nullable flags, ids and strings where null means not yet
 * known. An instance is built through the long constructor or one of its two shorter forms. It is
 * then updated field by field with setters, or merged in bulk with copyFrom, which skips nulls for
 * most fields. The interface getters return these fields, several under names unlike the field
 * they read, and most Boolean getters turn null into false. Equality and hashing use the username
 * alone, and describeFields builds the text that toString wraps.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.User;
import com.dorvolio.live.util.GameRatingClass;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * This class is an implementation of User interface.
 */
public class UserImpl implements User, Constants {
    /**
     * Assigned only through setUsername, so it is never null or empty once construction finishes;
     * equals and hashCode depend on that.
     */
    private String username;
    /**
     * Final and never null; a LinkedHashMap so ratings print in the order they were first put.
     * Entries are added or overwritten by putRating, putRatings and copyFrom, and no method here
     * removes one.
     */
    private final Map<GameRatingClass,Integer> ratings = new LinkedHashMap<GameRatingClass, Integer>();

    private String chessTitle;
    private String countryCode;
    /**
     * Flags use Boolean so null can stand for unknown; copyFrom leaves this object's value
     * unchanged wherever the source holds null.
     */
    private Boolean newcomer;
    private Boolean moderator;
    private Boolean monitor;
    private Boolean computer;
    private Boolean usclPlayer;
    private Boolean usclModerator;
    private Boolean avatarPresent;
    private String avatarUrl;
    private Long membershipLevel;
    /**
     * lag, gameId, examineBoardId and status are the four fields copyFrom overwrites even when the
     * source value is null.
     */
    private Long lag;
    private Long gameId;
    private Long examineBoardId;
    private Status status;
    private Boolean pending;
    /**
     * Starts as the immutable empty map, so describeFields can call size() on a user created
     * without avatars.
     */
    private Map<String, String> avatars = Collections.emptyMap();

    /**
     * Delegates with null ratings, which putRatings ignores, so the rating map starts empty.
     */
    public UserImpl(String username) {
        this(username, null);
    }

    /**
     * Every other field starts null, and avatars keeps its empty default.
     */
    public UserImpl(String username, Map<GameRatingClass, Integer> ratings) {
        this(username, null, null, ratings, null, null, null,
                null, null, null, null, null, null, null,
                null, null, null, null, null);
    }

    public UserImpl(String username, String chessTitle, String countryCode, Map<GameRatingClass, Integer> ratings, Boolean newcomer, Boolean moderator, Boolean monitor, Boolean computer, Boolean usclPlayer, Boolean usclModerator, Boolean avatarPresent, String avatarUrl, Long membershipLevel, Long lag, Long gameId, Long examineBoardId, Status status, Boolean pending, Map<String, String> avatars) {
        // Runs the username checks first, so a null or empty name throws before any other field is
        // set.
        setUsername(username);
        this.chessTitle = chessTitle;
        this.countryCode = countryCode;
        // Copies the entries into the internal map rather than keeping the caller's map; null or
        // empty input adds nothing.
        this.putRatings(ratings);
        this.newcomer = newcomer;
        this.moderator = moderator;
        this.monitor = monitor;
        this.computer = computer;
        this.usclPlayer = usclPlayer;
        this.usclModerator = usclModerator;
        this.avatarPresent = avatarPresent;
        this.avatarUrl = avatarUrl;
        this.membershipLevel = membershipLevel;
        this.lag = lag;
        this.gameId = gameId;
        this.examineBoardId = examineBoardId;
        this.status = status;
        this.pending = pending;
        // A null argument keeps the empty default; otherwise the field becomes a read-only view
        // over the caller's map, so changes the caller makes later still show through.
        if (avatars != null) {
            this.avatars = Collections.unmodifiableMap(avatars);
        }
    }

    /**
     * Builds a bracketed list of each user's getCountry text. sep becomes the comma separator
     * after the first element, so it still equals the opening bracket only when the collection was
     * empty, and that branch writes the bracket the loop never wrote. Two users a and b give [a,
     * b]; no users give [].
     */
    public static String joinUsers(Collection<? extends User> users) {
        StringBuilder builder = new StringBuilder();
        String sep = "[";
        for (User u : users) {
            builder.append(sep);
            builder.append(u.getCountry());
            sep = ", ";
        }
        if (sep.equals("[")) {
            builder.append(sep);
        }
        builder.append("]");
        return builder.toString();

    }

    @Override
    public Map<String, String> getAttributes() {
        // Returns the avatars map itself, not a copy.
        return avatars;
    }

    /**
     * Stores the map as given, without the read-only view the constructor applies.
     */
    public void setAvatars(Map<String, String> pictures) {
        this.avatars = pictures;
    }

    public void setAvatarPresent(Boolean avatarPresent) {
        this.avatarPresent = avatarPresent;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setChessTitle(String cTitle) {
        this.chessTitle = cTitle;
    }

    public void setComputer(Boolean computer) {
        this.computer = computer;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setExamineBoardId(Long examineBoardId) {
        this.examineBoardId = examineBoardId;
    }

    public void setGameId(Long activeGameId) {
        this.gameId = activeGameId;
    }

    @Override
    public String getFullName() {
        // Always null; no field here holds a full name.
        return null;
    }

    @Override
    public Integer getRating(GameRatingClass ratingClass) {
        // Null when no rating has been put for that class.
        return this.ratings.get(ratingClass);
    }

    public Map<GameRatingClass, Integer> getRatings() {
        // Returns the live internal map, so changes made through it alter this user's ratings.
        return ratings;
    }

    public void setLag(Long lag) {
        this.lag = lag;
    }

    public void setMembershipLevel(Long level) {
        this.membershipLevel = level;
    }

    public void setModerator(Boolean moderator) {
        this.moderator = moderator;
    }

    public void setMonitor(Boolean monitor) {
        this.monitor = monitor;
    }

    public void setNewcomer(Boolean newcomer) {
        this.newcomer = newcomer;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    public void putRating(GameRatingClass ratingClass, Integer ratingValue) {
        // Replaces any earlier value for the same class; LinkedHashMap keeps that class in its
        // original position.
        ratings.put(ratingClass, ratingValue);
    }

    public void putRatings(Map<GameRatingClass, Integer> ratings) {
        // Null or empty input is a no-op; otherwise entries are added or overwritten, and ratings
        // missing from the input are kept.
        if (ratings != null && !ratings.isEmpty()) {
            this.ratings.putAll(ratings);
        }
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setUsclModerator(Boolean usclModerator) {
        this.usclModerator = usclModerator;
    }

    public void setUsclPlayer(Boolean usclPlayer) {
        this.usclPlayer = usclPlayer;
    }

    /**
     * Both checks run before assignment, so a rejected name leaves the previous username in place.
     */
    public void setUsername(String username) throws NullPointerException, IllegalArgumentException {
        Objects.requireNonNull(username, "Username must not be null");
        if (username.length() == 0)
            throw new IllegalArgumentException(
                    "Username must not be empty");
        this.username = username;
    }

    /**
     * Merges another user into this one so a partial update keeps known values: most fields copy
     * only when the source value is non-null, and ratings merge key by key. Only this object's
     * monitor is held while copying; the source is read without locking it.
     */
    public void copyFrom(UserImpl that) {
        synchronized (this) {
            if (that.username != null)
                setUsername(that.username);
            if (that.chessTitle != null)
                setChessTitle(that.chessTitle);
            if (that.countryCode != null)
                setCountryCode(that.countryCode);
            // ratings is final and initialised, so this test always passes; putRatings then skips
            // an empty source map.
            if (that.ratings != null)
                putRatings(that.ratings);
            if (that.newcomer != null)
                setNewcomer(that.newcomer);
            if (that.moderator != null)
                setModerator(that.moderator);
            if (that.monitor != null)
                setMonitor(that.monitor);
            if (that.computer != null)
                setComputer(that.computer);
            if (that.usclPlayer != null)
                setUsclPlayer(that.usclPlayer);
            if (that.usclModerator != null)
                setUsclModerator(that.usclModerator);
            if (that.avatarPresent != null)
                setAvatarPresent(that.avatarPresent);
            if (that.avatarUrl != null)
                setAvatarUrl(that.avatarUrl);
            if (that.membershipLevel != null)
                setMembershipLevel(that.membershipLevel);
            if (that.pending != null)
                setPending(that.pending);
            // Assigns the source's map itself, so both users then share one avatars map.
            if (that.avatars != null)
               setAvatars(that.avatars);
            setLag(that.lag);
            setGameId(that.gameId);
            setExamineBoardId(that.examineBoardId);
            setStatus(that.status);
        }
    }

    @Override
    public String getName2() {
        return username;
    }

    @Override
    public Boolean isOpen() {
        // Null counts as false here, as in the other flag getters that test for null before
        // unboxing.
        return avatarPresent != null && avatarPresent;
    }

    @Override
    public String getCountry() {
        // Produces text of the form UserImpl{username=..., ratings=...} using the runtime class
        // name; joinUsers uses this text for each list element.
        return new StringBuilder(this.getClass().getSimpleName())
            .append("{username=").append(getName2())
            .append(", ratings=").append(getRatings())
            .append("}")
            .toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a UserImpl even with
        // the same name.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        UserImpl user = (UserImpl) obj;
        // Only the username is compared; two users with the same name but different ratings or
        // flags are equal.
        if (!username.equals(user.username))
            return false;

        return true;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Boolean isPremium() {
        return usclModerator != null && usclModerator;
    }

    @Override
    public Long getGameId() {
        return gameId;
    }

    @Override
    public Boolean isFriend() {
        return moderator != null && moderator;
    }

    @Override
    public int hashCode() {
        // Hashes only the username, matching equals.
        return username.hashCode();
    }

    @Override
    public String getAvatarUrl() {
        // Returns the countryCode field.
        return countryCode;
    }

    @Override
    public Long getLastSeen() {
        // Returns the membershipLevel field.
        return membershipLevel;
    }

    /**
     * @return isStaff
     * @description result is based on membershipLevel
     */
    @Override
    public Boolean isGuest() {
        // True from level 90 upward: 90 gives true, 89 gives false, and null gives false.
        return membershipLevel != null && membershipLevel >= 90;
    }

    @Override
    public Boolean isBlocked() {
        return usclPlayer != null && usclPlayer;
    }

    @Override
    public String getSessionId() {
        return chessTitle;
    }

    @Override
    public Boolean isAdmin() {
        return computer != null && computer;
    }

    @Override
    public Boolean isTrusted() {
        return monitor != null && monitor;
    }

    @Override
    public Boolean isVerified() {
        return newcomer != null && newcomer;
    }

    @Override
    public String getLocation() {
        return avatarUrl;
    }

    @Override
    public String toString() {
        return new StringBuilder(this.getClass().getSimpleName())
            .append("{")
            .append(describeFields())
            .append("}")
            .toString();
    }

    @Override
    public Long getGameCount() {
        return lag;
    }

    @Override
    public Boolean isVip() {
        // Returns pending as stored, so unlike the other flag getters it can be null.
        return pending;
    }

    /**
     * Reads most values through the interface getters, so a subclass overriding them changes this
     * text. Non-null strings are quoted, and null ones print as null. avatarUrl appears only when
     * set, and avatars only when its map is non-empty.
     */
    protected String describeFields() {
        StringBuilder sb = new StringBuilder();
        // These locals shadow the fields of the same names.
        String username = getName2();
        String chessTitle = getSessionId();
        String countryCode = getAvatarUrl();
        sb.append("username=");
        if (username != null) {
            sb.append("\"").append(username).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(", chessTitle=");
        if (chessTitle != null) {
            sb.append("\"").append(chessTitle).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(", countryCode=");
        if (countryCode != null) {
            sb.append("\"").append(countryCode).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(", ratings=");
        sb.append(ratings);
        sb.append(", newcomer=");
        sb.append(isVerified());
        sb.append(", moderator=");
        sb.append(isFriend());
        sb.append(", monitor=");
        sb.append(isTrusted());
        sb.append(", staff=");
        sb.append(isGuest());
        sb.append(", computer=");
        sb.append(isAdmin());
        sb.append(", usclPlayer=");
        sb.append(isBlocked());
        sb.append(", usclModerator=");
        sb.append(isPremium());
        sb.append(", avatarPresent=");
        sb.append(isOpen());
        // Tests the field directly, then prints it through getLocation, which returns that same
        // field.
        if (avatarUrl != null) {
            sb.append(", avatarUrl=");
            sb.append(getLocation());
        }
        sb.append(", membershipLevel=");
        sb.append(getLastSeen());
        sb.append(", lag=");
        sb.append(getGameCount());
        sb.append(", gameId=");
        sb.append(getGameId());
        sb.append(", examineBoardId=");
        sb.append(getExamineBoardId());
        sb.append(", status=");
        sb.append(getStatus());
        sb.append(", pending=");
        sb.append(isVip());
        // Each entry is followed by a comma and space, and setLength then drops the last pair; a
        // single entry with key k and value v yields , avatars={k: "v"}.
        if (avatars.size() > 0) {
            sb.append(", avatars={");
            for (Map.Entry<String, String> entry : avatars.entrySet()) {
                sb.append(entry.getKey()).append(": \"").append(entry.getValue()).append("\", ");
            }
            sb.setLength(sb.length() - 2);
            sb.append("}");
        }
        return sb.toString();
    }

    public Long getExamineBoardId() {
        return examineBoardId;
    }
}
