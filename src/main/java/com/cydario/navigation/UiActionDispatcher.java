/*
 * One Function1 adapter for three click handlers chosen by kind: bottom navigation selection,
 * friend removal, or an item view click. Each branch passes the captured target and the argument
 * to a static handler and returns its result.
 */
package com.cydario.navigation;

import android.view.View;

import com.cydario.profile.FriendData;
import com.cydario.profile.friend.FriendListFragment2;
import com.cydario.utils.navigation.BottomNavItem;
import com.cydario.utils.widget.ItemClickViewHolder;

import kotlin.jvm.functions.Function1;

public final class UiActionDispatcher implements Function1 {
    /**
     * Its type must match kind: BottomNavigationHostFragment for 0, FriendListFragment2 for 1,
     * ItemClickViewHolder otherwise. Otherwise the cast in invoke throws.
     */
    public final Object target;
    // Selects which handler invoke() calls
    public final int kind;

    public UiActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return BottomNavigationHostFragment.onItemSelected((BottomNavigationHostFragment) target, (BottomNavItem) arg);
            case 1:
                return FriendListFragment2.onFriendRemoveClicked((FriendListFragment2) target, (FriendData) arg);
            default:
                return ItemClickViewHolder.onItemViewClicked((ItemClickViewHolder) target, (View) arg);
        }
    }
}
