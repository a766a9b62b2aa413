package com.cydario.video.presentation.search

import com.cydario.utils.identityHash
import com.cydario.video.model.AuthorDisplayItem

/**
 * This is the same key AuthorAdapter.getItemId uses, so change detection and stable ids stay in
 * agreement.
 */
internal val displayMapper = { item: AuthorDisplayItem -> identityHash(item) }

// Formats a range in half-open interval notation
internal val rangeFormatter = { range: v2.r_2 -> "[${range.f()}, ${range.b()})" }
