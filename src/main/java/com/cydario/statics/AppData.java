/*
 * Stores and reads the signed-in user's settings, ratings, game counters and saved game
 * configurations in one SharedPreferences instance. Through three interfaces it also supplies the
 * auth token, the video base URLs and the premium flag. Most values go through private helpers
 * that prefix the key with the stored username, so each user on a device has separate values. The
 * password, sign-up type and avatar link, the username itself, the token and the live session id
 * use unprefixed keys. Every write opens a new editor and calls apply, and game configs are kept
 * as Gson JSON strings.
 */
package com.cydario.statics;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydario.api.GsonAdapterFactory;
import com.cydario.api.UserTokenProvider;
import com.cydario.model.engine.configs.CompGameConfig;
import com.cydario.model.engine.configs.LiveGameConfig;
import com.cydario.utils.StringUtil;
import com.cydario.utils.interfaces.UserPremiumStatusProvider;
import com.cydario.video.presentation.VideoBaseUrlProvider;
import com.google.gson.Gson;

import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;

/**
 * Because of the username prefix, setUsername must run before per-user values are read or saved
 * for a new account. Values saved under one username are not visible after the username changes,
 * and they read back again if that username is set again.
 */
public class AppData implements UserTokenProvider, VideoBaseUrlProvider, UserPremiumStatusProvider {
    private final SharedPreferences preferences;
    /**
     * Created once per instance and reused for the live game builder and for saving configs;
     * getSavedCompGameConfig builds its own Gson instead.
     */
    private final Gson gson = GsonAdapterFactory.createGson();

