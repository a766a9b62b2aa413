/*
 * Holds a string resource id with format arguments and turns it into text either in composition or
 * with a Context, passing the arguments through resolveComposeArgs or resolveContextArgs first.
 * When parcelled, it writes the id, then the argument count, then each argument, and ByIdCreator
 * reads them back in that same order through CREATOR.
 */
package com.cydario.utils_ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal data class StringResourceById(val stringRes: Int, val formatArgs: List<Any?>) : StringResource {

    @Composable
    override fun resolveComposable(): String {
        return stringResource(stringRes, *resolveComposeArgs(formatArgs))
    }

    override fun resolve(context: Context): String {
        return context.getString(stringRes, *resolveContextArgs(context, formatArgs))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stringRes)
        // The count goes before the values so createFromParcel knows how many readValue calls to
        // make.
        dest.writeInt(formatArgs.size)
        // Every argument must be a type Parcel.writeValue accepts, or writing throws.
        formatArgs.forEach { dest.writeValue(it) }
    }

    internal class ByIdCreator : Parcelable.Creator<StringResourceById> {
        override fun createFromParcel(parcel: Parcel): StringResourceById {
            val stringResId = parcel.readInt()
            return StringResourceById(
                stringRes = stringResId,
                formatArgs = List(parcel.readInt()) { parcel.readValue(StringResourceById::class.java.classLoader) }
            )
        }

        override fun newArray(size: Int): Array<StringResourceById?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringResourceById> = ByIdCreator()
    }
}
