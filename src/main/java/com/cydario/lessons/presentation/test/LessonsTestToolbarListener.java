/*
 * Plays two roles through one untyped target. Through b, it treats the target as
 * LessonTestFragment and returns LessonTestFragment.onMenuItemClick for the given item. As an
 * Observer, it treats the target as a FragmentViewBindingProperty and clears that property's
 * binding whenever the observed owner becomes null.
 */
package com.cydario.lessons.presentation.test;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.cydario.utils.FragmentViewBindingProperty;

public final class LessonsTestToolbarListener implements Toolbar.h_2, Observer {
    public final Object target;

    @Override
    public boolean b(androidx.appcompat.view.menu.i_2 menuItem) {
        return LessonTestFragment.onMenuItemClick((LessonTestFragment) this.target, menuItem);
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        FragmentViewBindingProperty fragmentViewBindingProperty = (FragmentViewBindingProperty) this.target;
        // A non-null owner does nothing; only a null value clears the binding.
        if (((LifecycleOwner) obj) == null) {
            FragmentViewBindingProperty.clearBinding(fragmentViewBindingProperty);
        }
    }

    public LessonsTestToolbarListener(Object obj) {
        this.target = obj;
    }
}
