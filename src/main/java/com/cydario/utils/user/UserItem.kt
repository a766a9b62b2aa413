/*
 * Holds a user's profile data and flattens it into an Android Parcel field by field.
 * UserItemCreator rebuilds it by reading the same fields in the same order. Enums are stored as
 * their names, and the optional countryId and chessTitle carry a presence marker. The avatar,
 * level and chess title objects write themselves into the parcel. Any change to the field list
 * must be made in writeToParcel and createFromParcel together.
 */
package com.cydario.utils.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class UserItem(
    val id: String,
    val numericId: Long,
    val username: String,
    val realName: String?,
    val membershipLevel: MembershipLevel,
    val accessLevel: AccessLevel,
    val userType: UserType,
    val countryId: Int?,
    val timeZone: String?,
    val chessTitle: ChessTitleItem?,
    val avatar: AvatarItem,
    val level: LevelItem,
    val joinDate: Long,
    val starsAllTime: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeLong(numericId)
            writeString(username)
            writeString(realName)
            // On read, enum names are restored with valueOf, which throws if a name no longer
            // matches a constant.
            writeString(membershipLevel.name)
            writeString(accessLevel.name)
            writeString(userType.name)
            // Nullable values are preceded by a marker: 1 when present, 0 when null
            countryId
                ?.let {
                    writeInt(1)
                    writeInt(it)
                }
                ?: writeInt(0)
            writeString(timeZone)
            chessTitle
                ?.let {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
                ?: writeInt(0)
            // These are read back through their own creators in this order: avatar, then level.
            avatar.writeToParcel(dest, flags)
            level.writeToParcel(dest, flags)
            writeLong(joinDate)
            writeInt(starsAllTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserItem> = UserItemCreator()
    }

    class UserItemCreator : Parcelable.Creator<UserItem> {
        override fun createFromParcel(parcel: Parcel): UserItem {
            return with(parcel) {
                UserItem(
                    readString()!!,
                    readLong(),
                    readString()!!,
                    readString(),
                    MembershipLevel.valueOf(readString()!!),
                    AccessLevel.valueOf(readString()!!),
                    UserType.valueOf(readString()!!),
                    readInt().takeIf { it != 0 }?.let { readInt() },
                    readString(),
                    takeIf { readInt() != 0 }
                        ?.let { parcelableCreator<ChessTitleItem>().createFromParcel(parcel) },
                    parcelableCreator<AvatarItem>().createFromParcel(parcel),
                    LevelItem.CREATOR.createFromParcel(parcel),
                    readLong(),
                    readInt(),
                )
            }
        }

        override fun newArray(size: Int): Array<UserItem?> {
            return arrayOfNulls(size)
        }
    }

}
