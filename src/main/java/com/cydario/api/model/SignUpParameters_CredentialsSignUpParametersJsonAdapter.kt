/*
 * Converts CredentialsSignUpParameters to and from JSON objects with Moshi. Reading matches each
 * name against a fixed options list and keeps each value in a nullable local. It also records in a
 * bit mask whether the defaulted bucketingId appeared. When it did, the primary constructor is
 * called; otherwise a synthetic constructor that takes the mask is looked up once by reflection,
 * cached, and left to fill in the default. Writing emits all eight fields in declaration order.
 */
package com.cydario.api.model

import com.cydario.utils.user.BasicAvatar
import com.squareup.moshi.JsonAdapter

import java.lang.reflect.Constructor

class SignUpParameters_CredentialsSignUpParametersJsonAdapter(moshi: com.squareup.moshi.Moshi) : JsonAdapter<SignUpParameters.CredentialsSignUpParameters>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("email", "username", "userType", "locale", "avatar", "optInAccepted", "bucketingId", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    private val avatarAdapter: JsonAdapter<BasicAvatar> = moshi.adapter(BasicAvatar::class.java, emptySet(), "avatar")
    /**
     * This is a boxed Boolean, so a JSON null reaches optInAccepted as null instead of failing.
     */
    private val optInAcceptedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "optInAccepted")
    /**
     * This is filled on the first read that lacks bucketingId; a concurrent first read may look
     * the constructor up again and store an equal one.
     */
    @Volatile
    private var cachedConstructor: Constructor<SignUpParameters.CredentialsSignUpParameters>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): SignUpParameters.CredentialsSignUpParameters {
        var email: String? = null
        var username: String? = null
        var userType: String? = null
        var locale: String? = null
        var avatar: BasicAvatar? = null
        var optInAccepted: Boolean? = null
        var bucketingId: String? = null
        var password: String? = null
        var localCacheConstructor: Constructor<SignUpParameters.CredentialsSignUpParameters>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Names outside options are skipped together with their values, so extra
                    // fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws here, while an absent field stays null and is reported
                // by missingProperty when the object is built.
                0 -> email = this.stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("email", "email", reader)
                1 -> username = this.stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("username", "username", reader)
                2 -> userType = this.stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("userType", "userType", reader)
                3 -> locale = this.stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("locale", "locale", reader)
                4 -> avatar = this.avatarAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("avatar", "avatar", reader)
                // Absent and null both leave optInAccepted null, since this branch has no null
                // check.
                5 -> optInAccepted = this.optInAcceptedAdapter.fromJson(reader)
                6 -> {
                    bucketingId = this.stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("bucketingId", "bucketingId", reader)
                    // Clears bit 6, the position of bucketingId among the constructor parameters:
                    // -1 and not 0x40 gives 0xffffffbf.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> password = this.stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("password", "password", reader)
            }
        }
        reader.endObject()
        // The mask equals 0xffffffbf only when bucketingId was read, so every parameter has a
        // value and the cast to String holds.
        return if (mask0 == 0xffffffbf.toInt()) {
            SignUpParameters.CredentialsSignUpParameters(
                email ?: throw com.squareup.moshi.internal.Util.missingProperty("email", "email", reader),
                username ?: throw com.squareup.moshi.internal.Util.missingProperty("username", "username", reader),
                userType ?: throw com.squareup.moshi.internal.Util.missingProperty("userType", "userType", reader),
                locale ?: throw com.squareup.moshi.internal.Util.missingProperty("locale", "locale", reader),
                avatar ?: throw com.squareup.moshi.internal.Util.missingProperty("avatar", "avatar", reader),
                optInAccepted,
                bucketingId as String,
                password ?: throw com.squareup.moshi.internal.Util.missingProperty("password", "password", reader),
            )
        } else {
            // Here bucketingId was absent, so the synthetic constructor receives the mask and uses
            // the declared default for each parameter whose bit is still set.
            localCacheConstructor = this.cachedConstructor
            if (localCacheConstructor == null) {
                // The types are the eight properties in order, then the Int mask and the marker
                // type; they must match the synthetic constructor.
                localCacheConstructor = SignUpParameters.CredentialsSignUpParameters::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, BasicAvatar::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = localCacheConstructor
            }
            // With mask -1, the null passed for bucketingId is replaced by the default empty
            // string.
            localCacheConstructor.newInstance(
                email ?: throw com.squareup.moshi.internal.Util.missingProperty("email", "email", reader),
                username ?: throw com.squareup.moshi.internal.Util.missingProperty("username", "username", reader),
                userType ?: throw com.squareup.moshi.internal.Util.missingProperty("userType", "userType", reader),
                locale ?: throw com.squareup.moshi.internal.Util.missingProperty("locale", "locale", reader),
                avatar ?: throw com.squareup.moshi.internal.Util.missingProperty("avatar", "avatar", reader),
                optInAccepted,
                bucketingId,
                password ?: throw com.squareup.moshi.internal.Util.missingProperty("password", "password", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: SignUpParameters.CredentialsSignUpParameters?) {
        // Nulls are rejected here; SignUpParametersVariantAdapter writes null itself and never
        // passes it on.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including an empty bucketingId and the password.
        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("username")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("userType")
        this.stringAdapter.toJson(writer, value.userType)
        writer.name("locale")
        this.stringAdapter.toJson(writer, value.locale)
        writer.name("avatar")
        this.avatarAdapter.toJson(writer, value.avatar)
        writer.name("optInAccepted")
        this.optInAcceptedAdapter.toJson(writer, value.optInAccepted)
        writer.name("bucketingId")
        this.stringAdapter.toJson(writer, value.bucketingId)
        writer.name("password")
        this.stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignUpParameters.CredentialsSignUpParameters)"
}
