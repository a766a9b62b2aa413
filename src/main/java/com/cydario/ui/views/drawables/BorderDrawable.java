/*
 * Frames an image with a rounded border whose radius, thickness and colour come from resources,
 * optionally with a background fill. Each constructor records the image and colour resource ids,
 * then init resolves dimensions and colours and builds the helper drawables; the constructors
 * taking a boolean flag run init a second time after setting it. draw refuses non-square bounds,
 * builds and caches a rounded crop of the image on its first call, sizes the background, and
 * strokes the border inset by its thickness.
 */
package com.cydario.ui.views.drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.cydario.R;

public class BorderDrawable extends Drawable {
	

	private Drawable imageBackDrawable;
	private int borderColor;
	/**
	 * Border thickness in pixels, used for the image and border insets; the paint's stroke width
	 * is read separately from the same dimension resource.
	 */
	private float borderThick = 0;
	private Paint borderPaint;
	private RectF borderRect;
	private boolean useBackground;
	private Drawable backgroundDrawable;
	private GradientDrawable solidBackWhiteDrawable;
	private ColorDrawable fillBackDrawable;
	/**
	 * Built on the first square draw and never rebuilt, so it keeps that first size.
	 */
	private Bitmap roundedBitmap;
	/**
	 * Colour resource ids resolved in init; a zero backColorId selects a SquareShadowDrawable
	 * background instead of a plain colour, and changing it after construction rebuilds nothing.
	 */
	private int backColorId;
	private int borderColorId;
	/**
	 * Overwritten from the border-radius dimension on every init call, so a value from
	 * setCornerRadius holds only once construction is finished.
	 */
	private float cornerRadius;


	public BorderDrawable(Context context, Drawable imageBackDrawable) {
		this.imageBackDrawable = imageBackDrawable;
		this.borderColorId = R.color.semitransparent_white_50;
		this.backColorId = R.color.semitransparent_white_75;

		useBackground = true;

		init(context);
	}
	
	/**
	 * The borderColor argument is a colour resource id, since init passes it to getColor;
	 * backColorId stays 0 here, so the shadow background is chosen.
	 */
	public BorderDrawable(Context context, Drawable imageBackDrawable, int borderColor) {
		this.imageBackDrawable = imageBackDrawable;
		this.borderColorId = borderColor;
		
		useBackground = true;
		
		init(context);
	}
	
	/**
	 * Same as the two-argument constructor, with the background switchable.
	 * @param context
	 * @param imageBackDrawable
	 * @param useBackground
	 */
	public BorderDrawable(Context context, Drawable imageBackDrawable, boolean useBackground) {
		// The delegated constructor has already run init; it runs again after the flag is set and
		// rebuilds every helper object.
		this(context, imageBackDrawable);
		this.useBackground = useBackground;
		
		init(context);
	}

	/**
	 * useBackground keeps its default of false and backColorId stays 0 on this path.
	 */
	public BorderDrawable(Context context, Bitmap imageBitmap) {
		Resources res = context.getResources();
		imageBackDrawable = new BitmapDrawable(res, imageBitmap);
		this.borderColorId = R.color.semitransparent_white_50;

		init(context);
	}

	/**
	 * Same as the two-argument constructor, with the background switchable.
	 * @param context
	 * @param imageBitmap
	 * @param useBackground
	 */
	public BorderDrawable(Context context, Bitmap imageBitmap,
			boolean useBackground) {
		this(context, imageBitmap);
		this.useBackground = useBackground;
		
		init(context);
	}

