package com.cydario.video.presentation.details

/**
 * Private top-level, so other files in this package can declare their own TAG.
 */
private const val TAG = "VideoDetailsActivity"
private const val METADATA_KEY = "metadata"

private const val HIDE_DELAY_MS = 500L
private const val SEEK_STEP_MS = 250L
