/*
 * Builds a horizontal strip of equal-width game control buttons whose styling, glyphs and labels
 * depend on a style code, the layout direction and the screen orientation. The style-taking and
 * attribute-taking constructors pick a style table, then init reads sizes and colors, fills the
 * ButtonIds-to-glyph and ButtonIds-to-label maps, and only then calls the subclass hook
 * addButtons. Subclasses create buttons through createControlButton or addActionButton. Each
 * button's view id is derived from its ButtonIds ordinal, so showGameButton and enableGameButton
 * can find it again later.
 */
package com.cydario.ui.views.game_controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.a_2;

import com.cydario.R;
import com.cydario.ui.views.drawables.IconDrawable;
import com.cydario.ui.views.drawables.smart_button.ButtonDrawable;
import com.cydario.ui.views.drawables.smart_button.ButtonDrawableBuilder;
import com.cydario.ui.views.drawables.smart_button.RectButtonDrawable;
import com.cydario.utilities.AppUtils;
import com.cydario.widgets.RoboButton;

import g9.b_2;

import java.util.HashMap;

public abstract class PanelButtonBaseView extends LinearLayout implements View.OnClickListener {
	/**
	 * Base added to a ButtonIds ordinal to form a button's view id. For example, HINT has ordinal
	 * 23, so its id is 8192 + 23 = 8215.
	 */
	public static final int BUTTON_PREFIX = 8 * 1024;
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ROUNDED = 1;
    public static final int STYLE_RECT_DARK = 2;

	/**
	 * Each style table is indexed by the position constants LEFT, MIDDLE, RIGHT and ORANGE, so
	 * every table must keep four entries in that order.
	 */
	protected static final int[] roundStyles = {
			R.style.Button_White_20,
			R.style.Button_White_20,
			R.style.Button_White_20,
			R.style.Button_OrangeNoBorder
	};

    protected static final int[] rectStyles = {
            R.style.Rect_Bottom_Left,
            R.style.Rect_Bottom_Middle,
            R.style.Rect_Bottom_Right,
            R.style.Rect_Bottom_Right_Orange
    };

    protected static final int[] rectDarkStyles = {
            R.style.Rect_Top_Middle,
            R.style.Rect_Top_Middle,
            R.style.Rect_Top_Middle,
            R.style.Rect_Bottom_Right_Orange
    };

    /**
     * LEFT and RIGHT are static and non-final because init swaps them to 2 and 0 for right-to-left
     * layouts. Since they are static, the most recent init call sets them for every instance.
     */
    protected static int LEFT = 0;
    protected static final int MIDDLE = 1;
    protected static int RIGHT = 2;
    protected static final int ORANGE = 3;

	/**
	 * Points at one of the three style tables. It is chosen by iniStyle and compared by identity
	 * in createControlButton.
	 */
	protected int[] styles;

	protected int controlsStyle;

	protected float density;

	protected LinearLayout.LayoutParams buttonParams;
	protected int controlButtonHeight;
	protected int controlButtonSpace;
	protected int controlIconSize;
	protected ColorStateList controlIconColor;
	protected int controlTextSize;

	protected HashMap<ButtonIds, Integer> buttonGlyphsMap;

    private boolean useLtr;

	/**
	 * Matched to ButtonIds by position: entry i is the label for the constant with ordinal i. A
	 * new enum constant needs an entry here at the same index, as does glyphIds.
	 */
	public int[] buttonLabelIds = {
			R.string.ic_rewind_back,
			R.string.ic_rewind_fwd,
			R.string.ic_rewind_back,
			R.string.restart,
			R.string.ic_comment,
			R.string.intro,
			R.string.intro,
			R.string.intro,
			R.string.comp,
			R.string.answer,
			R.string.options,
			R.string.pause,
			R.string.home,
			R.string.explorer,
			R.string.exit,
			R.string.analysis,
			R.string.restore,
			R.string.restart,
			R.string.flip_board,
			R.string.close,
			R.string.chat,
			R.string.help,
			R.string.stats,
			R.string.hint,
			R.string.back,
			R.string.forward,
			R.string.accept,
			R.string.next,
			R.string.skip,
			R.string.start,
			R.string.upgrade,
			R.string.draw_capitalized,
			R.string.accept,
			R.string.decline,
			R.string.lesson,
			R.string.lesson,
			R.string.hint,
			R.string.close,
			R.string.take_test
	};

