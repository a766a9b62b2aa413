/*
 * Lists the key practice positions with a ready, done or locked state and starts a computer game
 * from the chosen one. init loads the positions once, builds one PositionItem per position and
 * wraps them in a PositionsAdapter. onItemClick reads the tapped row's id, looks the position up
 * again by that id and opens GameCompFragment with a key-position config built from its FEN. init
 * runs in both onCreate and onViewCreated, so the states are rebuilt each time the view is
 * created.
 */
package com.cydario.ui.fragments.comp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydario.R;
import com.cydario.backend.entity.api.ChessKeyPositions;
import com.cydario.model.engine.configs.CompGameConfig;
import com.cydario.model.engine.stockfish.CompEngineHelper;
import com.cydario.ui.adapters.ItemsAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.helpers.FragmentUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for choose practice position
 * @see CommonLogicFragment
 * @see GameCompFragment
 */
public class PracticePositionsFragment extends CommonLogicFragment implements AdapterView.OnItemClickListener {
	public static final String TAG = "PracticePositionsFragment";

	/**
	 * Data for creation of list - state and name of the position
	 */
	private class PositionItem {
		/**
		 * Row states that bindView turns into an icon.
		 */
		public static final int READY = 0;
		public static final int DONE = 1;
		public static final int LOCKED = 2;
		public String name;
		public int state;
	}

	private PositionsAdapter positionsAdapter;
	/**
	 * Loaded on the first init and reused afterwards; only the derived items and the adapter are
	 * rebuilt.
	 */
	private List<ChessKeyPositions.ChessKeyPositionItem> keyPositions;

	/**
	 * Init adapter for ListView with key positions
	 */
	private void init() {
		if(keyPositions == null) {
			keyPositions = CompEngineHelper.getKeyPositions(getContext());
		}
		List<PositionItem> items = new ArrayList<>();
		// The first ten positions are always playable. For example, with upgrading needed, an
		// unsolved position at index 3 is READY and one at index 12 is LOCKED.
		final int totalStaticPositions = 10;
		int i = 0;
		for(ChessKeyPositions.ChessKeyPositionItem item : keyPositions) {
			PositionItem positionItem = new PositionItem();
			String posId = Long.toString(item.getId());
			// Solved positions are matched by the id in string form, and DONE takes priority over
			// the lock rule.
			if(getAppData().M().contains(posId)) {
				positionItem.state = PositionItem.DONE;
			} else {
				if(i < totalStaticPositions || !isNeedToUpgrade()) {
					positionItem.state = PositionItem.READY;
				} else {
					positionItem.state = PositionItem.LOCKED;
				}
			}
			// The index counts every position, solved ones too, so the ten-position limit applies
			// to list order, not to the number of unsolved positions.
			i++;
			positionItem.name = item.getName();
			items.add(positionItem);
		}
		positionsAdapter = new PositionsAdapter(getActivity(), items);
	}

	/**
	 * Init views
	 */
	private void widgetsInit(View view) {
		ListView list = view.findViewById(R.id.listView);
		list.setAdapter(positionsAdapter);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentUtilsKt.logScreenView("Practice Positions");
		init();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.common_title_list_frame, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle(view, R.string.choose_position);
		// Rebuilds the adapter with the current solved set whenever the view is recreated, so the
		// adapter built in onCreate is replaced before widgetsInit attaches it.
		init();
		widgetsInit(view);
	}

	/**
	 * Create new computer game with chosen KeyPosition
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
		// The id comes from PositionsAdapter.getItemId, which is the key position's own id,
		// narrowed here to int.
		getAppData().w0((int) id);
		getAppData().r0();
		// Looks the position up again by id instead of by row index, then uses its FEN as the
		// starting board.
		ChessKeyPositions.ChessKeyPositionItem keyPosition = CompEngineHelper.getKeyPositionById(id, getContext());
		String fen = keyPosition.getFen();
		CompGameConfig cfg = new CompGameConfig.Builder()
				.setKeyPosition(true)
				.setFen(fen)
				.setComputerPositionMode(getAppData().H())
				.build();

		getAppData().y();
		getParentFace().openFragment(GameCompFragment.createInstance(cfg), "GameCompFragment");
	}

	/**
	 * Adapter for ListView with all key positions
	 */
	private class PositionsAdapter extends ItemsAdapter<PositionItem> {
		private final List<ChessKeyPositions.ChessKeyPositionItem> positionsList;

		public PositionsAdapter(Context context, List<PositionItem> objects) {
			super(context, objects);
			// Keeps its own copy of the key positions so that getItemId can return real position
			// ids. Its order must match the items list for row positions to line up.
			this.positionsList = CompEngineHelper.getKeyPositions(context);
		}

		@Override
		protected View createView(ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.common_titled_list_item, null, false);
			final ViewHolder holder = new ViewHolder();
			holder.text = view.findViewById(R.id.headerTitleTxt);
			holder.icon = view.findViewById(R.id.headerIconTxt);
			view.setTag(holder);
			return view;
		}

		@Override
		public long getItemId(int position) {
			// Indexes by row position, so row 0 returns the id of the first loaded key position.
			return positionsList.get(position).getId();
		}

		/**
		 * Fill item element with name and state icon
		 */
		@Override
		protected void bindView(PositionItem item, int position, View view) {
			final ViewHolder holder = (ViewHolder) view.getTag();
			holder.text.setText(item.name);
			// The icon shows the row's state: play for READY and a check for DONE.
			switch (item.state) {
				case PositionItem.READY:
					holder.icon.setText(R.string.ic_play);
					break;
				case PositionItem.DONE:
					holder.icon.setText(R.string.ic_check);
					break;
				// LOCKED clears the icon text.
				case PositionItem.LOCKED:
					holder.icon.setText("");
					break;
			}
		}

		private class ViewHolder {
			TextView text;
			TextView icon;
		}

	}
}
