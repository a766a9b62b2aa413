package com.cydario.custom;

import android.graphics.drawable.AnimationDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydario.logging.Logger;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * Provides a listener for AnimationDrawable lifecycle events.<br>
 * Events include:
 * - animationStart : The animation has started
 * - animationAdvanced : A new frame has been advanced to in the animation
 * - animationFinished : The animation has finished running
 * - animationRestarted : The animation has restarted (only non-one-shot animations)
 */
public class LifecycleAnimationDrawable extends AnimationDrawable {
    private static final String TAG = LifecycleAnimationDrawable.class.getSimpleName();

    // listener reference won't leak if Activity or Fragment is destroyed
    private WeakReference<AnimationDrawableLifecycleListener> listenerRef;
    private boolean hasFinished;


    // Takes the frames and other details from an input AnimationDrawable and adds a listener
    public LifecycleAnimationDrawable(@NonNull AnimationDrawable animationDrawable, @NonNull AnimationDrawableLifecycleListener listener) {
        // Copies every frame with its duration in order, then oneShot, so playback matches the
        // source.
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            this.addFrame(animationDrawable.getFrame(i), animationDrawable.getDuration(i));
        }

        this.listenerRef = new WeakReference<>(listener);
        this.setOneShot(animationDrawable.isOneShot());
    }


    private void notifyListener(@NonNull Consumer<AnimationDrawableLifecycleListener> action) {
        AnimationDrawableLifecycleListener listener = getListener();
        if (listener != null) {
            // Listener exceptions are logged, not rethrown, so a failing listener cannot break
            // frame selection.
            try {
                action.accept(listener);
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, e, "Listener not safe to call");
            }
        }
    }


    @Nullable
    private AnimationDrawableLifecycleListener getListener() {
        // Null once the listener is garbage collected; every notification is then skipped.
        return (listenerRef == null) ? null : listenerRef.get();
    }


    private void updateFinished(int currentFrame) {
        if (isFinalFrame(currentFrame)) {
            notifyListener(AnimationDrawableLifecycleListener::animationFinished);

            // Never reset to false, so animationFinished fires at most once per instance.
            hasFinished = true;
        }
    }


    private void updateRestarted(int currentFrame) {
        if (isRestartFrame(currentFrame)) {
            notifyListener(AnimationDrawableLifecycleListener::animationRestarted);
        }
    }


    // Checks that the current frame is the last one and that the animation hasn't already finished.
    private boolean isFinalFrame(int currentFrame) {
        int last = getNumberOfFrames() - 1;
        // Frame 0 is excluded, so a one-frame animation never reports finished.
        return (currentFrame != 0) && (currentFrame == last) && (!hasFinished);
    }


    // Checking that it's the first frame of an animation that has already finished for the animation to restart
    private boolean isRestartFrame(int currentFrame) {
        // Needs a prior finish, so the first pass through frame 0 is not a restart.
        return ( currentFrame == 0 ) && ( ! isOneShot() ) && ( hasFinished );
    }


    private void notifyAdvanced(int currentFrame, AnimationDrawableLifecycleListener listener) throws Exception {
        // Sends a 1-based position: frame index 2 of 5 is reported as 3 and 5.
        listener.animationAdvanced(currentFrame + 1, this.getNumberOfFrames());
    }


    public void setListener(@NonNull AnimationDrawableLifecycleListener listener) {
        listenerRef = new WeakReference<>(listener);
    }


    //// Overrides ////
    @Override
    public boolean selectDrawable(int currentFrame) {
        boolean returnValue = super.selectDrawable(currentFrame);

        // Advanced goes out before finished or restarted, so the last frame reports advanced
        // first.
        notifyListener((AnimationDrawableLifecycleListener listener) -> notifyAdvanced(currentFrame, listener));

        updateFinished(currentFrame);
        updateRestarted(currentFrame);

        return returnValue;
    }


    @Override
    public void start() {
        super.start();

        notifyListener(AnimationDrawableLifecycleListener::animationStarted);
    }


    //// Listener interface ////
    public interface AnimationDrawableLifecycleListener {

        void animationStarted();

        void animationAdvanced(int currentFrame, int totalFrames);

        void animationFinished();

        void animationRestarted();

    }

}
