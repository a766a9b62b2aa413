/*
 * Binds a ConstraintLayout-rooted settings panel by checking ten child IDs in one fixed chain and
 * keeping seven of them as fields. The three label text views must exist but are not stored.
 * Lookups stop at the first null, and the thrown NullPointerException names that child's resource.
 * BrowseLayoutBinding binds this panel as its bottom child.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydario.R;
import com.google.android.material.button.MaterialButton;

public final class SettingsPanelBinding implements androidx.viewbinding.ViewBinding {
    /**
     * advanced, beginner and intermediate are typed as plain View, so any widget with those IDs is
     * accepted without a cast.
     */
    @NonNull
    public final View advanced;
    @NonNull
    public final TextView authors;
    @NonNull
    public final View beginner;
    @NonNull
    public final View intermediate;
    @NonNull
    public final MaterialButton reset;
    @NonNull
    public final MaterialButton showResults;
    @NonNull
    public final TextView themes;
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public static SettingsPanelBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so the one throw at the end names the failing
        // child. A missing beginnerLabel, for example, leaves id at R.id.beginnerLabel and skips
        // intermediate and everything after it.
        int id = R.id.advanced;
        View advancedView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (advancedView != null) {
            id = R.id.advancedLabel;
            // The label is only checked for presence. The TextView cast still means a label of
            // another widget type fails with ClassCastException rather than passing.
            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.authors;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.beginner;
                    View beginnerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (beginnerView != null) {
                        id = R.id.beginnerLabel;
                        // This has the same presence-only check as advancedLabel: the beginner
                        // label must exist but is never handed to the constructor.
                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id)) != null) {
                            id = R.id.intermediate;
                            View intermediateView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (intermediateView != null) {
                                id = R.id.intermediateLabel;
                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id)) != null) {
                                    id = R.id.reset;
                                    MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (materialButton != null) {
                                        id = R.id.showResults;
                                        MaterialButton materialButton2 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (materialButton2 != null) {
                                            id = R.id.themes;
                                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (textView2 != null) {
                                                // This is reached only when all ten lookups succeed.
                                                // The labels are dropped here, leaving seven
                                                // children plus the root in the binding.
                                                return new SettingsPanelBinding((ConstraintLayout) view, advancedView, textView, beginnerView, intermediateView, materialButton, materialButton2, textView2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    private SettingsPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull TextView textView, @NonNull View view2, @NonNull View view3, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.advanced = view;
        this.authors = textView;
        this.beginner = view2;
        this.intermediate = view3;
        this.reset = materialButton;
        this.showResults = materialButton2;
        this.themes = textView2;
    }
}
