/*
 * Persists avatar data in a private SharedPreferences file opened lazily on first access. The
 * animation version and sha are shared by every user of the device, while the intro flag and the
 * Moshi-serialized Avatar are stored under keys prefixed with the current username, so switching
 * users reads different values.
 */
package com.cydario.avatar.model

import android.content.Context
import androidx.core.content.edit
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.UserProfile
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

internal class AvatarPreferencesStorage(
  private val context: Context,
  private val moshi: Moshi,
  private val userDataStorage: UserProfile,
) {

  private val prefs by lazy {
    context.getSharedPreferences(AVATAR_PREFS_KEY, Context.MODE_PRIVATE)
  }

  @OptIn(ExperimentalStdlibApi::class)
  private val avatarAdapter by lazy { moshi.adapter<Avatar>() }

  /**
   * Verified users always count as having seen the intro; otherwise the per-user flag decides,
   * defaulting to false.
   */
  internal fun isIntroDisplayed() = userDataStorage.isVerified ||
    prefs.getBoolean("${userDataStorage.username}_${INTRO_DISPLAYED}", false)

  internal fun markIntroDisplayed() = prefs.edit {
    putBoolean("${userDataStorage.username}_${INTRO_DISPLAYED}", true)
  }

  internal fun getAvatarSha() = prefs.getString(AVATAR_SHA_KEY, null)

  internal fun saveAvatarSha(sha: String) = prefs.edit {
    putString(AVATAR_SHA_KEY, sha)
  }

  /**
   * Defaults to 1 when nothing was saved, which AnimationFileStore uses as the version of its
   * first cache lookup.
   */
  internal fun getAvatarVersion() = prefs.getInt(AVATAR_VERSION_KEY, 1)

  internal fun saveAvatarVersion(version: Int) = prefs.edit {
    putInt(AVATAR_VERSION_KEY, version)
  }

  /**
   * Returns null both when nothing is stored for this user and when the JSON fails to parse; the
   * failure is logged.
   */
  internal fun getAvatar(): Avatar? = prefs.getString(
    "${userDataStorage.username}_${AVATAR_KEY}",
    null,
  )?.let { json ->
    try {
      avatarAdapter.fromJson(json)
    } catch (e: Exception) {
      Log2.errorWithThrowable(
        TAG,
        e,
        "Failed to parse avatar from storage",
      )
      null
    }
  }

  internal fun saveAvatar(avatar: Avatar) = prefs.edit {
    // A serialization failure is logged and nothing is put, so the previously stored avatar stays
    // in place.
    try {
      val avatarDTO = avatarAdapter.toJson(avatar)
      putString("${userDataStorage.username}_${AVATAR_KEY}", avatarDTO)
    } catch (e: Exception) {
      Log2.errorWithThrowable(
        TAG,
        e,
        "Failed to save avatar to the storage",
      )
    }
  }

  private companion object {
    const val TAG = "AvatarPreferencesStorage"

    const val AVATAR_KEY = "avatar"
    const val AVATAR_SHA_KEY = "avatar_sha"
    const val AVATAR_VERSION_KEY = "avatar_version"
    const val AVATAR_PREFS_KEY = "avatar_prefs"

    const val INTRO_DISPLAYED = "intro_displayed"
  }
}
