package com.cydario.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout dialog_multiple_challenges, built by LiveChessMultipleChallengesDialogFragment
 * from the views it has looked up: the top arc, the challenge list and the decline-all button.
 */
public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View arc;

  @NonNull
  public final View challengesList;

  @NonNull
  public final View declineAll;

  /** Which layout variant the views come from; the multiple-challenges dialog passes 0. */
  public final int variant;

  public ErrorStateBinding(@NonNull View rootView, @NonNull View arc, @NonNull View challengesList,
      @NonNull View declineAll, int variant) {
    this.rootView = rootView;
    this.arc = arc;
    this.challengesList = challengesList;
    this.declineAll = declineAll;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
