/*
 * Describes where an upgrade prompt was opened from, as an analytics event name plus string
 * properties, and lets that description travel through Android Parcels. Each entry point is either
 * a data object with no properties or a data class carrying a few string fields. A data object
 * writes one placeholder int and restores its own singleton on read. A data class writes its
 * fields as strings, and its CREATOR reads them back in the same positions. Puzzle groups two
 * puzzle screens under one sealed parent.
 */
package com.cydario.utils.upgrade

import android.os.Parcel
import android.os.Parcelable
import com.cydario.utils.user.UserType

/**
 * eventName is fixed per subtype by its constructor call, so it never changes for a given subtype.
 * eventProperties is the per-event payload and is empty for every data object.
 */
sealed class UpgradeEventData(val eventName: String) : Parcelable {
    abstract val eventProperties: Map<String, String>

    data object UserProfile : UpgradeEventData("profileUpgradeButton") {
        override val eventProperties: Map<String, String> = emptyMap()
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The value 1 carries no data. createFromParcel reads it back, so what this object
            // writes and what it reads stay balanced.
            parcel.writeInt(1)
        }

        // On a data object, @JvmField exposes CREATOR as a static field of the object's class,
        // which is where the Parcelable machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> =
            object : Parcelable.Creator<UserProfile> {
                override fun createFromParcel(parcel: Parcel): UserProfile {
                    parcel.readInt()
                    // Returning the existing instance means the unparceled value is the same
                    // singleton, so identity checks and when-branches still match it.
                    return UserProfile
                }

