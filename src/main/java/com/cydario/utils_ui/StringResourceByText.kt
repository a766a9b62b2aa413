/*
 * Wraps a literal string as a StringResource that returns the same text from both resolve paths
 * and parcels only that string.
 */
package com.cydario.utils_ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable

internal data class StringResourceByText(val text: String) : StringResource {

    @Composable
    override fun resolveComposable(): String {
        return text
    }

    override fun resolve(context: Context): String {
        return text
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
    }

    internal class TextCreator : Parcelable.Creator<StringResourceByText> {
        override fun createFromParcel(parcel: Parcel): StringResourceByText {
            // writeToParcel always writes a non-null string, so the value read back is asserted
            // non-null, and a parcel holding null at this position throws.
            return StringResourceByText(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StringResourceByText?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringResourceByText> = TextCreator()
    }
}
