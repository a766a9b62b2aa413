/*
 * The Hilt base activity casts its generated component to this type and calls injectActivity on it
 * once.
 */
package com.cydario.video.presentation.details;

public interface VideoDetailsComponent {
    void injectActivity(VideoDetailsActivity videoDetailsActivity);
}
