package com.cydario.video.presentation.details

/**
 * -1 lies outside any zero-based index, so it cannot collide with a real entry.
 */
private const val NO_INDEX = -1
