package com.cydario.video.presentation.search

import com.cydario.utils.identityHash
import com.cydario.video.model.AuthorDisplayItem

/**
 * This is the same key AuthorAdapter.getItemId uses, so change detection and stable ids stay in
 * agreement.
 */
internal val displayMapper = { item: AuthorDisplayItem -> item.identityHash() }

// Formats a range in half-open interval notation
internal val rangeFormatter = { range: androidx.compose.ui.text.TextRange -> "[${range.start}, ${range.end})" }
