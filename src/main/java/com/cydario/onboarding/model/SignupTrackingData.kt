/*
 * Carries the screen that a signup started from, together with the signup method, across Android
 * Parcels using hand-written Parcelable methods. writeToParcel and createFromParcel must handle
 * the two fields in the same order.
 */
package com.cydario.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.cydario.utils.analytics.AnalyticsScreen

data class SignupTrackingData(
    val authenticationSource: AnalyticsScreen,
    val signupMethod: SignupMethod,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name, so renaming an AnalyticsScreen constant makes parcels
        // written with the old name unreadable.
        parcel.writeString(authenticationSource.name)
        parcel.writeParcelable(signupMethod, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SignupTrackingData> = SignupTrackingCreator()
    }

    class SignupTrackingCreator : Parcelable.Creator<SignupTrackingData> {
        /**
         * valueOf throws IllegalArgumentException for an unknown name, and !! throws if either
         * read yields null. This class's loader is used to resolve the stored SignupMethod
         * subclass.
         */
        override fun createFromParcel(parcel: Parcel) = SignupTrackingData(
            AnalyticsScreen.valueOf(parcel.readString()!!),
            parcel.readParcelable(SignupTrackingData::class.java.classLoader)!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<SignupTrackingData?>(size)
    }
}
