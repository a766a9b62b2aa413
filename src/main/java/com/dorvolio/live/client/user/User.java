package com.dorvolio.live.client.user;

import com.dorvolio.live.common.game.GameVariant;
import com.dorvolio.live.common.user.MembershipLevel2;
import com.dorvolio.live.common.user.TitleType;
import com.dorvolio.live.common.user.UserRole;

import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A live-server user: its id, username and presence, and what the server tells of it besides (title,
 * country, ratings by variant, flags, roles, membership level, lag, current game, badge; see
 * UserParseUtils for the wire fields). A user parsed later updates an earlier one through {@link #update}.
 */
public class User {

    /**
     * Presence of a user; UNKNOWN stands for a missing or unrecognised status.
     */
    public enum UserStatus {
        ONLINE, PLAYING, IDLE, OFFLINE, UNKNOWN
    }

    private Long id;
    private String username;
    private UserStatus status;
    private final Long premiumExpiry;
    private String uuid;
    private TitleType titleType;
    private String country;
    private Long countryId;
    private final Map<GameVariant, Integer> ratings = new LinkedHashMap<>();
    private Boolean isNew;
    private Boolean moderator;
    private Boolean monitor;
    private Boolean computer;
    private EnumSet<UserRole> roles;
    private String avatarUrl;
    private MembershipLevel2 membershipLevel;
    private Long lag;
    private Long lagMs;
    private Long gameId;
    private Boolean pending;
    private UserBadge badge;

    public User(String username) {
        this(null, username, UserStatus.UNKNOWN, null);
    }

    public User(Long id, String username, UserStatus status, Long premiumExpiry) {
        this.id = id;
        this.username = username;
        this.status = status;
        this.premiumExpiry = premiumExpiry;
    }

    public User(Long id, String uuid, String username, TitleType titleType, String country, Long countryId,
                Map<GameVariant, Integer> ratings, Boolean isNew, Boolean moderator, Boolean monitor,
                Boolean computer, EnumSet<UserRole> roles, String avatarUrl, MembershipLevel2 membershipLevel,
                Long lag, Long lagMs, Long gameId, UserStatus status, Boolean pending, UserBadge badge) {
        this(id, username, status, null);
        this.uuid = uuid;
        this.titleType = titleType;
        this.country = country;
        this.countryId = countryId;
        if (ratings != null) {
            this.ratings.putAll(ratings);
        }
        this.isNew = isNew;
        this.moderator = moderator;
        this.monitor = monitor;
        this.computer = computer;
        this.roles = roles;
        this.avatarUrl = avatarUrl;
        this.membershipLevel = membershipLevel;
        this.lag = lag;
        this.lagMs = lagMs;
        this.gameId = gameId;
        this.pending = pending;
        this.badge = badge;
    }

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public UserStatus getStatus() {
        return status;
    }

    /**
     * When the user's premium membership ends; null for none.
     */
    public Long getPremiumExpiry() {
        return premiumExpiry;
    }

    public String getUuid() {
        return uuid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** The user's lag as the server measures it; null when it gave none. */
    public Long getLag() {
        return lag;
    }

    public TitleType getChessTitle() {
        return titleType;
    }

    public void setTitleType(TitleType titleType) {
        this.titleType = titleType;
    }

    public MembershipLevel2 getMembershipLevel() {
        return membershipLevel;
    }

    public void setMembershipLevel(MembershipLevel2 membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public boolean isModerator() {
        return Boolean.TRUE.equals(moderator);
    }

    public void setModerator(Boolean moderator) {
        this.moderator = moderator;
    }

    public boolean isComputer() {
        return Boolean.TRUE.equals(computer);
    }

    /** A user without an account. */
    public boolean isGuest() {
        return membershipLevel == MembershipLevel2.Guest;
    }

    /** A member of the staff, who also sees monitored chats. */
    public boolean isStaff() {
        return membershipLevel == MembershipLevel2.Staff;
    }

    /** The user's rating in the variant, or null when the server gave none. */
    public Integer getRating(GameVariant variant) {
        return ratings.get(variant);
    }

    public void setRating(GameVariant variant, int rating) {
        ratings.put(variant, rating);
    }

    public Map<GameVariant, Integer> getRatings() {
        return ratings;
    }

    /** The game the user plays now, or null. */
    public Long getGameId() {
        return gameId;
    }

    /** Whether the chats of a game are left when it ends; no setting of this client's turns it on. */
    public boolean isLeaveChatOnGameEnd() {
        return false;
    }

    /** Takes every value that a newer copy of this user has; those it lacks stay. */
    public void update(User other) {
        if (other.username != null) username = other.username;
        if (other.id != null) id = other.id;
        if (other.status != null) status = other.status;
        if (other.uuid != null) uuid = other.uuid;
        if (other.titleType != null) titleType = other.titleType;
        if (other.country != null) country = other.country;
        if (other.countryId != null) countryId = other.countryId;
        ratings.putAll(other.ratings);
        if (other.isNew != null) isNew = other.isNew;
        if (other.moderator != null) moderator = other.moderator;
        if (other.monitor != null) monitor = other.monitor;
        if (other.computer != null) computer = other.computer;
        if (other.roles != null) roles = other.roles;
        if (other.avatarUrl != null) avatarUrl = other.avatarUrl;
        if (other.membershipLevel != null) membershipLevel = other.membershipLevel;
        if (other.lag != null) lag = other.lag;
        if (other.lagMs != null) lagMs = other.lagMs;
        if (other.gameId != null) gameId = other.gameId;
        if (other.pending != null) pending = other.pending;
        if (other.badge != null) badge = other.badge;
    }

    /**
     * The usernames of the given users, in their order.
     */
    public static List<String> toUsernames(Collection<User> users) {
        List<String> usernames = new java.util.ArrayList<>(users.size());
        for (User user : users) {
            usernames.add(user.getUsername());
        }
        return usernames;
    }

    /** The users' names for a log line, e.g. "[alice, bob]"; null for no list. */
    public static String toShortString(List<User> users) {
        return users == null ? null : toUsernames(users).toString();
    }

    protected String describeFields() {
        return "id=" + id + ", username=" + username + ", status=" + status + ", title=" + titleType
                + ", ratings=" + ratings + ", membershipLevel=" + membershipLevel + ", gameId=" + gameId;
    }

    /** A short form for logs: the class, the username and the ratings. */
    public String toString2() {
        return getClass().getSimpleName() + "{username=" + username + ", ratings=" + ratings + "}";
    }

    @Override
    public String toString() {
        return "User{" + describeFields() + "}";
    }
}
