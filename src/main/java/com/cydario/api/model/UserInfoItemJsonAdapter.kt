/*
 * Converts UserInfoItem to and from JSON using Moshi's streaming reader and writer. The
 * constructor asks the given Moshi for one delegate adapter per distinct property type, and fields
 * of the same type share that adapter. fromJson reads the object key by key into nullable locals,
 * matching names against a fixed option table. Once the object ends, it builds the item and
 * rejects explicit nulls or absent keys for non-nullable properties. toJson writes all twelve
 * properties back in a fixed order. No field changes after construction, so one instance serves
 * repeated calls.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserInfoItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserInfoItem>() {
    /**
     * The order of keys here fixes the indexes that selectName returns, so index 0 is id and index
     * 11 is avatarObject. The when branches in fromJson must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "userType",
        "chessTitle",
        "hasGoldAccess",
        "avatarFile",
        "liveChessRating",
        "userId",
        "totalStars",
        "sessionId",
        "subscriptionPlatform",
        "canHaveGoldAvatar",
        "avatarObject",
    )

    /**
     * Shared by id, avatarFile and sessionId. The last argument names a property for Moshi's
     * adapter lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val userTypeAdapter: JsonAdapter<UserType> = moshi.adapter(
        UserType::class.java,
        emptySet(),
        "userType",
    )

    /**
     * Uses the same String lookup as stringAdapter, but is typed nullable so chessTitle may
     * receive JSON null without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "chessTitle",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasGoldAccess",
    )

    /**
     * Serves liveChessRating, userId and totalStars alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "liveChessRating",
    )

    private val nullableUserSubscriptionPlatformAdapter: JsonAdapter<UserSubscriptionPlatform?> =
        moshi.adapter(
            UserSubscriptionPlatform::class.java,
            emptySet(),
            "subscriptionPlatform",
        )

    private val nullableAvatarObjectItemAdapter: JsonAdapter<AvatarObjectItem?> =
        moshi.adapter(
            AvatarObjectItem::class.java,
            emptySet(),
            "avatarObject",
        )

    /**
     * Capacity 34 is the exact length of the text built: 21 characters of prefix, 12 of the type
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserInfoItem").append(')')
    }

    override fun fromJson(reader: JsonReader): UserInfoItem {
        // Each local starts as null, so after the loop a null means the key never appeared. If a
        // key repeats, its later value overwrites the earlier one.
        var id: String? = null
        var userType: UserType? = null
        var chessTitle: String? = null
        var hasGoldAccess: Boolean? = null
        var avatarFile: String? = null
        var liveChessRating: Int? = null
        var userId: Int? = null
        var totalStars: Int? = null
        var sessionId: String? = null
        var subscriptionPlatform: UserSubscriptionPlatform? = null
        var canHaveGoldAvatar: Boolean? = null
        var avatarObject: AvatarObjectItem? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that case falls through to the
            // else branch.
            when (reader.selectName(options)) {
                // A JSON null for a non-nullable property fails here at once, naming the property
                // and the reader's current path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> userType = userTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType", "userType", reader)
                // Nullable properties accept either null or a value, with no check.
                2 -> chessTitle = nullableStringAdapter.fromJson(reader)
                3 -> hasGoldAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasGoldAccess", "hasGoldAccess", reader)
                4 -> avatarFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarFile", "avatarFile", reader)
                5 -> liveChessRating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveChessRating", "liveChessRating", reader)
                6 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                7 -> totalStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalStars", "totalStars", reader)
                8 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                9 -> subscriptionPlatform = nullableUserSubscriptionPlatformAdapter.fromJson(reader)
                10 -> canHaveGoldAvatar = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canHaveGoldAvatar", "canHaveGoldAvatar", reader)
                11 -> avatarObject = nullableAvatarObjectItemAdapter.fromJson(reader)
                else -> {
                    // Both skips are needed, first the name and then its value, so unknown keys
                    // are ignored without breaking the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the checks below, so a missing required key is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // Any required local still null here was absent from the JSON. For example, an object with
        // no sessionId throws missingProperty for sessionId, while an absent chessTitle,
        // subscriptionPlatform or avatarObject simply stays null.
        return UserInfoItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
            chessTitle = chessTitle,
            hasGoldAccess = hasGoldAccess ?: throw Util.missingProperty("hasGoldAccess", "hasGoldAccess", reader),
            avatarFile = avatarFile ?: throw Util.missingProperty("avatarFile", "avatarFile", reader),
            liveChessRating = liveChessRating ?: throw Util.missingProperty(
                "liveChessRating",
                "liveChessRating",
                reader,
            ),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            totalStars = totalStars ?: throw Util.missingProperty("totalStars", "totalStars", reader),
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            subscriptionPlatform = subscriptionPlatform,
            canHaveGoldAvatar = canHaveGoldAvatar ?: throw Util.missingProperty(
                "canHaveGoldAvatar",
                "canHaveGoldAvatar",
                reader,
            ),
            avatarObject = avatarObject,
        )
    }

    override fun toJson(writer: JsonWriter, value: UserInfoItem?) {
        // A null item is refused rather than written as JSON null. Callers who need null output
        // must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included. Whether a null one appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("userType")
        userTypeAdapter.toJson(writer, value.userType)
        writer.name("chessTitle")
        nullableStringAdapter.toJson(writer, value.chessTitle)
        writer.name("hasGoldAccess")
        booleanAdapter.toJson(writer, value.hasGoldAccess)
        writer.name("avatarFile")
        stringAdapter.toJson(writer, value.avatarFile)
        writer.name("liveChessRating")
        intAdapter.toJson(writer, value.liveChessRating)
        writer.name("userId")
        intAdapter.toJson(writer, value.userId)
        writer.name("totalStars")
        intAdapter.toJson(writer, value.totalStars)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("subscriptionPlatform")
        nullableUserSubscriptionPlatformAdapter.toJson(writer, value.subscriptionPlatform)
        writer.name("canHaveGoldAvatar")
        booleanAdapter.toJson(writer, value.canHaveGoldAvatar)
        writer.name("avatarObject")
        nullableAvatarObjectItemAdapter.toJson(writer, value.avatarObject)
        writer.endObject()
    }
}
