/*
 * Keeps the signed-in user's profile, settings and progress in one SharedPreferences file and
 * serves them through the interfaces the class implements. Most values are per-user: each key is
 * the current username glued in front of a fixed suffix. The username is read from a global
 * "username" key on every access, so changing it switches which stored set all later per-user
 * reads and writes see. Tokens, URLs, first-run flags, review dates and the shared bucketing id
 * use fixed global keys instead. Writes use the core-ktx edit block, which applies asynchronously
 * while the in-memory value changes at once.
 */
package com.cydario.statics

import android.content.SharedPreferences
import androidx.core.content.edit
import com.cydario.announcements.AnnouncementDismissalStore
import com.cydario.api.BaseUrlProvider
import com.cydario.api.TokenSource
import com.cydario.chessboard.model.PlayerStatus
import com.cydario.chessboard.theme.ThemePreferences
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.lessons.model.LessonLevel
import com.cydario.lessons.model.LessonLevelHolder
import com.cydario.live.ServerRestartDelay
import com.cydario.logging.Log2
import com.cydario.notifications.NotificationActions
import com.cydario.puzzles.model.PuzzlePreferences
import com.cydario.settings.SettingsItem
import com.cydario.utils.analytics.AnalyticsScreenTracker
import com.cydario.utils.analytics.SessionStore
import com.cydario.utils.interfaces.AccessControlled
import com.cydario.utils.interfaces.Labeled
import com.cydario.utils.interfaces.PlaybackTimer
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.AccessLevel
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece
import com.cydario.utils.user.MembershipLevel
import com.cydario.utils.user.UserItem
import com.cydario.utils.user.UserRatings
import com.cydario.utils.user.UserType
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.UUID

/**
 * Holds no cached values besides the preferences and Moshi instances, so every getter reads
 * storage again and sees the latest write.
 */
