/*
 * Base fragment with helpers that show and dismiss dialog fragments in its child fragment manager,
 * guarded against a missing or finishing activity.
 */
package com.cydario.ui.fragments;

import android.content.ContentResolver;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cydario.custom.SparseArrayStringParcelable;
import com.cydario.ui.fragments.dialogs.BaseDialogFragment;
import com.cydario.ui.fragments.dialogs.ErrorDialogFragment;
import com.cydario.ui.fragments.dialogs.NoNetworkDialogFragment;
import com.cydario.ui.fragments.dialogs.OptionsDialogFragment;
import com.cydario.ui.helpers.FragmentUtilsKt;

public abstract class BasePopupsFragment extends Fragment {

    private boolean isActivityInvalid() {
        return (getActivity() == null || getActivity().isFinishing());
    }

    @Override
    public Context getContext() {
        // Returns the host activity rather than the fragment's own context, so it is null whenever
        // the fragment is not attached.
        return getActivity();
    }

    private <T extends BaseDialogFragment> void showDialog(final T dialog, final String tag) {
        // Drops the dialog without notice when there is no live activity to host it.
        if (isActivityInvalid() || getChildFragmentManager() == null) return;
        dialog.show(getChildFragmentManager(), tag);
    }

    protected void showErrorDialog(String text) {
        BaseDialogFragment df = ErrorDialogFragment.createInstance(text);
        showDialog(df, "ErrorDialogFragment");
    }

    protected void showNoNetworkDialog(NoNetworkDialogFragment.Listener listener) {
        BaseDialogFragment df = NoNetworkDialogFragment.createInstance(listener);
        // Delegated to a shared helper with a fixed tag, unlike the error dialog, which goes
        // through showDialog and its activity check.
        FragmentUtilsKt.showDialogNoDuplicates(this, df, "NoNetworkDialogFragment");
    }

    protected void showOptionsDialog(OptionsDialogFragment.Listener listener, SparseArrayStringParcelable items) {
        BaseDialogFragment df = OptionsDialogFragment.createInstance(listener, items);
        FragmentUtilsKt.showDialogNoDuplicates(this, df, "OptionsDialogFragment");
    }

    protected void dismissFragmentDialogByTag(String dialogTag) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        Fragment fragment = getChildFragmentManager().findFragmentByTag(dialogTag);
        // Assumes anything under this tag is a BaseDialogFragment; a fragment of another type
        // would throw ClassCastException.
        if (fragment != null) {
            ((BaseDialogFragment) fragment).dismiss();
        }
    }

    protected ContentResolver getContentResolver() {
        // Requires an attached activity, because getActivity() is dereferenced without a null
        // check.
        return getActivity().getContentResolver();
    }
}
