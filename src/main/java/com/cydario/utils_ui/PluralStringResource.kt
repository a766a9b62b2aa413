/*
 * A string resource backed by an Android plurals entry. The count picks the quantity form, and the
 * format args, each resolved first, fill the chosen string. Compose uses pluralStringResource and
 * the Context path uses getQuantityString with the same inputs. Parcels hold the resource id, the
 * count, the arg count and then the args, and CREATOR reads them back in that sequence.
 */
package com.cydario.utils_ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource

internal data class PluralStringResource(
    private val pluralRes: Int,
    private val count: Int,
    private val formatArgs: List<Any>,
) : StringResource {

    @Composable
    override fun resolveComposable(): String {
        val resolvedArgs = resolveComposeArgs(formatArgs)
        // count only selects the plural form; it appears in the text only if it is also passed
        // among formatArgs.
        return pluralStringResource(pluralRes, count, *resolvedArgs)
    }

    override fun resolve(context: Context): String {
        val resolvedArgs = resolveContextArgs(context, formatArgs)
        return context.resources.getQuantityString(pluralRes, count, *resolvedArgs)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pluralRes)
        dest.writeInt(count)
        dest.writeInt(formatArgs.size)
        for (a in formatArgs) dest.writeValue(a)
    }

    companion object CREATOR : Parcelable.Creator<PluralStringResource> {
        override fun createFromParcel(source: Parcel): PluralStringResource {
            val pluralRes = source.readInt()
            val count = source.readInt()
            // The arg count is read after pluralRes and count to match the write order, since
            // reading out of order would mix up the fields.
            val argCount = source.readInt()
            @Suppress("UNCHECKED_CAST")
            val args = (0 until argCount).map { source.readValue(PluralStringResource::class.java.classLoader) } as List<Any>
            return PluralStringResource(pluralRes = pluralRes, count = count, formatArgs = args)
        }

        override fun newArray(size: Int): Array<PluralStringResource?> = arrayOfNulls(size)
    }
}
