/*
 * An image span that draws its drawable centred vertically within the line box rather than resting
 * on the baseline. It uses the height of the bounds already set on the drawable.
 */
package com.yandex.passport.theme;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The save and restore pair keeps the translation below from affecting anything drawn
        // later on the same canvas.
        canvas.save();
        // Center the drawable vertically between top and bottom of the line
        int centerY = (bottom + top) / 2;
        Drawable drawable = getDrawable();
        // Only the bounds height is used. For example, top 0, bottom 40 and a 20px-high drawable
        // give a centre of 20 and a shift of 10.
        int drawableCenterY = drawable.getBounds().height() / 2;
        canvas.translate(x, centerY - drawableCenterY);
        getDrawable().draw(canvas);
        canvas.restore();
    }
}
