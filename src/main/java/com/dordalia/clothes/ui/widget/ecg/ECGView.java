/*
 * Draws one or more ECG waveforms ("passages") over a paper-style grid on a SurfaceView. The
 * constructor reads styled attributes into GridParams and a list of PassageParams, then builds the
 * Passage objects. The view hands itself as a Runnable to a RenderThread, which surfaceCreated
 * starts or resumes. Each run() draws the background, then the grid, then the passages, then the
 * scroll bar, in that order. drawGrid also pushes the new layout into each Passage, so it must
 * come before drawPassages. In offline mode, GestureHandler moves each passage's startIndex
 * through scrolling and flinging and clears offlineFrameDrawn so that a new frame is drawn.
 */
package com.dordalia.clothes.ui.widget.ecg;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Interpolator;

import androidx.annotation.ColorInt;

import com.ecgchart.R;
import com.ecgchart.constant.PassageNames;
import com.ecgchart.data.ECGParams;
import com.ecgchart.graph.RenderThread;
import com.ecgchart.graph.event.OnDoubleClickListener;
import com.ecgchart.graph.event.OnPassageClickListener;
import com.ecgchart.graph.event.OnPassageDoubleClickListener;
import com.ecgchart.graph.event.OnPassageLongClickListener;
import com.ecgchart.graph.event.OnScrollListener;

import org.wave.signal.base.util.WaveUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SurfaceHolder.Callback to follow the surface lifecycle (start, pause and resume of
 * the render thread). Implements Runnable so RenderThread can call back into the frame drawing in
 * run().
 */
