package com.cydario.utils_ui.arclayout.manager;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds data and provides access to underlying [Path] and [Paint].
 * [PathProvider] defines how to create the [Path] to be drawn.
 */
public final class ArcPathManager {

    @NotNull
    private final Path path = new Path();
    @NotNull
    private final Paint paint;
    @Nullable
    private PathProvider pathProvider;

    public ArcPathManager() {
        // Defaults are a black fill and a 1px stroke until a
        // caller changes the returned Paint.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1.0F);
        this.paint = paint;
    }

    /**
     * Always the same Path instance. updatePath rewrites it in place, so callers holding it see
     * the new shape.
     */
    @NotNull
    public final Path getPath() {
        return path;
    }

    @NotNull
    public final Paint getPaint() {
        return paint;
    }

    /**
     * Set PathProvider defining how to create the Path
     */
    public final void setPathProvider(@Nullable PathProvider provider) {
        pathProvider = provider;
    }

    /**
     * Update the inner Path. Assign PathProvider.createPath(viewWidth, viewHeight)
     */
    public final void updatePath(int viewWidth, int viewHeight) {
        Path innerPath = path;
        // Reset first so a missing provider or a null result leaves an empty path, not the
        // previous shape.
        innerPath.reset();
        PathProvider provider = pathProvider;
        Path pathCreated;
        if (provider != null) {
            pathCreated = provider.createPath(viewWidth, viewHeight);
        } else {
            pathCreated = null;
        }

        if (pathCreated != null) {
            // Path.set copies the contents, so later changes to the provider's Path do not affect
            // this one.
            innerPath.set(pathCreated);
        }
    }

    public interface PathProvider {
        @Nullable
        Path createPath(int width, int height);
    }
}
