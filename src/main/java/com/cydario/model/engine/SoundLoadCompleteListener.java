/*
 * Receives SoundPool load-complete callbacks and, for each loaded sample id, builds a
 * PlaySampleAction bound to the owning AppSoundPlayer. It then hands that action to h_2.d together
 * with p1_2.b and the context returned by b1_2.a.
 */
package com.cydario.model.engine;

import android.media.SoundPool;

import mi.b1_2;
import mi.h_2;
import mi.p1_2;

public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    /**
     * The player that every PlaySampleAction created here is bound to; it is set once in the
     * constructor.
     */
    public final AppSoundPlayer engine;

    public SoundLoadCompleteListener(AppSoundPlayer appSoundPlayer) {
        this.engine = appSoundPlayer;
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        ti.c_2 context = b1_2.a();
        PlaySampleAction action = new PlaySampleAction(this.engine, sampleId, null);
        h_2.d(p1_2.b, context, null, action, 2);
    }
}
