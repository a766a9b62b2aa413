/*
 * Builds a player info panel in code: an avatar image, a bold player-name label and a frame whose
 * background is a captured-pieces drawable, placed in a relative layout that mirrors its margins
 * and padding for right-to-left locales. A boolean styled attribute chooses between a one-row
 * arrangement and a stacked one. The later setters reach the drawables through the views created
 * in onCreate, so they need onCreate to have passed its early return. setSide stores the side and
 * forwards it to both drawables before invalidating.
 */
package com.cydario.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydario.R;
import com.cydario.ui.views.drawables.BoardAvatarDrawable;
import com.cydario.ui.views.drawables.CapturedPiecesDrawable;
import com.cydario.utilities.AppUtils;
import com.cydario.utilities.LevelUtil;
import com.cydario.widgets.ProfileImageView;
import com.cydario.widgets.RoboTextView;

import r3.b_2;

public class PanelInfoWelcomeView extends PanelInfoGameView implements View.OnClickListener {
	
	/**
	 * Last side passed to setSide; getSide returns it unchanged.
	 */
	private int side;

	public PanelInfoWelcomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onCreate(attrs);
	}
	@Override
	protected void onCreate(AttributeSet attrs) {
		Context context = getContext();
		// Layout preview and a missing context make this method add no children, so the setters
		// that cast the children's drawables depend on this check having passed.
		if (isInEditMode() || context == null) {
			return;
		}

		Resources resources = context.getResources();
		DisplayMetrics displayMetrix = resources.getDisplayMetrics();
		float density = displayMetrix.density;

		handler = new Handler();
		// init size info
		boolean isLtrMode = AppUtils.useLtr(context);

		// get custom attributes
		boolean whiteBackground = false;
		TypedArray a = context.obtainStyledAttributes(attrs, b_2.c);
		try {
			// Index 1 of the obtained array picks the layout variant, defaulting to false when the
			// attribute is unset; recycling in finally returns the array even if reading throws.
			whiteBackground = a.getBoolean(1, false);
		} finally {
			a.recycle();
		}
		// Pixel dimension divided by density gives a dp count, which setTextSize treats as sp;
		// e.g. 32 px at density 2 becomes 16.
		int playerTextSize = (int) (resources
				.getDimension(R.dimen.panel_info_welcome_player_text_size) / density);
		int playerTextColor = resources.getColor(R.color.white);

		// A white background uses the regular avatar size, otherwise the big one; short screens
		// then override either choice with the medium size.
		int avatarSize = (int) (whiteBackground ?
				resources.getDimension(R.dimen.panel_info_avatar_size) :
				resources.getDimension(R.dimen.panel_info_avatar_big_size));
		boolean shortScreen = AppUtils.isShortScreen(context);
		if (shortScreen) {
			avatarSize = (int) resources.getDimension(R.dimen.panel_info_avatar_medium_size);
		}
		int rightPadding = (int) resources
				.getDimension(R.dimen.panel_info_avatar_margin_right);
		int topPadding = (int) resources
				.getDimension(R.dimen.panel_info_padding_top);
		int leftPadding = (int) resources
				.getDimension(R.dimen.panel_info_padding_left);

		if (shortScreen) {
			// Short screens replace the resource top padding with 3 dp, truncated to whole pixels,
			// e.g. 6 px at density 2.
			topPadding = (int) (density * 3);
		}

		// //////////////////////////////////////////////
		//
		// Avatar
		//
		// ///////////////////////////////////////////////
		// create avatar img view
		avatarImg = new ProfileImageView(context);
		RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(
				avatarSize, avatarSize);
		// In right-to-left mode the left and right margins swap so the avatar keeps the same gap
		// on its leading and trailing sides.
		if (isLtrMode) {
			avatarParams.setMargins(leftPadding, topPadding, rightPadding,
					topPadding);
		} else {
			avatarParams.setMargins(rightPadding, topPadding, leftPadding,
					topPadding);
		}
		avatarParams.addRule(RelativeLayout.CENTER_VERTICAL);
		avatarImg.setScaleType(ImageView.ScaleType.FIT_XY);
		avatarImg.setAdjustViewBounds(true);
		// The label and captured-pieces frame anchor to this id through their END_OF, ALIGN_TOP
		// and ALIGN_BOTTOM rules.
		avatarImg.setId(R.id.avatar_id);
		
		if (whiteBackground) {
			avatarImg.setVisibility(View.GONE);
		}
		addView(avatarImg, avatarParams);

		// The avatar starts hidden in both layout variants.
		avatarImg.setVisibility(View.GONE);

		// //////////////////////////////////////////////
		//
		// Player text
		//
		// ///////////////////////////////////////////////
		playerTxt = new RoboTextView(context);
		RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		playerParams.addRule(RelativeLayout.END_OF, R.id.avatar_id);
		playerParams.addRule(RelativeLayout.ALIGN_TOP, R.id.avatar_id);
		// A negative top margin lifts the name above the avatar's top edge by the welcome
		// top-margin dimension.
		playerParams.setMargins(0,  -resources.getDimensionPixelSize(R.dimen.panel_info_welcome_player_top_margin), 0, 0);
		playerTxt.setTextSize(playerTextSize);
		playerTxt.setTextColor(playerTextColor);
		playerTxt.setFont("Bold");
		playerTxt.setId(R.id.player_id);

		if (isLtrMode) {
			// 4 dp of padding only on the side facing the avatar, mirrored for right-to-left.
			playerTxt.setPadding((int) (density * 4), 0, 0, 0);
		} else {
			playerTxt.setPadding(0, 0, (int) (density * 4), 0);
		}

		playerTxt.setMarqueeRepeatLimit(2);
		playerTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);

		addView(playerTxt, playerParams);
		playerTxt.setVisibility(View.GONE);

		// //////////////////////////////////////////////
		//
		// Captured pieces
		//
		// ///////////////////////////////////////////////
		capturedPiecesView = new FrameLayout(context);
		RelativeLayout.LayoutParams capturedParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
				);
		// The one-row variant centres the frame vertically after the name; the stacked variant
		// puts it under the name and after the avatar, with its bottom aligned to the avatar's.
		if (whiteBackground) {
			capturedParams.addRule(RelativeLayout.CENTER_VERTICAL);
			capturedParams.addRule(RelativeLayout.END_OF, R.id.player_id);
		} else {
			capturedParams.addRule(RelativeLayout.END_OF, R.id.avatar_id);
			capturedParams.addRule(RelativeLayout.BELOW, R.id.player_id);
			capturedParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.avatar_id);
		}
		CapturedPiecesDrawable drawableCap = new CapturedPiecesDrawable(context);

		// setSide, resetPieces and updateCapturedPieces cast this background back to
		// CapturedPiecesDrawable, so replacing it with another drawable type would make those
		// casts throw.
		capturedPiecesView.setBackground(drawableCap);
		
		capturedPiecesView.setId(R.id.captured_id);
		addView(capturedPiecesView, capturedParams);
	}
	
	@Override
	public void setSide(LevelUtil levelUtil, int side) {
		this.side = side;
		
		// The avatar drawable may be absent; when present it must be a BoardAvatarDrawable for the
		// cast to succeed.
		if (avatarImg.getDrawable() != null)
			((BoardAvatarDrawable)avatarImg.getDrawable()).setSide(side);
		
		((CapturedPiecesDrawable)capturedPiecesView.getBackground()).setSide(side);
		invalidate();
	}
	
	@Override
	public int getSide() {
		return side;
	}

	@Override
	public void onClick(View view) {
		
	}
	
	@Override
	public void resetPieces() {
		((CapturedPiecesDrawable)capturedPiecesView.getBackground()).dropPieces();
	}
	
	@Override
	public void setPlayerName(String name) {
		playerTxt.setText(name);
	}
	
	@Override
	public void updateCapturedPieces(int[] capturedPieces, long score) {
		((CapturedPiecesDrawable)capturedPiecesView.getBackground()).updateCapturedPieces(capturedPieces, score);	}
}
