/*
 * Home screen for a user who has not signed in, listing two entries: a game against the computer
 * and puzzles. onCreate injects the DiagramsHelper, builds the list items and the adapter, then
 * shows navigation; onViewCreated attaches that adapter to the list and wires the sign-in and
 * sign-up buttons. A tapped list row is mapped by its position to the screen it opens, so the
 * order items are added in init must match the COMP and PUZZLE constants.
 */
package com.cydario.ui.fragments.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.cydario.R;
import com.cydario.dagger.DaggerUtil;
import com.cydario.model.BaseLearnListItem;
import com.cydario.ui.adapters.HomeLearnItemsAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.fragments.comp.ChooseBotFragment;
import com.cydario.ui.fragments.signup.SignUpUserTypeFragment;
import com.cydario.utilities.AppUtils;
import com.cydario.utilities.DiagramsHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WelcomeHomeFragment extends CommonLogicFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "WelcomeHome";

    /**
     * Row positions, matching the order items are added in init: the computer entry first, the
     * puzzle entry second.
     */
    private static final int COMP = 0;
    private static final int PUZZLE = 1;

    protected HomeLearnItemsAdapter learnItemsAdapter;

    @Inject
    DiagramsHelper diagramsHelper;

    private void init() {

        List<BaseLearnListItem> items = new ArrayList<BaseLearnListItem>();

        BaseLearnListItem item1 = new BaseLearnListItem();
        item1.setTitle(getString(R.string.mg));
        item1.setRightImage(AppUtils.getCompBotDrawable(getActivity(), getAppData()));
        // Both entries use the standard chess starting position in FEN notation.
        item1.setFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1");
        items.add(item1);

        BaseLearnListItem item6 = new BaseLearnListItem();
        item6.setTitle(getString(R.string.jj));
        item6.setIconId(R.string.J8);
        item6.setFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1");
        items.add(item6);

        // The adapter is created here in onCreate, before any view exists, so widgetsInit can
        // attach it later.
        this.learnItemsAdapter = new HomeLearnItemsAdapter(getActivity(), diagramsHelper, items, getImageFetcher()) ;
    }

    public static WelcomeHomeFragment newInstance() {
        return new WelcomeHomeFragment();
    }

    private void widgetsInit(View rootView) {
        AbsListView lvHomeElements = (AbsListView) rootView.findViewById(R.id.X5);
        lvHomeElements.setOnItemClickListener(this);

        // Needs learnItemsAdapter from init, which onCreate has already run.
        setAdapterToAbsListView(lvHomeElements, learnItemsAdapter);

        rootView.findViewById(R.id.oa).setOnClickListener(this);
        rootView.findViewById(R.id.sa).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.oa) {
            getParentFace().openFragment(new SignInFragment(), SignInFragment.TAG);
        } else if (v.getId() == R.id.sa) {
            getParentFace().openFragment(new SignUpUserTypeFragment(), "SignUpUserTypeFragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Injection comes first so diagramsHelper is set before init builds the adapter.
        DaggerUtil.getInstance().getApplicationComponent().injectWelcomeHomeFragment(this);
        super.onCreate(savedInstance);
        init();
        showMainNavigation(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as parent means the root's layout parameters are not taken from the
        // container.
        View view = inflater.inflate(R.layout.J3, null, false);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Any position other than 0 or 1 does nothing.
        if (position == COMP) {
            getParentFace().openFragment(new ChooseBotFragment(), "ChooseBotFragment");
        } else if (position == PUZZLE) {
            getParentFace().openFragment(new GameWelcomePuzzlesFragment(), "GameWelcomePuzzlesFragment");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        widgetsInit(view);
    }
}