    public AppData(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    // Per-user keys are prefixed with the username; a value may have been stored as a long instead of an int.
    private int readInt(@NonNull String key, int defaultValue) {
        // The prefix is joined with no separator: username "bob" and key "aim" give "bobaim". With
        // no username stored, the key is used bare.
        String username = getUsername();

        int value;
        try {
            value = preferences.getInt(username + key, defaultValue);
        } catch (ClassCastException e) {
            // Reached when the key holds a long, for example after
            // setVsComputerKeyPositionSelected, whose getter reads the same key as an int. The
            // cast keeps only the low 32 bits, so a long above Integer.MAX_VALUE comes back
            // changed.
            value = (int) preferences.getLong(username + key, defaultValue);
        }

        return value;
    }

    private void saveInt(@NonNull String key, int value) {
        getEditor().putInt(getUsername() + key, value).apply();
    }

    /**
     * Takes an int default, which widens to long. If the key holds an int, getLong throws and the
     * value is re-read through readInt and widened back, so a stored int 42 returns 42L.
     */
    private long readLong(@NonNull String key, int defaultValue) {
        String username = getUsername();

        long value;
        try {
            value = preferences.getLong(username + key, defaultValue);
        } catch (ClassCastException e) {
            value = readInt(key, defaultValue);
        }

        return value;
    }

    private void saveLong(@NonNull String key, long value) {
        getEditor().putLong(getUsername() + key, value).apply();
    }

    /**
     * Returns the set that SharedPreferences holds, which callers must not modify;
     * addCompKeyPositionAttempted copies it first for that reason.
     */
    @NonNull
    private Set<String> getStringSet(@NonNull String key, @NonNull Set<String> defaultValue) {
        return preferences.getStringSet(getUsername() + key, defaultValue);
    }

    private void saveStringSet(@NonNull String key, @NonNull Set<String> value) {
        getEditor().putStringSet(getUsername() + key, value).apply();
    }

    @NonNull
    private String readUserString(@NonNull String key, @NonNull String defaultValue) {
        return preferences.getString(getUsername() + key, defaultValue);
    }

    private void saveString(@NonNull String key, @NonNull String value) {
        getEditor().putString(getUsername() + key, value).apply();
    }

    private boolean readBoolean(@NonNull String key, boolean defaultValue) {
        return preferences.getBoolean(getUsername() + key, defaultValue);
    }

    private void saveBoolean(@NonNull String key, boolean value) {
        getEditor().putBoolean(getUsername() + key, value).apply();
    }

    /**
     * Each call returns a fresh editor. apply updates the in-memory preferences at once and writes
     * to disk in the background, so a read right after a save already sees the new value.
     */
    private SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    /**
     * Per-user live mode code with default 1; getLiveGameConfigBuilder applies it every time it
     * returns a builder.
     */
    private int getDefaultLiveMode() {
        return readInt("defaultLiveMode", 1);
    }

    /**
     * These account fields use unprefixed keys, so they stay the same whichever username is
     * stored.
     */
    public String getPassword() {
        return preferences.getString("password", "");
    }

    public String getSignUpUserType() {
        return preferences.getString("sign up user type", "");
    }

    public String getSignUpUserAvatarLink() {
        return preferences.getString("sign up user avatar link", "");
    }

    public String getUsername() {
        return preferences.getString("username", "");
    }

    @NonNull
    public String getUserToken() {
        return preferences.getString("user_token", "");
    }

    /**
     * A stored 0 and a missing key both read as 0 and become 800 through orDefaultRating, so this
     * getter never returns 0.
     */
    public int getSlowRating() {
        return orDefaultRating(readInt("slow_rating", 0));
    }

    public int getUserLessonsRating() {
        return orDefaultRating(readInt("user_lessons_rating", 0));
    }

    private static int orDefaultRating(int rating) {
        return rating == 0 ? 800 : rating;
    }

    /**
     * When no type has been stored the user reads as "kid", so isKidUser is true and isParentUser
     * false until setUserType saves another value.
     */
    public String getUserType() {
        return readUserString("user_type", "kid");
    }

    public int getUserTacticsRating() {
        return readInt("user_tactics_rating", 200);
    }

    public int getThemeBoardHighlight() {
        return readInt("theme_board_highlight", -1);
    }

    public int getThemeBoardCoordinateDark() {
        return readInt("theme_board_coordinate_dark", -1);
    }

    public int getThemeBoardCoordinateLight() {
        return readInt("theme_board_coordinate_light", -1);
    }

    public String getUserAvatarUrl() {
        return readUserString("user_avatar_url", "");
    }

    public void setUserAvatarUrl(String url) {
        saveString("user_avatar_url", url);
    }

    public String getThemeBoardName() {
        return readUserString("theme_board_name", "Green");
    }

    public String getThemePiecesName() {
        return readUserString("theme_pieces_name", "Club");
    }

    public String getThemeName() {
        return readUserString("theme_name", "Green");
    }

    public String getThemeFontColor() {
        return readUserString("theme_font_color", "FFFFFFFF");
    }

    /**
     * Saved by setUserLessonsLevelId as a long; readLong's int fallback also covers a value saved
     * as an int.
     */
    public long getUserLessonsLevelId() {
        return readLong("user lessons level id", 0);
    }

    /**
     * Counters are kept per player mode by appending the number to the key: mode 2 for user "bob"
     * reads "bobcomp_game_win2".
     */
    public int getCompGameWin(int playerMode) {
        return readInt("comp_game_win" + playerMode, 0);
    }

    public int getCompGameLoss(int playerMode) {
        return readInt("comp_game_loss" + playerMode, 0);
    }

    public int getCompGameDraw(int playerMode) {
        return readInt("comp_game_draw" + playerMode, 0);
    }

    public int getAim() {
        return readInt("aim", 0);
    }

    /**
     * -1 is returned when no id is saved under the current username.
     */
    public long getUserId() {
        return readLong("user_id", -1);
    }

    public String getPremiumSku() {
        return readUserString("premium_sku", "");
    }

    public int getVsComputerGameMode() {
        return readInt("vs computer game mode", 0);
    }

    public int getVsComputerPositionMode() {
        return readInt("vs computer position mode", 0);
    }

    public int getComputerStrengthLvl() {
        return readInt("computer strength lvl", 2);
    }

    public int getVsComputerKeyPositionSelected() {
        return readInt("vs computer key position selected", 0);
    }

    public Set<String> getCompKeyPositionsAttempted() {
        return getStringSet("comp key positions attempted", new TreeSet<>());
    }

    public boolean isEnablePreMoveForLive() {
        return readBoolean("enable_pre_move_for_live", false);
    }

    public boolean isDemoTacticsLoaded() {
        return readBoolean("demo tactics loaded", false);
    }

    public boolean isShowKeySquaresInLessons() {
        return readBoolean("show key squares in lessons", true);
    }

    public boolean isUseCoachModeForCompGame() {
        return readBoolean("use coach mode for comp game", false);
    }

    @Override
    public boolean isPremiumUser() {
        return readBoolean("is_premium_member", false);
    }

    public boolean isShowSubmitMoveLive() {
        return readBoolean("show submit move live", false);
    }

    public boolean isSignUpUserKid() {
        return getSignUpUserType().equals("kid");
    }

    public boolean isKidUser() {
        return getUserType().equals("kid");
    }

    public boolean isParentUser() {
        return getUserType().equals("parent");
    }

    public boolean isSocialEnabled() {
        return readBoolean("is_social_enabled", false);
    }

    /**
     * Returns null when nothing has been saved, after clearSavedCompGame (an empty string, which
     * Gson parses to null), or when the JSON cannot be parsed; in that last case the stack trace
     * is printed and the error is swallowed.
     */
    @Nullable
    public CompGameConfig getSavedCompGameConfig() {
        Gson gson = GsonAdapterFactory.createGson();
        String json = readUserString("saving", "");
        CompGameConfig compGameConfig = null;
        try {
            compGameConfig = gson.fromJson(json, CompGameConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compGameConfig;
    }

    /**
     * An empty stored JSON produces a new builder that is saved at once, so later calls take the
     * parse branch. Both branches call setTimeFromMode with the per-user default live mode, on a
     * parsed builder as well as a new one. Unlike getSavedCompGameConfig, a parse failure here is
     * not caught and reaches the caller.
     */
    public LiveGameConfig.Builder getLiveGameConfigBuilder() {
        String json = readUserString("live_game_config_builder", "");
        LiveGameConfig.Builder builder;
        if (StringUtil.isEmpty(json)) {
            builder = new LiveGameConfig.Builder();
            builder.setTimeFromMode(getDefaultLiveMode());
            saveLiveGameConfigBuilder(builder);
        } else {
            builder = gson.fromJson(json, LiveGameConfig.Builder.class);
            builder.setTimeFromMode(getDefaultLiveMode());
        }
        return builder;
    }

    public boolean isUserTokenBlank() {
        return StringUtil.isEmpty(getUserToken());
    }

    public boolean hasUsernameAndPassword() {
        return StringUtil.isNotEmpty(getUsername()) && StringUtil.isNotEmpty(getPassword());
    }

    public void setSlowRating(int rating) {
        saveInt("slow_rating", rating);
    }

    public void setFastRating(int rating) {
        saveInt("fast_rating", rating);
    }

    public void setThemeBoardName(String themeBoardName) {
        saveString("theme_board_name", themeBoardName);
    }

    public void setThemePiecesName(String themePiecesName) {
        saveString("theme_pieces_name", themePiecesName);
    }

    public void setUserLessonsLevelId(long levelId) {
        saveLong("user lessons level id", levelId);
    }

    public void setCompGameWin(int playerMode, int cnt) {
        saveInt("comp_game_win" + playerMode, cnt);
    }

    public void setCompGameLoss(int playerMode, int cnt) {
        saveInt("comp_game_loss" + playerMode, cnt);
    }

    public void setCompGameDraw(int playerMode, int cnt) {
        saveInt("comp_game_draw" + playerMode, cnt);
    }

    public void setUserId(long userId) {
        saveLong("user_id", userId);
    }

    public void setPremiumSku(String sku) {
        saveString("premium_sku", sku);
    }

    public void setSocialEnabled(boolean isSocialEnabled) {
        saveBoolean("is_social_enabled", isSocialEnabled);
    }

    public boolean hasUserTokenPresent() {
        return !isUserTokenBlank();
    }

    public void setSignUpUserType(String userType) {
        getEditor().putString("sign up user type", userType).apply();
    }

    public void setSignUpUserAvatarLink(@NonNull String userAvatarLink) {
        getEditor().putString("sign up user avatar link", userAvatarLink).apply();
    }

    public void setUsername(String username) {
        getEditor().putString("username", username).apply();
    }

    /**
     * A null password removes the key, after which getPassword returns its empty default and
     * hasUsernameAndPassword is false.
     */
    public void setPassword(String password) {
        if (password != null) {
            getEditor().putString("password", password).apply();
        } else {
            getEditor().remove("password").apply();
        }
    }

    public void setUserToken(String userToken) {
        getEditor().putString("user_token", userToken).apply();
    }

    public void setUserType(String userType) {
        saveString("user_type", userType);
    }

    public void setVsComputerPositionMode(int mode) {
        saveInt("vs computer position mode", mode);
    }

    public void setComputerStrengthLvl(int lvl) {
        saveInt("computer strength lvl", lvl);
    }

    public void setVsComputerKeyPositionSelected(long position) {
        saveLong("vs computer key position selected", position);
    }

    /**
     * Copies into a new TreeSet before adding, because the set held by preferences must not be
     * changed in place. Positions are stored as decimal strings, and adding a position already in
     * the set leaves it unchanged.
     */
    public void addCompKeyPositionAttempted(long position) {
        Set<String> positions = new TreeSet<>(getCompKeyPositionsAttempted());
        positions.add(Long.toString(position));
        saveStringSet("comp key positions attempted", positions);
    }

    public void setDemoTacticsLoaded(boolean demoTacticsLoaded) {
        saveBoolean("demo tactics loaded", demoTacticsLoaded);
    }

    public void setShowKeySquaresInLessons(boolean showKeySquaresInLessons) {
        saveBoolean("show key squares in lessons", showKeySquaresInLessons);
    }

    public void setUseCoachModeForCompGame(boolean useCoachModeForCompGame) {
        saveBoolean("use coach mode for comp game", useCoachModeForCompGame);
    }

    /**
     * Saving an empty string is enough to clear the game: getSavedCompGameConfig then returns null
     * and hasSavedCompGame returns false.
     */
    public void clearSavedCompGame() {
        saveString("saving", "");
    }

    public void setShowSubmitMoveLive(boolean showSubmitMoveLive) {
        saveBoolean("show submit move live", showSubmitMoveLive);
    }

    public void setPremiumMember(boolean isPremiumMember) {
        saveBoolean("is_premium_member", isPremiumMember);
    }

    /**
     * Parses the whole saved JSON just to test it for null, so an unreadable save also counts as
     * having no saved game.
     */
    public boolean hasSavedCompGame() {
        return getSavedCompGameConfig() != null;
    }

    public String getOpponent() {
        return readUserString("opponent", "");
    }

    public String getLiveSessionId() {
        return preferences.getString("live_session_id", "");
    }

    public void setLiveSessionId(String liveSessionId) {
        getEditor().putString("live_session_id", liveSessionId).apply();
    }

    public String getSignUpUsername() {
        return readUserString("sign up username", "");
    }

    public void setSignUpUsername(String username) {
        saveString("sign up username", username);
    }

    /**
     * The count comes from readInt with default 0, so the first win recorded in a mode stores 1.
     */
    public void incrementCompGameWin(int playerModeType) {
        int cnt = getCompGameWin(playerModeType);
        setCompGameWin(playerModeType, cnt + 1);
    }

    public void incrementCompGameLoss(int playerModeType) {
        int cnt = getCompGameLoss(playerModeType);
        setCompGameLoss(playerModeType, cnt + 1);
    }

    public void incrementCompGameDraw(int playerModeType) {
        int cnt = getCompGameDraw(playerModeType);
        setCompGameDraw(playerModeType, cnt + 1);
    }

    public void setLessonsVersionHash(@NonNull String lessonsVersionHash) {
        saveString("lessons version hash", lessonsVersionHash);
    }

    @NonNull
    public String getLessonsVersionHash() {
        return readUserString("lessons version hash", "");
    }

    public void setUserTacticsRating(int rating) {
        saveInt("user_tactics_rating", rating);
    }

    public void setPuzzlesRating(int puzzlesRating) {
        saveInt("puzzles_rating", puzzlesRating);
    }

    public void setUserStarsPerLevel(int userStars) {
        saveInt("user stars per level", userStars);
    }


    /**
     * Adds to the stored per-level stars (0 if unset) and saves the sum: 3 stored plus 2 gives 5,
     * and a negative argument subtracts.
     */
    public void addUserStarsPerLevel(int stars) {
        int newStars = readInt("user stars per level", 0) + stars;
        setUserStarsPerLevel(newStars);
    }

    public void setUserTotalStarsCount(int userTotalStarsCount) {
        saveInt("user total stars count", userTotalStarsCount);
    }

    public void setBaseVideoUrl(@NotNull String url) {
        saveString("base_video_url", url);
    }

    /**
     * Falls back to a built-in base URL when this user has none saved; setBaseVideoUrl writes the
     * same key, and the thumbnail getter below pairs the same way with setBaseVideoThumbnailUrl.
     */
    @Override
    public @NotNull String getStreamBaseUrl() {
        return readUserString("base_video_url", "https://media.videos.example");
    }

    public void setBaseVideoThumbnailUrl(@NotNull String url) {
        saveString("base_video_thumbnail_url", url);
    }

    @Override
    public @NotNull String getFileBaseUrl() {
        return readUserString("base_video_thumbnail_url", "https://media.thumbnails.example/images/user/videos");
    }

    /**
     * Serialises with the shared gson field; getLiveGameConfigBuilder reads this key back with
     * that same instance.
     */
    public void saveLiveGameConfigBuilder(LiveGameConfig.Builder liveGameConfigBuilder) {
        String json = gson.toJson(liveGameConfigBuilder);
        saveString("live_game_config_builder", json);
    }

    public void saveCompGameConfig(CompGameConfig config) {
        String json = gson.toJson(config);
        saveString("saving", json);
    }

    /**
     * Returns the same unprefixed token as getUserToken, which is empty if none is stored.
     */
    @Override
    @NotNull
    public String getAuthToken() {
        return getUserToken();
    }
}
