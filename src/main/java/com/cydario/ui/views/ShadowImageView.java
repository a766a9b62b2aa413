/*
 * Image view that paints a shadowed rectangle behind its drawable and reserves 5 extra pixels on
 * the right and bottom for that shadow. onMeasure grows the measured size by 5 in each direction,
 * and onDraw fills a rectangle 5 pixels short of the full size with a paint carrying a black
 * shadow layer before ImageView draws the image over it.
 */
package com.cydario.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

public class ShadowImageView extends ImageView {

	private 		Rect mRect 			= new Rect();
	private 		Paint mPaint		= new Paint();
	private			Paint mShadow		= new Paint();

	public ShadowImageView(Context context) {
		super(context);
		mPaint.setAntiAlias(true);
		// Blur radius 2 with a 1 px offset right and down, so the shadow fits within the 5 px
		// margin.
		mPaint.setShadowLayer(2.0f, 1.0f, 1.0f, Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect rect = mRect;
		// E.g. a 105 by 105 view gets a rectangle from 0,0 to 100,100.
		rect.set(0, 0, getWidth() - 5, getHeight() - 5);
		Paint paint = mPaint;

		mShadow.setShadowLayer(
				10.0f,  // Shadow radius
				0.0f,  // x-offset
				2.0f,  // y-offset
				Color.BLACK   // Shadow color
				);

		// Draw the rectangle with the shadowed paint.
		canvas.drawRect(rect, paint);

		// Render this ImageView's drawable on top.
		super.onDraw (canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Each dimension takes the larger of ImageView's measured size and the suggested minimum,
		// then adds the shadow margin; e.g. 100 measured with an 80 minimum gives 105.
		int w;
		int h;

		//Measure Width
		if (getSuggestedMinimumWidth() < getMeasuredWidth()) {
			w = getMeasuredWidth();
		} else {
			w = getSuggestedMinimumWidth();
		}



		//Measure Height
		if (getSuggestedMinimumHeight() < getMeasuredHeight()) {
			h = getMeasuredHeight();

		} else {
			h = getSuggestedMinimumHeight();
		}
		// extra room for the shadow
		w += 5;
		h += 5;
		this.setMeasuredDimension(w, h);

	}
}
