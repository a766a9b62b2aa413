/*
 * Search form for videos: the user types keywords, picks a category from a spinner, and a
 * VideosListFragment opens with the result. onCreate reads the starting category from the
 * arguments, replaces an empty one with the localized "all" label, and builds the category list as
 * that label followed by the routing_array entries. widgetsInit then binds the views, fills the
 * spinner and preselects the entry matching the category. On search, the "all" entry becomes a
 * null category before the list is opened.
 */
package com.cydario.ui.fragments.videos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.cydario.R;
import com.cydario.ui.adapters.VideoCategorySpinnerAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoSearchFragment extends CommonLogicFragment {
    private static final String CATEGORY = "category";
    private String allStr;
    private List<String> categories;
    private String category;
    protected Spinner categorySpinner;
    private RoboEditText keywordsEdt;
    private RoboButton searchBtn;
    private VideoCategorySpinnerAdapter spinnerAdapter;

    public VideoSearchFragment() {
        // Default arguments so getArguments() is never null
        Bundle bundle = new Bundle();
        bundle.putString("category", null);
        setArguments(bundle);
    }

    public static VideoSearchFragment createInstance(String str) {
        VideoSearchFragment videoSearchFragment = new VideoSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", str);
        // This replaces the default bundle set in the constructor with one holding the requested
        // category.
        videoSearchFragment.setArguments(bundle);
        return videoSearchFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        logScreenView("Video Search");
        // Since the constructor always sets arguments, the category is read from them here; the
        // else branch reads the saved state bundle instead.
        if (getArguments() != null) {
            this.category = getArguments().getString("category");
        } else {
            this.category = bundle.getString("category");
        }
        this.allStr = getString(R.string.all_items);
        String str = this.category;
        // Example: a null or empty category such as "" becomes the all_items label, so the spinner
        // always has a value to match against.
        if (TextUtils.isEmpty(str)) {
            str = this.allStr;
        }
        this.category = str;
        this.categories = new ArrayList<>();
        // The "all" label goes first, at index 0, ahead of every routing_array entry.
        this.categories.add(this.allStr);
        this.categories.addAll(Arrays.asList(getResources().getStringArray(R.array.routing_array)));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_video_search, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        widgetsInit(view);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("category", this.category);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.search_btn) {
            String textFromField = getTextFromField(this.keywordsEdt);
            // Empty keywords start no search; the field gets an error and focus instead.
            if (textFromField.length() == 0) {
                this.keywordsEdt.setError(getString(R.string.validation_email_or_username_required));
                this.keywordsEdt.requestFocus();
                return;
            }
            String str = (String) this.categorySpinner.getSelectedItem();
            // Choosing the "all" entry sends a null category, so only a specific category name is
            // ever passed on.
            if (this.allStr.equals(str)) {
                str = null;
            }
            hideKeyBoard();
            // The keyboard is hidden before the parent opens the list with a null first argument,
            // the chosen category and the keywords.
            getParentFace().openFragment(VideosListFragment.createInstance(null, str, textFromField));
        }
    }

    private void widgetsInit(View view) {
        this.searchBtn = (RoboButton) view.findViewById(R.id.search_btn);
        this.keywordsEdt = (RoboEditText) view.findViewById(R.id.search_edt);
        this.searchBtn.setOnClickListener(this);
        this.spinnerAdapter = new VideoCategorySpinnerAdapter(getActivity(), this.categories);
        this.categorySpinner = (Spinner) view.findViewById(R.id.spinner);
        this.categorySpinner.setAdapter(this.spinnerAdapter);
        // The match ignores case; the first hit is selected and the method returns. If nothing
        // matches, the spinner keeps its default selection.
        for (int i = 0; i < this.categories.size(); i++) {
            if (this.categories.get(i).equalsIgnoreCase(this.category)) {
                this.categorySpinner.setSelection(i);
                return;
            }
        }
    }
}
