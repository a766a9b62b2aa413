/*
 * Holds typed references to the views of the game-search dialog layout. bind looks up each
 * required child under the given root in a fixed order. If all are found it builds the binding
 * around the root cast to LinearLayout; otherwise it throws, naming the first id it could not
 * find.
 */
package com.cydario.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.utils_ui.DialogTopView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout dialog_game_search: the dialog's top bar with its close button, the searched
 * time controls and the cancel button, all required.
 */
public final class DialogGameSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogTopView arc;

  @NonNull
  public final TextView timeControls;

  @NonNull
  public final MaterialButton cancel;

  private DialogGameSearchBinding(@NonNull LinearLayout rootView, @NonNull DialogTopView arc,
      @NonNull TextView timeControls, @NonNull MaterialButton cancel) {
    this.rootView = rootView;
    this.arc = arc;
    this.timeControls = timeControls;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it looked for;
    // e.g. if arc and timeControls are found but cancel is not, id is R.id.cancel when the throw
    // below runs.
    missingId: {
      id = R.id.arc;
      DialogTopView arc = rootView.findViewById(id);
      if (arc == null) {
        break missingId;
      }

      id = R.id.timeControls;
      TextView timeControls = rootView.findViewById(id);
      if (timeControls == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The cast assumes the root is itself a LinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new DialogGameSearchBinding((LinearLayout) rootView, arc, timeControls, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
