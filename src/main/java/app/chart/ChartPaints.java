/*
 * Holds the paints, rectangles and layout settings a chart draws with, as public mutable fields
 * that callers read and set directly. The constructor creates every Paint with anti-aliasing and
 * both rectangles empty, while sizes, cell counts and the show flags stay at zero or false until a
 * caller sets them.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.ColorInt;

public class ChartPaints {
    public Paint outerBorderPaint;
    public Paint middleBorderPaint;
    public Paint innerBorderPaint;

    public RectF chartRect;
    public RectF dotRect;

    public int horizontalCells;
    public int verticalCells;
    public float smallGridLength;
    public float outerBorderRadius;
    public float width;
    public float height;
    public boolean showOuterBorder;
    public boolean showMiddleBorder;
    public boolean showInnerBorder;
    public int gravity;
    public boolean fixHeight;
    public boolean showGridDot;
    @ColorInt
    public final int defaultOuterBorderColor = Color.parseColor("#f4f4f4");
    @ColorInt
    public final int defaultMiddleBorderColor = Color.parseColor("#f4f4f4");
    @ColorInt
    public final int defaultInnerBorderColor = Color.parseColor("#f4f4f4");
    public Paint dotPaint;

    public ChartPaints() {
        outerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The outer border is only outlined, while the middle and inner border paints fill their
        // shapes.
        outerBorderPaint.setStyle(Paint.Style.STROKE);
        middleBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middleBorderPaint.setStyle(Paint.Style.FILL);
        innerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerBorderPaint.setStyle(Paint.Style.FILL);

        chartRect = new RectF();
        dotRect = new RectF();

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.GRAY);
    }
}
