// Stand-in for com.vegen.open.library.ProgressBar: a ring that draws its adapter's progress (animated from 0 when
// the adapter asks for it), an optional dot at the arc's front and the adapter's text lines in the middle.
package com.vegen.open.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import java.util.List;

public class ProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ProgressBarCoverAdapter adapter;
    private ValueAnimator animator;
    private float shown;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 3 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(width);
        track.setColor(0x1f000000);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(0xff3796ef);
        dot.setColor(0xff3796ef);
    }

    public void setCoverAdapter(ProgressBarCoverAdapter adapter) {
        this.adapter = adapter;
        float percent = Math.max(0, Math.min(1, adapter.getProgressPercent()));
        if (animator != null) animator.cancel();
        if (adapter.isShowDefaultAnim()) {
            animator = ValueAnimator.ofFloat(0, percent).setDuration(adapter.getDefaultAllAnimDuration());
            animator.addUpdateListener(a -> {
                shown = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            shown = percent;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float cx = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - arc.getStrokeWidth();
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 0, 360, false, track);
        float start = adapter.getStartAngle();
        canvas.drawArc(oval, start, shown * 360, false, arc);
        if (adapter.isShowDotFront()) {
            double end = Math.toRadians(start + shown * 360);
            canvas.drawCircle(cx + r * (float) Math.cos(end), cy + r * (float) Math.sin(end), arc.getStrokeWidth(), dot);
        }
        List<TextWithStyle> lines = adapter.getTextList();
        if (lines == null) return;
        int gravity = adapter.getTextGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        text.setTextAlign(gravity == Gravity.LEFT ? Paint.Align.LEFT : gravity == Gravity.RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
        float x = gravity == Gravity.LEFT ? cx - r / 2 : gravity == Gravity.RIGHT ? cx + r / 2 : cx;
        float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adapter.getLineSpace(), getResources().getDisplayMetrics());
        float height = space * (lines.size() - 1);
        for (TextWithStyle line : lines) height += px(line.textSize);
        float y = cy - height / 2;
        for (TextWithStyle line : lines) {
            text.setTextSize(px(line.textSize));
            if (line.colors != null && line.colors.length > 0) text.setColor(line.colors[0]);
            y += px(line.textSize);
            canvas.drawText(line.text, x, y - text.descent(), text);
            y += space;
        }
    }

    private float px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
