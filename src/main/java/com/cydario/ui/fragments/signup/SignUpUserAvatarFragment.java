/*
 * Lets a new user pick an avatar during sign-up from a paged grid loaded from the server. onCreate
 * wires a list, an item adapter given that list, and a pagination adapter that wraps the item
 * adapter and is handed AvatarLoadUpdateListener for loaded pages. Each onResume empties the list
 * and requests avatars for the stored sign-up user type; the listener turns each relative file
 * name into a full URL and appends the page. Tapping a cell stores that URL and opens the email
 * step.
 */
package com.cydario.ui.fragments.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.AvatarsItem;
import com.cydario.backend.helpers.RestHelper;
import com.cydario.backend.image_load.PictureView;
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher;
import com.cydario.ui.adapters.AvatarsPaginationAdapter;
import com.cydario.ui.adapters.ItemsAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignUpUserAvatarFragment extends CommonLogicFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "SignUpUserAvatarFragment";

    /**
     * Page size sent as the size request parameter.
     */
    private static final int DEFAULT_ITEMS_CNT = 30;

    private List<AvatarsItem.Data> avatarsList;

    private AvatarsAdapter avatarsAdapter;

    private AvatarsPaginationAdapter paginationAdapter;

    public static SignUpUserAvatarFragment newInstance() {
        return new SignUpUserAvatarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenView("Sign Up Avatar");
        avatarsList = new ArrayList<>();
        // The adapter is given this same list object, which the listener later appends to.
        avatarsAdapter = new AvatarsAdapter(getActivity(), avatarsList, getImageFetcher());
        AvatarLoadUpdateListener updateListener = new AvatarLoadUpdateListener();
        paginationAdapter = new AvatarsPaginationAdapter(getActivity(), avatarsAdapter, updateListener, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.T, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        widgetsInit(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before loading keeps a previous visit's pages from appearing twice once results
        // arrive again.
        avatarsList.clear();
        avatarsAdapter.setItemsList(avatarsList);
        loadData(getAppData().getSignUpUserType());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Already a full URL, since the listener prefixed each file name before storing it.
        String avatar = avatarsAdapter.getItem(position).getFilename();
        getAppData().setSignUpUserAvatarLink(avatar);
        getParentFace().openFragment(SignUpUserEmailFragment.newInstance(), SignUpUserEmailFragment.TAG);
    }

    private void widgetsInit(View view) {
        TextView title = (TextView) view.findViewById(R.id.Hc);
        title.setText(R.string.M2);
        GridView gridView = view.findViewById(R.id.X5);
        // Column count comes from an integer resource, so it can differ by device configuration.
        gridView.setNumColumns(getResources().getInteger(R.integer.d));
        // The grid is backed by the pagination adapter, while onItemClick reads positions from
        // avatarsAdapter.
        gridView.setAdapter(paginationAdapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * The user type is sent as the ut parameter, together with the page size.
     */
    public void loadData(String userType) {
        LoadItem loadItem = new LoadItem.Builder()
                .setLoadPath("get_user_avatars")
                .addRequestParams("ut", userType)
                .addRequestParams("size", DEFAULT_ITEMS_CNT)
                .build();
        paginationAdapter.updateLoadItem(loadItem);
    }

    private class AvatarLoadUpdateListener extends ChessLoadUpdateListener<AvatarsItem.Data> {

        AvatarLoadUpdateListener() {
            super(AvatarsItem.Data.class);
        }

        @Override
        public void updateListData(List<AvatarsItem.Data> loadList) {
            super.updateListData(loadList);
            // file names arrive relative; prefix them with the base URL for the user type
            String avatarUrlPath = getAppData().isSignUpUserKid() ? RestHelper.getKidAvatarUrl() :
                    RestHelper.getParentAvatarUrl();
            // Each loaded object is changed in place before being stored, and no separator is
            // added: base B and name a.png give Ba.png.
            for (AvatarsItem.Data item : loadList) {
                item.setFilename(avatarUrlPath + item.getFilename());
            }

            // Appends rather than replaces, so successive pages build up until onResume clears the
            // list.
            avatarsList.addAll(loadList);
            avatarsAdapter.setItemsList(avatarsList);
        }

    }

    private class AvatarsAdapter extends ItemsAdapter<AvatarsItem.Data> {

        /**
         * Pixel size requested for every avatar image.
         */
        private int PHOTO_SIZE = resources.getDimensionPixelSize(R.dimen.x3);

        /**
         * Keeps one SmartImageFetcher.Data per URL, so rebinding a recycled cell reuses the same
         * request object.
         */
        private final HashMap<String, SmartImageFetcher.Data> imageDataMap = new HashMap<>();

        AvatarsAdapter(Context context, List<AvatarsItem.Data> itemList, SmartImageFetcher smartImageFetcher) {
            super(context, itemList, smartImageFetcher);
        }

        @Override
        protected View createView(ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.J, parent, false);
            holder.avatarBorder = itemView.findViewById(R.id.f1);
            holder.photoImg = itemView.findViewById(R.id.o8);
            itemView.setTag(holder);
            return itemView;
        }

        @Override
        protected void bindView(AvatarsItem.Data item, int position, View view) {
            ViewHolder holder = (ViewHolder) view.getTag();
            String url = item.getFilename();

            if (!imageDataMap.containsKey(url)) {
                imageDataMap.put(url, new SmartImageFetcher.Data(url, PHOTO_SIZE));
            }
            imageFetcher.loadImage(imageDataMap.get(url), holder.photoImg.getImageView());
        }

        private class ViewHolder {
            View avatarBorder;
            PictureView photoImg;
        }
    }
}
