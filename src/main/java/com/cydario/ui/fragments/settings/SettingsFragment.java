/*
 * Main settings screen: it shows previews of the chosen board and pieces themes, a show-submit
 * switch, the username on the logout row and a version line, and it opens sub-screens for board
 * and pieces selection. onViewCreated runs widgetsInit, which builds maps from preview drawable id
 * to theme name. onResume uses those maps to show the previews matching the saved names, so a
 * choice made in a sub-screen appears on return. The switch writes its state straight to app data.
 */
package com.cydario.ui.fragments.settings;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;
import com.cydario.featureflags.FeatureFlagsFragment;
import com.cydario.mvvm.settings.SettingsApiFragment;
import com.cydario.ui.fragments.LiveBaseFragment;
import com.cydario.widgets.SwitchButton;

public class SettingsFragment extends LiveBaseFragment implements SwitchButton.SwitchChangeListener {

    public static final String TAG = "SettingsFragment";

    /**
     * Both rows stay hidden, because onViewCreated sets them to GONE.
     */
    @BindView(R.id.changeApiView)
    LinearLayout changeApiView;
    @BindView(R.id.featureFlagsView)
    LinearLayout featureFlagsView;

    @BindView(R.id.versionCodeTxt)
    TextView versionCode;
    @BindView(R.id.boardLineImage)
    PictureView boardLineImage;
    @BindView(R.id.piecesLineImage)
    PictureView piecesLineImage;
    @BindView(R.id.logoutTxt)
    TextView logout;
    @BindView(R.id.showSubmitSwitch)
    SwitchButton showSubmitSwitch;

    /**
     * Keyed by preview drawable id, with the theme name as value, so a saved name is found by
     * scanning the values.
     */
    private SparseArray<String> defaultBoardNamesMap;
    private SparseArray<String> defaultPiecesNamesMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenView("Settings");
        showMainNavigation(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        widgetsInit();

        // Hidden on every view creation, whatever the layout declares.
        changeApiView.setVisibility(View.GONE);
        featureFlagsView.setVisibility(View.GONE);
    }

    @OnClick(R.id.boardSelectView)
    public void onBoardSelectClicked() {
        // Created with the plain constructor, so the boards screen has no parent of its own and
        // returns through getParentFace.
        getParentFace().openFragment(new SettingsBoardsFragment(), SettingsBoardsFragment.TAG);
    }

    @OnClick(R.id.showSubmitView)
    public void onShowSubmitClicked() {
        // A tap anywhere on the row flips the switch.
        showSubmitSwitch.toggle();
    }

    @OnClick(R.id.piecesSelectView)
    public void onPiecesSelectClicked() {
        getParentFace().openFragment(new SettingsPiecesFragment(), "SettingsPiecesFragment");
    }

    @OnClick(R.id.logoutView)
    public void onLogoutClicked() {
        // Live logout runs before the general logout.
        logoutFromLive();
        performLogout();
    }

    private void openApiSettings(View view) {
        getParentFace().openFragment(SettingsApiFragment.newInstance(), "SettingsApiFragment");
    }

    private void openFeatureFlags(View view) {
        getParentFace().openFragment(FeatureFlagsFragment.newInstance(), "FeatureFlagsFragment");
    }

    @OnClick(R.id.upgradeView)
    public void onUpgradeClicked() {
        openUpgradeActivity();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_frame, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        String piecesName = getAppData().getThemePiecesName();
        // With no saved pieces name, the default pieces preview is shown.
        if (TextUtils.isEmpty(piecesName)) {
            piecesLineImage.setImageDrawable(getResources().getDrawable(R.drawable.pieces_default_preview));
        } else {
            // Scans every entry without breaking, so if two names matched, the last one's image
            // would remain; if none match, the image is left as it was.
            for (int i=0; i<defaultPiecesNamesMap.size(); i++) {
                int key = defaultPiecesNamesMap.keyAt(i);
                String val = defaultPiecesNamesMap.valueAt(i);
                if (val.equals(piecesName)) {
                    piecesLineImage.setImageDrawable(getResources().getDrawable(key));
                }
            }
        }

        String boardName = getAppData().getThemeBoardName();
        if (TextUtils.isEmpty(boardName)) {
            // With no saved board, board_preview_4 is shown, the same board SettingsBoardsFragment
            // checks by default.
            boardLineImage.setImageDrawable(getResources().getDrawable(R.drawable.board_preview_4));
        } else {
            for (int i=0; i<defaultBoardNamesMap.size(); i++) {
                int key = defaultBoardNamesMap.keyAt(i);
                String val = defaultBoardNamesMap.valueAt(i);
                if (val.equals(boardName)) {
                    boardLineImage.setImageDrawable(getResources().getDrawable(key));
                }
            }
        }
    }

    private void widgetsInit() {
        // show submit
        showSubmitSwitch.setChecked(getAppData().isShowSubmit());
        showSubmitSwitch.setSwitchChangeListener(this);

        Resources resources = getResources();

        // default pieces map
        defaultPiecesNamesMap = new SparseArray<>();
        // Indexes defaultNamesIds with the defaultIds counter, so each names array must be at
        // least as long as its ids array.
        for (int i=0; i<SettingsPiecesFragment.defaultIds.length; i++) {
            setMapping(defaultPiecesNamesMap, SettingsPiecesFragment.defaultIds[i], SettingsPiecesFragment.defaultNamesIds[i]);
        }

        // default board map
        defaultBoardNamesMap = new SparseArray<>();
        for (int i=0; i<SettingsBoardsFragment.defaultIds.length; i++) {
            setMapping(defaultBoardNamesMap, SettingsBoardsFragment.defaultIds[i], SettingsBoardsFragment.defaultNamesIds[i]);
        }

        // Both preview lines are sized to settings_line_preview's intrinsic size and stretched
        // with FIT_XY, so previews of other shapes are distorted to fit.
        Drawable d = resources.getDrawable(R.drawable.settings_line_preview);

        FrameLayout.LayoutParams layoutParams
                = new FrameLayout.LayoutParams(d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The same LayoutParams instance is shared by both image views.
        piecesLineImage.getImageView().setLayoutParams(layoutParams);
        piecesLineImage.getImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        boardLineImage.getImageView().setLayoutParams(layoutParams);
        boardLineImage.getImageView().setScaleType(ImageView.ScaleType.FIT_XY);

        // Puts the stored username into the logout_as string.
        logout.setText(getString(R.string.logout_as, getAppData().getUsername()));

        setVersionText();
    }

    private void setMapping(SparseArray<String> mapping, int resImageId, int resTextId) {
        mapping.put(resImageId, getString(resTextId));
    }

    private void setVersionText() {
        // The format yields "v2.4.1-68".
        versionCode.setText(String.format("v%s-%s", "2.4.1", 68));
    }

    @Override
    public void onSwitchChanged(SwitchButton sb, boolean isChecked) {
        // Only the show-submit switch has this fragment as listener here; other ids fall through
        // and are ignored.
        switch (sb.getId()) {
            case R.id.showSubmitSwitch:
                getAppData().setShowSubmit(isChecked);
                break;
        }
    }

    @Override
    public String getLiveTag() {
        return SettingsFragment.TAG;
    }

}
