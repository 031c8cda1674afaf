/*
 * Holds one line's drawing settings: paddings, dot radius, flags, label, and a stroke paint and a
 * fill-and-stroke paint.
 */
package app.chart;

import android.graphics.Paint;

public class PaintStyle implements Cloneable {
    public float paddingRight;
    public float paddingLeft;
    public float dotRadius;
    public float paddingTop;
    public float paddingBottom;

    public boolean offLineMode;
    public boolean reverse;

    public int coverInterval;

    public Paint fillPaint;
    public Paint strokePaint;
    public float verticalBias = 0.5f;
    public int animationType = 1;

    public String label;
    public boolean showDot;

    public PaintStyle() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public PaintStyle clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so both paints are replaced with copies; otherwise
        // a clone and its source would share Paint objects.
        final PaintStyle clone = (PaintStyle) super.clone();
        clone.fillPaint = new Paint(fillPaint);
        clone.strokePaint = new Paint(strokePaint);
        return clone;
    }
}
