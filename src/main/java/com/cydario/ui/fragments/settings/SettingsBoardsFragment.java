/*
 * Lets the user choose a board theme from a list of built-in previews. init, run from onCreate,
 * builds one SelectionItem per preview and checks the one whose code matches the saved theme board
 * name. onViewCreated wraps that list in an adapter, and onResume attaches the adapter to the list
 * view. A tap checks the matching item, saves its code as the theme board name and leaves the
 * screen, through the parent set by createInstance on tablets or through getParentFace otherwise.
 */
package com.cydario.ui.fragments.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydario.R;
import com.cydario.model.SelectionItem;
import com.cydario.ui.adapters.ItemsAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.interfaces.FragmentParentFace;
import com.cydario.ui.interfaces.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SettingsBoardsFragment extends CommonLogicFragment implements ItemClickListener, AdapterView.OnItemClickListener {

    public static final String TAG = "SettingsBoardsFragment";

    /**
     * Display labels for the previews, by the same index as defaultIds; init walks all three
     * arrays with one counter, so this one must be at least as long as defaultIds.
     */
    public static int[] defaultLabelsIds = new int[] {
            R.string.board_name_1,
            R.string.board_name_2,
            R.string.board_name_3,
            R.string.board_name_4,
            R.string.board_name_5,
            R.string.board_name_6,
            R.string.board_name_7,
            R.string.board_name_8};
    /**
     * Strings whose text becomes each item's code, the value saved as the theme board name;
     * SettingsFragment pairs this array with defaultIds to find the preview for a saved name.
     */
    public static int[] defaultNamesIds = new int[] {
            R.string.board_name_1,
            R.string.board_name_2,
            R.string.board_name_3,
            R.string.board_name_4,
            R.string.board_name_5,
            R.string.board_name_6,
            R.string.board_name_7,
            R.string.board_name_8};
    /**
     * Preview drawables; their count sets how many options init builds.
     */
    public static int[] defaultIds = new int[] {
            R.drawable.board_preview_1,
            R.drawable.board_preview_2,
            R.drawable.board_preview_3,
            R.drawable.board_preview_4,
            R.drawable.board_preview_5,
            R.drawable.board_preview_6,
            R.drawable.board_preview_7,
            R.drawable.board_preview_8};

    /**
     * Assigned only by createInstance; when it is null, onItemClick falls back to getParentFace.
     */
    private FragmentParentFace parentFace;
    private List<SelectionItem> defaultBoardSelectionList;
    private ListView listView;
    private DefaultBoardsAdapter defaultBoardsAdapter;

    public static SettingsBoardsFragment createInstance(FragmentParentFace parentFace) {
        SettingsBoardsFragment instance = new SettingsBoardsFragment();
        instance.parentFace = parentFace;
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenView("Settings Theme Boards");
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_boards_frame, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(view, R.string.boards_title);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        // The adapter is created here, after init filled the list in onCreate, but it is attached
        // only in onResume.
        defaultBoardsAdapter = new DefaultBoardsAdapter(getActivity(), defaultBoardSelectionList);
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.setAdapter(defaultBoardsAdapter);
    }

    /** define parameters and build list of available options */
    private void init() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        String selectedBackgroundBoard = getAppData().getThemeBoardName();
        // define each option
        defaultBoardSelectionList = new ArrayList<>();
        for (int i=0; i<defaultIds.length; i++) {
            setSelectionItemToList(defaultBoardSelectionList, defaultIds[i], defaultLabelsIds[i], defaultNamesIds[i]);
        }
        // if selection is empty - fall back to the default board
        if (TextUtils.isEmpty(selectedBackgroundBoard)) {
            selectedBackgroundBoard = getString(R.string.board_name_4);
        }

        // Codes are compared with equals, so a saved name that matches no code leaves every item
        // unchecked; break stops at the first match.
        for (SelectionItem boardItem : defaultBoardSelectionList) {
            if (boardItem.getCode().equals(selectedBackgroundBoard)) {
                boardItem.setChecked(true);
                break;
            }
        }
    }

    /**
     * Loads the preview image and label text up front, so each SelectionItem holds ready values
     * and bindView only copies them into the row.
     */
    private void setSelectionItemToList(List list, int imageResId, int textResId, int transcriptionId) {
        Drawable image = getResources().getDrawable(imageResId);
        SelectionItem item = new SelectionItem(image, getString(textResId));
        item.setCode(getString(transcriptionId));
        list.add(item);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Matching is by label text, not by position or code; if two items shared a label, both
        // would be checked and the later one's code saved.
        SelectionItem selectedItem = (SelectionItem) adapterView.getItemAtPosition(i);

        for (SelectionItem boardItem : defaultBoardSelectionList) {
            if (selectedItem.getText().equals(boardItem.getText())) {
                boardItem.setChecked(true);
                getAppData().setThemeBoardName(boardItem.getCode());
            } else {
                boardItem.setChecked(false);
            }
        }

        // Phones return with showPreviousFragment. On tablets the parent given to createInstance
        // handles it as a back press, with the same fallback when that parent is absent.
        if (!isTablet()) {
            getParentFace().showPreviousFragment();
        } else {
            if (parentFace != null){
                parentFace.onBackButtonPressed();
                return;
            }
            getParentFace().showPreviousFragment();
        }
    }

    /**
     * Renders each SelectionItem as a preview image plus a checked text label, reusing rows
     * through a ViewHolder kept in the view's tag.
     */
    private class DefaultBoardsAdapter extends ItemsAdapter<SelectionItem> {

        private final int previewWidth;
        private final LinearLayout.LayoutParams linearLayoutParams;

        private class ViewHolder {
            public ImageView image;
            public CheckedTextView text;
        }

        DefaultBoardsAdapter(Context context, List<SelectionItem> objects) {
            super(context, objects);

            // Every row's preview gets board_preview_4's intrinsic size, so previews of other
            // sizes are drawn in a box of that size.
            Drawable d = resources.getDrawable(R.drawable.board_preview_4);

            previewWidth = d.getIntrinsicWidth();
            int previewHeight = d.getIntrinsicHeight();
            linearLayoutParams
                    = new LinearLayout.LayoutParams(previewWidth, previewHeight);
        }

        @Override
        protected View createView(ViewGroup parent) {
            final View view = inflater.inflate(R.layout.board_selection_item, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.previewImg);
            holder.image.setLayoutParams(linearLayoutParams);
            holder.text = (CheckedTextView) view.findViewById(R.id.nameCheckedTxt);

            view.setTag(holder);
            return view;
        }

        public Context getContext() {
            return context;
        }

        @Override
        protected void bindView(SelectionItem item, int position, View view) {
            // createView stored the holder in the tag, so binding only updates the image, the text
            // and the check state.
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.image.setImageDrawable(item.getImage());
            holder.text.setText(item.getText());
            holder.text.setChecked(item.isChecked());
        }
    };

    @Override
    public Context getItemClickContext() {
        return getActivity();
    }
}
