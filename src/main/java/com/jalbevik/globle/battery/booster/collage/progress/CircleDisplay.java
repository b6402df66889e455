/*
 * Draws the gauge in onDraw from fields that the setters fill. It paints a grey disc, then a wedge
 * in the arc colour from the top going clockwise, then a white disc over the centre that turns the
 * wedge into a ring, and finally the text. showValue sets the value and either draws it at once or
 * drives phase from 0 to 1 with a ValueAnimator, invalidating on each frame so the arc and the
 * number grow together.
 */
package com.jalbevik.globle.battery.booster.collage.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gauge: shows a value out of 100 as an arc of a circle, with an optional filled inner circle and
 * the value as text in its middle.
 */
public final class CircleDisplay extends View {
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private float value;
	/** How much of the value the arc shows, from 0 to 1 while it animates. */
	private float phase = 1f;
	private ValueAnimator animator;
	/**
	 * Animation length in milliseconds; it is 0 until setAnimDuration is called.
	 */
	private int animDuration;
	/**
	 * Ring thickness as a percentage of the radius; the default of 50 leaves the inner disc at
	 * half the radius.
	 */
	private float valueWidthPercent = 50f;
	private boolean drawInnerCircle = true;
	private boolean drawText = true;
	private int formatDigits;
	private String unit = "";
	private boolean touchEnabled = true;
	private float stepSize = 1f;

	public CircleDisplay(Context context, AttributeSet attrs) {
		super(context, attrs);
		backPaint.setColor(Color.LTGRAY);
		innerPaint.setColor(Color.WHITE);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAnimDuration(int millis) {
		animDuration = millis;
	}

	public void setValueWidthPercent(float percent) {
		valueWidthPercent = percent;
	}

	public void setTextSize(float size) {
		// The size is taken in scaled pixels and converted; for example, 14 at a scaled density of
		// 2 becomes 28 pixels.
		textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setColor(int color) {
		arcPaint.setColor(color);
	}

	public void setDrawText(boolean draw) {
		drawText = draw;
	}

	public void setDrawInnerCircle(boolean draw) {
		drawInnerCircle = draw;
	}

	public void setFormatDigits(int digits) {
		formatDigits = digits;
	}

	public void setUnit(String valueUnit) {
		unit = valueUnit;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setStepSize(float step) {
		stepSize = step;
	}

	/**
	 * Shows the value out of 100, growing the arc over the animation duration when asked. A running
	 * animation stops first, so it can't overwrite the new one.
	 */
	public void showValue(float shown, boolean animate) {
		if (animator != null) {
			animator.cancel();
		}
		value = shown;
		if (!animate) {
			phase = 1f;
			invalidate();
			return;
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(animDuration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phase = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawCircle(cx, cy, radius, backPaint);
		// The arc starts at -90 degrees, the top, and sweeps 360 × value / 100 × phase degrees, so
		// value 75 at phase 0.5 sweeps 135 degrees.
		canvas.drawArc(bounds, -90, 360 * value / 100f * phase, true, arcPaint);
		if (drawInnerCircle) {
			canvas.drawCircle(cx, cy, radius * (1 - valueWidthPercent / 100f), innerPaint);
		}
		if (drawText) {
			// formatDigits sets the number of decimals: with 0 and unit "%", a value of 37.6 shows
			// as "38 %".
			String text = String.format("%." + formatDigits + "f", value * phase) + " " + unit;
			// ascent is negative, so subtracting half of descent plus ascent moves the baseline
			// down until the text is centred vertically on cy.
			canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}
}
