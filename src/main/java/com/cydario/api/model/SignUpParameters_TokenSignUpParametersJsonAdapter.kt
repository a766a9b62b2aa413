/*
 * Converts TokenSignUpParameters to and from JSON objects with Moshi. It reads the nine known keys
 * in any order and skips unknown ones. fromJson gathers each value into a local and tracks in a
 * bit mask which defaultable parameters were read. It then calls the primary constructor directly
 * or, when a default is needed, looks up the synthetic defaults constructor by reflection and
 * caches it. toJson writes all nine keys in a fixed order through the same delegate adapters. The
 * cached constructor is the adapter's only mutable state and is shared across calls.
 */
package com.cydario.api.model

import com.cydario.utils.user.BasicAvatar
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignUpParameters_TokenSignUpParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpParameters.TokenSignUpParameters>() {

    /**
     * selectName returns a name's index in this list, so this order fixes the branch numbers 0 to
     * 8 in fromJson; reordering entries without renumbering the branches would route values into
     * the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email",
            "username",
            "userType",
            "locale",
            "avatar",
            "optInAccepted",
            "bucketingId",
            "googleIdToken",
            "googleSignInClient",
        )

    /**
     * One String adapter serves every string field. Adapters from Moshi.adapter return null for a
     * JSON null, so each string branch in fromJson turns that null into an error itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )

    private val avatarAdapter: JsonAdapter<BasicAvatar> =
        moshi.adapter(
            BasicAvatar::class.java,
            emptySet(),
            "avatar",
        )

    /**
     * Uses the boxed Boolean type, so a JSON null or a missing key can stay null instead of
     * failing as the string fields do.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "optInAccepted",
        )

    @Volatile
    private var constructorRef: Constructor<SignUpParameters.TokenSignUpParameters>? = null

    override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(").append("SignUpParameters.TokenSignUpParameters").append(')')
        }

    /**
     * Every field except optInAccepted must end up non-null, or a Moshi data exception from Util
     * is thrown; bucketingId and googleSignInClient may be absent but not explicitly null.
     */
    override fun fromJson(reader: JsonReader): SignUpParameters.TokenSignUpParameters {
        var email: String? = null
        var username: String? = null
        var userType: String? = null
        var locale: String? = null
        var avatar: BasicAvatar? = null
        var optInAccepted: Boolean? = null
        var bucketingId: String? = null
        var googleIdToken: String? = null
        var googleSignInClient: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options; both the name and its value are
                    // skipped, so extra keys in the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here at once; an absent key is caught later by
                    // missingProperty when the object is built.
                    email =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "email",
                            "email",
                            reader,
                        )
                }

                1 -> {
                    username =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "username",
                            "username",
                            reader,
                        )
                }

                2 -> {
                    userType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userType",
                            "userType",
                            reader,
                        )
                }

                3 -> {
                    locale =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "locale",
                            "locale",
                            reader,
                        )
                }

                4 ->
                    avatar =
                        avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "avatar",
                            "avatar",
                            reader,
                        )

                // Stored as read, so a JSON null and a missing key both leave it null; this field
                // never touches the mask.
                5 ->
                    optInAccepted = booleanAdapter.fromJson(reader)

                6 -> {
                    bucketingId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketingId", "bucketingId", reader)
                    // Bit 6 matches bucketingId's index among the constructor parameters, so
                    // clearing it makes the defaults constructor use the value read instead of its
                    // default.
                    mask = mask and 64.inv()
                }

                7 ->
                    googleIdToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "googleIdToken",
                            "googleIdToken",
                            reader,
                        )

                8 -> {
                    googleSignInClient =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "googleSignInClient",
                            "googleSignInClient",
                            reader,
                        )
                    // Bit 8 matches googleSignInClient, the ninth constructor parameter.
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 6 (64) and 8 (256) cleared is -1 - 64 - 256 = -321, so this branch runs
        // only when both defaultable strings were read; then the plain constructor can be used and
        // the casts cannot fail.
        if (mask == -321) {
            @Suppress("UNCHECKED_CAST")
            return SignUpParameters.TokenSignUpParameters(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                username = username ?: throw Util.missingProperty("username", "username", reader),
                userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
                locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                optInAccepted = optInAccepted,
                bucketingId = bucketingId as String,
                googleIdToken = googleIdToken ?: throw Util.missingProperty("googleIdToken", "googleIdToken", reader),
                googleSignInClient = googleSignInClient as String,
            )
        } else {
            // Some defaults are needed: use the synthetic constructor taking the mask and a marker
            @Suppress("UNCHECKED_CAST")
            return run {
                // Reads the volatile field once into a local, so the null check and the use see
                // the same value. For example, a body with bucketingId but no googleSignInClient
                // gives mask -65; bit 8 is still set, so the null passed for googleSignInClient is
                // replaced by its default.
                val localConstructorRef = this.constructorRef
                // The signature is the nine property types followed by an int mask and Moshi's
                // marker type; if it differs from the constructor Kotlin generates for defaults,
                // getDeclaredConstructor throws NoSuchMethodException.
                return@run localConstructorRef ?: SignUpParameters.TokenSignUpParameters::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BasicAvatar::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // Caches the constructor, so the reflective lookup happens only until one call
                    // has stored it.
                    this.constructorRef = it
                }
            }.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                username ?: throw Util.missingProperty("username", "username", reader),
                userType ?: throw Util.missingProperty("userType", "userType", reader),
                locale ?: throw Util.missingProperty("locale", "locale", reader),
                avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                optInAccepted,
                bucketingId,
                googleIdToken ?: throw Util.missingProperty("googleIdToken", "googleIdToken", reader),
                googleSignInClient,
                mask,
                null,
            )
        }
    }

    /**
     * A null item is rejected rather than written as JSON null; callers that need null must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SignUpParameters.TokenSignUpParameters?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Writes keys in the order of options, with the same delegate adapters used for reading;
        // optInAccepted goes through the nullable Boolean adapter, so a null value does not throw
        // here.
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("userType")
        stringAdapter.toJson(writer, value_.userType)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value_.avatar)
        writer.name("optInAccepted")
        booleanAdapter.toJson(writer, value_.optInAccepted)
        writer.name("bucketingId")
        stringAdapter.toJson(writer, value_.bucketingId)
        writer.name("googleIdToken")
        stringAdapter.toJson(writer, value_.googleIdToken)
        writer.name("googleSignInClient")
        stringAdapter.toJson(writer, value_.googleSignInClient)
        writer.endObject()
    }
}
