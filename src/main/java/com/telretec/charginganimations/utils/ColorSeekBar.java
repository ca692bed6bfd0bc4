/*
 * Draws a rounded gradient bar through the fixed COLORS stops with a ring-shaped thumb, and turns
 * touches into a colour. onSizeChanged rebuilds the gradient for the new width. onTouchEvent
 * stores the touch as a 0..1 position and the blended colour from colorAt, then invalidates so
 * onDraw moves the thumb there. position and color are public state shared by touch handling and
 * drawing; writing position from outside neither updates color nor triggers a redraw.
 */
package com.telretec.charginganimations.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/**
 * A horizontal colour bar: touching or dragging along it picks the colour under the finger and
 * hands it to listener.
 */
public class ColorSeekBar extends View {
    /**
     * The gradient is built with null positions and colorAt divides by length - 1, so both treat
     * the eight stops as evenly spaced and the picked colour matches the drawn one.
     */
    public static final int[] COLORS = {Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.BLACK};

    public interface OnColorChangeListener {
        void onColorChange(int color);
    }

    public OnColorChangeListener listener;
    public int color = Color.WHITE;
    public float position = 0f;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
        // 4 dp converted to pixels; onDraw subtracts this width from the thumb radius.
        thumbPaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.DKGRAY);
    }

    /** The colour at a fraction (0..1) of the bar's width, blended between the neighbouring stops. */
    public static int colorAt(float fraction) {
        // Example: fraction 0.5 gives f = 3.5, so i = 3 and the result lies halfway between GREEN
        // and CYAN.
        float f = Math.max(0f, Math.min(1f, fraction)) * (COLORS.length - 1);
        // The cap keeps i + 1 in range at fraction 1: f = 7 gives i = 6 with weight 1, which is
        // pure BLACK.
        int i = Math.min((int) f, COLORS.length - 2);
        return ColorUtils.blendARGB(COLORS[i], COLORS[i + 1], f - i);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient needs the view width, so it is built here, which runs before the first
        // draw.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        canvas.drawRoundRect(0, h / 4, getWidth(), h * 3 / 4, h / 4, h / 4, barPaint);
        // The thumb centre is clamped to [h/2, width - h/2], so the circle stays inside the view
        // at either end.
        float x = Math.max(h / 2, Math.min(getWidth() - h / 2, position * getWidth()));
        canvas.drawCircle(x, h / 2, h / 2 - thumbPaint.getStrokeWidth(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero width would divide by zero in the position calculation below.
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (getParent() != null) {
                // Stops enclosing scroll views or pagers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            color = colorAt(position);
            invalidate();
            if (listener != null) {
                listener.onColorChange(color);
            }
            return true;
        }
        // Cancel is consumed without changing the colour; other actions are left to the caller.
        return action == MotionEvent.ACTION_CANCEL;
    }
}
