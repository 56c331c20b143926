// Stand-in for com.xujiaji.happybubble.BubbleLayout: a FrameLayout drawn as a rounded bubble with a shadow and a
// pointer ("look") on its top edge, towards the view it was opened from.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int shadow;
    private int shadowColor = Color.GRAY;
    private int look;
    private int radius;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
        shadow = Util.dpToPx(context, 3);
        radius = Util.dpToPx(context, 6);
        setLookLength(Util.dpToPx(context, 8));
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setLookLength(int length) {
        look = length;
        setPadding(shadow, shadow + look, shadow, shadow);
    }

    public void setBubbleRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = shadow + look;
        path.reset();
        path.addRoundRect(shadow, top, getWidth() - shadow, getHeight() - shadow, radius, radius, Path.Direction.CW);
        if (look > 0) {
            // The look always sits centred on the top edge, its base twice its length; the
            // library's BubbleLayout lets its side, position and width be set.
            float cx = getWidth() / 2f;
            path.moveTo(cx - look, top);
            path.lineTo(cx, shadow);
            path.lineTo(cx + look, top);
            path.close();
        }
        paint.setShadowLayer(shadow, 0, 0, shadowColor);
        canvas.drawPath(path, paint);
    }
}
