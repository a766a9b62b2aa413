package com.cydario.ui.activities;

import android.content.pm.ActivityInfo;

import com.cydario.ui.fragments.lessons.GameLessonFragment;

/**
 * App Common logic class. Hold method for implementing common/universal logic for activity.
 */
public abstract class CommonLogicActivity extends BaseFragmentActivity {

  @Override
  protected void onResume() {
    super.onResume();

    // lock orientation while the lesson fragment is visible
    final GameLessonFragment gameLessonFragment =
        (GameLessonFragment) getSupportFragmentManager().findFragmentByTag("GameLessonFragment");
    // Null when no fragment has this tag. A lesson fragment that is added but hidden leaves the
    // orientation unlocked.
    if(gameLessonFragment != null && gameLessonFragment.isVisible()) {
      // check and lock orientation
      setRequestedOrientation(gameLessonFragment.inLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    // obsolete version dialog listener attach
    reattachListenerToDialogFragment(this, "ObsoleteVersionDialogFragment");
  }
}
