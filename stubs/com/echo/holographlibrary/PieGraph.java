/*
 * Stand-in for HoloGraphLibrary's pie chart: draws its slices as sectors in proportion to their
 * values, in their colours, and animates each slice's value to its goal.
 */
package com.echo.holographlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class PieGraph extends View {
    private final ArrayList<PieSlice> slices = new ArrayList<PieSlice>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int duration;
    private Interpolator interpolator;
    private ValueAnimator animator;

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeSlices() {
        slices.clear();
        invalidate();
    }

    public void addSlice(PieSlice slice) {
        slices.add(slice);
        invalidate();
    }

    public ArrayList<PieSlice> getSlices() {
        return slices;
    }

    public void setDuration(int millis) {
        duration = millis;
    }

    public void setInterpolator(Interpolator sliceInterpolator) {
        interpolator = sliceInterpolator;
    }

    /**
     * Moves each slice's value to its goal over the duration, with the interpolator. A running
     * animation stops where it is, and the new one starts from there.
     */
    public void animateToGoalValues() {
        if (animator != null) {
            animator.cancel();
        }
        final float[] start = new float[slices.size()];
        for (int i = 0; i < start.length; i++) {
            start[i] = slices.get(i).value;
        }
        final ArrayList<PieSlice> animated = new ArrayList<PieSlice>(slices);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                for (int i = 0; i < start.length; i++) {
                    PieSlice slice = animated.get(i);
                    slice.value = start[i] + (slice.goalValue - start[i]) * fraction;
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieSlice slice : slices) {
            total += Math.max(slice.value, 0);
        }
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float angle = -90;
        for (PieSlice slice : slices) {
            float sweep = Math.max(slice.value, 0) / total * 360;
            paint.setColor(slice.color);
            // The stub draws full sectors with no hole in the centre, unlike the library's
            // PieGraph, which draws a ring.
            canvas.drawArc(bounds, angle, sweep, true, paint);
            angle += sweep;
        }
    }
}
