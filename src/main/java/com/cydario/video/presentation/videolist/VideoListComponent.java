/*
 * Empty marker type; the Hilt fragment casts its generated component to it.
 */
package com.cydario.video.presentation.videolist;

public interface VideoListComponent {
}