class AppData(
    sharedPreferences: SharedPreferences,
    private val moshi: Moshi,
    apiStore: ApiHostStore,
    chessboardThemeStorage: ThemePreferences,
) : TokenSource,
    Labeled,
    UserProfile,
    AccessControlled,
    NotificationActions,
    LessonLevelHolder,
    PlayerStatus,
    PuzzlePreferences,
    ServerRestartDelay,
    PlaybackTimer,
    BaseUrlProvider,
    SessionStore,
    AnalyticsScreenTracker,
    AnnouncementDismissalStore {

    /**
     * Global and per-user keys share this one store and differ only by the username prefix.
     */
    private val preferences: SharedPreferences = sharedPreferences

    init {
        // Runs each time an instance is built; all five removals are batched into one editor and
        // saved by a single apply().
        preferences.edit().apply {
            remove("password")
            remove("live_session_id")
            // username is read before apply(), so these are the keys for the user already
            // stored, not one set later.
            remove(username + "first_promo_displayed")
            remove(username + "last_promo_displayed")
            remove(username + "user_id")
            apply()
        }
    }

    /**
     * Builds the key with no separator, e.g. username "u1" and key "user_type" give "u1user_type".
     * The !! holds because a non-null default is passed and is returned when the key is absent.
     */
    private fun readUserString(
        key: String,
        defaultValue: String,
    ): String {
        return preferences.getString(username + key, defaultValue)!!
    }

    /**
     * Per SharedPreferences.Editor, a null value removes the key instead of storing null.
     */
    private fun storeUserString(
        key: String,
        value: String?,
    ) {
        preferences.edit {
            putString(username + key, value)
        }
    }

    private fun readUserBoolean(
        key: String,
        defaultValue: Boolean,
    ): Boolean {
        return preferences.getBoolean(username + key, defaultValue)
    }

    private fun storeUserBoolean(
        key: String,
        value: Boolean,
    ) {
        preferences.edit {
            putBoolean(username + key, value)
        }
    }

    /**
     * Defaults to 0. If the stored value is an Int, getLong throws ClassCastException and the Int
     * is read and widened instead; a value of any other type makes the inner fallback throw as
     * well.
     */
    private fun readUserLong(key: String): Long {
        val username = this.username
        return try {
            preferences.getLong(username + key, 0)
        } catch (_: ClassCastException) {
            // value may have been stored as an Int
            readUserInt(0, key).toLong()
        }
    }

    /**
     * Takes the value before the key, unlike the String and Boolean helpers.
     */
    private fun storeUserLong(
        value: Long,
        key: String,
    ) {
        preferences.edit {
            putLong(username + key, value)
        }
    }

    /**
     * Mirror of readUserLong: a stored Long is narrowed with toInt(), so values beyond Int range
     * wrap, e.g. 4294967301 reads back as 5.
     */
    private fun readUserInt(
        defaultValue: Int,
        key: String,
    ): Int {
        val username = this.username
        return try {
            preferences.getInt(username + key, defaultValue)
        } catch (_: ClassCastException) {
            // value may have been stored as a Long
            preferences.getLong(username + key, defaultValue.toLong()).toInt()
        }
    }

    private fun storeUserInt(
        value: Int,
        key: String,
    ) {
        preferences.edit {
            putInt(username + key, value)
        }
    }

    private fun storeUserText(
        key: String,
        value: String?,
    ) {
        preferences.edit {
            putString(username + key, value)
        }
    }

    override val userUuid: String
        get() = readUserString("user_uuid", "")

    override var membershipLevel: MembershipLevel
        get() = MembershipLevel.fromJson(readUserString("membership_level", ""))
        set(value) = storeUserText("membership_level", value.level)

    fun markDemoTacticsNotLoaded() = storeUserBoolean("demo tactics loaded", false)

    override var accessLevel: AccessLevel
        get() = AccessLevel.fromJson(readUserString("access_level", ""))
        set(value) = storeUserText("access_level", value.level)

    /**
     * Both re-engagement values use global keys, so they are shared by every username on the
     * device.
     */
    var previousReengagementDelay: Long
        get() = preferences.getLong("previous_reengagement_delay", 0)
        set(value) = preferences.edit { putLong("previous_reengagement_delay", value) }

    var previousReengagementMessageTimestamp: Long
        get() = preferences.getLong("previous_reengagement_message_timestamp", 0)
        set(value) = preferences.edit { putLong("previous_reengagement_message_timestamp", value) }

    /**
     * Per-user Long; 0 when nothing has been stored for this user.
     */
    override var nextSpinTime: Long
        get() = readUserLong("star_wheel_time")
        set(value) = storeUserLong(value, "star_wheel_time")

    /**
     * Reads the prefixed key directly rather than through readUserString, so an absent value comes
     * back as null instead of a default.
     */
    override var guestPuzzlesLastSolvedDate: String?
        get() = preferences.getString(username + "guest_puzzles_last_solved_date", null)
        set(value) = storeUserString("guest_puzzles_last_solved_date", value)

    override var guestPuzzlesSolvedToday: Int
        get() = readUserInt(0, "guest_puzzles_solved_today")
        set(value) = storeUserInt(value, "guest_puzzles_solved_today")

    /**
     * Defaults to -1 rather than 0, so a fresh user reads as below index 0.
     */
    override var lastFinishedOfflinePuzzleIndex: Int
        get() = readUserInt(-1, "last_finished_offline_puzzle_index")
        set(value) = storeUserInt(value, "last_finished_offline_puzzle_index")

    var preferredLearnTab: Int
        get() = readUserInt(0, "preferred_learn_tab")
        set(value) = storeUserInt(value, "preferred_learn_tab")

    override var lastFastChessTime: Int
        get() = readUserInt(5, "last_fast_chess_time")
        set(value) = storeUserInt(value, "last_fast_chess_time")

    var isFlipBoardAfterMove: Boolean
        get() = readUserBoolean("flip_board_after_the_move_pass_and_play", true)
        set(value) = storeUserBoolean("flip_board_after_the_move_pass_and_play", value)

    val isHapticsEnabled: Boolean
        get() = readUserBoolean("haptics enabled", true)

    var isSoundsEnabled: Boolean
        get() = readUserBoolean("sounds enabled", true)
        set(value) = storeUserBoolean("sounds enabled", value)

    override var isAutoPromoteToQueen: Boolean
        get() = readUserBoolean("auto_promote_to_queen", false)
        set(value) = storeUserBoolean("auto_promote_to_queen", value)

    override var isShowLegalMoves: Boolean
        get() = readUserBoolean("show_legal_moves", true)
        set(value) = storeUserBoolean("show_legal_moves", value)

    var isShowSubmitMoveLive: Boolean
        get() = readUserBoolean("show submit move live", false)
        set(value) = storeUserBoolean("show submit move live", value)

    var isBotSpeechEnabled: Boolean
        get() = readUserBoolean("bot speech", true)
        set(value) = storeUserBoolean("bot speech", value)

    val isAvailableForSlowChessChallenge: Boolean
        get() = readUserBoolean("available_for_slow_chess_challenge", true)

    /**
     * Reads a global key that only markNotificationPermissionRequested sets to true; nothing here
     * sets it back to false.
     */
    override val isWasNotificationCenterOpened: Boolean
        get() = preferences.getBoolean("was_notification_permission_requested", false)

    override fun markNotificationPermissionRequested() {
        preferences.edit { putBoolean("was_notification_permission_requested", true) }
    }

    /**
     * Global flag, true until markFirstRunDone writes false.
     */
    val isFirstRun: Boolean
        get() = preferences.getBoolean("is_first_run", true)

    var selectedCoachIndex: Int
        get() = readUserInt(0, "selected_coach_index")
        set(value) = storeUserInt(value, "selected_coach_index")

    /**
     * Both review dates are global and default to -1 when never written.
     */
    var rateUsFirstRequestDate: Long
        get() = preferences.getLong("rate_us_first_request_date", -1)
        set(value) = preferences.edit { putLong("rate_us_first_request_date", value) }

    var rateUsPreviousRequestDate: Long
        get() = preferences.getLong("rate_us_previous_request_date", -1)
        set(value) = preferences.edit { putLong("rate_us_previous_request_date", value) }

    fun markFirstRunDone() {
        preferences.edit {
            putBoolean("is_first_run", false)
        }
    }

    /**
     * Per-user threshold, 75 when absent.
     */
    override var lessonsPercentageToPass: Int
        get() = readUserInt(75, "lessons_percentage_to_pass")
        set(value) = storeUserInt(value, "lessons_percentage_to_pass")

    override var userBlitzRating: Int
        get() = readUserInt(800, "user_blitz_rating")
        set(value) = storeUserInt(value, "user_blitz_rating")

    override var rating: Int
        get() = readUserInt(200, "user_tactics_rating")
        set(value) = storeUserInt(value, "user_tactics_rating")

    val userSlowRating: Int
        get() = readUserInt(800, "user_slow_rating")

    /**
     * Writes three per-user ratings as three separate applies; the slow rating goes through
     * storeUserInt because userSlowRating has no setter.
     */
    override fun setRatings(userRatings: UserRatings) {
        userBlitzRating = userRatings.blitzRating
        rating = userRatings.tacticsRating
        storeUserInt(userRatings.slowChessRating, "user_slow_rating")
    }

    /**
     * Stored under the global key "guest_bot_games_played" with no username prefix, so the value
     * is shared across users.
     */
    override var coins: Int
        get() = preferences.getInt("guest_bot_games_played", 0)
        set(value) {
            preferences.edit { putInt("guest_bot_games_played", value) }
        }

    /**
     * Matches the stored text against enum names; a name that matches no LessonLevel entry ends as
     * KING, the same as an absent one.
     */
    override var level: LessonLevel
        get() = readUserString("learn_to_play_level", "KING")
            .let { name ->
                LessonLevel.entries.firstOrNull { it.name == name }
            }
            ?: LessonLevel.KING
        set(value) = storeUserText("learn_to_play_level", value.name)

    /**
     * Uses a global key. An absent key yields "", which Moshi rejects with an EOFException (an
     * IOException), so it is logged and the fallback is returned; stored JSON null also reaches
     * the fallback LevelItem(1L, PAWN, 1, 0).
     */
    override val lessonsLevel: LevelItem
        get() {
            val json = preferences.getString("user lessons level", "")
            if (json != null) {
                val item = try {
                    moshi.adapter<LevelItem>(LevelItem::class.java, Util.NO_ANNOTATIONS).fromJson(json)
                } catch (e: IOException) {
                    Log2.errorWithThrowable("AppData", e, "Error when parsing LevelItem from SharedPreferences. Object: $json")
                    null
                }
                if (item != null) {
                    return item
                }
            }
            return LevelItem(1L, LevelPiece.PAWN, 1, 0)
        }

    /**
     * username is written first so the per-user writes that follow land under the new user's
     * prefix; moving it lower would file them under the previous user. The chess title and lessons
     * level go to global keys, and a null chessTitle removes the title key.
     */
    override fun setUser(userItem: UserItem) {
        username = userItem.username
        preferences.edit { putString("chess_title_code", userItem.chessTitle?.code) }
        storeUserText("user_uuid", userItem.id)
        membershipLevel = userItem.membershipLevel
        accessLevel = userItem.accessLevel
        storeUserText("user_type", userItem.userType.type)
        storeUserText("user_avatar_url", userItem.avatar.url)

        preferences.edit {
            putString(
                "user lessons level",
                moshi.adapter<LevelItem>(LevelItem::class.java, Util.NO_ANNOTATIONS).toJson(userItem.level),
            )
        }
    }

    /**
     * countryCode, accessToken, userToken and setUserToken all read or write the same global
     * "user_token" key.
     */
    override var countryCode: String
        get() = preferences.getString("user_token", "")!!
        set(value) = preferences.edit { putString("user_token", value) }

    override val accessToken: String
        get() = countryCode

    // Bucketing id shared by all users, generated on first use
    override val sharedBucketingId: String
        get() {
            val bucketingId = preferences.getString("bucketing_id", null)
            if (!bucketingId.isNullOrEmpty()) {
                return bucketingId
            }
            // A random UUID with dashes removed gives 32 hex characters; a stored empty string
            // counts as absent and is replaced the same way.
            val generated = UUID.randomUUID().toString().replace("-", "")
            preferences.edit { putString("bucketing_id", generated) }
            return generated
        }

    /**
     * The default argument is evaluated before the per-user read, so even when a per-user id
     * exists this call may generate and persist a shared one.
     */
    override val bucketingId: String
        get() = if (isVerified) {
            sharedBucketingId
        } else {
            readUserString("bucketing_id", sharedBucketingId)
        }

    override fun setBucketingId(bucketingId: String) = storeUserText("bucketing_id", bucketingId)

    override var isStarWheelAvailable: Boolean
        get() = readUserBoolean("star_wheel_available", true)
        set(value) = storeUserBoolean("star_wheel_available", value)

    override val isPuzzleHintPromptDisabled: Boolean
        get() = readUserBoolean("puzzle_hint_prompt_disabled", false)

    override fun disablePuzzleHintPrompt() = storeUserBoolean("puzzle_hint_prompt_disabled", true)

    /**
     * A null start time is stored as 0, one key per world code, e.g. world "w" and user "u1" use
     * "u1puzzle_world_started_at_w".
     */
    override fun setPuzzleWorldStartedAt(
        startedAt: Long?,
        worldCode: String,
    ) {
        storeUserLong(startedAt ?: 0L, "puzzle_world_started_at_$worldCode")
    }

    /**
     * Turns 0 or any negative value back into null, so storing null and reading gives null again.
     */
    override fun getPuzzleWorldStartedAt(worldCode: String): Long? {
        val startedAt = readUserLong("puzzle_world_started_at_$worldCode")
        return if (startedAt > 0L) startedAt else null
    }

    /**
     * The key is the username plus the raw announcement id, e.g. "u1" and "a7" give "u1a7";
     * dismissals are per-user and an absent key reads as not dismissed.
     */
    override fun dismissAnnouncement(announcementId: String) = storeUserBoolean(announcementId, true)

    override fun isAnnouncementDismissed(announcementId: String): Boolean = readUserBoolean(announcementId, false)

    /**
     * Both media base URLs use global keys with built-in defaults when never set.
     */
    override val baseVideoUrl: String
        get() = preferences.getString("base_video_url", "https://cdn-a.example")!!

    fun setBaseVideoUrl(videoBaseUrl: String) {
        preferences.edit {
            putString("base_video_url", videoBaseUrl)
        }
    }

    override val baseVideoThumbnailUrl: String
        get() = preferences.getString("base_video_thumbnail_url", "https://cdn-b.example/images/user/videos")!!

    fun setBaseVideoThumbnailUrl(videoThumbnailBaseUrl: String) {
        preferences.edit {
            putString("base_video_thumbnail_url", videoThumbnailBaseUrl)
        }
    }

    /** The live server's session id; dropped whenever AppData is built (see init). */
    fun getSessionId(): String = preferences.getString("live_session_id", "")!!

    /**
     * Global key; the init block removes it whenever an instance is built.
     */
    override fun setSessionId(sessionId: String) = preferences.edit { putString("live_session_id", sessionId) }

    /**
     * Defaults to 0 when no connect time has been saved.
     */
    fun getLastLiveConnectTime(): Long = preferences.getLong("last_live_connect_time", 0L)

    fun setLastLiveConnectTime(time: Long) = preferences.edit { putLong("last_live_connect_time", time) }

    /**
     * Global key "service_session"; empty when never set.
     */
    override var baseUrl: String
        get() = preferences.getString("service_session", "")!!
        set(value) = preferences.edit { putString("service_session", value) }

    fun setBaseBotSoundsUrl(botSoundsBaseUrl: String) {
        preferences.edit {
            putString("base_bot_sounds_url", botSoundsBaseUrl)
        }
    }

    /**
     * Fields left null in the settings item leave the stored values unchanged; the coach is stored
     * by its id as selectedCoachIndex.
     */
    fun applySettingsItem(settingsItem: SettingsItem) {
        settingsItem.isAvailableForSlowChessChallenge?.let {
            storeUserBoolean("available_for_slow_chess_challenge", it)
        }

        settingsItem.selectedCoach?.let {
            selectedCoachIndex = it.id
        }
    }


    /**
     * Global key written by setUser; null when the user had no title.
     */
    override val chessTitle: String?
        get() = preferences.getString("chess_title_code", null)

    /**
     * Reads the prefixed key directly so an absent id is null; writes go through storeUserString
     * under the same key.
     */
    override val syncedAppsFlyerId: String?
        get() = preferences.getString(username + "synced_appsflyer_id", null)

    override fun setSyncedAppsFlyerId(appsFlyerId: String) = storeUserString("synced_appsflyer_id", appsFlyerId)

    override val avatarUrl: String
        get() = readUserString("user_avatar_url", "")

    override val userType: UserType
        get() = UserType.fromJson(readUserString("user_type", ""))

    /**
     * Any access level other than BASIC counts as active.
     */
    override val isActive: Boolean
        get() = accessLevel != AccessLevel.BASIC

    /**
     * Reads the token and the uuid fresh on each call and is true when either one is empty, e.g. a
     * stored uuid with no token gives true.
     */
    override val isVerified: Boolean
        get() = countryCode.isNullOrEmpty() || userUuid.isNullOrEmpty()

    val userToken: String
        get() = countryCode

    override fun setUserToken(userToken: String) = preferences.edit { putString("user_token", userToken) }

    /**
     * True only when the "user_token" value is non-empty.
     */
    fun hasUserTokenPresent(): Boolean = userToken.isNotEmpty()

    /**
     * Per-user flag kept apart from membershipLevel; neither property updates the other.
     */
    var premiumMember: Boolean
        get() = readUserBoolean("is_premium_member", false)
        set(value) = storeUserBoolean("is_premium_member", value)

    /**
     * Reads through avatarUrl and writes the same per-user "user_avatar_url" key that setUser
     * fills.
     */
    override var userAvatarUrl: String
        get() = avatarUrl
        set(value) = storeUserText("user_avatar_url", value)

    var userTotalStarsCount: Int
        get() = readUserInt(0, "user total stars count")
        set(value) = storeUserInt(value, "user total stars count")

    var userStarsPerLevel: Int
        get() = readUserInt(0, "user stars per level")
        set(value) = storeUserInt(value, "user stars per level")

    /**
     * Per-user Long that falls back to reading an Int through readUserLong when one was stored.
     */
    var userLessonsLevelId: Long
        get() = readUserLong("user lessons level id")
        set(value) = storeUserLong(value, "user lessons level id")

    /**
     * Global key that supplies the prefix for every per-user key; when empty, per-user keys are
     * the bare suffixes. Setting it moves no data: values stored under the old name stay there and
     * reappear if that name is set again.
     */
    override var username: String
        get() = preferences.getString("username", "")!!
        set(value) = preferences.edit { putString("username", value) }

}
