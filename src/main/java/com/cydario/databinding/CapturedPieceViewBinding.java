package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.PanelInfoGameView;

/**
 * View binding for the captured_piece_view layout: a LinearLayout root, also exposed as container,
 * with a top and a bottom PanelInfoGameView. bind looks up top_panel, then bottom_panel, and
 * throws naming whichever is missing first. inflate builds the layout, optionally attaches it, and
 * then calls bind.
 */
public final class CapturedPieceViewBinding implements ViewBinding {

    @NonNull
    public final PanelInfoGameView bottomPanel;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final PanelInfoGameView topPanel;

    @NonNull
    private final LinearLayout rootView;

    /**
     * The constructor takes the root, then the top panel, then the container, then the bottom
     * panel; bind passes the same LinearLayout as both root and container.
     */
    private CapturedPieceViewBinding(@NonNull LinearLayout linearLayout, @NonNull PanelInfoGameView panelInfoGameView, @NonNull LinearLayout linearLayout2, @NonNull PanelInfoGameView panelInfoGameView2) {
        this.rootView = linearLayout;
        this.topPanel = panelInfoGameView;
        this.container = linearLayout2;
        this.bottomPanel = panelInfoGameView2;
    }

    @NonNull
    public static CapturedPieceViewBinding bind(@NonNull View view) {
        // i starts at top_panel and is changed only after the bottom_panel lookup fails, unlike
        // the other bindings, which advance the ID before each lookup.
        int i = R.id.top_panel;
        PanelInfoGameView panelInfoGameView = (PanelInfoGameView) view.findViewById(R.id.top_panel);
        if (panelInfoGameView != null) {
            // The cast happens only once top_panel is found, so a missing top panel is reported
            // before a wrong root type.
            LinearLayout linearLayout = (LinearLayout) view;
            PanelInfoGameView panelInfoGameView2 = (PanelInfoGameView) view.findViewById(R.id.bottom_panel);
            if (panelInfoGameView2 != null) {
                return new CapturedPieceViewBinding(linearLayout, panelInfoGameView, linearLayout, panelInfoGameView2);
            }
            // For example, with top_panel present and bottom_panel absent, i becomes
            // R.id.bottom_panel here and the message names bottom_panel; with top_panel absent, i
            // stays R.id.top_panel.
            i = R.id.bottom_panel;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CapturedPieceViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CapturedPieceViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only, since attachToRoot is false; the addView below
        // needs a non-null viewGroup whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.captured_piece_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
