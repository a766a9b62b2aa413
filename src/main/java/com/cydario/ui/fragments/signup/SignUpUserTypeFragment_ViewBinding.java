/*
 * Connects SignUpUserTypeFragment's two click methods to views in its layout. The constructor
 * finds both required views in the source view and gives each a DebouncingOnClickListener that
 * forwards to onKidSelected or onParentSelected. unbind detaches both listeners and clears the
 * fields.
 */
package com.cydario.ui.fragments.signup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class SignUpUserTypeFragment_ViewBinding implements Unbinder {
  private SignUpUserTypeFragment target;

  private View view7f0a014b;

  private View view7f0a00ba;

  @UiThread
  public SignUpUserTypeFragment_ViewBinding(final SignUpUserTypeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.t5 is absent from the layout. The description string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.t5, "method 'onKidSelected'");
    view7f0a014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKidSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.E2, "method 'onParentSelected'");
    view7f0a00ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once. target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners removes the anonymous classes that hold a reference to target.
    view7f0a014b.setOnClickListener(null);
    view7f0a014b = null;
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
  }
}
