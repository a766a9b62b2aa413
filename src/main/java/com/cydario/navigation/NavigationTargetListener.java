/*
 * Single-method callback taking a BottomNavItem, which is declared non-null.
 */
package com.cydario.navigation;

import com.cydario.utils.navigation.BottomNavItem;

import org.jetbrains.annotations.NotNull;

public interface NavigationTargetListener {
    void onNavigate(@NotNull BottomNavItem bottomNavItem);
}
