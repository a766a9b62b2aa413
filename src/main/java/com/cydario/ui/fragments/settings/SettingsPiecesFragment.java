/*
 * Shows a single-choice list of piece sets, each a preview image with a label, and saves the
 * picked label in app data. onCreate calls init, which builds one SelectionItem per index of three
 * parallel resource arrays and checks the item whose text matches the stored name. onViewCreated
 * wraps that same list in the adapter and onResume attaches it to the list view. A click checks
 * every item whose text equals the clicked one, clears the rest, saves that text and then leaves
 * the screen through a parent interface.
 */
package com.cydario.ui.fragments.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cydario.R;
import com.cydario.model.SelectionItem;
import com.cydario.ui.adapters.ItemsAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.interfaces.FragmentParentFace;
import com.cydario.ui.interfaces.ItemClickListener;
import com.cydario.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingsPiecesFragment extends CommonLogicFragment implements ItemClickListener, AdapterView.OnItemClickListener {

    public static final String TAG = "SettingsPiecesFragment";

    /**
     * parentFace is set only through this factory; an instance made any other way keeps it null,
     * which onItemClick allows for on tablets.
     */
    public static SettingsPiecesFragment createInstance(FragmentParentFace parentFace) {
        SettingsPiecesFragment fragment = new SettingsPiecesFragment();
        fragment.parentFace = parentFace;
        return fragment;
    }

    /**
     * Index i here lines up with index i in defaultLabelsIds and defaultNamesIds, and init indexes
     * the other two by this array's length, so all three must keep the same length and order.
     */
    public static int[] defaultIds = {
            R.drawable.kf,
            R.drawable.pf,
            R.drawable.jf,
            R.drawable.gf,
            R.drawable.of,
            R.drawable.hf,
            R.drawable.mf,
            R.drawable.if_,
            R.drawable.lf,
            R.drawable.qf,
            R.drawable.nf
    };

    /**
     * Display text for each entry; this text, not the code, is what gets compared and saved as the
     * theme pieces name.
     */
    private int[] defaultLabelsIds = {
            R.string.Of,
            R.string.Yf,
            R.string.Mf,
            R.string.Gf,
            R.string.Wf,
            R.string.If,
            R.string.Sf,
            R.string.Kf,
            R.string.Qf,
            R.string.dg,
            R.string.Uf
    };

    /**
     * Each string is stored on its SelectionItem as the code; nothing in this class reads the code
     * back.
     */
    public static int[] defaultNamesIds = {
            R.string.Pf,
            R.string.Zf,
            R.string.Nf,
            R.string.Hf,
            R.string.Xf,
            R.string.Jf,
            R.string.Tf,
            R.string.Lf,
            R.string.Rf,
            R.string.eg,
            R.string.Vf
    };

    private ListView listView;

    private FragmentParentFace parentFace;

    private List<SelectionItem> defaultPiecesSelectionList;

    private DefaultPiecesAdapter defaultPiecesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenView("Settings Theme Pieces");
        // init runs before any view exists, so the list is ready when onViewCreated hands it to
        // the adapter.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.U, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(view, R.string.pi);
        listView = view.findViewById(R.id.X5);
        listView.setOnItemClickListener(this);
        // The adapter is given the list built by init, so checked flags changed in onItemClick
        // show when rows are bound again.
        defaultPiecesAdapter = new DefaultPiecesAdapter(getActivity(), defaultPiecesSelectionList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching in onResume rather than in onViewCreated rebinds the rows each time the screen
        // comes back.
        listView.setAdapter(defaultPiecesAdapter);
    }

    @Override
    public Context getItemClickContext() {
        return getActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectionItem item = (SelectionItem) parent.getItemAtPosition(position);
        // Matching is by label text; with three items and the second clicked, the second becomes
        // checked and the first and third are cleared.
        for (SelectionItem si : defaultPiecesSelectionList) {
            if (item.getText().equals(si.getText())) {
                si.setChecked(true);
                getAppData().setThemePiecesName(si.getText());
            } else {
                si.setChecked(false);
            }
        }
        // Phones always return to the previous fragment; tablets prefer the factory-supplied
        // parent and fall back when it is null.
        if (!isTablet()) {
            getParentFace().showPreviousFragment();
        } else {
            if (parentFace != null) {
                parentFace.onBackButtonPressed();
            } else {
                getParentFace().showPreviousFragment();
            }
        }
    }

    private void init() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        String themePiecesName = getAppData().getThemePiecesName();
        defaultPiecesSelectionList = new ArrayList<>();
        for (int i = 0; i < defaultIds.length; i++)
            setSelectionItemToList(defaultPiecesSelectionList, defaultIds[i],
                    defaultLabelsIds[i], defaultNamesIds[i]);

        // When no name has been saved, one fixed entry's label is used, so a row still starts
        // checked.
        if (StringUtil.isEmpty(themePiecesName)) {
            themePiecesName = getString(R.string.Sf);
        }
        // Stops at the first match; if the saved name equals no label, no row starts checked.
        for (SelectionItem si : defaultPiecesSelectionList) {
            if (si.getText().equals(themePiecesName)) {
                si.setChecked(true);
                break;
            }
        }
    }

    /**
     * Rows show a preview image at one fixed size and a checkable label that mirrors each item's
     * checked flag.
     */
    private class DefaultPiecesAdapter extends ItemsAdapter<SelectionItem> {

        private final RelativeLayout.LayoutParams progressParams;

        private final LinearLayout.LayoutParams linearLayoutParams;

        private final int previewWidth;

        DefaultPiecesAdapter(Context context, List<SelectionItem> itemList) {
            super(context, itemList);
            // Every preview is given this one drawable's intrinsic width and height, so images of
            // other sizes are laid out in that same box.
            Drawable drawable = resources.getDrawable(R.drawable.gf);
            previewWidth = drawable.getIntrinsicWidth();
            int previewHeight = drawable.getIntrinsicHeight();
            linearLayoutParams = new LinearLayout.LayoutParams(previewWidth, previewHeight);
            progressParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        @Override
        protected View createView(ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            // The shared layout params are set once when a row is created; recycled rows keep
            // them.
            View itemView = inflater.inflate(R.layout.O2, parent, false);

            holder.image = itemView.findViewById(R.id.f5);
            holder.image.setLayoutParams(linearLayoutParams);
            holder.text = itemView.findViewById(R.id.Zb);
            itemView.setTag(holder);
            return itemView;
        }

        public Context getContext() {
            return context;
        }

        @Override
        protected void bindView(SelectionItem item, int position, View view) {
            // Relies on createView having stored the ViewHolder as the row's tag.
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.image.setImageDrawable(item.getImage());
            holder.text.setText(item.getText());
            holder.text.setChecked(item.isChecked());
        }

        private class ViewHolder {
            public ImageView image;
            public CheckedTextView text;
        }
    }

    /**
     * The label string becomes the item text and the name string becomes its code.
     */
    private void setSelectionItemToList(List<SelectionItem> list, int drawableId, int textId, int codeId) {
        SelectionItem selectionItem = new SelectionItem(getResources().getDrawable(drawableId),
                getString(textId));
        selectionItem.setCode(getString(codeId));
        list.add(selectionItem);
    }
}
