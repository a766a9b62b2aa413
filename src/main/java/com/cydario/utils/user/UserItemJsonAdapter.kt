/*
 * Converts UserItem to and from a JSON object with Moshi. The constructor asks the given Moshi for
 * one delegate adapter per value type. fromJson walks the object's keys and matches each one
 * against the options table by index. It hands each value to its delegate and keeps the result in
 * a local that starts null, then checks the required values after the closing brace and builds the
 * UserItem. toJson writes every key in a fixed order through the same delegates. Several delegates
 * serve two keys of the same type.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserItemJsonAdapter(moshi: Moshi) : JsonAdapter<UserItem>() {
    /**
     * The index of each name here is what selectName returns, so branch 0 is id and branch 13 is
     * starsAllTime. Inserting or reordering a name shifts every later index, and the when branches
     * in fromJson must then be renumbered to match.
     */
    private val options: Options = Options.of(
        "id",
        "numericId",
        "username",
        "realName",
        "membershipLevel",
        "accessLevel",
        "userType",
        "countryId",
        "timeZone",
        "chessTitle",
        "avatar",
        "level",
        "joinDate",
        "starsAllTime",
    )

    /**
     * Serves both id and username. The last argument only names a property for Moshi's messages;
     * it does not tie this delegate to the id key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Uses the primitive long type, so JSON numbers come back as Long. It is also used for
     * joinDate, which has the same type.
     */
    private val numericIdAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "numericId",
    )

    /**
     * Nullable string delegate shared by realName and timeZone. Neither key is checked for null in
     * fromJson, so a JSON null or a missing key leaves the property null.
     */
    private val realNameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "realName",
    )

    private val membershipLevelAdapter: JsonAdapter<MembershipLevel> = moshi.adapter(
        MembershipLevel::class.java,
        emptySet(),
        "membershipLevel",
    )

    private val accessLevelAdapter: JsonAdapter<AccessLevel> = moshi.adapter(
        AccessLevel::class.java,
        emptySet(),
        "accessLevel",
    )

    private val userTypeAdapter: JsonAdapter<UserType> = moshi.adapter(
        UserType::class.java,
        emptySet(),
        "userType",
    )

    /**
     * Uses the boxed Integer type rather than the primitive type used for starsAllTime, matching
     * the nullable countryId, which fromJson never rejects for null.
     */
    private val countryIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "countryId",
    )

    private val chessTitleAdapter: JsonAdapter<ChessTitleItem?> = moshi.adapter(
        ChessTitleItem::class.java,
        emptySet(),
        "chessTitle",
    )

    private val avatarAdapter: JsonAdapter<AvatarItem> = moshi.adapter(
        AvatarItem::class.java,
        emptySet(),
        "avatar",
    )

    private val levelAdapter: JsonAdapter<LevelItem> = moshi.adapter(
        LevelItem::class.java,
        emptySet(),
        "level",
    )

    /**
     * Primitive int delegate. A null it returns becomes an exception in fromJson because
     * starsAllTime is required.
     */
    private val starsAllTimeAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "starsAllTime",
    )

    /**
     * Returns a UserItem or throws; it never returns null despite the nullable return type. A
     * required key that is present with a null value fails inside the loop via unexpectedNull,
     * while one that never appears fails after endObject via missingProperty. If a key repeats,
     * the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): UserItem? {
        // Every local starts null, and a null that survives the loop marks a key that was never
        // seen.
        var id: String? = null
        var numericId: Long? = null
        var username: String? = null
        var realName: String? = null
        var membershipLevel: MembershipLevel? = null
        var accessLevel: AccessLevel? = null
        var userType: UserType? = null
        var countryId: Int? = null
        var timeZone: String? = null
        var chessTitle: ChessTitleItem? = null
        var avatar: AvatarItem? = null
        var level: LevelItem? = null
        var joinDate: Long? = null
        var starsAllTime: Int? = null
        // The reader must be positioned at the start of an object, because beginObject fails on
        // any other token.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options. For a name not
            // in the list it returns -1 and leaves that name unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    numericId = numericIdAdapter.fromJson(reader)
                    if (numericId == null) {
                        throw Util.unexpectedNull(
                            "numericId", "numericId", reader,
                        )
                    }
                }

                2 -> {
                    username = stringAdapter.fromJson(reader)
                    if (username == null) {
                        throw Util.unexpectedNull(
                            "username", "username", reader,
                        )
                    }
                }

                // realName is optional, so its null result is kept without a check.
                3 -> {
                    realName = realNameAdapter.fromJson(reader)
                }

                4 -> {
                    membershipLevel = membershipLevelAdapter.fromJson(reader)
                    if (membershipLevel == null) {
                        throw Util.unexpectedNull(
                            "membershipLevel", "membershipLevel", reader,
                        )
                    }
                }

                5 -> {
                    accessLevel = accessLevelAdapter.fromJson(reader)
                    if (accessLevel == null) {
                        throw Util.unexpectedNull(
                            "accessLevel", "accessLevel", reader,
                        )
                    }
                }

                6 -> {
                    userType = userTypeAdapter.fromJson(reader)
                    if (userType == null) {
                        throw Util.unexpectedNull("userType", "userType", reader)
                    }
                }

                7 -> {
                    countryId = countryIdAdapter.fromJson(reader)
                }

                8 -> {
                    // timeZone reuses the nullable string delegate and, like realName, may stay
                    // null.
                    timeZone = realNameAdapter.fromJson(reader)
                }

                9 -> {
                    chessTitle = chessTitleAdapter.fromJson(reader)
                }

                10 -> {
                    avatar = avatarAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar", "avatar", reader)
                    }
                }

                11 -> {
                    level = levelAdapter.fromJson(reader)
                    if (level == null) {
                        throw Util.unexpectedNull("level", "level", reader)
                    }
                }

                12 -> {
                    // joinDate is read with the same long delegate as numericId and is required,
                    // unlike the four optional values.
                    joinDate = numericIdAdapter.fromJson(reader)
                    if (joinDate == null) {
                        throw Util.unexpectedNull(
                            "joinDate", "joinDate", reader,
                        )
                    }
                }

                13 -> {
                    starsAllTime = starsAllTimeAdapter.fromJson(reader)
                    if (starsAllTime == null) {
                        throw Util.unexpectedNull(
                            "starsAllTime", "starsAllTime", reader,
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required-value checks, so a missing key is
        // reported only after the whole object has been read.
        reader.endObject()
        // Each "?: throw" turns a still-null required local into a missingProperty exception,
        // while realName, countryId, timeZone and chessTitle pass through as null. For example, an
        // object with every key except level yields an exception naming level instead of a
        // UserItem.
        return UserItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            numericId = numericId ?: throw Util.missingProperty(
                "numericId", "numericId", reader,
            ),
            username = username ?: throw Util.missingProperty(
                "username", "username", reader,
            ),
            realName = realName,
            membershipLevel = membershipLevel ?: throw Util.missingProperty(
                "membershipLevel", "membershipLevel", reader,
            ),
            accessLevel = accessLevel ?: throw Util.missingProperty(
                "accessLevel", "accessLevel", reader,
            ),
            userType = userType ?: throw Util.missingProperty(
                "userType", "userType", reader,
            ),
            countryId = countryId,
            timeZone = timeZone,
            chessTitle = chessTitle,
            avatar = avatar ?: throw Util.missingProperty(
                "avatar", "avatar", reader,
            ),
            level = level ?: throw Util.missingProperty(
                "level", "level", reader,
            ),
            joinDate = joinDate ?: throw Util.missingProperty(
                "joinDate", "joinDate", reader,
            ),
            starsAllTime = starsAllTime ?: throw Util.missingProperty(
                "starsAllTime", "starsAllTime", reader,
            ),
        )
    }

    /**
     * Writes all fourteen keys in the same order as options, each through the delegate fromJson
     * uses for it, so fromJson can read the output back key for key. A null value is refused, so
     * callers that need to write null wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: UserItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("numericId")
        numericIdAdapter.toJson(writer, value.numericId)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("realName")
        // realName, countryId, timeZone and chessTitle may be null here, and they are handed to
        // their delegates as they are.
        realNameAdapter.toJson(writer, value.realName)
        writer.name("membershipLevel")
        membershipLevelAdapter.toJson(writer, value.membershipLevel)
        writer.name("accessLevel")
        accessLevelAdapter.toJson(writer, value.accessLevel)
        writer.name("userType")
        userTypeAdapter.toJson(writer, value.userType)
        writer.name("countryId")
        countryIdAdapter.toJson(writer, value.countryId)
        writer.name("timeZone")
        realNameAdapter.toJson(writer, value.timeZone)
        writer.name("chessTitle")
        chessTitleAdapter.toJson(writer, value.chessTitle)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)
        writer.name("level")
        levelAdapter.toJson(writer, value.level)
        writer.name("joinDate")
        numericIdAdapter.toJson(writer, value.joinDate)
        writer.name("starsAllTime")
        starsAllTimeAdapter.toJson(writer, value.starsAllTime)
        writer.endObject()
    }

    /**
     * The capacity of 30 fits the label exactly: 21 characters of prefix, 8 for UserItem and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserItem").append(')')
    }
}
