/*
 * Builds the play menu as a single list. init, run from onCreate, fills two item lists and wraps
 * each in a PlayItemsAdapter inside one sectioned adapter: the kid items have no heading and the
 * comp items sit under a titled heading. widgetsInit then adds a header with a title and a help
 * icon, and attaches that adapter to the ListView. Row taps are routed by section and raw position
 * to open other fragments, and a tap on the help icon shows a QuickTip.
 */
package com.cydario.ui.fragments.welcome;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cydario.R;
import com.cydario.model.SelectionItem;
import com.cydario.ui.adapters.CustomSectionedAdapter;
import com.cydario.ui.adapters.PlayItemsAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.fragments.comp.ChooseBotFragment;
import com.cydario.ui.fragments.comp.PracticePositionsFragment;
import com.cydario.ui.interfaces.ItemClickListener;

import java.util.ArrayList;

import quickaction.QuickAction;
import quickaction.QuickTip;

public class WelcomePlayFragment extends CommonLogicFragment implements AdapterView.OnItemClickListener, ItemClickListener {
	
	/**
	 * These are list positions counted with the header row included, because onItemClick compares
	 * them against the unadjusted pos.
	 */
	protected static final int FAST = 1;
	protected static final int SLOW = 2;
	protected static final int COMP = 4;
	protected static final int PRACTICE = 5;
	
	/**
	 * Section indexes follow the order in which sections are added to sectionedAdapter in init.
	 */
	protected static final int KID_SECTION = 0;
	protected static final int COMP_SECTION = 1;

	private TextView helpIconTxt;
	
	protected ListView listView;
	protected PlayItemsAdapter compItemsAdapter;
	protected PlayItemsAdapter kidItemsAdapter;
	protected CustomSectionedAdapter sectionedAdapter;
	
	protected ArrayList<SelectionItem> compItems;
	protected ArrayList<SelectionItem> kidItems;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logScreenView("Welcome Play");
		// init must run before onViewCreated, because widgetsInit hands sectionedAdapter to the
		// list.
		init();
		showMainNavigation(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.U, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		widgetsInit(view);
		
	}
	
	protected void init(){
		sectionedAdapter = new CustomSectionedAdapter(this, R.layout.S);
		
		this.kidItems = new ArrayList<SelectionItem>();
		this.kidItems.add(getSelectionItem(R.drawable.U9, R.string.s5));
		this.kidItems.add(getSelectionItem(R.drawable.V9, R.string.cj));

		this.compItems = new ArrayList<SelectionItem>();
		this.compItems.add(getSelectionItem(R.drawable.a9, R.string.O2));
		
		this.kidItemsAdapter = new PlayItemsAdapter(getActivity(), this.kidItems, getAdapterLayoutId());
		this.compItemsAdapter = new PlayItemsAdapter(getActivity(), this.compItems, getAdapterLayoutId());
		
		sectionedAdapter.addSectionWithoutHeader(kidItemsAdapter);
		sectionedAdapter.addSection(getString(R.string.pg), compItemsAdapter);
	}
	
	protected SelectionItem getSelectionItem(int iconResId, int titleResId){
		return new SelectionItem(getResources().getDrawable(iconResId), getString(titleResId));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.x4:
			showHelpTips();
			break;
		}
	}
	
	private void showHelpTips(){
		// A new tip is built on every help tap, and two of its four strings are the same titles
		// shown for the kid items.
		final QuickTip quickTipForStart = new QuickTip(getActivity());
		quickTipForStart.s(getString(R.string.cj), getString(R.string.fj), getString(R.string.s5), getString(R.string.v5));

		PopupWindow.OnDismissListener onDismiss = new PopupWindow.OnDismissListener() {
			@Override public void onDismiss() {
				// On dismissal a() is called only when b() reports true, whereas the action click
				// below calls it unconditionally.
				if(quickTipForStart.b()){
					quickTipForStart.a();
				}
			}
		};
		
		quickTipForStart.m(new QuickAction.OnActionItemClickListener() {
			@Override public void onItemClick(QuickAction source, int pos, int actionId) {
				quickTipForStart.a();
			}
		});
		
		quickTipForStart.h(onDismiss);
		quickTipForStart.o(helpIconTxt);
	}
	
	protected void widgetsInit(View view){
		// The layout's own title view is hidden, and the header inflated next carries its own view
		// with the same id, which receives the title.
		view.findViewById(R.id.Hc).setVisibility(View.GONE);
		
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.d2, null, false);
		((TextView)headerView.findViewById(R.id.Hc)).setText(R.string.jg);
		
		helpIconTxt = (TextView)headerView.findViewById(R.id.x4);
		helpIconTxt.setOnClickListener(this);
		helpIconTxt.setText(R.string.V7);
		// setTextSize(float) reads its argument as scaled units, so dividing the pixel size by
		// density converts it back.
		helpIconTxt.setTextSize(getResources().getDimensionPixelSize(R.dimen.M3) / density);
		helpIconTxt.setBackgroundResource(R.drawable.ij);
		
		listView = (ListView)view.findViewById(R.id.X5);
		// The header is added before setAdapter, which older platform versions require.
		listView.addHeaderView(headerView);
		listView.setAdapter(sectionedAdapter);
		listView.setOnItemClickListener(this);
	}
	
	/**
	 * Subclasses may override this to change the row layout of both adapters, and it is read
	 * during onCreate.
	 */
	protected int getAdapterLayoutId(){
		return R.layout.P;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// the list header shifts positions by one when present
		int isHaeaderViewEnabled = 0;
		if(listView.getHeaderViewsCount() > 0){
			isHaeaderViewEnabled = 1;
		}
		// The section is looked up with the header discounted, so with a header, tapping pos 1
		// queries section 0. negateExact only flips 0 or 1 here, so it cannot overflow.
		int section = sectionedAdapter.getCurrentSection(pos + Math.negateExact(isHaeaderViewEnabled));
		switch (section) {
		case KID_SECTION:
			// This switch uses the raw pos, so FAST and SLOW are matched with the header still
			// counted, and both open the same stub fragment.
			switch (pos) {
			case FAST:
				getParentFace().openFragment(new WelcomeGameStubFragment(), "WelcomeGameStubFragment");
				break;
			case SLOW:
				getParentFace().openFragment(new WelcomeGameStubFragment(), "WelcomeGameStubFragment");
				break;

			default:
				break;
			}
			break;
		case COMP_SECTION:
			switch (pos) {
			case COMP:
				getParentFace().openFragment(new ChooseBotFragment(), "ChooseBotFragment");
				break;
			case PRACTICE:
				getParentFace().openFragment(new PracticePositionsFragment(), "PracticePositionsFragment");
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public Context getItemClickContext() {
		return getActivity();
	}
}
