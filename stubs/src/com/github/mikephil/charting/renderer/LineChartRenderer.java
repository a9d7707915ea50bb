// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): draws a LineChart's lines (straight or
// cubic), fills, circles, value texts and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            float[] pos = mChart.getTransformer(set.getAxisDependency()).generateTransformedValuesLine(
                    set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), 0, set.getEntryCount() - 1);
            if (pos.length < 2) continue;
            Path line = new Path();
            line.moveTo(pos[0], pos[1]);
            // Both CUBIC_BEZIER and HORIZONTAL_BEZIER get control points at the horizontal
            // midpoint, so the set's cubic intensity is ignored. MPAndroidChart instead shapes
            // CUBIC_BEZIER curves by that intensity. STEPPED sets are drawn as straight lines
            // here.
            boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
            for (int i = 2; i < pos.length; i += 2) {
                if (cubic) {
                    float midX = (pos[i - 2] + pos[i]) / 2f;
                    line.cubicTo(midX, pos[i - 1], midX, pos[i + 1], pos[i], pos[i + 1]);
                } else {
                    line.lineTo(pos[i], pos[i + 1]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(pos[pos.length - 2], mViewPortHandler.contentBottom());
                fill.lineTo(pos[0], mViewPortHandler.contentBottom());
                fill.close();
                Drawable drawable = set.getFillDrawable();
                int save = c.save();
                c.clipPath(fill);
                if (drawable != null) {
                    drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                            (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                    drawable.draw(c);
                } else {
                    // The fill always uses the line colour at a fixed alpha of 85 and reaches down
                    // to the content bottom. MPAndroidChart instead uses the set's fill colour,
                    // fill alpha and fill formatter position.
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getColor());
                    mRenderPaint.setAlpha(85);
                    c.drawPath(fill, mRenderPaint);
                    mRenderPaint.setAlpha(255);
                }
                c.restoreToCount(save);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(line, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            float[] pos = mChart.getTransformer(set.getAxisDependency()).generateTransformedValuesLine(
                    set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), 0, set.getEntryCount() - 1);
            float lift = set.getCircleRadius() * 1.75f + (set.isDrawCirclesEnabled() ? 0f : 4f);
            for (int i = 0; i < pos.length; i += 2) {
                if (!mViewPortHandler.isInBoundsX(pos[i]) || !mViewPortHandler.isInBoundsY(pos[i + 1])) continue;
                Entry e = set.getEntryForIndex(i / 2);
                mValuePaint.setColor(set.getValueTextColor(i / 2));
                c.drawText(set.getValueFormatter().getPointLabel(e), pos[i], pos[i + 1] - lift, mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            float[] pos = mChart.getTransformer(set.getAxisDependency()).generateTransformedValuesLine(
                    set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), 0, set.getEntryCount() - 1);
            float radius = set.getCircleRadius() * density;
            for (int i = 0; i < pos.length; i += 2) {
                if (!mViewPortHandler.isInBoundsX(pos[i]) || !mViewPortHandler.isInBoundsY(pos[i + 1])) continue;
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor(i / 2));
                c.drawCircle(pos[i], pos[i + 1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The hole is always white at half the circle radius. MPAndroidChart instead
                    // takes the set's hole colour and hole radius.
                    mRenderPaint.setColor(0xffffffff);
                    c.drawCircle(pos[i], pos[i + 1], radius / 2f, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) return;
        for (Highlight high : indices) {
            ILineDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            MPPointD pix = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }

    protected void drawHighlightLines(Canvas c, float x, float y, ILineDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            Path path = new Path();
            path.moveTo(x, mViewPortHandler.contentTop());
            path.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(path, mHighlightPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            Path path = new Path();
            path.moveTo(mViewPortHandler.contentLeft(), y);
            path.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(path, mHighlightPaint);
        }
    }
}
