/*
 * Base activity that, on creation, inflates a shared layout, looks up the navigation RadioGroup,
 * creates a Handler and switches the window to full screen.
 */
package com.cydario.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.cydario.R;

public abstract class CoreActivityActionBar extends CommonLogicActivity implements View.OnClickListener {

    protected Handler handler;
    protected RadioGroup navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before findViewById, otherwise the lookup finds no view and navigationView is
        // null.
        setContentView(R.layout.i1);

        navigationView = findViewById(R.id.t7);

        // A no-argument Handler binds to the looper of the creating thread, here the main thread.
        handler = new Handler();

        setFullScreen();
    }

    public void setFullScreen() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Empty by default; subclasses override it to react to clicks.
     */
    @Override
    public void onClick(View view) {
    }

    protected CoreActivityActionBar getInstance() {
        return this;
    }

}
