/*
 * Shows the end-of-game dialog after a game against the computer and passes the player's next
 * choice back to a Listener. newInstance packs bot strength, result code, the user's colour and
 * the key-position flag into arguments and attaches the listener. onCreate reads those arguments
 * back into fields. onViewCreated binds the layout, gives the four buttons their icons and runs
 * init. init turns the result code into the shared title, titleColorId and botState fields, which
 * displayBot and displayText then read. Each button dismisses the dialog before calling the
 * matching listener method.
 */
package com.cydario.ui.fragments.comp;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydario.R;
import com.cydario.dagger.t_2;
import com.cydario.ui.fragments.dialogs.BaseDialogFragmentWithListener;
import com.cydario.utilities.AppUtils;
import com.cydario.utilities.BotAnimationUtil;
import com.cydario.widgets.RoboButton;

import javax.inject.Inject;

public class EndGameCompDialogFragment extends BaseDialogFragmentWithListener<EndGameCompDialogFragment.Listener> {
	public static final String TAG = "EndGameCompDialogFragment";

	/**
	 * Filled through EndGameCompDialogFragment_MembersInjector; displayBot uses it to look up the
	 * bot animation.
	 */
	@Inject
	BotAnimationUtil botAnimationUtil;

	private static final String BOT_STRENGTH = "bot strength";
	private static final String GAME_RESULT = "game result";
	private static final String USER_IS_PLAYING_WHITE = "user is playing white";
	private static final String KEY_POSITION_MODE = "key position mode";

	private int botStrength;
	private int gameResult;
	private boolean userIsPlayingWhite;
	private boolean keyPositionMode;

