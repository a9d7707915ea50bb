// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): turns chart values into pixels of
// the content rectangle, for the visible x range and the axis's y range.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mMinX, mRangeX = 1f, mMinY, mRangeY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrix(float minX, float rangeX, float minY, float rangeY) {
        mMinX = minX;
        mRangeX = rangeX == 0f ? 1f : rangeX;
        mMinY = minY;
        mRangeY = rangeY == 0f ? 1f : rangeY;
    }

    public float pixelX(double x) {
        return (float) (mViewPortHandler.contentLeft() + (x - mMinX) / mRangeX * mViewPortHandler.contentWidth());
    }

    public float pixelY(double y) {
        return (float) (mViewPortHandler.contentBottom() - (y - mMinY) / mRangeY * mViewPortHandler.contentHeight());
    }

    /** The value on the x axis at pixel {@code px}. */
    public float valueX(float px) {
        return mMinX + (px - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * mRangeX;
    }

    public MPPointD getPixelForValues(double x, double y) {
        return new MPPointD(pixelX(x), pixelY(y));
    }

    /** x,y pixel pairs of the entries from index {@code from} to {@code to} (inclusive). */
    public float[] generateTransformedValuesLine(ILineDataSet data, float phaseX, float phaseY, int from, int to) {
        int count = Math.max(0, (int) ((to - from) * phaseX) + 1);
        count = Math.min(count, Math.max(0, data.getEntryCount() - from));
        float[] values = new float[count * 2];
        for (int j = 0; j < count; j++) {
            Entry e = data.getEntryForIndex(j + from);
            values[j * 2] = pixelX(e.getX());
            values[j * 2 + 1] = pixelY(e.getY() * phaseY);
        }
        return values;
    }
}
