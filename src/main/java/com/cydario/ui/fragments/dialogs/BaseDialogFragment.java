/*
 * Base for the app's dialog fragments. onCreate injects AppData before the framework's onCreate
 * and sets a title-less, cancelable style, which subclasses may change after calling super.
 * onViewCreated runs ButterKnife binding. The show, dismiss and onStart overrides catch state-loss
 * and window-token exceptions, so a host that is saving state or already gone logs the error or
 * drops the dialog instead of crashing.
 */
package com.cydario.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cydario.R;
import com.cydario.dagger.AppComponent;
import com.cydario.logging.Log2;
import com.cydario.utilities.logging.CrashlyticsLogger;
import com.cydario.statics.AppData;
import com.cydario.ui.views.drawables.IconDrawable;

import butterknife.ButterKnife;

import javax.inject.Inject;

public abstract class BaseDialogFragment extends DialogFragment {

    private static final String TAG = "BaseDialogFragment";

    @Inject
    AppData appData;

    @Override
    public void dismiss() {
        try {
            // After state is saved, super.dismiss() throws; the exception is logged, not rethrown.
            super.dismiss();
        } catch (IllegalStateException e) {
            Log2.e(TAG, e, "IllegalStateException dismiss()");
        }
    }

    protected AppData getAppData() {
        return appData;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first so subclasses can use getAppData() right after calling
        // super.onCreate.
        AppComponent.getInstance().getComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; theme 0 keeps the default theme.
        setStyle(1, 0);
        setCancelable(true);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclasses' @BindView fields and @OnClick methods (their generated _ViewBinding).
        ButterKnife.bind(this, view);
    }

    @Override public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    @Override public void onStart() {
        try {
            super.onStart();
        } catch (WindowManager.BadTokenException e) {
            // Without a valid window token the dialog cannot be shown, so it is dropped, with
            // state loss allowed.
            dismissAllowingStateLoss();
        }
    }

    protected void setButtonIcon(Button button, int drawableResId, int iconColor) {
        IconDrawable iconDrawable =
                new IconDrawable(getActivity(), drawableResId, iconColor, R.dimen.popup_btn_icon_size);
        iconDrawable.setUseShadow(true);
        button.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null);
    }

    @Override public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        try {
            // If state is already saved the commit fails, the exception goes to Crashlytics, and
            // the dialog is not added.
            ft.commit();
        } catch (IllegalStateException e) {
            CrashlyticsLogger.logException(e);
        }
    }

    public void showNoDuplicates(FragmentManager manager, String tag) {
        // Any fragment already registered under this tag blocks the call.
        if (manager.findFragmentByTag(tag) != null) {
            //Dialog already shown, ignore this call..
            return;
        }
        show(manager, tag);
    }
}
