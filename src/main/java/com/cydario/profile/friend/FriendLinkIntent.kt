/*
 * One function object holds two unrelated transforms, picked by an integer kind. Kind 0 marks a
 * friend screen state as loading, kind 1 expands an annotated-string range, and any other kind
 * returns Unit. The casts are unchecked, so callers must pass a value of the type that the kind
 * expects.
 */
package com.cydario.profile.friend

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import org.orbitmvi.orbit.syntax.IntentContext

class FriendLinkIntent(
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> (value as IntentContext<FriendScreenState>).state.copy(loading = true)
            1 -> {
                val range = value as AnnotatedString.Range<*>
                // A link with its own styles also gets a span range carrying the link's style
                if (range.item is LinkAnnotation) {
                    val styles = (range.item as LinkAnnotation).styles
                    if (styles != null &&
                        (styles.style != null || styles.focusedStyle != null ||
                            styles.hoveredStyle != null || styles.pressedStyle != null)
                    ) {
                        // Uses the link's plain style, or an empty SpanStyle when only the
                        // focused, hovered or pressed styles are set. For example, a link with
                        // only a pressedStyle yields the link range plus an empty-style range with
                        // the same start and end.
                        val spanStyle = (range.item as LinkAnnotation).styles?.style ?: SpanStyle()
                        listOf(range, AnnotatedString.Range(spanStyle, range.start, range.end))
                    } else {
                        listOf(range)
                    }
                } else {
                    listOf(range)
                }
            }
            else -> Unit
        }
}
