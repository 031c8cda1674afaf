/*
 * Decorates a RecyclerView with coloured horizontal dividers. getItemOffsets reserves
 * dividerHeight pixels above each item. onDraw then paints a rectangle in each gap, inset by
 * dividerMargin on the left and right. For example, with a height of 2px, a margin of 16px and a
 * list width of 1080px, each divider covers x 16 to 1064.
 */
package com.dordalia.clothes.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

public class AppDividerItemDecoration extends RecyclerView.ItemDecoration {

    public Paint paint;
    public float dividerHeight;
    public float dividerMargin;

    public AppDividerItemDecoration(Context context, @DimenRes int dividerHeight, @DimenRes int dividerMargin, @ColorRes int color) {
        // getDimensionPixelSize converts the dimension resources to whole pixels.
        this.dividerMargin = context.getResources().getDimensionPixelSize(dividerMargin);
        this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeight);

        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(color));

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this space above it, including the first one.
        outRect.top = (int) dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // The rectangle runs from the child's bottom edge to dividerHeight below it, which is
            // the gap reserved above the next child.
            c.drawRect(dividerMargin, view.getBottom() + dividerHeight, parent.getWidth() - dividerMargin, view.getBottom(), paint);
        }
    }
}
