/*
 * Draws a live or scrollable multi-channel ECG trace over a standard paper grid on a SurfaceView.
 * Settings from XML attributes and setters go into one PaintStyle per channel in passageConfigs,
 * paired by index with the LineChart channels in passages, and into the shared ChartPaints grid.
 * Each frame, run locks the surface and draws the background, then drawGrid, then drawPassages,
 * then drawScrollBar. drawGrid also computes each channel's layout (position, stepX, scaleY,
 * pageSize) that drawPassages and the gesture code rely on, so it must run first. In offline mode,
 * GestureHandler moves each channel's startIndex on scroll and fling, and raises the scrolling
 * flag, which resetScrollingRunnable clears 500 ms after the last movement.
 */
package com.torvovik.widget;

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
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Interpolator;

import androidx.annotation.ColorInt;

import app.device.DeviceAddressItem;
import app.chart.ChartPaints;
import app.chart.FrameLoopThread;
import app.chart.LineChart;
import app.chart.PaintStyle;
import app.chart.listener.ProgressListener;
import app.chart.listener.RangeChangeListener;
import app.chart.listener.ReadyCheck;
import app.chart.listener.ScrollListener;
import app.chart.listener.SelectListener;

import com.dordalia.clothes.R;
import app.config.DefaultPassageNames;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG绘图View
 */
