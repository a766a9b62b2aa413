/*
 * Builds AppData over the "app_data" shared preferences and checks what it keeps there. This
 * covers the first-run flag, the signed-in user's fields, settings stored per username, the
 * fallback for an unreadable lessons level, the two bucketing ids and the keys the constructor
 * removes. Many checks read through a fresh instance over the same preferences, which proves a
 * value was stored and not only held in memory.
 */
package com.cydario.statics

import android.app.Application
import android.content.Context
import com.cydario.api.NetModule
import com.cydario.chessboard.theme.ThemePreferences
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.utils.user.AccessLevel
import com.cydario.utils.user.AvatarItem
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece
import com.cydario.utils.user.MembershipLevel
import com.cydario.utils.user.UserItem
import com.cydario.utils.user.UserType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** AppData keeps the first-run flag, the signed-in user's values and the session ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
    private val moshi = NetModule().provideMoshi()

    /**
     * Each call builds a new AppData over the same backing preferences.
     */
    private fun appData() = AppData(preferences, moshi, ApiHostStore(context), ThemePreferences(preferences, moshi))

    /**
     * A Gold parent whose uuid is "id-<name>" and whose avatar file is "<name>.png", with the
     * given lessons level.
     */
    private fun user(name: String, level: LevelItem) = UserItem(
        "id-$name", 1L, name, null, MembershipLevel.GOLD, AccessLevel.GOLD, UserType.PARENT, null, null, null,
        AvatarItem("https://img/$name.png", "$name.png", false, null), level, 0L, 0,
    )

    @Test
    fun firstRunIsMarkedDoneOnceAndStaysDone() {
        assertTrue(appData().isFirstRun)
        // A separate instance marks the flag, and a third one reads it back, so the flag is
        // persisted.
        appData().markFirstRunDone()
        assertFalse(appData().isFirstRun)
    }

    @Test
    fun setUserStoresTheUserAndPerUserValuesFollowTheUsername() {
        val data = appData()
        data.setUser(user("alice", LevelItem(7L, LevelPiece.ROOK, 3, 2)))
        // Set after setUser, so it is stored under alice's username.
        data.isSoundsEnabled = false
        assertEquals("alice", data.username)
        assertEquals("id-alice", data.userUuid)
        assertEquals(MembershipLevel.GOLD, data.membershipLevel)
        assertEquals(UserType.PARENT, data.userType)
        assertTrue(data.isActive)
        assertEquals(LevelItem(7L, LevelPiece.ROOK, 3, 2), data.lessonsLevel)

        // Bob has nothing stored, so he reads the defaults: sounds on and BASIC access. Switching
        // back to alice brings back her sounds-off setting, which shows the value is keyed by
        // username.
        data.username = "bob"
        assertTrue(data.isSoundsEnabled)
        assertEquals(AccessLevel.BASIC, data.accessLevel)
        data.username = "alice"
        assertFalse(data.isSoundsEnabled)
    }

    @Test
    fun unreadableStoredLevelFallsBackToTheFirstPawnLevel() {
        // Malformed JSON under the lessons-level key makes the getter return level 1, a pawn, 1
        // and 0 instead of throwing.
        preferences.edit().putString("user lessons level", "{not json").commit()
        assertEquals(LevelItem(1L, LevelPiece.PAWN, 1, 0), appData().lessonsLevel)
    }

    @Test
    fun sharedBucketingIdIsMadeOnceAndAPerUserIdServesSignedInUsers() {
        val data = appData()
        val shared = data.sharedBucketingId
        // 32 lowercase hex digits; a second instance reads the same value, so the id is made once
        // and stored.
        assertTrue(shared.matches(Regex("[0-9a-f]{32}")))
        assertEquals(shared, appData().sharedBucketingId)
        assertEquals(shared, data.bucketingId)

        // Signing in and setting a token leave bucketingId on the shared id until a per-user id is
        // set.
        data.setUser(user("alice", LevelItem(1L, LevelPiece.PAWN, 1, 0)))
        data.setUserToken("token")
        assertEquals("token", data.accessToken)
        assertEquals(shared, data.bucketingId)
        data.setBucketingId("alice-bucket")
        assertEquals("alice-bucket", data.bucketingId)
        // Setting the per-user id leaves the shared id unchanged.
        assertNotEquals("alice-bucket", data.sharedBucketingId)
    }

    @Test
    fun constructionClearsThePasswordAndTheStoredUsersPromoKeys() {
        // commit writes synchronously before the constructor runs. The stored username "alice"
        // selects which promo key goes: "alice" plus "first_promo_displayed". Bob's key belongs to
        // another user and stays.
        preferences.edit().putString("username", "alice").putString("password", "x")
            .putBoolean("alicefirst_promo_displayed", true).putBoolean("bobfirst_promo_displayed", true).commit()
        appData()
        assertNull(preferences.getString("password", null))
        assertFalse(preferences.contains("alicefirst_promo_displayed"))
        assertTrue(preferences.contains("bobfirst_promo_displayed"))
    }
}
