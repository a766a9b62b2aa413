/*
 * Gives typed access to a settings form layout with a LinearLayout root holding a RoboEditText for
 * an API key and a RoboButton to save it. inflate builds the tree and calls bind. bind checks both
 * views and throws a NullPointerException naming the first one it cannot find.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboEditText;

public final class FragmentSettingsApiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoboEditText apiKeyInput;

  @NonNull
  public final RoboButton saveButton;

  /**
   * Private; bind is the only caller, and it passes non-null views.
   */
  private FragmentSettingsApiBinding(@NonNull LinearLayout rootView,
      @NonNull RoboEditText apiKeyInput, @NonNull RoboButton saveButton) {
    this.rootView = rootView;
    this.apiKeyInput = apiKeyInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsApiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params; added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.M0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsApiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.V4;
      // Binding only locates the input field; it neither reads nor stores the text typed into it.
      RoboEditText apiKeyInput = rootView.findViewById(id);
      if (apiKeyInput == null) {
        break missingId;
      }

      id = R.id.t9;
      RoboButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires a LinearLayout root.
      return new FragmentSettingsApiBinding((LinearLayout) rootView, apiKeyInput, saveButton);
    }
    // Reached only through a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
