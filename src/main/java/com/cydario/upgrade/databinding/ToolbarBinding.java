/*
 * Binds a LinearLayout toolbar that holds back and close ImageViews, the views backStub and
 * closeStub, and a title TextView. bind looks up all five by id in a fixed order and throws for
 * the first one missing.
 */
package com.cydario.upgrade.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydario.R;

public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as a plain View, so any kind of widget under the backStub id satisfies the lookup.
   */
  @NonNull
  public final View backStub;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View closeStub;

  @NonNull
  public final TextView title;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull View backStub, @NonNull ImageView close, @NonNull View closeStub,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.backStub = backStub;
    this.close = close;
    this.closeStub = closeStub;
    this.title = title;
  }

  /**
   * Declared to return View although the stored root is a LinearLayout; callers that need
   * LinearLayout methods must cast.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run back, backStub, close, closeStub, title. The first null ends the block with id
      // still set to that view's id.
      id = R.id.back;
      ImageView back = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backStub;
      View backStub = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backStub == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeStub;
      View closeStub = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeStub == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five were found; the LinearLayout cast throws ClassCastException for any other root
      // type.
      return new ToolbarBinding((LinearLayout) rootView, back, backStub, close, closeStub, title);
    }
    // Example: a layout that lacks both close and title reports close, because title is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