public class ECGView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    // 默认走纸速度
    private static final float DEFAULT_CHART_SPEED = 25;
    // 默认滚动条颜色
    @ColorInt
    public final int defaultScrollBarColor = Color.parseColor("#cccccc");
    /**
     * Number of channels drawn and laid out, counted from index 0. setShowPassageNumbers never
     * raises it above passages.size(), and initPassages sets it to the channel count it creates.
     */
    public int passageCount;
    /**
     * Offline mode shows stored data that the user scrolls by gesture. Live mode draws the window
     * chosen by each channel's updateWindow and drops its data when the surface is destroyed.
     */
    public boolean offLineMode;
    public int sampling;
    @ColorInt
    public int scrollBarColor;
    public float scrollBarHeight;
    public Paint scrollBarPaint;
    public RectF scrollBarRect;
    public float scrollBarMinWidth;
    /**
     * Channel i always takes passageConfigs.get(i) as its style, so the two lists line up by
     * index. initPassages only ever appends to this list.
     */
    public List<LineChart> passages;
    /**
     * Index 0 is the template. ensurePassageConfigs clones it for each new entry, so later
     * channels start from whatever config 0 held when they were added.
     */
    public List<PaintStyle> passageConfigs;
    public SurfaceHolder surfaceHolder;
    public FrameLoopThread renderThread;
    public SelectListener passageLongClickListener;
    public RangeChangeListener passageClickListener;
    public ScrollListener passageDoubleClickListener;
    public GestureHandler gestureHandler;
    public GestureDetector gestureDetector;
    public ChartPaints grid;
    /**
     * Set by run after it draws a still offline frame, so later calls skip drawing. onScroll and
     * surfaceDestroyed clear it to allow one more frame.
     */
    public boolean offlineFrameDrawn;
    public int adUnit;
    public float chartSpeed;
    public float gain;
    public String[] passageNames;
    public ProgressListener scrollListener;
    public ReadyCheck doubleClickListener;
    public Drawable background;
    /**
     * Converts finger travel into samples. With sampling 250 and the default 0.01, a 40 px scroll
     * moves the window 250 × 40 × 0.01 = 100 samples.
     */
    public float scrollCoefficient = 0.01f;
    /**
     * Grows by stepX on every frame that drawGrid lays out with a positive sampling and adUnit. It
     * is never reset here.
     */
    public float horizontalDistance = 0;
    /**
     * Runs resetScrollingRunnable after a delay. Pending posts are replaced on each scroll or
     * fling update and all removed on detach.
     */
    public final Handler handler = new Handler();

    /**
     * Creates the paint, rect and minimum width only once. It uses scrollBarColor as it stands at
     * that moment, so the color must be set before the first call. drawScrollBar does nothing
     * while scrollBarRect is still null.
     */
    public final void initScrollBar() {
        if (scrollBarPaint == null) {
            scrollBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            scrollBarPaint.setColor(scrollBarColor);
            scrollBarRect = new RectF();
            scrollBarMinWidth = dpToPx(8);
        }
    }

    /**
     * 不论传入多大的值，最终设置的值都不应该超过1，不应该小于0
     *
     * @param verticalBias 比例
     */
    public void setVerticalBias(float verticalBias) {
        // Guarantees config 0 exists so the loop has something to change. Only configs that exist
        // now are updated, but channels added later clone config 0 and so inherit the value.
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            // Clamps the value into 0..1 before storing it. For example, 1.4 becomes 1 and -0.2
            // becomes 0.
            if (verticalBias < 0) {
                verticalBias = 0f;
            }
            if (verticalBias > 1) {
                verticalBias = 1f;
            }
            config.verticalBias = verticalBias;
        }
    }

    public void setOnPassageClickListener(RangeChangeListener listener) {
        this.passageClickListener = listener;
    }

    public void setOnPassageLongClickListener(SelectListener listener) {
        this.passageLongClickListener = listener;
    }

    public void setOnPassageDoubleClickListener(ScrollListener listener) {
        this.passageDoubleClickListener = listener;
    }

    public void setScrollCoefficient(float coefficient) {
        this.scrollCoefficient = coefficient;
    }

    public void setScrollListener(ProgressListener listener) {
        this.scrollListener = listener;
    }

    public void setOnDoubleClickListener(ReadyCheck listener) {
        this.doubleClickListener = listener;
    }

    /**
     * 是否显示心电图网格
     *
     * @param show 如果为 true，则三种样式的网格同时显示
     */
    public void setShowGrid(boolean show) {
        grid.showInnerBorder = show;
        grid.showMiddleBorder = show;
        grid.showOuterBorder = show;
    }

    /**
     * 是否显示外边框
     */
    public void setShowOuterBorder(boolean showBorder) {
        grid.showOuterBorder = showBorder;
    }

    /**
     * 外边框的颜色
     */
    public void setOuterBorderColor(@ColorInt int color) {
        grid.outerBorderPaint.setColor(color);
    }

    /**
     * 外边框的宽度
     */
    public void setOuterBorderWidth(float width) {
        grid.outerBorderPaint.setStrokeWidth(width);
    }

    /**
     * 外边框的圆角半径
     */
    public void setOuterBorderRadius(float radius) {
        if (radius < 0) {
            radius = 0;
        }
        grid.outerBorderRadius = radius;
    }

    /**
     * 是否显示大格子
     */
    public void setShowMiddleBorder(boolean showBorder) {
        grid.showMiddleBorder = showBorder;
    }

    /**
     * 大格子的颜色
     */
    public void setMiddleBorderColor(@ColorInt int color) {
        grid.middleBorderPaint.setColor(color);
    }

    /**
     * 大格子的线宽
     */
    public void setMiddleBorderWidth(float width) {
        grid.middleBorderPaint.setStrokeWidth(width);
    }

    /**
     * 是否显示小网格
     */
    public void setShowInnerBorder(boolean showBorder) {
        grid.showInnerBorder = showBorder;
    }

    /**
     * 小网格的颜色
     */
    public void setInnerBorderColor(@ColorInt int color) {
        grid.innerBorderPaint.setColor(color);
    }

    /**
     * 小网格的宽度
     */
    public void setInnerBorderWidth(float width) {
        grid.innerBorderPaint.setStrokeWidth(width);
    }

    /**
     * 设置水平方向小格子的数量，必须是5的倍数
     */
    public void setHorizontalGridSize(int horizontalGridSize) {
        // Big squares are drawn every 5 small cells, so the count must divide by 5. For example,
        // 100 gives 20 big squares across.
        if (horizontalGridSize % 5 != 0) {
            throw new IllegalArgumentException("horizontalGridSize must be a multiple of 5");
        }
        grid.horizontalCells = horizontalGridSize;
    }

    /**
     * 是否让网格铺满可用高度
     */
    public void setGridFixHeight(boolean isFixHeight) {
        grid.fixHeight = isFixHeight;
    }

    /**
     * 设置格子的位置
     */
    public void setGravity(int gridGravity) {
        grid.gravity = gridGravity;
    }

    /**
     * 设置同时显示的通道数量
     */
    public void setShowPassageNumbers(int passageNumber) {
        // Only lowers or restores the visible count within the channels already created. A larger
        // value is ignored without error.
        if (passageNumber > passages.size()) {
            return;
        }
        passageCount = passageNumber;
    }

    /**
     * 设置每个ECG的名称，位于ECG的左上角，设置的名称为左上角+从上至下排列顺序！！！
     *
     * @param passageName ECG的名称，每个参数代表一个ECG的名称，参数应与ECG的个数一致
     */
    public void setPassageNameArrays(String... passageName) {
        this.passageNames = passageName;
        // A null array passed directly as the varargs argument throws here. The field has already
        // been set to null by then.
        if (this.passageNames == null) {
            throw new NullPointerException("passageName is Null");
        }
        // Names are matched to channels by position. Passing more names than there are channels
        // fails with an index error from passages.get.
        for (int i = 0; i < passageNames.length; i++) {
            LineChart passage = passages.get(i);
            passage.style.label = passageNames[i];
            passage.textPaint.measureText(passageNames[i]);
        }
    }

    /**
     * 是否显示每个ECG波形的标签
     *
     * @param show true显示；false 隐藏
     */
    public void setShowPassageName(boolean show) {
        for (int i = 0; i < passages.size(); i++) {
            passages.get(i).showName = show;
        }
    }

    /**
     * 设置绘图的帧率
     *
     * @param fps 小于等于0时按0处理
     */
    public void setFps(int fps) {
        // Zero and negative values are both stored as 0. getFps returns this value, and drawGrid
        // copies it into each passage's fps.
        renderThread.frameRate = fps <= 0 ? 0 : fps;
    }

    /**
     * 设置水平方向上的padding
     */
    public void setPassagePaddingHorizontal(float padding) {
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.paddingLeft = padding;
            config.paddingRight = padding;
        }
    }

    /**
     * 设置竖直方向上的padding
     */
    public void setPassagePaddingVertical(float padding) {
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.paddingTop = padding;
            config.paddingBottom = padding;
        }
    }

    /**
     * 设置所有padding的边距（左、上、右、下）
     */
    public void setPassagePadding(float paddingLeft, float paddingTop, float paddingRight, float paddingBottom) {
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.paddingLeft = paddingLeft;
            config.paddingTop = paddingTop;
            config.paddingRight = paddingRight;
            config.paddingBottom = paddingBottom;
        }
    }

    /**
     * 设置ECG波形的线宽
     */
    public void setLineWidth(float lineWidth) {
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.strokePaint.setStrokeWidth(lineWidth);
        }
    }

    /**
     * 设置所有通道的 reverse 标志
     */
    public void setReverse(boolean reverse) {
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.reverse = reverse;
        }
    }

    /**
     * 设置外部传入的ECG参数信息
     * @param addressItem 传入的设备实体类
     */
    public void setECGParams(DeviceAddressItem addressItem) {
        if (addressItem == null) {
            return;
        }
        // Rebuilds the channels from the device parameters and then applies its reverse flag to
        // every config. A null item leaves the view unchanged.
        this.initPassages(addressItem.params.getSampling(), addressItem.params.getAdUnit(), addressItem.params.getPassageNumber());
        this.setReverse(addressItem.params.isReverse());
    }

    /**
     * 设置所有ECG波形是否显示最后的小圆点
     */
    public void setShowDot(boolean showDot) {
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.showDot = showDot;
        }
    }

    /**
     * 设置小圆点的半径
     */
    public void setDotRadius(float radius) {
        ensurePassageConfigs(1);

        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.dotRadius = radius;
        }
    }

    /**
     * 设置小圆点颜色
     */
    public void setDotColor(@ColorInt int color) {
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.fillPaint.setColor(color);
        }
    }

    /**
     * 设置ECG的绘图类型
     *
     * @param animationType 1：只绘制当前窗口的数据；2：覆盖式，间隔之后继续绘制上一屏的数据
     */
    public void setECGAnimationType(int animationType) {
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.animationType = animationType;
        }
    }

    /**
     * 设置ECG波形颜色
     *
     * @param lineColor 传入的波形颜色
     */
    public void setLineColor(@ColorInt int lineColor) {
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.strokePaint.setColor(lineColor);
        }
    }

    /**
     * 设置脱机模式
     * @param offLineMode 脱机参数，如果为true,则会根据手势滚动图表
     */
    public void setOffLineMode(boolean offLineMode) {
        this.offLineMode = offLineMode;
        if (offLineMode) {
            initScrollBar();
        }
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.offLineMode = offLineMode;
        }

    }

    /**
     * 通过View的attr设置各种属性
     */
    private void setPassageAttr(TypedArray typedArray) {
        // Order matters because each later call overwrites the earlier ones. The four single sides
        // are applied first, then the vertical and horizontal pairs if present, and finally the
        // all-sides padding wins over everything.
        setPassagePadding(
                typedArray.getDimension(R.styleable.ECGView_ecg_passagePaddingLeft, 0),
                typedArray.getDimension(R.styleable.ECGView_ecg_passagePaddingTop, 0),
                typedArray.getDimension(R.styleable.ECGView_ecg_passagePaddingRight, 0),
                typedArray.getDimension(R.styleable.ECGView_ecg_passagePaddingBottom, 0)
        );
        if (typedArray.hasValue(R.styleable.ECGView_ecg_passagePaddingVertical)) {
            setPassagePaddingVertical(typedArray.getDimension(R.styleable.ECGView_ecg_passagePaddingVertical, 0));
        }
        if (typedArray.hasValue(R.styleable.ECGView_ecg_passagePaddingHorizontal)) {
            setPassagePaddingHorizontal(typedArray.getDimension(R.styleable.ECGView_ecg_passagePaddingHorizontal, 0));
        }
        if (typedArray.hasValue(R.styleable.ECGView_ecg_passagePadding)) {
            float v = typedArray.getDimension(R.styleable.ECGView_ecg_passagePadding, 0);
            setPassagePadding(v, v, v, v);
        }

        // Green is the default line color. The dot color falls back to the line color, so a view
        // that sets only ecg_lineColor gets dots of the same color.
        int color = typedArray.getColor(R.styleable.ECGView_ecg_lineColor, Color.GREEN);
        setLineColor(color);
        setDotColor(typedArray.getColor(R.styleable.ECGView_ecg_dotColor, color));
        setLineWidth(typedArray.getDimension(R.styleable.ECGView_ecg_lineWidth, dpToPx(1)));
        setDotRadius(typedArray.getDimension(R.styleable.ECGView_ecg_dotRadius, dpToPx(2)));
        setReverse(typedArray.getBoolean(R.styleable.ECGView_ecg_reverse, false));
        setShowDot(typedArray.getBoolean(R.styleable.ECGView_ecg_showDot, true));
        // Zero is the default. drawPassages treats zero or a negative interval as sampling × 0.1
        // points when it draws.
        setCoverInterval(typedArray.getInt(R.styleable.ECGView_ecg_coverInterval, 0));
        setECGAnimationType(typedArray.getInt(R.styleable.ECGView_ecg_animationType, 1));
        // Defaults to one channel. initPassages then uses the sampling and adUnit read earlier in
        // the constructor.
        passageCount = typedArray.getInt(R.styleable.ECGView_ecg_showPassgaeNumbers, 1);
        initPassages(sampling, adUnit, passageCount);
    }

    /**
     * 设置覆盖式绘图时新旧波形之间间隔的点数
     *
     */
    public void setCoverInterval(int coverInterval) {
        ensurePassageConfigs(1);
        for (int i = 0; i < passageConfigs.size(); i++) {
            PaintStyle config = passageConfigs.get(i);
            config.coverInterval = coverInterval;
        }
    }

    /**
     * 初始化ECG参数
     *
     * @param sampling    采样率
     * @param adUnit      心电的AD单位
     * @param passageSize 通道数
     */
    public void initPassages(int sampling, int adUnit, int passageSize) {
        // At most 15 channels are allowed, the same limit ensurePassageConfigs enforces.
        if (passageSize > 15) {
            throw new IllegalArgumentException("PassageNumber must be less than 15");
        }
        if (passages == null) {
            passages = new ArrayList<>();
        }
        ensurePassageConfigs(passageSize);
        passageCount = passageSize;
        // Channels are only ever added. Asking for fewer than exist keeps the extras but draws
        // only passageSize of them through passageCount.
        if (passages.size() < passageSize) {
            for (int i = passages.size(); i < passageSize; i++) {
                LineChart passage = new LineChart(getContext());
                PaintStyle passageConfig = passageConfigs.get(i);
                passage.style = passageConfig;
                // Each new channel's default label is taken from DefaultPassageNames by its index.
                passage.style.label = DefaultPassageNames.names[i];
                passage.textPaint.measureText(passage.style.label);
                passages.add(passage);
            }
        }
        this.sampling = sampling;
        this.adUnit = adUnit;
    }

    public ECGView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.surfaceHolder = this.getHolder();
        this.surfaceHolder.addCallback(this);
        this.renderThread = new FrameLoopThread(this);
        this.grid = new ChartPaints();
        this.setKeepScreenOn(true);
        this.gestureHandler = new GestureHandler();
        this.gestureDetector = new GestureDetector(this.getContext(), this.gestureHandler);
        // Every attribute read below comes from this array, which is recycled at the end of the
        // constructor.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.ECGView);

        //设置自定义属性
        this.sampling = typedArray.getInt(R.styleable.ECGView_ecg_sampling, 0);
        this.adUnit = typedArray.getInt(R.styleable.ECGView_ecg_adUnit, 0);
        this.chartSpeed = typedArray.getFloat(R.styleable.ECGView_ecg_chartSpeed, DEFAULT_CHART_SPEED);
        this.gain = typedArray.getFloat(R.styleable.ECGView_ecg_gain, 10);
        this.scrollBarHeight = typedArray.getDimension(R.styleable.ECGView_ecg_scrollBarHeight, dpToPx(4));
        // The color must be read before setOffLineMode, because initScrollBar builds the scroll
        // bar paint from scrollBarColor.
        this.scrollBarColor = typedArray.getColor(R.styleable.ECGView_ecg_scrollBarColor, defaultScrollBarColor);
        // This is the first call that touches passageConfigs. It creates config 0 and stores the
        // offline flag there, so every channel cloned later inherits it.
        this.setOffLineMode(typedArray.getBoolean(R.styleable.ECGView_ecg_offlineMode, false));

        // The background is kept in a separate field and drawn by run onto the surface canvas. It
        // is not handed to the View.
        this.background = typedArray.getDrawable(R.styleable.ECGView_android_background);
        if (this.background == null) {
            this.background = new ColorDrawable(Color.WHITE);
        }

        // 设置外边框
        this.grid.outerBorderPaint.setColor(typedArray.getColor(R.styleable.ECGView_ecg_outerBorderColor, this.grid.defaultOuterBorderColor));
        // 设置中边框
        this.grid.middleBorderPaint.setColor(typedArray.getColor(R.styleable.ECGView_ecg_middleBorderColor, this.grid.defaultMiddleBorderColor));
        // 设置内边框
        this.grid.innerBorderPaint.setColor(typedArray.getColor(R.styleable.ECGView_ecg_innerBorderColor, this.grid.defaultInnerBorderColor));
        // 设置外边框线宽
        this.grid.outerBorderPaint.setStrokeWidth(typedArray.getDimension(R.styleable.ECGView_ecg_outerBorderWidth, 3));
        // 设置中边框线宽
        this.grid.middleBorderPaint.setStrokeWidth(typedArray.getDimension(R.styleable.ECGView_ecg_middleBorderWidth, 2));
        // 设置内边框线宽
        this.grid.innerBorderPaint.setStrokeWidth(typedArray.getDimension(R.styleable.ECGView_ecg_innerBorderWidth, 1));
        // 设置外边框的圆角半径
        this.grid.outerBorderRadius = typedArray.getDimension(R.styleable.ECGView_ecg_outerBorderRadius, 0);
        // 设置水平方向小格子的个数
        this.grid.horizontalCells = typedArray.getInt(R.styleable.ECGView_ecg_horizontalGridSize, 100);
        // 是否让网格铺满可用高度
        this.grid.fixHeight = typedArray.getBoolean(R.styleable.ECGView_ecg_gridFixHeight, false);
        // drawGrid treats only TOP and BOTTOM specially. Every other value centers the grid.
        this.grid.gravity = typedArray.getInt(R.styleable.ECGView_ecg_gridGravity, Gravity.CENTER_VERTICAL);
        // 是否显示外边框
        this.grid.showOuterBorder = typedArray.getBoolean(R.styleable.ECGView_ecg_showOuterBorder, true);
        // 是否显示大格子
        this.grid.showMiddleBorder = typedArray.getBoolean(R.styleable.ECGView_ecg_showMiddleBorder, true);
        // 是否显示内边框
        this.grid.showInnerBorder = typedArray.getBoolean(R.styleable.ECGView_ecg_showInnerBorder, true);
        // 是否使用点状网格
        this.grid.showGridDot = typedArray.getBoolean(R.styleable.ECGView_ecg_showGridDot, false);
        // A dotted grid replaces the small-cell lines, so the inner lines are turned off. An
        // ecg_showGrid value read next can turn them back on.
        if (this.grid.showGridDot) {
            this.grid.showInnerBorder = false;
        }
        // 如果设置了是否显示网格，则覆盖分别设置的样式
        if (typedArray.hasValue(R.styleable.ECGView_ecg_showGrid)) {
            // Read only when the attribute is present, so an absent ecg_showGrid keeps the
            // separate flags read above.
            boolean show = typedArray.getBoolean(R.styleable.ECGView_ecg_showGrid, true);
            this.grid.showInnerBorder = show;
            this.grid.showMiddleBorder = show;
            this.grid.showOuterBorder = show;
        }

        // Runs after all grid settings are in place. It builds the channels with the sampling and
        // adUnit read above.
        setPassageAttr(typedArray);//ECG绘图View的相关属性
        // Must come after setPassageAttr, because that call still reads from the array.
        typedArray.recycle();
    }

    /**
     * 绘制网格，并计算各通道的布局
     */
    public final void drawGrid(Canvas canvas) {
        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();
        int paddingBottom = this.getPaddingBottom();
        // Cells are square and sized from the width. For example, a 1000 px wide canvas with no
        // padding and 100 horizontal cells gives 10 px cells.
        grid.width = canvas.getWidth() - paddingLeft - paddingRight;
        grid.smallGridLength = grid.width / grid.horizontalCells;
        // Fixed height fills the whole padded height, and the last row may be a partial cell.
        // Otherwise the height is trimmed to whole big squares.
        if (grid.fixHeight) {
            grid.verticalCells = (int) ((canvas.getHeight() - paddingTop - paddingBottom) / grid.smallGridLength);
            grid.height = canvas.getHeight() - paddingTop - paddingBottom;
        } else {
            // Rounds the row count down to a multiple of 5. For example, 437 px at 10 px gives 43
            // rows, cut to 40, so the grid height becomes 400 px.
            grid.verticalCells = ((int) ((canvas.getHeight() - paddingTop - paddingBottom) / grid.smallGridLength) / 5 * 5);
            grid.height = grid.verticalCells * grid.smallGridLength;
        }

        // Space left over after the padding is taken out. With 437 px, 400 px of grid and no
        // padding, extraHeight is 37 and centering puts the top at 18.5 px.
        float freeHeight = canvas.getHeight() - grid.height;
        float gridTop = paddingTop;
        float extraHeight = freeHeight - gridTop - paddingBottom;
        if (extraHeight < 0.0F) {
            extraHeight = 0.0F;
        }

        // TOP keeps the grid at the top padding and BOTTOM moves it down. Any other gravity,
        // including the CENTER_VERTICAL default, centers the grid vertically in the spare space.
        switch (grid.gravity) {
            case Gravity.TOP:
                break;
            case Gravity.BOTTOM:
                gridTop = gridTop + extraHeight;
                break;
            default:
                gridTop = extraHeight / 2.0F + gridTop;
        }

        // This rect is used by everything later: channel layout, clipping, the scroll bar and the
        // gesture hit tests all depend on it.
        grid.chartRect.set(paddingLeft, gridTop, paddingLeft + grid.width, gridTop + grid.height);
        // Drawing is skipped for a zero-height canvas or zero cell size. The channel layout below
        // is still attempted.
        if (canvas.getHeight() != 0 && grid.smallGridLength != 0.0F) {
            if (grid.showOuterBorder) {
                canvas.drawRoundRect(grid.chartRect, grid.outerBorderRadius, grid.outerBorderRadius, grid.outerBorderPaint);
            }

            if (grid.showMiddleBorder) {
                // Only the inner dividers are drawn, since the outer border covers the edges. For
                // example, 100 cells give 19 vertical lines.
                int verticalLine = grid.horizontalCells / 5 - 1;//表示需要画几根竖线
                float space = 5.0F * grid.smallGridLength;//表示每一个大格子的宽度
                for (int i = 0; i < verticalLine; ++i) {
                    canvas.drawLine(space * (i + 1) + grid.chartRect.left, grid.chartRect.top, space * (i + 1) + grid.chartRect.left, grid.chartRect.bottom, grid.middleBorderPaint);
                }

                // Includes the top and bottom edges. For example, 40 rows give 9 horizontal lines,
                // spaced one big square apart.
                int horizontalLine = grid.verticalCells / 5 + 1;
                for (int i = 0; i < horizontalLine; ++i) {
                    canvas.drawLine(grid.chartRect.left, space * i + grid.chartRect.top, grid.chartRect.left + grid.width, space * i + grid.chartRect.top, grid.middleBorderPaint);
                }
            }

            if (grid.showInnerBorder) {
                int i;
                // Multiples of 5 are skipped because the big-square lines already occupy those
                // positions.
                for (i = 1; i < grid.horizontalCells; ++i) {
                    if (i % 5 != 0) {
                        canvas.drawLine(grid.chartRect.left + i * grid.smallGridLength, grid.chartRect.top, grid.chartRect.left + i * grid.smallGridLength, grid.chartRect.top + grid.height, grid.innerBorderPaint);
                    }
                }

                for (i = 1; i < grid.verticalCells; ++i) {
                    if (i % 5 != 0) {
                        canvas.drawLine(grid.chartRect.left, grid.chartRect.top + i * grid.smallGridLength, grid.chartRect.left + grid.width, grid.chartRect.top + i * grid.smallGridLength, grid.innerBorderPaint);
                    }
                }
            }

            // Dots go only at crossings that lie on neither a vertical nor a horizontal big-square
            // line.
            if (grid.showGridDot) {
                for (int i = 1; i < grid.horizontalCells; ++i) {
                    for (int j = 1; j < grid.verticalCells; ++j) {
                        if (i % 5 != 0 && j % 5 != 0) {
                            float x = grid.chartRect.left + i * grid.smallGridLength;
                            float y = grid.chartRect.top + j * grid.smallGridLength;
                            // Each dot is a square whose sides are 0.4 of a small cell. For
                            // example, a 10 px cell gives a 4 px dot centered on the crossing.
                            grid.dotRect.set(x - grid.smallGridLength * 0.2F, y - grid.smallGridLength * 0.2F, x + grid.smallGridLength * 0.2F, y + grid.smallGridLength * 0.2F);
                            canvas.drawRect(grid.dotRect, grid.dotPaint);
                        }
                    }
                }
            }
        }

        if (!(grid.width <= 0) && !(grid.height <= 0)) {
            if (this.sampling > 0 && this.adUnit > 0) {
                // Pixels per sample. For example, at 25 chartSpeed, 250 sampling and a 10 px cell,
                // this is 25 / 250 × 10 = 1 px.
                float stepX = 1.0F / this.sampling * this.chartSpeed * grid.smallGridLength;
                // For example, a gain of 10, a 10 px cell and an adUnit of 1000 give 0.1 px for
                // each unit of sample value.
                float scaleY = this.gain * grid.smallGridLength / this.adUnit;//纵向的缩放系数
                horizontalDistance += stepX;

                for (int i = 0; i < this.passageCount; ++i) {
                    LineChart passage = this.passages.get(i);
                    // Channels without points keep their previous layout. drawPassages skips their
                    // trace but may still draw their label with the old position.
                    if (passage.points.size() != 0) {
                        passage.width = grid.width;//横坐标最大值的像素宽度
                        passage.gridHeight = grid.height;
                        passage.left = grid.chartRect.left;
                        // Every visible channel gets an equal share of the grid height, stacked
                        // from the top in index order.
                        passage.height = grid.height / this.passageCount;
                        passage.top = grid.chartRect.top + passage.height * i;//每个通道占用一份高度
                        passage.stepX = stepX;
                        passage.scaleY = scaleY;
                        passage.sampling = sampling;
                        passage.fps = getFps();
                        // The baseline sits inside the channel between its top and bottom insets
                        // (paddingTop, paddingBottom), placed by verticalBias from setVerticalBias, then
                        // lifted by 20 dp.
                        passage.baselineY = passage.top + passage.style.paddingTop + (passage.height - passage.style.paddingTop - passage.style.paddingBottom) * passage.style.verticalBias - passage.dpToPx(20);
                        // Number of samples that fit across the padded width. For example, 1000 px
                        // at 1 px per sample gives a page of 1000 samples.
                        passage.pageSize = (int) ((passage.width - passage.style.paddingLeft - passage.style.paddingRight) / passage.stepX);
                    }
                }
            }
        }
    }

    /**
     * 绘制各通道的ECG波形及名称
     */
    public final void drawPassages(Canvas canvas) {
        if (passages != null) {
            if (!(grid.width <= 0) && !(grid.height <= 0) && this.sampling > 0 && this.adUnit > 0) {
                // The clip keeps traces and labels inside the grid. It is undone by the restore
                // after the loop.
                canvas.save();
                RectF chartRect = this.grid.chartRect;
                canvas.clipRect(chartRect.left, chartRect.top, chartRect.right, chartRect.bottom);
                for (int i = 0; i < this.passageCount; ++i) {
                    LineChart passage = this.passages.get(i);
                    // A channel needs both data and a laid-out page, since pageSize stays 0 until
                    // drawGrid has sized it.
                    if (passage.points.size() > 0 && passage.pageSize > 0) {
                        passage.path.rewind();
                        PaintStyle style = passage.style;
                        if (style.offLineMode) {
                            // 脱机模式：以基线为参考绘制当前窗口内的数据
                            if (passage.baselineDirty) {
                                // The baseline is recomputed only after new data marks it dirty.
                                // calculateBaseline is given a window of three seconds of samples.
                                passage.baseline = LineChart.calculateBaseline(passage.points, passage.sampling * 3);
                                passage.baselineDirty = false;
                            }
                            // Pulls the window back so it ends at the last point. For example,
                            // with 5000 points, a page of 1000 and startIndex 4500, the window
                            // becomes 4000..5000. With only 600 points it becomes 0..600.
                            int start = passage.startIndex;
                            if (passage.pageSize + start > passage.points.size()) {
                                start = passage.points.size() - passage.pageSize;
                            }
                            if (start < 0) {
                                start = 0;
                            }
                            passage.startIndex = start;
                            passage.endIndex = passage.pageSize + start;
                            if (passage.endIndex > passage.points.size()) {
                                passage.endIndex = passage.points.size();
                            }
                            for (int index = start; index < passage.endIndex; index++) {
                                // X positions restart at 0 for the first sample in the window, so
                                // the trace always begins at the left edge.
                                float x = passage.indexToX(index - start);
                                float y = passage.valueToY(passage.points.get(index), passage.baseline);
                                if (index == start) {
                                    passage.path.moveTo(x, y);
                                } else {
                                    passage.path.lineTo(x, y);
                                }
                            }
                            canvas.drawPath(passage.path, passage.style.strokePaint);
                        } else {
                            int animationType = style.animationType;
                            // Any other animationType draws no trace, although the label is still
                            // drawn.
                            if (animationType == 1 || animationType == 2) {
                                // Sets startIndex and endIndex for the live window before they are
                                // read below.
                                passage.updateWindow();
                                float x = 0.0F;
                                float y = 0.0F;
                                for (int index = passage.startIndex; index < passage.endIndex; index++) {
                                    x = passage.indexToX(index - passage.startIndex);
                                    // Values are plotted relative to the first sample in the
                                    // window, so that sample sits on the baseline.
                                    y = passage.valueToY(passage.points.get(index), passage.points.get(passage.startIndex));
                                    if (index == passage.startIndex) {
                                        passage.path.moveTo(x, y);
                                    } else {
                                        passage.path.lineTo(x, y);
                                    }
                                }
                                canvas.drawPath(passage.path, passage.style.strokePaint);
                                // x and y still hold the last plotted point, so the dot marks the
                                // newest sample.
                                if (passage.style.showDot) {
                                    canvas.drawCircle(x, y, passage.style.dotRadius, passage.style.fillPaint);
                                }
                                if (animationType == 2) {
                                    // 覆盖式：在间隔之后继续绘制上一屏剩余的数据
                                    int start = passage.startIndex;
                                    // The previous screen only exists once at least one full page
                                    // has gone by.
                                    if (start >= passage.pageSize) {
                                        int drawnCount = passage.endIndex - start;
                                        int interval = passage.style.coverInterval;
                                        if (interval <= 0) {
                                            // For example, at 250 sampling the default gap is 25
                                            // points.
                                            interval = (int) (passage.sampling * 0.1);
                                        }
                                        // Worked example: page 1000, window 2000..2300, gap 25.
                                        // drawnCount is 300, so restCount is 1000 − 300 − 25 =
                                        // 675. Points 1325..1999 are then drawn at positions
                                        // 325..999.
                                        int restCount = passage.pageSize - drawnCount - interval;
                                        if (restCount > 0) {
                                            passage.path.rewind();
                                            int first = passage.startIndex - restCount;
                                            int offset = 0;
                                            for (int index = first; index < passage.startIndex; index++, offset++) {
                                                float restX = passage.indexToX(drawnCount + interval + offset);
                                                // This old segment is measured from the value at
                                                // trimCount, not from the current window's first
                                                // sample.
                                                float restY = passage.valueToY(passage.points.get(index), passage.points.get(passage.trimCount));
                                                if (index == first) {
                                                    passage.path.moveTo(restX, restY);
                                                } else {
                                                    passage.path.lineTo(restX, restY);
                                                }
                                            }
                                            canvas.drawPath(passage.path, passage.style.strokePaint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The label is drawn even when a passage has no points. The showName flag, set by
                    // setShowPassageName, controls whether it is shown.
                    if (!TextUtils.isEmpty(passage.style.label) && passage.showName) {
                        String label = passage.style.label;
                        // The label sits 3 dp from the left edge and 10 dp above the channel's
                        // vertical middle.
                        float labelX = passage.left + passage.dpToPx(3.0F);
                        canvas.drawText(label, labelX, passage.height / 2.0F + passage.top - passage.dpToPx(10.0F), passage.textPaint);
                    }
                }
                // Pairs with the save above. Without it, the clip would limit drawScrollBar and
                // later frames.
                canvas.restore();
            }
        }
    }

    /**
     * Draws only in offline mode, while scrolling, after initScrollBar has run and before a still
     * frame has been drawn. The frame drawn once scrolling clears therefore shows no bar. Channel
     * 0 stands for all channels.
     */
    public final void drawScrollBar(Canvas canvas) {
        if (this.offLineMode) {
            if (this.scrolling) {
                if (this.scrollBarRect != null) {
                    if (!this.offlineFrameDrawn) {
                        if (this.passages != null && this.passages.size() != 0) {
                            // Fraction of the data that one page shows. When everything fits
                            // (ratio of 1 or more), no bar is drawn.
                            float barRatio = (float) this.passages.get(0).pageSize / (float) this.passages.get(0).points.size();
                            if (barRatio >= 1.0F) {
                                return;
                            }
                            float scrollOffset = (float) this.passages.get(0).startIndex / (float) this.passages.get(0).points.size();
                            float barWidth = barRatio * this.grid.width;
                            // For example, a page of 1000 out of 4000 points on a 1000 px grid
                            // gives a 250 px bar, and startIndex 1000 puts its left edge 250 px
                            // in. A very small ratio is raised to the 8 dp minimum.
                            if (barWidth < this.scrollBarMinWidth) {
                                barWidth = this.scrollBarMinWidth;
                            }

                            RectF chartRect = this.grid.chartRect;
                            float left = chartRect.left;
                            float barLeft = this.grid.width * scrollOffset + left;
                            float barRight = barLeft + barWidth;
                            float bottom = chartRect.bottom;
                            float barTop = bottom - this.scrollBarHeight;
                            // Reaching either end pins the bar to that edge and stops any fling,
                            // so the data does not keep scrolling past its limits.
                            if (barLeft <= left) {
                                barRight = left + barWidth;
                                this.gestureHandler.endFling();
                            } else {
                                left = barLeft;
                            }

                            float right = this.grid.chartRect.right;
                            if (barRight >= right) {
                                left = right - barWidth;
                                this.gestureHandler.endFling();
                                barRight = right;
                            }

                            this.scrollBarRect.set(left, barTop, barRight, bottom);
                            canvas.drawRoundRect(this.scrollBarRect, 10.0F, 10.0F, this.scrollBarPaint);
                        }
                    }
                }
            }
        }
    }

    /**
     * 滑动或自动滚动时将此标志置为true
     */
    public boolean scrolling;
    /**
     * Posted 500 ms after each scroll or fling update, so the flag drops only after movement has
     * paused.
     */
    public final Runnable resetScrollingRunnable = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
        }
    };

    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable d) {
        // Stores the drawable in this view's own background field. It keeps the bounds last set by
        // surfaceChanged so a replacement fills the surface at once.
        if (d == this.background) {
            return;
        }
        if (this.background != null && d != null) {
            d.setBounds(this.background.getBounds());
        }

        this.background = d;
    }

    /**
     * The argument is a channel count from 1 to 15. Config 0 is created if missing, then clones of
     * it are appended until the list holds that many. The list is never shrunk.
     */
    public final void ensurePassageConfigs(int passageIndex) {
        if (passageIndex < 1) {
            throw new IllegalArgumentException("PassageIndex can't be less than 1");
        }
        if (passageIndex > 15) {
            throw new IllegalArgumentException("PassageIndex must less than 15");
        }
        if (passageConfigs == null) {
            passageConfigs = new ArrayList<>();
            PaintStyle passageConfig = new PaintStyle();
            passageConfigs.add(passageConfig);
        }
        if (passageConfigs.size() < passageIndex) {
            for (int i = passageConfigs.size(); i < passageIndex; i++) {
                PaintStyle passageStyle;
                try {
                    // If cloning fails, a plain default PaintStyle is used instead, so that
                    // channel loses the settings made so far.
                    passageStyle = passageConfigs.get(0).clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    passageStyle = new PaintStyle();
                }
                passageConfigs.add(passageStyle);
            }
        }
    }

    /**
     * Rounds to the nearest pixel. For example, 4 dp at density 2.625 gives 10.5 + 0.5 = 11 px.
     */
    public final int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops fling work and pending scroll resets first, then wakes, flags and interrupts the
        // render thread under its lock before the channel data is released.
        this.gestureHandler.endFling();
        this.handler.removeCallbacksAndMessages(null);
        synchronized (renderThread) {
            renderThread.notify();
            renderThread.stopped = true;
            renderThread.interrupt();
        }
        // Both lists are emptied, so the view needs initPassages again before it can show
        // channels.
        if (this.passages != null) {
            for (int i = 0; i < this.passages.size(); ++i) {
                this.passages.get(i).points = null;
            }

            this.passages.clear();
        }

        if (this.passageConfigs != null) {
            this.passageConfigs.clear();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Draws one frame onto the surface. An offline view that is not scrolling draws one still
     * frame and then returns early until offlineFrameDrawn is cleared, while scrolling redraws on
     * every call.
     */
    @Override
    public void run() {
        Canvas canvas;
        // 脱机模式下未在滚动时只绘制一次
        if (this.offLineMode) {
            if (!this.scrolling) {
                if (this.offlineFrameDrawn) {
                    return;
                }

                this.offlineFrameDrawn = true;
            }
        }

        // From API 26 the hardware-accelerated canvas is used. A null canvas, such as one returned
        // when no surface is ready, skips the frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas = this.surfaceHolder.lockHardwareCanvas();
        } else {
            canvas = this.surfaceHolder.lockCanvas();
        }

        if (canvas != null) {
            try {
                // The order is fixed. The background clears the previous frame, and drawGrid must
                // compute the layout that drawPassages and drawScrollBar read.
                this.background.draw(canvas);
                drawGrid(canvas);//绘制网格，包括了四边形的边线
                drawPassages(canvas);
                drawScrollBar(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The canvas is posted only if the surface is still valid. Errors during drawing
                // or unlocking are printed and the frame is dropped.
                try {
                    Surface surface = this.surfaceHolder.getSurface();
                    if (surface != null) {
                        if (surface.isValid()) {
                            this.surfaceHolder.unlockCanvasAndPost(canvas);
                        }
                    }
                } catch (Exception unlockError) {
                    unlockError.printStackTrace();
                }

            }

        }
    }

    /**
     * 开始准备ECG绘制了
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // FrameLoopThread.start starts the thread for the first surface; for a surface made again
        // it clears paused and wakes the thread instead of starting it twice.
        this.renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Sizes the background to the new surface, and setBackgroundDrawable copies these bounds
        // onto any replacement.
        this.background.setBounds(0, 0, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing offlineFrameDrawn lets an offline view draw again when the surface returns.
        // Live data is dropped here, while offline data is kept for redisplay.
        this.offlineFrameDrawn = false;
        // The flag is set under the thread's lock, the same monitor onDetachedFromWindow uses.
        synchronized (this.renderThread) {
            this.renderThread.paused = true;
        }

        this.gestureHandler.endFling();
        // Indexes and trim count are reset and the baseline is marked dirty, so a returning
        // surface starts the live trace from empty.
        if (this.passages != null && !this.offLineMode) {
            for (LineChart passage : this.passages) {
                passage.points.clear();
                passage.startIndex = 0;
                passage.trimCount = 0;
                passage.endIndex = 0;
                passage.baselineDirty = true;
            }
        }

    }

    public String[] getPassageNameArrays() {
        return this.passageNames;
    }

    public int getAdUnit() {
        return this.adUnit;
    }

    public float getChartSpeed() {
        return this.chartSpeed;
    }

    public float getGain() {
        return this.gain;
    }

    public int getSampling() {
        return this.sampling;
    }

    public float getHorizontalDistance() {
        return this.horizontalDistance;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Touch is ignored until channels exist, because the gesture callbacks walk the passages
        // list.
        return this.passages != null && this.gestureDetector.onTouchEvent(event);
    }

    public void setChartSpeed(float speed) {
        // Zero is rejected too. stepX in drawGrid depends on a positive speed.
        if (speed <= 0.0F) {
            throw new IllegalArgumentException("ChartSpeed can't less than 0");
        } else {
            this.chartSpeed = speed;
        }
    }

    public void setGain(float gain) {
        if (gain <= 0.0F) {
            throw new IllegalArgumentException("Gain can't less than 0");
        } else {
            this.gain = gain;
        }
    }

    public void setFlingInterpolator(Interpolator interpolator) {
        this.gestureHandler.flingAnimator.setInterpolator(interpolator);
    }

    /**
     * Creates the paint if needed, so the color can be set even while the view is not in offline
     * mode.
     */
    public void setScrollBarColor(@ColorInt int color) {
        this.initScrollBar();
        this.scrollBarColor = color;
        scrollBarPaint.setColor(color);
    }

    public void setScrollBarHeight(float height) {
        this.scrollBarHeight = height;
    }

    /**
     * The value read here goes into each channel's fps in drawGrid and is snapshotted by onDown as
     * flingFps.
     */
    public int getFps() {
        return this.renderThread.frameRate;
    }

    public int getGridGravity() {
        return this.grid.gravity;
    }

    public int getHorizontalGridSize() {
        return this.grid.horizontalCells;
    }

    public float getSmallGridLength() {
        return this.grid.smallGridLength;
    }

    /**
     * Turns touch gestures into channel scrolling and taps. Scroll, fling and tap handling all
     * read the outer view's fields.
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        /**
         * 自动滚动动画
         */
        public final ValueAnimator flingAnimator = new ValueAnimator();
        /**
         * 每帧自动滚动的量
         */
        public float flingProgress;
        /**
         * 当前自动滚动动画的值
         */
        public float animatedValue;
        /**
         * 标识是否应该继续自动滚动
         */
        public boolean flinging;

        /**
         * 自动滚动速度的因子
         */
        public int flingFps;

        /**
         * Only lowers the flag. The next animation update sees it and cancels the animator.
         */
        public void endFling() {
            if (flinging) {
                flinging = false;
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Any new touch stops a fling in progress. It also captures the current frame rate,
            // which turns animated velocity into a per-update step.
            this.flinging = false;
            this.flingFps = renderThread.frameRate;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Fling works only in offline mode. In live mode it returns false so the event is not
            // consumed.
            if (!offLineMode) {
                return false;
            }
            flinging = true;
            scrolling = true;
            flingAnimator.cancel();
            // Duration is proportional to speed. For example, 3000 px/s on a 1000 px wide view
            // lasts 3000 ms while the velocity eases down to 0.
            flingAnimator.setDuration((long) (Math.abs(velocityX) / getWidth() * 1000));
            flingAnimator.setFloatValues(velocityX, 0);
            flingAnimator.start();
            return true;
        }

        public GestureHandler() {
            // Each update moves every channel by the current animated velocity and pushes back the
            // scroll reset.
            flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // A fling stopped by endFling or onDown ends here and schedules the scrolling
                    // reset 500 ms later.
                    if (!flinging) {
                        animation.cancel();
                        handler.removeCallbacks(resetScrollingRunnable);
                        handler.postDelayed(resetScrollingRunnable, 500);
                        return;
                    }
                    animatedValue = (Float) animation.getAnimatedValue();
                    handler.removeCallbacks(resetScrollingRunnable);
                    handler.postDelayed(resetScrollingRunnable, 500);
                    // For example, a velocity of 3000 at 60 fps gives a step of 50.
                    flingProgress = animatedValue / flingFps;

                    for (int i = 0; i < passages.size(); ++i) {
                        if (!flinging) {
                            break;
                        }

                        float start = passages.get(i).startIndex;
                        // The step is subtracted, because a positive velocity means the finger
                        // moved right, which shows earlier samples. For example, 50 × 250 × 0.01
                        // moves the window back 125 samples.
                        int newStart = (int) (start - flingProgress * sampling * scrollCoefficient);
                        passages.get(i).setStartIndex(newStart);
                    }
                }
            });
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The gesture counts only if it began inside the grid, measured from the view's
            // padding and the grid's width and height. Otherwise it returns false.
            if (offLineMode
                    && !(e1.getX() < getPaddingLeft())
                    && !(e1.getX() > getPaddingLeft() + grid.width)
                    && !(e1.getY() < getPaddingTop())) {
                float y = e1.getY();
                if (!(y > getPaddingTop() + grid.height)) {
                    // Clearing offlineFrameDrawn and raising scrolling makes run draw every frame
                    // while the finger moves.
                    offlineFrameDrawn = false;
                    scrolling = true;
                    for (int i = 0; i < ECGView.this.passages.size(); i++) {
                        LineChart tempPassage = ECGView.this.passages.get(i);
                        float start = tempPassage.startIndex;
                        // A positive distanceX, with the finger moving left, advances the window.
                        // For example, 40 px at 250 sampling and 0.01 adds 100 samples.
                        tempPassage.setStartIndex((int) (sampling * distanceX * scrollCoefficient + start));
                        if (ECGView.this.scrollListener != null && tempPassage.points.size() > 0) {
                            // The percentages are clamped to 0–100, because the reported start and
                            // end can run past the data. A passage with no points yet is skipped.
                            int percentStart = tempPassage.startIndex * 100 / tempPassage.points.size();
                            // Integer percentages of the data. For example, startIndex 1000 and
                            // page 1000 out of 4000 points report 25 and 50.
                            if (percentStart < 0) {
                                percentStart = 0;
                            } else if (percentStart > 100) {
                                percentStart = 100;
                            }

                            int percentEnd = (tempPassage.startIndex + tempPassage.pageSize) * 100 / tempPassage.points.size();
                            if (percentEnd < 0) {
                                percentEnd = 0;
                            } else if (percentEnd > 100) {
                                percentEnd = 100;
                            }

                            // The channel is reported with a 1-based number, the same as in the
                            // tap callbacks.
                            scrollListener.onProgressChanged(percentStart, percentEnd, tempPassage.startIndex, i + 1);
                        }
                    }
                    // The reset is pushed back on every scroll, so scrolling stays true until 500
                    // ms after the last movement.
                    handler.removeCallbacks(resetScrollingRunnable);
                    handler.postDelayed(resetScrollingRunnable, 500);
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The first channel containing the tap gets the callback. The search stops while
            // scrolling, and then the view-level listener decides the result.
            if (ECGView.this.passageDoubleClickListener != null && ECGView.this.passages != null) {
                for (int i = 0; i < ECGView.this.passages.size(); ++i) {
                    if (ECGView.this.scrolling) {
                        break;
                    }

                    if (ECGView.this.passages.get(i).contains(e.getX(), e.getY())) {
                        ECGView.this.passageDoubleClickListener.onPassageDoubleClick(ECGView.this.passages.get(i).startIndex, ECGView.this.passages.get(i).visibleCount(), i + 1);
                        return true;
                    }
                }
            }

            // Used when no channel matched. It returns false when no listener is set.
            ReadyCheck listener = ECGView.this.doubleClickListener;
            return listener != null && listener.onDoubleClick();
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Without a channel listener, the tap becomes a normal view click. It does the same
            // when no channel matches or a scroll is in progress.
            if (ECGView.this.passageClickListener == null) {
                return ECGView.this.performClick();
            }
            if (ECGView.this.passages != null) {
                for (int i = 0; i < ECGView.this.passages.size(); ++i) {
                    if (ECGView.this.scrolling) {
                        break;
                    }

                    if (ECGView.this.passages.get(i).contains(e.getX(), e.getY())) {
                        ECGView.this.passageClickListener.onPassageClick(ECGView.this.passages.get(i).startIndex, ECGView.this.passages.get(i).visibleCount(), i + 1);
                        return true;
                    }
                }
            }
            return ECGView.this.performClick();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press that hits no channel, or that comes while scrolling, falls through to
            // the view's own long click.
            if (ECGView.this.passageLongClickListener != null && ECGView.this.passages != null) {
                boolean handled = false;

                for (int i = 0; i < ECGView.this.passages.size(); ++i) {
                    if (ECGView.this.scrolling) {
                        break;
                    }

                    if (ECGView.this.passages.get(i).contains(e.getX(), e.getY())) {
                        ECGView.this.passageLongClickListener.onPassageLongClick(ECGView.this.passages.get(i).startIndex, ECGView.this.passages.get(i).visibleCount(), i + 1);
                        handled = true;
                        break;
                    }
                }

                if (!handled) {
                    ECGView.this.performLongClick();
                }
            } else {
                ECGView.this.performLongClick();
            }
        }
    }
}
