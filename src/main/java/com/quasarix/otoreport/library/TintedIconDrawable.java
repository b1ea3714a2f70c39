package com.quasarix.otoreport.library;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Wraps an icon that the caller has already tinted. Its intrinsic size is the size of its
 * bounds once they are set, so TextView.setCompoundDrawablesWithIntrinsicBounds keeps the
 * size the caller gave with setBounds.
 */
public class TintedIconDrawable extends Drawable {

    private final Drawable icon;

    public TintedIconDrawable(Drawable icon) {
        this.icon = icon;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        icon.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        Rect bounds = getBounds();
        return bounds.isEmpty() ? icon.getIntrinsicWidth() : bounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        Rect bounds = getBounds();
        return bounds.isEmpty() ? icon.getIntrinsicHeight() : bounds.height();
    }

    @Override
    public void draw(Canvas canvas) {
        icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return icon.getOpacity();
    }
}
