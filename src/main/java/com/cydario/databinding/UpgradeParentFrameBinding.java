/*
 * Binds the parent-upgrade layout R.layout.t3 to a title, a progress bar, a footer, an inner
 * scroll view and four groups of buttons, labels and layouts. Inflate inflates the layout and
 * calls bind. Bind looks up fifteen children one after another, and every one of them is required.
 * The first null result stops binding with a NullPointerException that names its resource id.
 * Otherwise the references are passed to the private constructor, with the root cast to
 * FrameLayout.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SwipeProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public final class UpgradeParentFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fourth group has a button and a layout but no label field, unlike the first three groups.
   */
  @NonNull
  public final RoboButton fourthButton;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final RoboButton firstButton;

  @NonNull
  public final RoboTextView firstLabel;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RoboTextView footerView;

  @NonNull
  public final RoboButton secondButton;

  @NonNull
  public final RoboTextView secondLabel;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Found by id R.id.zd among the children, so it is a separate view from the FrameLayout root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeProgressBar progressBar;

  @NonNull
  public final RoboButton thirdButton;

  @NonNull
  public final RoboTextView thirdLabel;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RoboTextView titleView;

  /**
   * Many parameters share a type. Swapping, for example, firstLabel and footerView would still
   * compile but would bind the wrong views, so arguments must match these positions exactly.
   */
  private UpgradeParentFrameBinding(@NonNull FrameLayout rootView,
      @NonNull RoboButton fourthButton, @NonNull LinearLayout fourthLayout,
      @NonNull RoboButton firstButton, @NonNull RoboTextView firstLabel,
      @NonNull LinearLayout firstLayout, @NonNull RoboTextView footerView,
      @NonNull RoboButton secondButton, @NonNull RoboTextView secondLabel,
      @NonNull LinearLayout secondLayout, @NonNull ScrollView scrollView,
      @NonNull SwipeProgressBar progressBar, @NonNull RoboButton thirdButton,
      @NonNull RoboTextView thirdLabel, @NonNull LinearLayout thirdLayout,
      @NonNull RoboTextView titleView) {
    this.rootView = rootView;
    this.fourthButton = fourthButton;
    this.fourthLayout = fourthLayout;
    this.firstButton = firstButton;
    this.firstLabel = firstLabel;
    this.firstLayout = firstLayout;
    this.footerView = footerView;
    this.secondButton = secondButton;
    this.secondLabel = secondLabel;
    this.secondLayout = secondLayout;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.thirdButton = thirdButton;
    this.thirdLabel = thirdLabel;
    this.thirdLayout = thirdLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeParentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeParentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.t3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeParentFrameBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. If vb and Hc are both missing, vb is named
    // because the code breaks out at the first null.
    missingId: {
      id = R.id.vb;
      SwipeProgressBar progressBar = (SwipeProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Hc;
      RoboTextView titleView = (RoboTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The button, label and layout lookups for groups one to three run in triples. Within each
      // group the button comes first, then the label, then the layout.
      id = R.id.md;
      RoboButton firstButton = (RoboButton) rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.nd;
      RoboTextView firstLabel = (RoboTextView) rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.od;
      LinearLayout firstLayout = (LinearLayout) rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.pd;
      RoboButton secondButton = (RoboButton) rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.qd;
      RoboTextView secondLabel = (RoboTextView) rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.rd;
      LinearLayout secondLayout = (LinearLayout) rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.sd;
      RoboButton thirdButton = (RoboButton) rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.td;
      RoboTextView thirdLabel = (RoboTextView) rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.ud;
      LinearLayout thirdLayout = (LinearLayout) rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      // The fourth group needs only a button and a layout, so bind goes straight from vd to yd.
      id = R.id.vd;
      RoboButton fourthButton = (RoboButton) rootView.findViewById(id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.yd;
      LinearLayout fourthLayout = (LinearLayout) rootView.findViewById(id);
      if (fourthLayout == null) {
        break missingId;
      }

      // The ScrollView cast applies only to this child. The root is cast separately to FrameLayout
      // when the binding is built.
      id = R.id.zd;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.Ad;
      RoboTextView footerView = (RoboTextView) rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      // The arguments are reordered from lookup order into constructor order. The root must be a
      // FrameLayout or this cast throws ClassCastException.
      return new UpgradeParentFrameBinding((FrameLayout) rootView, fourthButton, fourthLayout,
          firstButton, firstLabel, firstLayout, footerView, secondButton, secondLabel,
          secondLayout, scrollView, progressBar, thirdButton, thirdLabel, thirdLayout, titleView);
    }
    // Reached only through a break. id still holds the id assigned just before the failed lookup,
    // for example R.id.zd when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
