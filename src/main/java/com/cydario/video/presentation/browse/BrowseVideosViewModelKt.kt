/*
 * Holds only a file-private TAG string for the browse view model.
 */
package com.cydario.video.presentation.browse

private const val TAG = "BrowseVideosViewModel"