	HashMap<ButtonIds, Integer> buttonLabelsMap;
	/**
	 * Matched to ButtonIds by position, like buttonLabelIds. In landscape these strings are shown
	 * as text in the icon font. In portrait they are drawn as an IconDrawable above the label.
	 */
	private Integer[] glyphIds = {
			R.string.ic_back_end,
			R.string.ic_fwd_end,
			R.string.ic_rewind_fwd,
			R.string.ic_restore,
			R.string.ic_comment,
			R.string.ic_chat,
			R.string.ic_edit,
			R.string.ic_conditional,
			R.string.ic_comp_game,
			R.string.ic_help,
			R.string.ic_options,
			R.string.ic_pause,
			R.string.ic_home,
			R.string.ic_book,
			R.string.ic_exit,
			R.string.ic_search,
			R.string.ic_restore,
			R.string.ic_restore,
			R.string.ic_flip,
			R.string.ic_close,
			R.string.ic_chat,
			R.string.ic_help,
			R.string.ic_stats,
			R.string.ic_bulb,
			R.string.ic_left,
			R.string.ic_right,
			R.string.ic_check,
			R.string.ic_arrow_right,
			R.string.ic_arrow_right,
			R.string.ic_arrow_right,
			R.string.ic_help,
			R.string.ic_handshake,
			R.string.ic_check,
			R.string.ic_close,
			R.string.ic_chat,
			R.string.ic_down,
			R.string.ic_down,
			R.string.ic_down,
			R.string.ic_arrow_right
	};

	/**
	 * Reads the control-style attribute at index 0. When it is absent, the field controlsStyle
	 * keeps its current value, which is 0 (STYLE_DEFAULT) at construction, so iniStyle(int) still
	 * resolves to rectStyles.
	 */
	private void iniStyle(Context context, AttributeSet attrs) {
		TypedArray attr = context.obtainStyledAttributes(attrs, b_2.a);
        if (null == attr) {
            return;
        }

		try {
			if (attr.hasValue(0)) {
				controlsStyle = attr.getInt(0, STYLE_DEFAULT);
			} else {
				styles = rectStyles;
			}

			iniStyle(controlsStyle);
		} finally {
			attr.recycle();
		}	}

	private void init(Context context, int style) {
		iniStyle(style);
		init(context);
	}

	protected void setTextOrIconForButton(RoboButton button, ButtonIds buttonId) {
		setTextOrIconForButton(button, buttonId, R.color.white);
	}

	/**
	 * In landscape only the glyph is shown, using the icon font set by getDefaultButton. Otherwise
	 * an icon drawable is placed above a text label taken from buttonLabelsMap.
	 */
	protected void setTextOrIconForButton(RoboButton button, ButtonIds buttonId, int color) {
		if (inLandscape()) {
			button.setText(getGlyphId(buttonId));
		} else {
			setIconToButton(button, getGlyphId(buttonId), color);
			button.setText(buttonLabelsMap.get(buttonId));
		}
	}

	private void init(Context context, AttributeSet attrs) {
		iniStyle(context, attrs);
		init(context);
	}

