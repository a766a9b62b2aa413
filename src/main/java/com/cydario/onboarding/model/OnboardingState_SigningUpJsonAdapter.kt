/*
 * Converts OnboardingState.SigningUp to and from a JSON object with Moshi, and hands each property
 * to an adapter for its type that is built once when this adapter is created. Reading walks the
 * object's keys and stores each known value in a local. For each of the eight optional properties
 * it sees, it clears one bit of an Int mask, and it skips unknown keys. If every optional property
 * was read, the primary constructor is called. Otherwise a default-argument constructor, found by
 * reflection, is called with the mask so that absent properties take their declared defaults.
 */
package com.cydario.onboarding.model

import com.cydario.api.model.LegalConditionsItem
import com.cydario.avatar.model.Avatar
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.user.UserType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class OnboardingState_SigningUpJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnboardingState.SigningUp>() {
    /**
     * The key order here must match fromJson: selectName returns the index of the matched name, so
     * 0 must stay authenticationSource and 9 optInStatus. Adding or reordering a key without
     * renumbering the when branches assigns values to the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "authenticationSource",
        "signupMethod",
        "userType",
        "avatar",
        "usernames",
        "selectedUsername",
        "legalConditions",
        "password",
        "email",
        "optInStatus",
    )
    private val authenticationSourceAdapter = moshi.adapter<AnalyticsScreen>(
        AnalyticsScreen::class.java,
        emptySet(),
        "authenticationSource",
    )
    private val signupMethodAdapter =
        moshi.adapter<SignupMethod>(SignupMethod::class.java, emptySet(), "signupMethod")
    private val userTypeAdapter =
        moshi.adapter<UserType?>(UserType::class.java, emptySet(), "userType")
    private val avatarAdapter =
        moshi.adapter<Avatar?>(Avatar::class.java, emptySet(), "avatar")
    /**
     * Built from a parameterized type because a bare Class would lose the String element type of
     * the list.
     */
    private val usernamesAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java,
        ),
        emptySet(),
        "usernames",
    )
    /**
     * Shared by selectedUsername, password and email, which all hold nullable strings.
     */
    private val stringAdapterNullable =
        moshi.adapter<String?>(String::class.java, emptySet(), "selectedUsername")
    private val legalConditionsItemAdapter =
        moshi.adapter<LegalConditionsItem?>(
            LegalConditionsItem::class.java,
            emptySet(),
            "legalConditions",
        )
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be stored as a null
     * optInStatus.
     */
    private val booleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "optInStatus")

    @Volatile
    private var constructorCache: Constructor<OnboardingState.SigningUp>? = null

    override fun fromJson(reader: JsonReader): OnboardingState.SigningUp {
        // Every property starts as null so that the code can tell an absent key from one that was
        // read.
        var authenticationSource: AnalyticsScreen? = null
        var signupMethod: SignupMethod? = null

        var userType: UserType? = null

        var avatar: Avatar? = null

        var usernames: List<String>? = null
        var selectedUsername: String? = null
        var legalConditions: LegalConditionsItem? = null
        var password: String? = null
        var email: String? = null
        var optInStatus: Boolean? = null

        // All bits start set. Bits 0x4 through 0x200 stand for userType through optInStatus, in
        // options order, and a cleared bit means that key was present. Bits 0 and 1 are never
        // cleared because authenticationSource and signupMethod are required.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key throws here at once. An absent key is caught
                    // only after the loop, by missingProperty.
                    authenticationSource = authenticationSourceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "authenticationSource",
                            "authenticationSource",
                            reader,
                        )
                }

                1 -> {
                    signupMethod = signupMethodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("signupMethod", "signupMethod", reader)
                }

                2 -> {
                    userType = userTypeAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null, so an explicit
                    // null reaches the constructor as null instead of as the property's default.
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    avatar = avatarAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    usernames = usernamesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("usernames", "usernames", reader)
                    // The bit is cleared only after the null check passes, which is what makes the
                    // later cast of usernames hold.
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    selectedUsername = stringAdapterNullable.fromJson(reader)
                    // If a key repeats, the later value overwrites the earlier one; the bit is
                    // already clear, so the mask does not change.
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    legalConditions = legalConditionsItemAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    password = stringAdapterNullable.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    email = stringAdapterNullable.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    optInStatus = booleanAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                -1 -> {
                    // selectName returned -1 for a name not in options. Both the name and its
                    // whole value, including any nested object or array, are consumed so that the
                    // loop stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present: use the primary constructor directly
        if (mask == -1021) {
            // This check runs only after the whole object is consumed, so the error means the key
            // never appeared.
            if (authenticationSource == null) {
                throw Util.missingProperty(
                    "authenticationSource",
                    "authenticationSource",
                    reader,
                )
            }
            if (signupMethod == null) {
                throw Util.missingProperty("signupMethod", "signupMethod", reader)
            }

            // The cast only drops nullability; mask == -1021 guarantees that usernames was read
            // and passed its null check.
            @Suppress("UNCHECKED_CAST")
            return OnboardingState.SigningUp(
                authenticationSource = authenticationSource,
                signupMethod = signupMethod,
                userType = userType,
                avatar = avatar,
                usernames = usernames as List<String>,
                selectedUsername = selectedUsername,
                legalConditions = legalConditions,
                password = password,
                email = email,
                optInStatus = optInStatus,
            )
        } else {
            // Example: an object with only authenticationSource, signupMethod and usernames clears
            // just 0x10, which gives mask -17. This branch then runs, and the other seven optional
            // properties take their defaults.
            @Suppress("DEPRECATION")
            var localConstructor = constructorCache
            if (localConstructor == null) {
                // The first ten parameter types mirror SigningUp's properties, followed by the Int
                // mask and Kotlin's default-argument marker type. If SigningUp's properties
                // change, this list must change with them, or getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = OnboardingState.SigningUp::class.java.getDeclaredConstructor(
                    AnalyticsScreen::class.java,
                    SignupMethod::class.java,
                    UserType::class.java,
                    Avatar::class.java,
                    List::class.java,
                    String::class.java,
                    LegalConditionsItem::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorCache = it }
            }
            // The constructor is looked up and cached before these checks run, so input that lacks
            // a required key still fills the cache.
            if (authenticationSource == null) {
                throw Util.missingProperty(
                    "authenticationSource",
                    "authenticationSource",
                    reader,
                )
            }
            if (signupMethod == null) {
                throw Util.missingProperty("signupMethod", "signupMethod", reader)
            }

            // Absent optional values are passed as null, and the set bits in mask make the
            // constructor use the defaults for them. The trailing null fills the marker parameter.
            val instance = localConstructor.newInstance(
                authenticationSource,
                signupMethod,
                userType,
                avatar,
                usernames,
                selectedUsername,
                legalConditions,
                password,
                email,
                optInStatus,
                mask,
                null,
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value: OnboardingState.SigningUp?) {
        // A null SigningUp is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All ten names are written in options order. Nullable adapters emit a null value, so
        // whether a null property appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("authenticationSource")
        authenticationSourceAdapter.toJson(writer, value.authenticationSource)
        writer.name("signupMethod")
        signupMethodAdapter.toJson(writer, value.signupMethod)
        writer.name("userType")
        userTypeAdapter.toJson(writer, value.userType)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)
        writer.name("usernames")
        usernamesAdapter.toJson(writer, value.usernames)
        writer.name("selectedUsername")
        stringAdapterNullable.toJson(writer, value.selectedUsername)
        writer.name("legalConditions")
        legalConditionsItemAdapter.toJson(writer, value.legalConditions)
        writer.name("password")
        stringAdapterNullable.toJson(writer, value.password)
        writer.name("email")
        stringAdapterNullable.toJson(writer, value.email)
        writer.name("optInStatus")
        booleanAdapter.toJson(writer, value.optInStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnboardingState.SigningUp)"
}
