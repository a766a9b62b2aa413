/*
 * Two-argument function whose kind picks the call. Kind 0 draws the fragment's black captures and
 * kind 1 renders LoginFragment.Content, both unboxing the flags Integer. Any other kind calls a
 * factory and flattens the map it returns.
 */
package com.cydario.bots.presentation.game;

import androidx.compose.runtime.Composer;

import com.cydario.onboarding.presentation.authentication.LoginFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ComposeDispatcher implements Function2 {
    public final int kind;
    public final Object target;

    public ComposeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.kind) {
            case 0: {
                BotGameFragment fragment = (BotGameFragment) this.target;
                Composer composer = (Composer) composerObj;
                int flags = ((Integer) flagsObj).intValue();
                return BotGameFragment.showBlackCaptures(fragment, composer, flags);
            }
            case 1: {
                LoginFragment fragment = (LoginFragment) this.target;
                Composer composer = (Composer) composerObj;
                int flags = ((Integer) flagsObj).intValue();
                return LoginFragment.Content(fragment, composer, flags);
            }
            default: {
                Function2 factory = (Function2) this.target;
                i1.z_2 scope = (i1.z_2) composerObj;
                Object key = flagsObj;
                // Here the arguments are an i1.z_2 scope and a key, not a Composer and flags. The
                // map is flattened into alternating keys and values in its iteration order: {a=1,
                // b=2} becomes [a, 1, b, 2], and an empty map gives an empty list.
                Map created = (Map) factory.invoke(scope, key);
                ArrayList<Object> keyAndValue = new ArrayList<Object>();
                Iterator iterator = (Iterator) created.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    keyAndValue.add(entry.getKey());
                    keyAndValue.add(entry.getValue());
                }
                return keyAndValue;
            }
        }
    }
}
