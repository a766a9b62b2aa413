/*
 * Binds SettingsFragment to its layout. The constructor stores seven views in the fragment's
 * fields and gives five rows debouncing click listeners that call the matching fragment handler.
 * unbind reverses this by clearing the fields and listeners, and it throws if called a second
 * time. Each click target is kept in its own field so unbind can detach its listener.
 */
package com.cydario.ui.fragments.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;
import com.cydario.widgets.SwitchButton;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, which is how a repeated unbind is detected.
   */
  private SettingsFragment target;

  private View upgradeView;

  private View showSubmitView;

  private View piecesSelectView;

  private View boardSelectView;

  private View logoutView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.boardLineImage = Utils.findRequiredViewAsType(source, R.id.boardLineImage, "field 'boardLineImage'", PictureView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logoutTxt, "field 'logout'", TextView.class);
    target.piecesLineImage = Utils.findRequiredViewAsType(source, R.id.piecesLineImage, "field 'piecesLineImage'", PictureView.class);
    target.showSubmitSwitch = Utils.findRequiredViewAsType(source, R.id.showSubmitSwitch, "field 'showSubmitSwitch'", SwitchButton.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.versionCodeTxt, "field 'versionCode'", TextView.class);
    // These two rows are bound as fields so onViewCreated can hide them; they get no click
    // listeners.
    target.changeApiView = Utils.findRequiredViewAsType(source, R.id.changeApiView, "field 'changeApiView'", LinearLayout.class);
    target.featureFlagsView = Utils.findRequiredViewAsType(source, R.id.featureFlagsView, "field 'featureFlagsView'", LinearLayout.class);
    // The same local is reused for each click target; only the field copy outlives the
    // constructor.
    view = Utils.findRequiredView(source, R.id.upgradeView, "method 'onUpgradeClicked'");
    upgradeView = view;
    // Debouncing drops taps that come in quick succession, so a handler such as onUpgradeClicked
    // does not start twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.showSubmitView, "method 'onShowSubmitClicked'");
    showSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.piecesSelectView, "method 'onPiecesSelectClicked'");
    piecesSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPiecesSelectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.boardSelectView, "method 'onBoardSelectClicked'");
    boardSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoardSelectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutView, "method 'onLogoutClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment drop its views once the layout is gone.
    target.boardLineImage = null;
    target.logout = null;
    target.piecesLineImage = null;
    target.showSubmitSwitch = null;
    target.versionCode = null;
    target.changeApiView = null;
    target.featureFlagsView = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    showSubmitView.setOnClickListener(null);
    showSubmitView = null;
    piecesSelectView.setOnClickListener(null);
    piecesSelectView = null;
    boardSelectView.setOnClickListener(null);
    boardSelectView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
