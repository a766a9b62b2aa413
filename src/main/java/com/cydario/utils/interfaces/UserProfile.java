package com.cydario.utils.interfaces;

import com.cydario.utils.user.LevelItem;
import com.cydario.utils.user.MembershipLevel;
import com.cydario.utils.user.UserItem;
import com.cydario.utils.user.UserRatings;
import com.cydario.utils.user.UserType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mutable profile. It also extends AccessControlled, so the access level is read and written
 * through the same object.
 */
public interface UserProfile extends AccessControlled {

    /**
     * The username.
     *
     * @return username.
     */
    @NotNull
    String getUsername();

    /**
     * The email.
     *
     * @return the email.
     */
    @NotNull
    String getEmail();

    /**
     * The country code.
     *
     * @return the country code.
     */
    @NotNull
    String getCountryCode();

    /**
     * The avatar url.
     *
     * @return the avatar url or null.
     */
    @Nullable
    String getAvatarUrl();

    /**
     * The membership level.
     *
     * @return the membership level.
     */
    @NotNull
    MembershipLevel getMembershipLevel();

    /**
     * The user type.
     *
     * @return the user type.
     */
    @NotNull
    UserType getUserType();

    /**
     * The Level 3 data.
     *
     * @return level 3 data.
     */
    @NotNull
    LevelItem getLevel3();

    /**
     * The user UUID.
     *
     * @return the user UUID.
     */
    @NotNull
    String getUserUuid();

    /**
     * Is the user verified.
     *
     * @return true if verified, false otherwise.
     */
    boolean isVerified();

    /**
     * THe number of games played.
     *
     * @return the number of games played.
     */
    int getGamesPlayed();

    /**
     * The current rating.
     *
     * @return current rating.
     */
    int getRating();

    /**
     * The current rank.
     *
     * @return the current rank.
     */
    int getTournamentRank();

    /**
     * The coins amount.
     *
     * @return the coins amount.
     */
    int getCoins();

    /**
     * The setters change this profile in place. Strings must be non-null; of the getters, only the
     * avatar URL may return null.
     */
    void setCountryCode(@NotNull String countryCode);

    void setEmail(@NotNull String email);

    void setMembershipLevel(@NotNull MembershipLevel membershipLevel);

    /**
     * Takes a single int. setRatings below takes a whole UserRatings object instead.
     */
    void setRating(int rating);

    void setRatings(@NotNull UserRatings ratings);

    /**
     * Takes a whole UserItem rather than single fields.
     */
    void setUser(@NotNull UserItem user);

    /**
     * Takes an int, like getCoins returns.
     */
    void setCoins(int coins);
}
