/*
 * A string resource that fills a fixed format template with its parts. Each part is first turned
 * into an argument by the Compose or Context resolver, and then String.format is called. It writes
 * itself to a Parcel as the template, the part count and then each part, and CREATOR reads them
 * back in that same order.
 */
package com.cydario.utils_ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable

internal data class FormattedStringResource(
    private val template: String,
    private val parts: List<Any>,
) : StringResource {

    @Composable
    override fun resolveComposable(): String {
        val args = resolveComposeArgs(parts)
        // The template's specifiers must match the args in count and type, or format throws; for
        // example, "%d%% %s" with 42 and "done" gives "42% done".
        return template.format(*args)
    }

    override fun resolve(context: Context): String {
        val args = resolveContextArgs(context, parts)
        return template.format(*args)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(template)
        dest.writeInt(parts.size)
        for (p in parts) dest.writeValue(p)
    }

    companion object CREATOR : Parcelable.Creator<FormattedStringResource> {
        override fun createFromParcel(source: Parcel): FormattedStringResource {
            // The template is read first and is non-null because writeToParcel always writes it
            // first.
            val template = source.readString()!!
            @Suppress("UNCHECKED_CAST")
            val parts = (0 until source.readInt()).map { source.readValue(FormattedStringResource::class.java.classLoader) } as List<Any>
            return FormattedStringResource(template = template, parts = parts)
        }

        override fun newArray(size: Int): Array<FormattedStringResource?> = arrayOfNulls(size)
    }
}
