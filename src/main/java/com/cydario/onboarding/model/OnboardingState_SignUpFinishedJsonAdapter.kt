/*
 * Converts `OnboardingState.SignUpFinished` to and from a JSON object with four keys. Each value
 * is handled by an adapter for that field's type, taken from the supplied Moshi instance. Reading
 * accepts the keys in any order, skips unknown keys and builds the state only after the object is
 * closed. Writing emits all four keys in a fixed order. Every field is required and none has a
 * default, so no constructor mask or reflection is involved.
 */
package com.cydario.onboarding.model

import com.cydario.analytics.event.onboarding.SignupMethod2
import com.cydario.avatar.model.Avatar
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.user.UserType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnboardingState_SignUpFinishedJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingState.SignUpFinished>() {
    /**
     * The position of each name fixes the index that the `when` branches in `fromJson` match.
     * Reordering the names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authenticationSource",
        "authenticationMethod", "userType", "avatar")
    /**
     * The field adapters are resolved once, when this adapter is constructed, from the Moshi
     * instance passed in. Any adapters registered there for these types are therefore used.
     */
    private val authenticationSourceAdapter: JsonAdapter<AnalyticsScreen> =
        moshi.adapter(AnalyticsScreen::class.java, emptySet(), "authenticationSource")
    private val authenticationMethodAdapter: JsonAdapter<SignupMethod2> =
        moshi.adapter(SignupMethod2::class.java, emptySet(), "authenticationMethod")
    private val userTypeAdapter: JsonAdapter<UserType> =
        moshi.adapter(UserType::class.java, emptySet(), "userType")
    private val avatarAdapter: JsonAdapter<Avatar> =
        moshi.adapter(Avatar::class.java, emptySet(), "avatar")

    override fun fromJson(reader: JsonReader): OnboardingState.SignUpFinished {
        var authenticationSource: AnalyticsScreen? = null
        var authenticationMethod: SignupMethod2? = null
        var userType: UserType? = null
        var avatar: Avatar? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An unknown key returns -1, and both its
            // name and its value are skipped.
            when (reader.selectName(options)) {
                // An explicit null value fails here with `unexpectedNull`, naming the field and
                // the reader path. This keeps it distinct from a key that is absent.
                0 -> authenticationSource =
                    authenticationSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authenticationSource", "authenticationSource", reader)
                1 -> authenticationMethod =
                    authenticationMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authenticationMethod", "authenticationMethod", reader)
                2 -> userType = userTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType", "userType", reader)
                3 -> avatar = avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in parameter order, so the error names the first one missing.
        // For example, input with only "authenticationSource" and "userType" fails on
        // "authenticationMethod".
        return OnboardingState.SignUpFinished(
            authenticationSource = authenticationSource ?: throw Util.missingProperty("authenticationSource",
                "authenticationSource", reader),
            authenticationMethod = authenticationMethod ?: throw Util.missingProperty("authenticationMethod",
                "authenticationMethod", reader),
            userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnboardingState.SignUpFinished?) {
        // Writing a null value throws, so nullable positions need `nullSafe()`.
        val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("authenticationSource")
        authenticationSourceAdapter.toJson(writer, value_.authenticationSource)
        writer.name("authenticationMethod")
        authenticationMethodAdapter.toJson(writer, value_.authenticationMethod)
        writer.name("userType")
        userTypeAdapter.toJson(writer, value_.userType)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }

    /**
     * Capacity 52 equals the appended text's length (21 + 30 + 1), so the builder never has to
     * grow.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("OnboardingState.SignUpFinished").append(")")
    }
}