	private BotAnimationUtil.BotState botState;
	private String title;
	private int titleColorId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so setup that happens in the superclass can already see the
		// injected fields.
		t_2.c().a().q(this);
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// With no arguments the fields keep Java defaults, so userIsPlayingWhite is false. When
		// the bundle exists but lacks the key, the default passed here is true.
		if (args != null) {
			botStrength = args.getInt(BOT_STRENGTH, 0);
			gameResult = args.getInt(GAME_RESULT, 0);
			userIsPlayingWhite = args.getBoolean(USER_IS_PLAYING_WHITE, true);
			keyPositionMode = args.getBoolean(KEY_POSITION_MODE, false);
		}
	}

	/**
	 * Dismisses first, then forwards the tap to the listener through the base class helper; the
	 * other three click handlers follow the same order.
	 */
	private void rematchClicked(View v) {
		dismiss();
		doSafelyWithListener(Listener::onRematchSelected);
	}

	private void changeBotClicked(View v) {
		dismiss();
		doSafelyWithListener(Listener::onChangeBotSelected);
	}

	private void playKidClicked(View v) {
		dismiss();
		doSafelyWithListener(Listener::onPlayKidSelected);
	}

	private void homeClicked(View v) {
		dismiss();
		doSafelyWithListener(Listener::onHomeSelected);
	}

	private void init(com.cydario.databinding.g_2 ui) {
		// 0 - white won, 1 - black won, 2..4 - draws
		switch (gameResult) {
			case 0:
				if(userIsPlayingWhite) {
					showWin();
				} else {
					showLoss();
				}
				break;
			case 1:
				if(!userIsPlayingWhite) {
					showWin();
				} else {
					showLoss();
				}
				break;
			case 2:
			case 3:
			case 4:
				// A draw uses neutral grey and the resting bot whichever side the user played.
				titleColorId = R.color.dark_grey_4;
				title = getString(R.string.draw_capitalized);
				botState = BotAnimationUtil.BotState.RESTING;
				break;
			default:
				// Any other code leaves title, titleColorId and botState at their previous values.
				break;
		}

		// Depends on init having set titleColorId in the switch above.
		ui.d.setTextColor(androidx.core.content.a_2.c(requireContext(), titleColorId));
		ui.d.setText(title);
		// displayBot and displayText must run after the switch, because they read the botState and
		// title it set.
		displayBot(ui);
		displayText(ui);
	}

	private void displayText(com.cydario.databinding.g_2 ui) {
		if(!keyPositionMode) {
			// Finds a win by comparing the title text with the you_won string, so the count
			// appears only after showWin; on a loss or draw the view keeps its layout content.
			if (title.equals(getString(R.string.you_won))) {
				int amountOfWinsOverBot = getAppData().E(botStrength);
				// The count picks the plural form and also fills the placeholder. For example, 1
				// gives the singular x_wins text with 1 in it.
				String winText = getResources().getQuantityString(R.plurals.x_wins, amountOfWinsOverBot, amountOfWinsOverBot);
				ui.h.setText(winText);
			}
		} else {
			// Key-position games hide the subtitle completely, including on a win.
			ui.h.setVisibility(View.GONE);
		}
	}

	private void displayBot(com.cydario.databinding.g_2 ui) {
		// botState stays null only for an unknown result code; in that case, or when no animation
		// is found, the static bot image is shown.
		AnimationDrawable animationDrawable = botState != null ? botAnimationUtil.getBotAnimation(getActivity(), getAppData().F(), botState) : null;
		if (animationDrawable != null) {
			// Whether the animation loops or plays once is set by the state itself.
			animationDrawable.setOneShot(botState.isOneShot());
			ui.b.setImageDrawable(animationDrawable);
			animationDrawable.start();
		} else {
			displayStaticBotImage(ui.b);
		}
	}

	private void displayStaticBotImage(ImageView botImage) {
		// Skips the update while the activity is gone or finishing, or when the image view is
		// missing.
		if(getActivity() == null || getActivity().isFinishing() || botImage == null) {
			return;
		}
		int imageRes = AppUtils.getStaticBotImage(getAppData().F());
		botImage.setImageResource(imageRes);
	}

	private void showWin() {
		titleColorId = R.color.main_green;
		title = getString(R.string.you_won);
		// The bot is shown from its own side: a user win shows the bot in its LOST state.
		botState = BotAnimationUtil.BotState.LOST;
	}

	private void showLoss() {
		titleColorId = R.color.red;
		title = getString(R.string.you_lost);
		// Likewise, a user loss shows the bot in its WON state.
		botState = BotAnimationUtil.BotState.WON;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_end_game_comp, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		com.cydario.databinding.g_2 ui = com.cydario.databinding.g_2.b(view);
		final RoboButton rematchButton = ui.c;
		setButtonIcon(rematchButton, R.string.ic_refresh, R.color.white);
		final RoboButton homeButton = ui.e;
		setButtonIcon(homeButton, R.string.ic_home, R.color.white);
		final RoboButton changeBotButton = ui.f;
		setButtonIcon(changeBotButton, R.string.ic_add, R.color.white);
		final RoboButton playKidButton = ui.g;
		setButtonIcon(playKidButton, R.string.ic_restore, R.color.white);

		// init runs before the click listeners are set, so the title and bot are already filled in
		// when a button can first be tapped.
		init(ui);
		rematchButton.setOnClickListener(this::rematchClicked);
		homeButton.setOnClickListener(this::homeClicked);
		changeBotButton.setOnClickListener(this::changeBotClicked);
		playKidButton.setOnClickListener(this::playKidClicked);
	}

	/**
	 * The host receives exactly one of these calls per button tap, always after the dialog has
	 * been dismissed.
	 */
	public interface Listener {

		void onRematchSelected();

		void onChangeBotSelected();

		void onPlayKidSelected();

		void onHomeSelected();

	}

	public static EndGameCompDialogFragment newInstance(Listener listener,
                                                        int botStrength,
                                                        int gameResult,
                                                        boolean userIsPlayingWhite,
														boolean keyPositionMode) {
		EndGameCompDialogFragment endGameCompDialogFragment = new EndGameCompDialogFragment();
		Bundle args = new Bundle();

		args.putInt(BOT_STRENGTH, botStrength);
		args.putInt(GAME_RESULT, gameResult);
		args.putBoolean(KEY_POSITION_MODE, keyPositionMode);
		args.putBoolean(USER_IS_PLAYING_WHITE, userIsPlayingWhite);

		endGameCompDialogFragment.setArguments(args);
		// The listener is set on the instance directly, not stored in the argument bundle.
		endGameCompDialogFragment.setListener(listener);

		return endGameCompDialogFragment;
	}
}
