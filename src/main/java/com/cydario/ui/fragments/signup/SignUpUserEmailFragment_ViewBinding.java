/*
 * Binds the sign-up email fragment's views and its complete button click from an inflated layout,
 * and later undoes that binding. The constructor looks up four views by id into the fragment's
 * fields and attaches a debouncing click listener that calls onCompleteSignUpClicked. unbind
 * clears those fields and removes the listener, and can run only once.
 */
package com.cydario.ui.fragments.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;

public class SignUpUserEmailFragment_ViewBinding implements Unbinder {
  private SignUpUserEmailFragment target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View view7f0a00bd;

  @UiThread
  public SignUpUserEmailFragment_ViewBinding(final SignUpUserEmailFragment target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.g1, "field 'avatarImg'", PictureView.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.g8, "field 'passwordEdt'", EditText.class);
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.P3, "field 'emailEdt'", EditText.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.Gd, "field 'usernameTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.H2, "method 'onCompleteSignUpClicked'");
    view7f0a00bd = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a quick double
    // tap does not start two sign-ups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteSignUpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpUserEmailFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.passwordEdt = null;
    target.emailEdt = null;
    target.usernameTxt = null;

    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
  }
}
