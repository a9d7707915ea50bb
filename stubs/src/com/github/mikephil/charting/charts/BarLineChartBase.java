// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a chart with x and y axes: computes
// the axes from the data, shows a window of at most visibleXRangeMaximum on the x axis (moved by
// moveViewToX or by dragging), draws grid, axis labels (texts from the axes' ValueFormatter), data,
// highlights, values, legend and markers, and highlights the entry nearest a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mAxisPaint;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mScaleEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mLowestVisibleX = -Float.MAX_VALUE;
    private float mDownX;
    private boolean mDragged;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        mXAxis.calculate(mData.getXMin(), mData.getXMax(), 0f);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
        mAxisRight.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
    }

    private float visibleRange() {
        return Math.min(mVisibleXRangeMaximum, mXAxis.mAxisRange);
    }

    /** The x value at the left edge of the shown window. */
    public float getLowestVisibleX() {
        float range = visibleRange();
        return Math.max(mXAxis.mAxisMinimum, Math.min(mLowestVisibleX, mXAxis.mAxisMaximum - range));
    }

    /** Lays out the content rectangle and the value-to-pixel transforms for the current window. */
    protected void prepareViewPort() {
        float density = getResources().getDisplayMetrics().density;
        mAxisPaint.setTextSize(mAxisLeft.getTextSize());
        // The library sizes each side from the widest y-axis label; this stub always reserves the
        // width of "0000" in the axis text size plus 10 px, whatever the labels are.
        float left = mAxisLeft.isEnabled() ? mAxisPaint.measureText("0000") + 10f : 5f;
        mAxisPaint.setTextSize(mAxisRight.getTextSize());
        float right = mAxisRight.isEnabled() ? mAxisPaint.measureText("0000") + 10f : 5f;
        mAxisPaint.setTextSize(mXAxis.getTextSize());
        float xLabels = mXAxis.isEnabled() ? mAxisPaint.getTextSize() * 1.5f : 0f;
        boolean bottomLabels = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float legend = mLegend.isEnabled() ? mLegend.getTextSize() * 1.5f : 0f;
        float top = 15f * density + (bottomLabels ? 0f : xLabels);
        float bottom = 5f * density + (bottomLabels ? xLabels : 0f) + legend;
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), left + getExtraLeftOffset(), top,
                right + getExtraRightOffset(), bottom);
        float lowX = getLowestVisibleX();
        mLeftAxisTransformer.prepareMatrix(lowX, visibleRange(), mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepareMatrix(lowX, visibleRange(), mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        prepareViewPort();
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        float lowX = getLowestVisibleX();
        drawXAxis(canvas, lowX, lowX + visibleRange());
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(save);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void drawXAxis(Canvas canvas, float min, float max) {
        if (!mXAxis.isEnabled()) return;
        mXAxis.computeAxisValues(min, max);
        mAxisPaint.setTextSize(mXAxis.getTextSize());
        mAxisPaint.setColor(mXAxis.getTextColor());
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float y = bottom ? mViewPortHandler.contentBottom() + mAxisPaint.getTextSize() * 1.2f
                : mViewPortHandler.contentTop() - mAxisPaint.getTextSize() * 0.4f;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float x = mLeftAxisTransformer.pixelX(mXAxis.mEntries[i]);
            if (mXAxis.isDrawGridLinesEnabled()) {
                // The library draws grid lines with the axis grid color and width; this stub uses
                // mAxisPaint, so they take the label text color.
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
            }
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            String label = mXAxis.getFormattedLabel(i);
            if (label == null) continue;
            // The library moves only the first and last label inward; this stub clamps every label
            // so that it lies fully within the view width.
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mAxisPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, y, mAxisPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans, boolean left) {
        if (!axis.isEnabled()) return;
        axis.computeAxisValues(axis.mAxisMinimum, axis.mAxisMaximum);
        mAxisPaint.setTextSize(axis.getTextSize());
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mViewPortHandler.contentLeft() - 5f : mViewPortHandler.contentRight() + 5f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            float y = trans.pixelY(axis.mEntries[i]);
            // As on the x axis, grid lines here take the label text color, not a grid color.
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
            }
            String label = axis.getFormattedLabel(i);
            if (label != null) canvas.drawText(label, x, y + mAxisPaint.getTextSize() / 3f, mAxisPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        float density = getResources().getDisplayMetrics().density;
        float form = mLegend.getFormSize() * density;
        float x = mViewPortHandler.contentLeft();
        float y = getHeight() - mLegend.getTextSize() * 0.4f;
        mAxisPaint.setTextSize(mLegend.getTextSize());
        mAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (Object o : mData.getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            if (set.getLabel() == null) continue;
            if (form > 0f) {
                mAxisPaint.setColor(set.getColor());
                canvas.drawRect(x, y - form, x + form, y, mAxisPaint);
                x += form + 5f;
            }
            mAxisPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, y, mAxisPaint);
            x += mAxisPaint.measureText(set.getLabel()) + 10f * density;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        // Only a horizontal drag past 10 px and a tap are handled here; the library's pinch zoom,
        // double-tap zoom, fling and highlight-by-drag do not exist in this stub.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > 10f || mDragged) {
                    mDragged = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    float width = mViewPortHandler.contentWidth();
                    if (width > 0f) {
                        mLowestVisibleX = getLowestVisibleX() - dx / width * visibleRange();
                        mDownX = event.getX();
                        invalidate();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mDragged) highlightNearest(event.getX());
                return true;
            default:
                return true;
        }
    }

    /** A tap: highlights the entry nearest the tapped x, or clears the highlight if it is the same one. */
    private void highlightNearest(float px) {
        float x = mLeftAxisTransformer.valueX(px);
        int bestSet = -1;
        Entry best = null;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = (IDataSet<?>) mData.getDataSetByIndex(i);
            Entry e = set.getEntryForXValue(x, Float.NaN);
            if (e != null && (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x))) {
                best = e;
                bestSet = i;
            }
        }
        if (best == null) return;
        if (valuesToHighlight() && mIndicesToHighlight[0].getDataSetIndex() == bestSet
                && mIndicesToHighlight[0].getX() == best.getX()) {
            highlightValue(null);
        } else {
            highlightValue(new Highlight(best.getX(), best.getY(), bestSet));
        }
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * This value is stored but read nowhere in this stub, so no scaling happens either way; in the
     * library it turns pinch and double-tap zoom on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Moves the left edge of the shown window to {@code xValue} (kept within the axis). */
    public void moveViewToX(float xValue) {
        mLowestVisibleX = xValue;
        invalidate();
    }
}
