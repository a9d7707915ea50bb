// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): draws a BarChart's bars, value texts
// and highlighted bar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private RectF barRect(BarDataSet set, BarEntry e) {
        BarData data = mChart.getBarData();
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        float half = data.getBarWidth() / 2f;
        float top = Math.max(e.getY(), 0f) * mAnimator.getPhaseY();
        float bottom = Math.min(e.getY(), 0f) * mAnimator.getPhaseY();
        return new RectF(trans.pixelX(e.getX() - half), trans.pixelY(top), trans.pixelX(e.getX() + half), trans.pixelY(bottom));
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (BarDataSet set : data.getDataSets()) {
            mRenderPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                RectF r = barRect(set, set.getEntryForIndex(i));
                if (!mViewPortHandler.isInBoundsLeft(r.right) || !mViewPortHandler.isInBoundsRight(r.left)) continue;
                c.drawRect(r, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barRect(set, e);
                if (!mViewPortHandler.isInBoundsX(r.centerX())) continue;
                mValuePaint.setColor(set.getValueTextColor(i));
                // The text always goes 4.5 px above r.top, which for a negative bar is its
                // zero-line edge. The library draws a negative value's text below the bar's bottom
                // instead.
                c.drawText(set.getValueFormatter().getPointLabel(e), r.centerX(), r.top - 4.5f, mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) return;
        for (Highlight high : indices) {
            BarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            RectF r = barRect(set, e);
            high.setDraw(r.centerX(), r.top);
            mRenderPaint.setColor(set.getHighLightColor());
            // The alpha is a fixed 120 here. The library takes it from the set's
            // getHighLightAlpha(), which defaults to 120.
            mRenderPaint.setAlpha(120);
            c.drawRect(r, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }
}
