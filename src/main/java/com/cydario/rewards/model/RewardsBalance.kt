/*
 * Holds star and gem counts and makes them Parcelable, writing stars then gems as two ints and
 * reading them back in that same order.
 */
package com.cydario.rewards.model

import android.os.Parcel
import android.os.Parcelable

data class RewardsBalance(
    val stars: Int,
    val gems: Int,
) : Parcelable {

    companion object {
        val empty = RewardsBalance(stars = 0, gems = 0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardsBalance> {
            override fun createFromParcel(parcel: Parcel) = RewardsBalance(
                stars = parcel.readInt(),
                gems = parcel.readInt(),
            )

            override fun newArray(size: Int): Array<RewardsBalance?> = arrayOfNulls(size)
        }
    }

    /**
     * True when either count is positive, so negative counts are not treated as rewards.
     */
    fun hasRewards(): Boolean = this.stars > 0 || this.gems > 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = dest.writeInt(this.stars).run { dest.writeInt(this@RewardsBalance.gems) }
}
