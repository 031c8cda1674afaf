package app.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.ColorInt;

/**
 * Holds the shared paints, rectangles and view state used to draw a chart.
 */
public class ChartPaints {
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint secondaryFillPaint;

    public RectF chartRect;
    public RectF contentRect;

    public int horizontalCells;
    public int verticalCells;
    public float barWidth;
    public float barGap;
    public float width;
    public float height;
    public boolean showOuterBorder;
    public boolean showMiddleBorder;
    public boolean showInnerBorder;
    public int selectedIndex;
    public boolean isSelected;
    public boolean showGridDot;
    /**
     * All three colors currently share the same light grey value.
     */
    @ColorInt
    public final int backgroundColor = Color.parseColor("#f4f4f4");
    @ColorInt
    public final int borderColor = Color.parseColor("#f4f4f4");
    @ColorInt
    public final int textColor = Color.parseColor("#f4f4f4");
    public Paint gridPaint;

    public ChartPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        secondaryFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryFillPaint.setStyle(Paint.Style.FILL);

        chartRect = new RectF();
        contentRect = new RectF();

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.GRAY);
    }
}
