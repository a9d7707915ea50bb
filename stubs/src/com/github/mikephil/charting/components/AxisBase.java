// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): an axis: its range (from the data
// unless set), grid lines, label count, granularity, and the formatter that gives each label's text.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected float mGranularity = 1.0f;
    protected boolean mGranularityEnabled = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;
    /** The label values of the last computeAxisValues. */
    public float[] mEntries = new float[0];

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) mAxisValueFormatter = new ValueFormatter() { };
        return mAxisValueFormatter;
    }

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /** The data's bounds, where the axis's own minimum/maximum are not set (with spaces on a y axis). */
    public void calculate(float dataMin, float dataMax, float spacePercent) {
        // Ends the axis did not fix are padded by spacePercent of the range. The library's
        // AxisBase.calculate takes only the two data bounds and pads them by fixed space amounts
        // instead.
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            if (!mCustomAxisMax) max = max + 1f;
            if (!mCustomAxisMin) min = min - 1f;
            range = Math.abs(max - min);
        }
        mAxisMinimum = mCustomAxisMin ? min : min - range * spacePercent;
        mAxisMaximum = mCustomAxisMax ? max : max + range * spacePercent;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /** The label values between {@code min} and {@code max}: "round" steps, or labelCount even ones if forced. */
    public void computeAxisValues(float min, float max) {
        double range = Math.abs(max - min);
        if (mLabelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mEntries = new float[0];
            return;
        }
        double interval = roundToNextSignificant(range / mLabelCount);
        if (mGranularityEnabled) interval = Math.max(interval, mGranularity);
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) interval = Math.floor(10 * magnitude);
        if (mForceLabels) {
            interval = range / (mLabelCount - 1);
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) mEntries[i] = (float) (min + i * interval);
            return;
        }
        double first = interval == 0 ? 0 : Math.ceil(min / interval) * interval;
        double last = interval == 0 ? 0 : Math.nextUp(Math.floor(max / interval) * interval);
        int n = 0;
        if (interval != 0) for (double f = first; f <= last; f += interval) n++;
        mEntries = new float[n];
        double f = first;
        for (int i = 0; i < n; i++, f += interval) mEntries[i] = f == 0.0 ? 0f : (float) f;
    }

    public String getFormattedLabel(int index) {
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    private static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }
}