                override fun newArray(size: Int): Array<UserProfile?> = arrayOfNulls(size)
            }
    }

    data object MainMenu : UpgradeEventData("burgerMenu") {
        override val eventProperties: Map<String, String> = emptyMap()
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MainMenu> =
            object : Parcelable.Creator<MainMenu> {
                override fun createFromParcel(parcel: Parcel): MainMenu {
                    parcel.readInt()
                    return MainMenu
                }

                override fun newArray(size: Int): Array<MainMenu?> = arrayOfNulls(size)
            }
    }

    data object Settings : UpgradeEventData("settingsMembership") {
        override val eventProperties: Map<String, String> = emptyMap()
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Settings> =
            object : Parcelable.Creator<Settings> {
                override fun createFromParcel(parcel: Parcel): Settings {
                    parcel.readInt()
                    return Settings
                }

                override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
            }
    }

    data object GameReview : UpgradeEventData("gameReview") {
        override val eventProperties: Map<String, String> = emptyMap()
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GameReview> =
            object : Parcelable.Creator<GameReview> {
                override fun createFromParcel(parcel: Parcel): GameReview {
                    parcel.readInt()
                    return GameReview
                }

                override fun newArray(size: Int): Array<GameReview?> = arrayOfNulls(size)
            }
    }

    /**
     * A nested sealed parent lets callers match both puzzle entry points with a single is Puzzle
     * check, while each keeps its own event name.
     */
    sealed class Puzzle(eventName: String) : UpgradeEventData(eventName) {
        data object FromMainScreen : Puzzle("puzzleMainScreenSolveButton") {
            override val eventProperties: Map<String, String> = emptyMap()
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FromMainScreen> =
                object : Parcelable.Creator<FromMainScreen> {
                    override fun createFromParcel(parcel: Parcel): FromMainScreen {
                        parcel.readInt()
                        return FromMainScreen
                    }

                    override fun newArray(size: Int): Array<FromMainScreen?> = arrayOfNulls(size)
                }
        }

        data object AfterPuzzle : Puzzle("puzzleSolveScreen") {
            override val eventProperties: Map<String, String> = emptyMap()
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<AfterPuzzle> =
                object : Parcelable.Creator<AfterPuzzle> {
                    override fun createFromParcel(parcel: Parcel): AfterPuzzle {
                        parcel.readInt()
                        return AfterPuzzle
                    }

                    override fun newArray(size: Int): Array<AfterPuzzle?> = arrayOfNulls(size)
                }
        }
    }

    data class Lesson(
        val lessonLevel: String,
    ) : UpgradeEventData("lessonMainScreenLessonButton") {
        /**
         * This is a getter, so the map is rebuilt on every read from the current field. For
         * example, Lesson("2") yields a single entry, lessonLevel to "2".
         */
        override val eventProperties: Map<String, String>
            get() = mapOf(
                "lessonLevel" to lessonLevel,
            )

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only lessonLevel is written, because eventName comes from the subtype and needs no
            // parceling.
            parcel.writeString(lessonLevel)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Lesson> =
                object : Parcelable.Creator<Lesson> {
                    // The cast throws if the parcel holds a null string, so a Lesson is never
                    // rebuilt with a null lessonLevel.
                    override fun createFromParcel(parcel: Parcel) = Lesson(parcel.readString() as String)

                    override fun newArray(size: Int): Array<Lesson?> = arrayOfNulls(size)
                }
        }
    }

    data class Avatar(
        val itemCode: String,
    ) : UpgradeEventData("avatarShop") {
        /**
         * The Kotlin field is itemCode, but the analytics key is avatarItemCode, so renaming one
         * does not rename the other.
         */
        override val eventProperties: Map<String, String>
            get() = mapOf(
                "avatarItemCode" to itemCode,
            )

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(itemCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Avatar> =
                object : Parcelable.Creator<Avatar> {
                    override fun createFromParcel(parcel: Parcel) = Avatar(parcel.readString() as String)

                    override fun newArray(size: Int): Array<Avatar?> = arrayOfNulls(size)
                }
        }
    }

    data class Video(
        val videoId: String,
        val videoCategory: String,
        val videoSkillLevel: String,
    ) : UpgradeEventData("videoPlayerUpgradeButton") {
        /**
         * Keys match the field names. For example, Video("v1", "tactics", "advanced") yields
         * videoId "v1", videoCategory "tactics" and videoSkillLevel "advanced".
         */
        override val eventProperties: Map<String, String>
            get() = mapOf(
                "videoId" to videoId,
                "videoCategory" to videoCategory,
                "videoSkillLevel" to videoSkillLevel,
            )

        override fun describeContents(): Int = 0
        /**
         * The write order must match the read order in createFromParcel: id, then category, then
         * skill level. Swapping two lines here would silently swap those fields when the parcel is
         * read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(videoId)
            parcel.writeString(videoCategory)
            parcel.writeString(videoSkillLevel)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Video> =
                object : Parcelable.Creator<Video> {
                    // Kotlin evaluates arguments left to right, so the three reads return id,
                    // category and skill level in the order they were written. Any of the casts
                    // throws if the parcel holds a null string.
                    override fun createFromParcel(parcel: Parcel) = Video(
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                    )

                    override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
                }
        }
    }

    data class Bots(
        val botCode: String,
    ) : UpgradeEventData("botBotsScreenUpgradeButton") {
        override val eventProperties: Map<String, String>
            get() = mapOf(
                "botCode" to botCode,
            )

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(botCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Bots> =
                object : Parcelable.Creator<Bots> {
                    override fun createFromParcel(parcel: Parcel) = Bots(parcel.readString() as String)

                    override fun newArray(size: Int): Array<Bots?> = arrayOfNulls(size)
                }
        }
    }

    data class Onboarding(
        val userType: UserType,
    ) : UpgradeEventData("onboarding") {
        /**
         * The analytics value comes from userType.type, while the parcel carries userType.name,
         * and the two need not be equal.
         */
        override val eventProperties: Map<String, String>
            get() = mapOf(
                "userType" to userType.type,
            )

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The constant name is written because createFromParcel rebuilds the value with
            // UserType.valueOf, which matches constant names only.
            parcel.writeString(userType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Onboarding> =
                object : Parcelable.Creator<Onboarding> {
                    // valueOf throws IllegalArgumentException for a name with no matching UserType
                    // constant.
                    override fun createFromParcel(parcel: Parcel) = Onboarding(
                        UserType.valueOf(parcel.readString() as String),
                    )

                    override fun newArray(size: Int): Array<Onboarding?> = arrayOfNulls(size)
                }
        }
    }

    data object PromotionDeepLink : UpgradeEventData("promotionDeepLink") {
        override val eventProperties: Map<String, String> = emptyMap()
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This follows the same placeholder scheme as the other data objects: one int is
            // written, and one int is read and discarded.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PromotionDeepLink> =
            object : Parcelable.Creator<PromotionDeepLink> {
                override fun createFromParcel(parcel: Parcel): PromotionDeepLink {
                    parcel.readInt()
                    return PromotionDeepLink
                }

                override fun newArray(size: Int): Array<PromotionDeepLink?> = arrayOfNulls(size)
            }
    }

    data object MembershipDeepLink : UpgradeEventData("membershipDeepLink") {
        override val eventProperties: Map<String, String> = emptyMap()
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MembershipDeepLink> =
            object : Parcelable.Creator<MembershipDeepLink> {
                // The placeholder int is consumed before returning, so any value read after this
                // one starts at the right position.
                override fun createFromParcel(parcel: Parcel): MembershipDeepLink {
                    parcel.readInt()
                    return MembershipDeepLink
                }

                override fun newArray(size: Int): Array<MembershipDeepLink?> = arrayOfNulls(size)
            }
    }
}