	private Bitmap createRoundedBitmap(final int w, final int h) {
		// Bitmap.createBitmap rejects sizes below 1, so both are clamped, e.g. when the border is
		// thicker than half the bounds.
		int widthFix = w > 0 ? w : 1;
		int heightFix = h > 0 ? h : 1;

		final Bitmap bitmap = Bitmap.createBitmap(widthFix, heightFix, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);

		final RectF rectF = new RectF(0, 0, widthFix, heightFix);
		final float roundSize = cornerRadius;
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// draw rounded back
		canvas.drawRoundRect(rectF, roundSize, roundSize, paint);
		// The rounded rect drawn first acts as the mask; the saved layer is composited with this
		// SRC_IN paint on restore, so only image pixels inside the rounded shape remain.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// crop back bitmap and draw
		int borderOffset = (int) (borderThick / 2);
		// The image is inset by half the border at the top-left and by the full border at the
		// bottom-right; e.g. 92 px with a 4 px border gives 2,2 to 88,88.
		imageBackDrawable.setBounds(borderOffset, borderOffset,
				(int) (widthFix - borderThick),
				(int) (heightFix - borderThick));
		canvas.saveLayer(rectF, paint, Canvas.ALL_SAVE_FLAG);
		imageBackDrawable.draw(canvas);
		canvas.restore();

		Bitmap croppedBitmap = Bitmap.createBitmap(bitmap);
		return croppedBitmap;
	}



	private void init(Context context) {
		Resources res = context.getResources();
		cornerRadius = res
				.getDimensionPixelSize(R.dimen.avatar_border_radius);
		borderThick = res
				.getDimensionPixelSize(R.dimen.avatar_border_size);
		borderColor = res.getColor(borderColorId);

		solidBackWhiteDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						backColorId, backColorId });
		fillBackDrawable = new ColorDrawable(
				res.getColor(R.color.new_soft_grey));
		if (backColorId == 0)
			backgroundDrawable = new SquareShadowDrawable(context);
		else
			backgroundDrawable = new ColorDrawable(res.getColor(backColorId));
		borderRect = new RectF();
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(res.getDimension(R.dimen.avatar_border_size));
	}

	static void setCornerRadii(GradientDrawable drawable, float tl, float tr,
			float br, float bl) {
		drawable.setCornerRadii(new float[] { tl, tl, tr, tr, br, br, bl, bl });
	}

	@Override
	public void draw(Canvas canvas) {
		int w = getBounds().width();
		int h = getBounds().height();

		// Non-square bounds draw nothing, border included.
		if (w != h) // not draw anything!
			return;

		// Inner size removes the border from both sides, e.g. 100 px bounds with a 4 px border
		// gives 92.
		int iw = (int) (w - borderThick * 2);
		int ih = (int) (h - borderThick * 2);

		if (roundedBitmap == null) {
			roundedBitmap = createRoundedBitmap(iw, ih);
		}

		if (useBackground) {
			solidBackWhiteDrawable.setBounds(0, 0, w, h);
			float backradius = cornerRadius;
			setCornerRadii(solidBackWhiteDrawable, backradius, backradius,
					backradius, backradius);

			canvas.save();

			canvas.translate(borderThick, borderThick);
			canvas.restore();

			// The int cast applies before the division, so a 5 px border gives an offset of 2, and
			// 100 px bounds put the background at 2,2 to 90,90.
			int borderOffset = (int) borderThick / 2;
			backgroundDrawable.setBounds(borderOffset, borderOffset, w - borderOffset * 5, h
					- borderOffset * 5);
		}
		
		if (borderThick > 0) {
			 
			canvas.save();
			
			
			canvas.restore();
		}
		else
			imageBackDrawable.setBounds(0, 0, w, h);

		borderPaint.setColor(borderColor);
		// The border path is inset by the full thickness and the stroke is centred on it, so
		// setBorderThick moves the path while the stroke width stays at the resource value.
		borderRect.set(borderThick, borderThick, w - borderThick, h
				- borderThick);

		canvas.save();
		canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
		canvas.restore();
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		// Translucent because the corners outside the rounded border stay unpainted; alpha and
		// colour-filter calls are ignored.
		return PixelFormat.TRANSLUCENT;
	}

	public void setCornerRadius(float cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	public void setBorderThick(int borderThick) {
		this.borderThick = borderThick;
	}

	public void setUseBackground(boolean useBackground) {
		this.useBackground = useBackground;
	}
	
	public void setBackColorId(int backColor) {
		this.backColorId = backColor;
	}
}
