/*
 * Returns a grid span equal to maxLineSpan, so the item it is applied to fills a whole row.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ItemKeyProvider : kotlin.Function1<Any, Any> { override fun invoke(receiver: Any): Any = GridItemSpan((receiver as LazyGridItemSpanScope).maxLineSpan) }
