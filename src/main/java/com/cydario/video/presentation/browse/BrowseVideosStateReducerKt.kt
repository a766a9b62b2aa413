/*
 * Holds only a file-private TAG string for the browse state reducer.
 */
package com.cydario.video.presentation.browse

private const val TAG = "BrowseVideosStateReducer"
