/*
 * Packs two one-argument callbacks into one Function1 type. Kind 0 passes a View to
 * LessonsVideoFragment.bindView, and any other kind passes a BottomNavItem to
 * BottomNavigationHostFragment.handleItemClick.
 */
package com.cydario.lessons.presentation.video;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cydario.navigation.BottomNavigationHostFragment;
import com.cydario.utils.navigation.BottomNavItem;

import kotlin.jvm.functions.Function1;

public final class LessonsVideoLambda implements Function1 {
    public final int kind;
    public final Fragment fragment;

    public LessonsVideoLambda(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The fragment field is cast according to kind, so a mismatched pair throws
        // ClassCastException when invoked.
        switch (this.kind) {
            case 0:
                return LessonsVideoFragment.bindView((LessonsVideoFragment) this.fragment, (View) obj);
            default:
                return BottomNavigationHostFragment.handleItemClick((BottomNavigationHostFragment) this.fragment, (BottomNavItem) obj);
        }
    }
}
