/*
 * A Function0 bound to a fragment: classId 0 runs AvatarShopFragment's back-press body, and any
 * other id runs BotGameFragment's hint-click body, so the fragment passed in must be of the
 * matching class.
 */
package com.cydario.avatar.presentation;

import androidx.fragment.app.Fragment;

import com.cydario.bots.presentation.game.BotGameFragment;

import kotlin.jvm.functions.Function0;

public final class AvatarFragmentLambda implements Function0 {
    public final int classId;
    public final Fragment fragment;

    public AvatarFragmentLambda(int classId, Fragment fragment) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return AvatarShopFragment.onBackPressed$lambda$6((AvatarShopFragment) this.fragment);
            default:
                return BotGameFragment.onHintClicked$lambda$40((BotGameFragment) this.fragment);
        }
    }
}
