/*
 * Picasso Transformation that redraws an image inside a rounded rectangle inset by fixed margins,
 * on a new transparent bitmap of the same size. key reports every setting, so Picasso caches each
 * combination separately.
 */
package com.daltevex.connectedinvestors.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedCornerTransformation implements Transformation{
    private final int radius;
    private final int leftRightMargin;
    private final int topBottomMargin;

    public RoundedCornerTransformation(int radius, int leftRightMargin, int topBottomMargin) {
        this.radius = radius;
        this.leftRightMargin = leftRightMargin;
        this.topBottomMargin = topBottomMargin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints the source's own pixels at the same coordinates, so the rounded shape
        // crops the image rather than scaling it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // For a 100x80 source with margins 10 and 5, the shape spans (10,5) to (90,75). Everything
        // outside it stays transparent.
        RectF rectF = new RectF(leftRightMargin, topBottomMargin, source.getWidth() - leftRightMargin, source.getHeight() - topBottomMargin);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Picasso expects the input bitmap to be recycled whenever a different bitmap is returned.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        return "rounded(r=" + radius + ", lrm=" + leftRightMargin + ", tbm=" + topBottomMargin + ")";
    }
}
