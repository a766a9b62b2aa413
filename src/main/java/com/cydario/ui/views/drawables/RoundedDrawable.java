/*
 * Wraps a drawable or bitmap so it draws clipped to rounded corners. On the first draw it renders
 * the wrapped drawable once into an offscreen bitmap shaped by a rounded-rect mask, and then
 * reuses that bitmap. Border thickness and corner radius start in density-independent units and
 * are scaled to pixels in init, while the setters take raw pixels.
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
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;

public class RoundedDrawable extends Drawable
{
    private int BORDER_THICK = 2;

    private float imageRadius;
    private float density;

    private Drawable imageBackDrawable;

    private Bitmap roundedBitmap;

    public RoundedDrawable(Context context, Drawable backDrawable)
    {
        imageBackDrawable = backDrawable;
        init(context);
    }

    public RoundedDrawable(Context context, Bitmap bitmap)
    {
        Resources resources = context.getResources();

        imageBackDrawable = new BitmapDrawable(resources, bitmap);
        init(context);
    }

    /**
     * Draws an opaque rounded rect as a mask, then draws the drawable in a layer that is merged
     * back with SRC_IN on restore, so only pixels inside the mask remain.
     */
    private Bitmap createRoundedBitmap(int width, int heigth)
    {
        // A bitmap needs a positive size, so a zero or negative size becomes 1 pixel.
        width = (width <= 0) ? 1 : width;
        heigth = (heigth <= 0) ? 1 : heigth;
        Bitmap output = Bitmap.createBitmap(width, heigth,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rectF = new RectF(0, 0, width, heigth);
        float roundPx = imageRadius;

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // draw the back drawable only inside the rounded rect
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        imageBackDrawable.setBounds(0, 0, width, heigth);
        canvas.saveLayer(rectF, paint, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        imageBackDrawable.draw(canvas);
        canvas.restore();

        output = Bitmap.createBitmap(output);
        return output;
    }

    private void init(Context context)
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        density = metrics.density;

        // Converts dp to pixels: at density 2.0 the default of 2 becomes 4 pixels.
        BORDER_THICK = (int) (BORDER_THICK * density);
        float imageBorderRad = 6;
        // A radius of 6 dp becomes 12 pixels at density 2.0.
        imageRadius = imageBorderRad * density;
    }

    /**
     * Each argument sets both the x and y radius of one corner, in the order GradientDrawable
     * reads its eight values.
     */
    static void setCornerRadii(GradientDrawable drawable,
            float tr, float tc, float bc, float br)
    {
        drawable.setCornerRadii(new float[]
        { tr, tr, tc, tc, bc, bc, br, br });
    }

    @Override
    public void draw(Canvas canvas)
    {
        int width = getBounds().width();
        int height = getBounds().height();
        // The bitmap is built only once, from the first bounds seen, so setters called after the
        // first draw have no visible effect.
        if (roundedBitmap == null)
        {
            // With 100x60 bounds and a thickness of 4, the bitmap is 96x56. It is drawn at the
            // canvas origin, not at the bounds' left and top.
            roundedBitmap = createRoundedBitmap(width - BORDER_THICK, height - BORDER_THICK);
        }
        canvas.drawBitmap(roundedBitmap, 0, 0, null);
    }

    @Override
    public void setAlpha(int alpha)
    {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {

    }

    @Override
    public int getOpacity()
    {
        // The corners outside the rounded rect stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The value is in pixels and is not scaled by density, unlike the default.
     */
    public void setBorderThick(int thick)
    {
        BORDER_THICK = thick;
    }

    public void setCornerRadius(float radius)
    {
        imageRadius = radius;
    }
}
