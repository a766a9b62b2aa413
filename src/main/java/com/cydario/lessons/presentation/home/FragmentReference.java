/*
 * Holds one LessonsHomeFragment in a public final field, set once by the constructor.
 */
package com.cydario.lessons.presentation.home;

public final class FragmentReference {
    public final LessonsHomeFragment fragment;

    public FragmentReference(LessonsHomeFragment lessonsHomeFragment) {
        this.fragment = lessonsHomeFragment;
    }
}