	/**
	 * Requires styles to be set beforehand, because it ends by calling addButtons, and subclasses
	 * build their buttons there.
	 */
	private void init(Context context) {
		// Arrange buttons horizontally (with equal widths)
		setOrientation(LinearLayout.HORIZONTAL);

		Resources resources = getResources();
		if (null == resources) {
			return;
		}

        // Mirrors the outer positions for right-to-left layouts, so the left-edge style lands on
        // the visually right button.
        useLtr = AppUtils.useLtr(getContext());
        if (!useLtr) {
            LEFT = 2;
            RIGHT = 0;
        } else {
            LEFT = 0;
            RIGHT = 2;
        }

		density = resources.getDisplayMetrics().density;
		controlButtonSpace = resources.getDimensionPixelSize(R.dimen.game_controls_button_space);
		controlButtonHeight = getButtonHeight(context);
		// Divides the pixel dimension by density to get a dp-scaled number for setTextSize. For
		// example, a 24dp dimension is 48px at density 2, and 48 / 2 gives 24.
		controlIconSize = (int)(resources.getDimension(R.dimen.game_controls_icon_size) / density);
		controlIconColor = a_2.d(getContext(), R.color.text_controls_icons);
        controlTextSize = (int)(resources.getDimension(R.dimen.game_controls_text_size) / density);

		// Zero width with weight 1 splits the row equally among the buttons. This single params
		// object is shared by every button that uses it.
		buttonParams = new LinearLayout.LayoutParams(0, controlButtonHeight);
		buttonParams.weight = 1;

        setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.BOTTOM);

		buttonGlyphsMap = new HashMap<>();
		buttonLabelsMap = new HashMap<>();

