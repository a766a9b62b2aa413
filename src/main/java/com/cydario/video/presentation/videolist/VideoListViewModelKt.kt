/*
 * Declares a file-private constant tag string carrying the VideoListViewModel name.
 */
package com.cydario.video.presentation.videolist

private const val TAG = "VideoListViewModel"
