/*
 * Empty interface that LessonsHomeFragmentBase casts its generated component to when attached.
 */
package com.cydario.lessons.presentation.home;

public interface LessonsHomeComponent {
}
