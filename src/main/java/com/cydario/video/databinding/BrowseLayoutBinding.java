/*
 * Binds an inflated layout whose root is a LinearLayout by finding its bottom and top children and
 * binding each through SettingsPanelBinding and SearchBarBinding. The first missing child stops
 * the binding and is named in the thrown NullPointerException.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydario.R;

public final class BrowseLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final SettingsPanelBinding bottom;
    @NonNull
    public final SearchBarBinding top;
    @NonNull
    private final LinearLayout root;

    @NonNull
    public static BrowseLayoutBinding bind(@NonNull View view) {
        // id always holds the child currently being sought so the single throw below can name it.
        // It changes to topId only after bottom was found and top was not.
        int id = R.id.bottom;
        View bottomView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (bottomView != null) {
            // The bottom panel is bound before top is searched, so a panel missing its own
            // children throws from SettingsPanelBinding.bind instead.
            SettingsPanelBinding bottomBinding = SettingsPanelBinding.bind(bottomView);
            int topId = R.id.top;
            View topView = androidx.viewbinding.ViewBindings.findChildViewById(view, topId);
            if (topView != null) {
                return new BrowseLayoutBinding((LinearLayout) view, bottomBinding, SearchBarBinding.bind(topView));
            }
            id = topId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
     */
    @NonNull
    public final LinearLayout getRootLayout() {
        return this.root;
    }

    private BrowseLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull SettingsPanelBinding settingsPanelBinding, @NonNull SearchBarBinding searchBarBinding) {
        this.root = linearLayout;
        this.bottom = settingsPanelBinding;
        this.top = searchBarBinding;
    }
}
