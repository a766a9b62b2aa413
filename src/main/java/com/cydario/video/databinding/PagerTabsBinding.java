/*
 * Binds a view inflated elsewhere whose LinearLayout root holds a ViewPager2 with id pager and a
 * TabLayout with id tab_layout. Both must be present; otherwise bind throws a NullPointerException
 * naming the missing id.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cydario.R;
import com.google.android.material.tabs.TabLayout;

public final class PagerTabsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabLayout;

    private PagerTabsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ViewPager2 pager,
            @NonNull TabLayout tabLayout
    ) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static PagerTabsBinding bind(@NonNull View rootView) {
        // i starts as the pager id and is switched to tab_layout before the second lookup.
        // Example: pager found but tab_layout absent, so i is R.id.tab_layout when the message is
        // built.
        int i = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
        if (pager != null) {
            i = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
            if (tabLayout != null) {
                // The LinearLayout cast is reached only when both children were found.
                return new PagerTabsBinding((LinearLayout) rootView, pager, tabLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns plain View even though the field is a LinearLayout, so callers that need the layout
     * type must cast.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