public class ECGView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Used as the scroll bar color when the scrollBarColor attribute is absent.
     */
    @ColorInt
    public final int defaultScrollBarColor = Color.parseColor("#cccccc");

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view. Only scrollBarHideTask is posted here. onDetachedFromWindow removes every pending
     * post.
     */
    public final Handler handler = new Handler();

    public OnDoubleClickListener doubleClickListener;

    /**
     * The passage listeners receive the passage's startIndex, its end index and a 1-based passage
     * number (list index plus one).
     */
    public OnPassageClickListener passageClickListener;
    public OnPassageDoubleClickListener passageDoubleClickListener;
    public OnPassageLongClickListener passageLongClickListener;
    public OnScrollListener scrollListener;

    public SurfaceHolder surfaceHolder;

    /**
     * Created in the constructor but started only in surfaceCreated. surfaceDestroyed pauses it
     * and onDetachedFromWindow finishes it, both while holding its monitor.
     */
    public RenderThread renderThread;

    public Drawable backgroundDrawable;

    /**
     * Holds both settings (colors, sizes, flags) and per-frame results that drawGrid writes
     * (gridWidth, gridHeight, smallGridLength, gridRect). The results stay zero until the first
     * frame is drawn.
     */
    public GridParams gridParams;

    /**
     * Parallel to passages by index: passage i holds the same PassageParams object as entry i.
     * Because of that, the setters that loop over this list also change the passages. Entry 0 is
     * the template that later entries are cloned from.
     */
    public List<PassageParams> passageParams;
    /**
     * Only grows. Only the first showPassageNumbers entries are laid out and drawn.
     */
    public List<Passage> passages;

    /**
     * Used as small cells per second of signal: each sample advances the trace by chartSpeed /
     * sampling small cells. Example: chartSpeed 25 at 250 Hz with 10 px cells gives 1 px per
     * sample.
     */
    public float chartSpeed;
    /**
     * Number of small cells per adUnit raw units. Example: gain 10, 10 px cells and adUnit 200
     * give 0.5 px per raw unit.
     */
    public float gain;

    /**
     * Both sampling and adUnit default to 0. While either is 0, drawGrid skips the passage layout
     * and drawPassages draws nothing.
     */
    public int sampling;
    public int adUnit;
    /**
     * Count of passages laid out and drawn, from 1 to 15. setupPassages enforces that range;
     * setShowPassageNumbers only checks the upper bound against passages.size().
     */
    public int showPassageNumbers;

    /**
     * 滚动系数
     */
    public float scrollCoefficient = 0.01f;

    /**
     * 滚动条高度
     */
    public float scrollBarHeight;

    @ColorInt
    public int scrollBarColor;

    /**
     * scrollBarPaint, scrollBarRect and scrollBarMinWidth stay unset until initScrollBarPaint
     * runs. drawScrollBar draws nothing while scrollBarRect is null.
     */
    public Paint scrollBarPaint;
    public RectF scrollBarRect;
    public float scrollBarMinWidth;

    public GestureHandler gestureHandler;
    public GestureDetector gestureDetector;

    /**
     * Grows by one moveDistance each time drawGrid runs with a valid layout. Within this class it
     * is only read through getHorizontalDistance.
     */
    public float horizontalDistance = 0;

    /**
     * Set to true by onScroll and onFling. While it is true, the tap, double-tap and long-press
     * handlers stop before any passage hit test, and drawScrollBar may draw.
     */
    public boolean scrolling;
    /**
     * Set by run() after a still offline frame is drawn while not scrolling. Cleared by onScroll
     * and surfaceDestroyed so that the next frame is drawn again.
     */
    public boolean offlineFrameDrawn;

    /**
     * 离线模式
     */
    public boolean offLineMode;

    /**
     * Holds the array from the latest setPassageNameArrays call. The passage names themselves live
     * in each PassageParams.
     */
    public String[] passageNameArrays;

    /**
     * Each scroll or fling update removes this task and reposts it 500 ms later, so only one post
     * is ever pending. It runs once the updates stop.
     */
    public final Runnable scrollBarHideTask = new ScrollBarHideTask(this);

    /**
     * Order matters here. setOffLineMode creates passageParams entry 0 before setPassageAttr runs.
     * setPassageAttr then calls the per-passage setters and finally setupPassages. The TypedArray
     * is recycled at the end, so it must not be read after that.
     */
    public ECGView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        renderThread = new RenderThread(this);
        gridParams = new GridParams();
        // Keeps the screen awake while this view is shown.
        setKeepScreenOn(true);
        gestureHandler = new GestureHandler();
        gestureDetector = new GestureDetector(getContext(), gestureHandler);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ECGView);
        sampling = typedArray.getInt(R.styleable.ECGView_sampling, 0);
        adUnit = typedArray.getInt(R.styleable.ECGView_adUnit, 0);
        chartSpeed = typedArray.getFloat(R.styleable.ECGView_chartSpeed, 25);
        gain = typedArray.getFloat(R.styleable.ECGView_gain, 10);
        // The 4 dp default goes through dpToPx, so it is rounded to whole pixels.
        scrollBarHeight = typedArray.getDimension(R.styleable.ECGView_scrollBarHeight, dpToPx(4));
        scrollBarColor = typedArray.getColor(R.styleable.ECGView_scrollBarColor, defaultScrollBarColor);
        setOffLineMode(typedArray.getBoolean(R.styleable.ECGView_offLineMode, false));
        backgroundDrawable = typedArray.getDrawable(R.styleable.ECGView_backgroundDrawable);
        if (backgroundDrawable == null) {
            backgroundDrawable = new ColorDrawable(Color.WHITE);
        }
        //设置边框的颜色，已经其他属性
        gridParams.outerBorderPaint.setColor(typedArray.getColor(R.styleable.ECGView_outerBorderColor, gridParams.defaultOuterColor));
        gridParams.middleBorderPaint.setColor(typedArray.getColor(R.styleable.ECGView_middleBorderColor, gridParams.defaultMiddleColor));
        gridParams.innerBorderPaint.setColor(typedArray.getColor(R.styleable.ECGView_innerBorderColor, gridParams.defaultInnerColor));
        // Default stroke widths are 3, 2 and 1 px for the outer, middle and inner lines. These are
        // raw pixels, not dp.
        gridParams.outerBorderPaint.setStrokeWidth(typedArray.getDimension(R.styleable.ECGView_outerBorderWidth, 3));
        gridParams.middleBorderPaint.setStrokeWidth(typedArray.getDimension(R.styleable.ECGView_middleBorderWidth, 2));
        gridParams.innerBorderPaint.setStrokeWidth(typedArray.getDimension(R.styleable.ECGView_innerBorderWidth, 1));
        gridParams.outerBorderRadius = typedArray.getDimension(R.styleable.ECGView_outerBorderRadius, 0);
        // Default is 100 small cells across the grid width.
        gridParams.horizontalGridSize = typedArray.getInt(R.styleable.ECGView_horizontalGridSize, 100);
        gridParams.gridFixHeight = typedArray.getBoolean(R.styleable.ECGView_gridFixHeight, false);
        // drawGrid treats any value other than Gravity.TOP or Gravity.BOTTOM as centered.
        gridParams.gridGravity = typedArray.getInt(R.styleable.ECGView_gridGravity, Gravity.CENTER_VERTICAL);
        gridParams.showOuterBorder = typedArray.getBoolean(R.styleable.ECGView_showOuterBorder, true);
        gridParams.showMiddleBorder = typedArray.getBoolean(R.styleable.ECGView_showMiddleBorder, true);
        gridParams.showInnerBorder = typedArray.getBoolean(R.styleable.ECGView_showInnerBorder, true);
        gridParams.showDotGrid = typedArray.getBoolean(R.styleable.ECGView_showDotGrid, false);
        if (gridParams.showDotGrid) {
            //如果启用点状网格则隐藏内部灰色网格
            gridParams.showInnerBorder = false;
        }
        // Checked with hasValue so the separate show flags survive when showGrid is absent. When
        // showGrid is true it re-enables the inner lines even if showDotGrid turned them off just
        // above.
        if (typedArray.hasValue(R.styleable.ECGView_showGrid)) {
            boolean showGrid = typedArray.getBoolean(R.styleable.ECGView_showGrid, true);
            gridParams.showInnerBorder = showGrid;
            gridParams.showMiddleBorder = showGrid;
            gridParams.showOuterBorder = showGrid;
        }
        setPassageAttr(typedArray);
        typedArray.recycle();
    }

    /**
     * Padding is applied in steps and later steps overwrite earlier ones. The four single sides
     * come first, then the vertical pair, then the horizontal pair, then passagePading for all
     * sides. Example: left 4, horizontal 8 and passagePading 2 leave all sides at 2.
     */
    private void setPassageAttr(TypedArray typedArray) {
        setPassagePadding(typedArray.getDimension(R.styleable.ECGView_passagePaddingLeft, 0),
                typedArray.getDimension(R.styleable.ECGView_passagePaddingTop, 0),
                typedArray.getDimension(R.styleable.ECGView_passagePaddingRight, 0),
                typedArray.getDimension(R.styleable.ECGView_passagePaddingBottom, 0));
        if (typedArray.hasValue(R.styleable.ECGView_passagePaddingVertical)) {
            setPassagePaddingVertical(typedArray.getDimension(R.styleable.ECGView_passagePaddingVertical, 0));
        }
        if (typedArray.hasValue(R.styleable.ECGView_passagePaddingHorizontal)) {
            setPassagePaddingHorizontal(typedArray.getDimension(R.styleable.ECGView_passagePaddingHorizontal, 0));
        }
        if (typedArray.hasValue(R.styleable.ECGView_passagePading)) {
            float defaultPadding = typedArray.getDimension(R.styleable.ECGView_passagePading, 0);
            setPassagePadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        }
        // The dot color defaults to the line color, so by default the head dot matches the trace.
        int lineColor = typedArray.getColor(R.styleable.ECGView_lineColor, Color.GREEN);
        setLineColor(lineColor);
        setDotColor(typedArray.getColor(R.styleable.ECGView_dotColor, lineColor));
        // Defaults are a 1 dp line and a 2 dp dot radius, both rounded by dpToPx.
        setLineWidth(typedArray.getDimension(R.styleable.ECGView_lineWidth, dpToPx(1)));
        setDotRadius(typedArray.getDimension(R.styleable.ECGView_dotRadius, dpToPx(2)));
        setReverse(typedArray.getBoolean(R.styleable.ECGView_reverse, false));
        setShowDot(typedArray.getBoolean(R.styleable.ECGView_showDot, true));
        setCoverInterval(typedArray.getInt(R.styleable.ECGView_coverInterval, 0));
        // Default animation type 1 draws the window directly. Type 2 is the cover mode in
        // drawPassages.
        setECGAnimationType(typedArray.getInt(R.styleable.ECGView_animationType, 1));
        showPassageNumbers = typedArray.getInt(R.styleable.ECGView_showPassageNumbers, 1);
        // Runs last so that the entries cloned from passageParams entry 0 carry every setting
        // applied above.
        setupPassages(sampling, adUnit, showPassageNumbers);
    }

    /**
     * 设置波形抽样点
     *
     * @param sampling 采样率
     * @param adUnit   数据单元值包含一个小格的数值
     */
    public void setupPassages(int sampling, int adUnit, int showPassageNumbers) {
        // Accepts counts from 1 to 15, because ensurePassageParams rejects anything below 1. It
        // adds passages up to the count but never removes any. Each new passage takes its name
        // from PassageNames.NAMES at the same index. sampling and adUnit are stored last.
        if (showPassageNumbers > 15) {
            throw new IllegalArgumentException("PassageNumber must be less than 15");
        }
        if (passages == null) {
            passages = new ArrayList<>();
        }
        ensurePassageParams(showPassageNumbers);
        this.showPassageNumbers = showPassageNumbers;
        // Each new passage shares the PassageParams object at the same index instead of copying
        // it, so later setters that loop over passageParams also reach it.
        if (passages.size() < showPassageNumbers) {
            for (int i = passages.size(); i < showPassageNumbers; i++) {
                Passage passage = new Passage(getContext());
                passage.params = passageParams.get(i);
                String name = passage.params.name = PassageNames.NAMES[i];
                passage.textPaint.measureText(name);
                passages.add(passage);
            }
        }
        this.sampling = sampling;
        this.adUnit = adUnit;
    }

    /**
     * 获取当前帧率
     */
    public int getFps() {
        // Also copied into every laid-out Passage on each drawGrid call.
        return renderThread.fps;
    }

    /**
     * 获取图表重心
     */
    public int getGridGravity() {
        return gridParams.gridGravity;
    }

    /**
     * 获取格子水平数量
     */
    public int getHorizontalGridSize() {
        return gridParams.horizontalGridSize;
    }

    /**
     * 获取小格子长度
     */
    public float getSmallGridLength() {
        // Returns 0 until the first frame has run drawGrid.
        return gridParams.smallGridLength;
    }

    /**
     * 设置波形绘制区域内边距
     *
     * @param paddingLeft   左边内边距
     * @param paddingTop    上内边距
     * @param paddingRight  右内边距
     * @param paddingBottom 下内边距
     */
    public void setPassagePadding(float paddingLeft, float paddingTop, float paddingRight, float paddingBottom) {
        // ensurePassageParams(1) makes sure the list exists. The loop then writes every entry,
        // including entries shared with existing passages.
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            PassageParams params = passageParams.get(i);
            params.paddingLeft = paddingLeft;
            params.paddingTop = paddingTop;
            params.paddingRight = paddingRight;
            params.paddingBottom = paddingBottom;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The fling stops first and queued posts are dropped. Then, under the thread's monitor,
        // the thread is notified, marked finished and interrupted. A thread woken by notify cannot
        // continue until the block releases the monitor, so by then it sees finished set to true.
        gestureHandler.stopFling();
        handler.removeCallbacksAndMessages(null);
        synchronized (renderThread) {
            renderThread.notify();
            renderThread.finished = true;
            renderThread.interrupt();
        }
        // Passage data references are dropped and both lists are emptied. drawPassages then has no
        // passages to draw, and onTouchEvent still passes touches to the gesture detector because
        // passages is not null.
        if (passages != null) {
            for (int i = 0; i < passages.size(); i++) {
                passages.get(i).data = null;
            }
            passages.clear();
        }
        if (passageParams != null) {
            passageParams.clear();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Draws one frame. In offline mode a still frame is drawn once, and offlineFrameDrawn then skips
     * redrawing until a scroll clears it.
     */
    @Override
    public void run() {
        if (offLineMode) {
            // While scrolling, every call redraws and leaves offlineFrameDrawn unchanged, so the
            // still-frame skip only applies once scrolling stops.
            if (!scrolling) {
                if (offlineFrameDrawn) {
                    return;
                }
                offlineFrameDrawn = true;
            }
        }
        // lockCanvas returns null while the surface is not ready; the frame is then skipped
        // without touching offlineFrameDrawn again.
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas == null) return;
        try {
            // Layering order: the background covers the previous frame, and the scroll bar ends up
            // on top. drawGrid also updates the passage layout that drawPassages reads next.
            backgroundDrawable.draw(canvas);
            drawGrid(canvas);
            drawPassages(canvas);
            drawScrollBar(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                Surface surface = surfaceHolder.getSurface();
                // The canvas is posted only while the surface is still valid, for example not
                // after it has been destroyed during this frame.
                if (surface != null && surface.isValid()) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 绘制网格
     */
    public final void drawGrid(Canvas canvas) {
        // Recomputes the grid geometry from the canvas and view padding on every frame, so size
        // changes are picked up without a separate layout pass. Example: a 1000 × 437 canvas with
        // no padding and 100 cells gives 10 px cells. Without a fixed height, 43 rows are rounded
        // down to 40, so gridHeight is 400, freeSpace is 37 and the centered top is 18.5.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        //计算网格尺寸
        gridParams.gridWidth = canvas.getWidth() - paddingLeft - paddingRight;
        gridParams.smallGridLength = gridParams.gridWidth / gridParams.horizontalGridSize;
        if (gridParams.gridFixHeight) {
            // With a fixed height the grid fills all of the space inside the padding.
            // verticalGridSize is the whole number of rows that fit, so the bottom row can be
            // partial.
            gridParams.verticalGridSize = (int) ((canvas.getHeight() - paddingTop - paddingBottom) / gridParams.smallGridLength);
            gridParams.gridHeight = canvas.getHeight() - paddingTop - paddingBottom;
        } else {
            //竖直格子数取5的整数倍
            gridParams.verticalGridSize = (int) ((canvas.getHeight() - paddingTop - paddingBottom) / gridParams.smallGridLength) / 5 * 5;
            gridParams.gridHeight = gridParams.verticalGridSize * gridParams.smallGridLength;
        }
        //按对齐方式计算网格顶部位置
        float freeSpace = canvas.getHeight() - gridParams.gridHeight - paddingTop - paddingBottom;
        // Clamped so that a padding larger than the canvas does not push the grid above the top
        // padding.
        if (freeSpace < 0) {
            freeSpace = 0;
        }
        float gridTop = paddingTop;
        if (gridParams.gridGravity != Gravity.TOP) {
            if (gridParams.gridGravity == Gravity.BOTTOM) {
                gridTop += freeSpace;
            } else {
                gridTop = freeSpace / 2 + paddingTop;
            }
        }
        gridParams.gridRect.set(paddingLeft, gridTop, gridParams.gridWidth + paddingLeft, gridParams.gridHeight + gridTop);
        //画笔宽度
        float gridPaintStrokeWidth1;
        float gridPaintStrokeWidth2;
        //画框
        if (canvas.getHeight() != 0 && gridParams.smallGridLength != 0) {
            //画圆角边框
            if (gridParams.showOuterBorder) {
                canvas.drawRoundRect(gridParams.gridRect, gridParams.outerBorderRadius, gridParams.outerBorderRadius, gridParams.outerBorderPaint);
            }
            if (gridParams.showMiddleBorder) {
                // The middle border width from the attribute or setter; put back after the lines.
                float middleBorderWidth = gridParams.middleBorderPaint.getStrokeWidth();
                //画竖中线
                int x = gridParams.horizontalGridSize / 5 - 1;
                float bigGridWidth = gridParams.smallGridLength * 5;
                for (int i = 0; i < x; i++) {
                    //网格画笔宽度
                    gridPaintStrokeWidth1 = middleBorderWidth;
                    // The thick width is a fixed 3 px and is not tied to any attribute.
                    gridPaintStrokeWidth2 = 3;
                    gridParams.middleBorderPaint.setStrokeWidth(gridPaintStrokeWidth1);
                    // Every fifth big line, that is every 25 small cells, is drawn thicker; the
                    // others keep the middle border width.
                    if ((i + 1) % 5 == 0) {
                        gridParams.middleBorderPaint.setStrokeWidth(gridPaintStrokeWidth2);
                    }
                    //操作间隔
                    canvas.drawLine(
                            gridParams.gridRect.left + bigGridWidth * (i + 1),
                            gridParams.gridRect.top,
                            gridParams.gridRect.left + bigGridWidth * (i + 1),
                            gridParams.gridRect.bottom,
                            gridParams.middleBorderPaint);
                }
                //画横中线
                x = gridParams.verticalGridSize / 5 + 1;
                for (int i = 0; i < x; i++) {
                    //网格画笔宽度
                    gridPaintStrokeWidth1 = middleBorderWidth;
                    gridPaintStrokeWidth2 = 3;
                    gridParams.middleBorderPaint.setStrokeWidth(gridPaintStrokeWidth1);
                    if (i % 5 == 0) {
                        gridParams.middleBorderPaint.setStrokeWidth(gridPaintStrokeWidth2);
                    }
                    canvas.drawLine(gridParams.gridRect.left,
                            gridParams.gridRect.top + bigGridWidth * (i),
                            gridParams.gridRect.left + gridParams.gridWidth,
                            gridParams.gridRect.top + bigGridWidth * (i),
                            gridParams.middleBorderPaint);
                }
                // Restores the configured width so the thick 3 px setting does not carry into the
                // next frame or any getter.
                gridParams.middleBorderPaint.setStrokeWidth(middleBorderWidth);
            }
            if (gridParams.showInnerBorder) {
                //画竖细线
                for (int i = 1; i < gridParams.horizontalGridSize; i++) {
                    // Skips multiples of 5, where the middle lines already lie.
                    if (i % 5 != 0) {
                        canvas.drawLine(
                                gridParams.gridRect.left + gridParams.smallGridLength * i,
                                gridParams.gridRect.top,
                                gridParams.gridRect.left + gridParams.smallGridLength * i,
                                gridParams.gridRect.top + gridParams.gridHeight,
                                gridParams.innerBorderPaint);
                    }
                }
                //画横细线
                for (int i = 1; i < gridParams.verticalGridSize; i++) {
                    if (i % 5 != 0) {
                        canvas.drawLine(gridParams.gridRect.left,
                                gridParams.gridRect.top + gridParams.smallGridLength * i,
                                gridParams.gridRect.left + gridParams.gridWidth,
                                gridParams.gridRect.top + gridParams.smallGridLength * i,
                                gridParams.innerBorderPaint);
                    }
                }
            }
            if (gridParams.showDotGrid) {
                for (int i = 1; i < gridParams.horizontalGridSize; i++) {
                    for (int j = 1; j < gridParams.verticalGridSize; j++) {
                        // Every interior small-cell corner that is not on a big line gets a filled
                        // square 0.4 small cells wide, centered on the corner.
                        if (i % 5 != 0 && j % 5 != 0) {
                            float centerX = gridParams.gridRect.left + gridParams.smallGridLength * i;
                            float centerY = gridParams.gridRect.top + gridParams.smallGridLength * j;
                            gridParams.dotRect.set(
                                    centerX - 0.2f * gridParams.smallGridLength,
                                    centerY - 0.2f * gridParams.smallGridLength,
                                    centerX + 0.2f * gridParams.smallGridLength,
                                    centerY + 0.2f * gridParams.smallGridLength);
                            canvas.drawRect(gridParams.dotRect, gridParams.dotPaint);
                        }
                    }
                }
            }
        }
        //更新各波形绘制参数
        if (gridParams.gridWidth > 0 && gridParams.gridHeight > 0 && sampling > 0 && adUnit > 0) {
            float moveDistance = 1f / sampling * chartSpeed * gridParams.smallGridLength;
            float adUnitSize = gain * gridParams.smallGridLength / adUnit;
            // Accumulates once per frame whether or not any passage has data.
            horizontalDistance += moveDistance;
            for (int i = 0; i < showPassageNumbers; i++) {
                // passages must hold at least showPassageNumbers entries. setupPassages and
                // setShowPassageNumbers keep that true.
                Passage passage = passages.get(i);
                // Passages without data keep their previous layout values until data arrives.
                if (passage.data.size() != 0) {
                    passage.width = gridParams.gridWidth;
                    passage.height = gridParams.gridHeight;
                    passage.left = gridParams.gridRect.left;
                    // The grid height is split evenly among the shown passages.
                    passage.passageHeight = gridParams.gridHeight / showPassageNumbers;
                    passage.top = i * passage.passageHeight + gridParams.gridRect.top;
                    passage.moveDistance = moveDistance;
                    passage.adUnitSize = adUnitSize;
                    passage.sampling = sampling;
                    passage.fps = getFps();
                    PassageParams params = passage.params;
                    // The baseline sits verticalBias of the way down the padded band, then is
                    // raised by 20 dp. Example: 0.5 in a 200 px band with no padding puts it at
                    // top + 100 − 20 dp.
                    passage.baseLineY = (passage.passageHeight - params.paddingTop - params.paddingBottom) * params.verticalBias
                            + (passage.top + params.paddingTop) - passage.dpToPx(20);
                    passage.visibleCount = (int) ((passage.width - params.paddingLeft - params.paddingRight) / moveDistance);
                }
            }
        }
    }

    /**
     * 绘制波形
     *
     * @param canvas 画布
     */
    public final void drawPassages(Canvas canvas) {
        // Uses the same validity test as the layout step in drawGrid, so it never draws with stale
        // or zero scale values.
        if (passages == null) return;
        if (!(gridParams.gridWidth > 0 && gridParams.gridHeight > 0 && sampling > 0 && adUnit > 0)) {
            return;
        }
        canvas.save();
        // Clipped to the grid so that traces running past its edges are cut. The save/restore pair
        // removes the clip before the scroll bar is drawn.
        canvas.clipRect(gridParams.gridRect.left, gridParams.gridRect.top, gridParams.gridRect.right, gridParams.gridRect.bottom);
        for (int i = 0; i < showPassageNumbers; i++) {
            Passage passage = passages.get(i);
            // The passage name further down is drawn even when the passage has no data or nothing
            // is visible.
            if (passage.data.size() > 0 && passage.visibleCount > 0) {
                passage.path.rewind();
                PassageParams params = passage.params;
                //离线模式
                if (params.offLineMode) {
                    // The offline baseline is computed from the passage data once and kept until
                    // baseValueDirty is set again. The window passed is sampling * 3 samples,
                    // which is three seconds at the given rate.
                    if (passage.baseValueDirty) {
                        passage.offLineBaseValue = WaveUtils.calculateBaseValue(passage.data, passage.sampling * 3);
                        passage.baseValueDirty = false;
                    }
                    int startIndex = passage.startIndex;
                    // The window is clamped to the data. Example: 5000 samples, 1000 visible and
                    // startIndex 4500 shift the start to 4000. With only 600 samples the start
                    // becomes −400, then 0, and endIndex is cut from 1000 to 600.
                    if (passage.visibleCount + startIndex > passage.data.size()) {
                        startIndex = passage.data.size() - passage.visibleCount;
                    }
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    // The clamped start is written back, so the next scroll continues from a valid
                    // position.
                    passage.startIndex = startIndex;
                    passage.endIndex = passage.visibleCount + startIndex;
                    if (passage.endIndex > passage.data.size()) {
                        passage.endIndex = passage.data.size();
                    }
                    for (int j = startIndex; j < passage.endIndex; j++) {
                        // x uses the position within the window. y is measured from the offline
                        // baseline value.
                        float x = passage.getPointX(j - startIndex);
                        float y = passage.getPointY(passage.data.get(j), passage.offLineBaseValue);
                        if (j == startIndex) {
                            passage.path.moveTo(x, y);
                        } else {
                            passage.path.lineTo(x, y);
                        }
                    }
                    canvas.drawPath(passage.path, passage.params.linePaint);
                } else {
                    switch (params.animationType) {
                        //直接绘制
                        case 1: {
                            // updateIndex sets this frame's window. Heights are relative to the
                            // sample at startIndex, so the first visible point lies on the
                            // baseline.
                            passage.updateIndex();
                            float lastX = 0;
                            float lastY = 0;
                            for (int j = passage.startIndex; j < passage.endIndex; j++) {
                                lastX = passage.getPointX(j - passage.startIndex);
                                lastY = passage.getPointY(passage.data.get(j), passage.data.get(passage.startIndex));
                                if (j == passage.startIndex) {
                                    passage.path.moveTo(lastX, lastY);
                                } else {
                                    passage.path.lineTo(lastX, lastY);
                                }
                            }
                            canvas.drawPath(passage.path, passage.params.linePaint);
                            PassageParams dotParams = passage.params;
                            // The dot marks the last point in the path, which is the newest sample
                            // in the window.
                            if (dotParams.showDot) {
                                canvas.drawCircle(lastX, lastY, dotParams.dotRadius, dotParams.dotPaint);
                            }
                            break;
                        }
                        //覆盖
                        case 2: {
                            // Draws the new segment as in type 1. Once startIndex reaches at least
                            // one screen of samples, it also redraws the rest of the previous
                            // sweep after a gap. Example: 1000 visible, start 3000, end 3400 and a
                            // 25-sample gap give 575 old samples, 2425 to 2999, placed at
                            // positions 425 to 999.
                            passage.updateIndex();
                            float lastX = 0;
                            float lastY = 0;
                            for (int j = passage.startIndex; j < passage.endIndex; j++) {
                                lastX = passage.getPointX(j - passage.startIndex);
                                lastY = passage.getPointY(passage.data.get(j), passage.data.get(passage.startIndex));
                                if (j == passage.startIndex) {
                                    passage.path.moveTo(lastX, lastY);
                                } else {
                                    passage.path.lineTo(lastX, lastY);
                                }
                            }
                            canvas.drawPath(passage.path, passage.params.linePaint);
                            PassageParams dotParams = passage.params;
                            if (dotParams.showDot) {
                                canvas.drawCircle(lastX, lastY, dotParams.dotRadius, dotParams.dotPaint);
                            }
                            int currentStart = passage.startIndex;
                            if (currentStart >= passage.visibleCount) {
                                //绘制被覆盖前的旧波形, 与新波形之间留出间隔
                                int drawnCount = passage.endIndex - currentStart;
                                int coverInterval = passage.params.coverInterval;
                                if (coverInterval <= 0) {
                                    // With no interval set, the gap defaults to a tenth of the
                                    // sampling rate, which is 0.1 s of samples. Example: 25 at 250
                                    // Hz.
                                    coverInterval = (int) (passage.sampling * 0.1);
                                }
                                int oldCount = passage.visibleCount - drawnCount - coverInterval;
                                if (oldCount > 0) {
                                    passage.path.rewind();
                                    int index;
                                    int firstIndex = index = passage.startIndex - oldCount;
                                    int offset = 0;
                                    while (index < passage.startIndex) {
                                        float x = passage.getPointX(drawnCount + coverInterval + offset);
                                        // Old samples are measured from the value at
                                        // previousStartIndex, the baseline their own sweep used.
                                        float y = passage.getPointY(passage.data.get(index), passage.data.get(passage.previousStartIndex));
                                        if (index == firstIndex) {
                                            passage.path.moveTo(x, y);
                                        } else {
                                            passage.path.lineTo(x, y);
                                        }
                                        index++;
                                        offset++;
                                    }
                                    canvas.drawPath(passage.path, passage.params.linePaint);
                                }
                            }
                            break;
                        }
                    }
                }
            }
            //绘制名字
            canvas.drawText(passage.params.name, passage.left + passage.dpToPx(12),
                    passage.passageHeight / 2 + passage.top - passage.dpToPx(10), passage.textPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制滚动条
     *
     * @param canvas 画布
     */
    public final void drawScrollBar(Canvas canvas) {
        // Draws only in offline mode, while scrolling, after initScrollBarPaint, and when
        // offlineFrameDrawn is false.
        if (!offLineMode) {
            return;
        }
        if (scrolling && scrollBarRect != null && !offlineFrameDrawn) {
            if (passages != null && passages.size() != 0) {
                // The bar follows the first passage only. Example: 1000 visible of 4000 samples on
                // a 1000 px grid gives a 250 px bar; startIndex 1500 offsets it by 375 px. With
                // empty data the float ratio is infinite or NaN, which is not below 1, so no bar
                // is drawn.
                float percent = (float) passages.get(0).visibleCount / passages.get(0).data.size();
                if (percent < 1) {
                    float scrollOffset = (float) passages.get(0).startIndex / passages.get(0).data.size() * gridParams.gridWidth;
                    // The bar is never narrower than scrollBarMinWidth (8 dp), so a long recording
                    // still shows a grabbable bar.
                    float scrollSize = percent * gridParams.gridWidth < scrollBarMinWidth ? scrollBarMinWidth : percent * gridParams.gridWidth;
                    float left = gridParams.gridRect.left + scrollOffset;
                    float top = gridParams.gridRect.bottom - scrollBarHeight;
                    float right = left + scrollSize;
                    float bottom = gridParams.gridRect.bottom;
                    // Reaching either end pins the bar inside the grid and stops any fling, so the
                    // inertia ends at the edge of the data.
                    if (left <= gridParams.gridRect.left) {
                        left = gridParams.gridRect.left;
                        right = gridParams.gridRect.left + scrollSize;
                        gestureHandler.stopFling();
                    }
                    if (right >= gridParams.gridRect.right) {
                        right = gridParams.gridRect.right;
                        left = gridParams.gridRect.right - scrollSize;
                        gestureHandler.stopFling();
                    }
                    scrollBarRect.set(left, top, right, bottom);
                    // The corner radius is a fixed 10 px.
                    canvas.drawRoundRect(scrollBarRect, 10, 10, scrollBarPaint);
                }
            }
        }
    }

    /**
     * 添加波形抽样参数
     *
     * @param passageIndex 索引1下标开始
     */
    public final void ensurePassageParams(int passageIndex) {
        // Grows the list to passageIndex entries, with indexes 1 to 15 accepted. The first entry
        // created is a fresh PassageParams. Later entries are clones of entry 0, so they copy
        // whatever entry 0 holds at that moment. If cloning fails, a default entry is used
        // instead. The list never shrinks.
        if (passageIndex < 1) {
            throw new IllegalArgumentException("PassageIndex can't be less than 1");
        }
        if (passageIndex > 15) {
            throw new IllegalArgumentException("PassageIndex must less than 15");
        }
        if (passageParams == null) {
            passageParams = new ArrayList<>();
            PassageParams params = new PassageParams();
            passageParams.add(params);
        }
        if (passageParams.size() < passageIndex) {
            for (int i = passageParams.size(); i < passageIndex; i++) {
                PassageParams params;
                try {
                    params = passageParams.get(0).clone();
                } catch (CloneNotSupportedException ex) {
                    ex.printStackTrace();
                    params = new PassageParams();
                }
                passageParams.add(params);
            }
        }
    }

    /**
     * 设置图表限制覆盖间隔
     */
    public void setCoverInterval(int coverInterval) {
        // Like the other per-passage setters, this writes every existing entry. Entries cloned
        // later inherit the value from entry 0.
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            passageParams.get(i).coverInterval = coverInterval;
        }
    }

    /**
     * 设置圆点画笔的颜色
     *
     * @param dotColor 颜色RGB值
     */
    public void setDotColor(@ColorInt int dotColor) {
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            passageParams.get(i).dotPaint.setColor(dotColor);
        }
    }

    /**
     * 设置波形顶点圆点半径
     *
     * @param dotRadius 圆点半径
     */
    public void setDotRadius(float dotRadius) {
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            passageParams.get(i).dotRadius = dotRadius;
        }
    }

    /**
     * 设置心电动画绘制方式
     *
     * @param ecgAnimationType 1:直接绘图方式 2:覆盖式绘图方式
     */
    public void setECGAnimationType(int ecgAnimationType) {
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            passageParams.get(i).animationType = ecgAnimationType;
        }
    }

    /**
     * 设置心电动画波段相关参数
     */
    public void setECGParams(ECGParams ecgPassageParams) {
        // A null argument changes nothing. Otherwise the passage count, sampling and adUnit come
        // from the config, then reverse is applied to every entry.
        if (ecgPassageParams != null) {
            setupPassages(ecgPassageParams.config.getSampling(), ecgPassageParams.config.getAdUnit(),
                    ecgPassageParams.config.getPassageNumber());
            setReverse(ecgPassageParams.config.getReverse());
        }
    }

    /**
     * 设置惯性滚动插值器
     */
    public void setFlingInterpolator(Interpolator interpolator) {
        // Applies to the animator that onFling drives, whose animated value is the decaying fling
        // velocity.
        gestureHandler.flingAnimator.setInterpolator(interpolator);
    }

    /**
     * 设置帧率
     */
    public void setFps(int fps) {
        // Negative values are stored as 0.
        renderThread.fps = fps > 0 ? fps : 0;
    }

    /**
     * 设置边框相对于父控件的对齐方式 默认居中
     *
     * @param gridGravity 例如Gravity.CENTER就是居中
     */
    public void setGravity(int gridGravity) {
        gridParams.gridGravity = gridGravity;
    }

    /**
     * 设置边框形式 格子高度固定还是自适应, 默认高度自适应不固定
     *
     * @param gridFixHeight false高度自适应, true高度固定
     */
    public void setGridFixHeight(boolean gridFixHeight) {
        gridParams.gridFixHeight = gridFixHeight;
    }

    /**
     * 设置格子数
     *
     * @param horizontalGridSize 格子个数必须被5整除, 默认100个格
     */
    public void setHorizontalGridSize(int horizontalGridSize) {
        // A multiple of 5 makes the big lines every 5 cells line up with the right edge.
        if (horizontalGridSize % 5 != 0) {
            throw new IllegalArgumentException("horizontalGridSize must be a multiple of 5");
        }
        gridParams.horizontalGridSize = horizontalGridSize;
    }

    /**
     * 设置内边框画笔颜色
     *
     * @param color 颜色的rgb值
     */
    public void setInnerBorderColor(@ColorInt int color) {
        gridParams.innerBorderPaint.setColor(color);
    }

    /**
     * 设置内边框线宽度 默认1px
     *
     * @param rimWidth 单位像素
     */
    public void setInnerBorderWidth(float rimWidth) {
        gridParams.innerBorderPaint.setStrokeWidth(rimWidth);
    }

    /**
     * 设置线段画笔的颜色
     *
     * @param lineColor 颜色RGB值
     */
    public void setLineColor(@ColorInt int lineColor) {
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            passageParams.get(i).linePaint.setColor(lineColor);
        }
    }

    /**
     * 设置线段画笔的宽度
     */
    public void setLineWidth(float lineWidth) {
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            passageParams.get(i).linePaint.setStrokeWidth(lineWidth);
        }
    }

    /**
     * 设置中间边框颜色
     *
     * @param color 颜色的rgb值
     */
    public void setMiddleBorderColor(@ColorInt int color) {
        gridParams.middleBorderPaint.setColor(color);
    }

    /**
     * 设置中间边框线宽度 默认2px
     *
     * @param rimWidth 单位像素
     */
    public void setMiddleBorderWidth(float rimWidth) {
        gridParams.middleBorderPaint.setStrokeWidth(rimWidth);
    }

    /**
     * 设置是否为离线模式
     *
     * @param offLineMode 如果true为离线模式 反之未在线模式
     */
    public void setOffLineMode(boolean offLineMode) {
        this.offLineMode = offLineMode;
        if (offLineMode) {
            //设置完离线模式 就开始初始化滚动条画笔
            initScrollBarPaint();
        }
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            passageParams.get(i).offLineMode = offLineMode;
        }
    }

    /**
     * 设置外边框颜色
     *
     * @param color 颜色的rgb值
     */
    public void setOuterBorderColor(@ColorInt int color) {
        gridParams.outerBorderPaint.setColor(color);
    }

    /**
     * 设置外边框圆角
     *
     * @param cornerRadius 0为直角其余圆角大小
     */
    public void setOuterBorderRadius(float cornerRadius) {
        // Negative radii are stored as 0, which gives square corners.
        gridParams.outerBorderRadius = cornerRadius < 0 ? 0 : cornerRadius;
    }

    /**
     * 设置外边框线宽度 默认3px
     *
     * @param rimWidth 单位像素
     */
    public void setOuterBorderWidth(float rimWidth) {
        gridParams.outerBorderPaint.setStrokeWidth(rimWidth);
    }

    /**
     * 设置线段名字
     *
     * @param passageName 数组
     */
    public void setPassageNameArrays(String... passageName) {
        passageNameArrays = passageName;
        if (passageName == null) {
            throw new NullPointerException("passageName is Null");
        } else {
            // Name i goes to passage i, so passages must have at least as many entries as names
            // given. Names beyond showPassageNumbers are stored but not drawn.
            for (int i = 0; i < passageName.length; i++) {
                Passage passage = passages.get(i);
                passage.params.name = passageName[i];
                passage.textPaint.measureText(passageName[i]);
            }
        }
    }

    /**
     * 设置波形绘制区域内边距
     *
     * @param paddingLeft 左右内边距
     */
    public void setPassagePaddingHorizontal(float paddingLeft) {
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            PassageParams params = passageParams.get(i);
            // The one value is used for both left and right.
            params.paddingRight = paddingLeft;
            params.paddingLeft = paddingLeft;
        }
    }

    /**
     * 设置波形绘制区域内边距
     *
     * @param paddingTop 上下内边距
     */
    public void setPassagePaddingVertical(float paddingTop) {
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            PassageParams params = passageParams.get(i);
            // The one value is used for both top and bottom.
            params.paddingBottom = paddingTop;
            params.paddingTop = paddingTop;
        }
    }

    /**
     * 反转绘制 从右向左
     *
     * @param shouldReverse is reverse,The default false
     */
    public void setReverse(boolean shouldReverse) {
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            passageParams.get(i).reverse = shouldReverse;
        }
    }

    /**
     * 是否绘制波形顶点圆点
     *
     * @param showDot The default true
     */
    public void setShowDot(boolean showDot) {
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            passageParams.get(i).showDot = showDot;
        }
    }

    /**
     * 设置是否展示网格
     *
     * @param showGrid 默认true展示
     */
    public void setShowGrid(boolean showGrid) {
        gridParams.showInnerBorder = showGrid;
        gridParams.showMiddleBorder = showGrid;
        gridParams.showOuterBorder = showGrid;
    }

    /**
     * 设置是否绘制内边框
     *
     * @param showInnerBorder 是否显示内边框
     */
    public void setShowInnerBorder(boolean showInnerBorder) {
        gridParams.showInnerBorder = showInnerBorder;
    }

    /**
     * 设置是否绘制中间边框
     *
     * @param showMiddleBorder 是否显示中间边框
     */
    public void setShowMiddleBorder(boolean showMiddleBorder) {
        gridParams.showMiddleBorder = showMiddleBorder;
    }

    /**
     * 设置是否绘制外边框
     *
     * @param showOuterBorder 是否显示外边框
     */
    public void setShowOuterBorder(boolean showOuterBorder) {
        gridParams.showOuterBorder = showOuterBorder;
    }

    /**
     * 是否展示线头的线段名字
     *
     * @param showPassageName true为展示false不展示
     */
    public void setShowPassageName(boolean showPassageName) {
        //线段名字总是绘制, 这里只遍历已有线段
        for (int i = 0; i < passages.size(); i++) {
            passages.get(i);
        }
    }

    /**
     * 设置波形在线段区域内的垂直偏移
     *
     * @param verticalBias 0.0-1.0若0居顶1居底
     */
    public void setVerticalBias(float verticalBias) {
        ensurePassageParams(1);
        for (int i = 0; i < passageParams.size(); i++) {
            PassageParams params = passageParams.get(i);
            // The value is clamped to 0..1 before it is stored. Example: 1.5 becomes 1, which puts
            // the baseline at the bottom of the padded band before the 20 dp lift.
            if (verticalBias < 0f) {
                verticalBias = 0f;
            }
            if (verticalBias > 1f) {
                verticalBias = 1f;
            }
            params.verticalBias = verticalBias;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the still offline frame draw again on the next surface. The
        // thread is paused under its monitor, and surfaceCreated resumes it.
        offlineFrameDrawn = false;
        synchronized (renderThread) {
            renderThread.paused = true;
        }
        gestureHandler.stopFling();
        // In live mode, data and indexes are reset, so a new surface starts with an empty trace
        // and a fresh baseline. Offline data is kept.
        if (passages != null && !offLineMode) {
            for (Passage passage : passages) {
                passage.data.clear();
                passage.startIndex = 0;
                passage.previousStartIndex = 0;
                passage.endIndex = 0;
                passage.baseValueDirty = true;
            }
        }
    }

    public int getAdUnit() {
        return adUnit;
    }

    public float getChartSpeed() {
        return chartSpeed;
    }

    public float getGain() {
        return gain;
    }

    public float getHorizontalDistance() {
        return horizontalDistance;
    }

    public String[] getPassageNameArrays() {
        return passageNameArrays;
    }

    public int getSampling() {
        return sampling;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //手势交给手势处理类处理
        return passages != null && gestureDetector.onTouchEvent(event);
    }

    /**
     * 设置背景, 新背景沿用原背景的尺寸
     */
    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Does not call the View implementation. The drawable is drawn by run() instead. A
        // replacement takes the old drawable's bounds, so it fits before the next surfaceChanged.
        if (background != backgroundDrawable) {
            if (backgroundDrawable != null && background != null) {
                background.setBounds(backgroundDrawable.getBounds());
            }
            backgroundDrawable = background;
        }
    }

    /**
     * 设置波形移动速度
     *
     * @param chartSpeed 每秒移动大格数量也叫走纸速度
     *                   Set the speed at which the graph moves
     */
    public void setChartSpeed(float chartSpeed) {
        // Zero is rejected as well as negative values, because moveDistance would become 0.
        if (chartSpeed <= 0) {
            throw new IllegalArgumentException("ChartSpeed can't less than 0");
        }
        this.chartSpeed = chartSpeed;
    }

    /**
     * 设置波形的增益
     *
     * @param gain 增益值
     *             Set the gain size of the waveform
     */
    public void setGain(float gain) {
        // Zero is rejected as well as negative values, because the trace would be flat.
        if (gain <= 0) {
            throw new IllegalArgumentException("Gain can't less than 0");
        }
        this.gain = gain;
    }

    /**
     * 设置View双击监听事件
     *
     * @param listener 用于监听图表双击
     */
    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    /**
     * 设置线段的单击监听事件
     *
     * @param listener 用于监听线段的单击事件
     */
    public void setOnPassageClickListener(OnPassageClickListener listener) {
        passageClickListener = listener;
    }

    /**
     * 设置线段的双击监听事件
     *
     * @param listener 用于监听View的双击事件
     */
    public void setOnPassageDoubleClickListener(OnPassageDoubleClickListener listener) {
        passageDoubleClickListener = listener;
    }

    /**
     * 设置线段的长按监听事件
     *
     * @param listener 用于监听View的长按事件
     */
    public void setOnPassageLongClickListener(OnPassageLongClickListener listener) {
        passageLongClickListener = listener;
    }

    /**
     * 设置滚动条的颜色
     *
     * @param scrollBarColor 颜色的rgb值
     */
    public void setScrollBarColor(@ColorInt int scrollBarColor) {
        // Creates the paint if it is missing, so this also works in live mode.
        initScrollBarPaint();
        this.scrollBarColor = scrollBarColor;
        scrollBarPaint.setColor(scrollBarColor);
    }

    /**
     * 设置滚动条的高度
     *
     * @param scrollBarHeight 滚动条高度单位px
     */
    public void setScrollBarHeight(float scrollBarHeight) {
        this.scrollBarHeight = scrollBarHeight;
    }

    /**
     * 设置滚动系数
     *
     * @param scrollCoefficient 滚动系数
     */
    public void setScrollCoefficient(float scrollCoefficient) {
        this.scrollCoefficient = scrollCoefficient;
    }

    /**
     * 设置监听器
     *
     * @param listener 用于监听View的滚动事件
     */
    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }


    /**
     * 设置最多显示的ECG波形数量
     *
     * @param showPassageNumbers 显示数量 不能超过已有线段数量
     */
    public void setShowPassageNumbers(int showPassageNumbers) {
        // Counts above the number of existing passages are ignored without an error. There is no
        // lower bound here.
        if (showPassageNumbers > passages.size()) {
            return;
        }
        this.showPassageNumbers = showPassageNumbers;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Sizes the background to the whole surface on each size change.
        backgroundDrawable.setBounds(0, 0, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Thread.start fails if called a second time, so a surface made again on the same view
        // clears paused and wakes the thread that surfaceDestroyed paused.
        if (renderThread.getState() == Thread.State.NEW) {
            renderThread.start();
        } else {
            synchronized (renderThread) {
                renderThread.paused = false;
                renderThread.notify();
            }
        }
    }

    /**
     * dp转px
     */
    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel. Example: 2 dp at density 1.75 is 3.5 + 0.5 = 4 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void initScrollBarPaint() {
        // Runs only once. Later color changes go through setScrollBarColor.
        if (scrollBarPaint == null) {
            scrollBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            scrollBarPaint.setColor(scrollBarColor);
            scrollBarRect = new RectF();
            scrollBarMinWidth = dpToPx(8);
        }
    }

    /**
     * Turns touch gestures into clicks, long presses, double taps, scrolls and flings. Scrolling
     * and flinging move the offline window through Passage.scrollTo.
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        public boolean flinging;
        /**
         * flingOffset is the current animated velocity. flingProgress is that velocity divided by
         * flingFps, the frame rate recorded at touch-down.
         */
        public float flingOffset, flingProgress;
        public int flingFps;
        public final ValueAnimator flingAnimator = new ValueAnimator();

        public GestureHandler() {
            flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each update turns the decaying velocity into a per-frame step and moves
                    // every passage back by it. Example: 3000 px/s at 60 fps is 50; at 250 Hz with
                    // coefficient 0.01 that moves 125 samples. A positive velocity lowers
                    // startIndex.
                    if (flinging) {
                        flingOffset = (float) animation.getAnimatedValue();
                        handler.removeCallbacks(scrollBarHideTask);
                        handler.postDelayed(scrollBarHideTask, 500);
                        flingProgress = flingOffset / flingFps;
                        for (int i = 0; i < passages.size(); i++) {
                            // Checked inside the loop so that a stopFling from another call stops
                            // the remaining passages in the same update.
                            if (!flinging) {
                                break;
                            }
                            int flingTarget = (int) (passages.get(i).startIndex - flingProgress * sampling * scrollCoefficient);
                            passages.get(i).scrollTo(flingTarget);
                        }
                    } else {
                        // When flinging was cleared by stopFling or onDown, the animator is
                        // cancelled here on its next update rather than at the moment the flag
                        // changed.
                        animation.cancel();
                        handler.removeCallbacks(scrollBarHideTask);
                        handler.postDelayed(scrollBarHideTask, 500);
                    }
                }
            });
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Passages are tested in list order and the first one containing the point wins. When
            // none matches, or while scrolling, the view-level double-click listener decides the
            // result.
            if (passageDoubleClickListener != null) {
                if (passages != null) {
                    for (int i = 0; i < passages.size(); i++) {
                        if (scrolling) {
                            break;
                        }
                        if (passages.get(i).contains(e.getX(), e.getY())) {
                            passageDoubleClickListener.onPassageDoubleClick(passages.get(i).startIndex, passages.get(i).getEndIndex(), i + 1);
                            return true;
                        }
                    }
                    return doubleClickListener != null && doubleClickListener.onDoubleClick();
                }
                return doubleClickListener != null && doubleClickListener.onDoubleClick();
            } else {
                return doubleClickListener != null && doubleClickListener.onDoubleClick();
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes the detector deliver the scroll and fling events that follow.
            // Clearing flinging stops a running fling at its next update.
            flinging = false;
            flingFps = renderThread.fps;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flinging works only in offline mode. The duration is |velocity| / view width in
            // seconds. Example: 3000 px/s on a 1000 px view lasts 3000 ms while the velocity falls
            // to 0.
            if (!offLineMode) {
                return false;
            }
            flinging = true;
            scrolling = true;
            flingAnimator.cancel();
            flingAnimator.setDuration((long) (Math.abs(velocityX) / getWidth() * 1000));
            flingAnimator.setFloatValues(velocityX, 0);
            flingAnimator.start();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // When no passage claims the press, or no passage listener is set, the view's own
            // long-click handling runs.
            boolean clicked = false;
            if (passageLongClickListener != null && passages != null) {
                for (int i = 0; i < passages.size(); i++) {
                    if (scrolling) {
                        break;
                    }
                    if (passages.get(i).contains(e.getX(), e.getY())) {
                        passageLongClickListener.onPassageLongClick(passages.get(i).startIndex, passages.get(i).getEndIndex(), i + 1);
                        clicked = true;
                        break;
                    }
                }
                if (!clicked) {
                    performLongClick();
                }
            } else {
                performLongClick();
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only scrolls that start inside the grid-sized rectangle at the view's padding are
            // handled. A positive distanceX (finger moving left) raises startIndex. Example: 20 px
            // at 250 Hz with coefficient 0.01 moves 50 samples.
            if (offLineMode) {
                if (e1.getX() < getPaddingLeft() ||
                        e1.getX() > getPaddingLeft() + gridParams.gridWidth ||
                        e1.getY() < getPaddingTop() ||
                        e1.getY() > getPaddingTop() + gridParams.gridHeight) {
                    return false;
                }
                offlineFrameDrawn = false;
                scrolling = true;
                for (int i = 0; i < passages.size(); i++) {
                    float startIndex = passages.get(i).startIndex;
                    passages.get(i).scrollTo((int) (sampling * distanceX * scrollCoefficient + startIndex));
                    if (scrollListener != null && passages.get(i).data.size() > 0) {
                        // This gives the visible window as integer percentages of the data,
                        // clamped to 0 to 100, computed after scrolling. A passage with no data
                        // yet is skipped.
                        int leftSpace = passages.get(i).startIndex * 100 / (passages.get(i).data.size());
                        // Example: startIndex 1000, 1000 visible and 4000 samples report 25 and
                        // 50.
                        int rightSpace = (passages.get(i).startIndex + passages.get(i).visibleCount) * 100 / (passages.get(i).data.size());
                        if (leftSpace < 0) {
                            leftSpace = 0;
                        } else if (leftSpace > 100) {
                            leftSpace = 100;
                        }
                        if (rightSpace < 0) {
                            rightSpace = 0;
                        } else if (rightSpace > 100) {
                            rightSpace = 100;
                        }
                        scrollListener.onScroll(leftSpace, rightSpace, passages.get(i).startIndex, i + 1);
                    }
                }
                handler.removeCallbacks(scrollBarHideTask);
                handler.postDelayed(scrollBarHideTask, 500);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Without a passage listener, or when no passage contains the tap or a scroll is in
            // progress, the tap falls through to performClick.
            if (passageClickListener == null) {
                return performClick();
            } else {
                if (passages == null) {
                    return performClick();
                }
                for (int i = 0; i < passages.size(); i++) {
                    if (scrolling) {
                        break;
                    }
                    if (passages.get(i).contains(e.getX(), e.getY())) {
                        passageClickListener.onPassageClick(passages.get(i).startIndex, passages.get(i).getEndIndex(), i + 1);
                        return true;
                    }
                }
            }
            return performClick();
        }

        /**
         * Only clears the flag. The animator is cancelled on its next update, in the update
         * listener.
         */
        public void stopFling() {
            if (flinging) {
                flinging = false;
            }
        }
    }
}
