/*
 * Gives the app's screens a shared base that fills in the router and app data through the app's
 * injection component, then shows the main active screen layout.
 */
package com.cydario.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cydario.R;
import com.cydario.dagger.AppInjector;
import com.cydario.navigation.AppRouter;
import com.cydario.statics.AppData;

import javax.inject.Inject;

public abstract class FragmentParentFaceActivity  extends AppCompatActivity{
    @Inject AppRouter appRouter;
    @Inject AppData appData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fields are filled before super.onCreate, so anything that super call triggers
        // already sees them set.
        AppInjector.getComponent().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_active_screen);
    }
}
