package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Keeps the point buffer, the visible window [startIndex, endIndex) and the mapping from data to
 * screen coordinates.
 */
public class LineChart {
    public int sampling;
    // 页大小
    public int pageSize;
    // 当前显示的结束位置
    public int endIndex;
    // 开始位置
    public int startIndex;
    // 更替个数
    public int trimCount;
    public int fps;
    public int baseline;

    // X轴距离左边距离
    public float left;
    public float top;
    // X轴对位Y坐标
    public float baselineY;

    // CanvasWidth
    public float width;
    public float height;
    public float gridHeight;
    public float stepX;
    public float scaleY;

    // 对象点数据
    public Vector<Integer> points;

    public boolean baselineDirty = true;
    public boolean showName;
    public PaintStyle style;
    public final Path path;
    // 文本对象
    public Paint textPaint;
    // 上下文
    public Context context;

    public LineChart(final Context ctx) {
        context = ctx;
        style = new PaintStyle();
        path = new Path();
        // The initial capacity lets about 15000 points be stored before the Vector has to grow.
        points = new Vector<>(15000);

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(dpToPx(10));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)); // 字体加粗
    }

    public final float indexToX(final int index) {
        // The x position is offset by the style's paddingLeft plus one stepX for each index.
        return left + style.paddingLeft + index * stepX;
    }

    public final float valueToY(final int value, final float offsetY) {
        final float v = (value - offsetY) * scaleY;
        // When style.reverse is true the sign flips, so larger values are drawn below baselineY
        // instead of above it.
        return baselineY - v * (style.reverse ? -1 : 1);
    }

    /**
     * Advances endIndex by a step and snaps startIndex to a page boundary. Old points are dropped
     * only once trimCount goes past pageSize.
     */
    public final void updateWindow() {
        // 当图形数据处于被裁剪的状态时，处理起始数据
        if (trimCount > pageSize) {
            // The lock matches other code that touches points; clearing removes trimCount leading
            // points, so every index shifts down by that amount.
            synchronized (points) {
                points.subList(0, trimCount).clear();
            }
            endIndex -= trimCount;
            startIndex = (endIndex / pageSize) * pageSize;
            trimCount = 0;
        }

        // Throws ArithmeticException if fps is 0; pageSize must not be 0 either.
        int indexFactor = sampling / fps;

        // 未显示的点超过阈值时按剩余数量加快推进
        if (points.size() - endIndex > sampling) {
            // e.g. 100 points not yet shown with divisor 10 moves the window 10 points in this
            // call.
            indexFactor =  (int) ((points.size() - endIndex) / fps + 0.5f);
        }
        // 如果加入当前点 超过 总数
        endIndex += indexFactor;
        // Clamps the window so it never runs past the buffered data.
        if (endIndex > points.size()) {
            endIndex = points.size();
        }

        // endIndex % pageSize 开始数据游标
        if (endIndex % pageSize > 0) {
            final int start = (endIndex / pageSize) * pageSize;
            if (start != startIndex) {
                // Remembers the old page start as the number of points to trim on a later call.
                trimCount = startIndex;
                startIndex = start;
            }
        }
    }

    public boolean contains(final float x, final float y) {
        return x > left && x < left + width && y > top && y < top + height;
    }

    public final int dpToPx(final float dp) {
        // Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int visibleCount() {
        return endIndex - startIndex;
    }

    /**
     * Clamps the value to 0..points.size() so the start never falls outside the buffer.
     */
    public void setStartIndex(int value) {
        if (value < 0) {
            value = 0;
        } else if (value > points.size()) {
            value = points.size();
        }
        startIndex = value;
    }

    /**
     * The baseline of an offline record: the median of its first count points.
     */
    public static int calculateBaseline(Vector<Integer> points, int count) {
        List<Integer> head = new ArrayList<>(points.subList(0, Math.min(count, points.size())));
        Collections.sort(head);
        return head.isEmpty() ? 0 : head.get(head.size() / 2);
    }
}
