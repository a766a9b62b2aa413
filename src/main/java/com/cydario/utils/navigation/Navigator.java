package com.cydario.utils.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydario.navigation.BottomNavigationHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * A common interface for moving between application screens.
 */
public interface Navigator {

    /**
     * The action receives the host FragmentActivity, so work that needs an activity runs through
     * here.
     */
    void runInActivity(@NotNull Function1<? super FragmentActivity, Unit> action);

    void navigate(@NotNull BottomNavItem fragmentType);

    /**
     * The tag is passed explicitly, so the fragment can be found by it later.
     */
    void navigateWithTag(@NotNull BottomNavigationHostFragment fragment, @NotNull String tag);

    /**
     * Selects a tab by position; the tag goes with it.
     */
    void navigateToTab(int fragmentPosition, @NotNull String tag);

    void popBackStack();

    void clearBackStack();

    void navigateHome();

    /**
     * The function builds the Intent from the activity, so the Intent is created only when an
     * activity is available.
     */
    void launchActivity(@NotNull Function1<? super FragmentActivity, ? extends Intent> getIntent);

    void finish();

    /**
     * True when there is a back stack to pop.
     */
    boolean hasBackStack();

    /**
     * Adds a fragment to the display.
     *
     * @param fragment the fragment to add.
     */
    void addFragment(@NotNull Fragment fragment, @NotNull String tag);

    /**
     * Shows the fragment that matches the specified tag on the screen.
     *
     * @param tag    a tag to identify the fragment.
     * @param action a function to apply when the fragment is found.
     */
    void showFragment(@NotNull String tag, @NotNull Function1<? super Fragment, Unit> action);

}
