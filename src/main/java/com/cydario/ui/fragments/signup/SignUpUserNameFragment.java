/*
 * Shows a paged list of usernames for the current user type and moves on to avatar selection when
 * one is tapped. init builds one list, backs NamesAdapter with it, and wraps that in a
 * UserNamesPaginationAdapter whose load listener appends each delivered page to the same list.
 * onResume empties the list and starts a fresh load, with the user type read from app data. A tap
 * reads the username at the tapped position from that list.
 */
package com.cydario.ui.fragments.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.UsernamesItem;
import com.cydario.ui.adapters.ItemsAdapter;
import com.cydario.ui.adapters.UserNamesPaginationAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;

import java.util.ArrayList;
import java.util.List;

public class SignUpUserNameFragment extends CommonLogicFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = "SignUpUserNameFragment";

    /**
     * Page size sent as the "size" request parameter, so each request asks for 30 names.
     */
    private static final int DEFAULT_ITEMS_CNT = 30;

    private UserNamesPaginationAdapter paginationAdapter;
    /**
     * Single backing list shared by namesAdapter, the load listener and onItemClick. Click
     * positions index straight into it.
     */
    private List<UsernamesItem.Data> usernamesList;
    protected NamesAdapter namesAdapter;

    /**
     * Must run before widgetsInit, because the list view is given paginationAdapter. onCreate
     * calls it, and onCreate precedes onViewCreated.
     */
    private void init() {
        usernamesList = new ArrayList<>();
        namesAdapter = new NamesAdapter(getActivity(), usernamesList);
        NamesLoadUpdateListener loadUpdatesListener = new NamesLoadUpdateListener();
        paginationAdapter = new UserNamesPaginationAdapter(
                getActivity(),
                namesAdapter,
                loadUpdatesListener,
                null);
    }

    /**
     * Builds a request for the "get_user_names" path with the type under "ut" and 30 under "size".
     * It then hands the request to paginationAdapter, whose results arrive in
     * NamesLoadUpdateListener.updateListData.
     */
    public void loadData(String userType) {
        LoadItem loadItem = new LoadItem.Builder()
                .setLoadPath("get_user_names")
                .addRequestParams("ut", userType)
                .addRequestParams("size", DEFAULT_ITEMS_CNT)
                .build();
        paginationAdapter.updateLoadItem(loadItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenView("Sign Up Email");
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.U2, container, false);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the tapped position is within usernamesList. The ListView reports positions from
        // paginationAdapter.
        String username = usernamesList.get(position).getUsername();
        getAppData().K0(username);
        getParentFace().openFragment(SignUpUserAvatarFragment.newInstance(), "SignUpUserAvatarFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needed because updateListData appends instead of replacing. Without the clear, returning
        // to this screen would repeat names from the previous visit after the new load.
        usernamesList.clear();
        namesAdapter.setItemsList(usernamesList);
        loadData(getAppData().F());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        widgetsInit(view);
    }

    protected void widgetsInit(View view) {
        TextView infoTv = view.findViewById(R.id.Hc);
        infoTv.setText(R.string.N2);

        ListView listView = view.findViewById(R.id.X5);
        listView.setAdapter(paginationAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Renders each username as a single TextView row. createView stores the text view in a
     * ViewHolder tag so bindView can reuse it without another lookup.
     */
    private static class NamesAdapter extends ItemsAdapter<UsernamesItem.Data> {

        NamesAdapter(Context context, List<UsernamesItem.Data> itemsList) {
            super(context, itemsList);
        }

        @Override
        protected View createView(ViewGroup parent) {
            ViewHolder vh = new ViewHolder();
            // The inflated root is itself the TextView, so the holder's field and the returned
            // view are the same object.
            View rootView = vh.text = (TextView) inflater.inflate(R.layout.v3, parent, false);
            rootView.setTag(vh);
            return rootView;
        }

        @Override
        protected void bindView(UsernamesItem.Data item, int position, View convertView) {
            // Relies on convertView having been made by createView. Any other view would have no
            // ViewHolder tag, and the cast would fail.
            ViewHolder vh = (ViewHolder) convertView.getTag();
            vh.text.setText(item.getUsername());
        }

        private static class ViewHolder {
            TextView text;
        }
    }

    /**
     * Receives each loaded page as UsernamesItem.Data items and merges it into the fragment's
     * shared list.
     */
    private class NamesLoadUpdateListener extends ChessLoadUpdateListener<UsernamesItem.Data> {

        NamesLoadUpdateListener() {
            super(UsernamesItem.Data.class);
        }

        @Override
        public void updateListData(List<UsernamesItem.Data> itemsList) {
            super.updateListData(itemsList);
            // Appends each page, so after two pages of 30 the list holds 60 names in load order.
            usernamesList.addAll(itemsList);
            namesAdapter.setItemsList(usernamesList);
        }
    }
}
