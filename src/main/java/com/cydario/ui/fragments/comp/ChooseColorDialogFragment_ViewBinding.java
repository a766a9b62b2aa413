/*
 * Connects three buttons in a dialog layout to the fragment's fields and click handlers, and
 * detaches them again when asked. The constructor finds each view by id and casts it into the
 * fragment's Button field. It then attaches a click listener that calls the matching handler. It
 * also keeps the view so unbind can remove that listener after the fragment's fields are cleared.
 * unbind works only once.
 */
package com.cydario.ui.fragments.comp;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class ChooseColorDialogFragment_ViewBinding implements Unbinder {
    private ChooseColorDialogFragment target;

    private View blackBtnView;
    private View whiteBtnView;
    private View randomBtnView;

    @UiThread
    public ChooseColorDialogFragment_ViewBinding(final ChooseColorDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source, so the layout must hold all
        // three buttons. The description string names the field and handler in that error.
        view = Utils.findRequiredView(source, R.id.s1, "field 'blackBtn' and method 'onBlackSelected'");
        target.blackBtn = Utils.castView(view, R.id.s1, "field 'blackBtn'", Button.class);
        blackBtnView = view;
        // The debouncing listener drops a repeat click that arrives too soon after the previous
        // one, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlackSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.fe, "field 'whiteBtn' and method 'onWhiteSelected'");
        target.whiteBtn = Utils.castView(view, R.id.fe, "field 'whiteBtn'", Button.class);
        whiteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWhiteSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.V8, "field 'randomBtn' and method 'onRandomSelected'");
        target.randomBtn = Utils.castView(view, R.id.V8, "field 'randomBtn'", Button.class);
        randomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRandomSelected();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChooseColorDialogFragment target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blackBtn = null;
        target.whiteBtn = null;
        target.randomBtn = null;

        // Removing the listeners releases the anonymous listeners, which hold the fragment
        // captured from the constructor.
        blackBtnView.setOnClickListener(null);
        blackBtnView = null;
        whiteBtnView.setOnClickListener(null);
        whiteBtnView = null;
        randomBtnView.setOnClickListener(null);
        randomBtnView = null;
    }
}
