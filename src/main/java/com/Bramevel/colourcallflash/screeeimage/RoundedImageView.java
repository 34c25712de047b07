/*
 * Clips the canvas to a rounded rectangle covering the view before ImageView paints, taking the
 * radius from cornerRadius(), which subclasses override.
 */
package com.Bramevel.colourcallflash.screeeimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

// An ImageView drawn with rounded corners.
public class RoundedImageView extends ImageView {
    Path path = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cornerRadius();
        // Cleared because the path field is reused on every draw.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    protected float cornerRadius() {
        // A tenth of the width, e.g. 200 px wide gives a 20 px radius.
        return getWidth() / 10f;
    }
}
