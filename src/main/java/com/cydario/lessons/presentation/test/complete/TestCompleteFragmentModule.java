/*
 * Declares no members, so it contributes nothing by itself.
 */
package com.cydario.lessons.presentation.test.complete;

public final class TestCompleteFragmentModule {
}
