/*
 * Shows a list of option labels and reports the key of the one tapped. The factory stores a
 * SparseArrayStringParcelable in the arguments, and onCreate reads it back as optionsSparseArray.
 * onViewCreated flattens its values into optionsArrayList in index order and hands them to
 * OptionsAdapter, which renders each as a button tagged with its row position. A tap dismisses the
 * dialog and maps that position back through keyAt, so the listener gets the sparse-array key, not
 * the row number.
 */
package com.cydario.ui.fragments.dialogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cydario.R;
import com.cydario.custom.SparseArrayStringParcelable;
import com.cydario.databinding.OptionsDialogBinding;
import com.cydario.ui.adapters.ItemsAdapter;
import com.cydario.widgets.RoboButton;

import java.util.ArrayList;
import java.util.List;

public class OptionsDialogFragment extends BaseDialogFragmentWithListener<OptionsDialogFragment.Listener> {

    public static final String TAG = "OptionsDialogFragment";
    private static final String OPTIONS_LIST = "options list";

    private SparseArray<String> optionsSparseArray;
    private ArrayList<String> optionsArrayList;

    private void convertSpareArrayToArrayList() {
        // The list is built only once; when the view is recreated on the same instance, the
        // existing non-empty list is reused.
        if(optionsArrayList == null || optionsArrayList.isEmpty()) {
            optionsArrayList = new ArrayList<>();
            // SparseArray keeps its keys in ascending order, so row i shows valueAt(i) and maps
            // back to keyAt(i).
            if(optionsSparseArray != null && optionsSparseArray.size() > 0)
                for(int i = 0; i< optionsSparseArray.size(); i++)
                    optionsArrayList.add(optionsSparseArray.valueAt(i));
        }
    }

    public static OptionsDialogFragment createInstance(Listener listener, SparseArrayStringParcelable options) {
        OptionsDialogFragment fragment = new OptionsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(OPTIONS_LIST, options);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    private void selectValue(View value, Listener listener) {
        // Example: options {3:"Low", 7:"High"} give rows ["Low","High"]; tapping "High" carries
        // tag 1, keyAt(1) is 7, and onValueSelected(7) is called.
        listener.onValueSelected(optionsSparseArray.keyAt((Integer) value.getTag(R.id.list_item_id)));
    }

    private void dismissAndNotify(View item) {
        dismiss();
        // Dismissal comes first, then the weakly held listener is notified if it still exists.
        doSafelyWithListener(listener -> selectValue(item, listener));
    }

    /**
     * Builds each row as a styled RoboButton in code, holding a ViewHolder in its plain tag and
     * the row position in the R.id.list_item_id keyed tag, so the two tags don't clash.
     */
    private static class OptionsAdapter extends ItemsAdapter<String> {

        private final int minHeight;
        private final ColorStateList textColor;
        private final View.OnClickListener itemClickListener;

        OptionsAdapter(Context context, View.OnClickListener itemClickListener, List<String> options) {
            super(context, options);

            this.itemClickListener = itemClickListener;
            textColor = ContextCompat.getColorStateList(context, R.color.text_controls_icons_white);
            minHeight = context.getResources().getDimensionPixelSize(R.dimen.options_list_item_height);
        }

        @Override protected View createView(ViewGroup parent) {
            RoboButton buttonView = new RoboButton(context, null, R.style.Button_Glassy);
            buttonView.setDrawableStyle(R.style.ListItem_Header);
            buttonView.setTextColor(textColor);
            buttonView.setMinHeight(minHeight);
            buttonView.setGravity(Gravity.CENTER);
            // One click listener is shared by all rows; rows are told apart by the position tag
            // set in bindView.
            buttonView.setOnClickListener(itemClickListener);

            ViewHolder holder = new ViewHolder();
            holder.name = buttonView;
            buttonView.setTag(holder);

            return buttonView;
        }

        @Override protected void bindView(String item, int position, View view) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // This is rewritten on every bind, so a button reused for another row reports its
            // current position.
            holder.name.setTag(R.id.list_item_id, position);
            holder.name.setText(item);
        }

        private static class ViewHolder {

            RoboButton name;
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // A transparent window background leaves only the layout's own drawing visible;
                // the checks guard against getDialog() or its window being null.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return inflater.inflate(R.layout.dialog_options, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        OptionsDialogBinding binding = OptionsDialogBinding.bind(view);

        convertSpareArrayToArrayList();
        View.OnClickListener itemClickListener = this::dismissAndNotify;
        OptionsAdapter adapter = new OptionsAdapter(requireContext(), itemClickListener, optionsArrayList);
        binding.listView.setAdapter(adapter);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();
        if (extras != null) {
            // Without arguments this stays null, and the list built from it is empty.
            optionsSparseArray = (SparseArray<String>) extras.getParcelable(OPTIONS_LIST);
        }
    }

    public interface Listener {

        void onValueSelected(int position);
    }
}
