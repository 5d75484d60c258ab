/*
 * Draws a bar filled with a left-to-right gradient through the colour list, with a white marker at
 * the stored position. A touch moves the position to the finger's x, and getColor blends the two
 * list colours around it the way the evenly spaced gradient does, so the reported colour matches
 * the bar. The shader is cached and rebuilt after a size or colour change.
 */
package black.rock.reading.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal gradient bar; the colour under the touch is the picked colour.
 */
public class ColorPickerView extends View {
    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView view, int color);

        void onStartTrackingTouch(ColorPickerView view);

        void onStopTrackingTouch(ColorPickerView view);
    }

    /**
     * Needs at least two colours: getColor and the gradient both read pairs of neighbours.
     */
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    /** Where the picker stands along the bar, from 0 to 1. */
    private float position = 0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorPickerChangeListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4);
        markPaint.setColor(Color.WHITE);
    }

    public void setColors(int... colors) {
        this.colors = colors;
        // Dropping the shader makes onDraw rebuild it with the new colours.
        paint.setShader(null);
        invalidate();
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        float scaled = position * (colors.length - 1);
        // The clamp keeps i + 1 in range at the right end: with seven colours and position 1,
        // scaled is 6, i is 5 and f is 1, giving the last colour; at 0.5, i is 3 and f is 0,
        // giving colors[3].
        int i = Math.min((int) scaled, colors.length - 2);
        float f = scaled - i;
        int a = colors[i];
        int b = colors[i + 1];
        // Alpha is dropped, so the result is always opaque.
        return Color.rgb((int) (Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Built lazily because the gradient spans the view's width, which is 0 before layout.
        if (paint.getShader() == null && getWidth() > 0) {
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        float x = position * getWidth();
        canvas.drawRect(x - 4, 2, x + 4, getHeight() - 2, markPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint.setShader(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        // Clamped to 0..1, so dragging past either end keeps the end colour.
        position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        invalidate();
        if (listener != null) {
            // onColorChanged fires on every event, moves included; start and stop fire only on
            // ACTION_DOWN and ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onStartTrackingTouch(this);
            }
            listener.onColorChanged(this, getColor());
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onStopTrackingTouch(this);
            }
        }
        return true;
    }
}
