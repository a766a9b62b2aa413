/*
 * Connects a WelcomeBaseFragment's sign-in and sign-up views to its click methods and later
 * releases them. The constructor finds both views, failing if either is missing, and gives each a
 * debouncing click listener; unbind clears the listeners and references and can run only once.
 */
package com.cydario.ui.fragments.welcome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class WelcomeBaseFragment_ViewBinding implements Unbinder {
  private WelcomeBaseFragment target;

  private View signInView;

  private View signUpView;

  @UiThread
  public WelcomeBaseFragment_ViewBinding(final WelcomeBaseFragment target, View source) {
    this.target = target;

    View view;
    // The string names the bound method so a failure to find the view states which binding needed
    // it.
    view = Utils.findRequiredView(source, R.id.oa, "method 'onSignInClicked'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sa, "method 'onSignUpClicked'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    signInView.setOnClickListener(null);
    signInView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
