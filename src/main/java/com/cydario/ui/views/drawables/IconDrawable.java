/*
 * A Drawable that draws one text glyph centred in its bounds. The constructor sets the paint's
 * colour, text size and centre alignment once, from resources. Its intrinsic width and height both
 * equal that text size. Alpha and the colour filter are handed straight to the paint.
 */
package com.cydario.ui.views.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * An icon drawn from the icon font: the glyph that a string resource holds, in a colour resource,
 * at the size of a dimension resource, with an optional shadow.
 */
public class IconDrawable extends Drawable {

    private final String glyph;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public IconDrawable(Context context, int glyphResId, int colorResId, int sizeResId) {
        glyph = context.getString(glyphResId);
        size = context.getResources().getDimensionPixelSize(sizeResId);
        paint.setColor(ContextCompat.getColor(context, colorResId));
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUseShadow(boolean useShadow) {
        if (useShadow) {
            paint.setShadowLayer(1f, 0f, 1f, Color.argb(128, 0, 0, 0));
        } else {
            paint.clearShadowLayer();
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // ascent is negative and descent positive, so their mean is the offset of the glyph's
        // middle from the baseline, and subtracting it centres the glyph. For example, ascent -40
        // and descent 10 give y = centre + 15.
        float y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(glyph, bounds.exactCenterX(), y, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, since the glyph covers only part of its bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
