package com.cydario.utils_ui

import android.content.Context
import android.os.Parcelable
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/**
 * Text resolved later, from a Context or inside Compose. It is Parcelable so it can be written to
 * a Parcel.
 */
interface StringResource : Parcelable {
    @Composable
    fun resolveComposable(): String

    /**
     * For the same resource, this must give the same text as resolveComposable.
     */
    fun resolve(context: Context): String

    @Suppress("SpreadOperator")
    companion object StringResourceFactory {
        fun ofId(@StringRes id: Int): StringResource =
            StringResourceById(id, formatArgs = emptyList())

        fun ofText(text: String): StringResource = StringResourceByText(text)

        /**
         * Logs [throwable] and gives the generic network error text that the screens show for a
         * failed request.
         */
        fun ofLoggedThrowable(throwable: Throwable): StringResource {
            com.cydario.logging.Log2.errorWithThrowable("StringResource", throwable, "request failed")
            return ofId(com.cydario.R.string.network_error_please_try_again)
        }

        /**
         * Build a [StringResource] for [id] with the given [formatArgs]. Format args can be
         * ordinary primitives / [String]s, or other nested [StringResource] instances.
         */
        fun ofIdWithArgs(@StringRes id: Int, vararg formatArgs: Any): StringResource =
            StringResourceById(id, formatArgs = validateArgs(formatArgs))

        /**
         * Build a [StringResource] from the `%d%% %s` template filled with the given [parts],
         * each of which can be an ordinary primitive, [String], or another nested [StringResource].
         */
        fun ofFormatted(vararg parts: Any): StringResource =
            FormattedStringResource(template = "%d%% %s", parts = validateArgs(parts))

        /**
         * Combine [parts] into a single string with `, ` between entries.
         */
        fun joined(parts: List<StringResource>): StringResource =
            JoinedStringResource(parts = parts, separator = ", ")

        /**
         * Build a [StringResource] that resolves to a plurals-entry for [count] rendered via
         * `context.resources.getQuantityString(pluralRes, count, *formatArgs)` (or the Compose
         * `pluralStringResource` equivalent). Each [formatArgs] entry may be an ordinary primitive,
         * [String], or a nested [StringResource].
         */
        fun ofPlural(@PluralsRes pluralRes: Int, count: Int, vararg formatArgs: Any): StringResource =
            PluralStringResource(
                pluralRes = pluralRes,
                count = count,
                formatArgs = validateArgs(formatArgs),
            )

        /**
         * Rejects any arg that is not a primitive, [String] or [StringResource].
         */
        private fun validateArgs(formatArgs: Array<out Any>): List<Any> {
            // An unsupported arg fails here when the resource is built, naming its class, instead
            // of failing later during parceling or formatting.
            for (a in formatArgs) require(
                a is Int || a is Long || a is Short || a is Byte || a is Float || a is Double ||
                    a is Boolean || a is Char || a is String || a is StringResource,
            ) {
                "StringResource format args must be a primitive, String, or StringResource; got ${a::class.simpleName}"
            }
            // toList copies the vararg array, so later changes to the caller's array are not seen.
            return formatArgs.toList()
        }
    }

}
