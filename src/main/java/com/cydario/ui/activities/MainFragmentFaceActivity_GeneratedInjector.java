/*
 * Lets the activity component fill a MainFragmentFaceActivity's injected fields.
 */
package com.cydario.ui.activities;

public interface MainFragmentFaceActivity_GeneratedInjector {
    void injectMainFragmentFaceActivity(MainFragmentFaceActivity activity);
}
