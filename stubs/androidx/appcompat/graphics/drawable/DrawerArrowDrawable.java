// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable: draws the three bars of a
// drawer indicator, the outer ones shortening as the drawer opens (progress 0..1).
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final int size;
    float progress;

    public DrawerArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(24 * density);
        // Always white, 2dp thick and 24dp here; AndroidX reads the colour and sizes from the
        // theme.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float w = r.width() * 0.75f, left = r.left + r.width() * 0.125f, cy = r.exactCenterY(), gap = r.height() * 0.25f;
        // At progress 1 the outer bars are 40% shorter; AndroidX forms a rotating back arrow
        // instead.
        float shorter = w * 0.4f * progress;
        canvas.drawLine(left, cy, left + w, cy, paint);
        canvas.drawLine(left, cy - gap, left + w - shorter, cy - gap, paint);
        canvas.drawLine(left, cy + gap, left + w - shorter, cy + gap, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
