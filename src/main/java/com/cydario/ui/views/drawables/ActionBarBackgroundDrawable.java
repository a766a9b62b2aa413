/*
 * Top bar background: a three-stop vertical gradient with a 1 dp border, rounded top corners and
 * square bottom corners, optionally drawn over a black fill. All colours and the corner radius are
 * read from resources once in the constructor, and draw only sizes and renders the stored
 * GradientDrawable.
 */
package com.cydario.ui.views.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.cydario.R;

public class ActionBarBackgroundDrawable extends Drawable {
	
	private final Rect mRect;
	private final GradientDrawable mDrawable;

	private final int topBarCornerRadius;

	private boolean blackBack = true;

	public ActionBarBackgroundDrawable(Context context) {
		int width = 1;
		float density = context.getResources().getDisplayMetrics().density;
		final int color1 = context.getResources().getColor(R.color.top_bar_1);
		final int color2 = context.getResources().getColor(R.color.top_bar_2);
		final int color3 = context.getResources().getColor(R.color.top_bar_3);
		final int color_frame = context.getResources().getColor(R.color.top_bar_border);

		mRect = new Rect();
		mDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
				color1, color2, color3,});
		mDrawable.setShape(GradientDrawable.RECTANGLE);
		mDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		// Stroke width is 1 dp truncated to whole pixels, e.g. 2 at density 2 and 0 at density
		// 0.75.
		mDrawable.setStroke((int)(density * width), color_frame);
		
		this.topBarCornerRadius = (int) context.getResources().getDimension(R.dimen.rounded_button_radius);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		// Reported as opaque; alpha and colour-filter calls above are ignored.
		return PixelFormat.OPAQUE;
	}

	static void setCornerRadii(GradientDrawable drawable, float tl, float tr, float br, float bl) {
		// GradientDrawable takes an x and a y radius per corner, ordered top-left, top-right,
		// bottom-right, bottom-left, so each value appears twice.
		drawable.setCornerRadii(new float[] { tl, tl, tr, tr, br, br, bl, bl });
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The black fill shows in the areas outside the rounded top corners; with
		// setBlackBack(false) those areas are left unpainted.
		if (blackBack)
			canvas.drawColor(Color.BLACK);
		// Bounds come from the canvas size rather than getBounds, so the bar always covers the
		// whole canvas it is drawn into.
		mRect.set(0, 0, canvas.getWidth(), canvas.getHeight());

		mDrawable.setBounds(mRect);
		setCornerRadii(mDrawable, topBarCornerRadius, topBarCornerRadius, 0, 0);
		
		mDrawable.draw(canvas);
	}

	public void setBlackBack(boolean blackBack) {
		this.blackBack = blackBack;
	}
}
