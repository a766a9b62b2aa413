/*
 * A navigator that also handles back presses: by default, going back adds a new AvatarFragment
 * under the tag AvatarIntroFragment.
 */
package com.cydario.avatar.navigation;

import com.cydario.avatar.presentation.intro.AvatarFragment;
import com.cydario.utils.navigation.BackHandler;
import com.cydario.utils.navigation.Navigator;

public interface AvatarNavigator extends Navigator, BackHandler {
    @Override
    default void onBack() {
        addFragment(new AvatarFragment(), "AvatarIntroFragment");
    }
}