		// Both loops index iconIds with the array position. An array longer than the enum throws
		// ArrayIndexOutOfBoundsException, and a missing entry leaves that constant unmapped.
		ButtonIds[] iconIds = ButtonIds.values();
        for (int i = 0; i < glyphIds.length; i++) {
            buttonGlyphsMap.put(iconIds[i], glyphIds[i]);
        }
        for (int i = 0; i < buttonLabelIds.length; i++) {
            buttonLabelsMap.put(iconIds[i], buttonLabelIds[i]);
        }
		addButtons();
	}

	protected void setTextOrIconForButton(RoboButton button, ButtonIds buttonId, int color, int labelId) {
		if (inLandscape()) {
			button.setText(getGlyphId(buttonId));
		} else {
			setIconToButton(button, getGlyphId(buttonId), color);
			button.setText(labelId);
		}
	}

	/**
	 * A style value other than the three known codes leaves styles unchanged.
	 */
	private void iniStyle(int style) {
		switch (style) {
			case STYLE_RECT_DARK:
				styles = rectDarkStyles;
				break;
			case STYLE_ROUNDED:
				styles = roundStyles;
				break;
			case STYLE_DEFAULT:
				styles = rectStyles;
				break;
		}
	}

	protected abstract void addButtons();

	public enum ButtonIds {
		BACK_END,
		FWD_END,
		REWIND_FWD,
		REWIND_BACK,
		COMMENTS,
		INTRO,
		NOTES,
		CONDITIONAL,
		COMP,
		SOLUTION,
		OPTIONS,
		PAUSE,
		HOME,
		BOOK,
		EXIT,
		ANALYSIS,
		RESTORE,
		RESTART,
		FLIP,
		CLOSE,
		CHAT,
		HELP,
        STATS,
		HINT,
        BACK,
        FORWARD,
		MAKE_MOVE,
        NEXT,
		SKIP,
        START,
        UPGRADE,
		DRAW,
		ACCEPT,
		DECLINE,
		LESSON_COMMENT,
		LESSON_DOWN,
		HINT_DOWN,
		INTRO_DOWN,
		TAKE_TEST
    }

	public PanelButtonBaseView(Context context) {
		super(context);
	}

	public PanelButtonBaseView(Context context, int style) {
		super(context);

		init(context, style);
	}

	public PanelButtonBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	/**
	 * Action buttons begin GONE and are sized by buttonParams. showGameButton makes them visible.
	 */
	protected void addActionButton(ButtonIds buttonId, int labelId, int style) {

		RoboButton button = getDefaultButton();
		button.setDrawableStyle(style);

		setTextOrIconForButton(button, buttonId, R.color.white, labelId);
		button.setId(getButtonId(buttonId));
		button.setVisibility(GONE);
		addView(button, buttonParams);
	}

	/**
	 * In right-to-left layouts, left and right arrow glyphs are swapped so they point the way the
	 * layout reads. All other glyphs are returned as mapped.
	 */
	private Integer getGlyphId(ButtonIds buttonId) {
		Integer stringId = buttonGlyphsMap.get(buttonId);
		if (!useLtr) {
			if (stringId == R.string.ic_left) {
				stringId = R.string.ic_right;
			} else if (stringId == R.string.ic_right) {
				stringId = R.string.ic_left;
			} else if (stringId == R.string.ic_arrow_left) {
				stringId = R.string.ic_arrow_right;
			} else if (stringId == R.string.ic_arrow_right) {
				stringId = R.string.ic_arrow_left;
			}
		}
		return stringId;
	}

	protected void addControlButton(ButtonIds buttonID, int style) {
		addView(createControlButton(buttonID, style));
	}

	protected View createControlButton(ButtonIds buttonId, int style) {
		RoboButton button = getDefaultButton();
		setTextOrIconForButton(button, buttonId);
		// Rounded buttons get horizontal margins. Because buttonParams is shared, these margins
		// also apply to every other button using that params object.
		if (styles == roundStyles) {
			buttonParams.setMarginStart(controlButtonSpace);
			buttonParams.setMarginEnd(controlButtonSpace);
		}

        ButtonDrawableBuilder.setBackgroundToView(button, style);

		button.setId(getButtonId(buttonId));
		button.setLayoutParams(buttonParams);

		return button;
	}

	public void enableGameButton(ButtonIds id, boolean enable) {
		View v = getViewById(id);
		v.setEnabled(enable);
		Drawable drawable = v.getBackground();
        // mutate() gives this view its own drawable state, so changing the enabled state here does
        // not alter other views that share the same drawable.
        if (drawable != null && drawable instanceof RectButtonDrawable) {
            if (enable) {
                drawable.mutate().setState(ButtonDrawable.STATE_ENABLED);
            } else {
                drawable.mutate().setState(ButtonDrawable.STATE_DISABLED);
            }
        }
	}

	protected abstract int getButtonHeight(Context context);

	/**
	 * Must use the same formula as getViewById, or lookups by ButtonIds will miss the button.
	 */
	protected int getButtonId(ButtonIds id) {
		return BUTTON_PREFIX + id.ordinal();
	}

    protected RoboButton getDefaultButton() {
		RoboButton button = new RoboButton(getContext());
		// The landscape branch switches to the icon font and icon size, matching the glyph-only
		// text set by setTextOrIconForButton.
		if (inLandscape()) {
			button.setFont("Icon");
            button.setTextSize(controlIconSize);
		} else {
            button.setTextSize(controlTextSize);
		}
		button.setTextColor(controlIconColor);
		button.setOnClickListener(this);

		return button;
	}

	protected View getViewById(ButtonIds id) {
		return findViewById(BUTTON_PREFIX + id.ordinal());
	}

    protected boolean inLandscape() {
        return AppUtils.inLandscape(getContext());
    }

	/**
	 * Places the icon above the button text with a configured gap. Top padding comes from a
	 * dimension, while the sides and bottom are zero.
	 */
	protected void setIconToButton(Button btnClose, int fontId, int color) {
        int padding = 0;
		final IconDrawable icon = new IconDrawable(getContext(), fontId, color, R.dimen.game_controls_icon_size);
        icon.setUseShadow(true);
		final int iconMargin = getResources().getDimensionPixelSize(R.dimen.controls_icon_padding);
        final int buttonPadding = getResources().getDimensionPixelSize(R.dimen.controls_top_padding);

		btnClose.setCompoundDrawablePadding(iconMargin);
        btnClose.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

		btnClose.setPadding(padding, buttonPadding, padding, 0);
    }

	/**
	 * GONE rather than INVISIBLE frees the hidden button's share of the row, so the weighted
	 * buttons that remain widen to fill it.
	 */
	public void showGameButton(ButtonIds id, boolean show) {
		getViewById(id).setVisibility(show ? VISIBLE : GONE);
	}
}
