/*
 * Gives typed access to a LinearLayout-rooted layout holding a GridView and a header text, both
 * required. bind throws a NullPointerException naming the first of R.id.X5 or R.id.Hc that is
 * missing. The inflate methods inflate R.layout.X0 before calling bind.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

public final class HomeDailyHeaderViewBinding implements ViewBinding {
    @NonNull
    public final GridView gridView;
    @NonNull
    public final RoboTextView headerText;
    @NonNull
    private final LinearLayout rootView;

    private HomeDailyHeaderViewBinding(
        LinearLayout rootView,
        GridView gridView,
        RoboTextView headerText
    ) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.headerText = headerText;
    }

    /**
     * R.id.X5 is checked before R.id.Hc, so if both are absent the exception names R.id.X5.
     */
    @NonNull
    public static HomeDailyHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            GridView gridView = rootView.findViewById(R.id.X5);
            if (gridView == null) {
                id = R.id.X5;
                break missingId;
            }
            RoboTextView headerText = rootView.findViewById(R.id.Hc);
            if (headerText == null) {
                id = R.id.Hc;
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new HomeDailyHeaderViewBinding((LinearLayout) rootView, gridView, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeDailyHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static HomeDailyHeaderViewBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Inflating with false returns the layout root that bind expects. Attaching below with
        // attachToRoot true requires a non-null viewGroup.
        View v = inflater.inflate(R.layout.X0, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
