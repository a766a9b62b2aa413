/*
 * Marker type that the test-complete fragment base casts its generated component to when it
 * attaches.
 */
package com.cydario.lessons.presentation.test.complete;

public interface TestCompleteComponent {
}
