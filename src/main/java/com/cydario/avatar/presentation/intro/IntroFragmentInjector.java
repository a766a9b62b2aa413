/*
 * The type that IntroFragmentBase casts the generated component to so it can call inject during
 * onAttach.
 */
package com.cydario.avatar.presentation.intro;

public interface IntroFragmentInjector {
    void inject(AvatarFragment avatarFragment);
}
