/*
 * Converts between LoginData and JSON objects. fromJson matches each key to an index in a fixed
 * name list, stores the decoded value in a local, and clears the matching bit in an int mask. It
 * then builds the object through LoginData's defaults-aware constructor, which it finds by
 * reflection and caches in a volatile field. That constructor uses the parsed value for each
 * cleared bit and the declared default for each bit still set. toJson writes all fourteen fields
 * in a fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [LoginData]. Fields absent from the JSON keep the defaults of
 * [LoginData]'s constructor, selected through the bit mask passed to the synthetic constructor.
 */
class LoginDataJsonAdapter(moshi: Moshi) : JsonAdapter<LoginData>() {
    /**
     * selectName returns a key's position in this list, or -1 for an unknown key, so the order
     * here must match the when branches and the mask bits in fromJson.
     */
    private val options = JsonReader.Options.of(
        "is_premium_member",
        "api_version",
        "auto_login_string",
        "session_id",
        "avatar_filename",
        "social_enabled",
        "user_type",
        "tactics_rating",
        "user_id",
        "level_id",
        "max_level_id",
        "stars",
        "stars_all_time",
        "username",
    )

    /**
     * The adapters are nullable, so a JSON null reaches the `?:` checks in fromJson instead of
     * failing inside the adapter.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "is_premium_member")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "api_version")
    /**
     * The same string adapter serves all five String? fields, and it passes JSON null through as a
     * value.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "auto_login_string")

    /**
     * Caches the reflective constructor lookup. If two threads race here, the lookup just runs
     * twice and yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LoginData>? = null

    override fun fromJson(reader: JsonReader): LoginData {
        // These starting values are placeholders. The constructor ignores any argument whose mask
        // bit is still set and uses the declared default instead.
        var is_premium_member = false
        var api_version = 0
        var auto_login_string: String? = null
        var session_id: String? = null
        var avatar_filename: String? = null
        var social_enabled = false
        var user_type: String? = null
        var tactics_rating = 0
        var user_id = 0
        var level_id = 0
        var max_level_id = 0
        var stars = 0
        var stars_all_time = 0
        // This starts as null, while the declared default is "". An absent key leaves bit 13 set,
        // so the result still gets "".
        var username: String? = null
        // For example, JSON holding only user_id gives -1 and 0xfffffeff, which clears only bit 8.
        // Every other field then takes its default.
        var mask = -1 // Initialize with all bits set to 1; each field read clears its bit
        reader.beginObject() // throws IOException
        while (reader.hasNext()) { // throws IOException
            // Index i clears bit i, so session_id (index 3) clears bit 3 with mask 0xfffffff7.
            when (reader.selectName(options)) { // throws IOException
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName() // throws IOException
                    // The value must also be skipped, or the next hasNext/selectName call would
                    // read it as a name.
                    reader.skipValue() // throws IOException
                }
                0 -> {
                    // A JSON null for a non-null Boolean throws instead of falling back to false.
                    val value = booleanAdapter.fromJson(reader) // throws IOException
                        ?: throw unexpectedNull("is_premium_member", "is_premium_member", reader)
                    is_premium_member = value
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val value = (intAdapter.fromJson(reader) // throws IOException
                        ?: throw unexpectedNull("api_version", "api_version", reader))
                    api_version = value
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null still clears the bit, so the field ends up null.
                    auto_login_string = nullableStringAdapter.fromJson(reader) // throws IOException
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    session_id = nullableStringAdapter.fromJson(reader) // throws IOException
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    avatar_filename = nullableStringAdapter.fromJson(reader) // throws IOException
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    val value = booleanAdapter.fromJson(reader) // throws IOException
                        ?: throw unexpectedNull("social_enabled", "social_enabled", reader)
                    social_enabled = value
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    user_type = nullableStringAdapter.fromJson(reader) // throws IOException
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    // A present key with a null value is an error for every Int field, even though
                    // an absent key is accepted.
                    tactics_rating = intAdapter.fromJson(reader) // throws IOException
                        ?: throw unexpectedNull(
                            "tactics_rating",
                            "tactics_rating",
                            reader,
                        )
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    user_id = intAdapter.fromJson(reader) // throws IOException
                        ?: throw unexpectedNull("user_id", "user_id", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    level_id = intAdapter.fromJson(reader) // throws IOException
                        ?: throw unexpectedNull("level_id", "level_id", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    max_level_id = intAdapter.fromJson(reader) // throws IOException
                        ?: throw unexpectedNull(
                            "max_level_id",
                            "max_level_id",
                            reader,
                        )
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    stars = intAdapter.fromJson(reader) // throws IOException
                        ?: throw unexpectedNull("stars", "stars", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    stars_all_time = intAdapter.fromJson(reader) // throws IOException
                        ?: throw unexpectedNull(
                            "stars_all_time",
                            "stars_all_time",
                            reader,
                        )
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    // An explicit "username": null clears bit 13, so the result is null rather
                    // than the "" default.
                    username = nullableStringAdapter.fromJson(reader) // throws IOException
                    mask = mask and 0xffffdfff.toInt()
                }
            }
        }
        // The object must be closed before construction so the reader is positioned after it.
        reader.endObject() // throws IOException
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The lookup lists the fourteen property types, then the Int mask, then the marker
            // type. This signature selects the constructor that applies defaults.
            localConstructor = LoginData::class.java.getDeclaredConstructor(
                Boolean::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = localConstructor
        }
        // The mask goes after the properties and null fills the marker slot. Every local is
        // passed, even the unread ones, because the mask decides which of them count.
        return localConstructor.newInstance(
            is_premium_member,
            api_version,
            auto_login_string,
            session_id,
            avatar_filename,
            social_enabled,
            user_type,
            tactics_rating,
            user_id,
            level_id,
            max_level_id,
            stars,
            stars_all_time,
            username,
            mask,
            null,
        )
    }

    /**
     * Null input is rejected here. Callers that need null output use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: LoginData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written whether or not it was read or still holds its default. A null
        // string goes through nullableStringAdapter, so the writer's own settings decide how it
        // appears.
        writer.beginObject() // throws IOException
        writer.name("is_premium_member")
        booleanAdapter.toJson(writer, value.is_premium_member)
        writer.name("api_version")
        intAdapter.toJson(writer, value.api_version)
        writer.name("auto_login_string")
        nullableStringAdapter.toJson(writer, value.auto_login_string)
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value.session_id)
        writer.name("avatar_filename")
        nullableStringAdapter.toJson(writer, value.avatar_filename)
        writer.name("social_enabled")
        booleanAdapter.toJson(writer, value.social_enabled)
        writer.name("user_type")
        nullableStringAdapter.toJson(writer, value.user_type)
        writer.name("tactics_rating")
        intAdapter.toJson(writer, value.tactics_rating)
        writer.name("user_id")
        intAdapter.toJson(writer, value.user_id)
        writer.name("level_id")
        intAdapter.toJson(writer, value.level_id)
        writer.name("max_level_id")
        intAdapter.toJson(writer, value.max_level_id)
        writer.name("stars")
        intAdapter.toJson(writer, value.stars)
        writer.name("stars_all_time")
        intAdapter.toJson(writer, value.stars_all_time)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.endObject() // throws IOException
    }

    /**
     * The adapter names the type it handles.
     */
    override fun toString() = "GeneratedJsonAdapter(${"LoginData"})"
}
