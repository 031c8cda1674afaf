package app.chart;

import android.graphics.Paint;

/**
 * Drawing style whose clone gets its own Paint copies, so changing a clone's paints does not
 * affect the original.
 */
public class PaintStyle implements Cloneable {
    public float height;
    public float width;
    public float spacing;
    public float radius;
    public float cornerRadius;

    public boolean filled;
    public boolean visible;

    public int color;

    public Paint fillPaint;
    public Paint strokePaint;
    public float ratio = 0.5f;
    public int order = 1;

    public String label;
    public boolean showLabel;

    public PaintStyle() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public PaintStyle clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly; without new Paints, both objects would share the
        // same mutable Paint objects.
        final PaintStyle clone = (PaintStyle) super.clone();
        clone.fillPaint = new Paint(fillPaint);
        clone.strokePaint = new Paint(strokePaint);
        return clone;
    }
}
