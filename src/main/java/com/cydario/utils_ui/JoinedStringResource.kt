/*
 * A string resource that resolves each nested StringResource and joins the results with a
 * separator, both in Compose and with a Context. The parcel holds the part count, then each part
 * as a Parcelable, then the separator. CREATOR must read them in exactly that order.
 */
package com.cydario.utils_ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable

internal data class JoinedStringResource(
    private val parts: List<StringResource>,
    private val separator: String,
) : StringResource {

    @Composable
    override fun resolveComposable(): String = buildString {
        // The separator goes only between entries: A, B and C with ", " give "A, B, C", and an
        // empty list gives an empty string.
        parts.forEachIndexed { index, part ->
            if (index > 0) append(separator)
            append(part.resolveComposable())
        }
    }

    override fun resolve(context: Context): String =
        parts.joinToString(separator) { it.resolve(context) }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(parts.size)
        // Each part is written with its class name, so readParcelable can rebuild the concrete
        // type with the given class loader.
        for (p in parts) dest.writeParcelable(p, flags)
        dest.writeString(separator)
    }

    companion object CREATOR : Parcelable.Creator<JoinedStringResource> {
        override fun createFromParcel(source: Parcel): JoinedStringResource {
            val size = source.readInt()
            @Suppress("UNCHECKED_CAST")
            val parts = (0 until size).map {
                source.readParcelable<StringResource>(JoinedStringResource::class.java.classLoader)
            } as List<StringResource>
            // The separator is read last, matching its position after the parts in writeToParcel.
            val separator = source.readString()!!
            return JoinedStringResource(parts = parts, separator = separator)
        }

        override fun newArray(size: Int): Array<JoinedStringResource?> = arrayOfNulls(size)
    }
}
