/*
 * MediaPlayer completion listener with an empty body, so completion events are ignored.
 */
package com.cydario.utils.sound;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
    }
}
