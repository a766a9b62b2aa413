/*
 * Draws a filled white triangle with a narrow flat tip as a path, with an intrinsic size of 20 by
 * 10 dp, pointing down unless setUseUpArrow(true) has been called. The path is built on the first
 * draw and marked done once both dimensions are positive, then reused on later draws.
 */
package com.cydario.ui.views.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

// draw a path. Avoid resize image.
public class ArrowDrawable extends Drawable {

	private Path 			mPath;
	private boolean 		pathInitiated;
	private	Paint					pathPaint		;
	private float 					density			;
	private int width;
	private int height;
	
	private boolean useUpArrow;

	public ArrowDrawable(Context context) {
		mPath = new Path();
		init(context);
	}
	
	private void init(Context context) {
		pathPaint = new Paint();
		pathPaint.setAntiAlias(true);
	    pathPaint.setColor(0xFFFFFFFF);
	    pathPaint.setAntiAlias(true);
	    pathPaint.setStyle(Paint.Style.FILL);

		density = context.getResources().getDisplayMetrics().density;
		// Intrinsic size in whole pixels, e.g. 40 by 20 at density 2.
		width = (int) (20 * density);
		height = (int) (10 * density);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		
	}

	@Override
	public int getOpacity() {
		// Translucent because only the triangle's pixels are painted.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void draw(Canvas canvas) {

		canvas.save();
		
	    float width2 = 1 * density;
		
		if (!pathInitiated) {
		    mPath.moveTo(0, 0);
		    // The tip sits at height/1.27, about 79% down, and is 1 dp wide; at density 2 it runs
		    // from x 19 to 21 at y about 15.7.
		    mPath.lineTo(this.width/2f - width2/2,this.height/1.27f);
		    mPath.lineTo(this.width/2f - width2/2 + width2,this.height/1.27f);
		    mPath.lineTo(this.width, 0);
		    mPath.close();
			
			// With a zero size the flag stays false, so this block runs again on the next draw.
			if (this.width > 0 && this.height > 0)
				this.pathInitiated = true;
		}
		
		//Rotate 180
		if (useUpArrow) {
			// Rotating about the centre of the intrinsic box flips the arrow in place so it points
			// up; the outer save and restore undo the rotation afterwards.
			canvas.rotate( 180f, this.width/2f, this.height/2f);
			canvas.save();
		}
		
		canvas.drawPath(mPath, pathPaint);
		
		if (useUpArrow)
			canvas.restore();
		
		canvas.restore();
	}
	
	@Override
	public int getIntrinsicHeight() {
		return height;
	}
	
	@Override
	public int getIntrinsicWidth() {
		return width;
	}
	
	public void setUseUpArrow(boolean useUpArrow) {
		this.useUpArrow = useUpArrow;
	}

}
