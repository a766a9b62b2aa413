/*
 * Starts playback as soon as a MediaPlayer finishes preparing. Any exception thrown by start is
 * logged instead of escaping the player callback.
 */
package com.cydario.utils.sound;

import android.media.MediaPlayer;

import com.cydario.logging.Log2;

public final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.start();
        } catch (Exception error) {
            Log2.errorWithThrowable("RemoteSoundPlayer", error, "Error starting MediaPlayer");
        }
    }
}
